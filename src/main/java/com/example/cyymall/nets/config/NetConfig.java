/*
 * Constants shared by the networking code: service identifiers, base URLs, image prefixes,
 * endpoint paths and protocol page query strings. Fields of an interface are implicitly public
 * static final, so any class can read them without an instance. Most endpoint paths start with
 * "/", while BASE_URL already ends with "/". Endpoints for reserve orders sit under the /advance
 * prefix, and several share a final segment with plain order or refund paths.
 */
package com.example.cyymall.nets.config;

public interface NetConfig {
    /**
     * Service identifiers; DEFAULT names the multi-shop one.
     */
    String DEFAULT = "mall-multishop";// 多店铺数据库id（默认）
    String BIZ = "mall-biz";           // 用户平台id
    String ORDER = "mall-order";       // 订单平台id
    String PAYMENT = "mall-payment";   // 支付平台id
    String PLATFORM = "mall-platform"; // 管理平台id
    String PRODUCT = "mall-product";   // 商品平台id

    /**
     * Ends with "/", while most endpoint paths below also begin with one.
     */
    String BASE_URL = "https://api.shop.example/";

    /**
     * Contains "#/", so anything appended falls in the URL fragment, which a browser keeps on the
     * client side.
     */
    String H5_URL = "https://h5.shop.example/H5/#/";

    /**
     * Uses the API host rather than the H5 host, with the same "H5/#/" path as H5_URL.
     */
    String H5_PAY = "https://api.shop.example/H5/#/"; // H5 支付前缀

    /***
     * 默认店铺头像
     */
    String SHOP_PIC_DEFAULT = "2024/11/073122adc8ab4fa9a913bfb14589243c.png";
    /***
     * 试用图片
     */
    String TRIAL_IMG = "https://img.shop.example/";

    String SEND_CODE = "/app/auth/ua/sendCode";  //发送验证码
    /**
     * LOGIN is a v2 registerMember path under /app/auth/ua, separate from REGISTER_MEMBER under
     * /member/ua.
     */
    String LOGIN = "/app/auth/ua/registerMember/v2";  //登录
    String LOGOUT = "/app/auth/logOut";  //登出

    String REGISTER_MEMBER = "/member/ua/registerMember";  //用户注册

    String WX_OAUTH_INFO = "/app/auth/ua/wxOauthInfo";  //微信授权
    String SEND_LOGOUT = "/app/auth/sendLogOut";  //用户注销
    String GET_SITE_NAME_FOR_AUTH = "/app/product/getSiteNameForAuth";  //获取用户ID对应的所有站点名称

    String GET_DETAIL = "/app/product/getDetail";  //获取商品详情

    String GET_PROVINCE = "/app/product/getProvinceTopName"; //获取省份
    String GET_PROVINCE_TOP = "/app/product/getProvinceTop"; //获取省份Id对应省份信息

    String GET_CATEGORY = "/app/product/getCategory";  //获取分类信息
    /**
     * No-auth variants are not named the same way: this one, GET_DETAIL_NOA_UTH and
     * SKU_LIST_BY_CATEGORY_NO_AUTH have no "/ua/" segment, while GET_ZONE_TAG_LIST_NO_AUTH and the
     * tag no-auth paths include it.
     */
    String GET_CATEGORY_NO_AUTH = "/app/product/getCategoryNoAuth";  //获取分类信息
    String BEHAVIOR_ADD = "/member/behavior/add";
    String MENU_SKU_LIST = "/app/product/menu/sku/list";

    String GET_USER = "/member/getInfo/V2";  //获取用户信息

    String MEMBER_ACCOUNT = "/shop/member/account";
    String MEMBER_ACCOUNT_INFO = "/member/getMemberAccountInfo";
    String MEMBER_APPLY = "/member/memberApply";
    String MEMBER_MODIFY_APPLY = "/member/memberModifyApply";
    String MEMBER_REDO_APPLY = "/member/memberRedoApply";
    String MEMBER_BALANCE_CHANGELOG = "/member/memberBalanceChangeLog";
    String MEMBER_POINT_CHANGELOG = "/member/memberPointChangeLog";

    String GET_SKU_LIST = "/app/product/getSkuList";  //获取商品列表

    /**
     * The no-login counterpart of GET_DETAIL.
     */
    String GET_DETAIL_NOA_UTH = "/app/product/getDetailNoAuth";  //获取商品详情（免登录）

    /**
     * Holds the same path as GET_GROUP_LIST; they are separate constants, so editing one leaves
     * the other unchanged.
     */
    String GROUP_LIST = "/app/product/group/list";  //获取当前操作者的区域标签列表

    String COUPON_LIST = "/coupon/couponList";  //获取优惠券
    String INSERT_GROUP = "/app/product/group/insert";  //新增区域Tag
    String SORT_GROUP = "/app/product/group/sortGroup";  //区域Tag排序（多个）
    String MENU_LIST = "/app/product/menu/list";  //获取当前操作者的菜单列表

