/*
 * Butterknife binding for the settings screen. It assigns eight view fields and attaches
 * debouncing click listeners to eight views, each of which calls onViewClicked with the clicked
 * view. Views that are both a field and a click target are found once with findRequiredView and
 * then cast into the field. Views that are only click targets are kept just in this class. Each
 * clickable view is held in a private field so unbind can detach its listener after nulling the
 * activity's fields. A second unbind throws IllegalStateException.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These references belong to the binding, not the activity, because tv_info_manage,
   * tv_login_out, tv_about, ll_cache and ll_version have no activity field to reach them through.
   */
  private View viewChangeInfo;
  private View viewAddressManage;
  private View viewSafe;
  private View viewInfoManage;
  private View viewLoginOut;
  private View viewAbout;
  private View viewCache;
  private View viewVersion;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root so every id in the settings layout can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", LinearLayout.class);
    // The description string names both the field and the method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_change_info, "field 'tvChangeInfo' and method 'onViewClicked'");
    target.tvChangeInfo = Utils.castView(view, R.id.tv_change_info, "field 'tvChangeInfo'", TextView.class);
    viewChangeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_manage, "field 'tvAddressManage' and method 'onViewClicked'");
    target.tvAddressManage = Utils.castView(view, R.id.tv_address_manage, "field 'tvAddressManage'", TextView.class);
    viewAddressManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tvSafe' and method 'onViewClicked'");
    target.tvSafe = Utils.castView(view, R.id.tv_safe, "field 'tvSafe'", TextView.class);
    viewSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four are display-only fields; none of them gets a click listener.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // Click-only view: it is required to exist, but nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_info_manage, "method 'onViewClicked'");
    viewInfoManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling the target first makes this method usable once; the next call throws here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopBar = null;
    target.tvChangeInfo = null;
    target.tvAddressManage = null;
    target.tvSafe = null;
    target.tvCache = null;
    target.tvVersion = null;
    target.tvVersionName = null;
    target.tvCacheSize = null;

    // Each listener is set to null so no view keeps the activity reachable through its debouncing
    // listener.
    viewChangeInfo.setOnClickListener(null);
    viewChangeInfo = null;
    viewAddressManage.setOnClickListener(null);
    viewAddressManage = null;
    viewSafe.setOnClickListener(null);
    viewSafe = null;
    viewInfoManage.setOnClickListener(null);
    viewInfoManage = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
  }
}
