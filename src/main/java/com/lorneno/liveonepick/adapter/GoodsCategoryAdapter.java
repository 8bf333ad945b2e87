/*
 * Shows each SKU of a Detail as a tag whose style marks the selected one. Items come from the base
 * adapter's list. onCreateViewHolder inflates goods_category_item, and Holder binds its name view.
 * onBindViewHolder then sets the tag's text, background and text colour from the bean.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.entity.Detail;

public class GoodsCategoryAdapter extends BaseRecycleViewAdapter<Detail.SkusBean, GoodsCategoryAdapter.Holder>
{
    private Context ctx;
    public GoodsCategoryAdapter(Context ctx)
    {
        super();
        this.ctx = ctx;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new Holder(View.inflate(ctx, R.layout.goods_category_item, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        Detail.SkusBean bean = getDatas().get(position);
        holder.tvName.setText(bean.getName());

        // Background and colour are both set on every bind because recycled holders keep the last
        // style. select == 1 gives the selected background with white text; any other value gives
        // the black background with black text.
        holder.tvName.setBackgroundResource(bean.getSelect() == 1 ? R.drawable.btn_bg_cat_sel : R.drawable.btn_bg_black);
        holder.tvName.setTextColor(ContextCompat.getColor(ctx,bean.getSelect() == 1 ? R.color.white : R.color.black));
    }

    static class Holder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_name)
        TextView tvName;

        public Holder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
