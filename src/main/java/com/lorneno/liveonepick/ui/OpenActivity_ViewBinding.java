/*
 * Binds an OpenActivity's header, profile and action views by looking each one up under a root
 * view and storing it in the activity's fields. Clicks on the open and see views both go to the
 * activity's onViewClicked through debouncing listeners. unbind reverses this: it clears every
 * bound field and detaches both listeners. Because it also drops the target, a second unbind call
 * throws.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.view.TTextView;

public class OpenActivity_ViewBinding implements Unbinder {
  private OpenActivity target;

  private View tvOpenView;

  private View tvSeeView;

  public OpenActivity_ViewBinding(OpenActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OpenActivity_ViewBinding(final OpenActivity target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TTextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    // The clickable view is looked up once and used three times: cast into the field, kept in
    // tvOpenView so unbind can remove its listener, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onViewClicked'");
    target.tvSee = Utils.castView(view, R.id.tv_see, "field 'tvSee'", TextView.class);
    tvSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenActivity target = this.target;
    // A null target means unbind already ran, so calling it twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.rlTopBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvGroup = null;
    target.tvOpen = null;
    target.tvSee = null;

    // Listeners are removed through the kept view references because the activity's fields were
    // nulled just above.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvSeeView.setOnClickListener(null);
    tvSeeView = null;
  }
}
