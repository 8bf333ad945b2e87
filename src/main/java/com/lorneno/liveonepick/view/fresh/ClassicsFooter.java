package com.lorneno.liveonepick.view.fresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's default load-more footer (set in App.initRefreshStyle): SmartRefreshLayout's classic
 * footer with arrow and title.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor. Both constructors only pass through to the library
     * footer.
     */
    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
