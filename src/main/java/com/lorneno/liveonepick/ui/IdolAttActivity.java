/*
 * Shows one idol passed in the intent extra "data": a header with icon, banner, name and fan count
 * above a two-column staggered grid of that idol's products, fetched page by page. initView reads
 * the idol, registers with EventBus, builds the grid and adapter, queries apply status and starts
 * a refresh. getListData, the BaseRefreshActivity hook overridden here, loads products only when
 * an idol is present. EventBus events update the user's avatar and the followed-idol list.
 * Activity results for request codes 8 and 98 trigger a refresh, a repeated prompt or a reload of
 * followed idols.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.MainAdapter2;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Apply;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.IdolChange;
import com.lorneno.liveonepick.entity.IdolResponse;
import com.lorneno.liveonepick.entity.InfoChange;
import com.lorneno.liveonepick.entity.MainResponse;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.view.CommonDailog;
import com.lorneno.liveonepick.view.RecyclerSpaceMain;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdolAttActivity extends BaseRefreshActivity implements BaseRecycleViewAdapter.ItemClickListener {

    /**
     * Bound by IdolAttActivity_ViewBinding from the act_att layout; each id must exist there or
     * binding fails.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_profile)
    TextView ivProfile;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.iv_queen)
    ImageView ivQueen;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Null when the "data" extra is missing, in which case getListData skips loading products.
     */
    private Idol idol;
    /**
     * Holds the product items; onItemClick indexes into its data list by adapter position.
     */
    private MainAdapter2 adapter;
    /**
     * Receives the followed-idol list through fresh() in getFollow.
     */
    CommonDailog dialog;
    /**
     * Last known followed idols, replaced either by getFollow or by an IdolChange event.
     */
    private List<Idol> idols;


    @Override
    public void initView(Bundle savedInstanceState) {
        idol = (Idol) getIntent().getSerializableExtra("data");
        // Paired with the unregister in onDestroy so the bus does not keep holding this activity
        // after it is destroyed.
        EventBus.getDefault().register(this);
        // The layout manager is set here, before the adapter is attached on the following lines.
        initRecycleView();
        adapter = new MainAdapter2(this);
        adapter.setOnItemClickListener(this);
        rcvContent.setAdapter(adapter);
        // Both calls are asynchronous, so the apply status and the product list can arrive in
        // either order.
        getApply();
        initData();
    }

    private void initRecycleView() {
        // Two columns laid out vertically, so items of different heights stack unevenly.
        rcvContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcvContent.addItemDecoration(new RecyclerSpaceMain(12));
    }

    /**
     * Left empty; loading is done by the no-argument initData called from initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Starts the list refresh and, separately, fetches user info; the avatar is drawn into ivHead
     * only when that callback runs.
     */
    public void initData() {
        autoRefresh();
        CommonUtil.getUserInfo(()->{
            CommonImageLoader.getInstance().displayImageCircleHead( UserUtil.get().getAvatarUrl(),ivHead);
        });
    }

    /**
     * Stays 1 unless getApply succeeds with a non-null result object.
     */
    private int status = 1;//默认启动状态

    /**
     * Posts JSON with no parameters; on a null response or null result the status keeps its
     * previous value, and failures go to BaseObserver's default handling.
     */
    private void getApply() {
        new HttpBuilder(ServerUris.QUERYAPPLYINFO)
                .postJson(Apply.class)
                .subscribe(new BaseObserver<Apply>() {
                    @Override
                    public void onSuccess(Apply response) {
                        if (response != null && response.getResultObject() != null) {
                            status = response.getResultObject().getStatus();

                        }
                    }

                });
    }

    /**
     * GET with a loading indicator; an empty or null list leaves idols and the dialog as they
     * were, so only a non-empty list replaces them.
     */
    private void getFollow() {
        new HttpBuilder(ServerUris.FOLLOW)
                .get(IdolResponse.class,getLoading())
                .subscribe(new BaseObserver<IdolResponse>() {
                    @Override
                    public void onSuccess(IdolResponse response) {
                        if (response.getResultObject() != null && response.getResultObject().size() > 0) {
                            idols = response.getResultObject();
                            dialog.fresh(idols);
                        }
                    }
                });
    }

    /**
     * Confirming opens AddFansActivity with extra "data" = 1 under request code 8, which
     * onActivityResult handles.
     */
    private void showTip() {
        CommonUtil.showTipDialogConfirm(this, "您还没有关注偶像，现在去关注", (dialog, which) -> {
            Intent intent = new Intent(this, AddFansActivity.class);
            intent.putExtra("data", 1);
            startActivityForResult(intent, 8);
        });
    }


    /**
     * Fills the header from idol before the request, so the header shows even if the products fail
     * to load; idol must be non-null, which getListData checks. The path is PRODUCT_LIST + id +
     * "/product/list", e.g. id 42 gives PRODUCT_LIST + "42/product/list", asking for the current
     * page with 20 items per page.
     */
    private void getProduct() {
        CommonImageLoader.getInstance().displayImageCircleHead(idol.getPicUrl(), ivIcon);
        CommonImageLoader.getInstance().displayImage(idol.getBannerPicUrl(), ivPic);
        tvName.setText(idol.getName());
        CommonUtil.setFans(tvFansCount, idol.getCount());
        new HttpBuilder(ServerUris.PRODUCT_LIST + idol.getId() + "/product/list")
                .params("currPage", page)
                .params("limit", 20)
                .postJson(MainResponse.class)
                .subscribe(new BaseObserver<MainResponse>() {
                    @Override
                    public void onSuccess(MainResponse response) {
                        // Any null along response, result object or list ends the refresh state
                        // through freshLayoutStatus without touching the adapter.
                        if (response != null && response.getResultObject() != null && response.getResultObject().getList() != null) {
                            handleData(adapter, response.getResultObject().getList());
                        } else {
                            freshLayoutStatus();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Resets the refresh layout first, then lets BaseObserver run its own
                        // failure handling.
                        freshLayoutStatus();
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Runs on the main thread because it writes to ivHead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangeEvent(InfoChange event) {
        CommonImageLoader.getInstance().displayImageCircle(UserUtil.get().getAvatarUrl(), ivHead);
    }

    /**
     * Only stores the new list; nothing on screen is redrawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdolChange(IdolChange event) {
       idols=event.getIdols();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Back finishes the activity; the about row opens StarHomeActivity with the same idol under
     * "data".
     */
    @OnClick({R.id.iv_back, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about:
                Intent intent = new Intent(this, StarHomeActivity.class);
                intent.putExtra("data", idol);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_att;
    }

    /**
     * Passes the tapped product to DetailActivity under "data".
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", adapter.getDatas().get(position));
        startActivity(intent);
    }

    @Override
    protected void getListData() {
        if (idol != null) {
            getProduct();
        }
    }

    /**
     * Code 8 with OK refreshes; code 8 with any other result shows the prompt again, which opens
     * AddFansActivity again under code 8, so the prompt returns until the user gets an OK result
     * there. Code 98 with OK reloads followed idols. Other codes only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==8&&resultCode==RESULT_OK){
           autoRefresh();
        }else if(requestCode==8&&resultCode!=RESULT_OK){
            showTip();
        }else if(requestCode==98&&resultCode==RESULT_OK){
            getFollow();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
