/*
 * Binds ProfileActivity's thirteen view fields to their layout views. Eight of them are clickable:
 * tv_back, iv_setting, rl_msg, iv_head, ll_car, ll_order, ll_service and ll_apply. Each of these
 * gets a debouncing listener that calls onViewClicked and is also kept in a private field. ivMsg,
 * ivUnread, tvName, tvCarCount and tvOrderCount are bound with no listener. unbind nulls all
 * thirteen fields on the activity, then removes the eight listeners through the saved views, and
 * it throws on a second call.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * One saved view per clickable id; unbind needs these because it has already cleared the
   * matching activity fields.
   */
  private View viewTvBack;

  private View viewIvSetting;

  private View viewRlMsg;

  private View viewLlService;

  private View viewIvHead;

  private View viewLlCar;

  private View viewLlOrder;

  private View viewLlApply;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The window's decor view is the search root, so the ids are found anywhere in the activity's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field and method, if the id is missing from the
    // layout; castView also throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    viewTvBack = view;
    // Debouncing keeps a quick double tap from running finish or startActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivMsg gets no listener; taps in the message area reach onViewClicked only through the rl_msg
    // listener below.
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    // Bound as a TextView, so the iv_unread view in the layout must be a TextView or castView
    // throws.
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    viewRlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvName, tvCarCount and tvOrderCount are display-only and are filled by the activity's
    // initData and setData.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCarCount = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'tvCarCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onViewClicked'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    viewLlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    viewLlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity may set ll_apply to INVISIBLE, and then this listener gets no clicks even
    // though it stays attached.
    view = Utils.findRequiredView(source, R.id.ll_apply, "field 'llApply' and method 'onViewClicked'");
    target.llApply = Utils.castView(view, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    viewLlApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind call throw instead of running
    // twice.
    this.target = null;

    // After these resets the activity's view fields are null, so code that runs after unbind must
    // not touch them.
    target.tvBack = null;
    target.ivSetting = null;
    target.ivMsg = null;
    target.ivUnread = null;
    target.rlMsg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCarCount = null;
    target.llCar = null;
    target.tvOrderCount = null;
    target.llOrder = null;
    target.llService = null;
    target.llApply = null;

    // Listeners are detached through the saved views, so the views no longer hold the anonymous
    // listeners and, through them, the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewLlCar.setOnClickListener(null);
    viewLlCar = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewLlApply.setOnClickListener(null);
    viewLlApply = null;
  }
}
