/*
 * Binds and releases the eleven view fields of a BoxRecordAdapter.ViewHolder for one open-record
 * row. The constructor resolves each id under the row view and assigns it to the holder. unbind
 * nulls the same fields and may run only once.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class BoxRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BoxRecordAdapter.ViewHolder target;

  public BoxRecordAdapter$ViewHolder_ViewBinding(BoxRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here and names the field from the quoted
    // text.
    target.ivIdolHead = Utils.findRequiredViewAsType(source, R.id.iv_idol_head, "field 'ivIdolHead'", ImageView.class);
    target.tvIdolName = Utils.findRequiredViewAsType(source, R.id.tv_idol_name, "field 'tvIdolName'", TextView.class);
    target.tvCountM = Utils.findRequiredViewAsType(source, R.id.tv_count_m, "field 'tvCountM'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // divD is fetched as a plain View, so it gets no type check.
    target.divD = Utils.findRequiredView(source, R.id.div_d, "field 'divD'");
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoxRecordAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the holder from referencing the row's views.
    target.ivIdolHead = null;
    target.tvIdolName = null;
    target.tvCountM = null;
    target.llMain = null;
    target.divD = null;
    target.llTop = null;
    target.ivHead = null;
    target.tvInfo = null;
    target.tvName = null;
    target.tvTime = null;
    target.llInfo = null;
  }
}
