/*
 * Constants shared across the app: a storage name and string keys, order state strings used as
 * request values, and int request, permission, cart, order-tab and refund codes. Fields of an
 * interface are implicitly public static final. Several int codes share values, so two constants
 * cannot always be told apart by value.
 */
package com.example.cyymall.nets.config;

public interface SPConfig {

    /**
     * The file name under which the string keys below are grouped.
     */
    String SP_NAME = "bsm_sp";
    String AGREE_APP = "agreeApp";
    String APP_FIRST_INSTALL = "first_install";
    String DEFAULT_LANGUAGE = "default_language";
    String APP_LANGUAGE_CHANGE = "language_change";




    String KF = "kf";

    String CLOSE_POPUP = "close_popup";
    String CLOSE_SHOP_POPUP = "close_shop_popup";
    String CLOSE_MY_POPUP = "close_my_popup";
    String CLOSE_COMMODITY_POPUP = "close_commodity_popup";
    String CLOSE_LOCATION = "close_location";



    /**
     * 登录
     */
    String SUCCESS_LOGIN = "successLogin";

    String LOGIN_TOKEN = "appToken";

    String SHOP = "shop"; //门店

    String SHOP_TYPE = "shop_type";

    String SITE = "site";
    String SITE_ID = "siteId";
    String SITE_LIST = "siteList";

    String USER_NAME = "user_name";

    String USER_ID = "user_id";

    String USERINFO = "userInfo";

    String PHONE = "phone";

    String NO_HAS_SHOP = "noShop";


    String IS_RESERVE = "isReserve"; // 产品详情是否预约

    String LOGIN_TYPE = "loginType"; //登录的类型，暂时定义为1为协议登录


    String ORDER_ID = "orderId";

    String ORDER_APPEND = "append"; //追加

    String ORDER_MIX = "mix"; //子单混合

    String ORDER_DELETE = "delete"; //删除

    /**
     * The order change values ORDER_STOCK and ORDER_SELL contain dots, unlike append, mix and
     * delete.
     */
    String ORDER_STOCK = "clear.off.stock"; //失效

    String ORDER_SELL = "clear.off.sell"; //下架

    /******** APP 请求参数 START ********/

    String ORDER_STATUS_CANCEL = "os.cancel"; //订单取消

    /**
     * Order state values all start with the "os." prefix.
     */
    String ORDER_STATUS_REFUND = "os.refund"; // 退款中

    String ORDER_STATUS_ORDER_COMPLETE = "os.completed"; // 已完成

    String ORDER_STATUS_WAIT_PAY = "os.wait.payment"; // 待支付

    String ORDER_STATUS_WAIT_SEND = "os.wait.ship"; // 待发货

    String ORDER_STATUS_WAIT_TAKE = "os.wait.take"; // 待自提

    String ORDER_STATUS_WAIT_RECEIVE = "os.shipping"; // 发货中

    String ORDER_STATUS_WAIT_RECEIVED = "os.shipped"; // 已发货

    String ORDER_STATUS_TAKE_ING = "os.take"; // 待配送

    String CHILD_ID = "childId";
    String SKU_ID = "skuId";
    String SHOP_ID = "shopId";

    String REFUND_TYPE = "refund_type";

    String SEARCH_HISTORY = "searchHistory";

    String ORDER_SEARCH_HISTORY = "orderSearchHistory";


    /******** APP 请求参数 END ********/

    int GROUP_TYPE = 1;
    /**
     * Equals PERMISSIONS_REQUEST_PHOTO (400), so a switch cannot use both as case labels, and a
     * result handler cannot tell them apart by code.
     */
    int NO_SHOP = 400;
    int CALL_PHONE_REQUEST_CODE = 500;

    String CALL_ZFB = "callZfb";

    int REQUEST_CHECK_SETTINGS = 600;

    /**
     * Equals REFUND_SELECT (300), which shares this value in the same way.
     */
    int PERMISSIONS_REQUEST_CAMERA = 300;
    int PERMISSIONS_REQUEST_PHOTO = 400;
    int PERMISSIONS_REQUEST_LOCATION = 700;
    int CAMERA_REQUEST = 1000;
    int REQUEST_OPEN_ALBUM = 2000;
    int LOCATION_PERMISSION_REQUEST_CODE = 800;
    int REQUEST_ACTIVITY = 3000;

    /******** 购物车状态 START ********/
    int CART_DELETE = 1; //  1 删除

    /**
     * Cart action codes run from 1 to 5.
     */
    int CART_COLLECT = 2; // 2 收藏

    int CART_CLEAR_STOCK = 3; // 3 清除库存

    int CART_CLEAR_SELL = 4;// 4-清除下架

    int CART_OFF_STORE = 5; // 5 非本店务必清除

    /**
     * Order tab codes run from 100 to 105 with no gaps.
     */
    int ORDER_ALL = 100; // 全部

    int ORDER_WAIT_PAY = 101; // 待支付

    int ORDER_WAIT_SEND = 102; // 待发货

    int ORDER_WAIT_RECEIVE = 103;// 待收货

    int ORDER_COMPLETE = 104; // 已完成

    int ORDER_REFUND = 105; // 退款中

    /******** 退款状态 START ********/

    int REFUND_EDIT = 200; //编辑

    /**
     * Refund codes 200 and 201 sit apart from REFUND_SELECT at 300.
     */
    int REFUND_ADD = 201; // 新增

    int REFUND_SELECT = 300; // 询问

    String DRIVER_TIME = "driver_time";


}
