/*
 * Connects the seven view fields of a PathAdapter.ViewHolder to their views in a d_s_info_item row
 * and nulls them on unbind; a missing id or wrong view type makes the constructor throw an
 * IllegalStateException naming the field.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class PathAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PathAdapter.ViewHolder target;

  public PathAdapter$ViewHolder_ViewBinding(PathAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field named info is bound to the cl_info container, the card PathAdapter shows only in
    // the first row.
    target.info = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'info'", ConstraintLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSCompany = Utils.findRequiredViewAsType(source, R.id.tv_s_company, "field 'tvSCompany'", TextView.class);
    target.tvSNum = Utils.findRequiredViewAsType(source, R.id.tv_s_num, "field 'tvSNum'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    PathAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here rather than silently
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.info = null;
    target.tvStatus = null;
    target.tvSCompany = null;
    target.tvSNum = null;
    target.tvCopy = null;
  }
}
