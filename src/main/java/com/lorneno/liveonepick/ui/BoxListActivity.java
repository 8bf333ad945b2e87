/*
 * Shows the user's list of boxes, loaded from the server by page, and sends each box either to an
 * opening screen or to order confirmation. getListData asks for 20 rows of the inherited page and
 * hands them to handleData. On null data or failure it only calls freshLayoutStatus. Payment has
 * two paths: a server payment request whose pay_info is opened as an alipays: URI under request
 * code 999, or a WeChat mini program launch that sets isMini. Both paths end in PayResultActivity
 * and finish this activity, one through onActivityResult and the other through onResume.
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
import butterknife.OnClick;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.BoxAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BoxList;
import com.lorneno.liveonepick.entity.OrderList;
import com.lorneno.liveonepick.entity.PayInfo;
import com.lorneno.liveonepick.entity.PreOrder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BoxListActivity extends BaseRefreshActivity implements AdapterView.OnItemClickListener{
	@BindView(R.id.list_view)
	ListView listView;

	private BoxAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.act_box;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		initTopBar("我的抽抽乐");
		adapter = new BoxAdapter(this);
		listView.setAdapter(adapter);
		autoRefresh();
		listView.setOnItemClickListener(this);
		// Load-more paging is switched off, so the list only changes through the refresh calls
		// here and in initData and onActivityResult.
		enableLoadMore(false);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		autoRefresh();
	}

	@Override
	protected void getListData() {
		// Each request asks for at most 20 rows of the page held by the base class; the result
		// arrives through the BaseObserver callbacks below.
		new HttpBuilder(ServerUris.BLINDMBOXLIST)
				.params("limit", 20)
				.params("currPage", page)
				.get(BoxList.class)
				.subscribe(new BaseObserver<BoxList>() {

					@Override
					public void onSuccess(BoxList boxList) {
						// With a null result object only freshLayoutStatus runs, so the adapter
						// keeps the rows it already has.
						if (boxList.getResultObject()!=null){
							handleData(adapter, boxList.getResultObject());
						}else {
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
	 * Copies the order-level fields of orderBean onto the given detail row and returns that same
	 * instance, now changed. The order's id and total amount go into setIdP and setTotalAmtP
	 * rather than into setters with the plain names.
	 */
	private OrderList.ResultObjectBean.ListBean.DetailsBean changeData(OrderList.ResultObjectBean.ListBean orderBean,
																	   OrderList.ResultObjectBean.ListBean.DetailsBean bean){
		bean.setAdditionalInfos(orderBean.getAdditionalInfos());
		bean.setCity(orderBean.getCity());
		bean.setCityCode(orderBean.getCityCode());
		bean.setCreateTime(orderBean.getCreateTime());
		bean.setDeliveryCompanyName(orderBean.getDeliveryCompanyName());
		bean.setDeliveryCompanySn(orderBean.getDeliveryCompanySn());
		bean.setDeliveryTrackingNo(orderBean.getDeliveryTrackingNo());
		bean.setDetailedAddress(orderBean.getDetailedAddress());
		bean.setDistrict(orderBean.getDistrict());
		bean.setDistrictCode(orderBean.getDistrictCode());
		bean.setFanClubId(orderBean.getFanClubId());
		bean.setFanClubImg(orderBean.getFanClubImg());
		bean.setFanClubName(orderBean.getFanClubName());
		bean.setIdP(orderBean.getId());
		bean.setOrderNo(orderBean.getOrderNo());
		bean.setPayAmt(orderBean.getPayAmt());
		bean.setPayTime(orderBean.getPayTime());
		bean.setPayType(orderBean.getPayType());
		bean.setPayStatus(orderBean.getPayStatus());
		bean.setPhone(orderBean.getPhone());
		bean.setPostCode(orderBean.getPostCode());
		bean.setProvince(orderBean.getProvince());
		bean.setProvinceCode(orderBean.getProvinceCode());
		bean.setRealName(orderBean.getRealName());
		bean.setSource(orderBean.getSource());
		bean.setStatus(orderBean.getStatus());
		bean.setTotalAmtP(orderBean.getTotalAmt());
		bean.setTotalPostage(orderBean.getTotalPostage());
		bean.setTotalNum(orderBean.getTotalNum());
		bean.setRefundFlag(orderBean.isRefundFlag());
		bean.setUpdateTime(orderBean.getUpdateTime());
		bean.setUserId(orderBean.getUserId());
		return bean;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * The whole item is passed under "data", so its type must be one putExtra accepts
	 * (Serializable or Parcelable) for this to compile.
	 */
	public void doOpen(BoxList.ResultObjectBean item, int position) {
	Intent intent = new Intent(this, OpenActivity.class);
	intent.putExtra("data",item);
	startActivity(intent);
	}

	/**
	 * Sends the fixed value 99 under "data" and the product id under "data_extra", then finishes,
	 * so going back from the confirmation screen does not return here.
	 */
	public void doPay(BoxList.ResultObjectBean item, int position) {
		Intent intent = new Intent(this, OrderConfirmActivity.class);
		intent.putExtra("data", 99);
		intent.putExtra("data_extra", item.getProductId());
		startActivity(intent);
		finish();
	}


	@Override
	public void onResume() {
		super.onResume();
		// isMini is set only by miniPay. It is cleared before navigating, so only the first resume
		// after a mini program launch opens the result screen.
		if (isMini){
			isMini = false;
			startActivity(new Intent(this, PayResultActivity.class));
			finish();
		}
	}
	private void showPay(PreOrder.ResultObjectBean info, int type) {
	}
	public void goPay(int payType, OrderList.ResultObjectBean.ListBean.DetailsBean bean, int position) {
	}

	boolean isMini = false;
	/**
	 * payType 2 skips the server and launches the mini program. Any other type posts the order
	 * number, amount, type and product name to CREATEPAYMENT, with the product name sent as both
	 * name and description.
	 */
	private void getPayInfo(int payType, OrderList.ResultObjectBean.ListBean.DetailsBean object) {
		if (payType == 2) {
			miniPay(object);
		} else {
			new HttpBuilder(ServerUris.CREATEPAYMENT)
					.params("orderNo", object.getOrderNo())
					.params("payAmt", object.getPayAmt())
					.params("payType", payType)
					.params("productName", object.getProductName())
					.params("productDescription", object.getProductName())
					.postJson(PayInfo.class, getLoading())
					.subscribe(new BaseObserver<PayInfo>() {

						@Override
						public void onSuccess(PayInfo response) {
							dismissLoading();
							// Every link down to pay_info is checked for null, and pay_info must
							// not be empty. If any check fails, the loading dialog is closed and
							// nothing else happens.
							if (response != null && response.getResultObject() != null
									&& response.getResultObject().getExpend() != null &&
									!TextUtils.isEmpty(response.getResultObject().getExpend().getPay_info())) {
								doPay(response.getResultObject());
							}
						}

						@Override
						public void onFailure(ApiException e) {
							dismissLoading();
						}
					});
		}
	}
	/**
	 * App.sel, the shared selection list that BuyCarActivity.goPay fills, is emptied before
	 * leaving. pay_info is appended as it is to the qrcode query, and the result comes back under
	 * request code 999.
	 */
	private void doPay(PayInfo.ResultObjectBean data){
		App.sel.clear();
		String payInfoUrl = "alipays://platformapi/startapp?saId=10000007&qrcode=" + data.getExpend().getPay_info();
		Intent aliPayIntent = new Intent();
		aliPayIntent.setAction(Intent.ACTION_VIEW);
		aliPayIntent.setData(Uri.parse(payInfoUrl));
		startActivityForResult(aliPayIntent, 999);
	}
	/**
	 * Unlike getPayInfo, nothing is posted to the server here: the order values travel only in the
	 * mini program page path.
	 */
	public void miniPay( OrderList.ResultObjectBean.ListBean.DetailsBean object) {
		// The order values are URL-encoded into the path, so product names with '&', '?' or
		// spaces keep the query the mini program gets intact.
		String path = "pages/index/index" +
				"?orderNo=" + Uri.encode(object.getOrderNo()) +
				"&payAmt=" + Uri.encode(object.getPayAmt()) +
				"&payType=2" + //2为微信小程序支付
				"&productName=" + Uri.encode(object.getProductName()) +
				"&productDescription=" + Uri.encode(object.getProductName());
		// A new IWXAPI is created from the application context on every call; sendReq hands the
		// launch request to WeChat.
		IWXAPI msgApi = WXAPIFactory.createWXAPI(App.appContext, "YOUR_WECHAT_APP_ID");
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		// 填小程序原始id
		req.userName = "YOUR_MINI_PROGRAM_ID";
		//拉起小程序页面的可带参路径,不填默认拉起小程序首页
		req.path = path;
		//可选打开 开发版，体验版和正式版
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
		msgApi.sendReq(req);
		// Set after sendReq, so the onResume that runs when the user comes back from the mini
		// program moves on to the result screen.
		isMini = true;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 999 goes to PayResultActivity whatever the resultCode is. Code 98 reloads the list
		// only when it returns RESULT_OK.
		if (requestCode == 999) {
			startActivity(new Intent(this, PayResultActivity.class));
			finish();
		}else if(requestCode==98&&resultCode== RESULT_OK){
			autoRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Bound through BoxListActivity_ViewBinding and opens the open-record screen.
	 */
	@OnClick(R.id.ll_record)
	public void onViewClicked() {
		startActivity(new Intent(this, OpenRecordActivity.class));
	}
}
