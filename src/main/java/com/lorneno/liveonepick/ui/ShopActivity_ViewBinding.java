/*
 * Butterknife binding that finds the store screen's four text views under the given root and
 * assigns them to the activity's fields. The one-argument constructor uses the window's decor view
 * as that root. unbind nulls the four fields and can run only once, because the target is cleared
 * first.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // Delegates to the two-argument constructor with the decor view, which holds the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view is not a TextView, so a layout missing
    // one of these ids fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValueAuth = Utils.findRequiredViewAsType(source, R.id.tv_value_auth, "field 'tvValueAuth'", TextView.class);
    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tvAuthName'", TextView.class);
    target.tvValueShow = Utils.findRequiredViewAsType(source, R.id.tv_value_show, "field 'tvValueShow'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValueAuth = null;
    target.tvAuthName = null;
    target.tvValueShow = null;
  }
}
