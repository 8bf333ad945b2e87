/*
 * Shows a bottom sheet for buying a product, with a picture, name, price, stock info, a horizontal
 * list of SKUs and a quantity field. It hands the chosen quantity and SKU to
 * DetailActivity.confirm. onCreate binds views and fills the header from the first SKU, or from
 * the product itself when there are no SKUs. It then pins the window to the bottom of the screen
 * and preselects index 0. show and dismiss are overridden to slide the content in and out, and the
 * real Dialog dismissal happens only after the exit animation ends. SKU taps go through
 * onItemClick to doItemClick, which marks the selection and refreshes the header.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.GoodsCategoryAdapter;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.Detail;
import com.lorneno.liveonepick.ui.DetailActivity;
import com.lorneno.liveonepick.util.DisplayUtil;

import java.util.List;

public class DialogFromBottom extends Dialog implements BaseRecycleViewAdapter.ItemClickListener {

    private View mContentView;
    /**
     * True only while the exit animation runs; dismiss uses it to ignore repeat calls.
     */
    private boolean mIsAnimating = false;
    /**
     * Duration in milliseconds of both the enter and exit animations.
     */
    private final static int mAnimationDuration = 200;

    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_amount_old)
    TextView tvAmountOld;
    @BindView(R.id.tv_goods_status)
    TextView tvGoodsStatus;
    @BindView(R.id.rcy_category)
    RecyclerView rcyCategory;
    @BindView(R.id.tv_count_name)
    TextView tvCountName;
    @BindView(R.id.iv_count_add)
    ImageView ivCountAdd;
    @BindView(R.id.tv_count)
    EditText tvCount;
    @BindView(R.id.iv_count_reduce)
    ImageView ivCountReduce;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    private GoodsCategoryAdapter adapter;

    Detail detail;

    DetailActivity act;

    /**
     * The dialog uses the R.style.loading theme. act receives the final confirm call, and detail
     * supplies every displayed value.
     */
    public DialogFromBottom(DetailActivity act, Detail detail) {
        super(act, R.style.loading);
        this.act = act;
        this.detail = detail;
    }

    /**
     * Quantity as last read from the count field; starts at 1.
     */
    private int count = 1;
    /**
     * Index of the selected SKU; -1 means none is chosen, which blocks confirm.
     */
    private int categoryPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = View.inflate(getContext(), R.layout.buy_diallog, null);
        setContentView(mContentView);//将布局应用显示
        ButterKnife.bind(this);

        rcyCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // RecyclerSpace(15) adds spacing between the SKU cells.
        rcyCategory.addItemDecoration(new RecyclerSpace(15));
        adapter = new GoodsCategoryAdapter(getContext());
        adapter.setOnItemClickListener(this);
        rcyCategory.setAdapter(adapter);

        tvName.setText(detail.getName());
        CommonImageLoader.getInstance().displayImage(detail.getImage(), ivPic);
        if (detail.getSkus() != null && detail.getSkus().size() > 0) {
            // The old price is hidden when it equals the current price, so a crossed-out price
            // shows only for a real difference.
            tvAmountOld.setVisibility(CommonUtil.isEqual(detail.getSkus().get(0).getPrice(), detail.getSkus().get(0).getOtPrice()) ? View.GONE : View.VISIBLE);
            tvAmount.setText("¥" + detail.getSkus().get(0).getPrice() + "");
            tvAmountOld.setText("¥" + detail.getSkus().get(0).getOtPrice() + "");
            if (detail.isOpenSalesFlag()) {
                tvInfo.setText("库存：" + detail.getSkus().get(0).getStockNum() + "件  已售" + detail.getSalesNum() + "件");
            } else {
                try {
                    tvInfo.setText("库存：有  已售\uD83D\uDD12");
                } catch (Throwable th) {
                }
            }
        } else {
            tvAmountOld.setVisibility(CommonUtil.isEqual(detail.getPrice(), detail.getOtPrice()) ? View.GONE : View.VISIBLE);
            tvAmount.setText("¥" + detail.getPrice() + "");
            tvAmountOld.setText("¥" + detail.getOtPrice() + "");
            if (detail.isOpenSalesFlag()) {
                tvInfo.setText("库存：" + detail.getStockNum() + "件  已售" + detail.getSalesNum() + "件");
            } else {
                try {
                    tvInfo.setText("库存：有  已售\uD83D\uDD12");
                } catch (Throwable th) {
                }
            }
        }

        adapter.setData(detail.getSkus());

        // Removing the decor padding lets the sheet reach the screen edges, and WRAP_CONTENT
        // height keeps it as tall as its layout.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//底部

        int screenW = DisplayUtil.getScreenW(getContext());
        int screenH = DisplayUtil.getScreenH(getContext());
        // 宽度取屏幕宽高中较小者
        lp.width = (screenW < screenH) ? screenW : screenH;

        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);//是否点击外部区域取消

        // Clears focus from the quantity field when the dialog goes away.
        setOnDismissListener(dialog -> {
            tvCount.clearFocus();
        });
        // Selects the first SKU so the header shows its price and stock. categoryPos is set before
        // the list lookup. With no SKUs the lookup throws inside doItemClick and the catch
        // swallows it, so categoryPos stays 0 and confirm passes its selection check.
        doItemClick(0);
    }


    /**
     * Slides the content up from one full height below its resting place while fading it from
     * transparent to opaque. Fill-after keeps the final frame.
     */
    private void animateUp() {
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    private void animateDown() {
        // Before onCreate has inflated the content there is nothing to animate, and the call does
        // nothing.
        if (mContentView == null) {
            return;
        }

        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // Keeping the last frame holds the content hidden until the window is removed, instead of
        // letting it snap back into view for a moment.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The dismissal is posted, so it runs after the animation callback returns.
                // super.dismiss bypasses the overridden dismiss, which would otherwise start the
                // exit animation again. Any exception it throws is swallowed.
                mContentView.post(() -> {

                    try {
                        DialogFromBottom.super.dismiss();
                    } catch (Exception ex) {
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(animationSet);
    }


    @Override
    public void show() {
        // super.show creates the dialog, running onCreate the first time, before animateUp uses
        // mContentView.
        super.show();
        animateUp();
    }

    @Override
    public void dismiss() {
        //动画中不重复dismiss
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }


    @OnClick({R.id.iv_x, R.id.tv_btn, R.id.iv_count_add, R.id.iv_count_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
            case R.id.tv_btn:
                // The typed text is parsed again on each action, so a value edited by hand is the
                // one confirmed. Zero or negative quantities are rejected before the SKU check.
                count = CommonUtil.parseInt(tvCount.getText().toString().trim());
                if (count <= 0) {
                    CommonUtil.showToast("请输入正确的购买数量");
                    return;
                }
                if (categoryPos < 0) {
                    CommonUtil.showToast("请先选择商品规格");
                    return;
                }
                // The sheet starts closing before confirm is called, so confirm runs while the
                // exit animation plays. A product without SKUs passes none.
                dismiss();
                act.confirm(count, categoryPos < adapter.getItemCount() ? adapter.getData(categoryPos) : null);
                break;
            case R.id.iv_count_add:
                // Adds one to whatever is currently typed, so "3" becomes "4".
                count = CommonUtil.parseInt(tvCount.getText().toString().trim());
                count++;
                tvCount.setText(count + "");
                break;
            case R.id.iv_count_reduce:
                count = CommonUtil.parseInt(tvCount.getText().toString().trim());
                // The minimum is 1, so at 1 or less the field is left as it is.
                if (count <= 1) {
                    return;
                }
                count--;
                tvCount.setText(count + "");
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
        doItemClick(position);
    }

    /**
     * Marks only the SKU at position as selected (1, all others 0), redraws the list and shows
     * that SKU's price, old price and stock. Any failure, such as an index past the end of the
     * list, is swallowed after categoryPos has already been updated.
     */
    private void doItemClick(int position) {
        try {
            categoryPos = position;
            List<Detail.SkusBean> list = adapter.getDatas();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(i == position ? 1 : 0);
            }
            adapter.notifyDataSetChanged();
            Detail.SkusBean data = list.get(categoryPos);
            tvAmountOld.setVisibility(CommonUtil.isEqual(data.getPrice(), data.getOtPrice()) ? View.GONE : View.VISIBLE);
            tvAmount.setText("¥" + data.getPrice() + "");
            tvAmountOld.setText("¥" + data.getOtPrice() + "");
            if (detail.isOpenSalesFlag()) {
                tvInfo.setText("库存" + data.getStockNum() + "件  已售" + data.getSalesNum() + "件");
            } else {
                tvInfo.setText("库存：有  已售\uD83D\uDD12");
            }
        } catch (Throwable th) {

        }
    }
}
