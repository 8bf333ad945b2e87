/*
 * Binds the four views of an AttGroupAdapter.Holder (selection marker, picture, name and count)
 * from an item row by resource id, and nulls them on unbind. Unlike the group-row binding, this
 * one also requires iv_select in the layout, and a missing id throws at construction. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class AttGroupAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind.
   */
  private AttGroupAdapter.Holder target;

  public AttGroupAdapter$Holder_ViewBinding(AttGroupAdapter.Holder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AttGroupAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvCount = null;
  }
}
