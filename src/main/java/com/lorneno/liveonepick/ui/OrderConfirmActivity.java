package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.OrderConfirmAdapter;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.AddressRes;
import com.lorneno.liveonepick.entity.COrder;
import com.lorneno.liveonepick.entity.CarListResponse;
import com.lorneno.liveonepick.entity.InfoDefRes;
import com.lorneno.liveonepick.entity.InfoRes;
import com.lorneno.liveonepick.entity.LastInfo;
import com.lorneno.liveonepick.entity.OrderInfo;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.entity.PayInfo;
import com.lorneno.liveonepick.entity.PreOrder;
import com.lorneno.liveonepick.util.BirthdayToAgeUtil;
import com.lorneno.liveonepick.util.GsonUtil;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.view.PayDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds screen state across the async calls: resultObject and infoBean are written by callbacks
 * and read by click handlers, and pid ties the cached inputs to a product.
 */
public class OrderConfirmActivity extends BaseActivity {


    @BindView(R.id.list_view)
    ListView listView;

    private OrderConfirmAdapter adapter;

    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;

    @BindView(R.id.tv_info_name)
    TextView tvInfoName;

    @BindView(R.id.tv_acc_num)
    TextView tvAccNum;

    @BindView(R.id.tv_address_change)
    TextView tvAddressChange;

    @BindView(R.id.bottom_bar)
    ConstraintLayout bottomBar;
    @BindView(R.id.tv_all_name)
    TextView tvAllName;
    @BindView(R.id.tv_info_change)
    TextView tvInfoChange;

    /**
     * Request code for the address picker; the identity screen uses 0x2d and the external payment
     * app uses 999, and onActivityResult branches on these three values.
     */
    int CODE_ADDRESS = 0x02;

