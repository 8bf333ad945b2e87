/*
 * Connects CodeActivity's code field, send icon and next button to its layout. The send icon calls
 * onViewClicked and the next button calls onViewNextClicked, both through debouncing listeners.
 * unbind clears the activity's fields and both listeners.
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

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View ivSendView;
  private View tvNexView;

  /**
   * Searches from the window's decor view, which covers the whole activity layout.
   */
  public CodeActivity_ViewBinding(CodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    // etCode has no click handler, so it is only looked up and typed, not kept for unbinding.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nex, "field 'tvNex' and method 'onViewNextClicked'");
    target.tvNex = Utils.castView(view, R.id.tv_nex, "field 'tvNex'", TextView.class);
    tvNexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.ivSend = null;
    target.tvNex = null;

    ivSendView.setOnClickListener(null);
    ivSendView = null;
    tvNexView.setOnClickListener(null);
    tvNexView = null;
  }
}
