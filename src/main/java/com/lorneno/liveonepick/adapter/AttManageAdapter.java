/*
 * Lists followed idols and lets the user unfollow one. Each row shows the name, the fan count and
 * a circular head image. Tapping the status text opens a confirm dialog whose confirm action sends
 * a delete request built from the idol id. On success the idol is removed from the adapter's data,
 * the remaining list is posted on EventBus as an IdolChange, and the list is redrawn.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseAbsListAdapter;
import com.lorneno.liveonepick.base.BaseViewHolder;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.IdolChange;
import com.lorneno.liveonepick.entity.IdolResponse;

import org.greenrobot.eventbus.EventBus;

public class AttManageAdapter extends BaseAbsListAdapter<Idol, AttManageAdapter.ViewHolder> {

    public AttManageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        // Inflated without a parent; the holder is tied to this adapter before its views are
        // bound.
        View view = View.inflate(context, R.layout.att_manage_item, null);
        ViewHolder holder = new ViewHolder(view, this);
        ButterKnife.bind(holder, view);
        return holder;
    }

    class ViewHolder extends BaseViewHolder<Idol> {

        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view, BaseAbsListAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void loadDataToView(int position, Idol data) {

            tvName.setText(data.getName());
            // tvTime receives the fan count, formatted by CommonUtil.setFans.
            CommonUtil.setFans(tvTime, data.getCount());
            CommonImageLoader.getInstance().displayImageCircle(data.getPicUrl(), ivHead);

            // A new listener is set on every bind, so a reused row always acts on the Idol it
            // currently shows.
            tvStatus.setOnClickListener(view -> CommonUtil.showTipDialog(AttManageAdapter.this.context,"再考虑一下", "不再关注", "确定不再关注这位偶像了吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The idol id is appended directly to the delete endpoint path and sent as a
                    // GET; only the success callback is handled here.
                    new HttpBuilder(ServerUris.STAR_DELETE + data.getId()).get(IdolResponse.class)
                            .subscribe(new BaseObserver<IdolResponse>() {
                                @Override
                                public void onSuccess(IdolResponse response) {
                                    // Removes this row's idol itself: an earlier unfollow may have moved it.
                                    AttManageAdapter.this.getDatas().remove(data);
                                    // Posted after the remove, so subscribers get the list without
                                    // the unfollowed idol.
                                    EventBus.getDefault().post(new IdolChange(AttManageAdapter.this.getDatas()));
                                    // The redraw comes last, after both the data and the event
                                    // reflect the removal.
                                    AttManageAdapter.this.notifyDataSetChanged();
                                }
                            });
                }
            }));
            // Delegates to the base holder only after the row's views and listener are set.
            super.loadDataToView(position, data);
        }

    }
}
