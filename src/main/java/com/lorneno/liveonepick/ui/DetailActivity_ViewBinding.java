/*
 * Binds the many views of the DetailActivity screen to the activity's fields and sends clicks from
 * seven of them to its one onViewClicked method. The constructor resolves each id under a root
 * view, checks and casts the view to the field type, and assigns it directly to the activity, so
 * those fields must be visible from this package. Clickable views get a debouncing listener and a
 * private reference here; the rest are assigned only. unbind reverses all of it: it clears the
 * activity reference, nulls every bound field and then removes and forgets every listener. The two
 * constructors differ only in which root view is searched.
 */
package com.lorneno.liveonepick.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.view.ScrollListView;

/**
 * Unbinder for DetailActivity; it keeps the activity and the seven clickable views between the
 * constructor and one call to unbind.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to refuse a second call.
   */
  private DetailActivity target;

  /**
   * The seven view... fields below exist only so unbind can reach the clickable views after the
   * activity's own fields have been set to null.
   */
  private View viewIvBack;

  private View viewIvShare;

  private View viewTvCall;

  private View viewTvBuy;

  private View viewTvCar;

  private View viewClClub;

  private View viewIvCart;

  /**
   * Searches the whole window from its decor view, so the activity's layout must already be set,
   * or the first lookup (banner) throws.
   */
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: any id absent from the layout, or a view of another class, stops
   * binding with an IllegalStateException naming the field, and fields after it stay unassigned.
   */
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, used where no listener is attached.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    // For clickable views the plain View is found first, so the same reference can be cast for the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAmountOld = Utils.findRequiredViewAsType(source, R.id.tv_amount_old, "field 'tvAmountOld'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvFTime = Utils.findRequiredViewAsType(source, R.id.tv_f_time, "field 'tvFTime'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // Dividers are bound as plain View with no cast, so any view class in the layout is accepted
    // for these ids.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvIdolName = Utils.findRequiredViewAsType(source, R.id.tv_idol_name, "field 'tvIdolName'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    // The field named tvWeb must be a WebView in the layout; the cast fails for a TextView even
    // though the name suggests one.
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", WebView.class);
    target.tvRelationIdol = Utils.findRequiredViewAsType(source, R.id.tv_relation_idol, "field 'tvRelationIdol'", TextView.class);
    target.rcyIdol = Utils.findRequiredViewAsType(source, R.id.rcy_idol, "field 'rcyIdol'", RecyclerView.class);
    target.tvIdol = Utils.findRequiredViewAsType(source, R.id.tv_idol, "field 'tvIdol'", TextView.class);
    // ScrollListView is this app's own view class; the layout must use that exact class (or a
    // subclass) for lv_idol to pass the cast.
    target.lvIdol = Utils.findRequiredViewAsType(source, R.id.lv_idol, "field 'lvIdol'", ScrollListView.class);
    // The refresh container is a SmartRefreshLayout from the SmartRefresh library and is checked
    // against that class.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // tvCall, tvBuy and tvCar are text views that act as buttons, and all three share
    // onViewClicked with the image buttons.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    viewTvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSalePaper = Utils.findRequiredViewAsType(source, R.id.tv_sale_paper, "field 'tvSalePaper'", TextView.class);
    target.tvShopContact = Utils.findRequiredViewAsType(source, R.id.tv_shop_contact, "field 'tvShopContact'", TextView.class);
    target.tvShopBack = Utils.findRequiredViewAsType(source, R.id.tv_shop_back, "field 'tvShopBack'", TextView.class);
    target.tvShopPost = Utils.findRequiredViewAsType(source, R.id.tv_shop_post, "field 'tvShopPost'", TextView.class);
    target.tvShopPostTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_post_time, "field 'tvShopPostTime'", TextView.class);
    target.tvShopTimeHow = Utils.findRequiredViewAsType(source, R.id.tv_shop_time_how, "field 'tvShopTimeHow'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.tvPlatformInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_platform_info1, "field 'tvPlatformInfo1'", TextView.class);
    target.tvPlatformInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_platform_info2, "field 'tvPlatformInfo2'", TextView.class);
    target.tvShopTimeHowContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_time_how_content, "field 'tvShopTimeHowContent'", TextView.class);
    target.tvShopPostSale = Utils.findRequiredViewAsType(source, R.id.tv_shop_post_sale, "field 'tvShopPostSale'", TextView.class);
    target.dividerPlatform = Utils.findRequiredView(source, R.id.divider_platform, "field 'dividerPlatform'");
    // The cart image is bound between the shop fields and the timer fields; the order of lookups
    // only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    viewIvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eight cdvTimer fields are paired N/V text views bound one by one with identical rules;
    // each must be a TextView.
    target.cdvTimerSN = Utils.findRequiredViewAsType(source, R.id.cdv_timer_s_n, "field 'cdvTimerSN'", TextView.class);
    target.cdvTimerSV = Utils.findRequiredViewAsType(source, R.id.cdv_timer_s_v, "field 'cdvTimerSV'", TextView.class);
    target.cdvTimerMN = Utils.findRequiredViewAsType(source, R.id.cdv_timer_m_n, "field 'cdvTimerMN'", TextView.class);
    target.cdvTimerMV = Utils.findRequiredViewAsType(source, R.id.cdv_timer_m_v, "field 'cdvTimerMV'", TextView.class);
    target.cdvTimerON = Utils.findRequiredViewAsType(source, R.id.cdv_timer_o_n, "field 'cdvTimerON'", TextView.class);
    target.cdvTimerOV = Utils.findRequiredViewAsType(source, R.id.cdv_timer_o_v, "field 'cdvTimerOV'", TextView.class);
    target.cdvTimerDN = Utils.findRequiredViewAsType(source, R.id.cdv_timer_d_n, "field 'cdvTimerDN'", TextView.class);
    target.cdvTimerDV = Utils.findRequiredViewAsType(source, R.id.cdv_timer_d_v, "field 'cdvTimerDV'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // A whole ConstraintLayout is clickable here, so taps anywhere inside cl_club that child views
    // do not consume reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_club, "field 'clClub' and method 'onViewClicked'");
    target.clClub = Utils.castView(view, R.id.cl_club, "field 'clClub'", ConstraintLayout.class);
    viewClClub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last four views are bound after the club container and have no listeners, so unbind
    // only nulls their fields.
    target.dividerWeb = Utils.findRequiredView(source, R.id.divider_web, "field 'dividerWeb'");
    target.dividerShop = Utils.findRequiredView(source, R.id.divider_shop, "field 'dividerShop'");
    target.ivPlatform1 = Utils.findRequiredViewAsType(source, R.id.iv_platform_1, "field 'ivPlatform1'", ImageView.class);
    target.ivPlatform2 = Utils.findRequiredViewAsType(source, R.id.iv_platform_2, "field 'ivPlatform2'", ImageView.class);
  }

  /**
   * Tears the binding down in a fixed order: drop the activity reference, null its fields, then
   * detach listeners from the stored views.
   */
  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // Guards against double unbinding; the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means a failure later in this method still leaves the binder
    // unusable rather than half bound.
    this.target = null;

    // Nulling all fields releases the activity's references to the view tree so views are not used
    // after unbind.
    target.banner = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvAmountOld = null;
    target.tvSale = null;
    target.tvFTime = null;
    target.tvCompany = null;
    target.divider1 = null;
    target.ivHead = null;
    target.tvIdolName = null;
    target.tvFansCount = null;
    target.divider = null;
    target.tvDetailName = null;
    target.tvWeb = null;
    target.tvRelationIdol = null;
    target.rcyIdol = null;
    target.tvIdol = null;
    target.lvIdol = null;
    target.refresh = null;
    target.tvCall = null;
    target.tvBuy = null;
    target.tvCar = null;
    target.tvSalePaper = null;
    target.tvShopContact = null;
    target.tvShopBack = null;
    target.tvShopPost = null;
    target.tvShopPostTime = null;
    target.tvShopTimeHow = null;
    target.tvPlatform = null;
    target.tvPlatformInfo1 = null;
    target.tvPlatformInfo2 = null;
    target.tvShopTimeHowContent = null;
    target.tvShopPostSale = null;
    target.dividerPlatform = null;
    target.ivCart = null;
    target.cdvTimerSN = null;
    target.cdvTimerSV = null;
    target.cdvTimerMN = null;
    target.cdvTimerMV = null;
    target.cdvTimerON = null;
    target.cdvTimerOV = null;
    target.cdvTimerDN = null;
    target.cdvTimerDV = null;
    target.tvEnd = null;
    target.clClub = null;
    target.dividerWeb = null;
    target.dividerShop = null;
    target.ivPlatform1 = null;
    target.ivPlatform2 = null;

    // The listeners hold the activity through their captured target, so each is set to null before
    // the stored view reference is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
    viewIvCart.setOnClickListener(null);
    viewIvCart = null;
    viewClClub.setOnClickListener(null);
    viewClClub = null;
  }
}
