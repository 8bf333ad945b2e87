/*
 * Shows a list of shipping addresses, one row per AddressRes.ResultObjectBean, and lets the user
 * make a non-default address the default. onCreateViewHolder inflates a row, builds a ViewHolder
 * tied to this adapter and binds its views with ButterKnife. loadDataToView fills the row and, for
 * non-default rows, sets up a confirm dialog whose positive action calls back into
 * AddressManageActivity. The adapter's context must therefore be that activity.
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
import com.lorneno.liveonepick.entity.AddressRes;
import com.lorneno.liveonepick.ui.AddressManageActivity;

public class AddressAdapter extends BaseAbsListAdapter<AddressRes.ResultObjectBean, AddressAdapter.ViewHolder> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        // Inflated with no parent, so no parent layout params are applied at inflation.
        View view = View.inflate(context, R.layout.address_item, null);
        ViewHolder holder = new ViewHolder(view, this);
        ButterKnife.bind(holder, view);
        return holder;
    }

    class ViewHolder extends BaseViewHolder<AddressRes.ResultObjectBean> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_sel)
        ImageView ivSel;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.ll_def)
        LinearLayout llDef;

        public ViewHolder(View view, BaseAbsListAdapter adapter) {

            super(view, adapter);
        }

        @Override
        public void loadDataToView(int position, AddressRes.ResultObjectBean data) {

            // Name and phone are joined with no separator between them.
            tvInfo.setText(data.getRealName()+data.getPhone());

            // Province, city, district and detailed address are likewise concatenated directly.
            tvName.setText(data.getProvince()+data.getCity()+data.getDistrict()+data.getDetailedAddress());

            ivSel.setImageResource(data.isDefaultFlag()?R.mipmap.xuanzhong:R.mipmap.weixuanzhong);

            // Rows are reused, so the listener is set or cleared on every bind. Without the null
            // branch, a recycled default row would keep the listener left by an earlier
            // non-default address.
            if(!data.isDefaultFlag()) {
                // The cast throws ClassCastException if the adapter was built with any context
                // other than AddressManageActivity.
                llDef.setOnClickListener(view -> CommonUtil.showTipDialog(AddressAdapter.this.context, "将此地址设置为默认收货地址？",
                        (dialog, which) -> ((AddressManageActivity)AddressAdapter.this.context).setDefault(data)));
            }else{
                llDef.setOnClickListener(null);
            }

            // Delegates to the base holder only after the row-specific views are filled.
            super.loadDataToView(position, data);
        }
    }
}
