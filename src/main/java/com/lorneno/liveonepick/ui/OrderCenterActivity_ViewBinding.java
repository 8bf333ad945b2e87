/*
 * Binds OrderCenterActivity's three tab labels from a root view and sends clicks on each to its
 * onViewClicked through debouncing listeners. Each clicked view is kept in its own field so unbind
 * can detach the listeners after clearing the activity's fields. unbind may run only once: it
 * nulls the target, so a second call throws IllegalStateException.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  private View tvAllView;

  private View tvUnPayView;

  private View tvPayView;

  public OrderCenterActivity_ViewBinding(OrderCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCenterActivity_ViewBinding(final OrderCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, for the error raised when
    // the view is missing. The view is then cast to TextView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_pay, "field 'tvUnPay' and method 'onViewClicked'");
    target.tvUnPay = Utils.castView(view, R.id.tv_un_pay, "field 'tvUnPay'", TextView.class);
    tvUnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCenterActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvUnPay = null;
    target.tvPay = null;

    // The kept view references are used here because the activity's label fields were already
    // nulled above.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvUnPayView.setOnClickListener(null);
    tvUnPayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
