/*
 * Wires each view field of an OrderDetailAdapter.ViewHolder to its view in an inflated
 * order_detail_item row, and clears those fields again on unbind. The constructor looks up each id
 * under the given source view through ButterKnife's Utils, which throws an IllegalStateException
 * naming the field when an id is absent or the view has the wrong type. unbind works once per
 * binding: it nulls the stored holder first, so a second call throws.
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

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private OrderDetailAdapter.ViewHolder target;

  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups cast the found view to the field's widget class; the quoted string only labels
    // the field in the failure message.
    target.ivIdolHead = Utils.findRequiredViewAsType(source, R.id.iv_idol_head, "field 'ivIdolHead'", ImageView.class);
    target.tvIdolName = Utils.findRequiredViewAsType(source, R.id.tv_idol_name, "field 'tvIdolName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // Divider fields are declared as plain View, so the untyped lookup is used and no cast check
    // is made.
    target.divD = Utils.findRequiredView(source, R.id.div_d, "field 'divD'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
    target.vDivFeeGoods = Utils.findRequiredView(source, R.id.v_div_fee_goods, "field 'vDivFeeGoods'");
    target.tvFeeGoods = Utils.findRequiredViewAsType(source, R.id.tv_fee_goods, "field 'tvFeeGoods'", TextView.class);
    target.llFeeGoods = Utils.findRequiredViewAsType(source, R.id.ll_fee_goods, "field 'llFeeGoods'", LinearLayout.class);
    target.vDivFee = Utils.findRequiredView(source, R.id.v_div_fee, "field 'vDivFee'");
    target.tvAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_amount_all, "field 'tvAmountAll'", TextView.class);
    target.llAllM = Utils.findRequiredViewAsType(source, R.id.ll_all_m, "field 'llAllM'", LinearLayout.class);
    target.vDivFeeOther = Utils.findRequiredView(source, R.id.v_div_fee_other, "field 'vDivFeeOther'");
    target.tvExtraName = Utils.findRequiredViewAsType(source, R.id.tv_extra_name, "field 'tvExtraName'", TextView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
    target.tvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tv_extra_info, "field 'tvExtraInfo'", TextView.class);
    target.rlExtra = Utils.findRequiredViewAsType(source, R.id.rl_extra, "field 'rlExtra'", RelativeLayout.class);
    target.llMainStyle = Utils.findRequiredViewAsType(source, R.id.ll_main_style, "field 'llMainStyle'", LinearLayout.class);
    target.tvExtraName1 = Utils.findRequiredViewAsType(source, R.id.tv_extra_name1, "field 'tvExtraName1'", TextView.class);
    // Despite its prefix, etExtraName1 is bound as a TextView, matching the field's declared type;
    // OrderDetailAdapter only sets its text, hint and a click listener.
    target.etExtraName1 = Utils.findRequiredViewAsType(source, R.id.et_extra_name1, "field 'etExtraName1'", TextView.class);
    target.divExtra1 = Utils.findRequiredView(source, R.id.div_extra1, "field 'divExtra1'");
    target.rlExtraInfo = Utils.findRequiredViewAsType(source, R.id.rl_extra_info, "field 'rlExtraInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; the exception is the only signal a caller gets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the holder no longer references
    // the row's views.
    target.ivIdolHead = null;
    target.tvIdolName = null;
    target.llMain = null;
    target.divD = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.tvFee = null;
    target.llFee = null;
    target.vDivFeeGoods = null;
    target.tvFeeGoods = null;
    target.llFeeGoods = null;
    target.vDivFee = null;
    target.tvAmountAll = null;
    target.llAllM = null;
    target.vDivFeeOther = null;
    target.tvExtraName = null;
    target.tvExtra = null;
    target.tvExtraInfo = null;
    target.rlExtra = null;
    target.llMainStyle = null;
    target.tvExtraName1 = null;
    target.etExtraName1 = null;
    target.divExtra1 = null;
    target.rlExtraInfo = null;
  }
}
