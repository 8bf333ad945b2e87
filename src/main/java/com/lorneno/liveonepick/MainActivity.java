/*
 * Main screen that holds three tab fragments in fl_content and switches between them from radio
 * buttons or the rl_mine area. initView builds the fragments, shows the home tab and requests
 * buyer info. If that info has no ID-card name, a dialog offers to open InfoActivity, and the
 * response is cached under "ifs" either way. initData runs the version check and loads user info
 * to drive the unread dot and the profile badge. onConfigurationChanged and onActivityResult
 * continue an APK install through ApkTool and VersionUtil.
 */
package com.lorneno.liveonepick;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.InfoDefRes;
import com.lorneno.liveonepick.ui.InfoActivity;
import com.lorneno.liveonepick.ui.MainAttFragment;
import com.lorneno.liveonepick.ui.MainHomeFragment;
import com.lorneno.liveonepick.ui.ProfileFragment;
import com.lorneno.liveonepick.util.FragmentUtil;
import com.lorneno.liveonepick.util.GsonUtil;
import com.lorneno.liveonepick.util.RxTimerUtil;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.util.version.ApkTool;
import com.lorneno.liveonepick.util.version.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.rb_home)
    RadioButton rbHome;

    @BindView(R.id.rb_att)
    RadioButton rbAtt;

    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    /**
     * Shown only while the unread count is nonzero; hideUnreadDot lets other code hide it without
     * a count.
     */
    @BindView(R.id.v_unread)
    View unreadDot;

    /**
     * Tab order is fixed: index 0 home, 1 att, 2 profile; setStyle, showProfileTab and the cast of
     * fgs.get(2) all depend on it.
     */
    List<Fragment> fgs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fgs.add(new MainHomeFragment());
        fgs.add(new MainAttFragment());
        fgs.add(new ProfileFragment());
        // The home tab is shown at once, before any network result arrives.
        FragmentUtil.change(0, fgs, getSupportFragmentManager(), R.id.fl_content);
        // This runs on every creation of the activity, so the prompt can appear each time the
        // ID-card name is still empty.
        getInfos(true);
    }

    public void getInfos(boolean isFinish) {
        new HttpBuilder(ServerUris.BUYER_DEFAULT)
                .postJson(InfoDefRes.class)
                .subscribe(new BaseObserver<InfoDefRes>() {
                    @Override
                    public void onSuccess(InfoDefRes user) {
                        // The prompt is shown when the response is null, its result object is
                        // null, or the ID-card name is null or "". For example, a result object
                        // whose idCardName is "" still triggers it.
                        if (user==null ||
                                user.getResultObject()==null ||
                                TextUtils.isEmpty(user.getResultObject().getIdCardName())){
                            String msg = "您还没有填写任何身份资料，填写之后可以极大的节省下单时间，十分方便，赶快填写吧。";
                            // The listener opens InfoActivity; CommonUtil.showTipDialog decides
                            // which of the two buttons it is attached to.
                            CommonUtil.showTipDialog(MainActivity.this, "暂不填写", "前往填写", msg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(MainActivity.this,InfoActivity.class));
                                }
                            });

                        }
                        // The cache is written whether or not the dialog was shown, because
                        // showing the dialog does not block this line.
                        SpUtil.saveString("ifs", GsonUtil.toJson(user));
                    }

                    @Override
                    public void onFailure(ApiException e) {

                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same version check runs again when a result with request code 84 comes back.
        VersionUtil.getVersion(this, true);
        // The callback runs after user info loads. If UserUtil.get() is unset or the cast fails,
        // the catch only logs the error and the dot keeps its state.
        CommonUtil.getUserInfo(() -> {
            try {
                int unRead = UserUtil.get().getUnRead();
                // Only exactly 0 hides the dot; any other count, negative included, shows it.
                unreadDot.setVisibility(unRead == 0 ? View.GONE : View.VISIBLE);
                ((ProfileFragment) fgs.get(2)).setUnread(unRead);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // new Handler() uses the main thread's looper here. After 2000 ms the APK is opened only
        // on API 26 or later and only if installing packages is allowed; on older versions nothing
        // happens.
        new Handler().postDelayed(() -> {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        ApkTool.openAPKFile(this);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }, 2000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 85 opens the APK again and code 84 reruns the version check. Every code, these two
        // included, is still passed to super.
        if (requestCode == 85) {
            ApkTool.openAPKFile(this);
        } else if (requestCode == 84) {
            VersionUtil.getVersion(this, true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * rb_mine and the rl_mine area both select tab 2.
     */
    @OnClick({R.id.rb_home, R.id.rb_att, R.id.rl_mine, R.id.rb_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                setStyle(0);
                break;
            case R.id.rb_att:
                setStyle(1);
                break;
            case R.id.rb_mine:
            case R.id.rl_mine:
                setStyle(2);
                break;
        }
    }

    public void hideUnreadDot() {
        unreadDot.setVisibility(View.GONE);
    }

    /**
     * i must be 0, 1 or 2, because it indexes fgs and decides which button is checked.
     */
    private void setStyle(int i) {
        // Checks the buttons by hand so exactly one tab stays selected, even when the change comes
        // from showProfileTab() and not a tap.
        rbHome.setChecked(i == 0);
        rbAtt.setChecked(i == 1);
        rbMine.setChecked(i == 2);
        FragmentUtil.change(i, fgs, getSupportFragmentManager(), R.id.fl_content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer held by RxTimerUtil when this activity is destroyed.
        RxTimerUtil.cancel();
    }

    /**
     * Lets other classes switch to the profile tab with the same button state as a tap.
     */
    public void showProfileTab() {
        setStyle(2);
    }
}
