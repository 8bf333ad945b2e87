/*
 * Lists opened blind-box records: each row inflates box_record_item and ButterKnife binds its
 * views. Rows are grouped by item id. A row shows its llTop header only when its id differs from
 * the row before it, so records that share an id must sit next to each other in the data to appear
 * under one header.
 */
package com.lorneno.liveonepick.adapter;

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
import com.lorneno.liveonepick.entity.OpenRecord;
import com.lorneno.liveonepick.ui.OpenRecordActivity;

public class BoxRecordAdapter extends BaseAbsListAdapter<OpenRecord.ResultObjectBean.UserOpenBlindBoxDTOListBean, BoxRecordAdapter.ViewHolder> {

    private OpenRecordActivity act;
    public BoxRecordAdapter(OpenRecordActivity context) {
        super(context);
        this.act=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        // Inflated with no parent. The holder is bound before it is returned, so loadDataToView
        // finds its fields set.
        View convertView = View.inflate(context, R.layout.box_record_item, null);
        ViewHolder holder = new ViewHolder(convertView, this);
        ButterKnife.bind(holder, convertView);
        return holder;
    }


    class ViewHolder extends BaseViewHolder<OpenRecord.ResultObjectBean.UserOpenBlindBoxDTOListBean> {
        @BindView(R.id.iv_idol_head)
        ImageView ivIdolHead;
        @BindView(R.id.tv_idol_name)
        TextView tvIdolName;
        @BindView(R.id.tv_count_m)
        TextView tvCountM;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.div_d)
        View divD;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;

        public ViewHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void loadDataToView(int position, OpenRecord.ResultObjectBean.UserOpenBlindBoxDTOListBean item) {
            // Position 0 has no row above it, so a placeholder id is used for the comparison.
            String id = "";
            if (position != 0) {
                id = BoxRecordAdapter.this.getDatas().get(position - 1).getId();
            }
            // Visibility is set in both branches because a reused holder may still carry another
            // row's state. For example, ids A, A, B show the header on rows 0 and 2 only.
            if (!item.getId().equals(id)) {
                llTop.setVisibility(View.VISIBLE);
            } else {
                llTop.setVisibility(View.GONE);
            }
            // The prize result and the open date each get a fixed label prefix.
            tvInfo.setText("出奖结果："+item.getSpuName());
            tvTime.setText("出奖日期："+item.getOpenDate());

            CommonImageLoader.getInstance().displayImageCircle(item.getFanClubPicUrl(), ivIdolHead);
            tvIdolName.setText(item.getFanClubName());
            tvName.setText(item.getProductName());
            CommonImageLoader.getInstance().displayImage(item.getProductPicUrl(), ivHead);

            super.loadDataToView(position, item);
        }
    }
}
