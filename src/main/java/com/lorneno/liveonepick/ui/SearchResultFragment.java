package com.lorneno.liveonepick.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.base.BaseRefreshFragment;

/**
 * Base class for the search tabs. It holds the shared key; subclasses send the request in
 * getListData.
 */
public class SearchResultFragment extends BaseRefreshFragment implements BaseRecycleViewAdapter.ItemClickListener {
    protected String key = "";

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }


    /**
     * A visible fragment fetches at once, from the first page. One that is not visible goes
     * through autoRefresh instead.
     */
    protected void updateKey(String key) {
        this.key = key;
        page = 1;
        if (getUserVisibleHint()) {
            getListData();
        } else {
            autoRefresh();
        }
    }

    @Override
    protected void getListData() {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder view, int position) {

    }
}
