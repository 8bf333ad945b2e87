/*
 * Looks up iv_pic and tv_name in a source view and assigns them to a DetailAttAdapter.Holder. On
 * unbind it nulls both fields, so the holder no longer refers to those views.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class DetailAttAdapter$Holder_ViewBinding implements Unbinder {
  private DetailAttAdapter.Holder target;

  public DetailAttAdapter$Holder_ViewBinding(DetailAttAdapter.Holder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailAttAdapter.Holder target = this.target;
    // Throws on a repeated unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
  }
}
