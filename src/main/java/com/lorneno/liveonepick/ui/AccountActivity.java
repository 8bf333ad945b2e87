/*
 * Shows account security settings: a change-password entry and a bind or unbind row for each of
 * Sina Weibo, WeChat and QQ. initData marks a row "已绑定" for every stored third-party account, and
 * onViewClicked reads that label to choose between doAuth and doUnbind, so the label text is the
 * on-screen record of binding state. doAuth runs ShareSDK authorization and, once it has user
 * info, hands the platform to doBind, which posts the binding to the server. doUnbind asks for
 * confirmation and then posts the removal. Both success paths update the cached user's
 * third-account list through UserUtil, save it and relabel the row. Platforms are coded 1 Weibo, 2
 * WeChat, 3 QQ.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.User;
import com.lorneno.liveonepick.util.LogUtil;
import com.lorneno.liveonepick.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 账号安全
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_sina)
    TextView tvSina;
    @BindView(R.id.ll_sina)
    LinearLayout llSina;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("账号安全");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Codes 1, 2 and 3 set the Weibo, WeChat and QQ labels and any other type is ignored; a
        // null or empty list leaves every label as the layout has it.
        List<User.ThirdAcc> thirdAccountList = UserUtil.get().getThirdAccountList();
        if (thirdAccountList != null && thirdAccountList.size() > 0) {

            for (User.ThirdAcc thirdAcc : thirdAccountList) {
                if (thirdAcc.getThirdType() == 1) {
                    tvSina.setText("已绑定");

                } else if (thirdAcc.getThirdType() == 2) {
                    tvWx.setText("已绑定");
                } else if (thirdAcc.getThirdType() == 3) {
                    tvQq.setText("已绑定");
                }

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    /**
     * This field is never read; doBind and doUnbind work out the type from the platform name
     * instead.
     */
    private int thirdType = 1;

    @OnClick({R.id.tv_change, R.id.ll_sina, R.id.ll_wx, R.id.ll_qq})
    public void onViewClicked(View view) {

        // Each platform row checks its own trimmed label. Only the exact text "已绑定" leads to
        // unbinding; anything else, including the layout's default text, starts authorization.
        switch (view.getId()) {
            case R.id.tv_change:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.ll_sina:
                if (!tvSina.getText().toString().trim().equals("已绑定")) {
                    doAuth(SinaWeibo.NAME);
                } else {
                    doUnbind(new SinaWeibo());
                }

                break;
            case R.id.ll_wx:
                if (!tvWx.getText().toString().trim().equals("已绑定")) {
                    doAuth(Wechat.NAME);
                } else {
                    doUnbind(new Wechat());
                }
                break;
            case R.id.ll_qq:
                if (!tvQq.getText().toString().trim().equals("已绑定")) {
                    doAuth(QQ.NAME);
                } else {
                    doUnbind(new QQ());
                }
                break;
        }
    }

    /**
     * 对第三方平台进行授权并获取用户信息，成功后进行绑定
     *
     * @param name 平台名称
     */
    private void doAuth(String name) {
        Platform plat = ShareSDK.getPlatform(name);
        // removeAccount(true) clears the authorization ShareSDK has stored for this platform, so
        // each bind starts from a fresh login rather than reusing an old token.
        plat.removeAccount(true);
        plat.SSOSetting(false);
        PlatformActionListener pActionListener = new PlatformActionListener() {

            public void onComplete(Platform platform, int action,
                                   final HashMap<String, Object> res) {
                LogUtil.d("onComplete", "onComplete");
                // showUser reports ACTION_USER_INFOR on success, and only that action leads to
                // doBind. doBind runs through runOnUiThread because its success path sets TextView
                // text.
                if (action == Platform.ACTION_USER_INFOR) {
                    runOnUiThread(() -> doBind(platform));
                }
            }

            public void onError(Platform platform, int action, final Throwable t) {
                LogUtil.d("onError", "onError");
                // Errors surface only as a toast of the throwable's text. onCancel just logs,
                // leaving the label unchanged.
                runOnUiThread(() -> CommonUtil.showToast(t.toString()));
            }

            public void onCancel(Platform platform, int action) {
                LogUtil.d("onCancel", "onCancel");
            }
        };
        // The listener must be set before showUser(null), which authorizes if needed and then
        // requests the info of the authorized user itself.
        plat.setPlatformActionListener(pActionListener);
        //获取用户信息
        plat.showUser(null);

    }

    /**
     * 用授权得到的用户信息绑定第三方账号
     */
    private void doBind(Platform platform) {
        // Reads the profile ShareSDK stored during authorization; of these values, only openId and
        // nickname are sent to the server.
        PlatformDb db = platform.getDb();    //获取平台数据DB
        //通过DB获取各种数据
        String token = db.getToken();    //获取授权token
        String openId = db.getUserId();    //获取用户在此平台的ID
        String nickname = db.getUserName();    //获取用户昵称
        String gender = db.getUserGender();    //获取用户性别
        String iconUrl = db.getUserIcon();    //获取用户头像地址

        // Sends the platform user id and nickname with a type code derived from the name. For
        // example, Wechat.NAME gives 2, and any name other than Weibo or WeChat gives 3.
        // channelType is always 0 here.
        new HttpBuilder(ServerUris.BINDTHIRDACCOUNT)
                .params("thirdNickName", nickname)
                .params("thirdId", openId)
                .params("thirdType", platform.getName() == SinaWeibo.NAME ? 1 : (platform.getName() == Wechat.NAME ? 2 : 3))
                .params("channelType", 0)
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {

                    // Runs only after the server accepts the binding, so the local list and label
                    // change only on success; onFailure defers to BaseObserver's default handling.
                    @Override
                    public void onSuccess(BaseResponse response) {
                        List<User.ThirdAcc> thirdAccountList = UserUtil.get().getThirdAccountList();
                        if (thirdAccountList == null) {
                            thirdAccountList = new ArrayList<>();
                        }
                        int type;
                        if (platform.getName() == SinaWeibo.NAME) {
                            type = 1;
                        } else if (platform.getName() == Wechat.NAME) {
                            type = 2;
                        } else {
                            type = 3;
                        }
                        User.ThirdAcc thirdAcc = new User.ThirdAcc();
                        thirdAcc.setThirdType(type);
                        thirdAcc.setThirdNickName(nickname);
                        // This adds an entry without removing an older one of the same type. A null
                        // stored list (no accounts yet) starts a new one above.
                        thirdAccountList.add(thirdAcc);

                        // Weibo has an extra flag on the user, set to 1 here and reset to 0 in
                        // doUnbind.
                        if (type == 1) {
                            UserUtil.get().setIsBoundWeibo(1);
                        }
                        // The list is set back on the cached user before UserUtil.save, so later
                        // reads through UserUtil.get, such as initData, see the new entry.
                        UserUtil.get().setThirdAccountList(thirdAccountList);
                        UserUtil.save(UserUtil.get());

                        if (platform.getName() == SinaWeibo.NAME) {
                            tvSina.setText("已绑定");
                        } else if (platform.getName() == Wechat.NAME) {
                            tvWx.setText("已绑定");
                        } else if (platform.getName() == QQ.NAME) {
                            tvQq.setText("已绑定");
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
    }

    private void doUnbind(Platform platform) {
        // Nothing is posted from here until the dialog's click handler, the lambda below, runs.
        // The message names the platform with the same Weibo/WeChat/QQ name test used for the type
        // codes.
        CommonUtil.showTipDialog(this, "您确定要解绑" + (platform.getName() == SinaWeibo.NAME ? "微博" : (platform.getName() == Wechat.NAME ? "微信" : "QQ")) + "吗?", (dialog, which) -> {

            PlatformDb db = platform.getDb();    //获取平台数据DB
            //通过DB获取各种数据
            String token = db.getToken();    //获取授权token
            String openId = db.getUserId();    //获取用户在此平台的ID
            String nickname = db.getUserName();    //获取用户昵称
            String gender = db.getUserGender();    //获取用户性别
            String iconUrl = db.getUserIcon();    //获取用户头像地址


            // Only the type code is posted, e.g. 1 for Weibo; the profile values read above are
            // not sent.
            new HttpBuilder(ServerUris.UNBINDTHIRDACCOUNT)
                    .params("thirdType", platform.getName() == SinaWeibo.NAME ? 1 : (platform.getName() == Wechat.NAME ? 2 : 3))
                    .postJson(BaseResponse.class, getLoading())
                    .subscribe(new BaseObserver<BaseResponse>() {

                        @Override
                        public void onSuccess(BaseResponse response) {
                            List<User.ThirdAcc> thirdAccountList = UserUtil.get().getThirdAccountList();
                            int type;
                            if (platform.getName() == SinaWeibo.NAME) {
                                type = 1;
                            } else if (platform.getName() == Wechat.NAME) {
                                type = 2;
                            } else {
                                type = 3;
                            }
                            // Removes every cached entry with this platform's type, so duplicates
                            // left by repeated binds all go at once. An explicit Iterator is used
                            // because removing inside a for-each loop would throw
                            // ConcurrentModificationException.
                            for (Iterator iterator = thirdAccountList.iterator(); iterator.hasNext(); ) {
                                User.ThirdAcc thirdAcc = (User.ThirdAcc) iterator.next();
                                if (thirdAcc.getThirdType() == type) {
                                    iterator.remove();
                                }
                            }

                            if (type == 1) {
                                UserUtil.get().setIsBoundWeibo(0);
                            }
                            UserUtil.get().setThirdAccountList(thirdAccountList);
                            UserUtil.save(UserUtil.get());
                            // Resets the label to "马上绑定", which onViewClicked treats as unbound,
                            // so the next tap on the row authorizes again.
                            if (platform.getName() == SinaWeibo.NAME) {
                                tvSina.setText("马上绑定");
                            } else if (platform.getName() == Wechat.NAME) {
                                tvWx.setText("马上绑定");
                            } else if (platform.getName() == QQ.NAME) {
                                tvQq.setText("马上绑定");
                            }
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            super.onFailure(e);
                        }
                    });

        });
    }
}
