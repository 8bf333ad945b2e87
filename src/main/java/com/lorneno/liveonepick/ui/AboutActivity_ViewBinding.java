/*
 * Connects an AboutActivity to its layout. The constructor looks up each view by id, stores the
 * three TextViews in the activity's fields, and puts a DebouncingOnClickListener on four views
 * that forwards to onViewClicked. It keeps references to the clickable views so unbind can detach
 * their listeners later. unbind must run at most once; a second call throws because target is
 * already null.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvUserView;

  private View tvPriView;

  private View tvCbView;

  private View tvYyzzView;

  /**
   * Uses the activity window's decor view as the search root, so every id must exist somewhere in
   * the content the activity has already set.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw when the id is missing, and the quoted description
    // names the field or method in the error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pri, "field 'tvPri' and method 'onViewClicked'");
    target.tvPri = Utils.castView(view, R.id.tv_pri, "field 'tvPri'", TextView.class);
    tvPriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_cb and tv_yyzz only get a listener, matching the activity, which declares no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_cb, "method 'onViewClicked'");
    tvCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yyzz, "method 'onViewClicked'");
    tvYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUser = null;
    target.tvPri = null;

    // Detaching the listeners releases the anonymous classes that hold the final target reference.
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvPriView.setOnClickListener(null);
    tvPriView = null;
    tvCbView.setOnClickListener(null);
    tvCbView = null;
    tvYyzzView.setOnClickListener(null);
    tvYyzzView = null;
  }
}
