/*
 * Shows a paged ranking list of fans for one Idol passed in through the starting Intent. initView
 * reads the Idol, sets the title and attaches a FansAdapter to the bound ListView; initData sets
 * the first page number and starts a refresh. getListData, the refresh base class's hook, requests
 * one page of the fan list from the server for that Idol and hands the result and the adapter back
 * to the base class through handleData. getListData relies on idol and adapter having been set in
 * initView.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.FansAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.RankResponse;

public class FansActivity extends BaseRefreshActivity {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private FansAdapter adapter;
    private Idol idol;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The Intent extra under key "data" must be a serialized Idol; its id is sent with every
        // page request.
        idol = (Idol) getIntent().getSerializableExtra("data");
        initTopBar("死忠粉排行榜");
        adapter = new FansAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages are counted from 1, so the first request sends pageNum 1 with the current page
        // value supplied by the base class.
        firstPageStart = 1;
        autoRefresh();
    }

    @Override
    protected void getListData() {
        // Each request asks for 20 fans for the Idol's starInfoId at the current page number.
        new HttpBuilder(ServerUris.FANLIST)
                .params("starInfoId", idol.getId())
                .params("pageNum", page)
                .params("pageSize", 20)
                .get(RankResponse.class)
                .subscribe(new BaseObserver<RankResponse>() {
                    @Override
                    public void onSuccess(RankResponse rankResponse) {
                        // Only the success path is handled here; the result list and adapter go to
                        // the base class's handleData.
                        handleData(adapter, rankResponse.getResultObject());

                    }
                });
    }

    /**
     * Only passes the result on to the superclass; this screen adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans;
    }
}
