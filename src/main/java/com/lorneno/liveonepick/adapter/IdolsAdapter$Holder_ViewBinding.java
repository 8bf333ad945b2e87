/*
 * Wires the head image, name and time views of an IdolsAdapter.Holder from its item view and drops
 * them on unbind. Each lookup is required, so a missing id or a wrong view type fails at bind
 * time. A second unbind throws because target is already null.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class IdolsAdapter$Holder_ViewBinding implements Unbinder {
  private IdolsAdapter.Holder target;

  public IdolsAdapter$Holder_ViewBinding(IdolsAdapter.Holder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    IdolsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
