/*
 * Shows Idol entries in a RecyclerView as rows of name and picture built from detail_att_item. The
 * adapter keeps the Context passed at construction to inflate each row, and the Holder binds its
 * views through ButterKnife as it is built. onBindViewHolder takes the Idol at the row's position
 * from getDatas(), writes its name and loads its picture URL through the shared CommonImageLoader
 * instance.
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

    public class DetailAttAdapter extends BaseRecycleViewAdapter<Idol, DetailAttAdapter.Holder> {

        private Context ctx;
        public DetailAttAdapter(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A null root means the row is not attached during inflation; the RecyclerView
            // attaches it afterwards.
            return new Holder(View.inflate(ctx, R.layout.detail_att_item, null));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            super.onBindViewHolder(holder, position);
            Idol data = getDatas().get(position);

            holder.tvName.setText(data.getName());
            CommonImageLoader.getInstance().displayImageCircle(data.getPicUrl(), holder.ivPic);
        }


        static class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_pic)
            ImageView ivPic;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
