/*
 * Wires an InputDailog's views to its fields and its click handler. The constructor looks up the
 * close icon, the edit text and the admin text under one root view and stores them in the target.
 * Taps on the close icon and on the admin text both go to the target's onViewClicked, which
 * receives the tapped view. unbind later reverses all of this, and it may run only once per
 * binding object.
 */
package com.lorneno.liveonepick.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class InputDailog_ViewBinding implements Unbinder {
  private InputDailog target;

  private View ivCloseClickView;

  private View tvAdminClickView;

  /**
   * Uses the dialog window's decor view as the lookup root, so the content view must already be
   * set when this runs.
   */
  public InputDailog_ViewBinding(InputDailog target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputDailog_ViewBinding(final InputDailog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so that unbind can detach this listener later.
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_admin, "field 'tvAdmin' and method 'onViewClicked'");
    target.tvAdmin = Utils.castView(view, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    tvAdminClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InputDailog target = this.target;
    // Because the first call clears target, a second unbind fails here instead of touching views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.et = null;
    target.tvAdmin = null;

    // Removing the listeners drops the anonymous listeners that still hold the dialog.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvAdminClickView.setOnClickListener(null);
    tvAdminClickView = null;
  }
}
