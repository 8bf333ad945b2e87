/*
 * Connects each view field of an order-list row holder to the view with the matching id in the row
 * layout, and clears those references again. The constructor does every lookup at once through
 * ButterKnife's Utils, which throws if a required id is missing or has the wrong type. unbind
 * nulls every field and the stored target, so it can succeed only once for each binding.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class OrderCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It stays set until unbind, and null marks that the bindings were already
   * cleared.
   */
  private OrderCenterAdapter.ViewHolder target;

  /**
   * Each lookup searches the view hierarchy under source by id, and the quoted string names the
   * field in the error thrown when the view is absent.
   */
  public OrderCenterAdapter$ViewHolder_ViewBinding(OrderCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These assignments reach straight into the holder's fields, so those fields must stay
    // non-private. Typed lookups cast to the field's class, while divD, vDivFeeGoods and vDivFee
    // take a plain View with no cast.
    target.ivIdolHead = Utils.findRequiredViewAsType(source, R.id.iv_idol_head, "field 'ivIdolHead'", ImageView.class);
    target.tvIdolName = Utils.findRequiredViewAsType(source, R.id.tv_idol_name, "field 'tvIdolName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.divD = Utils.findRequiredView(source, R.id.div_d, "field 'divD'");
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
    target.vDivFeeGoods = Utils.findRequiredView(source, R.id.v_div_fee_goods, "field 'vDivFeeGoods'");
    target.tvFeeGoods = Utils.findRequiredViewAsType(source, R.id.tv_fee_goods, "field 'tvFeeGoods'", TextView.class);
    target.llFeeGoods = Utils.findRequiredViewAsType(source, R.id.ll_fee_goods, "field 'llFeeGoods'", LinearLayout.class);
    target.vDivFee = Utils.findRequiredView(source, R.id.v_div_fee, "field 'vDivFee'");
    target.tvAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_amount_all, "field 'tvAmountAll'", TextView.class);
    target.llAllM = Utils.findRequiredViewAsType(source, R.id.ll_all_m, "field 'llAllM'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a second
    // unbind call finds null and throws IllegalStateException instead of clearing twice.
    OrderCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference lets the row's views be released even if the holder object
    // itself lives on.
    target.ivIdolHead = null;
    target.tvIdolName = null;
    target.llMain = null;
    target.divD = null;
    target.llTop = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.llInfo = null;
    target.tvFee = null;
    target.llFee = null;
    target.vDivFeeGoods = null;
    target.tvFeeGoods = null;
    target.llFeeGoods = null;
    target.vDivFee = null;
    target.tvAmountAll = null;
    target.llAllM = null;
    target.tvStatus = null;
    target.tvDelete = null;
    target.tvPay = null;
    target.llBtn = null;
    target.llBottom = null;
  }
}
