/*
 * Runs a search results screen that holds three result fragments in one container and three tabs
 * that switch which fragment is shown. The keyboard's search action or the top bar's right view
 * submits the query typed in the box. The query is pushed to all three fragments at once through
 * updateKey, so each one reloads its own list from page one, and clearing the box pushes an empty
 * key the same way. The fragments report their totals back through updateCount, which writes them
 * into the tab labels. The tab handlers and the updateCount type codes both rely on the fragment
 * list's index order.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.util.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_un_pay)
    TextView tvUnPay;
    @BindView(R.id.tv_search)
    EditText etSearch;
    /**
     * Filled once in initData: index 0 is the product fragment, 1 the club fragment and 2 the idol
     * fragment.
     */
    List<Fragment> fgs = new ArrayList<>();
    private int paySstatus = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("搜索结果");
        // Only the IME search action is consumed; returning false leaves every other action to
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed box text rather than s, so text made only of spaces also
                // counts as empty and resets every fragment to key ""; non-empty edits don't
                // search until they are submitted.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    for (int i = 0; i < fgs.size(); i++) {
                        ((SearchResultFragment) fgs.get(i)).updateKey("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void doSearch(String key) {
        // An empty or blank query only shows a toast, and the fragments keep their current key and
        // results.
        if (TextUtils.isEmpty(key)) {
            CommonUtil.showToast("请输入搜索内容");
        } else {
            for (int i = 0; i < fgs.size(); i++) {
                ((SearchResultFragment) fgs.get(i)).updateKey(key);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        for (int i = 0; i < 3; i++) {
            SearchResultFragment fg;
            if (i == 0) {
                fg = new SearchResultProductFragment(this);
            } else if (i == 1) {
                fg = new SearchResultClubFragment(this);
            } else {
                fg = new SearchResultIdolFragment(this);
            }

            // Each fragment gets its index under "data"; the fragments read it in their initData,
            // which would fail on null arguments without this.
            Bundle data = new Bundle();
            data.putInt("data", i);
            fg.setArguments(data);
            fgs.add(fg);
        }
        // Shows index 0 first, then gives every fragment an empty key so each one starts a load; a
        // fragment that is not visible goes through autoRefresh instead of fetching at once.
        FragmentUtil.change(0, fgs, getSupportFragmentManager(), R.id.fl_content);
        for (int i = 0; i < fgs.size(); i++) {
            ((SearchResultFragment) fgs.get(i)).updateKey("");
        }
    }


    @OnClick({R.id.tv_all, R.id.tv_un_pay, R.id.tv_pay, R.id.tv_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                paySstatus = 0;
                setStyle(tvAll, tvUnPay, tvPay);
                FragmentUtil.change(0, fgs, getSupportFragmentManager(), R.id.fl_content);
                break;
            // tv_pay shows index 2 and tv_un_pay shows index 1, matching updateCount, where type 2
            // writes to tvPay and type 1 writes to tvUnPay.
            case R.id.tv_pay:
                paySstatus = 1;
                setStyle(tvPay, tvUnPay, tvAll);
                FragmentUtil.change(2, fgs, getSupportFragmentManager(), R.id.fl_content);
                break;
            case R.id.tv_un_pay:
                paySstatus = 0;
                setStyle(tvUnPay, tvAll, tvPay);
                FragmentUtil.change(1, fgs, getSupportFragmentManager(), R.id.fl_content);
                break;
            case R.id.tv_right:
                doSearch(etSearch.getText().toString().trim());
                break;
        }
    }

    /**
     * Highlights one tab: the selected one in white at 15 sp, the other two in white_alpha at 13
     * sp, since setTextSize(float) takes sp units.
     */
    private void setStyle(TextView selected, TextView other1, TextView other2) {
        selected.setTextColor(ContextCompat.getColor(this, R.color.white));
        other1.setTextColor(ContextCompat.getColor(this, R.color.white_alpha));
        other2.setTextColor(ContextCompat.getColor(this, R.color.white_alpha));
        selected.setTextSize(15);
        other1.setTextSize(13);
        other2.setTextSize(13);
    }

    /**
     * type uses the fragment indexes: 0 writes to tvAll, 1 to tvUnPay and 2 to tvPay, and any
     * other value is ignored; for example, updateCount(1, 7) sets tvUnPay to its label followed by
     * （7）.
     */
    public void updateCount(int type, int num) {
        if (type == 0) {
            tvAll.setText("商品（" + num + "）");
        } else if (type == 1) {
            tvUnPay.setText("店铺（" + num + "）");
        } else if (type == 2) {
            tvPay.setText("偶像（" + num + "）");
        }
    }
}
