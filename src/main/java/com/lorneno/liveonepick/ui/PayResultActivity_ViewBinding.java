/*
 * Connects PayResultActivity's three TextViews to their layout views and sends a click on any of
 * them to onViewClicked, where view.getId() picks the action. Each clickable view is also kept in
 * a private field of this class. unbind first nulls the activity's fields, then uses these copies
 * to remove the listeners, and it throws if it is called a second time.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Kept here because unbind nulls target.tvFinish before removing the listener, so this copy is
   * the only remaining handle.
   */
  private View viewTvFinish;

  private View viewTvOther;

  private View viewTvHome;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // The decor view is the root of the whole window, so every id is looked up in the full
    // activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_finish is absent, and castView throws if it is not a TextView;
    // the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not finish the
    // activity or launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    viewTvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    viewTvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;
    target.tvOther = null;
    target.tvHome = null;

    // Listeners are removed through the saved views, so the activity's detached views no longer
    // call back into it.
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewTvOther.setOnClickListener(null);
    viewTvOther = null;
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
  }
}
