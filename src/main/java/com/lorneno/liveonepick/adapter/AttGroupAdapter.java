/*
 * Mixes two row kinds in one RecyclerView list of Idol items: group rows and selectable item rows.
 * getItemViewType returns each Idol's parent value, and onCreateViewHolder picks the layout from
 * it. onBindViewHolder branches on the holder's class to fill the name, fan count and circular
 * picture, and sets the selection marker on item rows only.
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

public class AttGroupAdapter extends BaseRecycleViewAdapter<Idol, RecyclerView.ViewHolder> {

    /**
     * Used only for inflating the two row layouts.
     */
    private Context ctx;

    public AttGroupAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the raw parent value. Only 0 counts as a plain item row, so parent
        // values of 1 and 5 both lead to the group layout.
        return getData(position).getParent();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any nonzero type falls to the group branch.
        if (viewType == 0) {
            View view = View.inflate(ctx, R.layout.add_att_item, null);
            return new Holder(view);
        } else {
            View view = View.inflate(ctx, R.layout.add_group_p_item, null);
            return new GroupHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Idol idol = getDatas().get(position);
        // Branching on the holder class rather than the view type keeps the bind in step with
        // whatever onCreateViewHolder built for that row.
        if (holder instanceof Holder) {

            Holder h = (Holder) holder;
            h.tvName.setText(idol.getName());
            // The count is concatenated with a fixed suffix, so a count of 12 shows as "12粉丝".
            h.tvCount.setText(idol.getCount() + "粉丝");
            h.ivSelect.setVisibility(idol.getSelect() == 1 ? View.VISIBLE : View.GONE);
            CommonImageLoader.getInstance().displayImageCircle(idol.getPicUrl(), h.ivPic);
        } else {
            // onCreateViewHolder builds only Holder or GroupHolder, so this cast cannot fail.
            GroupHolder h = (GroupHolder) holder;
            h.tvName.setText(idol.getName());
            h.tvCount.setText(idol.getCount() + "粉丝");
            CommonImageLoader.getInstance().displayImageCircle(idol.getPicUrl(), h.ivPic);
        }
    }

    /**
     * Item-row holder; it binds its four views in the constructor.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Group-row holder; unlike Holder it has no selection marker.
     */
    static class GroupHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
