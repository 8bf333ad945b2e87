/*
 * Connects a SearchResultActivity to its layout. Three tab views are bound both as TextView fields
 * and as click sources, the search box is bound as an EditText field, and the top bar's right view
 * is bound only as a click source. Every click reaches the activity's onViewClicked(View) through
 * a debounced listener. unbind nulls the fields, detaches all four listeners, and throws if it is
 * called twice.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View viewTvAll;

  private View viewTvUnPay;

  private View viewTvPay;

  private View viewTvRight;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // The window's decor view is the root searched for every id, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // The same View instance becomes the typed field and the click source; the lookup throws if
    // the id is missing or the view type does not match.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_pay, "field 'tvUnPay' and method 'onViewClicked'");
    target.tvUnPay = Utils.castView(view, R.id.tv_un_pay, "field 'tvUnPay'", TextView.class);
    viewTvUnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText field is looked up under R.id.tv_search, so the layout must keep an EditText
    // with that id.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'etSearch'", EditText.class);
    // tv_right has no field on the activity, so keeping it in viewTvRight is the only way unbind
    // can reach its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Fails on a second unbind instead of reaching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvUnPay = null;
    target.tvPay = null;
    target.etSearch = null;

    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvUnPay.setOnClickListener(null);
    viewTvUnPay = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
