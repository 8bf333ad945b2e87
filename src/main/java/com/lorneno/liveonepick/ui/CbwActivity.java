/*
 * Static licence screen: it only sets the title bar text. All content comes from the activity_cbw
 * layout, and initData loads nothing.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;

public class CbwActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_cbw;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
	initTopBar("出版物经营许可");
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}
}
