/*
 * Binds and releases the thirteen view fields of a CarListAdapter.ViewHolder for one cart row.
 * Some field names differ from their ids: div comes from div_d, selM and selI come from iv_sel_m
 * and iv_sel_i, and topDiv comes from div_top. unbind nulls the same fields and runs only once.
 */
package com.lorneno.liveonepick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class CarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarListAdapter.ViewHolder target;

  public CarListAdapter$ViewHolder_ViewBinding(CarListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row or the view has another type.
    target.ivIdolHead = Utils.findRequiredViewAsType(source, R.id.iv_idol_head, "field 'ivIdolHead'", ImageView.class);
    target.tvIdolName = Utils.findRequiredViewAsType(source, R.id.tv_idol_name, "field 'tvIdolName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // div and topDiv are plain Views, so only their presence is checked.
    target.div = Utils.findRequiredView(source, R.id.div_d, "field 'div'");
    target.selM = Utils.findRequiredViewAsType(source, R.id.iv_sel_m, "field 'selM'", ImageView.class);
    target.selI = Utils.findRequiredViewAsType(source, R.id.iv_sel_i, "field 'selI'", ImageView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.topDiv = Utils.findRequiredView(source, R.id.div_top, "field 'topDiv'");
  }

  @Override
  public void unbind() {
    CarListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's hold on the row's views.
    target.ivIdolHead = null;
    target.tvIdolName = null;
    target.llMain = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.div = null;
    target.selM = null;
    target.selI = null;
    target.rlInfo = null;
    target.topDiv = null;
  }
}
