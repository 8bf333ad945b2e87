/*
 * Connects the nine view fields of a MainAdapter2.Holder to views found by id under a root view,
 * and clears them again. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * throws when the id is missing or its view is of another class. unbind nulls every field and the
 * stored holder.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.view.TTextView;

public class MainAdapter2$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private MainAdapter2.Holder target;

  public MainAdapter2$Holder_ViewBinding(MainAdapter2.Holder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TTextView.class);
    target.tvAmountOld = Utils.findRequiredViewAsType(source, R.id.tv_amount_old, "field 'tvAmountOld'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TTextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    // The field name differs from the id: tvLeft is bound to tv_sale_count_left.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_left, "field 'tvLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    MainAdapter2.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared just
    // once.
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
    target.tvLeft = null;
  }
}
