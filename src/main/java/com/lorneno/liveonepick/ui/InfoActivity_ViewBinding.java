/*
 * Binds activity_add_info's views into InfoActivity's fields and wires click handling. The
 * constructor looks up each id, casts it to the field's type and stores it on the activity. Four
 * views, iv_sel, tv_default, ll_set_default and tv_save, are both fields and click targets, each
 * with a debouncing listener that forwards to onViewClicked. unbind clears the fields and detaches
 * those four listeners, and may run only once.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding was already released.
   */
  private InfoActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View ivSelClick;
  private View tvDefaultClick;
  private View llSetDefaultClick;
  private View tvSaveClick;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQQ'", EditText.class);
    target.etWB = Utils.findRequiredViewAsType(source, R.id.et_wb, "field 'etWB'", EditText.class);
    target.etTaobao = Utils.findRequiredViewAsType(source, R.id.et_tb, "field 'etTaobao'", EditText.class);
    target.etZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'etZfb'", EditText.class);
    target.etTieba = Utils.findRequiredViewAsType(source, R.id.et_tieba, "field 'etTieba'", EditText.class);
    // Each clickable view is found once, cast into its field, and given its listener, so the field
    // and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.iv_sel, "field 'ivSel' and method 'onViewClicked'");
    target.ivSel = Utils.castView(view, R.id.iv_sel, "field 'ivSel'", ImageView.class);
    ivSelClick = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // quick double tap on save does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onViewClicked'");
    target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
    tvDefaultClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_default, "field 'llSetDefault' and method 'onViewClicked'");
    target.llSetDefault = Utils.castView(view, R.id.ll_set_default, "field 'llSetDefault'", LinearLayout.class);
    llSetDefaultClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_save forwards to the same onViewClicked, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws on a second call because target is already null; the fields are nulled first so the
   * activity stops holding its views.
   */
  @Override
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNum = null;
    target.etEmail = null;
    target.etWx = null;
    target.etQQ = null;
    target.etWB = null;
    target.etTaobao = null;
    target.etZfb = null;
    target.etTieba = null;
    target.ivSel = null;
    target.tvDefault = null;
    target.llSetDefault = null;
    target.tvSave = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    ivSelClick.setOnClickListener(null);
    ivSelClick = null;
    tvDefaultClick.setOnClickListener(null);
    tvDefaultClick = null;
    llSetDefaultClick.setOnClickListener(null);
    llSetDefaultClick = null;
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
  }
}
