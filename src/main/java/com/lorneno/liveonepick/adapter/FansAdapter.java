/*
 * Shows a fan ranking of Idol entries. Each fans_item row carries its 1-based rank, the name, the
 * contributed total behind a fixed label, and a head image. onCreateViewHolder inflates the row
 * with the base class's context, attaches a ViewHolder to this adapter and binds it.
 * loadDataToView fills those views before calling the base version.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseAbsListAdapter;
import com.lorneno.liveonepick.base.BaseViewHolder;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.Idol;

public class FansAdapter extends BaseAbsListAdapter<Idol, FansAdapter.ViewHolder> {


    public FansAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        View v = View.inflate(context, R.layout.fans_item, null);
        ViewHolder vh = new ViewHolder(v, this);
        ButterKnife.bind(vh, v);
        return vh;
    }


    class ViewHolder extends BaseViewHolder<Idol> {
        @BindView(R.id.tv_pos)
        TextView tvPos;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolder(View v, BaseAbsListAdapter adapter) {
            super(v, adapter);
        }

        @Override
        public void loadDataToView(int pos, Idol data) {
            // Adds one before concatenating, so the first row reads "1".
            tvPos.setText(pos + 1 + "");
            tvName.setText(data.getName());
            // The label and yen sign are prefixed to whatever getTotal returns; a total of 20
            // shows as "¥20" after the label.
            tvCount.setText("贡献¥" + data.getTotal());
            CommonImageLoader.getInstance().displayImageCircleHead(data.getPicUrl(), ivHead);
            super.loadDataToView(pos, data);
        }
    }
}
