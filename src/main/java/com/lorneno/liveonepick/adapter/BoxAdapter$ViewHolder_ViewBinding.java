/*
 * Wires each view field of a BoxAdapter.ViewHolder to its widget inside one box list row, and
 * later releases them. The constructor looks up every id under the source row view and stores the
 * result on the holder. unbind nulls the same fifteen fields and can run only once per binder.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class BoxAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the bindings as cleared.
   */
  private BoxAdapter.ViewHolder target;

  public BoxAdapter$ViewHolder_ViewBinding(BoxAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches below source by resource id and throws if the view is missing or has
    // another type, quoting the field name in its message. A layout that drops one of these ids
    // therefore fails at bind time.
    target.ivIdolHead = Utils.findRequiredViewAsType(source, R.id.iv_idol_head, "field 'ivIdolHead'", ImageView.class);
    target.tvIdolName = Utils.findRequiredViewAsType(source, R.id.tv_idol_name, "field 'tvIdolName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // divD is only needed as a plain View, so only its presence is checked, not its type.
    target.divD = Utils.findRequiredView(source, R.id.div_d, "field 'divD'");
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoxAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so this binder stops referencing the holder.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivIdolHead = null;
    target.tvIdolName = null;
    target.llMain = null;
    target.divD = null;
    target.llTop = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvType = null;
    target.tvCount = null;
    target.llInfo = null;
    target.tvDelete = null;
    target.tvPay = null;
    target.tvTimeEnd = null;
    target.llBtn = null;
    target.llBottom = null;
  }
}
