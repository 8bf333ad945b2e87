package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

/**
 * Binds MainAttFragment's views and routes tv_more to onViewClicked.
 */
public class MainAttFragment_ViewBinding implements Unbinder {
  private MainAttFragment target;

  private View tvMoreView;

  public MainAttFragment_ViewBinding(final MainAttFragment target, View source) {
    this.target = target;

    View view;
    target.rcyIdol = Utils.findRequiredViewAsType(source, R.id.rcy_idol, "field 'rcyIdol'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_idol, "field 'tvName'", TextView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    // tv_more has a click handler but no field, so it is kept only in tvMoreView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainAttFragment target = this.target;
    // unbind may run once; a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyIdol = null;
    target.tvName = null;
    target.rcvContent = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
