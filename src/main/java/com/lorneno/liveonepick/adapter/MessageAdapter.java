/*
 * Lists message entries, showing each one's content and update time in a notify_item row.
 * onCreateViewHolder inflates the row, builds a ViewHolder tied to this adapter and binds its
 * views. loadDataToView then fills the text fields before passing the row to the base holder.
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
import com.lorneno.liveonepick.entity.Message;

public class MessageAdapter extends BaseAbsListAdapter<Message.ResultObjectBean.ListBean, MessageAdapter.ViewHolder> {
    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        View view = View.inflate(context, R.layout.notify_item, null);
        ViewHolder viewHolder = new ViewHolder(view, this);
        // Bound here after construction, since the ViewHolder constructor does not bind its own
        // views.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }


    class ViewHolder extends BaseViewHolder<Message.ResultObjectBean.ListBean> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_unread)
        ImageView ivUnread;

        public ViewHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);

        }

        @Override
        public void loadDataToView(int position, Message.ResultObjectBean.ListBean data) {

            tvName.setText(data.getContent());
            // The update time is shown as received, with no parsing or formatting.
            tvTime.setText(data.getUpdateTime());

            // Called after the text fields are set, so the base holder's handling runs on a filled
            // row.
            super.loadDataToView(position, data);

        }
    }
}
