/*
 * Holds the server's API paths as string constants grouped by area, every one beginning with
 * "/api/c/". The paths are compile-time constants, so Java copies their values into each class
 * that reads them, and a changed path takes effect only once those classes are rebuilt. BASE_URL
 * is not, because System.getProperty supplies it when the class is first loaded, falling back to
 * the localhost address when the setting is absent.
 */
package com.lorneno.liveonepick.common;

/**
 * API paths, relative to BASE_URL. Paths that end with "/" get an id (or code) appended by the
 * caller.
 */
public class ServerUris {

    /**
     * Server root, taken from the "liveonepick.base_url" setting; must end with "/".
     */
    public static final String BASE_URL = System.getProperty("liveonepick.base_url", "http://localhost:8080/");

    // 用户
    public static final String PASSWORDLOGIN = "/api/c/user/passwordLogin";
    public static final String SDKCLIENTFREELOGIN = "/api/c/user/sdkClientFreeLogin";
    public static final String CHECKTHIRD = "/api/c/user/checkThird";
    public static final String BINDMOBILE = "/api/c/user/bindMobile";
    public static final String BINDTHIRDACCOUNT = "/api/c/user/bindThirdAccount";
    public static final String UNBINDTHIRDACCOUNT = "/api/c/user/unbindThirdAccount";
    public static final String REGISTERMOBILE = "/api/c/user/registerMobile";
    public static final String FORGETPASSWORD = "/api/c/user/forgetPassword";
    public static final String UPDATEPASSWORD = "/api/c/user/updatePassword";
    public static final String BASEINFO = "/api/c/user/baseInfo";
    public static final String QUERYBASEINFO = "/api/c/user/queryBaseInfo";
    public static final String LOGINBIZ = "/api/c/user/loginBiz";
    /**
     * SEND is listed with the user paths but lives under the sms area of the server.
     */
    public static final String SEND = "/api/c/sms/send";

    // 身份资料
    public static final String BUYER_LIST = "/api/c/buyer/list";
    public static final String BUYER_ADD = "/api/c/buyer/add";
    public static final String BUYER_UPDATE = "/api/c/buyer/update";
    /**
     * Example: BUYER_DELETE + "42" gives "/api/c/buyer/delete/42".
     */
    public static final String BUYER_DELETE = "/api/c/buyer/delete/";
    /**
     * Plain: the default entry; with an id appended: makes that entry the default.
     */
    public static final String BUYER_DEFAULT = "/api/c/buyer/default/";

    // 收货地址
    public static final String ADDRESS_LIST = "/api/c/address/list";
    public static final String ADDRESS_ADD = "/api/c/address/add";
    public static final String ADDRESS_UPDATE = "/api/c/address/update";
    /**
     * Address deletion uses DELETEADDRESS; the plain DELETE further down is the fan club path.
     */
    public static final String DELETEADDRESS = "/api/c/address/delete/";
    /**
     * DEFAULT is the address default path; the buyer one is BUYER_DEFAULT.
     */
    public static final String DEFAULT = "/api/c/address/default/";

    // 省市区: CITY/DISTRICT + code + "/list"
    public static final String PROVINCE = "/api/c/area/province/list";
    /**
     * Example: CITY + "12" + "/list" gives "/api/c/area/city/12/list"; DISTRICT is joined the same
     * way.
     */
    public static final String CITY = "/api/c/area/city/";
    public static final String DISTRICT = "/api/c/area/district/";

    // 明星
    public static final String FOLLOW = "/api/c/star/follow";
    public static final String QUERY = "/api/c/star/query";
    public static final String STARUSERRELATION = "/api/c/star/userRelation";
    /**
     * STAR_DELETE, DELETE and DELETEADDRESS are three separate delete paths, for stars, fan clubs
     * and addresses.
     */
    public static final String STAR_DELETE = "/api/c/star/delete/";
    public static final String FANCLUB_BY_ID = "/api/c/star/fanClubs/";
    /**
     * + starId + "/product/list"
     */
    public static final String PRODUCT_LIST = "/api/c/starInfo/";

