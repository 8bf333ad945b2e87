/*
 * A subclass of AppCompatTextView with no behaviour of its own; its three constructors pass
 * straight to the parent so layouts can inflate it.
 */
package com.lorneno.liveonepick.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view used in layouts for titles, names and prices.
 */
public class TTextView extends AppCompatTextView {

    public TTextView(Context context) {
        super(context);
    }

    public TTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
