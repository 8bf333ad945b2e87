/*
 * Runs the idol tab of the search screen, which shows paged results from SEARCH_STAR_LIST in a
 * ListView and opens an idol page when a row is tapped. The inherited key and page drive each
 * request: updateKey in the parent class resets page to 1, and getListData then runs searchIdols.
 * A first-page response reports its total to the activity as type 2, which is the idol tab label.
 * The EventBus registration made in init is undone in onDestroyView.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.SearchOtherAdapter;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.InfoChange;
import com.lorneno.liveonepick.entity.SearchResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultIdolFragment extends SearchResultFragment implements BaseRecycleViewAdapter.ItemClickListener, AdapterView.OnItemClickListener {
    private int type = 1;
    private SearchOtherAdapter adapter;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Replaced in init by the hosting activity, and the cast there fails if the fragment is
     * attached to any other activity.
     */
    SearchResultActivity act;
    private int pageType;
    private Idol idol;

    /**
     * Keeps the activity reference from the constructor. A fragment rebuilt by the system goes
     * through the no-argument constructor and takes it from getActivity() in init.
     */
    public SearchResultIdolFragment(SearchResultActivity act) {
        this.act = act;
    }

    public SearchResultIdolFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_search_result_other;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroyView; registering the same instance again before
        // that would make EventBus throw.
        EventBus.getDefault().register(this);
        act = (SearchResultActivity) getActivity();
        adapter = new SearchOtherAdapter(getActivity());
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        initData();

    }

    public void initData() {
        // The activity sets "data" on every fragment it creates, and without arguments this line
        // throws a NullPointerException.
        pageType = getArguments().getInt("data", 0);
        autoRefresh();
    }

    @Override
    public void onRefreshEvent() {
        super.onRefreshEvent();
    }

    // 按关键词分页搜索偶像
    private void searchIdols() {
        // Requests 20 rows per page with the current key; with page at 1 after updateKey, the
        // first request asks for the first 20 matches.
        new HttpBuilder(ServerUris.SEARCH_STAR_LIST).params("keywords", key).params("currPage", page).params("limit", 20).postJson(SearchResponse.class).subscribe(new BaseObserver<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse result) {
                if (result != null && result.getResultObject() != null && result.getResultObject().getList() != null) {
                    // Rows reach the adapter through handleData, and only page 1 then writes the
                    // total into the idol tab label.
                    handleData(adapter, result.getResultObject().getList());
                    if (page == 1) {
                        act.updateCount(2, result.getResultObject().getTotal());
                    }
                } else {
                    // A missing result, result object or list skips handleData, and on page 1 it
                    // shows a zero count.
                    freshLayoutStatus();
                    if (page == 1) {
                        act.updateCount(2, 0);
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Lets the refresh layout settle before the parent observer handles the error.
                freshLayoutStatus();
                super.onFailure(e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void getListData() {
        searchIdols();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangeEvent(InfoChange event) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens IdolAttActivity with the tapped item passed under "data".
        Intent intent = new Intent(getActivity(), IdolAttActivity.class);
        // The data list is indexed by position.
        intent.putExtra("data", adapter.getDatas().get(position));
        startActivity(intent);
    }

}