    String SKU_LIST_BY_CATEGORY = "/app/product/skuListByCategory";  //获取属于某个分类下的商品

    String SKU_LIST_BY_CATEGORY_NO_AUTH = "/app/product/skuListByCategoryNoAuth";

    String SKU_LIST_BY_CATEGORY_TAG = "/app/product/skuListByCategoryTag";  //返回属于某个类目和某个标签下的商品(分页)

    String SKU_LIST_BY_CATEGORY_TAG_ALL = "/app/product/skuListByCategoryTagAll";  //返回属于某个类目和某个标签下的商品

    String SKU_LIST_BY_FIRST_CATEGORY = "/app/product/skuListByFirstCategory";  //返回属于某个一级分类下商品

    String SKU_LIST_BY_FIRST_CATEGORY_NO_AUTH = "/app/product/skuListByFirstCategoryNoAuth";  //返回属于某个一级分类下商品- 小程序

    String GET_ZONE_TAG_LIST = "/app/product/getZoneTagList";  //获取区域Tag列表（一级分类）

    String GET_ZONE_TAG_LIST_NO_AUTH = "/app/product/ua/getZoneTagListNoAuth";  //获取区域Tag列表（一级分类） - 小程序

    String MENU_ADS = "/app/product/menu/ads";  //获取菜单广告列表

    String SKU_LIST_BY_CATEGORY_TAG_ALL_NO_AUTH = "/app/product/ua/skuListByCategoryTagAllNoAuth";  //返回属于某个类目和某个标签下的商品 - 小程序

    String SKU_LIST_BY_CATEGORY_TAG_NO_AUTH = "/app/product/ua/skuListByCategoryTagNoAuth";  //返回属于某个类目和某个标签下的商品Tag -小程序

    String CHECK_STATUS = "/app/product/checkStatus";  //查询商品状态

    String UPLOAD_OSS = "/oss/uploadOss";  //上传图片
    String GET_BY_SITE_ID = "/search/keyword/getBySiteId";  //获取热门搜索关键字
    String QUERY_SEARCH_KEYWORD = "/app/product/querySearchKeyword";   //获取搜索关键字建议列表接口

    String GET_LIST_BY_SKU_CODES = "/app/product/getListBySkuCodes";  //预览购物车商品信息

    /**
     * The plain-order cart; RESERVE_ORDER_CART is the matching path under /advance.
     */
    String ORDER_CART = "/app/order/cart"; //订单产品选购
    String ADD_MENU = "/app/product/group/addMenu";  //区域Tag挂载菜单
    String DELETE_GROUP = "/app/product/group/deleteGroup";  //删除区域Tag
    String DELETE_MENU = "/app/product/group/deleteMenu";  //区域Tag卸载菜单
    String DELETE_SKU = "/app/product/group/deleteSku";  //删除区域Tag 商品
    String GET_LIST_BY_GROUP = "/app/product/getListByGroup";  //区域Tag获取商品列表（支持关键字查询）
    String INSERT_ALL_GROUP = "/app/product/group/insertAllGroup";  //区域Tag全量保存
    String GET_GROUP_LIST = "/app/product/group/list";  //获取当前操作者的区域标签列表

    /**
     * Plain-order settle preview; PRE_RESERVE_SETTLE_ORDER is the reserve counterpart under
     * /advance/app/order.
     */
    String PRE_SETTLE_ORDER = "/app/order/preSettleOrder";  //订单结算预览
    /**
     * CONFIRM_RESERVE_ORDER has the same final segment under /advance/app/order, so the prefix
     * alone tells the two apart.
     */
    String CONFIRM_ORDER = "/app/order/confirmOrder";  //确认下单-小程序
    String ADVANCE_TAKE = "/app/order/cart/advanceTake";  //加微信接龙自提-小程序

    /**
     * ON_KEY_TAKE_V2 is the v2 path of this list endpoint.
     */
    String ON_KEY_TAKE = "/app/order/advance/onKeyTake"; //获取可以接龙的门店自提点列表
    /**
     * GET_ADVANCE_ITEM_COUNT_V2 adds "/v2" to this same path.
     */
    String GET_ADVANCE_ITEM_COUNT = "/advance/app/order/getAdvanceItemCount"; //判断子订单产品中是否存在预约品-小程序产品详情调用
    String GET_PURCHASE = "/app/product/getPurchase";// 是否可以购买接口

    String ADVERTISE_LIST = "/platform/advertise/app/advertiseList";  //查询门店轮播图、弹窗广告

    String QUERY_POP = "/pop/queryPop";  //查询弹窗
    String FIND_LAST_APP_VERSION = "/appversion/ua/findLastAppVersion";  // 查询APP最新版本信息

