/*
 * Binds DialogFromBottom's thirteen annotated views to its fields. Clicks on the close icon, the
 * two quantity buttons and the confirm button go to onViewClicked. Each id is looked up under the
 * source view and cast to the field's type. The four clickable views are also kept here so unbind
 * can remove their listeners. unbind clears every field and listener and may run only once.
 */
package com.lorneno.liveonepick.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneno.liveonepick.R;

public class DialogFromBottom_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws "Bindings already cleared."
   */
  private DialogFromBottom target;

  private View ivXView;

  private View ivCountAddView;

  private View ivCountReduceView;

  private View tvBtnView;

  public DialogFromBottom_ViewBinding(DialogFromBottom target) {
    // Uses the window's decor view as the search root, which needs the content view to be set
    // first. DialogFromBottom.onCreate does this by calling setContentView before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DialogFromBottom_ViewBinding(final DialogFromBottom target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and
    // handler in the message.
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'ivX' and method 'onViewClicked'");
    target.ivX = Utils.castView(view, R.id.iv_x, "field 'ivX'", ImageView.class);
    ivXView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAmountOld = Utils.findRequiredViewAsType(source, R.id.tv_amount_old, "field 'tvAmountOld'", TextView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
    target.rcyCategory = Utils.findRequiredViewAsType(source, R.id.rcy_category, "field 'rcyCategory'", RecyclerView.class);
    target.tvCountName = Utils.findRequiredViewAsType(source, R.id.tv_count_name, "field 'tvCountName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_count_add, "field 'ivCountAdd' and method 'onViewClicked'");
    target.ivCountAdd = Utils.castView(view, R.id.iv_count_add, "field 'ivCountAdd'", ImageView.class);
    ivCountAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog only reads and writes tvCount, so it gets no listener.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_count_reduce, "field 'ivCountReduce' and method 'onViewClicked'");
    target.ivCountReduce = Utils.castView(view, R.id.iv_count_reduce, "field 'ivCountReduce'", ImageView.class);
    ivCountReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogFromBottom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivX = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvAmount = null;
    target.tvAmountOld = null;
    target.tvGoodsStatus = null;
    target.rcyCategory = null;
    target.tvCountName = null;
    target.ivCountAdd = null;
    target.tvCount = null;
    target.ivCountReduce = null;
    target.tvBtn = null;

    // Listeners are removed so these views no longer hold references back to the released dialog.
    ivXView.setOnClickListener(null);
    ivXView = null;
    ivCountAddView.setOnClickListener(null);
    ivCountAddView = null;
    ivCountReduceView.setOnClickListener(null);
    ivCountReduceView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
