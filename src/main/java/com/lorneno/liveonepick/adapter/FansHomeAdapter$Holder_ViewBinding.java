/*
 * Connects the six views of a FansHomeAdapter.Holder to their ids in a source view and releases
 * them on unbind. The six are a picture, a head image and four TTextView fields for info, amount,
 * name and time.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.view.TTextView;

public class FansHomeAdapter$Holder_ViewBinding implements Unbinder {
  private FansHomeAdapter.Holder target;

  public FansHomeAdapter$Holder_ViewBinding(FansHomeAdapter.Holder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The TTextView fields are looked up as TTextView, so the row must declare those ids with that
    // view class or binding throws.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TTextView.class);
  }

  @Override
  public void unbind() {
    FansHomeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.ivPic = null;
    target.tvInfo = null;
    target.tvAmount = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
