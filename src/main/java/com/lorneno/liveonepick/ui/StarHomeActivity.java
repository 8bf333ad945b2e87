/*
 * Shows one idol's page: a header with picture, name and profile fields, a horizontal strip of
 * ranked fans, and a paged vertical list of fan clubs. The idol passed in the "data" extra fills
 * the header at once. initData starts autoRefresh and loads the ranking once. getListData, the
 * base class's paging hook, loads fan clubs page by page and refreshes the header from each
 * response. Tapping a fan club opens its home page, and the rank "all" link opens the full fan
 * list for this idol.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.IdolsAdapter;
import com.lorneno.liveonepick.adapter.RankHomeAdapter;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.AboutResponse;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.RankResponse;
import com.lorneno.liveonepick.view.BarLine;
import com.lorneno.liveonepick.view.RecyclerSpace;

import org.json.JSONObject;

/*
 * 偶像首页
 */
public class StarHomeActivity extends BaseRefreshActivity implements BaseRecycleViewAdapter.ItemClickListener {


    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_works_name)
    TextView tvWorksName;
    @BindView(R.id.tv_works)
    TextView tvWorks;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.divider)
    BarLine divider;
    @BindView(R.id.tv_rank_name)
    TextView tvRankName;
    @BindView(R.id.tv_rank_all)
    TextView tvRankAll;
    @BindView(R.id.rcy_rank)
    RecyclerView rcyRank;
    @BindView(R.id.divider_rank)
    BarLine dividerRank;
    @BindView(R.id.tv_idol)
    TextView tvIdol;
    @BindView(R.id.lv_idol)
    RecyclerView lvIdol;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Taken from the intent in initView and dereferenced there and in every request, so the "data"
     * extra must hold a non-null Idol.
     */
    Idol idol;

    private IdolsAdapter adapter;
    private RankHomeAdapter fansAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //偶像对象
        idol = (Idol) getIntent().getSerializableExtra("data");

        initTitleBar("关于" + idol.getName(), 0);

        CommonImageLoader.getInstance().displayImageCircle(idol.getPicUrl(), ivPic);

        tvName.setText(idol.getName());

        lvIdol.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The fan-club list uses spacing 5, while the ranking strip below uses 15.
        lvIdol.addItemDecoration(new RecyclerSpace(5));

        adapter = new IdolsAdapter(this);

        adapter.setOnItemClickListener(this);

        lvIdol.setAdapter(adapter);


        rcyRank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcyRank.addItemDecoration(new RecyclerSpace(15));
        fansAdapter = new RankHomeAdapter(this);
        rcyRank.setAdapter(fansAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        autoRefresh();
        //排行榜列表
        getRank();

    }

    @Override
    protected void getListData() {
        //获取粉丝圈列表
        new HttpBuilder(ServerUris.FANCLUB_BY_ID + idol.getId())
                .params("currPage", page)
                .params("limit", 20)
                .get(AboutResponse.class)
                .subscribe(new BaseObserver<AboutResponse>() {
                    @Override
                    public void onSuccess(AboutResponse response) {

                        // This local shadows the field; the field keeps the intent's idol, which
                        // builds the request URLs and is passed to the fan list screen.
                        Idol idol = response.getResultObject().getStoreStarInfoVO();
                        //设置偶像数据
                        if (idol != null)
                            CommonImageLoader.getInstance().displayImageCircle(idol.getPicUrl(), ivPic);

                        if (tvName != null && idol != null)
                            tvName.setText(idol.getName());
                        // The try covers a null idol, whose getContent throws, and malformed JSON
                        // or a missing key. In each case the error is printed and the list update
                        // below still runs.
                        try {
                            String content = idol.getContent();

                            // Empty content hides all four profile label/value pairs.
                            if (TextUtils.isEmpty(content)) {
                                setProfileVisibility(View.GONE);
                            } else {
                                //设置简介
                                setProfileVisibility(View.VISIBLE);
                                // The content is a JSON object keyed by the Chinese field labels.
                                // getString throws on the first missing key, so fields set before
                                // it keep their new text and the later ones keep their old text.
                                JSONObject profile = new JSONObject(content);

                                tvNick.setText(profile.getString("粉丝昵称"));
                                tvCompany.setText(profile.getString("经纪公司"));
                                tvBrand.setText(profile.getString("别名"));
                                tvWorks.setText(profile.getString("代表作"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        //设置偶像列表
                        if (page == firstPageStart)
                            adapter.getDatas().clear();
                        handleData(adapter, response.getResultObject().getFanClubInfoVOList());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // The failure path adds a freshLayoutStatus call before the base class's
                        // failure handling.
                        freshLayoutStatus();
                        super.onFailure(e);
                    }
                });


    }

    /**
     * Each of the four profile fields has a label view and a value view; both are toggled
     * together.
     */
    private void setProfileVisibility(int status) {
        tvNick.setVisibility(status);
        tvNickName.setVisibility(status);
        tvCompany.setVisibility(status);
        tvCompanyName.setVisibility(status);
        tvBrand.setVisibility(status);
        tvBrandName.setVisibility(status);
        tvWorks.setVisibility(status);
        tvWorksName.setVisibility(status);
    }

    //获取排行榜
    protected void getRank() {
        //获取排行榜
        new HttpBuilder(ServerUris.FANLIST)
                .params("starInfoId", idol.getId())
                .params("pageNum", 0)
                .params("pageSize", 20)
                .get(RankResponse.class)
                .subscribe(new BaseObserver<RankResponse>() {
                    @Override
                    public void onSuccess(RankResponse response) {

                        //设置排行
                        fansAdapter.setData(response.getResultObject());
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.tv_rank_all, R.id.tv_idol})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_rank_all) {

            // Passes the field idol, the one from the intent, so the fan list belongs to the same
            // idol.
            Intent intent = new Intent(this, FansActivity.class);
            intent.putExtra("data", idol);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        //跳转粉丝圈主页
        Idol idol = adapter.getData(position);

        Intent intent = new Intent(this, FansHomeActivity.class);

        intent.putExtra("data", idol);

        startActivity(intent);
    }
}
