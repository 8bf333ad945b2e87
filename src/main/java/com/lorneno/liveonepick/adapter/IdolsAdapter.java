/*
 * Lists Idol entries in a RecyclerView using the base adapter's data list. onCreateViewHolder
 * inflates idol_item, and Holder binds its three views. onBindViewHolder fills in the name and
 * loads the picture as a circular head through the shared image loader. It then writes the count
 * through CommonUtil.setFans.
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
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.Idol;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IdolsAdapter extends BaseRecycleViewAdapter<Idol, IdolsAdapter.Holder>
{
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    Calendar cur = Calendar.getInstance();
    private Context ctx;
    public IdolsAdapter(Context ctx)
    {
        super();
        this.ctx = ctx;
        cur.setTimeInMillis(System.currentTimeMillis());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with no parent; RecyclerView attaches the returned view itself.
        return new Holder(View.inflate(ctx, R.layout.idol_item, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        Idol idol = getDatas().get(position);
        holder.tvName.setText(idol.getName());
        CommonImageLoader.getInstance().displayImageCircleHead(idol.getPicUrl(), holder.ivHead);
        // The count is written into the tv_time view; setFans decides how it is displayed.
        CommonUtil.setFans(holder.tvTime,idol.getCount());
    }

    static class Holder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public Holder(View itemView)
        {
            super(itemView);
            // Binding in the constructor sets the holder's fields once, before any
            // onBindViewHolder call reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
