/*
 * Binds the position badge and head image of a RankHomeAdapter.Holder to their views and clears
 * them on unbind; lookups throw when an id is missing or of the wrong type.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class RankHomeAdapter$Holder_ViewBinding implements Unbinder {
  private RankHomeAdapter.Holder target;

  public RankHomeAdapter$Holder_ViewBinding(RankHomeAdapter.Holder target, View source) {
    this.target = target;

    target.ivPos = Utils.findRequiredViewAsType(source, R.id.iv_pos, "field 'ivPos'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    RankHomeAdapter.Holder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPos = null;
    target.ivHead = null;
  }
}
