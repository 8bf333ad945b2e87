/*
 * Lets the user pick one customer from a list and return it to the calling screen. initView
 * decodes a JSON array of Cus from the "data" extra, shows it through CusdAdapter, and on a tap
 * returns the chosen entry under "data" with RESULT_OK. Cancel only finishes, leaving the default
 * RESULT_CANCELED.
 */
package com.lorneno.liveonepick.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.CusdAdapter;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.entity.Cus;
import com.lorneno.liveonepick.util.GsonUtil;

import java.util.ArrayList;

public class SelectCusActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.lv_cus)
    ListView listView;


    @Override
    public void initView(Bundle savedInstanceState) {

        // The same list instance is given to the adapter and read by the click listener, so a
        // tapped position maps to the entry shown in that row.
        ArrayList<Cus> list = GsonUtil.jsonToArray(getIntent().getStringExtra("data"),Cus.class);
        CusdAdapter adapter = new CusdAdapter(this);
        listView.setAdapter(adapter);
        adapter.addItems(list);

        listView.setOnItemClickListener((parent, view, position, id) -> {

            Intent intent = new Intent();
            // Returns the tapped customer under "data" with RESULT_OK.
            intent.putExtra("data", list.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // No result is set, so the caller sees RESULT_CANCELED and no data.
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.cust_select;
    }
}
