/*
 * Connects AddFansActivity's annotated view fields and its two click handlers to views found under
 * a given root, and reverses this in unbind. The required lookups fail when an id is absent from
 * the layout. The clickable views are kept in fields so unbind can clear their listeners. The
 * debouncing listeners drop repeat clicks that arrive in quick succession.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.view.TTextView;

public class AddFansActivity_ViewBinding implements Unbinder {
    private AddFansActivity target;

    private View tvBtnView;
    private View searchView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set when this
     * runs.
     */
    public AddFansActivity_ViewBinding(AddFansActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AddFansActivity_ViewBinding(final AddFansActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TTextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rcyAtt = Utils.findRequiredViewAsType(source, R.id.rcy_att, "field 'rcyAtt'", RecyclerView.class);
        // A single lookup of tv_btn serves both the field and its click handler.
        View view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // iv_search is bound only for clicks and has no field.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewSearchClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewSearchClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddFansActivity target = this.target;
        // Setting target to null marks the bindings as cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etSearch = null;
        target.rcyAtt = null;
        target.tvBtn = null;
        target.tvEmpty = null;

        // Removing the listeners means the views no longer hold a path back to the activity.
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
