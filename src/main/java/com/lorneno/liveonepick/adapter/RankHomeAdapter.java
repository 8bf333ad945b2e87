/*
 * Shows a ranking strip of idols as circular head images, marking the first three positions with a
 * badge. The adapter keeps its own context for inflating rank_home_item, and Holder binds its
 * views itself in its constructor.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.Idol;

public class RankHomeAdapter extends BaseRecycleViewAdapter<Idol, RankHomeAdapter.Holder> {
    private Context ctx;

    public RankHomeAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public RankHomeAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RankHomeAdapter.Holder(View.inflate(this.ctx, R.layout.rank_home_item, null));
    }

    @Override
    public void onBindViewHolder(RankHomeAdapter.Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        Idol item = getDatas().get(position);
        // INVISIBLE rather than GONE keeps the badge space from position 3 on, so every head lines
        // up; those rows still get the third image set, but it is not shown.
        holder.ivPos.setVisibility(position < 3 ? View.VISIBLE : View.INVISIBLE);
        // Position 0 gets the first image, position 1 the second, and every later position the
        // third.
        holder.ivPos.setImageResource(position == 0 ? R.mipmap.huangguan1 : (position == 1 ? R.mipmap.huangguan2 : R.mipmap.huangguan3));
        CommonImageLoader.getInstance().displayImageCircleHead(item.getPicUrl(), holder.ivHead);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pos)
        ImageView ivPos;
        @BindView(R.id.iv_head)
        ImageView ivHead;

        public Holder(View itemView) {
            super(itemView);
            butterknife.ButterKnife.bind(this, itemView);
        }
    }
}
