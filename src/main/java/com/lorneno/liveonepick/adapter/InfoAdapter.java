/*
 * Lists identity records through BaseAbsListAdapter and lets the user choose the default one.
 * onCreateViewHolder inflates info_item, wraps it in a ViewHolder tied to this adapter and binds
 * its views. loadDataToView fills in the email, ID name and number. It shows a selected or
 * unselected icon from the default flag.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseAbsListAdapter;
import com.lorneno.liveonepick.base.BaseViewHolder;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.entity.InfoRes;
import com.lorneno.liveonepick.ui.InfoManageActivity;

public class InfoAdapter extends BaseAbsListAdapter<InfoRes.ResultObjectBean,InfoAdapter.ViewHolder> {
    public InfoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        View view = View.inflate(context, R.layout.info_item, null);
        ViewHolder holder = new ViewHolder(view,this);
        // Views are bound only after construction, so the holder's fields are still null inside
        // its own constructor.
        ButterKnife.bind(holder,view);
        return holder;
    }

    class ViewHolder extends BaseViewHolder<InfoRes.ResultObjectBean> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_sel)
        ImageView ivSel;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_def)
        LinearLayout llDef;
        public ViewHolder(View view, BaseAbsListAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void loadDataToView(int position, InfoRes.ResultObjectBean bean) {
            tvInfo.setText(bean.getEmail());
            tvName.setText(bean.getIdCardName());
            tvNum.setText(bean.getIdCardNo());
            ivSel.setImageResource(bean.getDefaultFlag() ? R.mipmap.xuanzhong : R.mipmap.weixuanzhong);
            // Only a non-default record gets a click. Tapping the row opens a confirm dialog, and
            // confirming calls setDefault on the host, so the adapter's context must be an
            // InfoManageActivity.
            if (!bean.getDefaultFlag()){
              llDef.setOnClickListener(v ->
                  CommonUtil.showTipDialog(InfoAdapter.this.context, "将此身份资料设置为默认身份资料？", (dialog, which) ->
                      ((InfoManageActivity) InfoAdapter.this.context).setDefault(bean)));
            }else {
                // Cleared for the default record because a reused row may still carry an earlier
                // record's listener.
                llDef.setOnClickListener(null);
            }
            super.loadDataToView(position, bean);
        }
    }
}
