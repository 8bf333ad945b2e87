/*
 * Lists the user's messages in a ListView with pull-to-refresh paging from the base refresh
 * activity. initView sets the title and attaches the adapter, and initData then triggers the first
 * refresh. getListData posts the page request and hands the returned list to handleData along with
 * the adapter.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.MessageAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Message;

public class MessageActivity extends BaseRefreshActivity {

    @BindView(R.id.list_view)
    ListView           listView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MessageAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("我的消息");
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        autoRefresh();
    }

    @Override
    protected void getListData() {
        // Asks for 20 messages per page and sends the current page as "pageNum". A failure only
        // calls freshLayoutStatus.
        new HttpBuilder(ServerUris.FINDNOREADNOTICE)
                .params("limit", 20)
                .params("pageNum", page)
                .postJson(Message.class)
                .subscribe(new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        handleData(adapter, message.getResultObject().getList());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        freshLayoutStatus();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }
}
