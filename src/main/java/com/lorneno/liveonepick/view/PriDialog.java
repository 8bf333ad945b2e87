/*
 * Two-button dialog whose body text carries spans over two agreement titles. onCreate sets the
 * layout, binds the views, builds the spanned text and enables link movement on the content view.
 * Each button dismisses the dialog and then reports 0 for cancel or 1 for confirm to the listener,
 * if one is set. setListener can be called at any time before a tap.
 */
package com.lorneno.liveonepick.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;

public class PriDialog extends Dialog {
    /**
     * May be null, in which case a tap only closes the dialog.
     */
    IDialogListener listener;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.v_div)
    View vDiv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public void setListener(IDialogListener listener) {
        this.listener = listener;
    }

    public PriDialog(Context context) {
        super(context);
    }

    public PriDialog(Context context, int themeResId) {
        super(context, R.style.tips_dialog);
    }

    protected PriDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pri_dialog);
        ButterKnife.bind(this);
        String str = "请您务必审慎阅读、充分理解此内容中的《用户服务协议》与《隐私条款声明》并了解详细信息。如果您同意，请点击“同意”开始接受我们的服务。";
        SpannableStringBuilder stringSpannable = matchKeywords(str);
        // LinkMovementMethod routes taps to clickable spans in the text; without it, the spans
        // would not react.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(stringSpannable);
    }

    /**
     * 给关键字添加点击事件（开启服务协议）
     *
     * @param str 需要处理的文本
     */
    private SpannableStringBuilder matchKeywords(String str) {
        //匹配的关键字
        String[] keys = {"《用户服务协议》", "《隐私条款声明》"};
        //构建 SpannableStringBuilder
        SpannableStringBuilder stringSpannable = new SpannableStringBuilder(str);
        // Each key must occur in str, because indexOf returns -1 otherwise and setSpan throws.
        // Only the first occurrence of each key gets a span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span.
        stringSpannable.setSpan(new CheckSpanTermP(getContext()), str.indexOf(keys[0]), str.indexOf(keys[0]) + keys[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second title gets a different span class from the first.
        stringSpannable.setSpan(new CheckSpanP(getContext()), str.indexOf(keys[1]), str.indexOf(keys[1]) + keys[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringSpannable;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // dismiss is requested before the listener runs, so any screen the listener opens
                // does not appear under the dialog.
                dismiss();
                if (listener != null) {
                    listener.click(0);
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (listener != null) {
                    listener.click(1);
                }
                break;
        }
    }

    /**
     * Callback contract: which is 0 for cancel and 1 for confirm.
     */
    public interface IDialogListener {
        void click(int which);
    }
}
