package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;

/**
 * 认证简介
 * Entered from ApplyActivity (request 10); "保存" returns the text as the "data" extra.
 */
public class AddDesActivity extends BaseActivity {

    @BindView(R.id.et_des)
    EditText etDes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_des;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("认证简介", "保存");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void rightClick() {
        String des = etDes.getText().toString().trim();
        if (CommonUtil.isEmptyTip(des, "请输入认证简介")) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", des);
        setResult(RESULT_OK, intent);
        finish();
    }
}
