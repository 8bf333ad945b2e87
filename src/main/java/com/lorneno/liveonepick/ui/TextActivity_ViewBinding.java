/*
 * Binds TextActivity's web TextView from the source view, or from the window decor view via the
 * one-argument constructor. unbind clears it and throws if called a second time.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class TextActivity_ViewBinding implements Unbinder {
  private TextActivity target;

  public TextActivity_ViewBinding(TextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextActivity_ViewBinding(TextActivity target, View source) {
    this.target = target;

    // Throws if R.id.web is missing from the source or is not a TextView.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", TextView.class);
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
