/*
 * Lists the tracking nodes of a shipment, using the first row as a delivery card built from an
 * order item supplied through setInfo. Every later row shows one node's text and time. The holder
 * switches the visibility of the card and the node views on each bind, because a reused row can
 * move between the two roles.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseAbsListAdapter;
import com.lorneno.liveonepick.base.BaseViewHolder;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.entity.Path;

public class PathAdapter extends BaseAbsListAdapter<Path.ResultObjectBean.TrackNodeListBean, PathAdapter.ViewHolder> {
    /**
     * Read only when position 0 is bound, and without a null check, so setInfo has to be called
     * before the list shows its first row.
     */
    OrderList.ResultObjectBean.ListBean.DetailsBean infoData;

    public PathAdapter(Context context) {
        super(context);
    }

    public void setInfo(OrderList.ResultObjectBean.ListBean.DetailsBean data) {
        infoData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        View v = View.inflate(context, R.layout.d_s_info_item, null);
        ViewHolder holder = new ViewHolder(v, this);
        ButterKnife.bind(holder, v);
        return holder;
    }

    class ViewHolder extends BaseViewHolder<Path.ResultObjectBean.TrackNodeListBean> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.cl_info)
        ConstraintLayout info;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_s_company)
        TextView tvSCompany;
        @BindView(R.id.tv_s_num)
        TextView tvSNum;
        @BindView(R.id.tv_copy)
        TextView tvCopy;

        public ViewHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void loadDataToView(final int position, Path.ResultObjectBean.TrackNodeListBean data) {
            // Row 0 shows the card instead of its own node, so the node at index 0 never has its
            // text displayed.
            if (position == 0) {
                info.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvSCompany.setText("快递公司：" + infoData.getDeliveryCompanyName());
                tvSNum.setText("快递单号：" + infoData.getDeliveryTrackingNo());
                // Status 3 maps to the received label; 2 and every other value fall back to the
                // shipped label.
                tvStatus.setText("订单状态：" + (infoData.getStatus() == 2 ? "已发货" : (infoData.getStatus() == 3 ? "已收货" : "已发货")));
                tvCopy.setOnClickListener(v -> {
                    // The copy button puts the tracking number on the clipboard through the
                    // android.text ClipboardManager and confirms with a toast.
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(infoData.getDeliveryTrackingNo());
                    CommonUtil.showToast("复制成功");
                });
            } else {
                info.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvName.setText(data.getContext());
                tvTime.setText(data.getTime());
            }
            super.loadDataToView(position, data);
        }
    }
}
