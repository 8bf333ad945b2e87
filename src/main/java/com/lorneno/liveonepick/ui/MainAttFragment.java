package com.lorneno.liveonepick.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.CategoryAdapter;
import com.lorneno.liveonepick.adapter.MainAdapter;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.base.BaseRefreshFragment;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.IdolChange;
import com.lorneno.liveonepick.entity.IdolResponse;
import com.lorneno.liveonepick.entity.MainResponse;
import com.lorneno.liveonepick.util.GsonUtil;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.view.CommonDailog;
import com.lorneno.liveonepick.view.RecyclerSpace;
import com.lorneno.liveonepick.view.RecyclerSpaceMain;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Follow tab: a row of the followed idols and the paged products of the selected one. The
 * selected idol is kept under the "idol" preference, which the follow screen also writes.
 */
public class MainAttFragment extends BaseRefreshFragment implements BaseRecycleViewAdapter.ItemClickListener {

    @BindView(R.id.rcy_idol)
    RecyclerView rcyIdol;
    @BindView(R.id.tv_idol)
    TextView tvName;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    private CategoryAdapter idolAdapter;
    private MainAdapter adapter;
    CommonDailog dialog;
    private List<Idol> idols;
    private Idol idol;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        rcyIdol.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rcyIdol.addItemDecoration(new RecyclerSpace(15));
        idolAdapter = new CategoryAdapter(getActivity());
        idolAdapter.setOnItemClickListener((holder, position) -> selectIdol(idolAdapter.getDatas().get(position)));
        rcyIdol.setAdapter(idolAdapter);
        rcvContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcvContent.addItemDecoration(new RecyclerSpaceMain(12));
        adapter = new MainAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        rcvContent.setAdapter(adapter);
        autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_att_main;
    }

    /**
     * A refresh reloads the followed idols first and then the first page of products; later pages
     * only load products.
     */
    @Override
    protected void getListData() {
        if (page == 1) {
            getFollow();
        } else {
            getProduct();
        }
    }

    /**
     * Keeps the selected idol if it is still followed, else takes the saved one, else the first.
     * No followed idol clears the list and asks the user to follow.
     */
    private void getFollow() {
        new HttpBuilder(ServerUris.FOLLOW)
                .get(IdolResponse.class)
                .subscribe(new BaseObserver<IdolResponse>() {
                    @Override
                    public void onSuccess(IdolResponse response) {
                        idols = response.getResultObject();
                        idolAdapter.setData(idols);
                        if (dialog != null) {
                            dialog.fresh(idols);
                        }
                        if (idols != null && idols.size() > 0) {
                            Idol sel = find(idol);
                            if (sel == null) {
                                sel = find(GsonUtil.fromJson(SpUtil.getString(SpUtil.Key.idol), Idol.class));
                            }
                            setIdol(sel == null ? idols.get(0) : sel);
                            getProduct();
                        } else {
                            idol = null;
                            tvName.setText("");
                            adapter.setData(null);
                            freshLayoutStatus();
                            showTip();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        freshLayoutStatus();
                        super.onFailure(e);
                    }
                });
    }

    /**
     * The followed idol with the same id as target, or null.
     */
    private Idol find(Idol target) {
        if (target != null && idols != null) {
            for (Idol item : idols) {
                if (item.getId() != null && item.getId().equals(target.getId())) {
                    return item;
                }
            }
        }
        return null;
    }

    private void setIdol(Idol selected) {
        idol = selected;
        tvName.setText(selected.getName());
        SpUtil.saveString(SpUtil.Key.idol, GsonUtil.toJson(selected));
    }

    /**
     * Switches the list to another followed idol, starting again from its first page.
     */
    private void selectIdol(Idol selected) {
        setIdol(selected);
        page = 1;
        getProduct();
    }

    private void getProduct() {
        if (idol == null) {
            freshLayoutStatus();
            return;
        }
        new HttpBuilder(ServerUris.PRODUCT_LIST + idol.getId() + "/product/list")
                .params("currPage", page)
                .params("limit", 20)
                .postJson(MainResponse.class)
                .subscribe(new BaseObserver<MainResponse>() {
                    @Override
                    public void onSuccess(MainResponse response) {
                        if (response != null && response.getResultObject() != null && response.getResultObject().getList() != null) {
                            handleData(adapter, response.getResultObject().getList());
                        } else {
                            freshLayoutStatus();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        freshLayoutStatus();
                        super.onFailure(e);
                    }
                });
    }

    private void showTip() {
        CommonUtil.showTipDialogConfirm(getActivity(), "您还没有关注偶像，现在去关注", (dialog, which) -> {
            Intent intent = new Intent(getActivity(), AddFansActivity.class);
            intent.putExtra("data", 1);
            startActivityForResult(intent, 8);
        });
    }

    /**
     * All followed idols in a dialog, with links to manage them and to follow more; picking one
     * switches the list to it.
     */
    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        if (dialog == null) {
            dialog = new CommonDailog(getActivity(), this, idols, (holder, position) -> {
                dialog.dismiss();
                selectIdol(idols.get(position));
            });
        } else {
            dialog.fresh(idols);
        }
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdolChange(IdolChange event) {
        // The follows are fetched again on refresh, which also updates the row and the dialog.
        autoRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("data", adapter.getDatas().get(position));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8 comes from the follow prompt, 98 from "follow more" in the dialog.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            idol = null;
            autoRefresh();
        } else if (requestCode == 8 && resultCode != Activity.RESULT_OK) {
            showTip();
        } else if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
