/*
 * Loading-indicator contract implemented by BaseActivity and BaseFragment, each backed by a lazily
 * created LoadingDialog.
 */
package com.lorneno.liveonepick.base;

public interface BaseView {

    void showLoading();

    void dismissLoading();

}
