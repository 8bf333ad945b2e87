/*
 * Runs the launch screen. On first launch a privacy dialog must be accepted before the mob SDK is
 * set up and the splash runs; on later launches the splash runs directly. The splash shows a
 * random image from the launch-image list cached by the previous run, and requests a fresh list to
 * cache for next time. It then counts down once per second. When the count reaches 0, or skip is
 * pressed, it opens the login screen if no token is stored and the main screen otherwise, then
 * finishes. The timer is cancelled on skip and in onDestroy.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mob.MobSDK;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.lorneno.liveonepick.MainActivity;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Splash;
import com.lorneno.liveonepick.util.GsonUtil;
import com.lorneno.liveonepick.util.LogUtil;
import com.lorneno.liveonepick.util.RxTimerUtilSplash;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.view.PriDialog;

import java.util.List;
import java.util.Random;

public class SplashActivity extends BaseActivity {

    private ImageView img;
    private TextView count;

    /**
     * Seconds left, shown in the count label; each timer tick recomputes it as 5 minus the tick
     * value, and goMain runs when it reaches 0.
     */
    private long num = 5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        img = findViewById(R.id.iv_img);
        count = findViewById(R.id.tv_count);
        //判断第一次进入
        if (!SpUtil.getBoolean("is_first")) {
            // The dialog is shown 200 ms later by a posted Handler task, not directly inside
            // initView.
            new Handler().postDelayed(() -> {
                handleFirst();
            }, 200);
        } else {
            doSplash();
        }

        // The timer is cancelled before navigating so a later tick cannot call goMain a second
        // time.
        findViewById(R.id.ll_skip).setOnClickListener(v -> {
            RxTimerUtilSplash.cancel();
            goMain();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    //初始化mob
    private void initMob() {
        // This runs only from the agree branch of the privacy dialog, so the grant reported to the
        // SDK follows the user's choice.
        MobSDK.submitPolicyGrantResult(true, null);
        MobSDK.init(this);

        SecVerify.setDebugMode(true);

        LogUtil.d("", SecVerify.isVerifySupport() + "");

        // The pre-verify outcome is only logged; no other code here waits on it or reads it.
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void vo) {
                LogUtil.d("", "onComplete");
            }

            @Override
            public void onFailure(VerifyException e) {
                LogUtil.d("", "onFailure");
            }
        });
    }

    //第一次进入处理
    private void handleFirst() {
        PriDialog dialog = new PriDialog(this);
        dialog.setListener(type -> {
            // Type 1 is agreement. Any other value finishes without saving the flag, so the dialog
            // appears again on the next launch.
            if (type == 1) {//同意
                SpUtil.saveBoolean("is_first", true);
                initMob();
                doSplash();
            } else {
                finish();
            }
        });
        dialog.show();

    }

    //启动页业务
    private void doSplash() {
        // The image comes from the list cached by the previous run's getPics, so on the very first
        // run nothing is cached and no image is shown.
        String pic = SpUtil.getString("pic_splash", "");
        if (!TextUtils.isEmpty(pic)) {
            doPic(GsonUtil.fromJson(pic, Splash.class));
        }
        // The fresh list is only stored for the next launch, not displayed now.
        getPics();
        //倒计时
        RxTimerUtilSplash.interval(1000, new RxTimerUtilSplash.IRxNext() {
            @Override
            public void doNext(long number) {
                // Example: tick value 2 gives num 3, and tick value 5 gives num 0, which triggers
                // goMain.
                num = 5 - number;
                count.setText(num + "");
                if (num == 0) {
                    goMain();
                }
            }
        });
    }

    //跳转主页
    private void goMain() {

        // An empty or null token sends the user to login; any stored token goes straight to the
        // main screen.
        if (TextUtils.isEmpty(UserUtil.get().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        // Finishing keeps Back from returning to the splash.
        finish();
    }

    //获取启动页
    private void getPics() {
        new HttpBuilder("/api/c/launchImage/getList")
                .get(Splash.class)
                .subscribe(new BaseObserver<Splash>() {
                    @Override
                    public void onSuccess(Splash response) {

                        try {
                            // Any serialisation failure is swallowed, leaving the previously
                            // cached list in place.
                            SpUtil.saveString("pic_splash", GsonUtil.toJson(response));
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                });
    }

    //设置图片
    private void doPic(Splash response) {
        try {
            List<String> urls = response.getResultObject().getUrlList();

            // nextInt throws on an empty list, and a null response field throws a
            // NullPointerException; the catch below absorbs both, so the splash simply shows no
            // image.
            int ran = new Random().nextInt(urls.size());
            String urlPic = urls.get(ran);
            CommonImageLoader.getInstance().displayImageSp(urlPic, img);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending tick from calling goMain after the activity is gone.
        RxTimerUtilSplash.cancel();
        super.onDestroy();
    }
}
