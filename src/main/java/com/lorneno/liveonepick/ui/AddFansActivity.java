/*
 * Lets the user pick idols from a three-column grid, search it by name, and then either return the
 * chosen ids to the caller or register the follow with the server. The launch extra "data" sets
 * the mode: 2 allows one pick and returns its id, 1 submits the follow, stores the last picked
 * idol and closes, and any other value submits and then opens AddGroupActivity, passing its result
 * back. allIdols keeps the unfiltered list and its selection flags while data and the adapter show
 * the current results, and selectIds records chosen ids in pick order. The unfiltered load started
 * by initData must finish before clearing the search box can restore the list or a search can
 * re-mark selections.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.AttAdapter;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.IdolResponse;
import com.lorneno.liveonepick.util.GsonUtil;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.view.RecyclerSpace;
import com.lorneno.liveonepick.view.TTextView;

import java.util.ArrayList;
import java.util.List;

public class AddFansActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TTextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rcy_att)
    RecyclerView rcyAtt;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private AttAdapter adapter;
    /**
     * Mode taken from the launch extra: 2 means single choice returned to the caller, 1 means
     * follow then close, anything else means follow then go on to the group step.
     */
    private int type;
    /**
     * Full unfiltered list from the first load. It keeps the selection state while searches swap
     * the displayed list, and it stays empty until that first load succeeds.
     */
    private List<Idol> allIdols = new ArrayList<>();
    /**
     * Backing list for the adapter; it is cleared and refilled on every load and whenever the
     * search box is emptied.
     */
    private List<Idol> data = new ArrayList<>();
    /**
     * Ids in the order they were picked; the contains checks keep duplicates out, and the list is
     * joined with commas on submit.
     */
    private List<String> selectIds = new ArrayList<>();
    /**
     * Most recently added idol. Deselecting does not clear it, so it can point to an idol that is
     * no longer in selectIds.
     */
    private Idol lastSelected;


    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("data", 0);
        initTitleBar(type == 2 ? "关联明星" : "关注偶像", 0);
        tvBtn.setText(type == 2 ? "请选择明星" : "请至少关注1位偶像");

        rcyAtt.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rcyAtt.addItemDecoration(new RecyclerSpace(32));
        adapter = new AttAdapter(this);
        // In mode 2 a tap first clears every flag in both lists, so at most one item stays
        // selected; since the tapped item is then always 0, the toggle below always selects it and
        // a tap cannot deselect in this mode.
        adapter.setOnItemClickListener((holder, position) -> {
            if (type == 2) {
                selectIds.clear();
                for (Idol idol : allIdols) {
                    idol.setSelect(0);
                }
                for (Idol idol : adapter.getDatas()) {
                    idol.setSelect(0);
                }
                adapter.notifyDataSetChanged();
            }
            Idol idol = adapter.getDatas().get(position);
            // Toggle: 0 becomes 1 and 1 becomes 0; selectIds is updated to match and lastSelected
            // is set only when an id is newly added.
            int select = idol.getSelect() == 0 ? 1 : 0;
            if (select == 1) {
                if (!selectIds.contains(idol.getId())) {
                    lastSelected = idol;
                    selectIds.add(idol.getId());
                }
            } else {
                if (selectIds.contains(idol.getId())) {
                    selectIds.remove(idol.getId());
                }
            }
            adapter.getDatas().get(position).setSelect(select);
            adapter.notifyDataSetChanged();
            // Copies the flag onto the matching entry in allIdols by id. After a search the shown
            // objects differ from those in allIdols, so without this step the choice would be lost
            // once the box is cleared.
            for (Idol item : allIdols) {
                if (item.getId().equals(idol.getId())) {
                    item.setSelect(select);
                }
            }
            tvBtn.setText(type == 2 ? "关联" : "关注" + selectIds.size() + "位偶像");
        });
        rcyAtt.setAdapter(adapter);

        // The keyboard search action searches even on empty text, which sends a search request
        // with an empty name. It returns true to consume the action; other actions fall through to
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etSearch.getText().toString().trim();
                doSearch(content);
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
                // An emptied search box brings back the full list without a request: empty until
                // the initial load has set allIdols.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    data.clear();
                    data.addAll(allIdols);
                    adapter.setData(data);
                    tvEmpty.setVisibility(View.GONE);
                    rcyAtt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Clears the shown list before the request; the response refills it.
     */
    private void doSearch(String content) {
        data.clear();
        getListData(content, true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The initial load uses an empty name and no loading indicator, and its result becomes
        // allIdols.
        getListData("", false);
    }

    /**
     * Sends name as a query parameter. isSearch controls whether a loading indicator is shown, and
     * whether the result replaces allIdols or has the saved selections applied to it.
     */
    protected void getListData(String name, boolean isSearch) {
        if (isSearch) {
            showLoading();
        }
        new HttpBuilder(ServerUris.QUERY).params("name", name).get(IdolResponse.class).subscribe(new BaseObserver<IdolResponse>() {
            @Override
            public void onSuccess(IdolResponse res) {
                List<Idol> tempList = res.getResultObject();
                data.clear();
                data.addAll(tempList);
                adapter.setData(data);

                // Only the unfiltered load replaces allIdols, so searches never shrink the
                // master list.
                if (!isSearch) {
                    allIdols = tempList;
                } else {
                    // Re-applies selections by id: if A is selected in allIdols and the search
                    // returns its own copy of A, that copy is flagged 1. An empty result shows the
                    // empty view instead. Only the search path toggles these views.
                    if (data.size() > 0) {
                        List<Idol> selectedList = new ArrayList<>();
                        for (Idol item : allIdols) {
                            if (item.getSelect() == 1) {
                                selectedList.add(item);
                            }
                        }
                        List<Idol> existDatas = adapter.getDatas();
                        for (Idol idol : selectedList) {
                            for (Idol shown : existDatas) {
                                if (shown.getId().equals(idol.getId())) {
                                    shown.setSelect(1);
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(View.GONE);
                        rcyAtt.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        rcyAtt.setVisibility(View.GONE);
                    }
                    // Dismissed only on the search path, matching showLoading, which is also
                    // called only for searches.
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Clears any indicator, then hands the error to the base observer's default
                // handling.
                dismissLoading();
                super.onFailure(e);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fans;
    }


    /**
     * Joins the ids with commas, e.g. ["3","7"] gives "3,7," and then "3,7" once the last
     * character is cut. With nothing picked the string is empty, so it shows a toast and returns.
     */
    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        String ids = "";
        for (int i = 0; i < selectIds.size(); i++) {
            ids += selectIds.get(i);
            ids += ",";
        }
        if (TextUtils.isEmpty(ids)) {
            CommonUtil.showToast("请选择偶像");
            return;
        }
        ids = ids.substring(0, ids.length() - 1);
        // Mode 2 makes no request and returns the joined ids in the "data" extra.
        if (type == 2) {
            Intent intent = new Intent();
            intent.putExtra("data", ids);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            String finalIds = ids;
            new HttpBuilder(ServerUris.STARUSERRELATION)
                    .params("starIdList", ids)
                    .get(BaseResponse.class).subscribe(new BaseObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // Mode 1 saves the last picked idol as JSON under the "idol" key before
                    // closing.
                    if (type == 1) {
                        if (lastSelected != null) {
                            SpUtil.saveString("idol", GsonUtil.toJson(lastSelected));
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        CommonUtil.showToast("关注成功");
                        Intent intent = new Intent(AddFansActivity.this, AddGroupActivity.class);
                        intent.putExtra("data", finalIds);
                        // Other modes continue to AddGroupActivity with request code 65;
                        // onActivityResult forwards its outcome.
                        startActivityForResult(intent, 65);
                    }
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the group screen's intent and closes only for request 65 with RESULT_OK; a
        // cancel leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 65) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_search)
    public void onViewSearchClicked() {
        String search = etSearch.getText().toString().trim();
        // Unlike the keyboard action, the search icon does nothing when the box is empty.
        if (!TextUtils.isEmpty(search)) {
            doSearch(search);
        }
    }
}
