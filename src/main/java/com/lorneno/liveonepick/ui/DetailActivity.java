/*
 * Shows one product's detail page. The Product passed in the intent supplies the id, getListData
 * fetches the detail over HTTP, and the success callback fills in prices, shipping, seller
 * contact, the HTML description and an end-of-sale countdown. The loaded detail and its first SKU
 * are kept in fields that the click handlers read, so share, club, contact and purchase actions
 * work only after a load has succeeded. The cart and buy buttons pass an age check and show a
 * bottom dialog. confirm, given an amount and SKU, then posts a cart-add request or puts one entry
 * in App.sel and opens order confirmation.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.adapter.DetailAttAdapter;
import com.lorneno.liveonepick.adapter.DetailRankAdapter;
import com.lorneno.liveonepick.base.BaseRecycleViewAdapter;
import com.lorneno.liveonepick.base.BaseRefreshActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.CarListResponse;
import com.lorneno.liveonepick.entity.Cus;
import com.lorneno.liveonepick.entity.Detail;
import com.lorneno.liveonepick.entity.DetailResponse;
import com.lorneno.liveonepick.entity.Idol;
import com.lorneno.liveonepick.entity.Product;
import com.lorneno.liveonepick.util.BirthdayToAgeUtil;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.view.CountDownTimeTextView;
import com.lorneno.liveonepick.view.DialogFromBottom;
import com.lorneno.liveonepick.view.RecyclerSpace;
import com.lorneno.liveonepick.view.ScrollListView;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * ButterKnife binds the fields below from activity_detail, the layout that getLayoutId returns,
 * and routes the listed clicks to onViewClicked.
 */
