/*
 * RecyclerView adapter that shows Idol items as rows with a circular picture, a name and a
 * selection marker. Each Holder binds its own views with ButterKnife in its constructor.
 * onBindViewHolder reads the Idol at the position from the base adapter's data list and fills the
 * row.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.Idol;

public class AttAdapter extends BaseRecycleViewAdapter<Idol, AttAdapter.Holder> {

    /**
     * Used only to inflate rows; the parent ViewGroup passed to onCreateViewHolder is not used.
     */
    private Context ctx;

    public AttAdapter(Context ctx) {
        this.ctx = ctx;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without the parent, so the RecyclerView's layout params are not applied at
        // inflation.
        View view = View.inflate(ctx, R.layout.add_att_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);

        Idol idol = getDatas().get(position);
        holder.tvName.setText(idol.getName());
        // Only a select value of exactly 1 shows the marker. Any other value hides it with GONE,
        // which also frees its space in the row.
        holder.ivSelect.setVisibility(idol.getSelect() == 1 ? View.VISIBLE : View.GONE);
        CommonImageLoader.getInstance().displayImageCircle(idol.getPicUrl(), holder.ivPic);
    }

    /**
     * Binding happens once per holder; onBindViewHolder only sets values on the already-bound
     * views.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
