/*
 * Shows one order and lets the user act on it. The order row passed in the intent drives
 * everything: loadOrder fetches the full order by its id, fills the address header, and lists the
 * order's detail rows followed by one type-5 row per additional info field. setOrderStatus picks
 * the status text and the two bottom buttons from that row's status; cancel, refund request and
 * confirm change the status locally and call it again. Address, identity and extra-info edits come
 * back through onActivityResult and are posted to the server. Payment either launches a WeChat
 * mini program, checked on the next onResume, or opens a payment URL under request code 999.
 */
package com.lorneno.liveonepick.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.OrderDetailAdapter;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.AddressRes;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.COrder;
import com.lorneno.liveonepick.entity.ChangeInfo;
import com.lorneno.liveonepick.entity.Cus;
import com.lorneno.liveonepick.entity.InfoRes;
import com.lorneno.liveonepick.entity.OrderDetail;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.entity.PayInfo;
import com.lorneno.liveonepick.entity.PreOrder;
import com.lorneno.liveonepick.entity.Product;
import com.lorneno.liveonepick.util.GsonUtil;
import com.lorneno.liveonepick.view.PayDialog;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two beans carry the order. data is the row from the intent and holds the id and status used by
 * every request and button. order is the full order from the server and fills the header and list.
 */
public class OrderDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.rl_infos)
    RelativeLayout rlInfo;
    @BindView(R.id.cl_info)
    ConstraintLayout clInfo;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.tv_s_company)
    TextView tvSCompany;
    @BindView(R.id.tv_s_num)
    TextView tvSNum;
    @BindView(R.id.tv_acc_num)
    TextView tvAccNum;
    @BindView(R.id.tv_s_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_b)
    TextView tvStatusB;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_change)
    TextView tvAddressChange;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_change)
    TextView tvInfoChange;
    @BindView(R.id.tv_call)
    TextView tvCall;

    /**
     * Identity data returned from InfoManageActivity under request code 45; setInfos reads it, so
     * it has to be assigned before the rows are updated.
     */
    InfoRes.ResultObjectBean infoBean;

    private OrderDetailAdapter adapter;
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    int CODE_ADDRESS = 2;
    /**
     * Null until loadOrder succeeds, and it stays null if the fetch fails, which is why the copy
     * and chat handlers test it first.
     */
    private OrderList.ResultObjectBean.ListBean order;
    /**
     * Its order id builds the request URLs, and its status selects the buttons; doApply, doCancel
     * and doConfirm change its status in place.
     */
    private OrderList.ResultObjectBean.ListBean.DetailsBean data;

    /**
     * Set by miniPay when the mini program is launched, and consumed once by onResume when the
     * user comes back.
     */
    boolean isMini = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("订单详情");
        // Read here, before initData runs, because loadOrder appends data.getOrderId() to its URL.
        data = (OrderList.ResultObjectBean.ListBean.DetailsBean) getIntent().getSerializableExtra("data");
        adapter = new OrderDetailAdapter(this);
        listView.setAdapter(adapter);
        // Row taps go to onItemClick, which opens the product page.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadOrder();
    }

    public void loadOrder() {
        try {
            // The order id is appended to ORDER_INFO as a path suffix, and the request is a GET.
            new HttpBuilder(ServerUris.ORDER_INFO + data.getOrderId())
                    .get(OrderDetail.class, getLoading())
                    .subscribe(new BaseObserver<OrderDetail>() {
                        @Override
                        public void onSuccess(OrderDetail orderDetail) {
                            order = orderDetail.getResultObject();

                            if (order != null) {
                                // The address header is filled only when a province is present;
                                // otherwise the views keep whatever the layout shows.
                                if (!TextUtils.isEmpty(order.getProvince())) {
                                    // The parts are joined with no separator. For example, a
                                    // province, city, district and street give one continuous
                                    // string.
                                    String address = order.getProvince() + order.getCity() + order.getDistrict() +
                                            order.getDetailedAddress();
                                    tvAddress.setText(address);
                                    tvAddressName.setVisibility(View.VISIBLE);
                                    tvAddressChange.setText("修改");
                                    tvAddressName.setText(order.getRealName() + "  " + order.getPhone());
                                }


                                // Product rows are added first and extra-info rows after them, so
                                // the extra fields appear below the products.
                                List<OrderList.ResultObjectBean.ListBean.DetailsBean> detailList = new ArrayList<>();
                                // Each detail row gets copies of the order-wide values (fan club,
                                // image, amounts, totals, refund flag), so a row carries them with
                                // it into the adapter.
                                for (OrderList.ResultObjectBean.ListBean.DetailsBean detailsBean : order.getDetails()) {
                                    detailsBean.setAdditionalInfos(order.getAdditionalInfos());
                                    detailsBean.setFanClubId(order.getFanClubId());
                                    detailsBean.setProductImg(order.getProductImg());
                                    detailsBean.setFanClubImg(order.getFanClubImg());
                                    detailsBean.setFanClubName(order.getFanClubName());
                                    detailsBean.setPayAmt(order.getPayAmt());
                                    detailsBean.setTotalAmtP(order.getTotalAmt());
                                    detailsBean.setTotalPostage(order.getTotalPostage());
                                    detailsBean.setTotalNum(order.getTotalNum());
                                    detailsBean.setProductName(order.getProductName());
                                    detailsBean.setRefundFlag(order.isRefundFlag());
                                    detailsBean.setAdditionalInfos(order.getAdditionalInfos());
                                    detailList.add(detailsBean);
                                }
                                // An order without additional infos may come with no list at all.
                                ArrayList<OrderList.ResultObjectBean.ListBean.AdditionalInfosBean> list = order.getAdditionalInfos() != null
                                        ? order.getAdditionalInfos() : new ArrayList<>();
                                for (OrderList.ResultObjectBean.ListBean.AdditionalInfosBean info : list) {
                                    // The 5 passed here matches the getStyleType() == 5 checks
                                    // that setInfos, modifyInfos and changeExtra later use to pick
                                    // these rows out of the adapter.
                                    OrderList.ResultObjectBean.ListBean.DetailsBean detail = new OrderList.ResultObjectBean.ListBean.DetailsBean(5);
                                    detail.setFeildName(info.getFeildName());
                                    detail.setFieldReg(info.getFieldReg());
                                    // The product id is copied so that tapping an extra-info row
                                    // in onItemClick opens the same product as a detail row.
                                    detail.setProductId(order.getProductId());
                                    detail.setFanClubId(order.getFanClubId());
                                    detail.setFeildValue(info.getFeildValue());
                                    detail.setRequired(info.isRequired());

                                    detailList.add(detail);
                                }
                                // list is never null at this point because of the default above.
                                // The change button shows only when there is at least one extra
                                // field.
                                if (list != null && list.size() > 0) {
                                    llChange.setVisibility(View.VISIBLE);
                                } else {
                                    llChange.setVisibility(View.GONE);
                                }
                                // Clearing before adding makes a reload replace the rows instead
                                // of appending to them.
                                adapter.clearItems();
                                adapter.addItems(detailList);
                            }

                            // This runs even when order is null, because the buttons depend only
                            // on data.
                            setOrderStatus();

                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // The message shows, and the status and buttons follow the intent bean.
                            super.onFailure(e);
                            setOrderStatus();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * The header lines come from order when it exists; the status text and buttons always come
     * from data. tvDelete is the left button and tvPay the right one. Listeners are set again on
     * every call, so after a local status change each button does the action of the new state. A
     * status outside the listed ones leaves the previous texts and listeners in place.
     */
    private void setOrderStatus() {
        if (order != null) {
            tvSCompany.setText("下单时间：" + order.getCreateTime());
            tvSNum.setText("订单编号：" + order.getOrderNo());
            // An empty or null pay time, as on an unpaid order, hides the line instead of showing
            // an empty label.
            if (TextUtils.isEmpty(order.getPayTime())) {
                tvPayTime.setVisibility(View.GONE);
            } else {
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText("支付时间：" + order.getPayTime());
            }
        }

        // A delivery error overrides every status value and hides both buttons.
        if (!TextUtils.isEmpty(data.getDeliverErrorStatus())) {
            tvDelete.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvStatus.setText("订单状态：发货异常（" + data.getDeliverErrorStatus() + "）");
            tvStatusB.setText("订单状态：发货异常（" + data.getDeliverErrorStatus() + "）");
        } else {
            // -2 and -3 are both shown as refunded, and only delete is offered.
            if (data.getStatus() == -2 || data.getStatus() == -3) {
                tvDelete.setText("删除订单");
                tvDelete.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvStatus.setText("订单状态：已退款");
                tvStatusB.setText("订单状态：已退款");
                tvDelete.setOnClickListener(view -> {
                    doDelete(data);
                });
            } else if (data.getStatus() == -4) {//已申请退款
                tvDelete.setText("查看物流");
                tvDelete.setVisibility(View.VISIBLE);
                // In this state the right button offers a refund request again, and only when the
                // row's refund flag is set.
                if (data.isRefundFlag()) {
                    tvPay.setVisibility(View.VISIBLE);
                } else {
                    tvPay.setVisibility(View.GONE);
                }
                tvPay.setText("申请退款");
                tvStatus.setText("订单状态：已申请退款");
                tvStatusB.setText("订单状态：已申请退款");
                tvDelete.setOnClickListener(view -> {
                    seePath(data);
                });
                tvPay.setOnClickListener(view -> {
                    doApply(data);
                });
            } else if (data.getStatus() == -1) {//已取消
                tvDelete.setText("删除订单");
                tvDelete.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvStatus.setText("订单状态：已取消");
                tvStatusB.setText("订单状态：已取消");
                tvDelete.setOnClickListener(view -> {
                    doDelete(data);
                });
            } else if (data.getStatus() == 0) {//未支付
                tvDelete.setText("取消订单");
                tvPay.setText("  去支付  ");
                tvStatus.setText("订单状态：未支付");
                tvStatusB.setText("订单状态：未支付");
                tvDelete.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(view -> {
                    doCancel(data);
                });
                tvPay.setOnClickListener(view -> {
                    doPay(data);
                });
            } else if (data.getStatus() == 1) {//已支付
                tvDelete.setText("取消订单");
                tvPay.setText("申请退款");
                tvStatus.setText("订单状态：已支付");
                tvStatusB.setText("订单状态：已支付");
                // The cancel listener is attached, but the button is hidden, so in this state only
                // the refund button can be reached, and only when refundFlag is true.
                tvDelete.setVisibility(View.GONE);
                if (data.isRefundFlag()) {
                    tvPay.setVisibility(View.VISIBLE);
                } else {
                    tvPay.setVisibility(View.GONE);
                }
                tvDelete.setOnClickListener(view -> {
                    doCancel(data);
                });
                tvPay.setOnClickListener(view -> {
                    doApply(data);
                });
            } else if (data.getStatus() == 2) {//发货
                tvDelete.setText("查看物流");
                tvPay.setText("确认收货");
                tvStatus.setText("订单状态：已发货");
                tvStatusB.setText("订单状态：已发货");
                tvDelete.setVisibility(View.VISIBLE);
                // The confirm listener sits on a hidden button, so in this state only the
                // logistics button is visible.
                tvPay.setVisibility(View.GONE);
                tvDelete.setOnClickListener(view -> {
                    seePath(data);
                });
                tvPay.setOnClickListener(view -> {
                    doConfirm(data);
                });
            } else if (data.getStatus() == 3) {//收货
                tvDelete.setText("删除订单");
                tvPay.setText("查看物流");
                tvStatus.setText("订单状态：已收货");
                tvStatusB.setText("订单状态：已收货");
                tvDelete.setVisibility(View.VISIBLE);
                // Delete stays visible; the logistics listener goes on the hidden right button.
                tvPay.setVisibility(View.GONE);
                tvDelete.setOnClickListener(view -> {
                    doDelete(data);
                });
                tvPay.setOnClickListener(view -> {
                    seePath(data);
                });
            }
        }
    }

    /**
     * Each edit branch refuses status -2, then asks for confirmation; the positive button starts
     * the matching picker, whose result comes back in onActivityResult.
     */
    @OnClick({R.id.ll_call, R.id.rl_infos, R.id.rl_address, R.id.tv_change, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Before the order has come, or when its fetch failed, there is nothing to copy.
                if (order != null && !TextUtils.isEmpty(order.getOrderNo())) {
                    // Uses the android.text.ClipboardManager setText API, which puts the order
                    // number on the clipboard as plain text.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(order.getOrderNo());
                    CommonUtil.showToast("复制成功");
                }
                break;
            case R.id.ll_call:
                // With no customer code, a tip is shown. Otherwise the user picks an agent, and
                // the result under 678 opens the chat. Both need the fetched order.
                if (order == null) {
                    CommonUtil.showToast("数据获取异常，请稍后再试");
                } else if (TextUtils.isEmpty(order.getFanImCustomerCode())) {
                    CommonUtil.showDetailTip(this, order);
                } else {
                    Intent intent = new Intent(this, SelectCusActivity.class);
                    intent.putExtra("data", order.getFanImExtInfo());
                    startActivityForResult(intent, 678);
                }
                break;
            case R.id.rl_address:
                // Only -2 is refused; every other status, including cancelled and refunded, may
                // still change the address.
                if (data.getStatus() == -2) {
                    CommonUtil.showToast("订单已删除，无法修改收货地址");
                    return;
                }
                CommonUtil.showTipDialog(this, "取消", "修改", "此操作将会修改订单收货地址，是否继续修改？", (dialog, which) -> {
                    startActivityForResult(new Intent(this, AddressManageActivity.class), CODE_ADDRESS);
                });
                break;
            case R.id.rl_infos:
                if (data.getStatus() == -2) {
                    CommonUtil.showToast("订单已删除，无法修改收货地址");
                    return;
                }
                CommonUtil.showTipDialog(this, "取消", "修改", "此操作将会修改订单身份资料，是否继续修改？", (dialog, which) -> {
                    // 45 is the request code that onActivityResult checks for the identity result.
                    startActivityForResult(new Intent(this, InfoManageActivity.class), 45);
                });
                break;
            case R.id.tv_change:
                if (data.getStatus() == -2) {
                    CommonUtil.showToast("订单已删除，无法修改附加信息");
                    return;
                }
                CommonUtil.showTipDialog(this, "取消", "修改", "此操作将会修改订单附加信息，是否继续修改？", (dialog, which) -> {
                    // changeExtra sends the field values as they currently stand in the adapter
                    // rows.
                    changeExtra();
                });
                break;

        }
    }

    /**
     * The chat opens with the selected agent's group id as the app key and the order's customer
     * code. order is non-null here because request 678 is started only from the branch where order
     * was checked.
     */
    private void openChat(Cus cus) {
        Information info = new Information();
        info.setApp_key(cus.getGroup_id());
        info.setCustomer_code(order.getFanImCustomerCode());
        ZCSobotApi.openZCChat(this, info);
    }

    /**
     * Posts the order number to DRAWBACK. On success the row is marked -4 locally and the buttons
     * are redrawn, without fetching the order again.
     */
    public void doApply(OrderList.ResultObjectBean.ListBean.DetailsBean data) {
        new HttpBuilder(ServerUris.DRAWBACK)
                .params("orderNo", data.getOrderNo())
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        data.setStatus(-4);
                        setOrderStatus();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isMini) {
            isMini = false;
            startActivity(new Intent(this, PayResultActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE_ADDRESS && RESULT_OK == resultCode) {
            // The picked address comes back as the "data" extra and is posted at once by
            // modifyAddress.
            AddressRes.ResultObjectBean address = (AddressRes.ResultObjectBean) data.getSerializableExtra("data");
            modifyAddress(address);
        } else if (requestCode == 45 && RESULT_OK == resultCode) {
            // The returned identity data is written into the type-5 rows by field name, the list
            // is refreshed, and modifyInfos posts the rows 500 ms later on the main thread via
            // Handler.
            infoBean = (InfoRes.ResultObjectBean) data.getSerializableExtra("data");
            List<OrderList.ResultObjectBean.ListBean.DetailsBean> list = adapter.getDatas();
            if (list != null && list.size() > 0) {
                for (OrderList.ResultObjectBean.ListBean.DetailsBean additionalBean : list) {
                    if (additionalBean.getStyleType() == 5) {
                        setInfos(additionalBean);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            new Handler().postDelayed(() -> modifyInfos(), 500);
        } else if (requestCode == 999) {
            startActivity(new Intent(OrderDetailActivity.this, PayResultActivity.class));
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 678 && resultCode == RESULT_OK) {
            // The chosen agent arrives as a serialized Cus in the "data" extra.
            Cus cus = (Cus) data.getSerializableExtra("data");
            openChat(cus);
        }
        // super is called after this file's handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Maps fixed Chinese field labels to the matching getter of infoBean. For example, a row named
     * "邮箱" gets infoBean.getEmail(). An empty or null source value clears the field to "". A label
     * not in the list, or a null name, leaves the row unchanged. Requires infoBean to be set.
     */
    private void setInfos(OrderList.ResultObjectBean.ListBean.DetailsBean additionalBean) {
        String name = additionalBean.getFeildName();
        if (name == null) {
            return;
        }
        if (name.equals("身份证姓名")) {
            if (!TextUtils.isEmpty(infoBean.getIdCardName())) {
                additionalBean.setFeildValue(infoBean.getIdCardName());
            } else {
                additionalBean.setFeildValue("");
            }
        } else if (name.equals("身份证号码")) {
            if (!TextUtils.isEmpty(infoBean.getIdCardNo())) {
                additionalBean.setFeildValue(infoBean.getIdCardNo());
            } else {
                additionalBean.setFeildValue("");
            }
        } else if (name.equals("邮箱")) {
            if (!TextUtils.isEmpty(infoBean.getEmail())) {
                additionalBean.setFeildValue(infoBean.getEmail());
            } else {
                additionalBean.setFeildValue("");
            }
        } else if (name.equals("微信号")) {
            if (!TextUtils.isEmpty(infoBean.getWechat())) {
                additionalBean.setFeildValue(infoBean.getWechat());
            } else {
                additionalBean.setFeildValue("");
            }
        } else if (name.equals("微博id")) {
            if (!TextUtils.isEmpty(infoBean.getWeibo())) {
                additionalBean.setFeildValue(infoBean.getWeibo());
            } else {
                additionalBean.setFeildValue("");
            }
        } else if (name.equals("QQ")) {
            if (!TextUtils.isEmpty(infoBean.getQq())) {
                additionalBean.setFeildValue(infoBean.getQq());
            } else {
                additionalBean.setFeildValue("");
            }
        } else if (name.equals("淘宝id")) {
            if (!TextUtils.isEmpty(infoBean.getTaobao())) {
                additionalBean.setFeildValue(infoBean.getTaobao());
            } else {
                additionalBean.setFeildValue("");
            }
        } else if (name.equals("支付宝账号")) {
            if (!TextUtils.isEmpty(infoBean.getAlipay())) {
                additionalBean.setFeildValue(infoBean.getAlipay());
            } else {
                additionalBean.setFeildValue("");
            }
        } else if (name.equals("贴吧id")) {
            if (!TextUtils.isEmpty(infoBean.getTieba())) {
                additionalBean.setFeildValue(infoBean.getTieba());
            } else {
                additionalBean.setFeildValue("");
            }
        }
    }

    /**
     * Posts every address part to UPDATEADDRESS plus the order id. On success the header is
     * updated from the picked address itself rather than from a reload.
     */
    private void modifyAddress(AddressRes.ResultObjectBean ad) {
        new HttpBuilder(ServerUris.UPDATEADDRESS + data.getOrderId())
                .params("realName", ad.getRealName())
                .params("phone", ad.getPhone())
                .params("province", ad.getProvince())
                .params("provinceCode", ad.getProvinceCode())
                .params("city", ad.getCity())
                .params("cityCode", ad.getCityCode())
                .params("district", ad.getDistrict())
                .params("districtCode", ad.getDistrictCode())
                .params("detailedAddress", ad.getDetailedAddress())
                .params("postCode", ad.getPostCode())
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        tvAddress.setText(ad.getProvince() + ad.getCity() + ad.getDistrict() + ad.getDetailedAddress());
                        tvAddressName.setText(ad.getRealName() + "  " + ad.getPhone());
                        CommonUtil.showToast("收货地址修改成功");
                    }
                });

    }

    /**
     * Builds {"additionalInfos":[{fieldName, fieldValue, fieldReg, required}, ...]} from the
     * type-5 rows. An empty adapter returns before any request is made. Rows present but none of
     * type 5 still post an empty array.
     */
    private void modifyInfos() {
        List<OrderList.ResultObjectBean.ListBean.DetailsBean> list = adapter.getDatas();
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        if (list == null || list.size() <= 0) {
            return;
        }
        for (OrderList.ResultObjectBean.ListBean.DetailsBean additionalInfosBean : list) {
            if (additionalInfosBean.getStyleType() == 5) {
                JSONObject field = new JSONObject();
                try {
                    field.put("fieldName", additionalInfosBean.getFeildName());
                    field.put("fieldValue", additionalInfosBean.getFeildValue());
                    field.put("fieldReg", additionalInfosBean.getFieldReg());
                    field.put("required", additionalInfosBean.isRequired());
                    array.put(field);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            jsonObject.put("additionalInfos", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Posts to UPDATEADDITIONALINFO_ORDER, a different endpoint from the one changeExtra uses.
        new HttpBuilder(ServerUris.UPDATEADDITIONALINFO_ORDER + data.getOrderId())
                .paramsObject(jsonObject)
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        CommonUtil.showToast("身份信息修改成功修改成功");
                    }
                });

    }

    /**
     * Copies the type-5 rows into COrder info beans, wraps them in ChangeInfo, and turns that into
     * a JSONObject through Gson. The result is posted to UPDATEADDITIONALINFO plus the order id.
     * Only JSONException is caught here.
     */
    private void changeExtra() {
        try {

            List<OrderList.ResultObjectBean.ListBean.DetailsBean> list = adapter.getDatas();
            List<COrder.OrdersBean.AdditionalInfosBean> infos = new ArrayList<>();
            for (OrderList.ResultObjectBean.ListBean.DetailsBean additionalInfosBean : list) {
                if (additionalInfosBean.getStyleType() == 5) {
                    COrder.OrdersBean.AdditionalInfosBean info = new COrder.OrdersBean.AdditionalInfosBean();
                    info.setFeildValue(additionalInfosBean.getFeildValue());
                    info.setFieldReg(additionalInfosBean.getFieldReg());
                    info.setFeildName(additionalInfosBean.getFeildName());
                    info.setRequired(additionalInfosBean.isRequired());

                    infos.add(info);
                }
            }
            ChangeInfo changeInfo = new ChangeInfo();
            changeInfo.setAdditionalInfos(infos);
            // With no extra fields there is no request and no toast, even though ChangeInfo was
            // already built.
            if (infos.size() == 0) {
                return;
            }
            new HttpBuilder(ServerUris.UPDATEADDITIONALINFO + data.getOrderId())
                    .paramsObject(new JSONObject(GsonUtil.toJson(changeInfo)))
                    .postJson(BaseResponse.class, getLoading())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            CommonUtil.showToast("附加信息修改成功");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // App.sel is a shared static collection; it is cleared here and also in doPay before
        // handing off to the payment app.
        App.sel.clear();
        super.onDestroy();
    }

    public void doDelete(OrderList.ResultObjectBean.ListBean.DetailsBean data) {
        // Delete and cancel address the order by getIdP(), not by getOrderId(). On success the
        // caller receives RESULT_OK and this screen closes.
        new HttpBuilder(ServerUris.ORDERDELETE + data.getIdP())
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        CommonUtil.showToast("删除成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    public void doCancel(OrderList.ResultObjectBean.ListBean.DetailsBean data) {
        new HttpBuilder(ServerUris.CANCEL + data.getIdP())
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // -1 makes setOrderStatus show the cancelled state, with delete as the
                        // only button.
                        data.setStatus(-1);
                        setOrderStatus();
                    }
                });
    }

    public void doPay(OrderList.ResultObjectBean.ListBean.DetailsBean data) {
        // Opens the payment dialog for this row through showPay.
        showPay(data);
    }

    private void showPay(OrderList.ResultObjectBean.ListBean.DetailsBean data) {
        PreOrder.ResultObjectBean pre = new PreOrder.ResultObjectBean();
        pre.setTotalPayAmt(data.getPayAmt());
        // PayDialog receives this activity and the row; the PreOrder bean built above is not
        // passed to it.
        new PayDialog(this, data).show();
    }

    /**
     * Only type is passed on, and the payment uses the activity's intent row this.data; the data
     * and wayType arguments do not change what is paid.
     */
    public void goPay(int type, OrderList.ResultObjectBean.ListBean.DetailsBean data, int wayType) {
        getPayInfo(type, this.data);
    }


    private void getPayInfo(int type, OrderList.ResultObjectBean.ListBean.DetailsBean data) {
        // Type 2 goes to the WeChat mini program. Any other type asks CREATEPAYMENT for payment
        // info, sending payType as that type.
        if (type == 2) {
            miniPay(data);
        } else {
            new HttpBuilder(ServerUris.CREATEPAYMENT)
                    .params("orderNo", data.getOrderNo())
                    .params("payAmt", data.getPayAmt())
                    .params("payType", type)
                    .params("productName", data.getProductName())
                    .params("productDescription", data.getProductName())
                    .postJson(PayInfo.class, getLoading())
                    .subscribe(new BaseObserver<PayInfo>() {

                        @Override
                        public void onSuccess(PayInfo payInfo) {
                            // The loading indicator is dismissed explicitly in both callbacks.
                            dismissLoading();
                            // If any level of the response is missing, or pay_info is empty, the
                            // method returns without a message.
                            if (payInfo == null || payInfo.getResultObject() == null || payInfo.getResultObject().getExpend() == null || TextUtils.isEmpty(payInfo.getResultObject().getExpend().getPay_info())) {

                                return;
                            }
                            doPay(payInfo.getResultObject());
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            dismissLoading();
                        }
                    });
        }
    }

    private void doPay(PayInfo.ResultObjectBean bean) {
        App.sel.clear();
        final String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=" + bean.getExpend().getPay_info();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(alipayqr));
        startActivityForResult(intent, 999);

    }

    /**
     * Nothing is requested from this app's server on this path.
     */
    public void miniPay(OrderList.ResultObjectBean.ListBean.DetailsBean data) {

        final String origin = "YOUR_MINI_PROGRAM_ID";
        // The order values are sent, each URL-encoded, as the query string of the mini program
        // page, so the mini program creates the payment itself.
        final String originPath = "pages/index/index" +
                "?orderNo=" + Uri.encode(data.getOrderNo()) +
                "&payAmt=" + Uri.encode(data.getPayAmt()) +
                "&payType=2" +
                "&productName=" + Uri.encode(data.getProductName()) +
                "&productDescription=" + Uri.encode(data.getProductName());
        String appId = "YOUR_WECHAT_APP_ID";
        // A new API object is made on each call from the application context.
        IWXAPI api = WXAPIFactory.createWXAPI(App.appContext, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = origin; // 小程序原始id
        req.path = originPath; // 小程序页面路径及参数
        // The release build of the mini program is opened.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
        // 返回本页时跳转支付结果页
        isMini = true;
    }

    public void doConfirm(OrderList.ResultObjectBean.ListBean.DetailsBean data) {
        // Confirm uses the order number in a GET URL, not the id. On success the row is marked 3
        // (received) and the buttons are redrawn.
        new HttpBuilder(ServerUris.CONFIRM + data.getOrderNo())
                .get(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        data.setStatus(3);
                        setOrderStatus();
                    }
                });
    }

    public void seePath(OrderList.ResultObjectBean.ListBean.DetailsBean data) {
        Intent intent = new Intent(this, PathActivity.class);
        // The whole row goes to PathActivity as the "data" extra.
        intent.putExtra("data", data);
        startActivity(intent);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderList.ResultObjectBean.ListBean.DetailsBean data = adapter.getDatas().get(position);
        Intent intent = new Intent(this, DetailActivity.class);
        Product product = new Product();
        product.setId(data.getProductId());
        intent.putExtra("data", product);
        startActivity(intent);
    }
}
