/*
 * Lists Cus entries by name on top of BaseAbsListAdapter. onCreateViewHolder inflates cus_item
 * with the base class's context, builds a ViewHolder tied to this adapter and binds its views.
 * loadDataToView writes each entry's name before handing on to the base holder.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseAbsListAdapter;
import com.lorneno.liveonepick.base.BaseViewHolder;
import com.lorneno.liveonepick.entity.Cus;

public class CusdAdapter extends BaseAbsListAdapter<Cus, CusdAdapter.ViewHolder> {


    public CusdAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        View v = View.inflate(context, R.layout.cus_item, null);
        ViewHolder vh = new ViewHolder(v, this);
        // Binding must happen here, before the holder is returned, since loadDataToView uses
        // tvName without a null check.
        ButterKnife.bind(vh, v);
        return vh;
    }


    class ViewHolder extends BaseViewHolder<Cus> {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View v, BaseAbsListAdapter adapter) {
            super(v, adapter);
        }

        @Override
        public void loadDataToView(int pos, Cus data) {
            tvName.setText(data.getName());
            super.loadDataToView(pos, data);
        }
    }
}
