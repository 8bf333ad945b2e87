/*
 * Renders the line items of an order as a flat list in which consecutive items sharing a fan club
 * id and style type form one group. onCreateViewHolder inflates order_detail_item, binds its views
 * with ButterKnife and hides two extra text views for good. For each row, loadDataToView compares
 * the item with its neighbours in getDatas(). The first row of a group shows the club header and
 * the last shows the postage, goods and payment totals. Items of style type 5 instead show a
 * single editable field whose entered value is written back into the item.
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

public class OrderDetailAdapter extends BaseAbsListAdapter<OrderList.ResultObjectBean.ListBean.DetailsBean, OrderDetailAdapter.ViewHolder> {
    public OrderDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        View v = View.inflate(context, R.layout.order_detail_item, null);
        ViewHolder holder = new ViewHolder(v, this);
        ButterKnife.bind(holder, v);
        // Nothing in loadDataToView touches these two views again, so they stay hidden on every
        // reuse of the holder.
        holder.tvExtraInfo.setVisibility(View.GONE);
        holder.tvExtra.setVisibility(View.GONE);
        return holder;
    }

    class ViewHolder extends BaseViewHolder<OrderList.ResultObjectBean.ListBean.DetailsBean> {
        @BindView(R.id.iv_idol_head)
        ImageView ivIdolHead;
        @BindView(R.id.tv_idol_name)
        TextView tvIdolName;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.div_d)
        View divD;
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
        @BindView(R.id.v_div_fee_other)
        View vDivFeeOther;
        @BindView(R.id.tv_extra_name)
        TextView tvExtraName;
        @BindView(R.id.tv_extra)
        TextView tvExtra;
        @BindView(R.id.tv_extra_info)
        TextView tvExtraInfo;
        @BindView(R.id.rl_extra)
        RelativeLayout rlExtra;
        @BindView(R.id.ll_main_style)
        LinearLayout llMainStyle;
        @BindView(R.id.tv_extra_name1)
        TextView tvExtraName1;
        @BindView(R.id.et_extra_name1)
        TextView etExtraName1;
        @BindView(R.id.div_extra1)
        View divExtra1;
        @BindView(R.id.rl_extra_info)
        RelativeLayout rlExtraInfo;

        public ViewHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void loadDataToView(final int position, OrderList.ResultObjectBean.ListBean.DetailsBean data) {
            tvName.setText(data.getProductName());
            tvAmount.setText("¥" + data.getPrice());
            tvCount.setText(data.getNum() + "件");
            tvType.setText(data.getProductSkuName());
            CommonImageLoader.getInstance().displayImage(data.getProductImg(), ivHead);
            String previous;
            String current;
            String next;
            // Missing neighbours get sentinels, an empty club id and style type -1, so the first
            // and last rows differ from the outside unless the item's own values match them.
            // Example: with three items of club A, type 1, row 0 compares against "" and -1, so it
            // opens the group; row 2 compares against "" and -1 on the right, so it closes it.
            if (position == 0) {
                previous = "";
            } else {
                previous = getDatas().get(position - 1).getFanClubId();
            }
            if (position >= getDatas().size() - 1) {
                next = "";
            } else {
                next = getDatas().get(position + 1).getFanClubId();
            }

            int nextType;
            int previousType;
            if (position == 0) {
                previousType = -1;
            } else {
                previousType = getDatas().get(position - 1).getStyleType();
            }

            if (position >= getDatas().size() - 1) {
                nextType = -1;
            } else {
                nextType = getDatas().get(position + 1).getStyleType();
            }

            // Set when the following item is a type-5 field row; the footer of this row then also
            // shows rlExtra.
            boolean itemWithExtra = false;
            //判断下一个item是否是定制
            if (position != getDatas().size() - 1) {
                OrderList.ResultObjectBean.ListBean.DetailsBean nextData = getDatas().get(position + 1);

                if (nextData != null && nextData.getStyleType() == 5) {
                    itemWithExtra = true;
                }
            }

            current = data.getFanClubId();
            int currentType = data.getStyleType();
            // Type-5 rows hide the whole product layout and show only the field name, its current
            // value and a hint that depends on isRequired.
            if (data.getStyleType() == 5) {
                rlExtraInfo.setVisibility(View.VISIBLE);
                llMainStyle.setVisibility(View.GONE);
                tvExtraName1.setText(data.getFeildName());
                if (TextUtils.isEmpty(data.getFeildValue())) {
                    etExtraName1.setText("");
                } else {
                    etExtraName1.setText(data.getFeildValue());
                }
                etExtraName1.setHint(data.isRequired() ? "必填" : "选填");
                // The dialog opens with the stored value, and its callback updates both the text
                // view and the item, so the entry survives the row being rebound or recycled.
                etExtraName1.setOnClickListener(v -> {
                    new InputDailog(context, s -> {
                        etExtraName1.setText(s);
                        data.setFeildValue(s);
                    }, data.getFeildValue()).show();
                });
            } else {
                // && binds tighter than ||, so the header shows when the club id differs from a
                // non-null previous id or when the style types differ. A null current id still
                // counts as different, since equals(null) is false.
                if (previous != null && !previous.equals(current) || currentType != previousType) {
                    llMain.setVisibility(View.VISIBLE);
                    divD.setVisibility(View.VISIBLE);
                    CommonImageLoader.getInstance().displayImageCircleHead(data.getFanClubImg(), ivIdolHead);
                    tvIdolName.setText(data.getFanClubName());

                } else {
                    llMain.setVisibility(View.GONE);
                    divD.setVisibility(View.GONE);
                }
                rlExtraInfo.setVisibility(View.GONE);
                llMainStyle.setVisibility(View.VISIBLE);

                // Mirror of the header test against the next item, but here a null current id
                // makes the first clause false, so only a style type change closes the group. The
                // totals shown come from this last item of the group.
                if (current != null && !current.equals(next) || currentType != nextType) {
                    llAllM.setVisibility(View.VISIBLE);
                    vDivFee.setVisibility(View.VISIBLE);
                    llFee.setVisibility(View.VISIBLE);
                    vDivFeeGoods.setVisibility(View.VISIBLE);
                    llFeeGoods.setVisibility(View.VISIBLE);
                    ///设置 费用
                    tvFee.setText("¥" + data.getTotalPostage());
                    tvAmountAll.setText("¥" + data.getPayAmt());
                    tvFeeGoods.setText("¥" + data.getTotalAmtP());
                    rlExtra.setVisibility(itemWithExtra ? View.VISIBLE : View.GONE);
                } else {
                    // Every footer view is hidden explicitly because a recycled holder may still
                    // show a footer from an earlier position.
                    rlExtra.setVisibility(View.GONE);
                    llAllM.setVisibility(View.GONE);
                    vDivFee.setVisibility(View.GONE);
                    llFee.setVisibility(View.GONE);
                    vDivFeeGoods.setVisibility(View.GONE);
                    llFeeGoods.setVisibility(View.GONE);
                }
            }

            super.loadDataToView(position, data);
        }
    }
}
