/*
 * Binds the tv_name view of a GoodsCategoryAdapter.Holder and clears it again. The constructor
 * looks the view up in the item view and stores it in the holder's field. unbind nulls the field
 * and may run only once.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class GoodsCategoryAdapter$Holder_ViewBinding implements Unbinder {
  private GoodsCategoryAdapter.Holder target;

  public GoodsCategoryAdapter$Holder_ViewBinding(GoodsCategoryAdapter.Holder target,
      View source) {
    this.target = target;

    // Required lookup: binding throws if the item has no tv_name or it is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsCategoryAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