    String LIKE_PAGE = "/propose/likePage";  //点赞
    String PROPOSE_COMMIT = "/propose/commit";  //园主想法提交
    String QUERY_BY_ID = "/propose/queryById";  //根据id查询本身

    String MEMBER_PAGE = "/propose/memberPage";  //当前用户的园主想法
    String LIKE = "/propose/like";  //点赞或取消点赞
    String SHOP_MODIFY_INFO = "/shop/shopModifyInfo";  //门店信息修改(整改中)
    String STORE_VALIDATE = "/shop/member/store/validate";  //验证门店的账密
    String BIND = "/shop/member/bind";  //绑定当前门店
    String GET_BY_ID = "/afsOrder/getById"; // 根据申请的明细ID获取申请的子商品信息

    String CONFIRM_RECEIVE = "/app/order/confirmReceive"; // 确认收货
    /**
     * RESERVE_CANCEL_ORDER has the same final segment under /advance/app/order.
     */
    String CANCEL_ORDER = "/app/order/cancelOrder"; // 用户取消订单接口

    /**
     * BUY_AGAIN_WITH_SITE_ID and VALIDATE_BUY_AGAIN are separate paths for the same buy-again
     * flow.
     */
    String BUY_AGAIN = "/app/order/buyAgain"; // 再次购买根据请求参数中的子订单orderItemId参数，生成购物车订单，并返回新生成的线上订单ID。
    String BUY_AGAIN_WITH_SITE_ID = "/app/order/buyAgainWithSiteId"; // 此接口提供再次购买服务，它专门处理子项目已下架的订单项并生成新的购物车订单,此接口需要传入门店id
    String VALIDATE_BUY_AGAIN = "/app/order/validate/buyAgain"; // 验证商品是否可再次购买，对于非当前选中的门店，商品不可再次购买
    String DOWN_LOAD_APP_IMAGE = "/app/order/downloadAppImage";
    String MESSAGE_READ = "/message/read";   // 单个消息已读
    String READ_ALL = "/message/readAll"; // 所有消息已读
    String MESSAGE_PAGE = "/message/messagePage";  //消息分页
    String MESSAGE_CENTER_LIST = "/message/messageCenterList";  //消息中心

    String NO_READ_COUNT = "/message/noReadCount";  //消息未读数
    String UPDATE_DEVICE = "/message/updateDevice";  //同步设备号（推送消息）
    String EVAL_REFUND_ORDER = "/afsOrder/evalRefundOrder"; // 评估退款订单信息
    /**
     * Ends in queryPage like QUERY_PAGE and QUERY_RESERVE_PAGE; only the /afsOrder prefix marks it
     * as the refund list.
     */
    String QUERY_REFUND_PAGE = "/afsOrder/queryPage"; // 退款单列表
    String QUERY_REFUND_DETAIL = "/afsOrder/queryRefundDetail"; // 退款单详情
    String REFUND_CANCEL = "/afsOrder/cancel"; // 退款单删除
    String REFUND_SAVE = "/afsOrder/save"; // 退款单申请
    String REFUND_UPDATE = "/afsOrder/update"; // 退款单编辑
    String CONFIRM_CONTINUE_PAY = "/advance/app/order/confirmContinuePay"; // 继续预约-确认
    String CONTINUE_PAY = "/advance/app/order/continuePay"; // 继续预约 APP
    String GET_SKU_DETAIL_CAN_TAKE_INFO = "/advance/order/getSkuDetailCanTakeInfo"; // 获取可使用或者不使用的子单
    String ADVANCE_ORDER_COUNT = "/advance/order/count";
    String PAY_ACTION_CLOSE = "/pay/app/payActionClose";
    /**
     * ONE_KEY_TAKE_COUNT is the v2 path of ON_KEY_TAKE_COUNT, and the two names differ by one
     * letter, so choose carefully.
     */
    String ONE_KEY_TAKE_COUNT = "/app/order/advance/onKeyTake/count/v2";
    String ON_KEY_TAKE_COUNT = "/app/order/advance/onKeyTake/count";

    /**
     * These protocol values have no leading "/" and differ from one another only in the type query
     * parameter.
     */
    String AppPrivacy = "protocal?type=cyyAppPrivacy"; // 隐私
    String CyyReserve = "protocal?type=cyyReserve"; // 注册协议

    String CyyService = "protocal?type=cyyservice"; // 服务协议
    String SDKService = "protocal?type=cyyApp2"; // sdk服务协议
    String SHOP_VISIT = "/shop/shopVisit";  //添加回访
    String FIND_BY_SHOP_ID = "/shop/findByShopId";  //查询门店信息
    String MODIFY_INFO = "/member/modifyInfo";  //修改用户信息

