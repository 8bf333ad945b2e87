/*
 * Runs the club tab of the search screen, which shows paged results from SEARCH_FANCLUB_LIST in a
 * ListView and opens a club page when a row is tapped. The inherited key and page drive each
 * request: updateKey in the parent class resets page to 1, and getListData then runs searchClubs.
 * A first-page response reports its total to the activity as type 1, which is the club tab label.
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
import com.lorneno.liveonepick.entity.InfoChange;
import com.lorneno.liveonepick.entity.SearchResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultClubFragment extends SearchResultFragment implements BaseRecycleViewAdapter.ItemClickListener, AdapterView.OnItemClickListener {
    private int type = 1;
    @BindView(R.id.list_view)
    ListView listView;
    private SearchOtherAdapter adapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Replaced in init by the hosting activity, and the cast there fails if the fragment is
     * attached to any other activity.
     */
    SearchResultActivity act;
    private int pageType;

    /**
     * The activity is passed in directly. A fragment recreated by the system goes through the
     * no-argument constructor and takes it from getActivity() in init.
     */
    public SearchResultClubFragment(SearchResultActivity act) {
        this.act = act;
    }

    public SearchResultClubFragment() {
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
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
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

    // 按关键词分页搜索粉丝团
    private void searchClubs() {
        // Requests 20 rows per page with the current key; page starts at 1, as set by updateKey,
        // so the first request asks for the first 20 matches.
        new HttpBuilder(ServerUris.SEARCH_FANCLUB_LIST).params("keywords", key).params("currPage", page).params("limit", 20).postJson(SearchResponse.class).subscribe(new BaseObserver<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse result) {
                if (result != null && result.getResultObject() != null && result.getResultObject().getList() != null) {
                    // Only the first page updates the tab count, so loading more pages leaves the
                    // label alone.
                    if (page == 1) {
                        act.updateCount(1, result.getResultObject().getTotal());
                    }
                    handleData(adapter, result.getResultObject().getList());
                } else {
                    if (page == 1) {
                        act.updateCount(1, 0);
                    }
                    freshLayoutStatus();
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
        searchClubs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangeEvent(InfoChange event) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens FansHomeActivity with the tapped item passed under "data".
        Intent intent = new Intent(getActivity(), FansHomeActivity.class);
        // position indexes the adapter's data list directly.
        intent.putExtra("data", adapter.getDatas().get(position));
        startActivity(intent);
    }
}
