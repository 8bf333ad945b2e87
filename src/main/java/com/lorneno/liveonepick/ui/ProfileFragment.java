/*
 * Shows the signed-in user's profile screen: the name, an unread-message badge, cart and order
 * counts, the avatar and the state of the shop application, all read from UserUtil.get(). init
 * registers with EventBus and fills the views once. onResume refetches the user through
 * CommonUtil.getUserInfo and repaints the same views in its callback, and InfoChange events redraw
 * only the avatar. Every bound click goes to onViewClicked, which opens another screen or, for the
 * shop entry, picks between the apply flow, a prompt to bind Weibo, or fetching a token and
 * opening the management site in a browser. setUnread lets the host update the badge from outside.
 */
package com.lorneno.liveonepick.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.MainActivity;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseFragment;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Apply;
import com.lorneno.liveonepick.entity.InfoChange;
import com.lorneno.liveonepick.entity.Token;
import com.lorneno.liveonepick.util.LogUtil;
import com.lorneno.liveonepick.util.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_unread)
    TextView ivUnread;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_car_count)
    TextView tvCarCount;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;
    @BindView(R.id.tv_shop_status)
    TextView tvShopStatus;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @Override
    public int getLayoutId() {
        return R.layout.fg_profile;
    }

    @Override
    protected void init() {
        // This registration pairs with unregister in onDestroy; without it onInfoChangeEvent never
        // fires.
        EventBus.getDefault().register(this);

        tvName.setText(UserUtil.get().getNickName());
        int unRead = UserUtil.get().getUnRead();
        // Hides the badge for zero or negative counts; the text caps at "99+", so 150 shows "99+"
        // and 7 shows "7".
        ivUnread.setVisibility(unRead > 0 ? View.VISIBLE : View.GONE);
        ivUnread.setText(unRead > 99 ? "99+" : unRead + "");

        setShopInfo();
        setData();
    }

    /**
     * Runs on the main thread because it touches ivHead; only the avatar is refreshed here, while
     * the name and counts wait for the next onResume or setUnread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangeEvent(InfoChange event) {
        CommonImageLoader.getInstance().displayImageCircle(UserUtil.get().getAvatarUrl(), ivHead);
    }

    private void setData() {
        // The counts are joined to unit suffixes as plain text, so an order count of 3 becomes "3"
        // followed by the orders suffix.
        tvOrderCount.setText(UserUtil.get().getOrderNum() + "个订单");
        tvCarCount.setText(UserUtil.get().getCartProductNum() + "件商品");
        CommonImageLoader.getInstance().displayImageCircleHead(UserUtil.get().getAvatarUrl(), ivHead);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the user on every resume so what changed on other screens, such as the name,
        // the shop application, cart or orders, appears when returning here.
        CommonUtil.getUserInfo(()->{
            tvName.setText(UserUtil.get().getNickName());
            setShopInfo();
            setData();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_back, R.id.iv_head, R.id.iv_service, R.id.iv_setting, R.id.rl_msg, R.id.ll_car, R.id.ll_order, R.id.ll_service, R.id.ll_apply})
    public void onViewClicked(View view) {
        // One handler serves every clickable view bound for this fragment, and the clicked view's
        // id picks the branch.
        switch (view.getId()) {
            case R.id.iv_service:
                WebActivity.launch(getActivity(), "http://www.shop.example/productDetail/question.html", "客服中心");
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_head:
                Intent intent = new Intent(getActivity(), CompInfoActivity.class);
                // Passes the extra "data" with value 1 to CompInfoActivity, which reads it there.
                intent.putExtra("data", 1);
                startActivity(intent);
                break;
            case R.id.rl_msg:
                try {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                    ((MainActivity) getActivity()).hideUnreadDot();
                    ivUnread.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_car:

                startActivity(new Intent(getActivity(), BuyCarActivity.class));
                break;
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), OrderCenterActivity.class));
                break;

            case R.id.ll_service:
                startActivity(new Intent(getActivity(), BoxListActivity.class));
                break;
            case R.id.ll_apply:
                // Becoming a merchant first needs a bound Weibo account (flag 1). Status 2,
                // labelled as the management back-end in setShopInfo, fetches a login token and
                // opens the site in a browser; any other status opens ApplyActivity.
                if (UserUtil.get().getIsBoundWeibo() == 1) {
                    if (UserUtil.get().getFanClubApplayStatus() == 2) {
                        new HttpBuilder(ServerUris.LOGINBIZ).get(Token.class)
                                .subscribe(new BaseObserver<Token>() {
                                    @Override
                                    public void onSuccess(Token token) {
                                        // If the token response or its result object is null,
                                        // nothing is opened and no message is shown.
                                        if (token != null && token.getResultObject() != null) {
                                            openBrowser(getActivity(), "https://biz.shop.example/#/login?token=" + token.getResultObject().getToken());
                                        }
                                    }
                                });
                    } else {
                        startActivity(new Intent(getActivity(), ApplyActivity.class));
                    }
                } else {
                    // The listener passed here opens AccountActivity so the user can bind Weibo.
                    CommonUtil.showTipDialog(getActivity(), "暂不前往", "前往绑定", "尊敬的用户，成为商户必须绑定店铺微博，您要现在去绑定吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(getActivity(), AccountActivity.class));
                        }
                    });
                }
                break;
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the URL and shows a chooser only when some activity can
     * handle it; otherwise it just logs. Any Throwable is swallowed, including the one thrown when
     * a null context is passed from a callback that runs after the fragment has detached.
     */
    public static void openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {//可以接收
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } else {
                LogUtil.e("d", "无浏览器" + intent.resolveActivity(context.getPackageManager()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the shop application: status 2 makes llApply INVISIBLE, which keeps its layout
     * space, and any other status makes it visible. A null response or result leaves it unchanged.
     */
    private void getApply() {
        new HttpBuilder(ServerUris.QUERYAPPLYINFO).postJson(Apply.class)
                .subscribe(new BaseObserver<Apply>() {
                    @Override
                    public void onSuccess(Apply bean) {
                        if (bean != null && bean.getResultObject() != null) {
                            int status = bean.getResultObject().getStatus();
                            llApply.setVisibility(status == 2 ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Applies the same badge rules as init and also reapplies the shop text. Throwables are
     * swallowed, so a call made before the views are bound or after they are cleared does nothing
     * visible.
     */
    public void setUnread(int unRead) {
        try {
            ivUnread.setVisibility(unRead > 0 ? View.VISIBLE : View.GONE);
            ivUnread.setText(unRead > 99 ? "99+" : unRead + "");
            setShopInfo();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps statuses 0 to 3 to an info line and a button label; any other value leaves the previous
     * text in place.
     */
    private void setShopInfo() {
        int fanClubApplayStatus = UserUtil.get().getFanClubApplayStatus();
        if (fanClubApplayStatus == 2) {
            tvShopInfo.setText("登录后台进行管理");
            tvShopStatus.setText("管理后台");
        } else if (fanClubApplayStatus == 1) {
            tvShopInfo.setText("您的店铺申请正在审核中");
            tvShopStatus.setText("申请认证");
        } else if (fanClubApplayStatus == 3) {
            tvShopInfo.setText("您的店铺申请被拒绝");
            tvShopStatus.setText("重新申请认证");
        } else if (fanClubApplayStatus == 0) {
            tvShopInfo.setText("成为认证的入驻商家");
            tvShopStatus.setText("申请认证");
        }
    }
}
