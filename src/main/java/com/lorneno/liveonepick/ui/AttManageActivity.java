/*
 * Shows the user's followed idols in a pull-to-refresh list with load-more turned off. Each load
 * requests ServerUris.FOLLOW and hands the result to the adapter through handleData. When the load
 * follows a return from AddFansActivity, the new list is also posted on EventBus as an IdolChange.
 * isFresh carries that "came back from another screen" state from onActivityResult to the next
 * response.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.AttManageAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.IdolChange;
import com.lorneno.liveonepick.entity.IdolResponse;

import org.greenrobot.eventbus.EventBus;

public class AttManageActivity extends BaseRefreshActivity {
    @BindView(R.id.list_view) ListView listView;
    @BindView(R.id.refresh) SmartRefreshLayout refresh;
    private AttManageAdapter adapter;
    /**
     * Set in onActivityResult and cleared after a successful post or a failure, so ordinary
     * pull-to-refreshes do not broadcast.
     */
    private boolean isFresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_att_manage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("关注管理");
        adapter = new AttManageAdapter(this);
        listView.setAdapter(adapter);
        // The follow list arrives in a single request, so only refresh is enabled.
        enableLoadMore(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        autoRefresh();
    }

    @Override
    protected void getListData() {
        new HttpBuilder(ServerUris.FOLLOW)
                .get(IdolResponse.class)
                .subscribe(new BaseObserver<IdolResponse>() {
                    @Override
                    public void onSuccess(IdolResponse response) {
                        handleData(adapter, response.getResultObject());
                        if (isFresh) {
                            EventBus.getDefault().post(new IdolChange(response.getResultObject()));
                            isFresh = false;
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Reset before the base failure handling so a failed load does not leave a
                        // pending broadcast for a later manual refresh.
                        isFresh = false;
                        super.onFailure(e);
                    }
                });
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddFansActivity.class);
        intent.putExtra("data", 1);
        // Request code 8 is never checked in onActivityResult, which refreshes for any result.
        startActivityForResult(intent, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code and result, including a cancel, so every return from
        // AddFansActivity triggers a refresh and a broadcast.
        isFresh = true;
        autoRefresh();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
