/*
 * Hooks that BaseActivity calls in onCreate: getLayoutId first, then initView and then initData,
 * with initView and initData called even when the layout id is 0.
 */
package com.lorneno.liveonepick.base;

import android.os.Bundle;

public interface IActivity {

    /**
     * 需要返回的playout布局
     */
    int getLayoutId();

    /**
     * 初始化视图
     */
    void initView(Bundle savedInstanceState);

    /**
     * 加载数据
     */
    void initData(Bundle savedInstanceState);

}
