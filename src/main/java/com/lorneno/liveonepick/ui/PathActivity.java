/*
 * Shows the logistics tracking nodes for one order detail that the caller passes in the intent
 * under "data". initView sets up the adapter and turns off load-more. initData reads the detail,
 * gives it to the adapter and calls autoRefresh. getListData posts to the tracking endpoint for
 * that detail. On success the node list handed on begins with an empty placeholder node, and on
 * failure the adapter is left holding only that node.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.PathAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.entity.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流
 */
public class PathActivity extends BaseRefreshActivity {

    @BindView(R.id.list_view)
    ListView listView;
    private PathAdapter adapter;
    /**
     * Set in initData and read by getListData for the tracking id, so getListData depends on
     * initData having run first.
     */
    private OrderList.ResultObjectBean.ListBean.DetailsBean data;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("物流");
        adapter = new PathAdapter(this);
        listView.setAdapter(adapter);
        // Tracking is loaded as a single list, so paging is turned off.
        enableLoadMore(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must put a serializable DetailsBean under "data"; if the extra is missing,
        // data stays null and getListData fails when it reads getIdP.
        data = (OrderList.ResultObjectBean.ListBean.DetailsBean) getIntent().getSerializableExtra("data");
        adapter.setInfo(data);
        autoRefresh();
    }

    @Override
    protected void getListData() {
        // The request URL is the TRACKING endpoint with the detail's getIdP() value appended
        // directly.
        new HttpBuilder(ServerUris.TRACKING + data.getIdP())
                .postJson(Path.class)
                .subscribe(new BaseObserver<Path>() {
                    @Override
                    public void onSuccess(Path path) {
                        // Any exception while unpacking the response is handled as a failed
                        // request: the spinner stops and the header row comes back.
                        try {
                            adapter.clearItems();
                            List<Path.ResultObjectBean.TrackNodeListBean> datas =
                                    path.getResultObject().getTrackNodeList();
                            // A response without a node list becomes an empty list, so the
                            // placeholder can still be inserted at index 0.
                            if (datas == null) {
                                datas = new ArrayList<>();
                            }
                            // placeholder entry for the header row
                            datas.add(0, new Path.ResultObjectBean.TrackNodeListBean());
                            handleData(adapter, datas);
                        } catch (Exception e) {
                            // onFailure never reads its argument, so passing null only runs the
                            // same reset that a failed request gets.
                            onFailure(null);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        freshLayoutStatus();
                        // Clears the old nodes and adds just the empty placeholder to the list
                        // from getDatas, then calls notifyDataSetChanged so the ListView redraws.
                        adapter.clearItems();
                        adapter.getDatas().add(0, new Path.ResultObjectBean.TrackNodeListBean());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Uses the layout resource named activity_message, which must contain list_view for the
        // binding to succeed.
        return R.layout.activity_message;
    }
}
