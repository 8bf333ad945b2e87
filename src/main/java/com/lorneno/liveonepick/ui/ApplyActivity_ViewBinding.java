/*
 * Connects an ApplyActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches debounced click listeners to
 * eight of those views, and each listener forwards to the activity's onViewClicked(View), which
 * tells the clicks apart by the view it receives. The binding keeps its own references to the
 * eight clickable views so unbind() can detach their listeners later. unbind() may run only once
 * after construction; a second call throws IllegalStateException.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class ApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats null here as its "already cleared"
   * flag.
   */
  private ApplyActivity target;

  /**
   * Kept only so unbind() can remove the listener after the activity's own field is nulled; the
   * seven View fields below play the same role for their clickable views.
   */
  private View applyView;

  private View countryView;

  private View codesView;

  private View relationView;

  private View desView;

  private View picAView;

  private View picBView;

  private View commitView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order; a missing id makes the Butterknife lookup throw partway, leaving
   * earlier fields assigned and earlier listeners attached.
   */
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
    // The description names both the field and the click method, so a lookup failure message
    // points at both uses of the view.
    View view = Utils.findRequiredView(source, R.id.ll_apply, "field 'llApply' and method 'onViewClicked'");
    // castView reuses the view already found and only checks its type, so a single lookup serves
    // both the field and the listener below.
    target.llApply = Utils.castView(view, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    applyView = view;
    // Butterknife's debouncing listener ignores repeat clicks that arrive before its re-enable
    // runs, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can branch on its id; all eight
        // listeners share this one entry point.
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNameMain = Utils.findRequiredViewAsType(source, R.id.et_name_main, "field 'etNameMain'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_country, "field 'llCountry' and method 'onViewClicked'");
    target.llCountry = Utils.castView(view, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_codes, "field 'llCodes' and method 'onViewClicked'");
    target.llCodes = Utils.castView(view, R.id.ll_codes, "field 'llCodes'", RelativeLayout.class);
    codesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRelationIdol = Utils.findRequiredViewAsType(source, R.id.tv_relation_idol, "field 'tvRelationIdol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_relation, "field 'llRelation' and method 'onViewClicked'");
    target.llRelation = Utils.castView(view, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etSina = Utils.findRequiredViewAsType(source, R.id.et_sina, "field 'etSina'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_des, "field 'llDes' and method 'onViewClicked'");
    target.llDes = Utils.castView(view, R.id.ll_des, "field 'llDes'", LinearLayout.class);
    desView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.tvPicA = Utils.findRequiredViewAsType(source, R.id.tv_pic_a, "field 'tvPicA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic_a, "field 'llPicA' and method 'onViewClicked'");
    target.llPicA = Utils.castView(view, R.id.ll_pic_a, "field 'llPicA'", LinearLayout.class);
    picAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPicB = Utils.findRequiredViewAsType(source, R.id.tv_pic_b, "field 'tvPicB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic_b, "field 'llPicB' and method 'onViewClicked'");
    target.llPicB = Utils.castView(view, R.id.ll_pic_b, "field 'llPicB'", LinearLayout.class);
    picBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so a repeat call fails fast while this
    // call still holds the activity to clear.
    ApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree; code that
    // touches them after unbind gets a NullPointerException rather than a stale view.
    target.tvApplyType = null;
    target.llApply = null;
    target.etName = null;
    target.etNameMain = null;
    target.etJob = null;
    target.llCountry = null;
    target.etPhone = null;
    target.etCode = null;
    target.ivSend = null;
    target.tvSend = null;
    target.llCodes = null;
    target.tvRelationIdol = null;
    target.llRelation = null;
    target.etWeixin = null;
    target.etQq = null;
    target.etSina = null;
    target.tvDes = null;
    target.llDes = null;
    target.etCard = null;
    target.tvPicA = null;
    target.llPicA = null;
    target.tvPicB = null;
    target.llPicB = null;
    target.tvCommit = null;

    // Each anonymous listener captures target, so removing the listeners breaks the chain from the
    // views back to the activity.
    applyView.setOnClickListener(null);
    applyView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    codesView.setOnClickListener(null);
    codesView = null;
    relationView.setOnClickListener(null);
    relationView = null;
    desView.setOnClickListener(null);
    desView = null;
    picAView.setOnClickListener(null);
    picAView = null;
    picBView.setOnClickListener(null);
    picBView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
