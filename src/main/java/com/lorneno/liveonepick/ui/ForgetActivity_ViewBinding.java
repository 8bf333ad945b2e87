/*
 * Connects ForgetActivity's annotated fields to views found by id under a root view. It attaches
 * debounced click listeners to ll_codes, iv_eye and tv_register, and each listener forwards to
 * onViewClicked. unbind nulls every bound field and detaches those listeners, and refuses a second
 * call.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a later unbind can tell the bindings are already gone.
   */
  private ForgetActivity target;

  /**
   * Only the three clickable views are kept here, so unbind can remove their listeners.
   */
  private View llCodesView;

  private View ivEyeView;

  private View tvRegisterView;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Searches from the window's decor view, which needs the activity's content view to be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type, so a layout mismatch fails
    // at bind time.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_codes, "field 'llCodes' and method 'onViewClicked'");
    target.llCodes = Utils.castView(view, R.id.ll_codes, "field 'llCodes'", RelativeLayout.class);
    llCodesView = view;
    // Debouncing drops rapid repeat taps, which keeps a quick double tap from sending two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    // The reset button forwards to the same onViewClicked, which tells the three views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // Reading and clearing target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.etCode = null;
    target.ivSend = null;
    target.tvSend = null;
    target.llCodes = null;
    target.etPwd = null;
    target.ivEye = null;
    target.tvRegister = null;

    // Each kept view drops its listener, which holds the target, and then the reference to the
    // view is cleared.
    llCodesView.setOnClickListener(null);
    llCodesView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
