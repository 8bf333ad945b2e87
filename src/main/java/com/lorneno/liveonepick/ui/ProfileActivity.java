/*
 * Profile screen that shows the nickname, order count, cart count and avatar taken from
 * UserUtil.get(). It also links to settings, messages, company info, cart, orders, customer
 * service and the apply page. The apply row is set to INVISIBLE when the mode is 2; this is
 * decided once from the intent extra in initData and again from the QUERYAPPLYINFO response, and
 * the later one to run wins. onResume refetches user info and calls setData again in its callback.
 * InfoChange events only reload the avatar. The EventBus registration is made in initView and
 * undone in onDestroy.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Apply;
import com.lorneno.liveonepick.entity.InfoChange;
import com.lorneno.liveonepick.util.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class ProfileActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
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

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it EventBus would keep delivering to,
        // and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        // Asynchronous; its result can override the apply-row visibility set from the intent.
        getApply();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent, which keeps the apply row visible; only 2 hides
        // it.
        int mode = getIntent().getIntExtra("data", 0);
        // INVISIBLE keeps the row's space in the layout, and an invisible view gets no clicks, so
        // onViewClicked's ll_apply case cannot fire.
        llApply.setVisibility(mode == 2 ? View.INVISIBLE : View.VISIBLE);
        tvName.setText(UserUtil.get().getNickName());
        setData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangeEvent(InfoChange info) {
        CommonImageLoader.getInstance().displayImageCircle(UserUtil.get().getAvatarUrl(), ivHead);
    }

    private void setData() {
        // Numbers are joined with their units, e.g. an order count of 3 shows "3个订单" and a cart
        // count of 5 shows "5件商品".
        tvOrderCount.setText(UserUtil.get().getOrderNum() + "个订单");
        tvCarCount.setText(UserUtil.get().getCartProductNum() + "件商品");
        CommonImageLoader.getInstance().displayImageCircleHead(UserUtil.get().getAvatarUrl(), ivHead);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setData refreshes only the counts and avatar after the fetch; the name set in initData
        // is not updated on resume.
        CommonUtil.getUserInfo(() -> setData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_back, R.id.iv_setting, R.id.rl_msg, R.id.iv_head, R.id.ll_car,
            R.id.ll_order, R.id.ll_service, R.id.ll_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.rl_msg:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.iv_head:
                Intent intent = new Intent(this, CompInfoActivity.class);
                // CompInfoActivity is opened with the int extra "data" set to 1.
                intent.putExtra("data", 1);
                startActivity(intent);
                break;
            case R.id.ll_car:
                startActivity(new Intent(this, BuyCarActivity.class));
                break;
            case R.id.ll_order:
                startActivity(new Intent(this, OrderCenterActivity.class));
                break;
            case R.id.ll_service:
                WebActivity.launch(this, "http://www.shop.example/productDetail/question.html","客服中心");
                break;
            case R.id.ll_apply:
                startActivity(new Intent(this, ApplyActivity.class));
                break;
        }
    }

    private void getApply() {
        new HttpBuilder(ServerUris.QUERYAPPLYINFO)
                .postJson(Apply.class)
                .subscribe(new BaseObserver<Apply>() {
                    @Override
                    public void onSuccess(Apply apply) {
                        // Without a response body or result object, visibility is left as it was;
                        // otherwise status 2 hides the row and any other status shows it.
                        if (apply != null && apply.getResultObject() != null) {
                            int mode = apply.getResultObject().getStatus();
                            llApply.setVisibility(mode == 2 ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // activity_profile must contain every id the binding class looks up.
        return R.layout.activity_profile;
    }
}
