/*
 * Lists the user's delivery addresses in a pull-to-refresh list with load-more switched off. The
 * base refresh class calls getListData, and handleData feeds the reply into the adapter. The
 * launch extra "data" decides what a tap does: 55 opens the address for editing, and any other
 * value returns it to the caller. A long press deletes after confirmation, setDefault marks an
 * address and reloads, and returning from any started screen refreshes the list.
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
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.AddressAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.AddressRes;
import com.lorneno.liveonepick.entity.BaseResponse;

public class AddressManageActivity extends BaseRefreshActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    AddressAdapter adapter;
    /**
     * Launch mode; 55 means edit on tap, and any other value means pick and return.
     */
    private int from;

    @Override
    public void initView(Bundle savedInstanceState) {
        from = getIntent().getIntExtra("data", 0);
        initTopBar("收货地址管理");
        adapter = new AddressAdapter(this);
        listView.setAdapter(adapter);
        // With load-more off, each refresh requests up to 20 rows for the base class's current
        // page.
        enableLoadMore(false);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void getListData() {
        new HttpBuilder(ServerUris.ADDRESS_LIST)
                .params("limit", 20)
                .params("pageNum", page)
                .postJson(AddressRes.class)
                .subscribe(new BaseObserver<AddressRes>() {
                    @Override
                    public void onSuccess(AddressRes addressRes) {
                        handleData(adapter, addressRes.getResultObject());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // On failure only the refresh layout state is reset; the base observer's
                        // default error handling is not called.
                        freshLayoutStatus();
                    }
                });
    }

    @OnClick(2131230998)
    public void onViewClicked() {
        // Opens the add-address screen with request code 8.
        startActivityForResult(new Intent(this, AddAddressActivity.class), 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes on every return, including a cancel and both request codes 8 and 87, so edits
        // and additions always appear.
        autoRefresh();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the value is not 55 the tapped address is returned in "data" and the screen closes;
        // for 55 it is opened for editing with request code 87.
        if (from != 55) {
            Intent intent = new Intent();
            intent.putExtra("data", adapter.getDatas().get(position));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("data", adapter.getDatas().get(position));
            startActivityForResult(intent, 87);

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The delete runs only after the user confirms the dialog. The address id is appended to
        // the URL, and on success the row at the position captured by the long press is removed
        // locally without reloading.
        CommonUtil.showTipDialog(this, "确定删除此地址吗？", (dialog, which) -> {
            new HttpBuilder(ServerUris.DELETEADDRESS +
                    adapter.getDatas().get(position).getId())
                    .postJson(BaseResponse.class, getLoading()).subscribe(new BaseObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    adapter.getDatas().remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
        });

        // Returning true consumes the long press, so it is not also delivered as a tap.
        return true;
    }

    public void setDefault(AddressRes.ResultObjectBean data) {
        // Appends the address id to the URL. A successful reply reloads the whole list so the new
        // default shows; the empty failure override replaces the base observer's default error
        // handling.
        new HttpBuilder(ServerUris.DEFAULT + data.getId()).postJson(BaseResponse.class, getLoading()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                autoRefresh();
            }

            @Override
            public void onFailure(ApiException e) {
            }
        });
    }
}