    /**
     * Set only from the address picker's result and used there for display and to re-run
     * settlement with its id.
     */
    private AddressRes.ResultObjectBean ad;// 地址
    /**
     * Filled from the "ifs" cache in initView or from the identity screen's result; when non-null,
     * setInfos can prefill input rows from it.
     */
    private InfoRes.ResultObjectBean infoBean;// 资料
    /**
     * Null until a settlement call succeeds; the pay button opens the dialog only when it is set,
     * and goPay reads its orders and receiving address.
     */
    private PreOrder.ResultObjectBean resultObject;//预结算 最顶层bean
    /**
     * Comes from the "data_extra" intent extra and is appended to the box settlement path.
     */
    private String oid; //盒子订单id

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }

    /**
     * Read from the "data" extra with default 0; 99 selects box settlement, and the value is also
     * appended to the order submit path.
     */
    private int orderSource = 0;
    /**
     * In cart mode this ends as the product id of the last App.sel item; in box mode it stays "".
     * saveInfos stores it with the inputs, and handlePreResult reuses cached inputs only when the
     * cached id equals it.
     */
    private String pid = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("确认订单");
        // Both extras must be read before initData, which chooses the settlement call from
        // orderSource.
        orderSource = getIntent().getIntExtra("data", 0);
        oid = getIntent().getStringExtra("data_extra");

        adapter = new OrderConfirmAdapter(this);
        listView.setAdapter(adapter);
        // 把缓存的资料显示在页面
        String infoDefRes = SpUtil.getString("ifs");
        if (!TextUtils.isEmpty(infoDefRes)) {
            InfoDefRes res = GsonUtil.fromJson(infoDefRes, InfoDefRes.class);
            if (res != null) {
                infoBean = res.getResultObject();
                showInfo(infoBean);
            }
        }


    }

    /**
     * A null bean shows placeholder prompts in the name and number views; both branches set the
     * same change label.
     */
    private void showInfo(InfoRes.ResultObjectBean bean) {
        if (bean != null) {
            tvAccNum.setText(bean.getIdCardNo());
            tvInfoName.setText(bean.getIdCardName());
            tvInfoChange.setText("修改");
        } else {
            tvInfoChange.setText("修改");
            tvInfoName.setText("无身份资料");
            tvAccNum.setText("点击此处添加身份资料");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Empty id means no address has been picked yet; onActivityResult repeats this same branch
        // with the chosen address id.
        if (orderSource == 99) {
            preOrderBox("");
        } else {
            preOrder("");
        }

    }


    /**
     * Sends the address id as a parameter to the box settlement URL, which ends in oid, and passes
     * any result to the same handler as cart settlement.
     */
    private void preOrderBox(String id) {

        new HttpBuilder(ServerUris.SETTLEMENT4POSTAGE + oid).params("id", id).
                postJson(PreOrder.class, getLoading())
                .subscribe(new BaseObserver<PreOrder>() {
                    @Override
                    public void onSuccess(PreOrder o) {
                        handlePreResult(o);
                    }
                });
    }

    /**
     * 结算
     */
    public void preOrder(String id) {

        try {
            JSONObject jObject = new JSONObject();
            //写入收货地址对象
            JSONObject address = new JSONObject();
            address.put("id", id);
            jObject.put("receivingAddress", address);
            //写入商品列表
            JSONArray products = new JSONArray();
            for (int i = 0; i < App.sel.size(); i++) {
                JSONObject o = new JSONObject();
                CarListResponse.ResultObjectBean.CartProductsBean bean = App.sel.get(i);
                o.put("fanClubId", bean.getFanClubId());
                o.put("productId", bean.getProductId());
                // Overwritten on each pass, so only the last product's id remains.
                pid = bean.getProductId();
                o.put("skuId", bean.getSkuId());
                o.put("num", bean.getNum());
                products.put(o);
            }
            jObject.put("products", products);
            new HttpBuilder(ServerUris.SETTLEMENT).paramsObject(jObject)
                    .postJson(PreOrder.class, getLoading())
                    .subscribe(new BaseObserver<PreOrder>() {
                        @Override
                        public void onSuccess(PreOrder o) {
                            handlePreResult(o);
                        }

                        @Override
                        public void onFailure(ApiException e) {

                        }
                    });
        } catch (Exception ignored) {

        }

    }

    /**
     * Shared by both settlement paths. A null result object leaves the screen as it was; otherwise
     * it sets the amount and address, then rebuilds the adapter rows.
     */
    private void handlePreResult(PreOrder o) {
        resultObject = o.getResultObject();
        if (resultObject != null) {
            tvAmount.setText("¥" + resultObject.getTotalPayAmt());
            try {
                //填入地址
                PreOrder.ResultObjectBean.ReceivingAddressBean receivingAddressBean = resultObject.getReceivingAddress();
                // An address counts as present only when it has a non-empty province; otherwise
                // the name line is hidden and the change label is cleared.
                if (receivingAddressBean != null && !TextUtils.isEmpty(receivingAddressBean.getProvince())) {
                    // Parts are joined with no separator, in province, city, district, detail
                    // order.
                    String addr = receivingAddressBean.getProvince() + receivingAddressBean.getCity() +
                            receivingAddressBean.getDistrict() + receivingAddressBean.getDetailedAddress();
                    tvAddress.setText(addr);
                    tvAddressName.setText(receivingAddressBean.getRealName() + "  " + receivingAddressBean.getPhone());

                    tvAddressName.setVisibility(View.VISIBLE);
                    tvAddressChange.setText("修改");
                } else {
                    tvAddressName.setVisibility(View.GONE);
                    tvAddressChange.setText("");
                }
            } catch (Throwable e) {
                // An exception while filling the address is only printed, so the list below is
                // still built.
                e.printStackTrace();
            }

            List<OrderList.ResultObjectBean.ListBean> list = resultObject.getOrders();

            List<OrderList.ResultObjectBean.ListBean.DetailsBean> detailsBeans = new ArrayList<>();

            // Each order's detail rows are copied with that order's club, image, name and amount
            // fields so every adapter row stands alone. Its extra-info input rows are added right
            // after its details. For example, an order with 2 details and 3 infos adds 5 rows: the
            // 2 detail rows, then 3 input rows.
            for (OrderList.ResultObjectBean.ListBean bean : list) {
                List<OrderList.ResultObjectBean.ListBean.DetailsBean> lists = bean.getDetails();

                for (OrderList.ResultObjectBean.ListBean.DetailsBean de : lists) {
                    de.setAdditionalInfos(bean.getAdditionalInfos());
                    de.setFanClubId(bean.getFanClubId());
                    de.setProductImg(bean.getProductImg());
                    de.setFanClubImg(bean.getFanClubImg());
                    de.setFanClubName(bean.getFanClubName());
                    de.setPayAmt(bean.getPayAmt());
                    de.setTotalAmtP(bean.getTotalAmt());
                    de.setTotalPostage(bean.getTotalPostage());
                    de.setTotalNum(bean.getTotalNum());
                    de.setProductName(bean.getProductName());
                    de.setAdditionalInfos(bean.getAdditionalInfos());

                    detailsBeans.add(de);
                }

                List<OrderList.ResultObjectBean.ListBean.AdditionalInfosBean> addlist = bean.getAdditionalInfos() != null
                        ? bean.getAdditionalInfos() : new ArrayList<>();

                // 附加信息作为输入项加入列表
                for (OrderList.ResultObjectBean.ListBean.AdditionalInfosBean addbean : addlist) {
                    // The 5 passed here matches the getStyleType() == 5 test that validation,
                    // goPay and the identity refresh use to find input rows.
                    OrderList.ResultObjectBean.ListBean.DetailsBean row = new OrderList.ResultObjectBean.ListBean.DetailsBean(5);
                    row.setFeildName(addbean.getFeildName());
                    row.setFieldReg(addbean.getFieldReg());
                    // Product and club ids let goPay match this row back to its order when writing
                    // typed values.
                    row.setProductId(bean.getProductId());
                    row.setFanClubId(bean.getFanClubId());

                    // Prefill priority for each input row: inputs cached for the same pid first,
                    // then the identity info, then the value the server sent. The cache is read
                    // and parsed again for every row.
                    LastInfo lastInfo = GsonUtil.fromJson(SpUtil.getString("last_info", ""), LastInfo.class);
                    if (lastInfo != null && lastInfo.getId() != null
                            && lastInfo.getId().equals(pid)) {
                        setLastInfos(lastInfo.getDatas(), row);
                    } else if (infoBean != null) {
                        setInfos(row);
                    } else {
                        row.setFeildValue(addbean.getFeildValue());
                    }
                    row.setRequired(addbean.isRequired());
                    detailsBeans.add(row);
                }


            }

            // Replaces the whole list, so after an address change any typed values not yet cached
            // are replaced by freshly prefilled rows.
            adapter.clearItems();
            adapter.addItems(detailsBeans);
        }


    }

    // 按字段名从上次缓存的输入中回填
    private void setLastInfos(ArrayList<OrderList.ResultObjectBean.ListBean.DetailsBean> list, OrderList.ResultObjectBean.ListBean.DetailsBean row) {
        String name = row.getFeildName();
        if (name != null) {
            for (OrderList.ResultObjectBean.ListBean.DetailsBean bean : list) {
                if (name.equals(bean.getFeildName())) {
                    row.setFeildValue(bean.getFeildValue());
                }
            }
        }
    }

    /**
     * Maps nine fixed field names to identity properties; an empty property sets "" and any other
     * name leaves the row unchanged. Callers must ensure infoBean is non-null, because it is read
     * without a check.
     */
    private void setInfos(OrderList.ResultObjectBean.ListBean.DetailsBean row) {

        String name = row.getFeildName();
        if (name != null) {
            if (name.equals("身份证姓名")) {
                if (!TextUtils.isEmpty(infoBean.getIdCardName())) {
                    row.setFeildValue(infoBean.getIdCardName());
                } else {
                    row.setFeildValue("");
                }

            } else if (name.equals("身份证号码")) {
                if (!TextUtils.isEmpty(infoBean.getIdCardNo())) {
                    row.setFeildValue(infoBean.getIdCardNo());
                } else {
                    row.setFeildValue("");
                }

            } else if (name.equals("邮箱")) {
                if (!TextUtils.isEmpty(infoBean.getEmail())) {
                    row.setFeildValue(infoBean.getEmail());
                } else {
                    row.setFeildValue("");
                }
            } else if (name.equals("微信号")) {
                if (!TextUtils.isEmpty(infoBean.getWechat())) {
                    row.setFeildValue(infoBean.getWechat());
                } else {
                    row.setFeildValue("");
                }
            } else if (name.equals("微博id")) {
                if (!TextUtils.isEmpty(infoBean.getWeibo())) {
                    row.setFeildValue(infoBean.getWeibo());
                } else {
                    row.setFeildValue("");
                }
            } else if (name.equals("QQ")) {
                if (!TextUtils.isEmpty(infoBean.getQq())) {
                    row.setFeildValue(infoBean.getQq());
                } else {
                    row.setFeildValue("");
                }
            } else if (name.equals("淘宝id")) {
                if (!TextUtils.isEmpty(infoBean.getTaobao())) {
                    row.setFeildValue(infoBean.getTaobao());
                } else {
                    row.setFeildValue("");
                }
            } else if (name.equals("支付宝账号")) {
                if (!TextUtils.isEmpty(infoBean.getAlipay())) {
                    row.setFeildValue(infoBean.getAlipay());
                } else {
                    row.setFeildValue("");
                }
            } else if (name.equals("贴吧id")) {
                if (!TextUtils.isEmpty(infoBean.getTieba())) {
                    row.setFeildValue(infoBean.getTieba());
                } else {
                    row.setFeildValue("");
                }
            }
        }

    }

    @OnClick({R.id.rl_address, R.id.rl_infos, R.id.tv_btn})
    public void onViewClicked(View view) {
        // Address and identity rows open sub-screens for a result; the pay button checks the input
        // and then opens the payment dialog.
        switch (view.getId()) {

            case R.id.rl_address:
                startActivityForResult(new Intent(this, AddressManageActivity.class), CODE_ADDRESS);
                break;
            case R.id.rl_infos:
                startActivityForResult(new Intent(this, InfoManageActivity.class), 0x2d);
                break;
            case R.id.tv_btn:
                // 验证地址和资料
                if (CommonUtil.isEmptyTip(tvAddress.getText().toString().trim(), "请先选择收货地址")) {
                    return;
                }
                // Any exception thrown while checking is printed, and the click then goes on to
                // the payment dialog.
                try {
                    List<OrderList.ResultObjectBean.ListBean.DetailsBean> list = adapter.getDatas();
                    if (list != null && list.size() > 0) {
                        // Only input rows with a club id are checked, and the first failing row
                        // stops the click. A required empty value fails first. Next, a non-empty
                        // value must fully match its pattern through String.matches. Last, for an
                        // ID-number field that has a pattern, characters 6 to 13 are read as birth
                        // digits, so a value whose 7th to 14th characters are 20100101 passes
                        // "20100101", and an age under 18 is refused.
                        for (OrderList.ResultObjectBean.ListBean.DetailsBean b : list) {
                            if (b.getStyleType() == 5) {
                                if (b.getFanClubId() != null) {
                                    if (b.isRequired() && TextUtils.isEmpty(b.getFeildValue())) {
                                        CommonUtil.showToast("请输入" + b.getFeildName());
                                        return;
                                    } else if (!TextUtils.isEmpty(b.getFeildValue()) && !TextUtils.isEmpty(b.getFieldReg()) && !b.getFeildValue().matches(b.getFieldReg())) {
                                        CommonUtil.showToast("请输入正确的" + b.getFeildName());
                                        return;
                                    } else if (b.getFeildName().contains("身份证号码") && !TextUtils.isEmpty(b.getFieldReg()) && !TextUtils.isEmpty(b.getFeildValue()) && BirthdayToAgeUtil.BirthdayDigitsToAge(b.getFeildValue().substring(6, 14)) < 18) {
                                        CommonUtil.showToast("抱歉，暂不面向未成年人销售商品");
                                        return;
                                    }
                                }
                            }
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Without a settlement result there is nothing to pay, so the click does nothing
                // further.
                if (resultObject != null) {
                    showPay();
                }
                break;
            default:
                break;
        }
    }

    private void showPay() {
        // The dialog gets the settlement result and calls back goPay with the chosen pay type.
        new PayDialog(this, resultObject).show();

    }

    /**
     * Called with the pay type picked in the dialog. The loading indicator stays up until a
     * callback dismisses it, or until building the order fails.
     */
    public void goPay(int payType) {

        try {
            // Shown before the order is built; every failure path below and each later callback
            // has to dismiss it.
            showLoading();
            COrder order = new COrder();

            List<OrderList.ResultObjectBean.ListBean> list = resultObject.getOrders();
            List<COrder.OrdersBean> orders = new ArrayList<>();
            // One submit order per settlement order, copying its club and product ids, the extra
            // infos as the server returned them, and each detail's count and SKU id; typed values
            // are written over them below.
            for (OrderList.ResultObjectBean.ListBean listBean : list) {
                COrder.OrdersBean bean = new COrder.OrdersBean();
                bean.setFanClubId(listBean.getFanClubId());
                bean.setProductId(listBean.getProductId());

                ArrayList<COrder.OrdersBean.AdditionalInfosBean> additionalInfos = new ArrayList<>();
                List<OrderList.ResultObjectBean.ListBean.AdditionalInfosBean> infosBeans = listBean.getAdditionalInfos() != null
                        ? listBean.getAdditionalInfos() : new ArrayList<>();
                for (OrderList.ResultObjectBean.ListBean.AdditionalInfosBean ib : infosBeans) {
                    COrder.OrdersBean.AdditionalInfosBean ad = new COrder.OrdersBean.AdditionalInfosBean();
                    ad.setFeildName(ib.getFeildName());
                    ad.setFeildValue(ib.getFeildValue());
                    ad.setRequired(ib.isRequired());
                    ad.setFieldReg(ib.getFieldReg());
                    additionalInfos.add(ad);

                }
                bean.setAdditionalInfos(additionalInfos);

                ArrayList<COrder.OrdersBean.DetailsBean> details = new ArrayList<>();
                List<OrderList.ResultObjectBean.ListBean.DetailsBean> detailsBeans = listBean.getDetails();
                for (OrderList.ResultObjectBean.ListBean.DetailsBean db : detailsBeans) {
                    COrder.OrdersBean.DetailsBean detail = new COrder.OrdersBean.DetailsBean();
                    detail.setNum(db.getNum());
                    detail.setProductSkuId(db.getProductSkuId());
                    details.add(detail);
                }
                bean.setDetails(details);
                orders.add(bean);
            }
            order.setOrders(orders);

            COrder.ReceivingAddressBean address = new COrder.ReceivingAddressBean();
            // The address id comes from the settlement result, not from ad; a missing address
            // makes this throw, which the catch turns into a toast.
            address.setId(resultObject.getReceivingAddress().getId());
            order.setReceivingAddress(address);


            // 把列表中输入的附加信息按顺序写回对应订单
            List<OrderList.ResultObjectBean.ListBean.DetailsBean> detailsBeans = adapter.getDatas();
            // Typed values go back into each order's additional infos by position. The counter i
            // runs separately per order and only advances on input rows of that order's fan club
            // and product. For example, if product A has infos [name, phone], the first A input
            // row fills index 0 and the second fills index 1. Rows beyond the list size are ignored.
            for (COrder.OrdersBean ordersBean : order.getOrders()) {
                ArrayList<COrder.OrdersBean.AdditionalInfosBean> additionalInfos = ordersBean.getAdditionalInfos();
                if (detailsBeans != null && detailsBeans.size() > 0) {
                    int i = 0;
                    for (OrderList.ResultObjectBean.ListBean.DetailsBean b : detailsBeans) {
                        if (b.getStyleType() == 5) {

                            // TextUtils.equals treats two null product ids as equal, so rows and
                            // orders without product ids still match when their club ids match.
                            if (b.getFanClubId() != null && b.getFanClubId().equals(ordersBean.getFanClubId())
                                    && TextUtils.equals(b.getProductId(), ordersBean.getProductId()) && i < additionalInfos.size()) {
                                additionalInfos.get(i).setFeildValue(b.getFeildValue());
                                i++;
                            }
                        }
                    }
                }
            }

            // Inputs are cached before the submit request, so they are kept even when the submit
            // fails.
            saveInfos(oid);
            // The submit path ends in orderSource, and the body is the Gson form of the COrder
            // read back as a JSONObject; a parse failure lands in the catch below.
            new HttpBuilder(ServerUris.ORDER_SUBMIT + orderSource)
                    .paramsObject(new JSONObject(GsonUtil.toJson(order)))
                    .postJson(OrderInfo.class)
                    .subscribe(new BaseObserver<OrderInfo>() {
                        @Override
                        public void onSuccess(OrderInfo o) {
                            // Name and SKU come from the first adapter row, which is the first
                            // detail row of the first order because details come before input
                            // rows.
                            OrderList.ResultObjectBean.ListBean.DetailsBean b = adapter.getDatas().get(0);
                            getPayInfo(o, b.getProductName(), b.getProductSkuName(), payType);
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            dismissLoading();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            CommonUtil.showToast("数据获取异常，请稍后再试");
        }
    }

    /**
     * 缓存输入过的信息
     */
    private void saveInfos(String oid) {
        ArrayList<OrderList.ResultObjectBean.ListBean.DetailsBean> infosBeans = (ArrayList<OrderList.ResultObjectBean.ListBean.DetailsBean>) adapter.getDatas();
        SpUtil.saveString("last_info", GsonUtil.toJson(new LastInfo(infosBeans, pid)));
    }

    /**
     * Pay type 2 skips the server and opens the mini program straight away. Any other type
     * requests payment info first, and a reply with no pay_info only dismisses the loading.
     */
    private void getPayInfo(OrderInfo orderInfo, String productName, String productSkuName, int payType) {

        OrderInfo.ResultObjectBean resultObjectBean = orderInfo.getResultObject();
        if (payType == 2) {
            dismissLoading();
            miniPay(resultObjectBean, productName, productSkuName);
            return;
        }

        new HttpBuilder(ServerUris.CREATEPAYMENT)
                .params("orderNo", resultObjectBean.getOrderNo())
                .params("payAmt", resultObjectBean.getPayAmt())
                .params("productName", productName)
                .params("payType", payType)
                .params("productDescription", productName)
                .postJson(PayInfo.class)
                .subscribe(new BaseObserver<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        dismissLoading();
                        if (payInfo == null || payInfo.getResultObject() == null || payInfo.getResultObject().getExpend() == null
                                || TextUtils.isEmpty(payInfo.getResultObject().getExpend().getPay_info()))
                            return;
                        doPay(payInfo.getResultObject());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Set once the mini program launch is sent; the next onResume, when the user comes back, reads
     * it as the end of the mini program flow.
     */
    boolean isMini = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isMini) {
            // Cleared before navigating so the result screen opens only once.
            isMini = false;
            startActivity(new Intent(this, PayResultActivity.class));
            setResult(RESULT_OK);
            finish();
        }
    }

    private void doPay(PayInfo.ResultObjectBean info) {
        App.sel.clear();
        String url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + info.getExpend().getPay_info();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivityForResult(intent, 999);

    }

    /**
     * The loading is dismissed before this call, and the screen waits for onResume to see isMini.
     */
    public void miniPay(OrderInfo.ResultObjectBean resultObjectBean, String productName, String productSkuName) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        // Each value is URL-encoded, so an '&', '=' or space in a name keeps the query intact.
        String path = "pages/index/index?orderNo=" + Uri.encode(resultObjectBean.getOrderNo()) + "&payAmt=" + Uri.encode(resultObjectBean.getPayAmt()) +
                "&payType=2&productName=" + Uri.encode(productName) + "&productDescription=" + Uri.encode(productSkuName);
        IWXAPI api = WXAPIFactory.createWXAPI(App.appContext, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = path;                  // 拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        // Set whatever sendReq returns, so any later resume counts as a return from payment.
        isMini = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new address shows at once and settlement runs again with its id, so the totals and the
        // address in resultObject follow the choice.
        if (requestCode == CODE_ADDRESS && RESULT_OK == resultCode) {
            ad = (AddressRes.ResultObjectBean) data.getSerializableExtra("data");
            String addr = ad.getProvince() + ad.getCity() +
                    ad.getDistrict() + ad.getDetailedAddress();
            tvAddress.setText(addr);
            tvAddressName.setVisibility(View.VISIBLE);
            tvAddressChange.setVisibility(View.VISIBLE);
            tvAddressChange.setText("修改");
            tvAddressName.setText(ad.getRealName() + "  " + ad.getPhone());
            if (orderSource == 99) {
                preOrderBox(ad.getId());
            } else {
                preOrder(ad.getId());
            }

        } else if (requestCode == 0x2d && RESULT_OK == resultCode) {
            // New identity info refills every input row through setInfos, overwriting cached or
            // typed values for the nine known field names, then the adapter redraws.
            infoBean = (InfoRes.ResultObjectBean) data.getSerializableExtra("data");
            showInfo(infoBean);

            List<OrderList.ResultObjectBean.ListBean.DetailsBean> infosBeans = adapter.getDatas();
            if (infosBeans != null && infosBeans.size() > 0) {
                for (OrderList.ResultObjectBean.ListBean.DetailsBean b : infosBeans) {
                    if (b.getStyleType() == 5) {
                        setInfos(b);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 999) {
            startActivity(new Intent(this, PayResultActivity.class));
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cart selections are cleared when the screen is destroyed, so a later confirmation starts
        // from a fresh selection.
        App.sel.clear();
        super.onDestroy();
    }


}
