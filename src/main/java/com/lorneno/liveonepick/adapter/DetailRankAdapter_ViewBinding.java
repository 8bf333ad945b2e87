/*
 * Fills the tvPos, ivHead, tvName and tvAmount fields declared on DetailRankAdapter itself from a
 * source view, and clears them on unbind. These are the adapter's own fields, not the ones on its
 * ViewHolder, so the source must be a view that holds all four ids.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class DetailRankAdapter_ViewBinding implements Unbinder {
  private DetailRankAdapter target;

  public DetailRankAdapter_ViewBinding(DetailRankAdapter target, View source) {
    this.target = target;

    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailRankAdapter target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPos = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAmount = null;
  }
}
