/*
 * Links PayDialog's eleven views to its fields. Taps on four of them, the close icon, both payment
 * rows and the pay button, go to the dialog's onViewClicked with the tapped view. The constructor
 * finds each view under one root and casts it where the field has a narrower type. It keeps the
 * four clickable views so that unbind can detach their listeners. unbind nulls all fields and
 * listeners, and it may run only once.
 */
package com.lorneno.liveonepick.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  /**
   * Each field ending in ClickView holds a view whose listener unbind must remove.
   */
  private View ivXClickView;

  private View llAliClickView;

  private View llWeixinClickView;

  private View tvBtnClickView;

  public PayDialog_ViewBinding(PayDialog target) {
    // The root is the decor view, and PayDialog binds in onCreate after setContentView, so the
    // views exist by then.
    this(target, target.getWindow().getDecorView());
  }

  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException naming the field when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'ivX' and method 'onViewClicked'");
    target.ivX = Utils.castView(view, R.id.iv_x, "field 'ivX'", ImageView.class);
    ivXClickView = view;
    // All four listeners call the same method, and PayDialog tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for fields that need no listener.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The divider fields are declared as plain View, so no cast is needed.
    target.vDividerAli = Utils.findRequiredView(source, R.id.v_divider_ali, "field 'vDividerAli'");
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.ivSelWx = Utils.findRequiredViewAsType(source, R.id.iv_sel_wx, "field 'ivSelWx'", ImageView.class);
    target.ivSelAli = Utils.findRequiredViewAsType(source, R.id.iv_sel_ali, "field 'ivSelAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vDividerWeixin = Utils.findRequiredView(source, R.id.v_divider_weixin, "field 'vDividerWeixin'");
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayDialog target = this.target;
    // The first call clears target, so a repeat call throws here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the dialog object lives on.
    target.ivX = null;
    target.tvAmount = null;
    target.tvAli = null;
    target.llAli = null;
    target.vDividerAli = null;
    target.tvWeixin = null;
    target.ivSelWx = null;
    target.ivSelAli = null;
    target.llWeixin = null;
    target.vDividerWeixin = null;
    target.tvBtn = null;

    // The listeners are removed so the views no longer hold the dialog through them.
    ivXClickView.setOnClickListener(null);
    ivXClickView = null;
    llAliClickView.setOnClickListener(null);
    llAliClickView = null;
    llWeixinClickView.setOnClickListener(null);
    llWeixinClickView = null;
    tvBtnClickView.setOnClickListener(null);
    tvBtnClickView = null;
  }
}
