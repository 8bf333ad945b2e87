/*
 * Shows an order list in which each entry is one of three row kinds chosen by getStyleType: a
 * fan-club header (1), an order footer with amounts, status and action buttons (2), or a product
 * line (any other value). onCreateViewHolder inflates the row layout and binds its views with
 * ButterKnife, and loadDataToView then shows only the section for that kind and fills it. Footer
 * buttons pass their clicks, with the item and its position, to the OrderFragment given at
 * construction, which runs the delete, cancel, pay, refund, logistics and confirm actions.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseAbsListAdapter;
import com.lorneno.liveonepick.base.BaseViewHolder;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.ui.OrderFragment;

public class OrderCenterAdapter extends BaseAbsListAdapter<OrderList.ResultObjectBean.ListBean.DetailsBean, OrderCenterAdapter.ViewHolder> {

    /**
     * Receives every footer button action, so it must be set whenever buttons can be tapped.
     */
    private OrderFragment orderFragment;
    public OrderCenterAdapter(Context context, OrderFragment fragment) {
        super(context);
        orderFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        // The layout is inflated with a null parent, so layout_* attributes on its root are not
        // applied from a parent here.
        View view = View.inflate(context, R.layout.order_center_item, null);
        ViewHolder viewHolder = new ViewHolder(view, this);
        // Binding must happen before loadDataToView runs, because every view field stays null
        // until then.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    /**
     * Declared as an inner (non-static) class so its click lambdas can reach the adapter's
     * orderFragment.
     */
    class ViewHolder extends BaseViewHolder<OrderList.ResultObjectBean.ListBean.DetailsBean> {
        @BindView(R.id.iv_idol_head)
        ImageView ivIdolHead;
        @BindView(R.id.tv_idol_name)
        TextView tvIdolName;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.div_d)
        View divD;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.ll_fee)
        LinearLayout llFee;
        @BindView(R.id.v_div_fee_goods)
        View vDivFeeGoods;
        @BindView(R.id.tv_fee_goods)
        TextView tvFeeGoods;
        @BindView(R.id.ll_fee_goods)
        LinearLayout llFeeGoods;
        @BindView(R.id.v_div_fee)
        View vDivFee;
        @BindView(R.id.tv_amount_all)
        TextView tvAmountAll;
        @BindView(R.id.ll_all_m)
        LinearLayout llAllM;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;

        public ViewHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void loadDataToView(final int position, final OrderList.ResultObjectBean.ListBean.DetailsBean item) {
            // Every branch sets the visibility of all three sections, llTop, llInfo and llBottom,
            // because one row view is reused for items of different kinds. Without this, a
            // recycled row could still show a section left over from its previous item.
            if (item.getStyleType() == 1) {
                llTop.setVisibility(View.VISIBLE);
                llInfo.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                CommonImageLoader.getInstance().displayImageCircle(item.getFanClubImg(), ivIdolHead);
                tvIdolName.setText(item.getFanClubName());
            } else if (item.getStyleType() == 2) {
                llTop.setVisibility(View.GONE);
                llInfo.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                // Amounts are shown with a yuan sign in front, so a getPayAmt of 30 displays as
                // "¥30".
                tvFee.setText("¥" + item.getTotalPostage());
                tvAmountAll.setText("¥" + item.getPayAmt());
                tvFeeGoods.setText("¥" + item.getTotalAmtP());
                // A non-empty delivery-error text takes priority over the order status. Both
                // buttons are hidden, and the status line shows the error text inside the
                // parentheses.
                if(!TextUtils.isEmpty(item.getDeliverErrorStatus())){
                    tvDelete.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                    tvStatus.setText("订单状态：发货异常（"+item.getDeliverErrorStatus() + "）");
                }else{
                    // Statuses -2 and -3 are treated the same way: only the delete button is
                    // shown.
                    if(item.getStatus() == -2 || item.getStatus() == -3){
                        tvDelete.setText("删除订单");
                        tvDelete.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.GONE);
                        tvStatus.setText("订单状态：已退款");
                        // The listener is replaced on every bind and captures the current item and
                        // position, so a reused row never acts on the item it showed before.
                        tvDelete.setOnClickListener(v -> orderFragment.doDelete(item, position));
                    }else if(item.getStatus() == -4){
                        tvDelete.setText("查看物流");
                        tvDelete.setVisibility(View.VISIBLE);
                        // The refund button appears only when isRefundFlag is true, and the same
                        // rule holds for status 1.
                        if(item.isRefundFlag()){
                            tvPay.setVisibility(View.VISIBLE);
                        }else{
                            tvPay.setVisibility(View.GONE);
                        }
                        tvPay.setText("申请退款");
                        tvStatus.setText("订单状态：已申请退款");
                        tvDelete.setOnClickListener(v -> orderFragment.seePath(item, position));
                        tvPay.setOnClickListener(v -> orderFragment.doApply(item, position));
                    }else if(item.getStatus() == -1){
                        tvDelete.setText("删除订单");
                        tvDelete.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.GONE);
                        tvStatus.setText("订单状态：已取消");
                        tvDelete.setOnClickListener(v -> orderFragment.doDelete(item, position));
                    }else if(item.getStatus() == 0){
                        tvDelete.setText("取消订单");
                        tvPay.setText("  去支付  ");
                        tvStatus.setText("订单状态：未支付");
                        tvDelete.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvDelete.setOnClickListener(v -> orderFragment.doCancel(item, position));
                        tvPay.setOnClickListener(v -> orderFragment.doPay(item, position));
                    }else if(item.getStatus() == 1){
                        tvDelete.setText("取消订单");
                        tvPay.setText("申请退款");
                        tvStatus.setText("订单状态：已支付");
                        tvDelete.setVisibility(View.GONE);
                        if(item.isRefundFlag()){
                            tvPay.setVisibility(View.VISIBLE);
                        }else{
                            tvPay.setVisibility(View.GONE);
                        }
                        tvDelete.setOnClickListener(v -> orderFragment.doCancel(item, position));
                        tvPay.setOnClickListener(v -> orderFragment.doApply(item, position));
                    }else if(item.getStatus() == 2){
                        tvDelete.setText("查看物流");
                        tvPay.setText("确认收货");
                        tvStatus.setText("订单状态：已发货");
                        tvDelete.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.GONE);
                        tvDelete.setOnClickListener(v -> orderFragment.seePath(item, position));
                        tvPay.setOnClickListener(v -> orderFragment.doConfirm(item, position));
                    }else if(item.getStatus() == 3){
                        tvDelete.setText("删除订单");
                        tvPay.setText("查看物流");
                        tvStatus.setText("订单状态：已收货");
                        tvDelete.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.GONE);
                        tvDelete.setOnClickListener(v -> orderFragment.doDelete(item, position));
                        tvPay.setOnClickListener(v -> orderFragment.seePath(item, position));
                    }
                }
            } else {
                // Every style value other than 1 or 2 falls through to the product line. For
                // example, a getNum of 3 is shown as "3件".
                llTop.setVisibility(View.GONE);
                llInfo.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvName.setText(item.getProductName());
                tvAmount.setText("¥" + item.getPrice());
                tvCount.setText(item.getNum() + "件");
                tvType.setText(item.getProductSkuName());
                CommonImageLoader.getInstance().displayImage(item.getProductImg(), ivHead);
            }
            // The base implementation is called only after all of this row's views have been
            // filled.
            super.loadDataToView(position, item);
        }


    }
}
