/*
 * Binds the views of the CompInfoActivity screen to that activity's fields and routes clicks from
 * five of them to its single onViewClicked handler. A constructor looks up each view by resource
 * id under a root view, casts it to the field's type and stores it on the activity. For each
 * clickable view it also keeps its own reference so unbind can detach the listener later. The
 * binder holds the activity until unbind, which must be called once to null every field and remove
 * every listener.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

/**
 * Unbinder for CompInfoActivity; one instance serves one activity instance, and unbind is its only
 * way back to the unbound state.
 */
public class CompInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, and that null is what makes a second unbind fail.
   */
  private CompInfoActivity target;

  /**
   * Each view... field below keeps a clickable view so unbind can clear its listener even after
   * the activity field pointing to the same view is nulled.
   */
  private View viewIvHead;

  private View viewTvGirl;

  private View viewTvBoy;

  private View viewLlBirthday;

  private View viewTvBtn;

  /**
   * Uses the window's decor view as the lookup root, so it only succeeds after the activity's
   * content view is set; before that every required lookup fails.
   */
  public CompInfoActivity_ViewBinding(CompInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompInfoActivity_ViewBinding(final CompInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an IllegalStateException whose message includes the given description,
    // so a layout without iv_head fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // Each listener captures the activity, and all five forward to the same onViewClicked, which
    // must tell views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are looked up and cast in one call and need no saved reference.
    target.ivHeadDefault = Utils.findRequiredViewAsType(source, R.id.iv_head_d, "field 'ivHeadDefault'", ImageView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tvGirl' and method 'onViewClicked'");
    target.tvGirl = Utils.castView(view, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    viewTvGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tvBoy' and method 'onViewClicked'");
    target.tvBoy = Utils.castView(view, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    viewTvBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
  }

  @Override
  public void unbind() {
    CompInfoActivity target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivHeadDefault = null;
    target.etNum = null;
    target.tvGirl = null;
    target.tvBoy = null;
    target.tvBirthday = null;
    target.ivEye = null;
    target.llBirthday = null;
    target.tvBtn = null;
    target.tvPhone = null;
    target.tvId = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so the
    // views no longer keep it alive.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvGirl.setOnClickListener(null);
    viewTvGirl = null;
    viewTvBoy.setOnClickListener(null);
    viewTvBoy = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
