/*
 * Connects ChangePwdActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id, stores it in the activity's
 * field and attaches a debouncing click listener that calls the matching activity method. The
 * three clickable views are also kept here so unbind can remove their listeners.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View tvChangeView;
  private View ivEyeOView;
  private View ivEyeNView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the activity's whole view
   * tree.
   */
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout or has the wrong type, and the
    // quoted description names the field in that error.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'etPwdNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_o, "field 'ivEyeO' and method 'onViewClicked'");
    target.ivEyeO = Utils.castView(view, R.id.iv_eye_o, "field 'ivEyeO'", ImageView.class);
    ivEyeOView = view;
    // Both eye icons call the View-taking onViewClicked overload with the clicked view, which
    // tells the icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_n, "field 'ivEyeN' and method 'onViewClicked'");
    target.ivEyeN = Utils.castView(view, R.id.iv_eye_n, "field 'ivEyeN'", ImageView.class);
    ivEyeNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // unbind may run only once. target is cleared first, so a second call throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPwdNew = null;
    target.tvChange = null;
    target.ivEyeO = null;
    target.ivEyeN = null;

    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    ivEyeOView.setOnClickListener(null);
    ivEyeOView = null;
    ivEyeNView.setOnClickListener(null);
    ivEyeNView = null;
  }
}
