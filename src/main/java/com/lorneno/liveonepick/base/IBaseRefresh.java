/*
 * Refresh and load-more contract shared by BaseRefreshActivity and BaseRefreshFragment. Both
 * forward these calls to a SmartRefreshLayout, and both route the refresh and load-more events to
 * getListData.
 */
package com.lorneno.liveonepick.base;

public interface IBaseRefresh  {

    void enableRefresh(boolean enable);

    void enableLoadMore(boolean enable);

    void onRefreshEvent();

    void onLoadMoreEvent();


    void finishRefresh();

    void finishLoadMore();

    /**
     * 触发加载更多时刷新
     */
    void autoLoadData();

    /**
     * 界面刷新检查更新
     */
    void autoRefresh();
}
