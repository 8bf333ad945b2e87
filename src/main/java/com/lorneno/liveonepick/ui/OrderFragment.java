/*
 * Shows a paged list of the user's orders for one pay-status filter and handles the row actions
 * that OrderCenterAdapter calls back into. Each fetched order is flattened into adapter rows: an
 * extra row built with DetailsBean(1), one row per order detail, and an extra row built with
 * DetailsBean(2). Every row carries copies of the order-level fields. Several callbacks read the
 * row at postion minus one, so they depend on that layout. Payment is sent either to a WeChat mini
 * program, tracked with isMini and onResume, or to an Alipay URI started for request 999. In both
 * cases the user then lands on PayResultActivity and the host activity finishes. Returning from
 * the detail screen with RESULT_OK reloads the list.
 */
package com.lorneno.liveonepick.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.OrderCenterAdapter;
import com.lorneno.liveonepick.base.BaseRefreshFragment;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.entity.PayInfo;
import com.lorneno.liveonepick.entity.PreOrder;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.view.PayDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseRefreshFragment implements AdapterView.OnItemClickListener {
    private OrderCenterAdapter adapter;
    /**
     * Replaced in init by the fragment argument "data" and sent as the payStatus filter with every
     * list request.
     */
    private String payStatus = "";

    @BindView(R.id.list_view)
    ListView listView;

    @Override
    protected void init() {
        // getArguments must be non-null and should hold "data"; a missing key leaves payStatus
        // null.
        payStatus = getArguments().getString("data");
        adapter = new OrderCenterAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        autoRefresh();
        // Taps on any row, including the extra rows, open the detail screen.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void getListData() {
        // Requests 20 orders per page, and the page number comes from the base class's page field.
        new HttpBuilder(ServerUris.ORDER_LIST)
                .params("limit", 20)
                .params("currPage", page)
                .params("userId", UserUtil.get().getUserId())
                .params("payStatus", payStatus)
                .postJson(OrderList.class)
                .subscribe(new BaseObserver<OrderList>() {
                    @Override
                    public void onSuccess(OrderList response) {
                        if (response.getResultObject() != null) {
                            List<OrderList.ResultObjectBean.ListBean> list = response.getResultObject().getList();
                            // The flattened result. An order with two details becomes four rows:
                            // the DetailsBean(1) row, the two detail rows, and the DetailsBean(2)
                            // row.
                            List<OrderList.ResultObjectBean.ListBean.DetailsBean> allList = new ArrayList<>();
                            for (OrderList.ResultObjectBean.ListBean bean : list) {
                                List<OrderList.ResultObjectBean.ListBean.DetailsBean> beanDetails = bean.getDetails();
                                // The two extra rows have no order id of their own, so they borrow
                                // the first detail's id; an order without details leaves it unset.
                                OrderList.ResultObjectBean.ListBean.DetailsBean detailsBean = changeData(bean, new OrderList.ResultObjectBean.ListBean.DetailsBean(1));
                                if (beanDetails.size() > 0) {
                                    detailsBean.setOrderId(beanDetails.get(0).getOrderId());
                                }
                                allList.add(detailsBean);
                                for (OrderList.ResultObjectBean.ListBean.DetailsBean dbean : beanDetails) {
                                    allList.add(changeData(bean, dbean));
                                }
                                OrderList.ResultObjectBean.ListBean.DetailsBean footBean = changeData(bean, new OrderList.ResultObjectBean.ListBean.DetailsBean(2));
                                if (beanDetails.size() > 0) {
                                    footBean.setOrderId(beanDetails.get(0).getOrderId());
                                }
                                allList.add(footBean);
                            }
                            handleData(adapter, allList);
                        } else {
                            // Without a result object the adapter is left untouched and only the
                            // refresh layout's state is reset.
                            freshLayoutStatus();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        freshLayoutStatus();
                    }
                });
    }

    /**
     * Mutates and returns the same bean, copying the order's fields onto the row. The order's id
     * goes into idP and its total into totalAmtP, so every row can act on its order.
     */
    private OrderList.ResultObjectBean.ListBean.DetailsBean changeData(OrderList.ResultObjectBean.ListBean parent, OrderList.ResultObjectBean.ListBean.DetailsBean bean) {
        bean.setAdditionalInfos(parent.getAdditionalInfos());
        bean.setDeliverErrorStatus(parent.getDeliverErrorStatus());
        bean.setCity(parent.getCity());
        bean.setCityCode(parent.getCityCode());
        bean.setCreateTime(parent.getCreateTime());
        bean.setDeliveryCompanyName(parent.getDeliveryCompanyName());
        bean.setDeliveryCompanySn(parent.getDeliveryCompanySn());
        bean.setDeliveryTrackingNo(parent.getDeliveryTrackingNo());
        bean.setDetailedAddress(parent.getDetailedAddress());
        bean.setDistrict(parent.getDistrict());
        bean.setDistrictCode(parent.getDistrictCode());
        bean.setFanClubId(parent.getFanClubId());
        bean.setFanClubImg(parent.getFanClubImg());
        bean.setFanClubName(parent.getFanClubName());
        bean.setIdP(parent.getId());
        bean.setOrderNo(parent.getOrderNo());
        bean.setPayAmt(parent.getPayAmt());
        bean.setPayTime(parent.getPayTime());
        bean.setPayType(parent.getPayType());
        bean.setPayStatus(parent.getPayStatus());
        bean.setPhone(parent.getPhone());
        bean.setPostCode(parent.getPostCode());
        bean.setProvince(parent.getProvince());
        bean.setProvinceCode(parent.getProvinceCode());
        bean.setRealName(parent.getRealName());
        bean.setSource(parent.getSource());
        bean.setStatus(parent.getStatus());
        bean.setTotalAmtP(parent.getTotalAmt());
        bean.setTotalPostage(parent.getTotalPostage());
        bean.setTotalNum(parent.getTotalNum());
        bean.setRefundFlag(parent.isRefundFlag());
        bean.setUpdateTime(parent.getUpdateTime());
        bean.setUserId(parent.getUserId());
        return bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_order;
    }

    public void doDelete(OrderList.ResultObjectBean.ListBean.DetailsBean data, final int postion) {
        // The order's idP is appended to the delete URL path; the list is edited only after the
        // server reports success.
        new HttpBuilder(ServerUris.ORDERDELETE + data.getIdP()).postJson(BaseResponse.class, getLoading()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // remove the order's detail rows, then its header row and the row at postion
                List<OrderList.ResultObjectBean.ListBean.DetailsBean> items = adapter.getDatas();
                int start = postion;
                // Walks upward, removing rows with style type 0 until it reaches another row.
                // Example: rows 5 to 8 are the first extra row, two details and the row at postion
                // 8. Indexes 7 and 6 are removed, which leaves start at 6, and the loop stops at
                // index 5.
                while (items.get(start - 1).getStyleType() == 0) {
                    adapter.getDatas().remove(start - 1);
                    start -= 1;
                }
                // Removes the row at index start minus one, which is index 5 in the example, and
                // then decrements start to 5. The row that was at postion has shifted down to that
                // index, so the next line removes it.
                adapter.getDatas().remove(start-- - 1);
                adapter.getDatas().remove(start);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void doCancel(final OrderList.ResultObjectBean.ListBean.DetailsBean data, int postion) {
        new HttpBuilder(ServerUris.CANCEL + data.getIdP()).postJson(BaseResponse.class, getLoading()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The new status values are set only on the tapped row locally, with no reload;
                // the adapter decides what each status displays.
                data.setStatus(-1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void seePath(final OrderList.ResultObjectBean.ListBean.DetailsBean data, int postion) {
        // In the flattened list, the row just before a DetailsBean(2) row is the order's last
        // detail row, or the DetailsBean(1) row when the order has no details.
        OrderList.ResultObjectBean.ListBean.DetailsBean lastDetail = adapter.getDatas().get(postion - 1);
        Intent pathIntent = new Intent(getActivity(), PathActivity.class);
        pathIntent.putExtra("data", lastDetail);
        getActivity().startActivity(pathIntent);
    }

    public void doPay(OrderList.ResultObjectBean.ListBean.DetailsBean data, int postion) {
        showPay(data, postion);
    }

    private void showPay(final OrderList.ResultObjectBean.ListBean.DetailsBean data, final int postion) {
        PreOrder.ResultObjectBean bean = new PreOrder.ResultObjectBean();
        bean.setTotalPayAmt(data.getPayAmt());
        new PayDialog(this, data, postion).show();
    }

    /**
     * Set after a mini program launch request so that the next onResume, when the user comes back,
     * opens the result screen.
     */
    boolean isMini = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isMini) {
            // Reset first so that the result screen opens only once per launch.
            isMini = false;
            startActivity(new Intent(getActivity(), PayResultActivity.class));
            getActivity().finish();
        }

    }

    public void doConfirm(final OrderList.ResultObjectBean.ListBean.DetailsBean data, int postion) {
        OrderList.ResultObjectBean.ListBean.DetailsBean lastDetail = adapter.getDatas().get(postion - 1);
        // Uses the order number from the row above postion, not from the tapped row, and marks the
        // tapped row with status 3 on success.
        new HttpBuilder(ServerUris.CONFIRM + lastDetail.getOrderNo()).get(BaseResponse.class, getLoading()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                data.setStatus(3);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getPayInfo(int type, OrderList.ResultObjectBean.ListBean.DetailsBean detailsBean) {
        // Pay type 2 goes to the WeChat mini program and never calls the payment endpoint.
        if (type == 2) {
            miniPay(detailsBean);
            return;
        }
        new HttpBuilder(ServerUris.CREATEPAYMENT)
                .params("orderNo", detailsBean.getOrderNo())
                .params("payAmt", detailsBean.getPayAmt())
                .params("payType", type)
                .params("productName", detailsBean.getProductName())
                .params("productDescription", detailsBean.getProductName())
                .postJson(PayInfo.class, getLoading())
                .subscribe(new BaseObserver<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo response) {
                        dismissLoading();
                        // The Alipay hand-off starts only when pay_info is non-empty; otherwise
                        // the loading indicator is dismissed and nothing further happens.
                        if (response != null && response.getResultObject() != null && response.getResultObject().getExpend() != null && !TextUtils.isEmpty(response.getResultObject().getExpend().getPay_info())) {
                            doPay(response.getResultObject());
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissLoading();
                    }
                });

    }

    private void doPay(PayInfo.ResultObjectBean payInfo) {
        // App.sel is cleared before the user is sent to the payment app.
        App.sel.clear();
        // The server's pay_info is appended as the qrcode value of an alipays scheme URI, which is
        // opened with ACTION_VIEW.
        String qrcode = "alipays://platformapi/startapp?saId=10000007&qrcode=" + payInfo.getExpend().getPay_info();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(qrcode));
        // Request code 999 is matched in onActivityResult, which opens the result screen whatever
        // result code comes back.
        startActivityForResult(intent, 999);
    }

    public void miniPay(OrderList.ResultObjectBean.ListBean.DetailsBean detailsBean) {
        // Values are URL-encoded into the path, so an & or = in a product name keeps the query
        // intact.
        String path = "pages/index/index?orderNo=" + Uri.encode(detailsBean.getOrderNo())
                + "&payAmt=" + Uri.encode(detailsBean.getPayAmt())
                + "&payType=" + 2
                + "&productName=" + Uri.encode(detailsBean.getProductName())
                + "&productDescription=" + Uri.encode(detailsBean.getProductName());
        IWXAPI api = WXAPIFactory.createWXAPI(App.appContext, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = path;                 ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // isMini is set only after the request has been sent, so onResume treats the next return
        // to this fragment as the end of the mini program payment.
        api.sendReq(req);
        isMini = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the Alipay return and the detail screen's result are handled here. Only request 98
        // with RESULT_OK reloads the list.
        if (requestCode == 999) {
            startActivity(new Intent(getActivity(), PayResultActivity.class));
            getActivity().finish();

        } else if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void goPay(int payType, OrderList.ResultObjectBean.ListBean.DetailsBean data, int postion) {
        // Pays for the row above postion rather than data, so the order number and amount come
        // from that row's copied order fields.
        OrderList.ResultObjectBean.ListBean.DetailsBean bean = adapter.getDatas().get(postion - 1);
        getPayInfo(payType, bean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderList.ResultObjectBean.ListBean.DetailsBean row = adapter.getDatas().get(position);
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // Passes the tapped row as it is, whatever its kind; request code 98 lets a successful
        // result reload the list.
        intent.putExtra("data", row);
        startActivityForResult(intent, 98);
    }

    public void doApply(OrderList.ResultObjectBean.ListBean.DetailsBean data, int postion) {
        // A refund request is sent by order number, and on success the row's status is set to -4
        // locally.
        new HttpBuilder(ServerUris.DRAWBACK).params("orderNo", data.getOrderNo()).postJson(BaseResponse.class, getLoading()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                data.setStatus(-4);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
