/*
 * Connects the order detail screen's views to its OrderDetailActivity with the Butterknife
 * library. The constructor finds twenty-two views by resource id in a root view and assigns each
 * to a field of the activity. It attaches debounced click listeners to five views, and all of them
 * call the activity's one onViewClicked method. The clicked view is the only thing that tells that
 * method which control was tapped. unbind nulls every field and removes the five listeners, and it
 * throws if the bindings were already cleared.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; the null check in unbind depends on it.
     */
    private OrderDetailActivity target;

    /**
     * These five references exist only so that unbind can remove the listeners it set; four of the
     * views are also stored on the activity, and the address row is not.
     */
    private View tvChangeClickView;
    private View tvCopyClickView;
    private View llCallClickView;
    private View rlInfosClickView;
    private View rlAddressClickView;

    /**
     * Searches the whole window's decor view, so the content view must be set before this runs.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at bind time if the id is missing from the layout or the view has a
        // different type than requested.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        // The tvPayTime field is filled from the tv_s_pay_time id, so the field name and the id do
        // not match.
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_s_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        // Looked up once, then cast into tvChange and given the shared click handler.
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        tvChangeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // bottomBar is bound here as a LinearLayout, so the layout's bottom_bar view must be a
        // LinearLayout or the cast throws.
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        target.tvStatusB = Utils.findRequiredViewAsType(source, R.id.tv_status_b, "field 'tvStatusB'", TextView.class);
        target.tvSCompany = Utils.findRequiredViewAsType(source, R.id.tv_s_company, "field 'tvSCompany'", TextView.class);
        target.tvSNum = Utils.findRequiredViewAsType(source, R.id.tv_s_num, "field 'tvSNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddressChange = Utils.findRequiredViewAsType(source, R.id.tv_address_change, "field 'tvAddressChange'", TextView.class);
        // The call row is both a field and a click target; onViewClicked receives this view as its
        // argument.
        view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
        target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        llCallClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
        target.tvAccNum = Utils.findRequiredViewAsType(source, R.id.tv_acc_num, "field 'tvAccNum'", TextView.class);
        target.tvInfoChange = Utils.findRequiredViewAsType(source, R.id.tv_info_change, "field 'tvInfoChange'", TextView.class);
        // The rlInfo field is bound to the rl_infos id, and the same view is also kept as a click
        // target.
        view = Utils.findRequiredView(source, R.id.rl_infos, "field 'rlInfo' and method 'onViewClicked'");
        target.rlInfo = Utils.castView(view, R.id.rl_infos, "field 'rlInfo'", RelativeLayout.class);
        rlInfosClickView = view;
        // The debouncing listener ignores a repeat click that comes before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The address row is bound for clicks only and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
        rlAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        target.listView = null;
        target.llChange = null;
        target.tvPay = null;
        target.tvPayTime = null;
        target.tvDelete = null;
        target.tvChange = null;
        target.tvStatus = null;
        target.bottomBar = null;
        target.tvAddress = null;
        target.tvCall = null;
        target.tvStatusB = null;
        target.tvSCompany = null;
        target.tvSNum = null;
        target.tvCopy = null;
        target.clInfo = null;
        target.tvAddressName = null;
        target.tvAddressChange = null;
        target.llCall = null;
        target.tvInfoName = null;
        target.tvAccNum = null;
        target.tvInfoChange = null;
        target.rlInfo = null;

        // Detaching the listeners drops the anonymous listeners' references to the activity,
        // because each of them captured the target.
        tvChangeClickView.setOnClickListener(null);
        tvChangeClickView = null;
        tvCopyClickView.setOnClickListener(null);
        tvCopyClickView = null;
        llCallClickView.setOnClickListener(null);
        llCallClickView = null;
        rlInfosClickView.setOnClickListener(null);
        rlInfosClickView = null;
        rlAddressClickView.setOnClickListener(null);
        rlAddressClickView = null;
    }
}
