/*
 * Shows the user's saved identity records in a pull-to-refresh list and lets the user add, edit,
 * delete, pick, or mark one as default. getListData posts to the buyer list endpoint and passes
 * the result to the base class's handleData. Every server-side change either ends in autoRefresh
 * or edits the adapter directly, so the list stays in step with the server. The from value read at
 * start decides whether a tap returns the chosen record to the caller or opens it for editing.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.InfoAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.InfoRes;

/**
 *
 * 身份资料管理界面
 */
public class InfoManageActivity extends BaseRefreshActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    InfoAdapter adapter;

    /**
     * Mode value from the "data" extra, which defaults to 0 when absent. Only 66 selects edit mode
     * in onItemClick; any other value makes a tap return the record to the caller.
     */
    private int from;

    @Override
    public int getLayoutId() {
        // This layout must contain list_view, refresh and iv_right, because the binding looks each
        // one up as required and fails if any is missing.
        return R.layout.activity_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        from = getIntent().getIntExtra("data",0);
        initTopBar("身份资料管理");
        adapter = new InfoAdapter(this);
        listView.setAdapter(adapter);

        enableLoadMore(false);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Triggers the base class's refresh as soon as the screen opens, instead of waiting for
        // the user to pull.
        autoRefresh();
    }

    @Override
    protected void getListData() {
        // Sends the base class's current page with a fixed page size of 20. On failure the adapter
        // is not touched and only freshLayoutStatus runs, so any rows already shown stay as they
        // are.
        new HttpBuilder(ServerUris.BUYER_LIST)
                .params("limit",20)
                .params("pageNum",page)
                .postJson(InfoRes.class)
                .subscribe(new BaseObserver<InfoRes>(){
                    @Override
                    public void onSuccess(InfoRes response) {
                        handleData(adapter,response.getResultObject());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        freshLayoutStatus();
                    }
                });
    }


    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        // Request code 8 opens an empty InfoActivity to add a record. The result is not inspected,
        // because onActivityResult reloads after every return.
        startActivityForResult(new Intent(this,InfoActivity.class),8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever the requestCode or resultCode, so adding (8), editing (87) and
        // cancelling either one all end in a fresh list.
        autoRefresh();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: opened with data=66, a tap on row 2 opens that record in InfoActivity under
        // code 87. Opened with no extra (from=0), the same tap puts the record in the result
        // Intent with RESULT_OK and closes this screen.
        if (from != 66){
            Intent intent = new Intent();
            intent.putExtra("data", adapter.getDatas().get(position));
            setResult(RESULT_OK,intent);
            finish();
        }else {
            Intent intent = new Intent(this,InfoActivity.class);
            intent.putExtra("data", adapter.getDatas().get(position));
            startActivityForResult(intent,87);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The delete request runs only after the user confirms the dialog. position is captured
        // now and used again on success to drop that row locally instead of reloading the list.
        CommonUtil.showTipDialog(this, "确定删除此身份资料吗？", (dialog, which) -> new HttpBuilder(ServerUris.BUYER_DELETE + adapter.getDatas().get(position).getId())
                .postJson(BaseResponse.class,getLoading())
                .subscribe(new BaseObserver<BaseResponse>(){
                    @Override
                    public void onSuccess(BaseResponse b) {
                        // App.getInfos(false) runs only after the server confirms, and before the
                        // local row is removed.
                        App.getInfos(false);
                        adapter.getDatas().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }));
        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        return true;
    }

    /**
     * Public, so other code can mark a record as default by its id. On success it reloads the list
     * and then calls App.getInfos(false).
     */
    public void setDefault(InfoRes.ResultObjectBean resultObjectBean){
        new HttpBuilder(ServerUris.BUYER_DEFAULT + resultObjectBean.getId())
                .postJson(BaseResponse.class,getLoading())
                .subscribe(new BaseObserver<BaseResponse>(){
                    @Override
                    public void onSuccess(BaseResponse b) {
                        autoRefresh();
                        App.getInfos(false);
                    }

                    @Override
                    public void onFailure(ApiException e) {

                    }
                });
    }


}
