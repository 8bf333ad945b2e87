/*
 * Shows shopping cart products grouped by fan club, with a checkbox for each item and one for each
 * whole group. Every row carries the group header (club image, name and group checkbox), but only
 * the first row of a run with the same fan club id shows it, so rows of one club must be adjacent.
 * Clicks change the select and selectAll flags on the list items themselves. The adapter then
 * redraws every row and calls BuyCarActivity.freshAmount.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseAbsListAdapter;
import com.lorneno.liveonepick.base.BaseViewHolder;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.entity.CarListResponse;
import com.lorneno.liveonepick.ui.BuyCarActivity;

import java.util.List;

public class CarListAdapter extends BaseAbsListAdapter<CarListResponse.ResultObjectBean.CartProductsBean, CarListAdapter.ViewHolder> {

    /**
     * Receives freshAmount after selection changes, and longClick on a long press.
     */
    BuyCarActivity act;

    public CarListAdapter(BuyCarActivity context) {
        super(context);
        act = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        // Inflated without a parent and bound before the holder is returned.
        View convertView = View.inflate(context, R.layout.car_list_item, null);
        ViewHolder holder = new ViewHolder(convertView, this);
        ButterKnife.bind(holder, convertView);
        return holder;
    }

    class ViewHolder extends BaseViewHolder<CarListResponse.ResultObjectBean.CartProductsBean> {
        @BindView(R.id.iv_idol_head)
        ImageView ivIdolHead;
        @BindView(R.id.tv_idol_name)
        TextView tvIdolName;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.div_d)
        View div;
        @BindView(R.id.iv_sel_m)
        ImageView selM;
        @BindView(R.id.iv_sel_i)
        ImageView selI;
        @BindView(R.id.rl_info)
        RelativeLayout rlInfo;
        @BindView(R.id.div_top)
        View topDiv;

        public ViewHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void loadDataToView(int position, CarListResponse.ResultObjectBean.CartProductsBean item) {

            tvName.setText(item.getProductName());
            tvAmount.setText("¥" + item.getPrice());
            tvCount.setText(item.getNum() + "件");
            tvType.setText(item.getSkuName());
            CommonImageLoader.getInstance().displayImage(item.getImage(), ivHead);

            // For position 0 the previous id is a placeholder; otherwise it is the fan club id of
            // the row above.
            String id = "";
            if (position != 0) {
                id = CarListAdapter.this.getDatas().get(position - 1).getFanClubId();
            }

            // A new fan club starts at this row, so the header shows. topDiv stays hidden on row 0
            // and appears above every later group.
            if (!id.equals(item.getFanClubId())) {
                topDiv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                llMain.setVisibility(View.VISIBLE);
                div.setVisibility(View.VISIBLE);
                CommonImageLoader.getInstance().displayImageCircleHead(item.getFanClubImg(), ivIdolHead);
                tvIdolName.setText(item.getFanClubName());
                boolean anySelected = false;
                // The group icon is checked if this row is selected; otherwise it is checked if
                // any later row of the same group is. For example, group rows with select 0, 0, 1
                // scan to the third row and show checked. The first row from another club ends the
                // scan.
                if (item.getSelect() == 1) {
                    selM.setImageResource(R.mipmap.xuanzhong);
                } else {
                    List<CarListResponse.ResultObjectBean.CartProductsBean> data = CarListAdapter.this.getDatas();
                    String groupId = data.get(position).getFanClubId();
                    for (int i = position; i < data.size(); i++) {
                        CarListResponse.ResultObjectBean.CartProductsBean product = data.get(i);
                        if (product.getFanClubId().equals(groupId) == false) {
                            break;
                        }
                        if (product.getSelect() == 1) {
                            anySelected=true;
                            break;
                        }
                    }
                    selM.setImageResource(anySelected ? R.mipmap.xuanzhong : R.mipmap.weixuanzhong);
                }
            } else {
                // Rows inside a group hide the header. Visibility is set in both branches because
                // holders are reused.
                topDiv.setVisibility(View.GONE);
                llMain.setVisibility(View.GONE);
                div.setVisibility(View.GONE);
            }

            // Set on every row, but it can only be clicked where llMain is visible, which is the
            // group's first row.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<CarListResponse.ResultObjectBean.CartProductsBean> data = CarListAdapter.this.getDatas();
                    String groupId = data.get(position).getFanClubId();
                    // Flips selectAll on this header row and copies the new value to select on
                    // each row of the group. For example, selectAll 0 becomes 1 and the club's
                    // rows are marked selected until a row with another fan club id ends the loop.
                    int selectAll = data.get(position).getSelectAll();
                    data.get(position).setSelectAll(selectAll == 0 ? 1 : 0);
                    for (int i = position; i < data.size(); i++) {
                        CarListResponse.ResultObjectBean.CartProductsBean product = data.get(i);
                        if (product.getFanClubId().equals(groupId) == false) {
                            break;
                        }
                        product.setSelect(data.get(position).getSelectAll());
                    }
                    // Redraws all rows, because the group icon and the other rows' checkboxes
                    // depend on these flags, then calls freshAmount.
                    CarListAdapter.this.notifyDataSetChanged();
                    act.freshAmount();
                }
            });

            rlInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles only this item. The header's selectAll is left alone, so the group
                    // icon follows the scan in loadDataToView instead.
                    item.setSelect(
                            item.getSelect() == 1 ?
                                    0 : 1
                    );

                    CarListAdapter.this.notifyDataSetChanged();
                    act.freshAmount();
                }
            });

            rlInfo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    act.longClick(item);
                    // Returning true consumes the long press, so no click on rlInfo follows it.
                    return true;
                }
            });

            // The item checkbox follows the item's own select flag, for every row, header or not.
            selI.setImageResource(
                    item.getSelect() == 1 ?
                            R.mipmap.xuanzhong : R.mipmap.weixuanzhong
            );
            super.loadDataToView(position, item);
        }
    }
}
