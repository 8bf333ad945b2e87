/*
 * Connects a RegisterActivity to its layout. The constructor looks up thirteen views by id, casts
 * each one to its declared widget type and stores it in the activity's fields. Three of those
 * views also get a debounced click listener that forwards to the activity's single
 * onViewClicked(View). The clickable views are also kept here, so unbind can detach their
 * listeners after it has nulled every field. Each binding can be unbound once, and a second call
 * throws.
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
import com.lorneno.liveonepick.view.TTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are cleared.
   */
  private View viewLlCodes;

  private View viewIvEye;

  private View viewTvRegister;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With only an activity, the window's decor view is the root searched for every id, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TTextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", LinearLayout.class);
    target.tvPhoneType = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    // Clickable views are first found as plain Views and then cast, so the same instance serves as
    // both the typed field and the click source.
    view = Utils.findRequiredView(source, R.id.ll_codes, "field 'llCodes' and method 'onViewClicked'");
    target.llCodes = Utils.castView(view, R.id.ll_codes, "field 'llCodes'", RelativeLayout.class);
    viewLlCodes = view;
    // DebouncingOnClickListener drops further clicks, on this view or any other debounced view,
    // until the first click's re-enable post runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call this one handler, which has to tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of reaching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.rlTopBar = null;
    target.tvPhoneType = null;
    target.etNum = null;
    target.etCode = null;
    target.ivSend = null;
    target.tvSend = null;
    target.llCodes = null;
    target.etPwd = null;
    target.ivEye = null;
    target.tvRegister = null;

    // Removing the listeners drops their captured reference to the activity, so a view that
    // outlives the activity no longer keeps it reachable.
    viewLlCodes.setOnClickListener(null);
    viewLlCodes = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}
