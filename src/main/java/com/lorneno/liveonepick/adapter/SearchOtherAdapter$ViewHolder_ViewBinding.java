/*
 * Looks up the four row views of a SearchOtherAdapter holder by id in the source view and writes
 * them into the holder's fields, then clears those fields on unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which throws with the quoted field name if the id is missing or
 * the view has another type.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class SearchOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchOtherAdapter.ViewHolder target;

  public SearchOtherAdapter$ViewHolder_ViewBinding(SearchOtherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchOtherAdapter.ViewHolder target = this.target;
    // The target field doubles as the bound flag: it is nulled before the view fields, so a second
    // unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
