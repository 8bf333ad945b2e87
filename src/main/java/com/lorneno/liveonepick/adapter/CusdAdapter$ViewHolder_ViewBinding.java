/*
 * Binds the tv_name view of a CusdAdapter.ViewHolder from a source view and clears it again on
 * unbind. Unbinding a second time throws IllegalStateException because target is already null.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class CusdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CusdAdapter.ViewHolder target;

  public CusdAdapter$ViewHolder_ViewBinding(CusdAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description appears in the exception raised if tv_name is absent or is not
    // a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CusdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
