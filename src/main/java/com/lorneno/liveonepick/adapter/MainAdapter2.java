/*
 * Binds Product entries from getDatas() into two-column cards showing a picture, fan-club avatar
 * and name, product name, a price or price range, a sales count, a status tag and a start date.
 * onBindViewHolder sizes the picture from its URL query, and sizePicture caches that size on the
 * Product. It then picks one of three branches by SKU count to fill prices and sales, and the tag
 * comes from the sold-out helpers or the sale-ended text. Last, it formats the start time against
 * the cur calendar. The two formatters and cur are adapter fields shared by every bind, and cur is
 * set only in the constructor.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.lorneno.liveonepick.util.DisplayUtil;
import com.lorneno.liveonepick.view.TTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainAdapter2 extends BaseRecycleViewAdapter<Product, MainAdapter2.Holder> {


    /**
     * Half the screen width less 48 px, so for example a 1080 px screen gives (1080 - 48) / 2 =
     * 516 px per card.
     */
    private final int itemWidth;
    private Context ctx;
    /**
     * Parses each product's startTime, while dayFormat renders dates outside the current week;
     * both are reused on every bind.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The reference moment for "this week", fixed when the adapter is built and not advanced on
     * later binds.
     */
    Calendar cur = Calendar.getInstance();


    public MainAdapter2(Context ctx) {
        this.ctx = ctx;
        cur.setTimeInMillis(System.currentTimeMillis());
        int screenW = DisplayUtil.getScreenW(ctx);
        //item 间隔
        itemWidth = (screenW - 48) / 2;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's own layout_ attributes are not applied to the
        // inflated item.
        return new Holder(View.inflate(ctx, R.layout.main_item2, null));
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, which goes through
     * MainAdapter2$Holder_ViewBinding.
     */
    static class Holder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.tv_sale_count_left)

        TextView tvLeft;

        public Holder(View itemView) {
            super(itemView);
            // Throws if main_item2 lacks any of the nine bound ids.
            ButterKnife.bind(this, itemView);
        }


    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);


        Product bean = getDatas().get(position);
        String image = bean.getImage();

        // Only URLs carrying a query string are sized from it; all others fall back to full width
        // and 170 dp.
        if (!TextUtils.isEmpty(image) && image.contains("?")) {

            sizePicture(holder, bean, image);
        } else {
            // Back to the layout's size, which a recycled holder may have lost to another picture.
            ViewGroup.LayoutParams layoutParams = holder.ivPic.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = CommonUtil.dp2px(170);
            holder.ivPic.setLayoutParams(layoutParams);
        }

        CommonImageLoader.getInstance().displayImage(image, holder.ivPic);
        CommonImageLoader.getInstance().displayImageCircle(bean.getFanClubImg(), holder.ivHead);
        holder.tvName.setText(bean.getFanClubName());
        holder.tvInfo.setText(bean.getName());


        // With several SKUs the card shows the lowest to highest price and the sales and stock
        // summed over all SKUs, so there is no single old price.
        if (bean.getSkus() != null && bean.getSkus().size() > 1) {

            holder.tvAmountOld.setVisibility(View.GONE);
            List<Product.SkusBean> skus = bean.getSkus();

            // max and min start at the first SKU's price, so the loop compares against a real
            // value; prices 19.9, 29.9, 19.9 give "¥19.9~¥29.9", while equal prices give one
            // figure.
            double max = CommonUtil.parseDouble(bean.getSkus().get(0).getPrice());
            double min = max;
            int total = 0;
            int sale = 0;

            for (int i = 0; i < skus.size(); i++) {
                double price = CommonUtil.parseDouble(skus.get(i).getPrice());
                double saleNum = CommonUtil.parseDouble(skus.get(i).getSalesNum());
                double stockNum = CommonUtil.parseDouble(skus.get(i).getStockNum());
                // A compound assignment narrows each new sum back to int, dropping any fraction
                // the parsed double carries.
                total+= stockNum;
                sale += saleNum;
                if (price > max) {
                    max = price;
                }
                if (price < min) {
                    min = price;
                }
            }
            if (max == min) {
                holder.tvAmount.setText("¥" + min);
            } else {

                holder.tvAmount.setText("¥" + min + "~¥" + max);
            }


            // When CommonUtil.isTimeOk is true the tag reads "sale ended" and the sold-out check
            // is skipped.
            if (CommonUtil.isTimeOk(bean)) {
                holder.tvLeft.setVisibility(View.VISIBLE);
                holder.tvLeft.setText("售卖已结束");

                // isOpenSalesFlag decides whether the real count or a lock symbol follows "sold".
                if (bean.isOpenSalesFlag()) {
                    holder.tvSaleCount.setText("已售" + sale + "件");
                } else {
                    try {
                        holder.tvSaleCount.setText("已售🔒");
                    } catch (Throwable e) {
                    }
                }

            } else {
                if (bean.isOpenSalesFlag()) {
                    // Sold out here means the summed sales exactly equal the summed stock.
                    showTotalSoldOut(holder,sale,total);
                    holder.tvSaleCount.setText("已售" + sale + "件");
                } else {
                    try {
                        showTotalSoldOut(holder,sale,total);
                        holder.tvSaleCount.setText("已售🔒");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (bean.getSkus() != null && bean.getSkus().size() == 1) {


            // The old price shows only when it differs from the SKU's current price by
            // CommonUtil.isEqual.
            holder.tvAmountOld.setVisibility(CommonUtil.isEqual(bean.getSkus().get(0).getPrice(), bean.getSkus().get(0).getOtPrice()) ? View.GONE : View.VISIBLE);
            holder.tvAmount.setText("¥" + bean.getSkus().get(0).getPrice());
            holder.tvAmountOld.setText("¥" + bean.getSkus().get(0).getOtPrice());

            if (CommonUtil.isTimeOk(bean)) {
                holder.tvLeft.setVisibility(View.VISIBLE);
                holder.tvLeft.setText("售卖已结束");

                if (bean.isOpenSalesFlag()) {
                    holder.tvSaleCount.setText("已售" + bean.getSkus().get(0).getSalesNum() + "件");
                } else {
                    try {
                        holder.tvSaleCount.setText("已售🔒");
                    } catch (Throwable e) {
                    }
                }

            } else {
                if (bean.isOpenSalesFlag()) {
                    // Compares this single SKU's sales with its stock to decide the sold-out tag.
                    showSkuSoldOut(holder, bean);
                    holder.tvSaleCount.setText("已售" + bean.getSkus().get(0).getSalesNum() + "件");
                } else {
                    try {
                        showSkuSoldOut(holder, bean);
                        holder.tvSaleCount.setText("已售🔒");
                    } catch (Throwable e) {
                    }
                }
            }
        } else {
            // Null or empty SKU list: product-level prices are used and the sales count is always
            // shown as 0 or locked.
            holder.tvAmountOld.setVisibility(CommonUtil.isEqual(bean.getPrice(), bean.getOtPrice()) ? View.GONE : View.VISIBLE);

            holder.tvAmount.setText("¥" + bean.getPrice());
            holder.tvAmountOld.setText("¥" + bean.getOtPrice());

            try {
                if (CommonUtil.isTimeOk(bean)) {
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("售卖已结束");

                    if (bean.isOpenSalesFlag()) {
                        holder.tvSaleCount.setText("已售0件");
                    } else {
                        try {
                            holder.tvSaleCount.setText("已售🔒");
                        } catch (Throwable e) {
                        }
                    }


                } else {
                    // INVISIBLE rather than GONE keeps the tag's space so the card layout does not
                    // shift.
                    holder.tvLeft.setVisibility(View.INVISIBLE);
                    holder.tvSaleCount.setText(bean.isOpenSalesFlag() ? "已售0件" : "已售🔒");


                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        try {
            // A startTime not in "yyyy-MM-dd HH:mm:ss" form, or null, throws here and leaves
            // tvTime empty.
            Date startDate = format.parse(bean.getStartTime());
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            int startWeek = startCal.get(Calendar.WEEK_OF_YEAR);
            // Compared against cur, so the week is the one in force when the adapter was created.
            int curWeek = cur.get(Calendar.WEEK_OF_YEAR);
            // The week must match within seven days, since WEEK_OF_YEAR alone repeats every year
            // and a year's last days may fall in the next year's week 1.
            if (Math.abs(startDate.getTime() - cur.getTimeInMillis()) < 7 * 24 * 3600 * 1000L && startWeek == curWeek) {
                // Shows "this week" instead of a date.
                holder.tvTime.setText("本周");

            } else {

                // Outside the current week only the day part of the start time is shown, without
                // the clock time.
                holder.tvTime.setText(dayFormat.format(startDate));
            }

        } catch (Exception e) {
            e.printStackTrace();
            holder.tvTime.setText("");
        }


    }

    /**
     * Shows "sold out" only when sale equals stock exactly, so 5 of 5 shows the tag while 4 of 5
     * or 6 of 5 hides it, keeping its space.
     */
    private void showTotalSoldOut(Holder holder,int sale,int stock) {

        if (sale==stock) {
            holder.tvLeft.setText("已售罄");
            holder.tvLeft.setVisibility(View.VISIBLE);// 已售罄
        } else {
            holder.tvLeft.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * The single-SKU counterpart, comparing the raw sales and stock values of the first SKU
     * through CommonUtil.isEqual.
     */
    private void showSkuSoldOut(Holder holder, Product bean) {

        if (CommonUtil.isEqual(bean.getSkus().get(0).getSalesNum(), bean.getSkus().get(0).getStockNum())) {
            holder.tvLeft.setText("已售罄");
            holder.tvLeft.setVisibility(View.VISIBLE);// 已售罄
        } else {
            holder.tvLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sizes ivPic from "?w=..&h=.." in the URL, with the w pair first and the h pair second,
     * keeping the aspect ratio at width itemWidth.
     */
    private void sizePicture(Holder holder, Product bean, String image) {
        try {
            // A zero width means the size has not been worked out yet; once set, later binds of
            // the same Product skip the URL parsing.
            if (bean.getW() == 0) {
                // A query without both pairs throws here or below; the catch logs it and ivPic
                // keeps its current size.
                String query = image.split("[?]")[1];
                String[] split = query.split("&");
                String w = split[0];
                String h = split[1];
                w = w.replace("w=", "");
                h = h.replace("h=", "");

                // Parsed into floats so the later division keeps its fraction until the final int
                // cast.
                float width = CommonUtil.parseInt(w);
                float height = CommonUtil.parseInt(h);

                bean.setW(itemWidth);

                // Height scales with the width, e.g. w=800, h=1200, itemWidth=516 gives
                // 1200*516/800 = 774.
                bean.setH((int) ((height * itemWidth) / width));

            }

            // Applies the cached size, whether it was just computed or stored by an earlier bind.
            ViewGroup.LayoutParams layoutParams = holder.ivPic.getLayoutParams();

            layoutParams.width = bean.getW();
            layoutParams.height = bean.getH();
            holder.ivPic.setLayoutParams(layoutParams);


        } catch (Throwable e) {

            e.printStackTrace();
        }

    }
}
