/*
 * Binds act_att's views into IdolAttActivity's fields and wires click handling. The constructor
 * looks up each id in the source view, casts it to the field's type and stores it on the activity.
 * rl_about and iv_back get debouncing click listeners that forward to onViewClicked. unbind
 * reverses all of this and may run only once.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class IdolAttActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private IdolAttActivity target;

  /**
   * Views that have listeners are kept here so unbind can detach those listeners.
   */
  private View rlAboutClick;
  private View ivBackClick;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public IdolAttActivity_ViewBinding(IdolAttActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdolAttActivity_ViewBinding(final IdolAttActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.ivQueen = Utils.findRequiredViewAsType(source, R.id.iv_queen, "field 'ivQueen'", ImageView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // rl_about is both a field and a click target, so it is looked up once and then cast, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutClick = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // iv_back has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws because target is already null; fields are nulled so the activity no
   * longer holds its views, then both listeners are removed.
   */
  @Override
  public void unbind() {
    IdolAttActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivProfile = null;
    target.ivShare = null;
    target.rcvContent = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvFansCount = null;
    target.ivQueen = null;
    target.tvAbout = null;
    target.tvInfo = null;
    target.rlAbout = null;
    target.ivIcon = null;

    rlAboutClick.setOnClickListener(null);
    rlAboutClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
