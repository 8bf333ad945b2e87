/*
 * Opens blind-box items for one product passed in as the "data" extra, a BoxList.ResultObjectBean.
 * It shows the product's name, picture, tips and unopened count. Tapping tv_open posts an open
 * request for one item. A non-empty result lowers the local unopened count, updates the label and
 * shows an OpenDailog with the results; an empty or missing result shows a toast instead.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BoxList;
import com.lorneno.liveonepick.entity.Open;
import com.lorneno.liveonepick.view.OpenDailog;
import com.lorneno.liveonepick.view.TTextView;

public class OpenActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TTextView tvTitle;
    @BindView(R.id.tv_group)
    TextView  tvGroup;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView  tvName;
    @BindView(R.id.tv_see)
    TextView  tvSee;
    @BindView(R.id.tv_open)
    TextView  tvOpen;
    @BindView(R.id.tv_right)
    TextView  tvRight;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.rl_top_bar)
    LinearLayout rlTopBar;
    /**
     * Box entry from the launching intent; initData reads it unchecked, and each successful open
     * lowers its unopened count in place before it is passed to OpenDailog.
     */
    private BoxList.ResultObjectBean data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("开启抽抽乐");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        data = (BoxList.ResultObjectBean) getIntent().getSerializableExtra("data");
        tvName.setText(data.getProductName());
        CommonImageLoader.getInstance().displayImage(data.getProductPicUrl(), ivHead);
        tvGroup.setText(data.getWarmTips());
        // Label format is "x " plus the count, e.g. "x 3"; the same format is written again after
        // each open.
        tvSee.setText("x "+data.getNoOpenNum());
    }

    @OnClick({R.id.tv_open, 2131231753})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                // Asks for exactly one item ("num" 1) and shows the loading view from getLoading
                // while the request runs, which is why a success lowers the count by one.
                new HttpBuilder(ServerUris.OPEN)
                        .params("productId", data.getProductId())
                        .params("num", 1)
                        .postJson(Open.class, getLoading())
                        .subscribe(new BaseObserver<Open>() {
                            @Override
                            public void onSuccess(Open open) {
                                if(open==null||open.getResultObject()==null||open.getResultObject().size()==0){
                                    CommonUtil.showToast("盲盒不足");
                                }else {
                                    // Only the local count changes, e.g. 3 becomes 2 and the label
                                    // reads "x 2"; the server's count is not fetched again.
                                    data.setNoOpenNum(data.getNoOpenNum()-1);
                                    tvSee.setText("x "+data.getNoOpenNum());
                                    new OpenDailog(OpenActivity.this, open.getResultObject(), data).show();
                                }
                            }
                        });
                break;
        }
    }
}
