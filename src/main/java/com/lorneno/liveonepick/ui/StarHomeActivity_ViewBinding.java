/*
 * Butter Knife binding for StarHomeActivity. The constructor looks up each annotated view in the
 * source view and assigns it to the activity's fields, failing if a required view is missing or
 * has the wrong type. It also wires tv_rank_all and tv_idol to onViewClicked. unbind nulls every
 * field and detaches both click listeners, and it may run only once. The one-argument constructor
 * binds against the activity's window decor view.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.view.BarLine;

public class StarHomeActivity_ViewBinding implements Unbinder {
  private StarHomeActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been nulled.
   */
  private View tvRankAllView;

  private View tvIdolView;

  public StarHomeActivity_ViewBinding(StarHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StarHomeActivity_ViewBinding(final StarHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", BarLine.class);
    target.tvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tvRankName'", TextView.class);
    // The view is looked up once, then reused for the field cast, the stored reference and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_rank_all, "field 'tvRankAll' and method 'onViewClicked'");
    target.tvRankAll = Utils.castView(view, R.id.tv_rank_all, "field 'tvRankAll'", TextView.class);
    tvRankAllView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcyRank = Utils.findRequiredViewAsType(source, R.id.rcy_rank, "field 'rcyRank'", RecyclerView.class);
    target.dividerRank = Utils.findRequiredViewAsType(source, R.id.divider_rank, "field 'dividerRank'", BarLine.class);
    view = Utils.findRequiredView(source, R.id.tv_idol, "field 'tvIdol' and method 'onViewClicked'");
    target.tvIdol = Utils.castView(view, R.id.tv_idol, "field 'tvIdol'", TextView.class);
    tvIdolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvIdol = Utils.findRequiredViewAsType(source, R.id.lv_idol, "field 'lvIdol'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StarHomeActivity target = this.target;
    // A second unbind throws; target is nulled right after the check, so bindings are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvNickName = null;
    target.tvNick = null;
    target.tvCompanyName = null;
    target.tvCompany = null;
    target.tvWorksName = null;
    target.tvWorks = null;
    target.tvBrandName = null;
    target.tvBrand = null;
    target.divider = null;
    target.tvRankName = null;
    target.tvRankAll = null;
    target.rcyRank = null;
    target.dividerRank = null;
    target.tvIdol = null;
    target.lvIdol = null;
    target.refresh = null;

    // The listeners capture the activity, so removing them drops the binding's last hold on it.
    tvRankAllView.setOnClickListener(null);
    tvRankAllView = null;
    tvIdolView.setOnClickListener(null);
    tvIdolView = null;
  }
}