    String FROZEN_SHOP_POP = "/shop/frozenShopPop";  //关闭门店弹窗（不可别手机打开）
    String CLOSE_POP = "/pop/shopPop";  //关闭门店弹窗

    String CLICK_POP = "/pop/click";  //广告点击
    String SERVICE_RECORD_ADD = "/member/serviceRecord/ua/add";  //添加聊天记录

    String TEMPLATE = "/recharge/template";  //查询套餐


    /**
     * The "/ua/" version of GET_APP_PAGE_FUNCTION_LIST; both are kept as separate paths.
     */
    String GET_APP_PAGE_UA_FUNCTION_LIST = "/member/pageConfig/ua/getAppPageFunctionList";  // 获取页面功能配置列表
    String MEMBER_RECORD = "/memberPrivilegeRecord/add";  //会员权益记录
    String AD_ADD = "/member/behavior/ad/add";  //单个APP行为记录

    String DELIVERY_RULE = "/platform/site/queryDeliveryRule";  //查询配送时间规则

    String ON_KEY_TAKE_V2 = "/app/order/advance/onKeyTake/v2";  //获取可以接龙的门店自提点列表 V2版本
    String GET_ADVANCE_ITEM_COUNT_V2 = "/advance/app/order/getAdvanceItemCount/v2";  //判断子订单产品中是否存在预约品-小程序产品详情调用V2版本
    String QUERY_TAKE_DETAIL_BY_ITEM_ID = "/advance/order/queryTakeDetailByItemId/v2";  //根据子订单找自提单V2版本
    /**
     * The v2 form of QUERY_RESERVE_ORDER_COUNT's path.
     */
    String QUERY_KTH_ORDER_COUNT = "/advance/order/queryOrderCount/v2";  //可接龙的订单数量V2版本

    String QUERY_RESERVE_RULE = "/advance/order/queryReserveRule"; // 查询预约订单规则

    String FEEDBACK_ADD = "/feedback/add"; // 意见反馈提交
    String FEEDBACK_PAGE = "/feedback/page"; // 意见反馈列表
    String TYPE_LIST = "/feedback/typeList"; // 意见反馈类型列表

    String GET_SHOP_LIST = "/shop/member/list";  //获取商家列表列表
    String GET_SITE_LIST = "/shop/member/store/list";  //根据商家id查询门店列表
    String QUERY_BY_CONTRACT_PHONE = "/shop/queryByContractPhone";  //校验手机 (申请+添加商家)
    String ADDRESS_RECOGNITION = "/shop/addressRecognition";  //地址识别

    String GET_SITE_ID = "/platform/site/content/getBySiteId"; // 查询站点信息
    String LIST_THREE = "/platform/region/listThree";
    String APPLY_LIST = "/shop/apply/list";

    String QUERY_ON_TIME_RULE = "/platform/site/queryOnTimeRule";

    String GET_APP_PAGE_FUNCTION_LIST = "/member/pageConfig/getAppPageFunctionList";

    String ANOTHER_ORDER_ADD = "/member/anotherOrder/add";

    /**
     * The plain-order list; QUERY_RESERVE_PAGE and QUERY_REFUND_PAGE share the final queryPage
     * segment under other prefixes.
     */
    String QUERY_PAGE = "/order/queryPage";

    String QUERY_ORDER_COUNT = "/order/queryOrderCount";

    String QUERY_ORDER_DELIVERY = "/order/queryOrderDelivery";

    String QUERY_ORDER_DETAIL = "/order/queryOrderDetail";

    String CONFIRM_RESERVE_ORDER = "/advance/app/order/confirmOrder";

    String RESERVE_CANCEL_ORDER = "/advance/app/order/cancelOrder";

    String QUERY_RESERVE_PAGE = "/advance/order/queryPage";

    String QUERY_RESERVE_ORDER_COUNT = "/advance/order/queryOrderCount";

    String RESERVE_ORDER_CART = "/advance/app/order/cart";

    String QUERY_RESERVE_ALL_PAGE = "/advance/order/queryAllPage";

    String QUERY_RESERVE_ORDER_DETAIL = "/advance/order/queryOrderDetail";

    String PRE_RESERVE_SETTLE_ORDER = "/advance/app/order/preSettleOrder"; // 预览预约订单

    /**
     * The v2 form of QUERY_RESERVE_PAGE's path.
     */
    String QUERY_RESERVED_LIST = "/advance/order/queryPage/v2";  // 查询可接龙的订单列表

    String QUERY_TAKE_DETAIL = "/advance/order/queryTakeDetail"; // 根据子订单和授权码获取自提码
    String QUERY_OVER_TIME_BY_ITEM_ID = "/advance/order/queryOverTimeByItemId"; // 根据子订单查询超时信息

    String QUERY_VERSION_POP = "/appVersionPop/queryVersionPop"; // 查询版本弹窗
}
