/*
 * Butterknife binding that assigns the fragment's grid and refresh layout fields from a given root
 * view, and clears them once on unbind.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;

public class SearchResultProductFragment_ViewBinding implements Unbinder {
  private SearchResultProductFragment target;

  public SearchResultProductFragment_ViewBinding(SearchResultProductFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not a
    // RecyclerView.
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultProductFragment target = this.target;
    // The target is nulled before the fields, so a second unbind call fails with this exception
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvContent = null;
    target.refresh = null;
  }
}
