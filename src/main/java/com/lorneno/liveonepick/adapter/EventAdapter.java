/*
 * Lists events, showing each event's name and cover image. Rows come from event_item, inflated
 * with the base adapter's context, and the ViewHolder is bound by ButterKnife before it is
 * returned. Its loadDataToView reads the event name and cover image URL from
 * Event.DataBean.ListBean, then passes on to the base holder.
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
import com.lorneno.liveonepick.entity.Event;

public class EventAdapter extends BaseAbsListAdapter<Event.DataBean.ListBean, EventAdapter.ViewHolder> {

    public EventAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        View v = View.inflate(context, R.layout.event_item, null);
        ViewHolder vh = new ViewHolder(v, this);
        ButterKnife.bind(vh, v);
        return vh;
    }

    class ViewHolder extends BaseViewHolder<Event.DataBean.ListBean> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public ViewHolder(View v, BaseAbsListAdapter adapter) {
            super(v, adapter);
        }

        @Override
        public void loadDataToView(int pos, Event.DataBean.ListBean data) {
            tvName.setText(data.getEventName());

            // Loads the cover URL through the shared image loader's plain displayImage, unlike the
            // circle calls in the Idol lists.
            CommonImageLoader.getInstance().displayImage(data.getEventImgCover(), ivIcon);

            super.loadDataToView(pos, data);
        }
    }
}
