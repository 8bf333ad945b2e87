/*
 * Connects the four views of a DetailRankAdapter.ViewHolder to ids in a source view: position,
 * head image, name and amount. It detaches them on unbind, and a second unbind throws because
 * target is already null.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class DetailRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailRankAdapter.ViewHolder target;

  public DetailRankAdapter$ViewHolder_ViewBinding(DetailRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description when the id is not
    // found or the view has another type. A layout missing any of the four ids therefore fails at
    // bind time rather than later.
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPos = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAmount = null;
  }
}
