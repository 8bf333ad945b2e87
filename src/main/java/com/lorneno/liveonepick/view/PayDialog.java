/*
 * Bottom sheet that shows an amount and lets the user pick one of two payment methods, then hands
 * the choice to the screen that opened it. Each constructor records one owner together with its
 * order data: an order-confirm activity, an order-detail activity or an order fragment. onCreate
 * builds and sizes the window and fills in the amount. show slides the content up. dismiss is
 * overridden to slide the content down first and to close the window only when that animation
 * ends. The pay button reads payType, which the two method rows set, and calls goPay on whichever
 * owner was given.
 */
package com.lorneno.liveonepick.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.entity.PreOrder;
import com.lorneno.liveonepick.ui.OrderConfirmActivity;
import com.lorneno.liveonepick.ui.OrderDetailActivity;
import com.lorneno.liveonepick.ui.OrderFragment;
import com.lorneno.liveonepick.util.DisplayUtil;

public class PayDialog extends Dialog {

    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.v_divider_ali)
    View vDividerAli;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.iv_sel_wx)
    ImageView ivSelWx;
    @BindView(R.id.iv_sel_ali)
    ImageView ivSelAli;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.v_divider_weixin)
    View vDividerWeixin;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    private View mContentView;
    private static final int mAnimationDuration = 200;
    /**
     * True while the exit animation runs; dismiss ignores calls while it is set.
     */
    private boolean mIsAnimating = false;
    /**
     * Set to 1 by the ll_ali row and 2 by the ll_weixin row; it starts at 1.
     */
    private int payType = 1;
    OrderConfirmActivity act;
    PreOrder.ResultObjectBean res;
    OrderDetailActivity actd;
    OrderFragment fg;
    OrderList.ResultObjectBean.ListBean.DetailsBean dd;
    /**
     * Only the fragment constructor sets this, so the detail-activity path passes 0.
     */
    private int position = 0;

    public PayDialog(OrderConfirmActivity act, PreOrder.ResultObjectBean res) {
        super(act, R.style.loading);
        this.act = act;
        this.res = res;
    }

    public PayDialog(OrderDetailActivity actd, OrderList.ResultObjectBean.ListBean.DetailsBean dd) {
        super(actd, R.style.loading);
        this.actd = actd;
        this.dd = dd;
    }

    public PayDialog(OrderFragment fg, OrderList.ResultObjectBean.ListBean.DetailsBean dd, int position) {
        super(fg.getActivity(), R.style.loading);
        this.fg = fg;
        this.position = position;
        this.dd = dd;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContentView is kept because the animations move this view rather than the window.
        mContentView = View.inflate(getContext(), R.layout.pay_diallog, null);
        setContentView(mContentView);
        ButterKnife.bind(this);
        // Zeroing the decor padding lets the content reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int screenW = DisplayUtil.getScreenW(getContext());
        int screenH = DisplayUtil.getScreenH(getContext());
        // The width is the shorter screen side. For example, 1080x1920 and 1920x1080 both give
        // 1080, which keeps the sheet narrow in landscape.
        lp.width = screenW >= screenH ? screenH : screenW;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // res, from the confirm path, takes priority over dd; with neither set, the amount keeps
        // its layout text.
        if (res != null) {
            tvAmount.setText("¥"+res.getTotalPayAmt());
        }else if (dd != null) {
            tvAmount.setText("¥"+dd.getPayAmt());
        }
    }

    private void animateUp() {
        // Moves the view from one of its own heights below into place, so it rises from the bottom
        // edge while fading in.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        // fillAfter keeps the end state after the animation finishes, so the sheet does not jump
        // back.
        set.setFillAfter(true);
        mContentView.startAnimation(set);
    }


    private void animateDown() {
        // Before onCreate there is no view to animate, so the call returns and the dialog stays
        // open.
        if (mContentView == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // Posting defers the close until after this callback returns. Calling
                // super.dismiss skips this class's animated override.
                mContentView.post(() -> {
                    try {
                        PayDialog.super.dismiss();
                    } catch (Exception e) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(set);
    }

    @Override
    public void show() {
        super.show();
        // The animation starts after super.show, which creates the view in onCreate the first
        // time, so mContentView exists by then.
        animateUp();
    }

    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        // The actual close happens in animateDown's end callback.
        animateDown();
    }

    @OnClick({R.id.iv_x, R.id.ll_ali, R.id.ll_weixin, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
            case R.id.ll_ali:
                payType = 1;
                ivSelWx.setImageResource(R.mipmap.weixuanzhong);
                ivSelAli.setImageResource(R.mipmap.xuanzhong);
                break;
            case R.id.ll_weixin:
                payType = 2;
                ivSelAli.setImageResource(R.mipmap.weixuanzhong);
                ivSelWx.setImageResource(R.mipmap.xuanzhong);
                break;
            case R.id.tv_btn:
                // dismiss only starts the exit animation, so goPay runs immediately while the
                // sheet is still sliding down.
                dismiss();
                // Owners are checked in this order: confirm activity, fragment, detail activity.
                // Each constructor sets exactly one of them, so exactly one goPay runs.
                if (act != null) {
                    act.goPay(payType);
                } else if (fg != null) {
                    fg.goPay(payType, dd, position);
                } else if (actd != null) {
                    actd.goPay(payType, dd, position);
                }
                break;
        }
    }
}
