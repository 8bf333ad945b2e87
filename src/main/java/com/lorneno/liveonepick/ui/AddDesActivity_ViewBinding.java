package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

/**
 * Binds the et_des EditText of AddDesActivity inside the given root view.
 */
public class AddDesActivity_ViewBinding implements Unbinder {
  private AddDesActivity target;

  public AddDesActivity_ViewBinding(AddDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDesActivity_ViewBinding(AddDesActivity target, View source) {
    this.target = target;

    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
  }

  @Override
  public void unbind() {
    AddDesActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDes = null;
  }
}
