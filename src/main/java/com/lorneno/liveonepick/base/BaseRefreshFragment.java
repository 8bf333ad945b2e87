/*
 * Gives BaseFragment the same paged refresh as BaseRefreshActivity, wiring the SmartRefreshLayout
 * found in the root view from initFragment. Because initFragment runs only on the first inflate,
 * the listeners stay on the retained root. When results arrive, handleData merges them into an
 * adapter and freshLayoutStatus stops the spinner. autoRefresh, freshLayoutStatus and the
 * BaseAbsListAdapter handleData tolerate a missing layout or adapter.
 */
package com.lorneno.liveonepick.base;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;

import java.util.List;

/**
 * Fragment version of the paged list: page starts at firstPageStart, refresh resets it and load-more adds one.
 */
public abstract class BaseRefreshFragment extends BaseFragment implements IBaseRefresh {

    protected SmartRefreshLayout mRefreshLayout;
    protected int page = 1;
    protected int firstPageStart = 1;

    protected abstract void getListData();

    @Override
    protected void initFragment() {
        super.initFragment();
        initRefreshView();
    }

    public void initRefreshView() {
        // The view is looked up in mRootView, which onCreateView has just inflated before calling
        // initFragment.
        mRefreshLayout = mRootView.findViewById(R.id.refresh);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshEvent());
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreEvent());
        enableRefresh(true);
    }

    @Override
    public void onRefreshEvent() {
        // After pages 1 to 3 are loaded, refresh sets page back to firstPageStart and getListData
        // reloads the first page.
        page = firstPageStart;
        getListData();
    }

    @Override
    public void onLoadMoreEvent() {
        // page is raised before the request, so getListData reads the page to fetch from the
        // field.
        page ++;
        getListData();
    }

    @Override
    public void enableRefresh(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void autoLoadData() {
        mRefreshLayout.autoLoadMore();
    }

    @Override
    public void autoRefresh() {
        // The layout is null before the first onCreateView, and the call is then ignored.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    protected void handleData(BaseAbsListAdapter adapter , List data){
        // A null adapter still ends the spinner through freshLayoutStatus.
        if (adapter != null) {
            if (page == firstPageStart) {
                adapter.clearItems();
            }
            adapter.addItems(data);
            adapter.notifyDataSetChanged();
        }
        freshLayoutStatus();
    }

    protected void handleData(BaseRecycleViewAdapter adapter , List data){
        // Example: with firstPageStart 1, page 1 replaces all items through setData, while page 2
        // appends its 10 items after the first page's items.
        if(page == firstPageStart){
            adapter.setData(data);
        }else {
            adapter.getDatas().addAll(data);
        }
        adapter.notifyDataSetChanged();
        freshLayoutStatus();
    }

    protected void freshLayoutStatus(){
        if (mRefreshLayout == null) {
            return;
        }
        // Unlike the activity version, this does not dismiss the loading dialog on the first page.
        if (page == firstPageStart) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
