/*
 * Binds the count text, picture and name views of an AttGroupAdapter.GroupHolder from a group row
 * view by resource id, and nulls them on unbind, per ButterKnife's Unbinder contract. Each lookup
 * throws if its id is missing or the view has another type. unbind works once and throws on any
 * later call.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class AttGroupAdapter$GroupHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind.
   */
  private AttGroupAdapter.GroupHolder target;

  public AttGroupAdapter$GroupHolder_ViewBinding(AttGroupAdapter.GroupHolder target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    AttGroupAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.ivPic = null;
    target.tvName = null;
  }
}
