/*
 * Connects the order confirmation screen's views to its OrderConfirmActivity with the Butterknife
 * library. The constructor looks up eleven views by resource id in a root view and stores each in
 * a field of the activity. It routes clicks on three of them, the button plus the address and info
 * rows, to the activity's single onViewClicked method. unbind reverses this by clearing those
 * fields and the three click listeners, and it may run only once per binding.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value marks the binding as already cleared.
     */
    private OrderConfirmActivity target;

    /**
     * Kept only so that unbind can detach this view's click listener; the activity has no field
     * for it.
     */
    private View tvBtnClickView;
    private View rlAddressClickView;
    private View rlInfosClickView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window; this needs the activity's content view to be set already.
     */
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout or the view found is not a ListView, so a
        // missing view fails at bind time instead of later.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        // Looked up once and then used twice: cast into the tvBtn field and given a click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnClickView = view;
        // The debouncing listener drops repeated clicks that arrive before the previous click has
        // been handled, so onViewClicked runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvAllName = Utils.findRequiredViewAsType(source, R.id.tv_all_name, "field 'tvAllName'", TextView.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", ConstraintLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddressChange = Utils.findRequiredViewAsType(source, R.id.tv_address_change, "field 'tvAddressChange'", TextView.class);
        target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
        target.tvAccNum = Utils.findRequiredViewAsType(source, R.id.tv_acc_num, "field 'tvAccNum'", TextView.class);
        target.tvInfoChange = Utils.findRequiredViewAsType(source, R.id.tv_info_change, "field 'tvInfoChange'", TextView.class);
        // The address row only takes clicks and is not stored on the activity, so onViewClicked
        // must tell it apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
        rlAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_infos, "method 'onViewClicked'");
        rlInfosClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderConfirmActivity target = this.target;
        // A second call to unbind fails here instead of clearing the same fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.tvBtn = null;
        target.tvAmount = null;
        target.tvAllName = null;
        target.bottomBar = null;
        target.tvAddress = null;
        target.tvAddressName = null;
        target.tvAddressChange = null;
        target.tvInfoName = null;
        target.tvAccNum = null;
        target.tvInfoChange = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        tvBtnClickView.setOnClickListener(null);
        tvBtnClickView = null;
        rlAddressClickView.setOnClickListener(null);
        rlAddressClickView = null;
        rlInfosClickView.setOnClickListener(null);
        rlInfosClickView = null;
    }
}
