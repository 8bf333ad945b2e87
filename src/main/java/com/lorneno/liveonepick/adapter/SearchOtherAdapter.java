/*
 * Shows a list of Idol entries through BaseAbsListAdapter, one search_other_item row per entry.
 * onCreateViewHolder inflates a row, wraps it in a ViewHolder and binds its annotated views with
 * ButterKnife. loadDataToView then fills the name, the count and a round avatar for each position.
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
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.Idol;

public class SearchOtherAdapter extends BaseAbsListAdapter<Idol, SearchOtherAdapter.ViewHolder> {

    public SearchOtherAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int type) {
        // With a null parent, the row root's layout params from the XML are not applied.
        View view = View.inflate(context, R.layout.search_other_item, null);
        ViewHolder viewHolder = new ViewHolder(view, this);
        // The annotated fields below stay null until this bind runs, so loadDataToView depends on
        // it.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    class ViewHolder extends BaseViewHolder<Idol> {

        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View convertView, BaseAbsListAdapter absListAdapter) {
            super(convertView, absListAdapter);
        }

        @Override
        public void loadDataToView(int position, Idol idol) {
            tvName.setText(idol.getName());
            CommonUtil.setFans(tvTime,idol.getCount());

            CommonImageLoader.getInstance().displayImageCircle(idol.getPicUrl(), ivHead);

            // The base call stores the Idol as the holder's data after the views are filled.
            super.loadDataToView(position, idol);
        }
    }
}
