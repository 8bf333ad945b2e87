/*
 * A ButterKnife binder for BoxListActivity. It looks up the list view and the record row under the
 * given root view, and gives the row a debounced click listener that calls onViewClicked. unbind
 * clears the field and the listener, and it can run only once per binder.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class BoxListActivity_ViewBinding implements Unbinder {
  private BoxListActivity target;

  private View viewLlRecord;

  /**
   * Uses the window's decor view as the root, so the layout must already be set before binding.
   */
  public BoxListActivity_ViewBinding(BoxListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoxListActivity_ViewBinding(final BoxListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    viewLlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BoxListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    viewLlRecord.setOnClickListener(null);
    viewLlRecord = null;
  }
}
