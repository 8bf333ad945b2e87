/*
 * Shows products in a RecyclerView using the main_item layout. Each row gets the product image,
 * the fan club name, the product name and a price text, while the layout's head image and time
 * views are hidden. The Holder binds its views through ButterKnife when it is created from the
 * kept Context. onBindViewHolder picks the price text from the product's SKU list.
 */
package com.lorneno.liveonepick.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import java.util.List;

    public class FansHomeAdapter extends BaseRecycleViewAdapter<Product, FansHomeAdapter.Holder> {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cur = Calendar.getInstance();
        private Context ctx;

        public FansHomeAdapter(Context ctx) {
            this.ctx = ctx;
            cur.setTimeInMillis(System.currentTimeMillis());
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(View.inflate(ctx, R.layout.main_item, null));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            super.onBindViewHolder(holder, position);
            Product data = getDatas().get(position);
            CommonImageLoader.getInstance().displayImage(data.getImage(), holder.ivPic);
            holder.tvName.setText(data.getFanClubName());
            holder.tvInfo.setText(data.getName());
            // The price text depends on the SKU count. Exactly one SKU shows its price string as
            // is, more than one shows the parsed range, and a null or empty list falls back to the
            // product's own price.
            if (data.getSkus() != null && data.getSkus().size() == 1) {
                holder.tvAmount.setText("¥" + data.getSkus().get(0).getPrice());
            } else if (data.getSkus() != null && data.getSkus().size() > 1) {
                List<Product.SkusBean> skuList = data.getSkus();

                // Both bounds are seeded from the first SKU; the loop revisits it, which leaves
                // them unchanged. If the prices parse as 30, 12 and 45, the loop ends with min
                // 12.0 and max 45.0.
                double max = CommonUtil.parseDouble( data.getSkus().get(0).getPrice());
                double min = max;
                for (int k = 0; k < skuList.size(); k++) {
                    double price = CommonUtil.parseDouble(skuList.get(k).getPrice());
                    if (price > max)
                        max = price;
                    if (price < min)
                        min = price;
                }
                if (max==min){
                    holder.tvAmount.setText("¥" + min);
                }else {
                    // Doubles concatenate in Java's default form, so that example shows
                    // ¥12.0~¥45.0. Equal prices such as 20 and 20 take the branch above and show
                    // ¥20.0.
                    holder.tvAmount.setText("¥" + min + "~¥" + max);
                }

            } else {
                holder.tvAmount.setText("¥" + data.getPrice());
            }
            // Both views are hidden on every bind, so recycled rows never show them in this list.
            holder.ivHead.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
        }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_info)
        TTextView tvInfo;
        @BindView(R.id.tv_amount)
        TTextView tvAmount;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TTextView tvName;
        @BindView(R.id.tv_time)
        TTextView tvTime;

        private Context ctx;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
