/*
 * Drives the home screen: each refresh event reloads the banner list and the notice list. The
 * product list comes through the base class's getListData hook and fills a two-column staggered
 * grid for the selected tab. Tapping a tab sets type to 1, 2 or 3 and resets page to 1 before
 * refreshing, so getProduct sends whatever the last tap chose. Banner and notice taps open web or
 * detail screens, and some of them pass their item through the static fields App.pro and
 * App.notice. The fragment registers with EventBus in init and unregisters in onDestroyView.
 * Request code 8 links the follow prompt to onActivityResult.
 */
package com.lorneno.liveonepick.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.MainAdapter2;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.base.BaseRefreshFragment;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Barner;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.IdolChange;
import com.lorneno.liveonepick.entity.IdolResponse;
import com.lorneno.liveonepick.entity.InfoChange;
import com.lorneno.liveonepick.entity.MainResponse;
import com.lorneno.liveonepick.entity.Notice;
import com.lorneno.liveonepick.entity.Product;
import com.lorneno.liveonepick.util.GsonUtil;
import com.lorneno.liveonepick.util.RxTimerUtil;
import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.view.RecyclerSpaceMain;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeFragment extends BaseRefreshFragment implements BaseRecycleViewAdapter.ItemClickListener {


    @BindView(R.id.banner)
    Banner               banner;
    @BindView(R.id.tv_notice)
    TextView             tvNotice;
    @BindView(R.id.ll_notice)
    LinearLayout         llNotice;
    @BindView(R.id.iv_pic_alph)
    ImageView            ivPicAlph;
    @BindView(R.id.tv_rec)
    TextView             tvRec;
    @BindView(R.id.v_rec)
    View                 vRec;
    @BindView(R.id.rl_rec)
    RelativeLayout       rlRec;
    @BindView(R.id.tv_on_going)
    TextView             tvOnGoing;
    @BindView(R.id.tv_ccl)
    TextView             tvCcl;
    @BindView(R.id.v_on_going)
    View                 vOnGoing;
    @BindView(R.id.v_ccl)
    View                 vCcl;
    @BindView(R.id.rl_on_going)
    RelativeLayout       rlOnGoing;
    @BindView(R.id.rl_ccl)
    RelativeLayout       rlCcl;
    @BindView(R.id.rcv_content)
    RecyclerView         rcvContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout   refresh;
    private MainAdapter2 adapter;
    StaggeredGridLayoutManager manager;
    /**
     * Followed idols; set from a non-empty follow response or replaced wholesale by an IdolChange
     * event.
     */
    private List<Idol>   idols;
    /**
     * First followed idol, picked only while this is still null, so later follow responses leave
     * the choice unchanged.
     */
    private Idol         idol;
    /**
     * Tab selector sent as the "type" param: 1 for rl_rec, 2 for rl_on_going, 3 for rl_ccl; starts
     * at 1, the rl_rec tab.
     */
    private int          type = 1;

    @Override
    protected void init() {
        // Paired with the unregister in onDestroyView, so each created view holds exactly one
        // registration.
        EventBus.getDefault().register(this);
        // The layout manager is set before the adapter is attached, and the adapter must exist
        // before initData triggers the first refresh, because getProduct hands its results to
        // handleData with this adapter.
        initRecycleView();
        adapter = new MainAdapter2(getActivity());
        adapter.setOnItemClickListener(this);
        rcvContent.setAdapter(adapter);
        initData();
    }

    private void initRecycleView() {
        // Two columns with vertical scrolling; items of different heights pack into whichever
        // column is shorter.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcvContent.setLayoutManager(manager);
        rcvContent.addItemDecoration(new RecyclerSpaceMain(12));
    }

    public void initData() {
        autoRefresh();
    }

    @Override
    public void onRefreshEvent() {
        // Banner and notices reload on every refresh event, separately from the paged product list
        // that arrives through getListData.
        super.onRefreshEvent();
        getBarner();
        getNotice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    /**
     * Fetches the followed idols. On a non-empty list the first idol becomes current, is saved as
     * JSON under "idol", and products load. A null or empty list shows the follow prompt and calls
     * freshLayoutStatus, since no product request follows.
     */
    private void getFollow() {
        new HttpBuilder(ServerUris.FOLLOW)
                .get(IdolResponse.class)
                .subscribe(new BaseObserver<IdolResponse>() {
                    @Override
                    public void onSuccess(IdolResponse response) {
                        if (response.getResultObject() != null && response.getResultObject().size() > 0) {
                            idols = response.getResultObject();
                            // Only the first successful response picks an idol and starts
                            // getProduct; after that, responses just replace idols.
                            if (idol == null && idols != null && idols.size() > 0) {
                                idol = idols.get(0);
                                SpUtil.saveString("idol", GsonUtil.toJson(idol));
                                getProduct();
                            }
                        } else {
                            showTip();
                            freshLayoutStatus();
                        }
                    }
                });
    }

    /**
     * Confirm dialog asking the user to follow an idol; confirming opens AddFansActivity with
     * data=1 under request code 8, which onActivityResult handles.
     */
    private void showTip() {
        CommonUtil.showTipDialogConfirm(getActivity(), "您还没有关注偶像，现在去关注", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), AddFansActivity.class);
                intent.putExtra("data", 1);
                startActivityForResult(intent, 8);
            }
        });

    }

    /**
     * Posts the current type and page with 20 items per page, and passes the list to handleData
     * with the adapter. A missing response, result object or list, and any failure, call
     * freshLayoutStatus instead.
     */
    private void getProduct() {
        new HttpBuilder(ServerUris.RECOMMEND)
                .params("type", type)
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



    /**
     * Runs on the main thread and replaces only the idol list; the current idol and the shown
     * products stay as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdolChange(IdolChange idolChange) {
        idols = idolChange.getIdols();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangeEvent(InfoChange infoChange) {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A tab tap sets type, resets page to 1 so the new tab starts from its first page, shows only
     * that tab's indicator view and refreshes. For example, rl_ccl gives type 3 and page 1.
     * tv_search only opens SearchResultActivity and leaves the list alone.
     */
    @OnClick({R.id.rl_rec, R.id.rl_on_going, R.id.rl_ccl, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_rec:
                type = 1;
                page = 1;
                vRec.setVisibility(View.VISIBLE);
                vOnGoing.setVisibility(View.INVISIBLE);
                vCcl.setVisibility(View.INVISIBLE);
                autoRefresh();
                break;
            case R.id.rl_on_going:
                type = 2;
                page = 1;
                vRec.setVisibility(View.INVISIBLE);
                vOnGoing.setVisibility(View.VISIBLE);
                vCcl.setVisibility(View.INVISIBLE);
                autoRefresh();
                break;
            case R.id.rl_ccl:
                type = 3;
                page = 1;
                vRec.setVisibility(View.INVISIBLE);
                vOnGoing.setVisibility(View.INVISIBLE);
                vCcl.setVisibility(View.VISIBLE);
                autoRefresh();
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchResultActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int itemPosition) {
        // Opens DetailActivity with the clicked adapter item as the "data" extra.
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // position comes straight from the click, so it must still be within getDatas().
        intent.putExtra("data", adapter.getDatas().get(itemPosition));
        startActivity(intent);
    }

    @Override
    protected void getListData() {
        // The request reads type and page when it is sent, so a tab change made just before takes
        // effect here.
        getProduct();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 8 comes from showTip. RESULT_OK refreshes the screen; any other result
        // shows the prompt again, so the user is asked again after each cancelled follow. Other
        // request codes go only to super.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            autoRefresh();
        } else if (requestCode == 8 && resultCode != Activity.RESULT_OK) {
            showTip();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null response or result object leaves the banner as it was; setBanner hides it only for a
     * null or empty list.
     */
    private void getBarner() {
        new HttpBuilder(ServerUris.BANNERLIST)
                .postJson(Barner.class)
                .subscribe(new BaseObserver<Barner>() {
                    @Override
                    public void onSuccess(Barner response) {
                        if (response != null && response.getResultObject() != null) {
                            setBanner(response.getResultObject());
                        }
                    }
                });
    }

    private void setBanner(List<Barner.ResultObjectBean> list) {
        if (list != null && list.size() > 0) {
            // Each call installs a new adapter and indicator, bound to this fragment's lifecycle
            // through addBannerLifecycleObserver.
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter<Barner.ResultObjectBean>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, Barner.ResultObjectBean data, int position, int size) {
                    //图片加载自己实现
                    CommonImageLoader.getInstance().displayImage(data.getBannerUrl(), holder.imageView);
                }
            })
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new CircleIndicator(getActivity()))
            //设置指示器
            ;
            // Dispatches on banner type. Type 1 opens the item's url in WebActivity. Type 2 does
            // the same after storing the item in the static App.pro. Type 3 opens DetailActivity
            // with a Product that carries only the product id. Any other type does nothing.
            banner.setOnBannerListener((data, position) -> {
                Barner.ResultObjectBean info = (Barner.ResultObjectBean) data;
                if (info.getType() == 1) {
                    WebActivity.launch(getActivity(), info.getUrl(), info.getTitle());
                } else if (info.getType() == 2) {
                    App.pro = info;
                    WebActivity.launch(getActivity(), info.getUrl(), info.getTitle());
                } else if (info.getType() == 3) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    Product product = new Product();
                    product.setId(info.getProductId());
                    intent.putExtra("data", product);
                    startActivity(intent);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }


    /**
     * Index of the notice on screen; the rotation timer writes it and the notice click listener
     * reads it, so a tap opens the notice currently shown.
     */
    private int pos = 0;

    /**
     * Two or more notices rotate every 5000 ms. A single notice is shown without rotation. An
     * empty or null list, or a null response or result object, hides the notice bar.
     */
    private void getNotice() {
        new HttpBuilder(ServerUris.NOTICELIST)
                .postJson(Notice.class)
                .subscribe(new BaseObserver<Notice>() {
                    @Override
                    public void onSuccess(Notice response) {
                        if (response != null && response.getResultObject() != null) {
                            List<Notice.ResultObjectBean.NoticeInfoEntityListBean> beanList = response.getResultObject().getNoticeInfoEntityList();
                            // Rotation runs only with two or more notices. Any earlier timer is
                            // cancelled first so repeated refreshes don't stack tickers, and the
                            // shown notice is the first again.
                            RxTimerUtil.cancel();
                            pos = 0;
                            if (beanList != null && beanList.size() > 1) {
                                llNotice.setVisibility(View.VISIBLE);
                                int size = beanList.size();
                                tvNotice.setText(beanList.get(0).getComment());
                                RxTimerUtil.interval(5000L, (number) -> {
                                    // With number counting ticks from 0, the +1 moves past notice
                                    // 0, which is already shown above. With 3 notices, ticks 0 to
                                    // 3 give positions 1, 2, 0, 1. The modulo keeps pos inside
                                    // beanList before the cast to int.
                                    pos = (int) ((number + 1) % size);
                                    tvNotice.setText(beanList.get(pos).getComment());
                                });
                            } else {
                                if (beanList != null && beanList.size() > 0) {
                                    llNotice.setVisibility(View.VISIBLE);
                                    tvNotice.setText(beanList.get(0).getComment());
                                } else {
                                    llNotice.setVisibility(View.GONE);

                                }
                            }
                            // Stores the notice currently shown in the static App.notice, then
                            // opens WebActivity with an empty url and title.
                            llNotice.setOnClickListener(view -> {
                                App.notice = beanList.get(pos);
                                WebActivity.launch(getActivity(), "", "");
                            });
                        } else {
                            llNotice.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
