/*
 * Binds OpenRecordActivity's list view from a root view and clears it on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class OpenRecordActivity_ViewBinding implements Unbinder {
  private OpenRecordActivity target;

  public OpenRecordActivity_ViewBinding(OpenRecordActivity target) {
    // Looks the list up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OpenRecordActivity_ViewBinding(OpenRecordActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    OpenRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
