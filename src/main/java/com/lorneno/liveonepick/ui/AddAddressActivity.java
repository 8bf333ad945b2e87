/*
 * Shows one form for adding or editing a shipping address, chosen by whether an AddressRes bean
 * came in the intent. initView fills the fields from that bean in edit mode; the region comes
 * either from that bean or from three chained pickers that set six region fields at once. Save
 * checks the inputs in order, posts JSON to the add or update endpoint with the same parameter
 * set, and on success returns RESULT_OK and closes.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.AddressRes;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.util.CityUtil;

/**
 * 新增/修改收货地址
 * Opened from AddressManageActivity: without a "data" extra it adds an address (request 8), with
 * the AddressRes bean as "data" it edits that address (request 87). A successful save returns
 * RESULT_OK; the list reloads either way.
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_sel)
    ImageView ivSel;
    /**
     * Null means add mode; every later mode choice (title, endpoint, id and postCode) tests this
     * field.
     */
    private AddressRes.ResultObjectBean editedAddress;
    /**
     * Starts false in add mode; in edit mode initView copies it from the bean, and the icon and
     * the saved value both follow it.
     */
    boolean defaultFlag = false;
    /**
     * Set together, either all from the edited bean or all from the district picker, so
     * districtCode alone can stand for "a region was chosen".
     */
    private String province, provinceCode, city, cityCode, district, districtCode;

    @Override
    public int getLayoutId() {
        // The views bound above must exist in this layout, or the BindView binding fails.
        return R.layout.activity_add_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Null when no "data" extra was passed, which selects add mode below.
        editedAddress = (AddressRes.ResultObjectBean) getIntent().getSerializableExtra("data");
        if (editedAddress != null) {
            initTopBar("修改收货地址");
            etName.setText(editedAddress.getRealName());
            etPhone.setText(editedAddress.getPhone());
            etAddress.setText(editedAddress.getDetailedAddress());
            province = editedAddress.getProvince();
            provinceCode = editedAddress.getProvinceCode();
            city = editedAddress.getCity();
            cityCode = editedAddress.getCityCode();
            district = editedAddress.getDistrict();
            districtCode = editedAddress.getDistrictCode();
            // Joined with no separator, so "A", "B" and "C" show as "ABC"; the picker path builds
            // the label the same way.
            tvArea.setText(province + city + district);
            defaultFlag = editedAddress.isDefaultFlag();
        } else {
            initTopBar("新增收货地址");
        }
        // Runs in both modes so the icon matches defaultFlag before the first tap.
        ivSel.setImageResource(defaultFlag ? R.mipmap.xuanzhong : R.mipmap.weixuanzhong);
    }

    /**
     * Nothing to load: the form comes from the intent in initView, and the regions from CityUtil's
     * list.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Province, city and district are picked one after another from the tree CityUtil keeps; the
     * region is taken only once the district is chosen.
     */
    private void showArea() {
        // Each picker opens the next with the chosen item's children from getList; only the
        // district callback writes the fields, so leaving after a province or city choice keeps
        // the previous region.
        CommonUtil.showPicker(this, false, "选择省份", CityUtil.mProvinceListData, pro ->
                CommonUtil.showPicker(this, false, "选择城市", pro.getList(), ci ->
                        CommonUtil.showPicker(this, false, "选择区县", ci.getList(), dis -> {
                            province = pro.getName();
                            provinceCode = pro.getId();
                            city = ci.getName();
                            cityCode = ci.getId();
                            district = dis.getName();
                            districtCode = dis.getId();
                            tvArea.setText(province + city + district);
                        })));
    }

    @OnClick({R.id.tv_area, R.id.iv_sel, R.id.ll_set_default, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                showArea();
                break;
            case R.id.iv_sel:
            case R.id.ll_set_default:
                // The icon and its row share one toggle, so a tap on either flips the flag once
                // and redraws the icon.
                defaultFlag = !defaultFlag;
                ivSel.setImageResource(defaultFlag ? R.mipmap.xuanzhong : R.mipmap.weixuanzhong);
                break;
            case R.id.tv_save:
                // Each check returns early when CommonUtil.isEmptyTip reports the value empty, so
                // only the first missing field is flagged and no request is sent.
                String name = etName.getText().toString().trim();
                if (CommonUtil.isEmptyTip(name, "请输入收货人姓名")) {
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (CommonUtil.isEmptyTip(phone, "请输入手机号码")) {
                    return;
                }
                // Checks the code rather than the label; in edit mode it passes with the bean's
                // code even if the picker was never opened.
                if (CommonUtil.isEmptyTip(districtCode, "请选择所在地区")) {
                    return;
                }
                String address = etAddress.getText().toString().trim();
                if (CommonUtil.isEmptyTip(address, "请输入详细地址")) {
                    return;
                }
                // Add and update share one parameter list; when adding, id and postCode go as
                // empty strings, and when editing they come from the bean, as the form has no
                // postCode input.
                new HttpBuilder(editedAddress == null ? ServerUris.ADDRESS_ADD : ServerUris.ADDRESS_UPDATE)
                        .params("id", (editedAddress == null ? "" : editedAddress.getId()))
                        .params("realName", name)
                        .params("phone", phone)
                        .params("province", province)
                        .params("provinceCode", provinceCode)
                        .params("city", city)
                        .params("cityCode", cityCode)
                        .params("district", district)
                        .params("districtCode", districtCode)
                        .params("detailedAddress", address)
                        .params("postCode", (editedAddress == null ? "" : editedAddress.getPostCode()))
                        .params("defaultFlag", defaultFlag)
                        .postJson(BaseResponse.class, getLoading())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // Only the success path sets a result; on failure BaseObserver
                                // handles the reply and the form stays open for another try.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                // Needed so the switch ends here; only the save case reaches the request above.
                break;
        }
    }
}
