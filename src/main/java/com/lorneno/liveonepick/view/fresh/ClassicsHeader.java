package com.lorneno.liveonepick.view.fresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's default refresh header (set in App.initRefreshStyle): SmartRefreshLayout's classic
 * header with arrow, title and last-update time.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor. Both constructors only pass through to the library
     * header.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
