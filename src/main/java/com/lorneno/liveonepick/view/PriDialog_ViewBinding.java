/*
 * Connects a PriDialog to its layout. The constructor looks up each required view and stores it in
 * the dialog's fields. It sends clicks on cancel and confirm to the dialog's single onViewClicked
 * and keeps those two views so their listeners can be removed later. unbind clears all of it and
 * may run only once.
 */
package com.lorneno.liveonepick.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

/**
 * Binds the views of a PriDialog and routes clicks on tv_cancel and tv_confirm to its
 * onViewClicked; unbind() reverses every step.
 */
public class PriDialog_ViewBinding implements Unbinder {
  private PriDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  /**
   * Searches from the dialog window's decor view, so the dialog's content view must be set before
   * this binding is made.
   */
  public PriDialog_ViewBinding(PriDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriDialog_ViewBinding(final PriDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in source, so a layout without
    // the view fails here instead of later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Both buttons call the same onViewClicked, which receives the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vDiv, tvTitle and tvContent only get fields; no listener is attached to them.
    target.vDiv = Utils.findRequiredView(source, R.id.v_div, "field 'vDiv'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PriDialog target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.vDiv = null;
    target.tvTitle = null;
    target.tvContent = null;

    // Removing the listeners drops the anonymous classes' reference to the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
