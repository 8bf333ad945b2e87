/*
 * Binds MainActivity's views and click handling in ButterKnife's format. The constructor looks up
 * each required view in source, assigns it to a target field, and attaches debouncing click
 * listeners that forward to onViewClicked. It keeps each clickable view so that unbind can detach
 * those listeners and null the target's fields; unbind may run only once.
 */
package com.lorneno.liveonepick;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * These references exist only so unbind can clear listeners; rl_mine has no field on the
     * target, so rlMineView is its only handle.
     */
    private View rbHomeView;
    private View rbAttView;
    private View rbMineView;
    private View rlMineView;

    public MainActivity_ViewBinding(MainActivity target) {
        // With the window's decor view as source, ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // the wrong type, and names the field in the message.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
        target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
        rbHomeView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_att, "field 'rbAtt' and method 'onViewClicked'");
        target.rbAtt = Utils.castView(view, R.id.rb_att, "field 'rbAtt'", RadioButton.class);
        rbAttView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_mine, "field 'rbMine' and method 'onViewClicked'");
        target.rbMine = Utils.castView(view, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
        rbMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
        // unreadDot is typed as a plain View, so no cast is needed.
        target.unreadDot = Utils.findRequiredView(source, R.id.v_unread, "field 'unreadDot'");

        // rl_mine is bound for its click only, which routes to the profile tab case.
        view = Utils.findRequiredView(source, R.id.rl_mine, "method 'onViewClicked'");
        rlMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.rbHome = null;
        target.rbAtt = null;
        target.rbMine = null;
        target.llBar = null;
        target.unreadDot = null;

        // Removing the listeners stops the views from keeping this binding and the activity
        // reachable.
        rbHomeView.setOnClickListener(null);
        rbHomeView = null;
        rbAttView.setOnClickListener(null);
        rbAttView = null;
        rbMineView.setOnClickListener(null);
        rbMineView = null;
        rlMineView.setOnClickListener(null);
        rlMineView = null;
    }
}
