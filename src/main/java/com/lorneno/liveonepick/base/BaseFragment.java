/*
 * Base fragment that inflates its layout once and keeps the root view when its view is destroyed
 * and recreated. It binds views with ButterKnife in onCreateView and unbinds them in
 * onDestroyView. initFragment and init run only on the first inflate, while lazyLoadData runs
 * every time the view is created. Like BaseActivity, it holds a lazily created LoadingDialog,
 * shown or dismissed only while the attached activity is non-null and not finishing.
 */
package com.lorneno.liveonepick.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorneno.liveonepick.view.LoadingDialog;

public abstract class BaseFragment extends Fragment implements BaseView{

    protected Dialog dialog;

    protected View mRootView;
    protected Context mContext;
    /**
     * Set in onAttach and on the first inflate, and cleared in onDetach. While it is null,
     * showLoading may create the dialog but does not show it, and dismissLoading leaves it as it
     * is.
     */
    protected Activity mActivity;
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    @Override
    public void showLoading() {
        if (dialog == null)
            dialog = new LoadingDialog(mContext);
        if (!dialog.isShowing() && mActivity != null&& !mActivity.isFinishing())
            dialog.show();
    }

    public Dialog getLoading() {
        if (dialog == null)
            dialog = new LoadingDialog(getActivity());
        return dialog;
    }

    @Override
    public void dismissLoading() {
        if (dialog != null && dialog.isShowing() && mActivity != null&& !mActivity.isFinishing())
            dialog.dismiss();
    }



    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host context is not an Activity.
        this.mActivity = (Activity) context;
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root may still belong to the old container, and a view can have only one
        // parent, so it is detached before being returned again. init runs only on the first
        // inflate; the views are bound again after onDestroyView unbound them.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            if (mUnbinder == null) mUnbinder = ButterKnife.bind(this, mRootView);
        } else {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            this.mActivity = getActivity();
            this.mContext = mActivity;
            mUnbinder = ButterKnife.bind(this, mRootView);
            // initFragment runs before init, so BaseRefreshFragment's refresh layout is wired
            // before a subclass's init uses it.
            initFragment();
            init();
        }
        return mRootView;
    }

    protected abstract void init();

    protected void initFragment(){

    }

    protected void lazyLoadData(){

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This also runs when the cached root is reused, so any load placed here repeats each time
        // the view comes back.
        lazyLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field lets the next onCreateView bind again on the cached root.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY){
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }
}
