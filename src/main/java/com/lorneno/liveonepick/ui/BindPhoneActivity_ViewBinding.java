/*
 * Assigns BindPhoneActivity's three view fields from the given root, or from the decor view, and
 * routes debounced clicks on tv_nex to onViewClicked(), which starts the code request. unbind()
 * nulls those fields and removes the listener, and calling it twice throws.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Same view as target.tvNex, kept so unbind() can detach the listener after the activity's field
   * is cleared.
   */
  private View nextView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.tvPhoneType = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // One lookup serves both the tvNex field and the click listener; castView only checks the
    // view's type.
    View view = Utils.findRequiredView(source, R.id.tv_nex, "field 'tvNex' and method 'onViewClicked'");
    target.tvNex = Utils.castView(view, R.id.tv_nex, "field 'tvNex'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneType = null;
    target.etNum = null;
    target.tvNex = null;

    // The listener captures target, so clearing it drops the view's last hold on the activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
