/*
 * Connects AddGroupActivity's three annotated view fields and its button click handler to views
 * under a given root, and reverses this in unbind. Missing required ids fail at lookup. The
 * debouncing listener drops repeat clicks that arrive in quick succession.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.view.TTextView;

public class AddGroupActivity_ViewBinding implements Unbinder {
    private AddGroupActivity target;

    private View tvBtnView;

    /**
     * Uses the window's decor view as the root, so call this only after the content view has been
     * set.
     */
    public AddGroupActivity_ViewBinding(AddGroupActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TTextView.class);
        target.rcyAtt = Utils.findRequiredViewAsType(source, R.id.rcy_att, "field 'rcyAtt'", RecyclerView.class);
        // One lookup of tv_btn provides both the field and the click target, which is also kept
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddGroupActivity target = this.target;
        // target is nulled first, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rcyAtt = null;
        target.tvBtn = null;

        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }
}
