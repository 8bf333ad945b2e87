/*
 * Shows a list of Idol entries in a RecyclerView, each row with a picture and a name.
 * onCreateViewHolder inflates category_item from the Context kept at construction, and the Holder
 * binds its views through ButterKnife. onBindViewHolder then takes the Idol at the row's position
 * from getDatas() and fills those views.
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

public class CategoryAdapter extends BaseRecycleViewAdapter<Idol, CategoryAdapter.Holder> {
    private Context ctx;

    public CategoryAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so the row is not attached here; the
        // RecyclerView attaches it itself.
        return new Holder(View.inflate(ctx, R.layout.category_item, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        // position indexes getDatas() directly, so the list must hold at least position + 1
        // entries when the row is bound.
        Idol idol = getDatas().get(position);
        CommonImageLoader.getInstance().displayImageCircle(idol.getPicUrl(), holder.ivPic);
        holder.tvName.setText(idol.getName());

    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            // Fills ivPic and tvName from the annotated ids, which must exist in the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
