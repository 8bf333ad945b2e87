/*
 * Fills each row of the blind-box list: the adapter inflates box_item, ButterKnife binds the
 * holder's views, and the holder copies one ResultObjectBean into them. Button clicks go back to
 * the owning BoxListActivity through doOpen and doPay, which receive the item and its position.
 * The deadline line for supplementing postage comes from two steps. parse turns the server time
 * string into epoch milliseconds, and format counts down the 15 days that follow it.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseAbsListAdapter;
import com.lorneno.liveonepick.base.BaseViewHolder;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.BoxList;
import com.lorneno.liveonepick.ui.BoxListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BoxAdapter extends BaseAbsListAdapter<BoxList.ResultObjectBean, BoxAdapter.ViewHolder> {

    /**
     * Activity that receives row button clicks; the same object is also passed to the base class
     * as the context.
     */
    private BoxListActivity act;

    public BoxAdapter(BoxListActivity context) {
        super(context);
        this.act = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        // Inflated with a null parent, so layout_* attributes on the root of box_item are not
        // applied.
        View convertView = View.inflate(context, R.layout.box_item, null);
        ViewHolder holder = new ViewHolder(convertView, this);
        // Binding must happen before the holder is returned, because loadDataToView writes to
        // these fields.
        ButterKnife.bind(holder, convertView);
        return holder;
    }

    class ViewHolder extends BaseViewHolder<BoxList.ResultObjectBean> {
        @BindView(R.id.iv_idol_head)
        ImageView ivIdolHead;
        @BindView(R.id.tv_idol_name)
        TextView tvIdolName;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.div_d)
        View divD;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_time_end)
        TextView tvTimeEnd;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;

        public ViewHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void loadDataToView(int position, BoxList.ResultObjectBean item) {

            // Every view is rewritten on each bind because a holder is reused for other rows.
            CommonImageLoader.getInstance().displayImageCircle(item.getFanClubPicUrl(), ivIdolHead);
            tvIdolName.setText(item.getFanClubName());
            tvName.setText(item.getProductName());
            tvType.setText(item.getWarmTips());
            // Shows the unopened count and the total bought, for example 2 unopened out of 5
            // bought.
            tvCount.setText("未开盒数量：" + item.getNoOpenNum() + "件    " + "购买总数：" + item.getNum() + "件");
            CommonImageLoader.getInstance().displayImage(item.getProductPicUrl(), ivHead);

            // Listeners are replaced on every bind so they capture this row's item and position,
            // not those of a row the holder showed before.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tvDelete calls the activity's doOpen for this row.
                    act.doOpen(item, position);
                }
            });

            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flags 1, 2, 3 and 5 only show a toast and stop: free shipping, sale not
                    // finished, unopened boxes remain, or postage already supplemented. Any other
                    // value, such as 4, goes on to doPay.
                    if (item.getPostageFlag() == 1) {
                        CommonUtil.showToast("商家包邮，无需支付运费");
                        return;
                    }
                    if (item.getPostageFlag() == 2) {
                        CommonUtil.showToast("售卖未结束，暂时不能支付运费");
                        return;
                    }
                    if (item.getPostageFlag() == 3) {
                        CommonUtil.showToast("存在未开启盲盒，请先开启盲盒");
                        return;
                    }
                    if (item.getPostageFlag() == 5) {
                        CommonUtil.showToast("已完成补邮");
                        return;
                    }
                    act.doPay(item, position);
                }
            });

            // If the string cannot be parsed, parse returns the current time. remaining in format
            // is then 15 days minus the milliseconds between the two clock reads. At exactly 15
            // days the raw string is shown; one millisecond less shows 14 days.
            String timeInfo = format(parse(item.getSupplementEndTime()), item.getSupplementEndTime());
            tvTimeEnd.setText("补邮截至日期:" + timeInfo);

            super.loadDataToView(position, item);
        }
    }


    /**
     * 将字符串时间转换为毫秒，解析失败时返回当前时间
     */
    public long parse(String date) {
// 注意：SimpleDateFormat构造函数的样式与date的样式必须相符
        try {
            Calendar calendar = Calendar.getInstance();
            // A new formatter is built on each call and reads the text in the device's default
            // time zone.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").parse(date);
            calendar.setTime(parsed);
            // The Calendar is set from the parsed Date, so the result equals that Date's epoch
            // milliseconds.
            return calendar.getTimeInMillis();
        } catch (Exception e) {
             e.printStackTrace();
            // Null or malformed input returns the current time; format turns that into roughly a
            // 15-day countdown.
            return System.currentTimeMillis();
        }
    }

    /**
     * 截止时间为给定时间之后15天，返回剩余时间描述；剩余超过15天时返回defaultTime
     */
    public static String format(long time, String defaultTime) {
        // The deadline is 15 days after the given time. For example, a time 10 days ago gives
        // remaining = 5 days, shown as "还有5天结束". 15*24*60*60*1000 is 1,296,000,000, which still
        // fits in an int.
        long remaining = time - System.currentTimeMillis()+15*24*60*60*1000;
        // remaining is the deadline minus now. A value of zero or less means the deadline has
        // passed.
        if (remaining <= 0) {
            return "已截止";
        } else if (remaining < 60 * 60 * 1000) {
            // Integer division truncates, so 59 minutes 59 seconds shows as 59.
            long m = remaining / 60 / 1000;
            return "还有" + m + "分钟结束";
        } else if (remaining < 24 * 60 * 60 * 1000) {
            // For example, 5,400,000 ms (90 minutes) gives 1 hour.
            long h = remaining / 60 / 60 / 1000;
            return "还有" + h + "小时结束";
        } else if (remaining < 15 * 24 * 60 * 60 * 1000) {
            // For example, 2.5 days gives 2. Fifteen days or more skips this branch.
            long d = remaining / 24 / 60 / 60 / 1000;
            return "还有" + d + "天结束";
        }
        // Reached when 15 days or more remain, which happens when the given time is now or later.
        // The caller's raw string is then returned unchanged.
        return defaultTime;
    }
}
