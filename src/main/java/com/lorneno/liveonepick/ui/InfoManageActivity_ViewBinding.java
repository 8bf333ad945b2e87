/*
 * Connects InfoManageActivity's annotated list and refresh fields, and its iv_right click handler,
 * to views in the layout, and undoes all of this in unbind.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;

public class InfoManageActivity_ViewBinding implements Unbinder {
    private InfoManageActivity target;

    /**
     * Held only so that unbind can detach the click listener from the iv_right view.
     */
    private View view7f080116;

    public InfoManageActivity_ViewBinding(InfoManageActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public InfoManageActivity_ViewBinding(final InfoManageActivity target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        view7f080116 = view;
        // The debouncing listener drops rapid repeat taps and forwards the rest to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InfoManageActivity target = this.target;
        // Unbinding works once only: target is cleared right after this check, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.refresh = null;

        view7f080116.setOnClickListener(null);
        view7f080116 = null;
    }
}
