/*
 * Shopping cart screen. getData loads cart groups per fan club and flattens them into one product
 * list for the adapter. Selection lives on each product as select 1 or 0. The select-all toggle
 * writes every row, and freshAmount recomputes the total and the toggle icon from the rows. Delete
 * posts the selected productId/productSkuId pairs after a confirmation dialog and then reloads.
 * Checkout copies the selected rows into App.sel and opens OrderConfirmActivity, and the cart
 * closes when that screen returns RESULT_OK.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.CarListAdapter;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.CarListResponse;
import com.lorneno.liveonepick.view.helper.SwipeMenu;
import com.lorneno.liveonepick.view.helper.SwipeMenuItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyCarActivity extends BaseActivity {
	@BindView(R.id.list_view)
	ListView listView;
	@BindView(R.id.iv_sel)
	ImageView ivSel;
	@BindView(R.id.tv_all)
	TextView tvAll;
	@BindView(R.id.tv_btn)
	TextView tvBtn;
	@BindView(R.id.tv_amount)
	TextView tvAmount;
	@BindView(R.id.tv_all_name)
	TextView tvAllName;
	@BindView(R.id.tv_info)
	TextView tvInfo;
	@BindView(R.id.bottom_bar)
	ConstraintLayout bottomBar;

	private CarListAdapter adapter;
	private boolean isAll = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_buy_car;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		initTopBar("我的购物车");
		adapter = new CarListAdapter(this);
		listView.setAdapter(adapter);
	}
	/**
	 * Builds one swipe action: a delete icon on an F93F25 red background, 90dp wide.
	 */
	private void createMenu2(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
				0x3F, 0x25)));
		deleteItem.setWidth(CommonUtil.dp2px(90));
		deleteItem.setIcon(R.mipmap.delete_icon1);
		menu.addMenuItem(deleteItem);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		getData();
	}

	private void getData() {
		new HttpBuilder(ServerUris.CART_LIST)
				.get(CarListResponse.class)
				.subscribe(new BaseObserver<CarListResponse>() {

					@Override
					public void onSuccess(CarListResponse response) {
						List<CarListResponse.ResultObjectBean> resultObject = response.getResultObject();
						List<CarListResponse.ResultObjectBean.CartProductsBean> items = new ArrayList<>();
						for (CarListResponse.ResultObjectBean bean : resultObject) {
							// Group fields are copied down onto each product, because the adapter
							// only holds product rows.
							for (CarListResponse.ResultObjectBean.CartProductsBean cartProductsBean : bean.getCartProducts()) {
								cartProductsBean.setFanClubId(bean.getFanClubId());
								cartProductsBean.setFanClubImg(bean.getFanClubImg());
								cartProductsBean.setFanClubName(bean.getFanClubName());
								items.add(cartProductsBean);
							}
						}
						// Clearing first makes a reload after a delete replace the rows instead of
						// adding to them.
						adapter.clearItems();
						adapter.addItems(items);
						freshAmount();
					}
				});

	}
	@OnClick({R.id.iv_sel,R.id.tv_all,R.id.tv_btn,R.id.iv_delete})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_sel:
			case R.id.tv_all:
				// Flips the flag and applies it to every row. For example, with two of three rows
				// selected isAll is false, so a tap selects all three.
				isAll = !isAll;
				for (CarListResponse.ResultObjectBean.CartProductsBean bean : adapter.getDatas()) {
					bean.setSelect(isAll?1:0);
				}
				adapter.notifyDataSetChanged();
				ivSel.setImageResource(isAll?R.mipmap.xuanzhong:R.mipmap.weixuanzhong);
				freshAmount();
				break;
			case R.id.tv_btn:
				goPay();
				break;
			case R.id.iv_delete:
				delete();
				break;
		}
	}

	private void delete() {
		try {
			List<CarListResponse.ResultObjectBean.CartProductsBean> items = adapter.getDatas();
			JSONArray jsonArray = new JSONArray();
			for (CarListResponse.ResultObjectBean.CartProductsBean bean : items) {
				// Only rows with select == 1 are sent, each one as productId plus productSkuId
				// taken from getSkuId.
				if (bean.getSelect()==1){
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("productId", bean.getProductId());
					jsonObject.put("productSkuId", bean.getSkuId());
					jsonArray.put(jsonObject);
				}
			}
			// With nothing selected, a toast is shown and no dialog or request follows.
			if(jsonArray.length()==0){
				CommonUtil.showToast("请选择需要删除的商品");
				return;
			}
			// The request is sent only from the dialog's confirm callback.
			CommonUtil.showTipDialog(this, "确定要删除选中的商品吗？", ((dialog, which) -> {
				dodelete(jsonArray);
			}));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Posts the array as the JSON body while a loading dialog shows. On success the cart is
	 * reloaded from the server instead of being edited locally.
	 */
	private void dodelete(JSONArray jsonArray) {
		new HttpBuilder(ServerUris.CART_DELETE).paramsJsonArray(jsonArray)
				.postJson(BaseResponse.class, getLoading())
				.subscribe(new BaseObserver<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse response) {
						getData();
					}
				});
	}

	private void goPay() {
		// App.sel is shared with OrderConfirmActivity: it is cleared here first, so going back
		// and tapping again does not add the same items a second time.
		App.sel.clear();
		for (CarListResponse.ResultObjectBean.CartProductsBean bean : adapter.getDatas()) {
			if (bean.getSelect()==1){
				App.sel.add(bean);
			}
		}
		Intent intent = new Intent(this, OrderConfirmActivity.class);
		intent.putExtra("data", 1);
		startActivityForResult(intent, 87);
	}

	/**
	 * Counts the selected rows and sums price times quantity, both parsed as doubles. isAll is
	 * true only if at least one row is selected and every row is, so an empty cart shows as not
	 * all selected. For example, one selected row with price "12.5" and num "2" plus one
	 * unselected row gives ¥25.00 with isAll false. The sum is rounded half-up to 2 decimal
	 * places.
	 */
	public void freshAmount() {
		int selNum = 0;
		double total = 0;
		List<CarListResponse.ResultObjectBean.CartProductsBean> list = adapter.getDatas();
		for (CarListResponse.ResultObjectBean.CartProductsBean item : list) {
			if (item.getSelect()==1){
				selNum++;
				total += CommonUtil.parseDouble(item.getPrice()) * CommonUtil.parseDouble(item.getNum());
			}else{
				isAll = false;
			}
		}
		if(selNum!=0 && selNum==list.size()){
			isAll = true;
		}else{
			isAll = false;
		}
		ivSel.setImageResource(isAll?R.mipmap.xuanzhong:R.mipmap.weixuanzhong);
		tvAmount.setText("¥" + new BigDecimal(total).setScale(2, RoundingMode.HALF_UP));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 87 with RESULT_OK means the order went through, so the cart closes.
		if (requestCode == 87&&resultCode==RESULT_OK) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Deletes one product after confirmation, with the same JSON shape as delete.
	 */
	public void longClick(CarListResponse.ResultObjectBean.CartProductsBean bean) {
		CommonUtil.showTipDialog(this, "确定要删除此商品吗？", ((dialog, which) -> {
			try {
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("productId", bean.getProductId());
				jsonObject.put("productSkuId", bean.getSkuId());
				jsonArray.put(jsonObject);
				dodelete(jsonArray);
			}catch (Exception e){
				e.printStackTrace();
			}
		}));
	}
}
