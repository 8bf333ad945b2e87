/*
 * Binds a SearchResultClubFragment's list view and refresh layout from the given source view, and
 * throws if either id is missing or has the wrong type. unbind nulls both fields and throws if
 * called twice.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;

public class SearchResultClubFragment_ViewBinding implements Unbinder {
  private SearchResultClubFragment target;

  public SearchResultClubFragment_ViewBinding(SearchResultClubFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultClubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refresh = null;
  }
}
