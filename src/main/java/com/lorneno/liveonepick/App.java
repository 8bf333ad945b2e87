/*
 * Sets up process-wide libraries once at startup and holds static state that other screens share.
 * The system calls attachBaseContext first, then onCreate. onCreate stores the application context
 * and sets up emoji support, the default pull-to-refresh header and footer, the QR display and
 * city data. It starts the Mob SDK only when a stored flag allows it, and then configures the chat
 * SDK. The static fields and the add/remove pair are read and written elsewhere. getInfos caches
 * the buyer info response as JSON under key "ifs".
 */
package com.lorneno.liveonepick;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.multidex.MultiDex;

import com.mob.MobSDK;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Barner;
import com.lorneno.liveonepick.entity.CarListResponse;
import com.lorneno.liveonepick.entity.InfoDefRes;
import com.lorneno.liveonepick.entity.Notice;
import com.lorneno.liveonepick.util.CityUtil;
import com.lorneno.liveonepick.util.GsonUtil;
import com.lorneno.liveonepick.util.LogUtil;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.view.fresh.ClassicsFooter;
import com.lorneno.liveonepick.view.fresh.ClassicsHeader;
import com.sobot.chat.SobotUIConfig;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    /**
     * Holds a strong reference to each activity passed to add until remove is called with it, so
     * an activity that is never removed stays reachable.
     */
    public static List<Activity> activities = new ArrayList<>();
    /**
     * Assigned in onCreate, so it is null for any code that runs before that, including
     * attachBaseContext.
     */
    public static Context appContext;
    /**
     * Static and mutable, so any class can read or change this product selection; nothing in this
     * class clears it.
     */
    public static List<CarListResponse.ResultObjectBean.CartProductsBean> sel = new ArrayList<>();
    public static Notice.ResultObjectBean.NoticeInfoEntityListBean notice;
    public static Barner.ResultObjectBean pro;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before any other code runs, so classes in the secondary dex files are there at startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The bundled config ships the emoji font inside the app, so EmojiCompat needs no font
        // download.
        EmojiCompat.init(new BundledEmojiCompatConfig(this));
        appContext = getApplicationContext();
        // The default creators must be registered before any SmartRefreshLayout is built, because
        // layouts without their own header or footer use them.
        initRefreshStyle();
        ZXingLibrary.initDisplayOpinion(this);

        // The Mob SDK and SecVerify pre-verification start only when the stored ISFIRST flag is
        // true; otherwise neither is set up in this process.
        if (SpUtil.getBoolean(SpUtil.Key.ISFIRST)) {
            initMob();
        }
        CityUtil.init();
        initSobotApp();
    }

    private void initSobotApp() {
        // The host is set before initSobotSDK on the next lines so that initialization uses it.
        SobotBaseUrl.setApi_Host("https://www.soboten.com");
        ZCSobotApi.setShowDebug(true);
        ZCSobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", "");//第一个参数为AppKey
        ZCSobotApi.initPlatformUnion(this, "YOUR_PARTNER_ID", "YOUR_PARTNER_KEY");//初始化合作商，第一个为合作商编码，第二个为合作商密钥
        //界面自定义颜色方案，R.color文件中
        SobotUIConfig.sobot_titleTextColor = R.color.white; //标题栏文字颜色
        SobotUIConfig.sobot_titleBgColor = R.color.pur_main; //标题栏背景色
       SobotUIConfig.sobot_statusbar_BgColor = R.color.pur_main; //状态栏背景色
        SobotUIConfig.sobot_chat_bottom_bgColor = R.color.sobot_white;//底部背景色
        SobotUIConfig.sobot_chat_right_bgColor = R.color.pur_main; //右侧背景颜色
        SobotUIConfig.sobot_chat_right_link_textColor = R.color.white_alpha;//右侧链接文字颜色
        SobotUIConfig.sobot_chat_right_textColor = R.color.white_alpha;// 右侧文字颜色
        SobotUIConfig.sobot_chat_file_bgColor = R.color.pur_main;//发文件、照片背景颜色
        //设置标题栏右侧按钮是否显示
        SobotUIConfig.sobot_title_right_menu1_display = false;
        SobotUIConfig.sobot_title_right_menu2_display = false;
        SobotUIConfig.sobot_title_right_menu3_display = false;
        SobotUIConfig.sobot_title_right_menu3_bg = R.drawable.sobot_phone;
    }

    /**
     * Failures are ignored, so the value cached under "ifs" keeps whatever it held before.
     */
    public static void getInfos(boolean isFinish) {
        new HttpBuilder(ServerUris.BUYER_DEFAULT)
                .postJson(InfoDefRes.class)
                .subscribe(new BaseObserver<InfoDefRes>() {
                    @Override
                    public void onSuccess(InfoDefRes user) {
                        SpUtil.saveString("ifs", GsonUtil.toJson(user));
                    }

                    @Override
                    public void onFailure(ApiException e) {

                    }
                });
    }

    private void initMob() {
        // Consent is reported as granted before MobSDK.init is called.
        MobSDK.submitPolicyGrantResult(true, null);
        //mob sdk初始化
        MobSDK.init(this);
        SecVerify.setDebugMode(true);
        // Logs whether one-tap verification is supported, with an empty tag.
        LogUtil.d("", "" + SecVerify.isVerifySupport());
        // preVerify completes asynchronously; both callbacks only log and store nothing.
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                LogUtil.d("", "onComplete");
            }

            @Override
            public void onFailure(VerifyException ver) {
                LogUtil.d("", "onFailure");
            }
        });

    }

    /**
     * There is no duplicate check, so adding the same activity twice puts it in the list twice.
     */
    public static void add(Activity baseActivity) {
        activities.add(baseActivity);
    }

    public static void remove(BaseActivity baseActivity) {
        // List.remove(Object) drops only the first match, so an activity added twice leaves one
        // entry behind.
        if (activities.contains(baseActivity)) {
            activities.remove(baseActivity);
        }
    }


    public void initRefreshStyle() {
        // The creator runs once per layout, so each refresh layout gets its own header with a
        // black accent and size-12 icon and text.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new ClassicsHeader(context).setAccentColor(Color.BLACK).setDrawableSize(12).setTextSizeTitle(12).setTextSizeTime(12);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new ClassicsFooter(context).setAccentColor(Color.BLACK).setDrawableSize(12).setTextSizeTitle(12);
        });
    }
}
