/*
 * Settings screen that titles itself and shows the app version as "V" plus the version name. One
 * click handler switches on the view id. Three rows open screens with int "data" extras of 1, 55
 * and 66, and two open screens with no extras. The cache row resets its size label to 0.00M and
 * shows a toast, and the version row calls VersionUtil.getVersion. Logout asks for confirmation
 * through a tip dialog before calling CommonUtil.launchLogin. A configuration change, after a 2000
 * ms delay, and a result for request code 85 both hand off to ApkTool.openAPKFile.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.util.version.ApkTool;
import com.lorneno.liveonepick.util.version.VersionUtil;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_top_bar)
    LinearLayout rlTopBar;
    @BindView(R.id.tv_change_info)
    TextView tvChangeInfo;
    @BindView(R.id.tv_address_manage)
    TextView tvAddressManage;
    @BindView(R.id.tv_safe)
    TextView tvSafe;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initTopBar("设置");
        // For a version name such as 2.1.0 the label reads V2.1.0.
        tvVersionName.setText("V"+CommonUtil.getVersionName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Every id here must also be wired in the binding class. tv_about and tv_info_manage have no
     * field of their own and are wired only for clicks.
     */
    @OnClick({R.id.tv_change_info,R.id.tv_about, R.id.tv_address_manage, R.id.tv_safe,R.id.tv_info_manage, R.id.ll_version, R.id.ll_cache, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_change_info:
                Intent intent=new Intent(SettingActivity.this,CompInfoActivity.class);
                // The same class is opened with "data" set to 1; the receiving screen reads this
                // value.
                intent.putExtra("data",1);
                startActivity(intent);

                break;
            case R.id.tv_address_manage:
                Intent intent2=new Intent(SettingActivity.this,AddressManageActivity.class);
                intent2.putExtra("data",55);
                startActivity(intent2);
                break;
            case R.id.tv_info_manage:
                Intent intent3=new Intent(SettingActivity.this,InfoManageActivity.class);
                intent3.putExtra("data",66);
                startActivity(intent3);
                break;

            case R.id.tv_safe:
                startActivity(new Intent(SettingActivity.this,AccountActivity.class));
                break;
            case R.id.ll_cache:
                CommonUtil.showToast("清理完成");
                // Only the label changes here; the size text is set to the literal 0.00M.
                tvCacheSize.setText("0.00M");

                break;
            case R.id.ll_version:
                VersionUtil.getVersion(this, false);
                break;
            case R.id.tv_about:

                startActivity(new Intent(SettingActivity.this,AboutActivity.class));
                break;
            case R.id.tv_login_out:

                // launchLogin is called only from the lambda passed to the dialog, not directly by
                // the click.
                CommonUtil.showTipDialog(this, "确定要退出登录吗？", (dialogInterface, i) -> {
                    CommonUtil.launchLogin();

                });
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

            // After a 2000 ms delay, opens the APK file only on API 26+ when the app may request
            // package installs; on older versions canInstall stays false.
            new Handler().postDelayed(() -> {
                boolean canInstall = false;
                try {
                    canInstall = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getPackageManager().canRequestPackageInstalls() : canInstall;
                    if (canInstall)
                        ApkTool.openAPKFile(SettingActivity.this);
                } catch (Throwable e) {
                    // Any failure in the check or in opening the file is printed and swallowed, so
                    // a configuration change never crashes the screen.
                    e.printStackTrace();
                }
            }, 2000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 85 reopens the APK file, whatever the result code or data.
        if (requestCode == 85)
            ApkTool.openAPKFile(this);
    }
}
