/*
 * Shows the fan clubs for followed stars in a six-column grid, lets the user toggle clubs, and
 * submits the selected club ids. getListData flattens the response into idols: each star entry is
 * marked parent 1 with weight 6, and its clubs follow it, sized so that together they share a row.
 * The span lookup reads each item's weight, so weights must be set before setData. On success
 * onViewClicked closes with RESULT_OK, which AddFansActivity passes back to its own caller.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.AttGroupAdapter;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.GroupResponse;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.view.RecyclerSpace;
import com.lorneno.liveonepick.view.TTextView;

import java.util.ArrayList;
import java.util.List;

public class AddGroupActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TTextView tvTitle;
    @BindView(R.id.rcy_att)
    RecyclerView rcyAtt;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Flattened list of star headers and their clubs; it is cleared at the start of each load.
     */
    List<Idol> idols = new ArrayList<>();
    private AttGroupAdapter adapter;
    private String ids;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("找到组织找到家", 0);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 6, RecyclerView.VERTICAL, false);
        // The span equals the item's weight out of 6. Three clubs at weight 2 fill one row
        // exactly, while four clubs at weight 2 need 8 spans and wrap onto a second row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getData(position).getWeight();
            }
        });
        rcyAtt.setLayoutManager(layoutManager);
        rcyAtt.addItemDecoration(new RecyclerSpace(32));
        adapter = new AttGroupAdapter(this);
        adapter.setOnItemClickListener((holder, position) -> {
            // Only items with parent 0 toggle. Star headers, set to parent 1 in getListData,
            // ignore taps.
            if (adapter.getDatas().get(position).getParent() == 0) {
                int select = adapter.getDatas().get(position).getSelect();
                adapter.getDatas().get(position).setSelect(select == 0 ? 1 : 0);
                adapter.notifyDataSetChanged();
                // Recounts the whole list on every tap. The button shows the count, or the
                // completion text when the count is zero.
                int count = 0;
                for (Idol idol : adapter.getDatas()) {
                    if (idol.getSelect() == 1) {
                        count++;
                    }
                }
                if (count > 0) {
                    tvBtn.setText("关注" + count + "家店铺");
                } else {
                    tvBtn.setText("完成");
                }
            }
        });
        rcyAtt.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ids = getIntent().getStringExtra("data");
        getListData();
    }

    protected void getListData() {
        idols.clear();
        new HttpBuilder(ServerUris.FOLLOWSTARTANDFANCLUB)
                .postJson(GroupResponse.class)
                .subscribe(new BaseObserver<GroupResponse>() {
                    @Override
                    public void onSuccess(GroupResponse res) {
                        List<GroupResponse.ResultObjectBean> list = res.getResultObject();
                        if (list != null && list.size() > 0) {
                            for (GroupResponse.ResultObjectBean bean : list) {
                                bean.getStoreStarInfoVO().setParent(1);
                                bean.getStoreStarInfoVO().setWeight(6);
                                idols.add(bean.getStoreStarInfoVO());

                                if (bean.getFanClubInfoVOList() != null &&
                                        bean.getFanClubInfoVOList().size() > 0) {
                                    int size = bean.getFanClubInfoVOList().size();
                                    for (Idol idol : bean.getFanClubInfoVOList()) {
                                        // Width depends on how many clubs a star has: one club
                                        // takes 6 spans, two take 3 each, and three or more take 2
                                        // each.
                                        int weight = 2;
                                        if (size == 1) {
                                            weight = 6;
                                        } else if (size == 2) {
                                            weight = 3;
                                        }
                                        idol.setWeight(weight);
                                    }
                                    idols.addAll(bean.getFanClubInfoVOList());
                                }
                            }
                        }
                        // Runs even when the list is null or empty, so the grid is then shown
                        // empty.
                        adapter.setData(idols);

                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // Comma-joins the ids of selected items. The trailing comma is cut only when something was
        // selected; otherwise an empty string is sent and a successful reply still closes the
        // screen with RESULT_OK.
        String ids = "";
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            Idol idol = adapter.getDatas().get(i);
            if (idol.getSelect() == 1) {
                ids += idol.getId();
                ids += ",";
            }
        }

        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        new HttpBuilder(ServerUris.ADDRELATION)
                .params("fanclubIdList", ids)
                .get(BaseResponse.class).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
