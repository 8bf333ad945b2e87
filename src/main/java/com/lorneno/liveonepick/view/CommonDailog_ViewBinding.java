/*
 * Binds CommonDailog's views to its fields and sends clicks on three views to its onViewClicked,
 * then undoes all of it in unbind. The constructor looks up each id under the source view, casts
 * the view and stores it on the target. It also keeps each clickable view here so its listener can
 * be removed later. unbind may run only once.
 */
package com.lorneno.liveonepick.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class CommonDailog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released, so a second unbind throws
   * "Bindings already cleared."
   */
  private CommonDailog target;

  private View ivCloseView;

  private View tvAdminView;

  private View tvAttView;

  public CommonDailog_ViewBinding(CommonDailog target) {
    // Without an explicit source, ids are searched under the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonDailog_ViewBinding(final CommonDailog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcyView = Utils.findRequiredViewAsType(source, R.id.rcyView, "field 'rcyView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_admin, "field 'tvAdmin' and method 'onViewClicked'");
    target.tvAdmin = Utils.castView(view, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    tvAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_att gets only a click handler and no target field, so unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.tv_att, "method 'onViewClicked'");
    tvAttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDailog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rcyView = null;
    target.tvAdmin = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAdminView.setOnClickListener(null);
    tvAdminView = null;
    tvAttView.setOnClickListener(null);
    tvAttView = null;
  }
}
