/*
 * Connects an OpenDailog's title, name, picture and att views to its fields. A tap on the att view
 * calls onViewClicked with no arguments. unbind nulls the fields and detaches that one listener,
 * and it may run once per binding.
 */
package com.lorneno.liveonepick.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class OpenDailog_ViewBinding implements Unbinder {
  private OpenDailog target;

  private View tvAttClickView;

  public OpenDailog_ViewBinding(OpenDailog target) {
    // The root is the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public OpenDailog_ViewBinding(final OpenDailog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or if the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_att, "field 'tvAtt' and method 'onViewClicked'");
    target.tvAtt = Utils.castView(view, R.id.tv_att, "field 'tvAtt'", TextView.class);
    tvAttClickView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OpenDailog target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.ivPic = null;
    target.tvAtt = null;

    tvAttClickView.setOnClickListener(null);
    tvAttClickView = null;
  }
}
