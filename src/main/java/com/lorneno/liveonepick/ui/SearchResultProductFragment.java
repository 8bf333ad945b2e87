/*
 * Shows product search results in a two-column staggered grid, loaded page by page from the
 * product search endpoint. init registers with EventBus and takes the host activity from
 * getActivity(). It then builds the grid and adapter and calls initData, which reads the "data"
 * argument and calls the inherited autoRefresh. getListData, overridden from the parent, sends the
 * parent's key and page with a page size of 20 and hands the returned list to handleData. On page
 * 1 it also reports the total through act.updateCount. Tapping a cell opens DetailActivity with
 * that item, and EventBus is unregistered in onDestroyView.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.MainAdapter2;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.InfoChange;
import com.lorneno.liveonepick.entity.MainResponse;
import com.lorneno.liveonepick.view.RecyclerSpaceMain;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultProductFragment extends SearchResultFragment implements BaseRecycleViewAdapter.ItemClickListener {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Taken from the "data" argument in initData, defaulting to 0 when the key is absent.
     */
    private int pageType;
    private MainAdapter2 adapter;
    private int type = 1;

    SearchResultActivity act;

    /**
     * The activity is kept so page-one results can report their total through act.updateCount. A
     * fragment rebuilt by the system goes through the no-argument constructor and takes it from
     * getActivity() in init.
     */
    public SearchResultProductFragment(SearchResultActivity act) {
        this.act = act;
    }

    public SearchResultProductFragment() {
    }



    @Override
    protected void init() {

        // Paired with the unregister in onDestroyView, so each view lifecycle registers once;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        // Replaces whatever the constructor stored. The cast throws ClassCastException if the host
        // is not a SearchResultActivity.
        act = (SearchResultActivity) getActivity();
        // The layout manager is set before the adapter, so the RecyclerView has a layout to use
        // once data arrives.
        initRecycleView();
        adapter = new MainAdapter2(getActivity());
        adapter.setOnItemClickListener(this);
        rcvContent.setAdapter(adapter);

        // Runs last because it starts loading, and the response handler writes into the adapter
        // created above.
        initData();
    }

    StaggeredGridLayoutManager manager;

    private void initRecycleView() {

        // Two spans laid out vertically, so items fill two columns and scroll up and down.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcvContent.setLayoutManager(manager);

        rcvContent.addItemDecoration(new RecyclerSpaceMain(12));

    }
    public void initData() {
        // getArguments() returns null when no bundle was attached, and this line would then throw;
        // the fragment must be created with an arguments bundle.
        pageType = getArguments().getInt("data", 0);
        autoRefresh();
    }

    @Override
    public void onRefreshEvent() {
        super.onRefreshEvent();
    }





    private void getProduct() {
            // key and page are inherited fields. Each request asks for at most 20 items of the
            // current page.
            new HttpBuilder(ServerUris.SEARCH_PRODUCT_LIST)
                    .params("keywords", key)
                    .params("currPage", page)
                    .params("limit", 20)

                    .postJson(MainResponse.class)
                    .subscribe(new BaseObserver<MainResponse>() {
                        @Override
                        public void onSuccess(MainResponse resp) {
                            // A null response, result object or list all take the else branch; an
                            // empty but non-null list still goes through handleData.
                            if (resp != null && resp.getResultObject() != null && resp.getResultObject().getList() != null) {
                                handleData(adapter, resp.getResultObject().getList());
                                // Only the first page reports the total, so loading page 2, 3 and
                                // so on leaves the count set by page 1 unchanged.
                                if (page == 1) {

                                    act.updateCount(0, resp.getResultObject().getTotal());
                                }
                            } else {
                                //显示无数据布局
                                freshLayoutStatus();
                               // An empty first page resets the count to 0, so a count from an
                               // earlier search does not stay on screen.
                               if (page == 1) act.updateCount(0, 0);
                            }
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // The layout status is refreshed before the base observer handles the
                            // error, so a failed load still ends the loading state.
                            freshLayoutStatus();
                            super.onFailure(e);

                        }
                    });
        }


    @Override
    public void onDestroyView() {
        // Unregisters before the parent tears the view down, so no event is delivered to a
        // fragment without views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangeEvent(InfoChange event) {


    }



    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The position indexes the adapter's current data list.
        intent.putExtra("data", adapter.getDatas().get(position));
        startActivity(intent);
    }

    @Override
    protected void getListData() {
        // Each list load from the parent goes to the product search request.
        getProduct();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_search_result;
    }
}
