/*
 * Shows one idol's fan home page, built from the Idol passed in the launching Intent under "data":
 * its picture, name, fan count and shop label, a banner, a follow button and a two-column grid of
 * products. getFansRelation loads the banner and the current follow state into isAtt. doAtt sends
 * a follow or unfollow request chosen by isAtt, and flips isAtt only after the server succeeds.
 * getListData is the paging hook of BaseRefreshActivity; it fetches 20 products per page into the
 * adapter that initView creates. Grid taps open DetailActivity with the tapped item.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.FansRelation;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.MainResponse;
import com.lorneno.liveonepick.view.RecyclerSpaceMain;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansHomeActivity extends BaseRefreshActivity implements BaseRecycleViewAdapter.ItemClickListener {


    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    /**
     * Created in initView and shared by getListData, which fills it, and onItemClick, which reads
     * from it.
     */
    private MainAdapter2 adapter;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_att)
    ImageView tvAtt;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    private Idol idol;
    /**
     * Whether the user follows this idol. It starts false, is set from the server in
     * getFansRelation, and is flipped by doAtt after each successful request.
     */
    private boolean isAtt = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The Intent must carry a Serializable Idol under "data". Every request below builds its
        // URL or parameters from idol.getId().
        idol = (Idol) getIntent().getSerializableExtra("data");
        CommonImageLoader.getInstance().displayImageCircle(idol.getPicUrl(), ivIcon);
        CommonUtil.setFans(tvFansCount,idol.getCount());
        tvName.setText(idol.getName());
        // Paired with the unregister in onDestroy. EventBus keeps a reference to a registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        initRecycleView();
        adapter = new MainAdapter2(this);
        adapter.setOnItemClickListener(this);
        rcvContent.setAdapter(adapter);
        tvShopName.setText(idol.getName() + "的店铺");
        getFansRelation();
    }

    private void initRecycleView() {
        rcvContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcvContent.addItemDecoration(new RecyclerSpaceMain(12));


    }

    private void getFansRelation() {

        // The URL is FANCLUB followed by the idol id. The banner and the follow icon change only
        // when both the response and its resultObject are non-null; otherwise isAtt keeps its
        // current value.
        new HttpBuilder(ServerUris.FANCLUB + idol.getId())
                .get(FansRelation.class, getLoading())
                .subscribe(new BaseObserver<FansRelation>() {
                    @Override
                    public void onSuccess(FansRelation response) {
                        if (response != null && response.getResultObject() != null) {
                            CommonImageLoader.getInstance().displayImage(response.getResultObject().getBannerPicUrl(), ivPic);
                            if (response.getResultObject().isFollow()){
                                isAtt=true;
                                tvAtt.setImageResource(R.mipmap.att_sel);
                            }else {
                                isAtt=false;
                                tvAtt.setImageResource(R.mipmap.att_nor);
                            }
                        }
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangeEvent(Object o) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Starts the base class's refresh, which is expected to reach getListData.
        autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a finishing screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Routes the three bound clicks: the head image closes the screen, the follow icon toggles
     * following, and the shop row opens ShopActivity for this idol.
     */
    @OnClick({R.id.iv_head,R.id.rl_shop,R.id.tv_att})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                finish();
                break;
            case R.id.tv_att:
                doAtt();
                break;
            case R.id.rl_shop:
                ShopActivity.launch(this,idol);
                break;
        }
    }

    private void doAtt() {
        // A current follow sends DELETE plus the idol id; otherwise it sends ADDRELATION. Both
        // send fanclubIdList with the same id.
        new HttpBuilder(isAtt?ServerUris.DELETE+idol.getId():ServerUris.ADDRELATION)
                .params("fanclubIdList", idol.getId())
                .get(BaseResponse.class,getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The icon is chosen from the old value before it flips. For example,
                        // isAtt true shows att_nor and then becomes false. A failed request leaves
                        // both the icon and isAtt unchanged.
                        tvAtt.setImageResource(isAtt?R.mipmap.att_nor:R.mipmap.att_sel);
                        isAtt=!isAtt;
                    }
                });

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent=new Intent(this,DetailActivity.class);
        // The position indexes the adapter's current data list, so it matches the item that was
        // tapped.
        intent.putExtra("data",adapter.getDatas().get(position));
        startActivity(intent);
    }

    @Override
    protected void getListData() {
        // The path is FAN_CLUB_P_LIST + id + "/product/list", with the base class's page and a
        // limit of 20 posted as JSON. For example, id 7 and page 2 request ".../7/product/list"
        // with currPage 2. A null response, resultObject or list leaves the grid unchanged.
        new HttpBuilder(ServerUris.FAN_CLUB_P_LIST +
                idol.getId()+"/product/list")
                .params("currPage", page)
                .params("limit", 20)
                .postJson(MainResponse.class)
                .subscribe(new BaseObserver<MainResponse>() {
                    @Override
                    public void onSuccess(MainResponse response) {
                        if (response != null && response.getResultObject() != null) {
                            if (null != response.getResultObject().getList()) {
                                handleData(adapter,response.getResultObject().getList());
                            }
                        }
                    }
                });
    }
}
