/*
 * Binds MainHomeFragment's view fields to views found by id under the given root, and routes
 * clicks on rl_rec, rl_on_going, rl_ccl and tv_search to its onViewClicked. The constructor fills
 * every field and fails if a required view is missing or has the wrong type. unbind nulls those
 * fields, detaches the four click listeners and may run only once.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;
import com.youth.banner.Banner;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released, which is
   * how a second unbind is detected.
   */
  private MainHomeFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled; tv_search has no fragment field, so this holder is its only
   * reference.
   */
  private View rlRecView;

  private View rlOnGoingView;

  private View rlCclView;

  private View tvSearchView;

  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.ivPicAlph = Utils.findRequiredViewAsType(source, R.id.iv_pic_alph, "field 'ivPicAlph'", ImageView.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
    target.vRec = Utils.findRequiredView(source, R.id.v_rec, "field 'vRec'");
    // One lookup serves both the field and the click binding; castView then checks the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_rec, "field 'rlRec' and method 'onViewClicked'");
    target.rlRec = Utils.castView(view, R.id.rl_rec, "field 'rlRec'", RelativeLayout.class);
    rlRecView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; the rest reach onViewClicked, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOnGoing = Utils.findRequiredViewAsType(source, R.id.tv_on_going, "field 'tvOnGoing'", TextView.class);
    target.tvCcl = Utils.findRequiredViewAsType(source, R.id.tv_ccl, "field 'tvCcl'", TextView.class);
    target.vOnGoing = Utils.findRequiredView(source, R.id.v_on_going, "field 'vOnGoing'");
    target.vCcl = Utils.findRequiredView(source, R.id.v_ccl, "field 'vCcl'");
    view = Utils.findRequiredView(source, R.id.rl_on_going, "field 'rlOnGoing' and method 'onViewClicked'");
    target.rlOnGoing = Utils.castView(view, R.id.rl_on_going, "field 'rlOnGoing'", RelativeLayout.class);
    rlOnGoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ccl, "field 'rlCcl' and method 'onViewClicked'");
    target.rlCcl = Utils.castView(view, R.id.rl_ccl, "field 'rlCcl'", RelativeLayout.class);
    rlCclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind fail on the check above.
    this.target = null;

    target.banner = null;
    target.tvNotice = null;
    target.llNotice = null;
    target.ivPicAlph = null;
    target.tvRec = null;
    target.vRec = null;
    target.rlRec = null;
    target.tvOnGoing = null;
    target.tvCcl = null;
    target.vOnGoing = null;
    target.vCcl = null;
    target.rlOnGoing = null;
    target.rlCcl = null;
    target.rcvContent = null;
    target.refresh = null;

    rlRecView.setOnClickListener(null);
    rlRecView = null;
    rlOnGoingView.setOnClickListener(null);
    rlOnGoingView = null;
    rlCclView.setOnClickListener(null);
    rlCclView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
