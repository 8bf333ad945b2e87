/*
 * Shows a paged list of blind-box opening records and hosts the payment steps that can start from
 * it. getListData requests one page from the server and flattens each record's nested entries into
 * a single row list. It then passes that list to the inherited handleData along with the adapter.
 * getPayInfo chooses a payment route: payType 2 launches a WeChat mini program, and any other type
 * asks the server for payment info and opens an Alipay URI. Both routes end at PayResultActivity:
 * the Alipay one through onActivityResult with request code 999, the mini-program one through the
 * isMini flag checked in onResume.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.BoxRecordAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BoxList;
import com.lorneno.liveonepick.entity.OpenRecord;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.entity.PayInfo;
import com.lorneno.liveonepick.entity.PreOrder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class OpenRecordActivity extends BaseRefreshActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.list_view)
    ListView listView;

    private BoxRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_box_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("出奖记录");
        adapter = new BoxRecordAdapter(this);
        listView.setAdapter(adapter);
        //获取列表数据
        autoRefresh();
        // Item clicks are routed to onItemClick below, which takes no action.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取列表数据
        autoRefresh();
    }

    @Override
    protected void getListData() {
        //获取列表数据
        new HttpBuilder(ServerUris.OPENBLINDMBOXLIST)
                .params("limit", 20)
                .params("currPage", page)
                .get(OpenRecord.class)
                .subscribe(new BaseObserver<OpenRecord>() {

            @Override
            public void onSuccess(OpenRecord openRecord) {

                // On a null or empty result only the refresh layout state is reset, and the
                // adapter is not touched, so rows already shown stay.
                if(openRecord.getResultObject() == null || openRecord.getResultObject().size() <= 0) {
                    freshLayoutStatus();
                    return;
                }
                List<OpenRecord.ResultObjectBean> data = openRecord.getResultObject();
                List<OpenRecord.ResultObjectBean.UserOpenBlindBoxDTOListBean> rows = new ArrayList<>();
                // Worked example: records A with 3 entries and B with 2 entries give 5 rows. A's
                // rows get id "0" and count 3, and B's rows get id "1" and count 2.
                for(int i = 0; i < data.size(); i ++) {
                    OpenRecord.ResultObjectBean record = data.get(i);

                    for(OpenRecord.ResultObjectBean.UserOpenBlindBoxDTOListBean item : record.getUserOpenBlindBoxDTOList()) {
                        rows.add(changeData(record, item, i));
                    }
                }
                handleData(adapter, rows);
            }

            @Override
            public void onFailure(ApiException e) {
                freshLayoutStatus();
            }
        });
    }

    /**
     * Mutates the entry in place and returns it. It copies the parent record's fan club name and
     * picture onto it. The id is set to the record's index as text, so all rows from one record
     * share an id. The count is set to the number of entries in that record.
     */
    private OpenRecord.ResultObjectBean.UserOpenBlindBoxDTOListBean changeData(OpenRecord.ResultObjectBean record,
                                                                               OpenRecord.ResultObjectBean.UserOpenBlindBoxDTOListBean item, int i) {
        item.setFanClubName(record.getFanClubName());
        item.setFanClubPicUrl(record.getFanClubPicUrl());
        item.setId(i + "");
        item.setCount(record.getUserOpenBlindBoxDTOList() == null ? 0 : record.getUserOpenBlindBoxDTOList().size());
        return item;
    }

    /**
     * Opens OpenActivity with the record under the extra key "data". This compiles only because
     * the record type can be stored in an Intent.
     */
    public void doOpen(BoxList.ResultObjectBean data, int position) {

        Intent intent = new Intent(this, OpenActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void doPay(BoxList.ResultObjectBean data, final int position) {
        // The product id is appended directly to the settlement path, and the loading indicator
        // from getLoading is shown while the request runs.
        new HttpBuilder(ServerUris.SETTLEMENT4POSTAGE + data.getProductId())
                .get(PreOrder.class, getLoading())
                .subscribe(new BaseObserver<PreOrder>() {

            @Override
            public void onSuccess(PreOrder preOrder) {

                showPay(preOrder.getResultObject(), position);
            }
        });
    }

    /**
     * Set when the mini program is launched. The next onResume treats coming back to this screen
     * as the end of that payment.
     */
    boolean isMini = false;

    @Override
    public void onResume() {
        super.onResume();

        if(isMini) {
            // Cleared before navigating so a later resume does not open the result screen again.
            isMini = false;
            startActivity(new Intent(this, PayResultActivity.class));
            finish();
        }
    }

    private void getPayInfo(int payType, OrderList.ResultObjectBean.ListBean.DetailsBean detailsBean) {
        // payType 2 skips the server call entirely. Every other type posts the order's number,
        // amount and name to CREATEPAYMENT.
        if(payType == 2) {
            miniPay(detailsBean);
            return;
        }
        new HttpBuilder(ServerUris.CREATEPAYMENT)
                .params("orderNo", detailsBean.getOrderNo())
                .params("payAmt", detailsBean.getPayAmt())
                .params("payType", payType)
                .params("productName", detailsBean.getProductName())
                .params("productDescription", detailsBean.getProductName())
                .postJson(PayInfo.class, getLoading())
                .subscribe(new BaseObserver<PayInfo>() {

            @Override
            public void onSuccess(PayInfo payInfo) {

                dismissLoading();
                // Goes on to Alipay only when the nested pay_info string is present and non-empty;
                // otherwise the loading is dismissed and nothing else happens.
                if(payInfo != null && payInfo.getResultObject() != null && payInfo.getResultObject().getExpend() != null
                        && !TextUtils.isEmpty(payInfo.getResultObject().getExpend().getPay_info())) {
                    doPay(payInfo.getResultObject());
                }
            }

            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
            }
        });
    }

    private void doPay(PayInfo.ResultObjectBean data) {

        // App.sel is cleared before the external app is opened.
        App.sel.clear();
        // The server's pay_info becomes the qrcode parameter of an alipays: URI, which is opened
        // with ACTION_VIEW.
        String newUri = "alipays://platformapi/startapp?saId=10000007" +
                "&qrcode=" + data.getExpend().getPay_info();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(newUri));

        // Request code 999 is matched in onActivityResult, which then opens PayResultActivity.
        startActivityForResult(intent, 999);

    }

    public void miniPay(OrderList.ResultObjectBean.ListBean.DetailsBean detailsBean) {
        // The order values are URL-encoded, so a product name containing & or = keeps the query
        // intact.
        String path = "pages/index/index?orderNo=" + Uri.encode(detailsBean.getOrderNo())
                + "&payAmt=" + Uri.encode(detailsBean.getPayAmt())
                + "&payType=" + 2
                + "&productName=" + Uri.encode(detailsBean.getProductName())
                + "&productDescription=" + Uri.encode(detailsBean.getProductName());

        String appId = "WX_APP_ID_PLACEHOLDER";

        IWXAPI api = WXAPIFactory.createWXAPI(App.appContext, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
        req.path = path;                  //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        // Marked after sending the request, so the result screen appears on the next resume
        // whatever happened inside the mini program.
        isMini = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For 999 the result code is not checked: any return from Alipay leads to the result
        // screen, and this activity closes.
        if (requestCode == 999) {// 支付宝支付返回

            startActivity(new Intent(this, PayResultActivity.class));
            finish();
        } else if (requestCode == 98) {
            // For request code 98 the list is reloaded only when the result is RESULT_OK.
            if (resultCode == RESULT_OK) {
                autoRefresh();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPay(final PreOrder.ResultObjectBean data, int position) {
    }

    public void goPay(int payType, OrderList.ResultObjectBean.ListBean.DetailsBean detailsBean, int position) {
    }
}
