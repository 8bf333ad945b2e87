/*
 * Adds paged pull-to-refresh to BaseActivity through the layout's SmartRefreshLayout with id
 * refresh. initActivity wires it once the views are bound. A refresh resets page to firstPageStart
 * and a load-more increments it, and both then call the subclass's getListData. When results
 * arrive, handleData replaces or appends the adapter's items depending on page, and
 * freshLayoutStatus ends the matching spinner.
 */
package com.lorneno.liveonepick.base;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;

import java.util.List;

public abstract class BaseRefreshActivity extends BaseActivity implements IBaseRefresh {

    protected SmartRefreshLayout refreshLayout;
    protected int page = 1;
    /**
     * Changing this also changes the page that a refresh resets to and which branch handleData and
     * freshLayoutStatus take.
     */
    protected int firstPageStart = 1;

    protected abstract void getListData();

    @Override
    protected void initActivity() {
        super.initActivity();
        initRefreshView();
    }
    public void initRefreshView() {
        // The layout must contain the refresh id. Otherwise refreshLayout is null and the
        // setOnRefreshListener call below throws.
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshEvent());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreEvent());
        enableRefresh(true);
    }

    @Override
    public void enableRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void onRefreshEvent() {
        page = firstPageStart;
        getListData();
    }

    @Override
    public void onLoadMoreEvent() {
        // page is raised before the request, so getListData reads the page to fetch from the
        // field. For example, page 2 becomes 3.
        page ++;
        getListData();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void autoLoadData() {
        refreshLayout.autoLoadMore();
    }

    @Override
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    protected void freshLayoutStatus(){
        // Only the first-page branch dismisses the loading dialog.
        if(page == firstPageStart){
            refreshLayout.finishRefresh();
            dismissLoading();
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    protected void handleData(BaseAbsListAdapter adapter , List data){
        if(page == firstPageStart){
            // For a BaseAbsListAdapter, the first page clears the old items before adding, and
            // later pages only append.
            adapter.clearItems();
        }
        adapter.addItems(data);
        adapter.notifyDataSetChanged();

        freshLayoutStatus();
    }

    protected void handleData(BaseRecycleViewAdapter adapter , List data){
        if(page == firstPageStart){
            adapter.setData(data);
        }else {
            // Later pages are appended straight into the list from getDatas, bypassing setData,
            // and then notified once below.
            adapter.getDatas().addAll(data);
        }
        adapter.notifyDataSetChanged();
        freshLayoutStatus();
    }
}