public class DetailActivity extends BaseRefreshActivity {
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.divider_1)
    View divider1;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_amount_old)
    TextView tvAmountOld;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.cl_club)
    ConstraintLayout clClub;

    @BindView(R.id.lv_idol)
    ScrollListView lvIdol;
    @BindView(R.id.tv_idol)
    TextView tvIdol;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.tv_f_time)
    TextView tvFTime;
    @BindView(R.id.tv_sale_paper)
    TextView tvSalePaper;
    @BindView(R.id.divider_platform)
    View dividerPlatform;
    @BindView(R.id.iv_platform_1)
    ImageView ivPlatform1;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_platform_info1)
    TextView tvPlatformInfo1;
    @BindView(R.id.iv_platform_2)
    ImageView ivPlatform2;
    @BindView(R.id.tv_platform_info2)
    TextView tvPlatformInfo2;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    /**
     * Only the _v views are handed to CountDownTimeTextView.setTime for the running values. Their
     * _n partners are only shown or hidden together with them.
     */
    @BindView(R.id.cdv_timer_d_n)
    TextView cdvTimerDN;
    @BindView(R.id.cdv_timer_d_v)
    TextView cdvTimerDV;
    @BindView(R.id.cdv_timer_o_n)
    TextView cdvTimerON;
    @BindView(R.id.cdv_timer_o_v)
    TextView cdvTimerOV;
    @BindView(R.id.cdv_timer_m_n)
    TextView cdvTimerMN;
    @BindView(R.id.cdv_timer_m_v)
    TextView cdvTimerMV;
    @BindView(R.id.cdv_timer_s_n)
    TextView cdvTimerSN;
    @BindView(R.id.cdv_timer_s_v)
    TextView cdvTimerSV;

    @BindView(R.id.divider_web)
    View dividerWeb;
    /**
     * Despite its prefix this is a WebView, and it renders the product description HTML loaded in
     * getListData.
     */
    @BindView(R.id.tv_web)
    WebView tvWeb;

    @BindView(R.id.tv_shop_back)
    TextView tvShopBack;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.divider_shop)
    View dividerShop;
    @BindView(R.id.tv_shop_contact)
    TextView tvShopContact;
    @BindView(R.id.tv_shop_post)
    TextView tvShopPost;
    @BindView(R.id.tv_shop_post_sale)
    TextView tvShopPostSale;
    @BindView(R.id.tv_shop_post_time)
    TextView tvShopPostTime;
    @BindView(R.id.tv_shop_time_how)
    TextView tvShopTimeHow;
    @BindView(R.id.tv_shop_time_how_content)
    TextView tvShopTimeHowContent;

    @BindView(R.id.rcy_idol)
    RecyclerView rcyIdol;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_idol_name)
    TextView tvIdolName;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_relation_idol)
    TextView tvRelationIdol;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Stays null until the first successful load. The share, club, contact and purchase paths
     * check it before using it.
     */
    private Detail detail;
    private PopupWindow popupWindow;
    /**
     * Set to the first SKU on load and replaced by whatever confirm receives, so it always holds
     * the last selection.
     */
    private Detail.SkusBean curSku;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The page shows a single product, so only pull-to-refresh is kept and paging is turned
        // off.
        enableLoadMore(false);
        // The product must be in the "data" extra. Its id forms the detail URL in getListData, so
        // a missing extra fails at the first request.
        product = (Product) getIntent().getSerializableExtra("data");
        initTitleBar("关于EXO", 0);
        // JavaScript is enabled so that scripts in the seller-supplied description HTML can run
        // when it is loaded below.
        tvWeb.getSettings().setJavaScriptEnabled(true);
        adapter = new DetailRankAdapter(DetailActivity.this);
        lvIdol.setAdapter(adapter);
        // The star list scrolls horizontally, with RecyclerSpace(15) placing the spacing between
        // items.
        rcyIdol.setLayoutManager(new LinearLayoutManager(DetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rcyIdol.addItemDecoration(new RecyclerSpace(15));
        fansAdapter = new DetailAttAdapter(DetailActivity.this);
        fansAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes the adapter's current data, which is the starInfos list set
                // on the last successful load.
                Idol idol = fansAdapter.getDatas().get(position);
                Intent intent = new Intent(DetailActivity.this, IdolAttActivity.class);
                intent.putExtra("data", idol);
                startActivity(intent);
            }
        });
        rcyIdol.setAdapter(fansAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load goes through the same method the refresh base class uses, so the initial
        // load and later refreshes fill the page the same way.
        getListData();
    }

    @Override
    protected void getListData() {
        // The product id is appended directly to the PRODUCT_DETAIL path, and the response is
        // parsed into DetailResponse.
        new HttpBuilder(ServerUris.PRODUCT_DETAIL + product.getId())
                .get(DetailResponse.class).subscribe(new BaseObserver<DetailResponse>() {
            @Override
            public void onSuccess(DetailResponse response) {
                detail = response.getResultObject();
                // Dropping the dialog makes the next cart or buy tap build a new one from the
                // freshly loaded detail.
                dialog = null;
                if (detail != null) {
                    tvName.setText(detail.getName());
                    // With no SKUs, curSku keeps whatever value it had before, which is null on a
                    // first load.
                    if (detail.getSkus() != null && detail.getSkus().size() > 0) {
                        curSku = detail.getSkus().get(0);
                    }
                    CommonImageLoader.getInstance().displayImage(response.getResultObject().getImage(), banner);
                    CommonImageLoader.getInstance().displayImageCircle(response.getResultObject().getFanClubImg(),
                            ivHead);
                    tvIdolName.setText(detail.getFanClubName());
                    // CommonUtil.setFans handles the formatting of the fan count into the label.
                    CommonUtil.setFans(tvFansCount, detail.getFanClubFansCount());

                    // handleData comes from the refresh base class and feeds the ranking list into
                    // the list adapter.
                    handleData(adapter, response.getResultObject().getFansRanking());

                    fansAdapter.setData(response.getResultObject().getStarInfos());

                    // When the seller hides sales, a lock label replaces the count.
                    if (detail.isOpenSalesFlag()) {
                        tvSale.setText("已售：" + detail.getSalesNum() + "件");
                    } else {
                        try {
                            tvSale.setText("已售🔒");
                        } catch (Throwable e) {
                        }
                    }
                    if (detail.isRefundFlag()) {
                        tvShopBack.setText("此商品支持退款");
                    } else {
                        tvShopBack.setText("此商品不支持退款");
                    }
                    // When mailing is needed, a null province or city becomes an empty string, so
                    // a detail missing both shows just "-".
                    if (!detail.getNeedMailedFlag()) {
                        tvCompany.setText("不支持邮寄");
                        tvShopPost.setText("此商品不需要邮寄");
                    } else {
                        tvShopPost.setText("此商品需要邮寄");
                        tvCompany.setText((detail.getProvince() == null ? "" : detail.getProvince()) + "-"
                                + (detail.getCity() == null ? "" : detail.getCity()));
                    }
                    if (detail.getFreePostageFlag()) {
                        tvShopPostSale.setText("此商品卖家包邮");
                        tvShopPostSale.setVisibility(View.VISIBLE);
                    } else {
                        tvShopPostSale.setVisibility(View.GONE);
                    }
                    // The compensation heading and its text are shown or hidden as a pair,
                    // depending on whether the server sent any text.
                    if (TextUtils.isEmpty(detail.getDeliveryOverdueCompensate())) {
                        tvShopTimeHowContent.setVisibility(View.GONE);
                        tvShopTimeHow.setVisibility(View.GONE);
                    } else {
                        tvShopTimeHow.setVisibility(View.VISIBLE);
                        tvShopTimeHowContent.setText(detail.getDeliveryOverdueCompensate());
                        tvShopTimeHowContent.setVisibility(View.VISIBLE);
                    }
                    // With no delivery time, both delivery labels keep their previous text.
                    Detail.DeliveryTimeBean deliveryTime = detail.getDeliveryTime();
                    if (deliveryTime != null) {
                        String prefix;
                        // Type "1" counts the days from payment. Any other type, null included,
                        // counts from the end of the sale. For example, type "1" with 3 days gives
                        // "付款之后3天内发货".
                        if (deliveryTime != null && "1".equals(deliveryTime.getType())) {
                            prefix = "付款之后";
                        } else {
                            prefix = "售卖结束之后";
                        }
                        tvFTime.setText(prefix +
                                deliveryTime.getDays() + "天内发货");
                        tvShopPostTime.setText(prefix +
                                deliveryTime.getDays() + "天内发货");
                    }
                    String kind;
                    // Values 1 to 4 each pick a named contact channel. Anything else, including 0
                    // or 5, falls through to the email label.
                    int linkType = detail.getLinkType();
                    if (linkType == 1) {
                        kind = "微博";
                    } else if (linkType == 2) {
                        kind = "QQ群";
                    } else if (linkType == 3) {
                        kind = "QQ";
                    } else if (linkType == 4) {
                        kind = "微信";
                    } else {
                        kind = "邮箱";
                    }
                    String linkAddress = detail.getLinkAddress();
                    tvShopContact.setText("卖家联系方式：" + kind + "：" + linkAddress);
                    // Three price layouts follow: one SKU shows its price and, when different, its
                    // original price; several SKUs show a min-max range without the old price; no
                    // SKUs fall back to the product-level prices.
                    if (detail.getSkus() != null && detail.getSkus().size() == 1) {
                        boolean showOldPrice = !CommonUtil.isEqual(detail.getSkus().get(0).getPrice(),
                                detail.getSkus().get(0).getOtPrice());
                        tvAmountOld.setVisibility(showOldPrice ? View.VISIBLE : View.GONE);
                        tvAmount.setText("¥" + (detail.getSkus().get(0).getPrice()));
                        tvAmountOld.setText("¥" + (detail.getSkus().get(0).getOtPrice()));
                    } else if (detail.getSkus() != null && detail.getSkus().size() > 1) {
                        tvAmountOld.setVisibility(View.GONE);
                        List<Detail.SkusBean> skus = detail.getSkus();
                        // Both bounds start at the first SKU's price. The loop widens them, so
                        // prices 12.5, 9.9 and 12.5 give min 9.9 and max 12.5, shown as
                        // "¥9.9~¥12.5".
                        double max = CommonUtil.parseDouble(detail.getSkus().get(0).getPrice());
                        double min = max;
                        double price;
                        for (int i = 0; i < skus.size(); i++) {
                            price = CommonUtil.parseDouble(skus.get(i).getPrice());
                            if (price > max) {
                                max = price;
                            }
                            if (price < min) {
                                min = price;
                            }
                        }
                        // When every SKU has the same price, the range collapses to one value.
                        // Since min is a double, a price parsed as 10 prints as "¥10.0".
                        if (max == min) {
                            tvAmount.setText("¥" + min);
                        } else {
                            tvAmount.setText("¥" + min + "~¥" + max);
                        }
                    } else {
                        tvAmount.setText("¥" + (detail.getPrice()));
                        tvAmountOld.setText("¥" + (detail.getOtPrice()));
                        boolean showOldPrice = !CommonUtil.isEqual(detail.getPrice(), detail.getOtPrice());
                        tvAmountOld.setVisibility(showOldPrice ? View.VISIBLE : View.GONE);
                    }

                    try {
                        // The description is base64-encoded and declared as UTF-8 so that
                        // non-ASCII text and characters such as '#' or '%' reach the WebView
                        // unchanged.
                        String encodeData = Base64.encodeToString(detail.getDescription().getBytes("UTF-8"),
                                Base64.DEFAULT);
                        tvWeb.loadData(encodeData, "text/html; charset=utf-8", "base64");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The fallback hands the raw HTML to loadData with plain encoding
                        // parameters.
                        tvWeb.loadData(detail.getDescription(), "text/html", "utf-8");
                    }

                    if (!TextUtils.isEmpty(detail.getEndTime())) {
                        String endTime = detail.getEndTime();
                        // The end time must match this pattern exactly. It is parsed in the
                        // device's default time zone, and diff is measured against the device
                        // clock.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date endDate = sdf.parse(endTime);
                            long diff = endDate.getTime() - System.currentTimeMillis();
                            // the countdown is only shown within 15 days of the end time
                            if (diff >= 1296000000L) {
                                tvEnd.setVisibility(View.GONE);
                                cdvTimerDN.setVisibility(View.GONE);
                                cdvTimerDV.setVisibility(View.GONE);
                                cdvTimerOV.setVisibility(View.GONE);
                                cdvTimerON.setVisibility(View.GONE);
                                cdvTimerMN.setVisibility(View.GONE);
                                cdvTimerMV.setVisibility(View.GONE);
                                cdvTimerSN.setVisibility(View.GONE);
                                cdvTimerSV.setVisibility(View.GONE);
                            } else {
                                tvEnd.setVisibility(View.VISIBLE);
                                cdvTimerDN.setVisibility(View.VISIBLE);
                                cdvTimerDV.setVisibility(View.VISIBLE);
                                cdvTimerOV.setVisibility(View.VISIBLE);
                                cdvTimerON.setVisibility(View.VISIBLE);
                                cdvTimerMN.setVisibility(View.VISIBLE);
                                cdvTimerMV.setVisibility(View.VISIBLE);
                                cdvTimerSN.setVisibility(View.VISIBLE);
                                cdvTimerSV.setVisibility(View.VISIBLE);

                                // A new timer is made on every successful load. The one before is
                                // cancelled first, so onDestroy has only the latest to cancel.
                                if (timer != null) timer.cancel();
                                // The timer is given the remaining milliseconds and the four value
                                // views. Its callback replaces the end label's text and hides all
                                // eight countdown views when the time runs out.
                                timer = new CountDownTimeTextView();
                                timer.setTime(diff, cdvTimerDV, cdvTimerOV, cdvTimerMV, cdvTimerSV, () -> {
                                    tvEnd.setText("售卖已结束");
                                    cdvTimerDN.setVisibility(View.GONE);
                                    cdvTimerDV.setVisibility(View.GONE);
                                    cdvTimerOV.setVisibility(View.GONE);
                                    cdvTimerON.setVisibility(View.GONE);
                                    cdvTimerMN.setVisibility(View.GONE);
                                    cdvTimerMV.setVisibility(View.GONE);
                                    cdvTimerSN.setVisibility(View.GONE);
                                    cdvTimerSV.setVisibility(View.GONE);
                                });
                                timer.start();
                            }
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        tvEnd.setVisibility(View.GONE);
                        cdvTimerDN.setVisibility(View.GONE);
                        cdvTimerDV.setVisibility(View.GONE);
                        cdvTimerOV.setVisibility(View.GONE);
                        cdvTimerON.setVisibility(View.GONE);
                        cdvTimerMN.setVisibility(View.GONE);
                        cdvTimerMV.setVisibility(View.GONE);
                        cdvTimerSN.setVisibility(View.GONE);
                        cdvTimerSV.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Only the failure path calls freshLayoutStatus here, which lets the base class
                // settle the refresh layout's state.
                freshLayoutStatus();
            }
        });
    }

    /**
     * Holds the single running countdown, cancelled on reload and in onDestroy.
     */
    private CountDownTimeTextView timer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 678 matches the request code used when tv_call opens SelectCusActivity. Only a confirmed
        // choice carries the selected Cus back in the "data" extra.
        if (requestCode == 678 && resultCode == RESULT_OK) {
            Cus cus = (Cus) data.getSerializableExtra("data");
            openChat(cus);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built lazily in showDialogs from the current detail, and set to null on each successful
     * load.
     */
    private DialogFromBottom dialog;
    /**
     * Set by showDialogs: 1 means add to cart, any other value means buy now. confirm reads it to
     * choose the path, and it starts as 1.
     */
    private int type = 1;
    /**
     * Read from the intent in initView, and used only for its id when building the request URL.
     */
    private Product product;
    private DetailRankAdapter adapter;
    private DetailAttAdapter fansAdapter;

    @OnClick({R.id.cl_club, R.id.iv_back, R.id.iv_cart, R.id.tv_call, R.id.tv_car,
            R.id.tv_buy, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (detail != null) {
                    // The share text uses the delivery-time label as its description, so it is
                    // empty if the detail had no delivery time.
                    CommonUtil.share(detail.getId(), detail.getName(), tvFTime.getText().toString().trim(),
                            detail.getImage());
                } else {
                    CommonUtil.showToast("数据获取异常，请稍后再试");
                }
                break;
            // Like share, this case and tv_call need the detail load to have succeeded first.
            case R.id.cl_club:
                if (detail == null) {
                    CommonUtil.showToast("数据获取异常，请稍后再试");
                    break;
                }
                // A fan-club Idol is assembled from the detail's flat fan-club fields so that
                // FansHomeActivity gets the same "data" shape as elsewhere.
                Idol idol = new Idol();
                idol.setPicUrl(detail.getFanClubImg());
                idol.setName(detail.getFanClubName());
                idol.setCount(detail.getFanClubFansCount());
                idol.setBannerPicUrl(detail.getFanClubbannerPicUrl());
                idol.setId(detail.getFanClubId());
                Intent intent = new Intent(DetailActivity.this, FansHomeActivity.class);
                intent.putExtra("data", idol);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cart:
                startActivity(new Intent(DetailActivity.this, BuyCarActivity.class));
                break;
            case R.id.tv_call:
                if (detail == null) {
                    CommonUtil.showToast("数据获取异常，请稍后再试");
                } else if (TextUtils.isEmpty(detail.getFanImCustomerCode())) {
                    CommonUtil.showDetailTip(this, detail);
                } else {
                    Intent cusIntent = new Intent(DetailActivity.this, SelectCusActivity.class);
                    cusIntent.putExtra("data", detail.getFanImExtInfo());
                    startActivityForResult(cusIntent, 678);
                }
                break;
            case R.id.tv_car:
                showDialogs(1);
                break;
            case R.id.tv_buy:
                showDialogs(2);
                break;
            default:
                break;
        }
    }

    private void openChat(Cus cus) {
        // Only reached from onActivityResult after tv_call checked detail, so detail is non-null
        // here. The chosen contact's group id becomes the chat app key.
        Information information = new Information();

        information.setApp_key(cus.getGroup_id());
        information.setCustomer_code(detail.getFanImCustomerCode());

        ZCSobotApi.openZCChat(this, information);
    }

    private void showDialogs(int type) {
        // The age check comes first, so under-18 users are refused even before the detail has
        // loaded. The result depends on BirthdayToAgeUtil's handling of the stored birthday.
        String birthday = UserUtil.get().getBirthday();
        int age = BirthdayToAgeUtil.BirthdayToAge(birthday);
        if (age < 18) {
            CommonUtil.showToast("抱歉，暂不面向未成年人销售商品");
            return;
        }
        if (detail != null) {
            // The type is saved before the dialog opens, so confirm knows which button started the
            // flow.
            this.type = type;
            // The dialog is built with the detail available at that moment. A later reload of
            // detail drops it, so the next tap builds it again.
            if (dialog == null) {
                dialog = new DialogFromBottom(DetailActivity.this, detail);
            }
            dialog.show();
        } else {
            CommonUtil.showToast("详情数据获取异常，请稍再试。");
        }
    }

    public void confirm(int amount, Detail.SkusBean skusBean) {
        // curSku is overwritten even when the new value is null, which also clears any earlier
        // selection.
        this.curSku = skusBean;
        // Both the cart and the buy-now path return early when no SKU is chosen.
        if (curSku == null) {
            return;
        }
        if (type == 1) {
            // The cart request sends club id, product id, SKU id and quantity as a JSON body.
            // Success only shows a toast and does not reload the page.
            new HttpBuilder(ServerUris.CART_ADD)
                    .params("fanClubId", detail.getFanClubId())
                    .params("productId", detail.getId())
                    .params("productSkuId", curSku.getId())
                    .params("num", amount)
                    .postJson(BaseResponse.class).subscribe(new BaseObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    CommonUtil.showToast("加入购物车成功");
                }

                @Override
                public void onFailure(ApiException e) {
                    freshLayoutStatus();
                }
            });
        } else {
            // For buy-now, the shared App.sel list is cleared of earlier entries and given a single
            // cart-style entry, which OrderConfirmActivity is opened to use.
            CarListResponse.ResultObjectBean.CartProductsBean bean = new CarListResponse.ResultObjectBean.CartProductsBean();
            bean.setFanClubName(detail.getFanClubName());
            bean.setFanClubId(detail.getFanClubId());
            bean.setFanClubImg(detail.getFanClubImg());
            bean.setProductId(detail.getId());
            bean.setProductName(detail.getName());
            bean.setSkuId(curSku.getId());
            bean.setSkuName(curSku.getName());
            bean.setPostage(detail.getPostage());
            bean.setPrice(curSku.getPrice());
            bean.setOtPrice(curSku.getOtPrice());
            bean.setImage(detail.getImage());
            bean.setStockNum(curSku.getStockNum());
            // The quantity is stored as a string on the cart entry, so it is converted here.
            bean.setNum(amount + "");
            bean.setStartTime(detail.getStartTime());
            bean.setEndTime(detail.getEndTime());
            // App.sel is shared state, and clearing it first makes the order screen see only this
            // product rather than leftover cart selections.
            App.sel.clear();
            App.sel.add(bean);
            startActivity(new Intent(DetailActivity.this, OrderConfirmActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it from updating this activity's views after destruction. It
        // may be null if no countdown was ever started.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected boolean isImmersionBar() {
        // Opts this screen into the base class's immersive status-bar handling.
        return true;
    }
}
