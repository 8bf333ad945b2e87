/*
 * Connects FansHomeActivity's annotated fields to views found by id under a root view. It attaches
 * debounced click listeners to iv_head, tv_att and rl_shop, and each listener forwards to
 * onViewClicked. unbind reverses this: it nulls the fields and detaches the listeners.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class FansHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FansHomeActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivHeadView;

  private View tvAttView;

  private View rlShopView;

  public FansHomeActivity_ViewBinding(FansHomeActivity target) {
    // With no root given, the search starts from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FansHomeActivity_ViewBinding(final FansHomeActivity target, View source) {
    this.target = target;

    View view;
    // Fails if no view has this id. The message names the field and method so the missing binding
    // can be traced.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_att, "field 'tvAtt' and method 'onViewClicked'");
    target.tvAtt = Utils.castView(view, R.id.tv_att, "field 'tvAtt'", ImageView.class);
    tvAttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // rl_shop gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FansHomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.rcvContent = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvFansCount = null;
    target.ivIcon = null;
    target.tvAtt = null;
    target.tvShopName = null;

    // The listeners hold the target, so removing them stops the views from keeping the activity
    // reachable.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvAttView.setOnClickListener(null);
    tvAttView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
  }
}