    // 粉丝团
    public static final String FANLIST = "/api/c/fanClub/list";
    public static final String FOLLOWSTARTANDFANCLUB = "/api/c/fanClub/followStarAndFanClub";
    public static final String ADDRELATION = "/api/c/fanClub/addRelation";
    /**
     * DELETE sits under /api/c/fanClub, not under the star area, despite its general name.
     */
    public static final String DELETE = "/api/c/fanClub/delete/";
    public static final String FANCLUB = "/api/c/fanClub/relation/";
    /**
     * + fanClubId + "/product/list"
     */
    public static final String FAN_CLUB_P_LIST = "/api/c/fanClubInfo/";

    // 搜索
    public static final String SEARCH_STAR_LIST = "/api/c/search/starList";
    public static final String SEARCH_FANCLUB_LIST = "/api/c/search/fanClubList";
    public static final String SEARCH_PRODUCT_LIST = "/api/c/search/productList";

    // 首页
    public static final String RECOMMEND = "/api/c/product/recommend";
    /**
     * Example: PRODUCT_DETAIL + "7" gives "/api/c/product/detail/7".
     */
    public static final String PRODUCT_DETAIL = "/api/c/product/detail/";
    public static final String BANNERLIST = "/api/c/banner/list";
    public static final String NOTICELIST = "/api/c/notice/list";
    public static final String FINDNOREADNOTICE = "/api/c/message/findNoReadNotice";

    // 粉丝团申请
    public static final String QUERYAPPLYINFO = "/api/c/apply/queryApplyInfo";
    /**
     * APPLY ends in "/submit" under /api/c/apply, next to QUERYAPPLYINFO.
     */
    public static final String APPLY = "/api/c/apply/submit";

    // 购物车
    public static final String CART_ADD = "/api/c/cart/add";
    public static final String CART_LIST = "/api/c/cart/list";
    public static final String CART_DELETE = "/api/c/cart/delete";

    // 订单
    public static final String SETTLEMENT = "/api/c/order/settlement";
    /**
     * SETTLEMENT takes no segment, while SETTLEMENT4POSTAGE ends with "/" and takes one.
     */
    public static final String SETTLEMENT4POSTAGE = "/api/c/order/settlement4Postage/";
    /**
     * + orderSource
     */
    public static final String ORDER_SUBMIT = "/api/c/order/submit/";
    public static final String ORDER_LIST = "/api/c/order/list";
    /**
     * ORDER_INFO through TRACKING all end with "/" except DRAWBACK, which is used as it stands.
     */
    public static final String ORDER_INFO = "/api/c/order/info/";
    public static final String ORDERDELETE = "/api/c/order/delete/";
    public static final String CANCEL = "/api/c/order/cancel/";
    public static final String CONFIRM = "/api/c/order/confirm/";
    public static final String DRAWBACK = "/api/c/order/drawback";
    public static final String UPDATEADDRESS = "/api/c/order/updateAddress/";
    /**
     * UPDATEADDITIONALINFO and UPDATEADDITIONALINFO_ORDER differ only in their last segment, and
     * both take a segment after it.
     */
    public static final String UPDATEADDITIONALINFO = "/api/c/order/updateAdditionalInfo/";
    public static final String UPDATEADDITIONALINFO_ORDER = "/api/c/order/updateAdditionalInfoOrder/";
    public static final String TRACKING = "/api/c/order/tracking/";
    /**
     * CREATEPAYMENT lives under /api/c/pay rather than under /api/c/order with the other order
     * steps.
     */
    public static final String CREATEPAYMENT = "/api/c/pay/createPayment";

    // 抽抽乐
    public static final String BLINDMBOXLIST = "/api/c/blindBox/list";
    public static final String OPENBLINDMBOXLIST = "/api/c/blindBox/openList";
    public static final String OPEN = "/api/c/blindBox/open";

    // 其他
    public static final String UPLOADTOKEN = "/api/c/qiniu/uploadToken";
    public static final String VERSION = "/api/c/version/check";
}
