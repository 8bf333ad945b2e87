/*
 * Connects the sixteen view fields of an OrderConfirmAdapter.ViewHolder to the views of its row.
 * The constructor looks up each id in the source view and stores the result in the holder, and
 * unbind later sets the same fields back to null. The binding holds the holder as its target until
 * unbind, which can succeed once only.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

/**
 * ButterKnife.bind(holder, v) finds this class by name, the holder's class name plus
 * "_ViewBinding", so renaming or moving the holder means this class must follow.
 */
public class OrderConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderConfirmAdapter.ViewHolder target;

  public OrderConfirmAdapter$ViewHolder_ViewBinding(OrderConfirmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivIdolHead = Utils.findRequiredViewAsType(source, R.id.iv_idol_head, "field 'ivIdolHead'", ImageView.class);
    target.tvIdolName = Utils.findRequiredViewAsType(source, R.id.tv_idol_name, "field 'tvIdolName'", TextView.class);
    target.llMainStyle = Utils.findRequiredViewAsType(source, R.id.ll_main_style, "field 'llMainStyle'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llAllM = Utils.findRequiredViewAsType(source, R.id.ll_all_m, "field 'llAllM'", LinearLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvFeeGoods = Utils.findRequiredViewAsType(source, R.id.tv_fee_goods, "field 'tvFeeGoods'", TextView.class);
    target.tvAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_amount_all, "field 'tvAmountAll'", TextView.class);
    target.rlExtraInfo = Utils.findRequiredViewAsType(source, R.id.rl_extra_info, "field 'rlExtraInfo'", RelativeLayout.class);
    target.tvExtraName1 = Utils.findRequiredViewAsType(source, R.id.tv_extra_name1, "field 'tvExtraName1'", TextView.class);
    // et_extra_name1 is looked up as a TextView to match the holder's field type, so any TextView
    // subclass in the layout passes.
    target.etExtraName1 = Utils.findRequiredViewAsType(source, R.id.et_extra_name1, "field 'etExtraName1'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the holder in reach for the lines below after the field is cleared.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.llMain = null;
    target.ivIdolHead = null;
    target.tvIdolName = null;
    target.llMainStyle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.llAllM = null;
    target.tvFee = null;
    target.tvFeeGoods = null;
    target.tvAmountAll = null;
    target.rlExtraInfo = null;
    target.tvExtraName1 = null;
    target.etExtraName1 = null;
  }
}
