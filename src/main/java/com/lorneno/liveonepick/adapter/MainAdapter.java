/*
 * Renders the product feed. Each Product gets its picture, a circular fan-club image, the club
 * name and the product name, then a price line, a sales line and a start-date label. The price and
 * sales text depend on the SKU count, with separate paths for none, exactly one and several. Start
 * dates are compared with cur, taken once when the adapter is built, so the week label does not
 * advance while the adapter lives.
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
import com.lorneno.liveonepick.entity.Product;
import com.lorneno.liveonepick.view.TTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainAdapter extends BaseRecycleViewAdapter<Product, MainAdapter.Holder>
{
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    Calendar cur = Calendar.getInstance();
    private Context ctx;
    public MainAdapter(Context ctx)
    {
        super();
        this.ctx = ctx;
        cur.setTimeInMillis(System.currentTimeMillis());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new Holder(View.inflate(ctx, R.layout.main_item, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        Product p = getDatas().get(position);
        CommonImageLoader.getInstance().displayImage(p.getImage(), holder.ivPic);
        CommonImageLoader.getInstance().displayImageCircle(p.getFanClubImg(), holder.ivHead);
        holder.tvName.setText(p.getFanClubName());
        holder.tvInfo.setText(p.getName());

        // A null or empty SKU list and a list of two or more both enter here; exactly one SKU
        // takes the final else branch.
        if (p.getSkus() == null || p.getSkus().size() != 1){
            double lowPrice, highPrice;
            List<Product.SkusBean> skus;
            int stock = 0,sale = 0;
            if (p.getSkus() != null && p.getSkus().size() > 1){
                skus = p.getSkus();
                // Both bounds start at the first price, so the loop only widens them. For example,
                // prices 10, 25 and 10 give low 10.0 and high 25.0, shown as ¥10.0~¥25.0 because a
                // double prints with a decimal.
                lowPrice = highPrice = CommonUtil.parseDouble(skus.get(0).getPrice());
                for(int i=0; i< skus.size(); i++){
                    double price = CommonUtil.parseDouble(skus.get(i).getPrice());
                    double saleNum = CommonUtil.parseDouble(skus.get(i).getSalesNum());
                    double stockNum = CommonUtil.parseDouble(skus.get(i).getStockNum());
                    // Compound assignment casts each double sum back to int, so stock and sale are
                    // whole totals; stock numbers 3 and 4 give 7.
                    stock += stockNum;
                    sale += saleNum;
                    if (price > highPrice)
                        highPrice = price;
                    if (price < lowPrice)
                        lowPrice = price;
                }

                // Equal bounds, as when every SKU has the same price, show one price instead of a
                // range.
                if (highPrice == lowPrice)
                    holder.tvAmount.setText("¥" + lowPrice);
                else
                    holder.tvAmount.setText("¥" + lowPrice + "~" + "¥" + highPrice);

                holder.tvAmountOld.setVisibility(View.GONE);
                // An ended sale (isTimeOk true) takes priority over the other states. Otherwise,
                // open sales show sold out when total sales equal total stock and the total sold
                // when they differ; closed sales show a locked count.
                if (CommonUtil.isTimeOk(p))
                    holder.tvSaleCount.setText("售卖结束");
                else if (p.isOpenSalesFlag())
                    holder.tvSaleCount.setText(sale == stock ? "售罄"
                            : "已售" + sale + "件");
                else {
                    try {
                        holder.tvSaleCount.setText("已售🔒");
                    }catch (Throwable ignored){
                    }
                }
            }else {
                // With no SKUs, the product's own price and old price are used, and the old price
                // shows only when isEqual finds them different. Sales read zero or locked because
                // there are no SKU counts.
                holder.tvAmountOld.setVisibility(CommonUtil.isEqual(p.getPrice(),p.getOtPrice()) ? View.GONE : View.VISIBLE);
                holder.tvAmount.setText("¥"+p.getPrice());
                holder.tvAmountOld.setText("¥"+p.getOtPrice());
                try {
                    if (CommonUtil.isTimeOk(p))
                        holder.tvSaleCount.setText("售卖结束");
                    else
                        holder.tvSaleCount.setText(p.isOpenSalesFlag() ? "已售0件" : "已售🔒");
                }catch (Throwable ignored){
                }
            }
        }else {
            // With exactly one SKU, its price, old price and counts are used in place of the
            // product's. Sold out is decided by isEqual on its raw sales and stock values.
            holder.tvAmountOld.setVisibility(CommonUtil.isEqual(p.getSkus().get(0).getPrice(),p.getSkus().get(0).getOtPrice()) ? View.GONE : View.VISIBLE);
            holder.tvAmount.setText("¥"+p.getSkus().get(0).getPrice());
            holder.tvAmountOld.setText("¥"+p.getSkus().get(0).getOtPrice());
            if (CommonUtil.isTimeOk(p))
                holder.tvSaleCount.setText("售卖结束");
            else if (p.isOpenSalesFlag())
                holder.tvSaleCount.setText(CommonUtil.isEqual(p.getSkus().get(0).getSalesNum(),p.getSkus().get(0).getStockNum()) ? "售罄"
                        : "已售"+p.getSkus().get(0).getSalesNum()+"件");
            else {
                try {
                    holder.tvSaleCount.setText("已售🔒");
                }catch (Throwable ignored){
                }
            }
        }
        try {
            // If startTime fails to parse, tvTime is left empty.
            Date startDate = format.parse(p.getStartTime());
            Calendar startCal = Calendar.getInstance();
            // startCal supplies only WEEK_OF_YEAR. The 604,800,000 ms limit stops the same week
            // number in another year from matching.
            startCal.setTime(startDate);
            // "This week" needs a date within seven days of cur, which is fixed when the adapter is
            // created, and the same WEEK_OF_YEAR. Any other date shows as yyyy-MM-dd.
            if (Math.abs(startDate.getTime() - cur.getTimeInMillis()) < 7 * 24 * 3600 * 1000L && startCal.get(Calendar.WEEK_OF_YEAR) == cur.get(Calendar.WEEK_OF_YEAR))
                holder.tvTime.setText("本周");
            else
                holder.tvTime.setText(dayFormat.format(startDate));
        } catch (Exception e) {
            // A null start time also lands here. Clearing the text keeps a recycled row from
            // showing an earlier product's date.
            e.printStackTrace();
            holder.tvTime.setText("");
        }
    }

    static class Holder extends RecyclerView.ViewHolder
    {
        private Context ctx;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_info)
        TTextView tvInfo;
        @BindView(R.id.tv_amount)
        TTextView tvAmount;
        @BindView(R.id.tv_amount_old)
        TextView tvAmountOld;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TTextView tvName;
        @BindView(R.id.tv_time)
        TTextView tvTime;
        @BindView(R.id.tv_sale_count)
        TextView tvSaleCount;

        public Holder(View itemView)
        {
            super(itemView);
            // Binds all eight annotated views at once, so they are ready before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
