/*
 * Fills the shared order_confirm_item layout for each row of the list, switching between two
 * shapes by style type: an extra-information row with a tappable value, or a product row. A
 * product row decides by itself whether to show its club's header and totals, comparing itself
 * through sameGroup with the rows just before and after it in getDatas(). Because row views are
 * reused, every pass sets the visibility of each section it owns.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseAbsListAdapter;
import com.lorneno.liveonepick.base.BaseViewHolder;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.view.InputDailog;

/**
 * Rows of the order being confirmed: the products of each fan club (the first row of a club shows
 * its header, the last its postage and totals), followed by style type 5 rows, the club's extra
 * information, which the user fills in through an input dialog.
 */
public class OrderConfirmAdapter extends BaseAbsListAdapter<OrderList.ResultObjectBean.ListBean.DetailsBean, OrderConfirmAdapter.ViewHolder> {
    public OrderConfirmAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        // The same layout is inflated whatever viewType is, since loadDataToView hides the
        // sections a row does not use.
        View v = View.inflate(context, R.layout.order_confirm_item, null);
        ViewHolder holder = new ViewHolder(v, this);
        // Fills the holder's @BindView fields; this must happen before the holder is returned, as
        // loadDataToView reads them straight away.
        ButterKnife.bind(holder, v);
        return holder;
    }

    /**
     * An inner class, not static, so rows can reach the adapter's context and sameGroup.
     */
    class ViewHolder extends BaseViewHolder<OrderList.ResultObjectBean.ListBean.DetailsBean> {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_idol_head)
        ImageView ivIdolHead;
        @BindView(R.id.tv_idol_name)
        TextView tvIdolName;
        @BindView(R.id.ll_main_style)
        LinearLayout llMainStyle;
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
        @BindView(R.id.ll_all_m)
        LinearLayout llAllM;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tv_fee_goods)
        TextView tvFeeGoods;
        @BindView(R.id.tv_amount_all)
        TextView tvAmountAll;
        @BindView(R.id.rl_extra_info)
        RelativeLayout rlExtraInfo;
        @BindView(R.id.tv_extra_name1)
        TextView tvExtraName1;
        @BindView(R.id.et_extra_name1)
        TextView etExtraName1;

        public ViewHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void loadDataToView(final int position, OrderList.ResultObjectBean.ListBean.DetailsBean data) {
            // Row views are recycled, so each branch must set every section's visibility, or a
            // reused view would keep the sections of the row it showed last.
            if (data.getStyleType() == 5) {
                // Extra information: label, the value typed so far and a required/optional hint.
                rlExtraInfo.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                llMainStyle.setVisibility(View.GONE);
                llAllM.setVisibility(View.GONE);
                tvExtraName1.setText(data.getFeildName());
                // A null or empty value shows as an empty string.
                etExtraName1.setText(TextUtils.isEmpty(data.getFeildValue()) ? "" : data.getFeildValue());
                etExtraName1.setHint(data.isRequired() ? "必填" : "选填");
                // The value goes back into the row, where the activity reads it when paying.
                etExtraName1.setOnClickListener(v -> new InputDailog(context, s -> {
                    // Runs when the dialog returns text; the dialog is built at click time with
                    // the row's value as of that click, so a second tap reopens it with what was
                    // entered first.
                    etExtraName1.setText(s);
                    // Writing into the row keeps the value when this view is reused for another
                    // row and bound again; the adapter is not asked to redraw.
                    data.setFeildValue(s);
                }, data.getFeildValue()).show());
            } else {
                // Product row: hide the extra-information part that a reused view may still show.
                rlExtraInfo.setVisibility(View.GONE);
                llMainStyle.setVisibility(View.VISIBLE);
                tvName.setText(data.getProductName());
                tvType.setText(data.getProductSkuName());
                // Price and count are shown as given, with a ¥ prefix and a 件 suffix and no number
                // formatting.
                tvAmount.setText("¥" + data.getPrice());
                tvCount.setText(data.getNum() + "件");
                CommonImageLoader.getInstance().displayImage(data.getProductImg(), ivHead);

                // A club's header goes on its first product row, its totals on its last.
                OrderList.ResultObjectBean.ListBean.DetailsBean previous = position > 0 ? getDatas().get(position - 1) : null;
                // Neighbours are null at either end of the list, which sameGroup treats as another
                // club. With rows [A1, A2, B1, extra], A1 shows A's header, A2 shows A's totals,
                // and B1 shows both, since its next row has style type 5.
                OrderList.ResultObjectBean.ListBean.DetailsBean next = position < getDatas().size() - 1 ? getDatas().get(position + 1) : null;
                if (!sameGroup(previous, data)) {
                    llMain.setVisibility(View.VISIBLE);
                    CommonImageLoader.getInstance().displayImageCircleHead(data.getFanClubImg(), ivIdolHead);
                    tvIdolName.setText(data.getFanClubName());
                } else {
                    llMain.setVisibility(View.GONE);
                }
                // Totals are read from this last row's own fields, so each product row has to
                // carry its club's totals.
                if (!sameGroup(data, next)) {
                    llAllM.setVisibility(View.VISIBLE);
                    tvFee.setText("¥" + data.getTotalPostage());
                    tvFeeGoods.setText("¥" + data.getTotalAmtP());
                    tvAmountAll.setText("¥" + data.getPayAmt());
                } else {
                    llAllM.setVisibility(View.GONE);
                }
            }
            // The base holder's version runs last, after this row's views are set.
            super.loadDataToView(position, data);
        }
    }

    /**
     * Two product rows of the same fan club.
     */
    private boolean sameGroup(OrderList.ResultObjectBean.ListBean.DetailsBean a, OrderList.ResultObjectBean.ListBean.DetailsBean b) {
        // False when either row is missing, and rows of different style types never group.
        // TextUtils.equals counts two null club ids as equal, so such rows join one group.
        return a != null && b != null && a.getStyleType() == b.getStyleType()
                && TextUtils.equals(a.getFanClubId(), b.getFanClubId());
    }
}
