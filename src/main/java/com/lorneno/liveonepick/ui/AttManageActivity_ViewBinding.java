/*
 * Binds AttManageActivity's list and refresh layout fields and routes debounced clicks on iv_right
 * to onViewClicked(). unbind() nulls those fields and detaches the listener, throwing
 * IllegalStateException if called a second time.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;

public class AttManageActivity_ViewBinding implements Unbinder {
  private AttManageActivity target;

  private View ivRightView;

  public AttManageActivity_ViewBinding(AttManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttManageActivity_ViewBinding(final AttManageActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // iv_right has no activity field, so the description names only the method and the view is
    // kept here solely for unbind().
    View view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttManageActivity target = this.target;
    // A null target means unbind() already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refresh = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
