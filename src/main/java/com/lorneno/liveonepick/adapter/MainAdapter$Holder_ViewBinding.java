/*
 * Fills the eight views of a MainAdapter.Holder from a product item view and clears them on
 * unbind. Several are TTextView, so the item layout must use that type at those ids or the
 * required lookup fails. unbind works once; after it, target is null and a further call throws.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.view.TTextView;

public class MainAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which sets it to null.
   */
  private MainAdapter.Holder target;

  public MainAdapter$Holder_ViewBinding(MainAdapter.Holder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TTextView.class);
    // The old price and sale count are plain TextView, matching the Holder's field types.
    target.tvAmountOld = Utils.findRequiredViewAsType(source, R.id.tv_amount_old, "field 'tvAmountOld'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TTextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MainAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvInfo = null;
    target.tvAmount = null;
    target.tvAmountOld = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvSaleCount = null;
  }
}
