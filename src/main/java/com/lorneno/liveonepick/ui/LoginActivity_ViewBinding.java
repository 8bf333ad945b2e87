/*
 * Connects LoginActivity's annotated view fields and its shared onViewClicked handler to the
 * activity's layout, and clears them again in unbind. The constructor looks up fifteen views and
 * attaches a click listener to eight of them, keeping those eight in private fields. unbind nulls
 * every bound field and then removes each listener, in the same order the listeners were attached.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the binding has already
     * been released.
     */
    private LoginActivity target;

    /**
     * Each of these eight fields holds one clickable view, so that unbind can detach its listener.
     * They are used for nothing else.
     */
    private View view7f0803d9;
    private View view7f0803b1;
    private View view7f080126;
    private View view7f080123;
    private View view7f080114;
    private View view7f0803da;
    private View view7f0803fc;
    private View view7f0803cc;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Convenience form that binds against the window's decor view, which covers the whole
        // content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id below. Each lookup is required, so a layout missing
     * any of the fifteen ids fails here instead of leaving a null field.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click target, the view is looked up once, cast to
        // the field's type, stored, and then given a listener. A missing id or a wrong type
        // throws, with the quoted description in the message.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view7f0803d9 = view;
        // All eight listeners pass the clicked view p0 to onViewClicked, which switches on its id.
        // The debouncing base drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        view7f0803b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
        target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        view7f080126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onViewClicked'");
        target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
        view7f080123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
        target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
        view7f080114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_one, "field 'tvLoginOne' and method 'onViewClicked'");
        target.tvLoginOne = Utils.castView(view, R.id.tv_login_one, "field 'tvLoginOne'", TextView.class);
        view7f0803da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single call.
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        view7f0803fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
        target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
        view7f0803cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", RelativeLayout.class);
        target.tvPri = Utils.findRequiredViewAsType(source, R.id.tv_pri, "field 'tvPri'", TextView.class);
        target.cbPri = Utils.findRequiredViewAsType(source, R.id.cb_pri, "field 'cbPri'", CheckBox.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against unbinding twice, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds these views once unbinding is
        // done.
        target.tvLogin = null;
        target.tvChange = null;
        target.ivWechat = null;
        target.ivSina = null;
        target.ivQq = null;
        target.tvLoginOne = null;
        target.llPhone = null;
        target.etNum = null;
        target.etPwd = null;
        target.tvRegister = null;
        target.tvForget = null;
        target.llAccount = null;
        target.tvPri = null;
        target.cbPri = null;
        target.ivIcon = null;

        // Removing each listener breaks the path from the view back to the activity through its
        // anonymous listener.
        view7f0803d9.setOnClickListener(null);
        view7f0803d9 = null;
        view7f0803b1.setOnClickListener(null);
        view7f0803b1 = null;
        view7f080126.setOnClickListener(null);
        view7f080126 = null;
        view7f080123.setOnClickListener(null);
        view7f080123 = null;
        view7f080114.setOnClickListener(null);
        view7f080114 = null;
        view7f0803da.setOnClickListener(null);
        view7f0803da = null;
        view7f0803fc.setOnClickListener(null);
        view7f0803fc = null;
        view7f0803cc.setOnClickListener(null);
        view7f0803cc = null;
    }
}
