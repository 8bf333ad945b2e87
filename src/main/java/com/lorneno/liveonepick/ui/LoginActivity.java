/*
 * Handles three ways of signing in: username and password, one-tap verification through SecVerify,
 * and third-party authorization through ShareSDK, all gated by the consent checkbox. Each path
 * ends in a server call whose LoginResponse goes to handleLoginResponse, which saves the user,
 * fetches idols and only then opens MainActivity. A third-party login that fails with error 101 is
 * sent to BindPhoneActivity. Register and bind both return under request code 65, which
 * onActivityResult also treats as a completed login.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.lorneno.liveonepick.MainActivity;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.img.CornersTransformation;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.LoginResponse;
import com.lorneno.liveonepick.entity.Third;
import com.lorneno.liveonepick.util.LogUtil;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.view.CheckSpan;
import com.lorneno.liveonepick.view.CheckSpanTerm;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_sina)
    ImageView ivSina;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.tv_login_one)
    TextView tvLoginOne;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.ll_account)
    RelativeLayout llAccount;
    @BindView(R.id.tv_pri)
    TextView tvPri;
    /**
     * Consent checkbox; while it is unchecked, onViewClicked refuses every click it handles.
     */
    @BindView(R.id.cb_pri)
    CheckBox cbPri;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The span offsets are character indices into this literal, and each span starts at one of
        // the two 《 marks. Any edit to the text must recompute them.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("我已阅读并同意 《隐私条款》 和 《用户协议》");
        stringBuilder.setSpan(new CheckSpan(this),8,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new CheckSpanTerm(this),17,23,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets clickable spans in this text react to taps.
        tvPri.setMovementMethod(LinkMovementMethod.getInstance());
        tvPri.setText(stringBuilder);
        // Loads the local drawable with a corner radius of 40, rounded on the bottom corners only.
        CommonImageLoader.getInstance().displayImageRadius(R.drawable.video,ivIcon,40, CornersTransformation.CornerType.BOTTOM);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_change, R.id.iv_wechat, R.id.iv_sina, R.id.iv_qq, R.id.tv_login, R.id.tv_login_one, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        // The consent check runs before the switch, so register and forgot-password are blocked
        // too, not only the login buttons.
        if (!cbPri.isChecked()){
            CommonUtil.showToast("请先同意隐私条款和用户协议");
            return;
        }
        switch (view.getId()) {

            case R.id.iv_wechat:
                doAuth(Wechat.NAME);
                break;
            case R.id.iv_sina:
                doAuth(SinaWeibo.NAME);
                break;
            case R.id.iv_qq:
                doAuth(QQ.NAME);
                break;
            case R.id.tv_login:
                // Both fields are trimmed, so input made only of spaces counts as empty and stops
                // at the matching tip.
                String userName = etNum.getText().toString().trim();
                if (CommonUtil.isEmptyTip(userName,"请输入用户名")){
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (CommonUtil.isEmptyTip(pwd,"请输入密码")){
                    return;
                }
                // Only onSuccess is overridden here, so a failed password login gets
                // BaseObserver's default handling.
                new HttpBuilder(ServerUris.PASSWORDLOGIN)
                        .params("userName",userName)
                        .params("password",pwd)
                        .postJson(LoginResponse.class,getLoading())
                        .subscribe(new BaseObserver<LoginResponse>(){
                            @Override
                            public void onSuccess(LoginResponse response) {
                                handleLoginResponse(response);
                            }
                        });

                break;
            case R.id.tv_login_one:
                doOnceLogin();
                break;
            case R.id.tv_register:
                // Code 65 is shared with BindPhoneActivity, and a RESULT_OK return from either is
                // handled as a finished login. Forget uses code 6, which onActivityResult ignores,
                // so the user stays on this screen.
                startActivityForResult(new Intent(this,RegisterActivity.class),65);
                break;
            case R.id.tv_forget:
                startActivityForResult(new Intent(this,ForgetActivity.class),6);
                break;
            default:
                break;
        }
    }

    /**
     * Shared finish for all three login paths. The user is saved before getIdols runs, so if its
     * callback reports false the user stays on this screen with the login already stored.
     */
    private void handleLoginResponse(LoginResponse response) {
        UserUtil.save(response.getResultObject());
        CommonUtil.getIdols(this, success -> {
            if (success) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        });
    }

    private void doOnceLogin() {
        // Only onComplete continues the login. The other-login and cancel callbacks just log and
        // leave the user here, and a failure shows a toast in the form code:message.
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                // 处理“其他登录”事件
                LogUtil.d("","onOtherLogin");
            }

            @Override
            public void onUserCanceled() {
                // 用户点击“关闭”按钮
                LogUtil.d("","onUserCanceled");
            }

            @Override
            public void onComplete(VerifyResult data) {
                // 登录验证成功，可通过 VerifyResult 拿到授权token数据信息
                LogUtil.d("","onComplete");
                // Sends all three values from VerifyResult. The response goes through the same
                // handleLoginResponse as the password path.
                new HttpBuilder(ServerUris.SDKCLIENTFREELOGIN)
                        .params("token",data.getToken())
                        .params("operator",data.getOperator())
                        .params("opToken",data.getOpToken())
                        .postJson(LoginResponse.class,getLoading())
                        .subscribe(new BaseObserver<LoginResponse>(){
                            @Override
                            public void onSuccess(LoginResponse response) {
                                handleLoginResponse(response);
                            }

                        });
            }

            @Override
            public void onFailure(VerifyException e) {
                // 登录验证失败，可获得失败错误码和错误信息：e.getCode(), e.getMessage()
                LogUtil.d("","onFailure");
                CommonUtil.showToast(e.getCode() + ":" + e.getMessage());
            }
        });
    }

    private void doAuth(String name){
        Platform platform = ShareSDK.getPlatform(name);
        // Removing the stored account first forces a fresh authorization on each tap instead of
        // reusing an earlier one.
        platform.removeAccount(true);
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                LogUtil.d("onComplete","onComplete");
                // showUser asks for user info, so only ACTION_USER_INFOR leads on. The callback is
                // switched to the UI thread before the request starts.
                if (action == Platform.ACTION_USER_INFOR) {
                    runOnUiThread(()->{
                        doLoginThird(plat);
                    });
                }
            }

            @Override
            public void onError(Platform plat, int action, Throwable throwable) {
                LogUtil.d("onError","onError");
                runOnUiThread(()->{
                    CommonUtil.showToast(throwable.toString());
                });
            }

            @Override
            public void onCancel(Platform plat, int action) {
                // Cancelling only logs, and no message is shown to the user.
                LogUtil.d("onCancel","onCancel");
            }
        }); // 设置授权事件监听器
        // Starts authorization and the user-info fetch. Results arrive only through the listener,
        // which is why it is registered above, before this call.
        platform.showUser(null);  //授权并获取用户信息
    }

    private void doLoginThird(Platform platform){
        // Reads the authorized user's token, gender, icon, id and name from the platform's stored
        // data.
        PlatformDb db = platform.getDb();
        String token = db.getToken();
        String gender = db.getUserGender();
        String icon = db.getUserIcon();
        String openId = db.getUserId();
        String name = db.getUserName();
        new HttpBuilder(ServerUris.CHECKTHIRD)
                .params("thirdId", openId)
                .params("thirdType",platform.getName() == SinaWeibo.NAME ?1:platform.getName() == Wechat.NAME ?2:3)
                .params("channelType",0)
                .postJson(LoginResponse.class,getLoading())
                .subscribe(new BaseObserver<LoginResponse>(){

                    @Override
                    public void onSuccess(LoginResponse response) {
                        handleLoginResponse(response);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // On error 101, the collected profile is packed into Third and
                        // BindPhoneActivity opens under code 65. Any other error code gets no
                        // extra handling here.
                        if (e.getCode() == 101){
                            Third third = new Third();
                            third.setId(openId);
                            third.setThirdToken(token);
                            third.setThirdType(platform.getName() == SinaWeibo.NAME ?"1":platform.getName() == Wechat.NAME ?"2":"3");
                            third.setChannelType("0");
                            third.setName(name);
                            third.setUrl(icon);
                            third.setGender(gender);
                            Intent intent = new Intent(LoginActivity.this,BindPhoneActivity.class);
                            intent.putExtra("data",third);
                            startActivityForResult(intent,65);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Register and phone binding both use 65, so a successful return from either goes straight
        // to MainActivity and closes login. Any other combination only falls through to super.
        if (resultCode == RESULT_OK && requestCode == 65){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
