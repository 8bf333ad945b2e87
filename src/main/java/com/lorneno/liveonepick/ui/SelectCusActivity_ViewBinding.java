/*
 * Butterknife binding for the customer picker. It assigns the cancel label and list fields and
 * routes cancel clicks to onViewClicked. The one-argument constructor uses the window's decor view
 * as the root. unbind nulls the fields, removes the click listener and may run only once.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class SelectCusActivity_ViewBinding implements Unbinder {
  private SelectCusActivity target;

  private View viewCancel;

  public SelectCusActivity_ViewBinding(SelectCusActivity target) {
    // The decor view contains the whole content tree, so every bound id can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCusActivity_ViewBinding(final SelectCusActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.tv_cancel, "field 'cancel'", TextView.class);
    // Kept so unbind can remove the listener later; target.cancel is nulled there first and could
    // not be used for that.
    viewCancel = view;
    // Butterknife's debouncing listener ignores further clicks until the first one has been
    // handled, so a double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_cus, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectCusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.listView = null;

    // Removing the listener drops the reference from the view back to the activity held by the
    // anonymous class.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
