/*
 * A ButterKnife binder for BuyCarActivity. It finds the list, the select icon, the text views and
 * the bottom bar under the given root and stores them in the activity's fields. The select icon,
 * the "all" text, the action button and the delete icon each get a debounced click listener that
 * forwards the tapped view to onViewClicked, which switches on its id. The views that have
 * listeners are kept here so unbind can detach them. unbind nulls the activity's fields and can
 * run only once.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class BuyCarActivity_ViewBinding implements Unbinder {
  private BuyCarActivity target;

  private View viewIvSel;

  private View viewTvAll;

  private View viewTvBtn;

  private View viewIvDelete;

  /**
   * Binds against the window's decor view, so setContentView must have run first.
   */
  public BuyCarActivity_ViewBinding(BuyCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyCarActivity_ViewBinding(final BuyCarActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // One lookup serves both the typed field and the click listener; the view is kept so unbind
    // can remove the listener later.
    view = Utils.findRequiredView(source, R.id.iv_sel, "field 'ivSel' and method 'onViewClicked'");
    target.ivSel = Utils.castView(view, R.id.iv_sel, "field 'ivSel'", ImageView.class);
    viewIvSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAllName = Utils.findRequiredViewAsType(source, R.id.tv_all_name, "field 'tvAllName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", ConstraintLayout.class);
    // The delete icon has no field in the activity, only a click handler, so it is found but never
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyCarActivity target = this.target;
    // Guards against a second unbind; target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ivSel = null;
    target.tvAll = null;
    target.tvBtn = null;
    target.tvAmount = null;
    target.tvAllName = null;
    target.tvInfo = null;
    target.bottomBar = null;

    // Listeners are removed so the views no longer call into the finished activity.
    viewIvSel.setOnClickListener(null);
    viewIvSel = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
