/*
 * Renders a ranked list of Idol entries; each row shows its 1-based rank, name, total and a head
 * image. onCreateViewHolder inflates detail_rank_item, wraps it in a ViewHolder tied to this
 * adapter and binds the holder's views, and loadDataToView fills them for the given position. The
 * adapter also declares its own view fields with the same ids, which DetailRankAdapter_ViewBinding
 * can fill.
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

    public class DetailRankAdapter extends BaseAbsListAdapter<Idol, DetailRankAdapter.ViewHolder> {

        /**
         * These adapter-level fields are separate from the ViewHolder's fields of the same names;
         * loadDataToView writes only the holder's.
         */
        @BindView(R.id.tv_pos)
        TextView tvPos;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public DetailRankAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public ViewHolder onCreateViewHolder(int viewType) {
            View v = View.inflate(context, R.layout.detail_rank_item, null);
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
            @BindView(R.id.tv_amount)
            TextView tvAmount;

            public ViewHolder(View v, BaseAbsListAdapter adapter) {
                super(v, adapter);
            }

            @Override
            public void loadDataToView(int pos, Idol data) {
                // The int sum runs before the string concatenation, so position 0 shows "1" and
                // position 4 shows "5".
                tvPos.setText(pos + 1 + "");
                tvName.setText(data.getName());
                tvAmount.setText(data.getTotal());
                CommonImageLoader.getInstance().displayImageCircle(data.getPicUrl(), ivHead);
                super.loadDataToView(pos, data);
            }
        }
    }
