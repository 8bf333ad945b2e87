/*
 * Binds PathActivity's listView to the list_view view under a root view, and unbind clears that
 * field again. The one-argument constructor uses the activity window's decor view as the root.
 * findRequiredViewAsType throws if the view is missing or is not a ListView.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class PathActivity_ViewBinding implements Unbinder {
  private PathActivity target;

  public PathActivity_ViewBinding(PathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PathActivity_ViewBinding(PathActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    PathActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
