/*
 * Shows the user's orders in three tabs: all, unpaid and paid. Each tab is an OrderFragment whose
 * "data" argument carries the filter. Clicking a tab label shows the matching fragment in
 * fl_content through FragmentUtil and restyles the labels to mark the chosen one.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.util.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderCenterActivity extends BaseActivity {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_un_pay)
    TextView tvUnPay;

    /**
     * The list order is the tab index passed to FragmentUtil.change: 0 is all, 1 is unpaid, 2 is
     * paid.
     */
    List<Fragment> fgs = new ArrayList<>();
    /**
     * Set to 1 only when the paid tab is chosen, and 0 for the other two.
     */
    private int paySstatus = 0; //支付状态 0未支付 1已支付

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("我的订单");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        OrderFragment orderFragment = null;
        for(int i = 0; i < 3; i ++) {

            orderFragment = new OrderFragment();
            Bundle bundle = new Bundle();
            // i=0 gives "" (no filter), i=1 gives "0" (unpaid) and i=2 gives "1" (paid), matching
            // the status codes noted on paySstatus.
            bundle.putString("data", i == 0? "" : i == 1? "0" : "1");
            orderFragment.setArguments(bundle);
            fgs.add(orderFragment);
        }

        // The all tab is shown first; the labels' starting colors and sizes come from the layout.
        FragmentUtil.change(0, fgs, getSupportFragmentManager(), R.id.fl_content);
    }

    @OnClick({R.id.tv_all, R.id.tv_un_pay, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                paySstatus = 0;
                setStyle(tvAll, tvUnPay, tvPay);
                FragmentUtil.change(0, fgs, getSupportFragmentManager(), R.id.fl_content);
                break;
            case R.id.tv_un_pay:
                paySstatus = 0;
                setStyle(tvUnPay, tvAll, tvPay);
                FragmentUtil.change(1, fgs, getSupportFragmentManager(), R.id.fl_content);
                break;
            case R.id.tv_pay:
                paySstatus = 1;
                setStyle(tvPay, tvUnPay, tvAll);
                FragmentUtil.change(2, fgs, getSupportFragmentManager(), R.id.fl_content);
                break;
        }
    }

    /**
     * The chosen label turns white at 15sp, and the other two turn white_alpha at 13sp. Callers
     * pass the chosen label first.
     */
    private void setStyle(TextView selected, TextView other1, TextView other2) {
        selected.setTextColor(ContextCompat.getColor(this, R.color.white));
        other1.setTextColor(ContextCompat.getColor(this, R.color.white_alpha));
        other2.setTextColor(ContextCompat.getColor(this, R.color.white_alpha));
        selected.setTextSize(15);
        other1.setTextSize(13);
        other2.setTextSize(13);
    }
}
