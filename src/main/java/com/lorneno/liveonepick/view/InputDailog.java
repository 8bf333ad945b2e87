/*
 * Shows a text input dialog, optionally prefilled, that passes the trimmed text to an
 * InputFinishListener when confirmed; both buttons close it. Content is set and views are bound in
 * the constructor, so the field exists before show focuses it.
 */
package com.lorneno.liveonepick.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.common.CommonUtil;

public class InputDailog extends Dialog {
    @BindView(R.id.tv_admin)
    TextView tvAdmin;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et)
    EditText et;

    String def;

    public InputDailog(Context context, InputFinishListener listener, String def) {
        super(context, R.style.loading);
        // def and listener are stored before init, because init reads def to prefill the field; a
        // null or empty def leaves it blank.
        this.def = def;
        this.listener = listener;
        init();
    }

    InputFinishListener listener;

    private void init() {
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(def)) {
            et.setText(def);
        }

    }

    @OnClick({R.id.iv_close, R.id.tv_admin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_admin:
                String s = et.getText().toString().trim();
                // listener must be non-null, and it runs before dismiss.
                listener.finish(s);
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        et.requestFocus();
        // The Handler uses the calling thread's looper. The 200 ms delay lets the dialog window
        // appear before CommonUtil.showKey runs on the field.
        new Handler().postDelayed(() -> CommonUtil.showKey(et), 200);

    }

    public interface InputFinishListener {
        void finish(String text);
    }
}
