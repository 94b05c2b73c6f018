/*
 * Declares the mall app's HTTP endpoints as a Retrofit interface. Each method maps one relative
 * path to a request: @Body objects become the request body, @Query arguments are appended to the
 * URL, and the result is an RxJava Observable of a response wrapper. ResponseBodyBean carries one
 * value, ResListBean a list, and ResPageBean or ResTagPageBean a page; the raw ResponseBodyBean
 * leaves the payload untyped. Many endpoints come in a logged-in form and a form whose path has
 * "ua" or "NoAuth", and the caller picks one. Some paths are shared by methods with different
 * bodies, such as the order cart path used to add, edit and list.
 */
package com.example.cyymall.nets.retrofit;

import com.example.cyymall.nets.request_bean.AddCartReq;
import com.example.cyymall.nets.request_bean.AddressReq;
import com.example.cyymall.nets.request_bean.AllReserveCommodity;
import com.example.cyymall.nets.request_bean.BalanceReq;
import com.example.cyymall.nets.request_bean.BannerReq;
import com.example.cyymall.nets.request_bean.BuyAgainBeanPoint;
import com.example.cyymall.nets.request_bean.CanTakeQtyReq;
import com.example.cyymall.nets.request_bean.CartEditReq;
import com.example.cyymall.nets.request_bean.CartReq;
import com.example.cyymall.nets.request_bean.CategoryCommodityReq;
import com.example.cyymall.nets.request_bean.CategoryReq;
import com.example.cyymall.nets.request_bean.ClosePopReq;
import com.example.cyymall.nets.request_bean.CommodityDetailReq;
import com.example.cyymall.nets.request_bean.CouponReq;
import com.example.cyymall.nets.request_bean.CreateGroupReq;
import com.example.cyymall.nets.request_bean.CustomerReq;
import com.example.cyymall.nets.request_bean.DeleteGroupCommodityReq;
import com.example.cyymall.nets.request_bean.DeviceRecordReq;
import com.example.cyymall.nets.request_bean.DeviceReq;
import com.example.cyymall.nets.request_bean.EvalRefundOrderReq;
import com.example.cyymall.nets.request_bean.FeedBackBean;
import com.example.cyymall.nets.request_bean.GetShopReq;
import com.example.cyymall.nets.request_bean.GroupListReq;
import com.example.cyymall.nets.request_bean.GroupReq;
import com.example.cyymall.nets.request_bean.GroupSortReq;
import com.example.cyymall.nets.request_bean.InStockTakeReq;
import com.example.cyymall.nets.request_bean.InsertGroupReq;
import com.example.cyymall.nets.request_bean.InsertNameReq;
import com.example.cyymall.nets.request_bean.LikeReq;
import com.example.cyymall.nets.request_bean.ListByGroupReq;
import com.example.cyymall.nets.request_bean.LoginReq;
import com.example.cyymall.nets.request_bean.LoginSmsReq;
import com.example.cyymall.nets.request_bean.LogoutReq;
import com.example.cyymall.nets.request_bean.LogoutSmsReq;
import com.example.cyymall.nets.request_bean.MemberApplyReq;
import com.example.cyymall.nets.request_bean.MemberReq;
import com.example.cyymall.nets.request_bean.MenuCommodityReq;
import com.example.cyymall.nets.request_bean.MenuReq;
import com.example.cyymall.nets.request_bean.MessageReq;
import com.example.cyymall.nets.request_bean.MessageTypeReq;
import com.example.cyymall.nets.request_bean.MyReportReq;
import com.example.cyymall.nets.request_bean.OrderNumReq;
import com.example.cyymall.nets.request_bean.OrderQeq;
import com.example.cyymall.nets.request_bean.OrderReq;
import com.example.cyymall.nets.request_bean.PreOrderReq;
import com.example.cyymall.nets.request_bean.ProvinceTopReq;
import com.example.cyymall.nets.request_bean.PurchaseReq;
import com.example.cyymall.nets.request_bean.RecordReq;
import com.example.cyymall.nets.request_bean.RefundCancelReq;
import com.example.cyymall.nets.request_bean.RefundReq;
import com.example.cyymall.nets.request_bean.RefundUpdateReq;
import com.example.cyymall.nets.request_bean.RegisterReq;
import com.example.cyymall.nets.request_bean.ReportReq;
import com.example.cyymall.nets.request_bean.ReserveOrderReq;
import com.example.cyymall.nets.request_bean.SearchCommodityReq;
import com.example.cyymall.nets.request_bean.ShopNamReq;
import com.example.cyymall.nets.request_bean.ShopPicReq;
import com.example.cyymall.nets.request_bean.ShopReq;
import com.example.cyymall.nets.request_bean.SubmitReportReq;
import com.example.cyymall.nets.request_bean.TagAllCommodityReq;
import com.example.cyymall.nets.request_bean.TagCommodityReq;
import com.example.cyymall.nets.request_bean.ZoneTagReq;
import com.example.cyymall.nets.retrofit.bean.AddressDataBean;
import com.example.cyymall.nets.retrofit.bean.BannerBean;
import com.example.cyymall.nets.retrofit.bean.DayBean;
import com.example.cyymall.nets.retrofit.bean.FeedbackTypeBean;
import com.example.cyymall.nets.retrofit.bean.HotSearchBean;
import com.example.cyymall.nets.retrofit.bean.InformationReq;
import com.example.cyymall.nets.retrofit.bean.MemberBean;
import com.example.cyymall.nets.retrofit.bean.OrderCountBean;
import com.example.cyymall.nets.retrofit.bean.SiteNotice;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.address.ProvinceBean;
import com.example.cyymall.nets.retrofit.bean.balance.BalanceDataBean;
import com.example.cyymall.nets.retrofit.bean.balance.BalanceDetailBean;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.cart.DeliveryBean;
import com.example.cyymall.nets.retrofit.bean.cart.RuleBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CategoryBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.TagCommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.UserBehaviorBean;
import com.example.cyymall.nets.retrofit.bean.commodity.ZoneTagBean;
import com.example.cyymall.nets.retrofit.bean.coupon.CouponBean;
import com.example.cyymall.nets.retrofit.bean.delivery.DeliveryListBean;
import com.example.cyymall.nets.retrofit.bean.feedback.FeedbackRecord;
import com.example.cyymall.nets.retrofit.bean.login.LoginBean;
import com.example.cyymall.nets.retrofit.bean.menu.MenuBean;
import com.example.cyymall.nets.retrofit.bean.message.MessageBean;
import com.example.cyymall.nets.retrofit.bean.message.MessageDetailBean;
import com.example.cyymall.nets.retrofit.bean.my.ADClickBean;
import com.example.cyymall.nets.retrofit.bean.my.FunctionBean;
import com.example.cyymall.nets.retrofit.bean.my.TemplateBean;
import com.example.cyymall.nets.retrofit.bean.order.BuyAgainBean;
import com.example.cyymall.nets.retrofit.bean.order.CanTakeCountBean;
import com.example.cyymall.nets.retrofit.bean.order.CanTakeRecordBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailBean;
import com.example.cyymall.nets.retrofit.bean.order.ReserveCountBean;
import com.example.cyymall.nets.retrofit.bean.pay.ConfirmOrderBean;
import com.example.cyymall.nets.retrofit.bean.pay.OrderIdBean;
import com.example.cyymall.nets.retrofit.bean.pay.PayBean;
import com.example.cyymall.nets.retrofit.bean.pay.ReservePayBean;
import com.example.cyymall.nets.retrofit.bean.popop.PopupBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundOrderBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundSaleBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundSaveBean;
import com.example.cyymall.nets.retrofit.bean.report.ReportBean;
import com.example.cyymall.nets.retrofit.bean.reserve.AllCanTakeCountBean;
import com.example.cyymall.nets.retrofit.bean.reserve.CanTackCommodityCount;
import com.example.cyymall.nets.retrofit.bean.reserve.NowCanTakeQtyBean;
import com.example.cyymall.nets.retrofit.bean.reserve.OverdueBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveCommodity;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.reserve.TakeRecordBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopListBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.bean.store.StoreRecordBean;
import com.example.cyymall.nets.retrofit.bean.version.AppVersionBean;
import com.example.cyymall.nets.retrofit.response.ResListBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.response.ResTagPageBean;
import com.example.cyymall.nets.retrofit.response.ResponseBodyBean;
import com.example.cyymall.wxapi.PhoneBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations, so a
 * method's behaviour lives only in its annotation, parameter types and return type. Because the
 * paths have no leading slash, each resolves against the base URL, so getSiteList(12) becomes GET
 * .../mall-multishop/shop/member/store/list?shopId=12. Primitive int and boolean query arguments
 * are always sent, and findByShopId(5, true) adds shopId=5&validateFlag=true. A boxed Integer or
 * String that is null is left out of the URL. The two queryPage overloads differ only in body
 * type, so the argument's static type picks the endpoint.
 */
public interface RetrofitService {

    /**
     * Returns the raw wrapper, so Retrofit has no type argument to decode a payload into, and
     * callers check only the wrapper's own result fields. The path has the "ua" segment that also
     * marks login and the WeChat lookup, unlike logOut and sendLogOut, which sit directly under
     * app/auth. The SMS code this request triggers is not returned here. A caller has to collect
     * it from the user and put it into the LoginReq sent by login. Nothing in this interface
     * enforces that order.
     */
    @POST("mall-multishop/app/auth/ua/sendCode")
    Observable<ResponseBodyBean> sendCode(@Body LoginSmsReq req);

    /**
     * The LogoutReq body is serialized as JSON-like content by whatever converter the Retrofit
     * instance uses, and the response is again untyped. It is a separate endpoint from
     * sendLogOutCode, which posts a LogoutSmsReq to sendLogOut. Callers must not swap the two
     * request types, because Java typing would reject it and the server paths differ. A cold
     * Observable makes no request until it is subscribed, so a logout that is built but never
     * subscribed never reaches the server.
     */
    @POST("mall-multishop/app/auth/logOut")
    Observable<ResponseBodyBean> logOut(@Body LogoutReq req);

    /**
     * Despite the method name, the path is the v2 registerMember endpoint under app/auth/ua, and
     * it is the one call here that yields a typed LoginBean. registerMember further down is
     * different: it posts a RegisterReq to member/ua/registerMember and returns an untyped
     * wrapper. Keep the path string exactly as written, including the lowercase v2, because a
     * changed segment targets a different server route. Each subscription sends a fresh POST, so
     * resubscribing, for example on retry, repeats the login attempt with the same LoginReq body.
     */
    @POST("mall-multishop/app/auth/ua/registerMember/v2")
    Observable<ResponseBodyBean<LoginBean>> login(@Body LoginReq req);

    /**
     * This GET takes no arguments and has no body, so nothing in the call itself selects which
     * member is returned. The uppercase V2 segment differs from the lowercase v2 used by other
     * paths, and URL paths are matched as written, so the case must stay unchanged. The result is
     * a single UserBean inside ResponseBodyBean. This differs from getMemberAccountInfo, which
     * hits another member path and returns BalanceDataBean.
     */
    @GET("mall-multishop/member/getInfo/V2")
    Observable<ResponseBodyBean<UserBean>> getUser();

    //注销短信验证码
    @POST("mall-multishop/app/auth/sendLogOut")
    Observable<ResponseBodyBean> sendLogOutCode(@Body LogoutSmsReq req);

    //注册会员
    @POST("mall-multishop/member/ua/registerMember")
    Observable<ResponseBodyBean> registerMember(@Body RegisterReq req);

    //修改用户基础信息
    @POST("mall-multishop/member/modifyInfo")
    Observable<ResponseBodyBean> modifyInfo(@Body InformationReq req);

    //反馈记录
    @POST("mall-multishop/feedback/page")
    Observable<ResponseBodyBean<ResPageBean<FeedbackRecord>>> feedbackPage(@Body MyReportReq req);

    //获取反馈类型列表
    @POST("mall-multishop/feedback/typeList")
    Observable<ResListBean<FeedbackTypeBean>> typeList(@Body Object t);

    //反馈
    @POST("mall-multishop/feedback/add")
    Observable<ResponseBodyBean> feedback(@Body FeedBackBean req);

    //广告
    @POST("mall-platform/platform/advertise/app/advertiseList")
    Observable<ResListBean<BannerBean>> advertiseList(@Body BannerReq req);

    //获取功能列表
    @GET("mall-multishop/member/pageConfig/ua/getAppPageFunctionList")
    Observable<ResListBean<FunctionBean>> getAppPageUaFunctionList(@Query("moduleType") String moduleType );
    //获取功能列表
    @GET("mall-multishop/member/pageConfig/getAppPageFunctionList")
    Observable<ResListBean<FunctionBean>> getAppPageFunctionList(@Query("moduleType") String moduleType,
                                                                 @Query("shopId") String shopId );

    //根据手机号查询会员信息列表
    @GET("mall-multishop/shop/queryByContractPhone")
    Observable<ResListBean<ShopListBean>> queryByContractPhone(@Query("contractPhone") String contractPhone );

    //会员绑定门店
    @POST("mall-multishop/shop/member/bind")
    Observable<ResponseBodyBean> bind(@Body MemberReq req);

    //会员账户列表
    @POST("mall-multishop/shop/member/account")
    Observable<ResponseBodyBean<ResPageBean<MemberBean>>> memberAccount(@Body RefundReq req);

    //地址识别
    @POST("mall-multishop/shop/addressRecognition")
    Observable<ResponseBodyBean<AddressDataBean>> addressRecognition(@Body AddressReq req);


    //获取用户账户信息
    @GET("mall-multishop/member/getMemberAccountInfo")
    Observable<ResponseBodyBean<BalanceDataBean>> getMemberAccountInfo();

    //查询用户会员信息
    @POST("mall-multishop/shop/member/list")
    Observable<ResponseBodyBean<ResPageBean<ShopBean>>> getShopList(@Body GetShopReq req);

    //门店下的站点列表
    @GET("mall-multishop/shop/member/store/list")
    Observable<ResListBean<SiteBean>> getSiteList(@Query("shopId") int shopId);

    //商品类目列表
    @POST("mall-product/app/product/getCategory")
    Observable<ResListBean<CategoryBean>> getCategory(@Body CategoryReq categoryReq);

    //不需要登录的接口
    @POST("mall-product/app/product/getCategoryNoAuth")
    Observable<ResListBean<CategoryBean>> getCategoryNoAuth(@Body CategoryReq categoryReq);
    //全部商品列表
    @POST("mall-product/app/product/skuListByFirstCategory")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> skuListByFirstCategory(@Body CategoryCommodityReq req);

    //不需要登录的接口
    @POST("mall-product/app/product/skuListByFirstCategoryNoAuth")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> skuListByFirstCategoryNoAuth(@Body CategoryCommodityReq req);

    //二级列表商品
    @POST("mall-product/app/product/skuListByCategory")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> skuListByCategory(@Body CategoryCommodityReq req);

    //不需要登录的接口
    @POST("mall-product/app/product/skuListByCategoryNoAuth")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> skuListByCategoryNoAuth(@Body CategoryCommodityReq req);

    //三级列表商品
    @POST("mall-product/app/product/skuListByCategoryTag")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> skuListByCategoryTag(@Body TagCommodityReq req);

    //不需要登录的接口
    @POST("mall-product/app/product/ua/skuListByCategoryTagNoAuth")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> skuListByCategoryTagNoAuth(@Body TagCommodityReq req);

    //商品详情
    @POST("mall-product/app/product/getDetail")
    Observable<ResponseBodyBean<CommodityBean>> getDetail(@Body CommodityDetailReq detailReq);

    //不需要登录的接口
    @POST("mall-product/app/product/getDetailNoAuth")
    Observable<ResponseBodyBean<CommodityBean>> getDetailNoAuth(@Body CommodityDetailReq detailReq);

    //商品搜索
    @POST("mall-product/app/product/getSkuList")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> getSkuList(@Body SearchCommodityReq req);

    //根据商品编码查询商品
    @POST("mall-product/app/product/getListBySkuCodes")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> getListBySkuCodes(@Body SearchCommodityReq req);

    //常购商品
    @POST("mall-product/app/product/getPurchase")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> getPurchase(@Body PurchaseReq req);

    //获取分组列表
    @POST("mall-product/app/product/group/list")
    Observable<ResListBean<GroupBean>> getGroupList(@Body GroupListReq groupListReq);


    //新增分组
    @POST("mall-product/app/product/group/insert")
    Observable<ResponseBodyBean> insertGroupName(@Body InsertNameReq nameReq);

    //添加分组
    @POST("mall-product/app/product/group/insert")
    Observable<ResponseBodyBean> insertGroup(@Body CreateGroupReq groupReq);

    //分组排序
    @POST("mall-product/app/product/group/sortGroup")
    Observable<ResponseBodyBean> sortGroup(@Body GroupSortReq groupSortReq);
    //删除分组
    @GET("mall-product/app/product/group/deleteGroup")
    Observable<ResponseBodyBean> deleteGroup(@Query("id") int groupId);
    //分组列表
    @POST("mall-product/app/product/group/list")
    Observable<ResListBean<GroupBean>> queryGroupList(@Body GroupReq groupReq);

    //添加商品到分组
    @POST("mall-product/app/product/group/insertAllGroup")
    Observable<ResponseBodyBean> insertAllGroup(@Body InsertGroupReq groupReq);

    //商品列表
    @POST("mall-product/app/product/getListByGroup")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> getListByGroup(@Body ListByGroupReq listByGroupReq);

    //组内删除商品
    @POST("mall-product/app/product/group/deleteSku")
    Observable<ResponseBodyBean> deleteSku(@Body DeleteGroupCommodityReq req);

    //添加菜单
    @POST("mall-product/app/product/group/addMenu")
    Observable<ResponseBodyBean> addMenu(@Body CommodityDetailReq detailReq);
    //移除菜单
    @POST("mall-product/app/product/group/deleteMenu")
    Observable<ResponseBodyBean> deleteMenu(@Body CommodityDetailReq detailReq);
    //校验分组是否被菜单使用
    @POST("mall-product/app/product/checkStatus")
    Observable<ResponseBodyBean> checkStatus(@Body CommodityDetailReq detailReq);

    //菜单树
    @POST("mall-product/app/product/menu/list")
    Observable<ResListBean<MenuBean>> menuList(@Body CategoryReq categoryReq );

    //轮播广告图
    @POST("mall-product/app/product/menu/ads")
    Observable<ResListBean<BannerBean>> menuAds(@Body MenuReq menuReq);

    //菜单内分页商品列表
    @POST("mall-product/app/product/menu/sku/list")
    Observable<ResponseBodyBean<ResPageBean<CommodityBean>>> menuSkuList(@Body MenuCommodityReq menuReq);

    //查询排行商品
    @POST("mall-product/app/product/getProvinceTop")
    Observable<ResListBean<CommodityBean>> getProvinceTop(@Body ProvinceTopReq req);

    //获取一级二级三级名称
    @GET("mall-product/app/product/getProvinceTopName")
    Observable<ResponseBodyBean> getProvinceTopName(@Query("shopId")int shopId);

    //获取有限制的产品一级二级名
    @GET("mall-product/app/product/getSiteNameForAuth")
    Observable<ResponseBodyBean> getSiteNameForAuth();

    //加入购物车
    @POST("mall-order/app/order/cart")
    Observable<ResponseBodyBean<CartBean>> addOrderCart(@Body AddCartReq req);
    //提前到货加入购物车
    @POST("mall-order/advance/app/order/cart")
    Observable<ResponseBodyBean> addReserveCart(@Body AddCartReq req);
    //提前到货商品取货加入购物车
    @POST("mall-order/app/order/cart/advanceTake")
    Observable<ResponseBodyBean> advanceTake(@Body InStockTakeReq req);
    //编辑购物车
    @POST("mall-order/app/order/cart")
    Observable<ResponseBodyBean<CartBean>> editOrderCart(@Body CartEditReq req);
    //编辑提前到货购物车
    @POST("mall-order/advance/app/order/cart")
    Observable<ResponseBodyBean<CartBean>> reserveOrderCart(@Body CartEditReq req);
    //购物车列表
    @POST("mall-order/app/order/cart")
    Observable<ResponseBodyBean<CartBean>> orderCart(@Body CartReq req);

    //预结算
    @POST("mall-order/app/order/preSettleOrder")
    Observable<ResponseBodyBean<PayBean>> preSettleOrder(@Body PreOrderReq req);

    //确认提前到货订单
    @POST("mall-order/advance/app/order/confirmOrder")
    Observable<ResponseBodyBean<ConfirmOrderBean>> confirmReserveOrder(@Body ReservePayBean req);
    //预结算
    @POST("mall-order/advance/app/order/preSettleOrder")
    Observable<ResponseBodyBean<ReservePayBean>> preReserveSettleOrder(@Body PreOrderReq req);

    //确认收货
    @GET("mall-order/app/order/confirmReceive")
    Observable<ResponseBodyBean> confirmOrder(@Query("orderId") String orderId);

    //创建订单
    @POST("mall-order/app/order/confirmOrder")
    Observable<ResponseBodyBean<ConfirmOrderBean>> createOrder(@Body PayBean req);
    //用户查询优惠券列表
    @POST("mall-multishop/coupon/couponList")
    Observable<ResponseBodyBean<ResPageBean<CouponBean>>> couponList(@Body CouponReq req);
    //取消订单
    @POST("mall-order/app/order/cancelOrder")
    Observable<ResponseBodyBean> cancelOrder(@Body OrderReq req);
    //取消订单
    @POST("mall-order/advance/app/order/cancelOrder")
    Observable<ResponseBodyBean> cancelReserveOrder(@Body OrderReq req);
    //关闭订单
    @POST("mall-payment/pay/app/payActionClose")
    Observable<ResponseBodyBean> payActionClose(@Body OrderIdBean req);

    //再次购买
    @GET("mall-order/app/order/buyAgain")
    Observable<ResponseBodyBean> buyAgain(@Query("orderId") String orderId);

    //再次购买
    @GET("mall-order/app/order/buyAgainWithSiteId")
    Observable<ResponseBodyBean<BuyAgainBean>> buyAgainWithSiteId(@Query("orderId") String orderId, @Query("siteId") int siteId);

    //校验再次购买
    @GET("mall-order/app/order/validate/buyAgain")
    Observable<ResponseBodyBean<BuyAgainBean>> validateBuyAgain(@Query("orderId") String orderId, @Query("siteId") int siteId);

    //再次购买埋点
    @POST("mall-multishop/member/anotherOrder/add")
    Observable<ResponseBodyBean> anotherOrderAdd(@Body BuyAgainBeanPoint req);

    //应急事项
    @GET("mall-multishop/shop/frozenShopPop")
    Observable<ResponseBodyBean<DayBean>> frozenShopPop(@Query("shopId") int shopId);

    //查询退货订单
    @POST("mall-multishop/afsOrder/queryPage")
    Observable<ResponseBodyBean<ResPageBean<RefundOrderBean>>> queryRefundPage(@Body RefundReq req);

    //检查退货提交
    @POST("mall-multishop/afsOrder/evalRefundOrder")
    Observable<ResponseBodyBean<RefundSaveBean>> evalRefundOrder(@Body EvalRefundOrderReq req);

    //提交申请退款
    @POST("mall-multishop/afsOrder/save")
    Observable<ResponseBodyBean> save(@Body RefundSaveBean req);

    //根据id查询售后申请
    @GET("mall-multishop/afsOrder/getById")
    Observable<ResponseBodyBean<RefundOrderBean>> getById(@Query("id") String id);

    //根据售后申请id取消提交的售后申请
    @POST("mall-multishop/afsOrder/cancel")
    Observable<ResponseBodyBean> cancel(@Body RefundCancelReq req);

    //根据售后申请id修改售后申请
    @POST("mall-multishop/afsOrder/update")
    Observable<ResponseBodyBean> update(@Body RefundUpdateReq req);

    //售中
    @GET("mall-multishop/afsOrder/queryRefundDetail")
    Observable<ResponseBodyBean<RefundSaleBean>> queryRefundDetail(@Query("id") String id);

    //查询订单
    @POST("mall-multishop/order/queryPage")
    Observable<ResponseBodyBean<ResPageBean<OrderBean>>> queryPage(@Body OrderQeq req);

    //查询订单统计信息
    @POST("mall-multishop/order/queryOrderCount")
    Observable<ResponseBodyBean<OrderCountBean>> queryOrderCount(@Body ShopReq req);

    //我的预约配送的订单配送信息
    @GET("mall-multishop/order/queryOrderDelivery")
    Observable<ResponseBodyBean<DeliveryListBean>> queryOrderDelivery(@Query("orderId") String orderId);

    //提前到货查询订单
    @POST("mall-multishop/advance/order/queryPage")
    Observable<ResponseBodyBean<ResPageBean<ReserveCommodity>>> queryPage(@Body ReserveOrderReq req);
    //提前到货查询订单
    @POST("mall-multishop/advance/order/queryPage/v2")
    Observable<ResponseBodyBean<ResPageBean<AllReserveCommodity>>> queryReservedList(@Body ReserveOrderReq req);

    //提前到货查询订单
    @POST("mall-multishop/advance/order/queryAllPage")
    Observable<ResponseBodyBean<ResPageBean<OrderBean>>> queryAllPage(@Body ReserveOrderReq req);

    //提前订单未读数量
    @GET("mall-multishop/advance/order/count")
    Observable<ResponseBodyBean<Integer>> reserveOrderCount(@Query("shopId") int shopId);

    //查询商品可取数量
    @POST("mall-order/advance/app/order/getAdvanceItemCount")
    Observable<ResponseBodyBean<CanTakeCountBean>> queryTakeCommodityCount(@Body OrderNumReq req);

    //查询全部商品可取数量
    @POST("mall-multishop/advance/order/queryOrderCount/v2")
    Observable<ResponseBodyBean<AllCanTakeCountBean>> queryAllTakeCommodityCount(@Body OrderNumReq req);

    //取单个商品取出记录
    @GET("mall-multishop/advance/order/queryTakeDetail")
    Observable<ResListBean<CanTakeRecordBean>> queryTakeDetail(@Query("itemId") String itemId, @Query("arriveId") String arriveId);

    //取出记录
    @GET("mall-multishop/advance/order/queryTakeDetailByItemId/v2")
    Observable<ResListBean<TakeRecordBean>> queryTakeDetailByItemId(@Query("itemId") String itemId, @Query("skuSaleUnit") String skuSaleUnit);

    //一键取货可取数量
    @GET("mall-order/app/order/advance/onKeyTake/count")
    Observable<ResponseBodyBean<CanTackCommodityCount>> onKeyTakeCount(@Query("shopId") int shopId, @Query("siteId") int siteId);
    //一键取货可取数量
    @GET("mall-order/app/order/advance/onKeyTake/count/v2")
    Observable<ResponseBodyBean<CanTackCommodityCount>> queryOneKeyTakeCount(@Query("shopId") Integer shopId, @Query("siteId") String siteId);

    //一键取货
    @GET("mall-order/app/order/advance/onKeyTake")
    Observable<ResponseBodyBean> onKeyTake(@Query("shopId") int shopId, @Query("siteId") int siteId);
    //一键取货
    @GET("mall-order/app/order/advance/onKeyTake/v2")
    Observable<ResponseBodyBean> onKeyTakeV2(@Query("shopId") int shopId, @Query("siteId") int siteId);

    //查询商品超时时间
    @GET("mall-multishop/advance/order/queryOverTimeByItemId")
    Observable<ResListBean<OverdueBean>> queryOverTimeByItemId(@Query("itemId") String itemId);

    //提前到货详情
    @POST("mall-multishop/advance/order/queryOrderDetail")
    Observable<ResponseBodyBean<OrderDetailBean>> queryReserveOrderDetail(@Body OrderReq req);

    //修改门店信息
    @POST("mall-multishop/shop/shopModifyInfo")
    Observable<ResponseBodyBean> shopModifyInfo(@Body ShopNamReq req);

    //检查是否需要自定义图片弹窗
    @GET("mall-multishop/appVersionPop/queryVersionPop")
    Observable<ResponseBodyBean<AppVersionBean>> queryVersionPop(@Query("type") String type);

    //门店访问
    @GET("mall-multishop/shop/shopVisit")
    Observable<ResponseBodyBean> shopVisit(@Query("shopId") int shopId);

    //查询订单详情
    @POST("mall-multishop/order/queryOrderDetail")
    Observable<ResponseBodyBean<OrderDetailBean>> queryOrderDetail(@Body OrderReq req);

    //账户流水记录
    @POST("mall-multishop/member/memberBalanceChangeLog")
    Observable<ResponseBodyBean<ResPageBean<BalanceDetailBean>>> memberBalanceChangeLog(@Body BalanceReq req);

    //积分流水记录
    @POST("mall-multishop/member/memberPointChangeLog")
    Observable<ResponseBodyBean<ResPageBean<BalanceDetailBean>>> memberPointChangeLog(@Body BalanceReq req);
    //新开门店申请
    @POST("mall-multishop/member/memberApply")
    Observable<ResponseBodyBean> memberApply(@Body MemberApplyReq req);

    //修改门店信息
    @POST("mall-multishop/member/memberModifyApply")
    Observable<ResponseBodyBean> memberModifyApply(@Body ShopPicReq req);

    //重新提交门店申请
    @POST("mall-multishop/member/memberRedoApply")
    Observable<ResponseBodyBean> memberRedoApply(@Body MemberApplyReq req);

    //忽略弹窗
    @POST("mall-multishop/pop/shopPop")
    Observable<ResponseBodyBean> closePop(@Body ClosePopReq req);

    //点击弹窗
    @POST("mall-multishop/pop/click")
    Observable<ResponseBodyBean> clickPop(@Body ClosePopReq req);

    //门店申请记录列表
    @POST("mall-multishop/shop/apply/list")
    Observable<ResponseBodyBean<ResPageBean<StoreRecordBean>>> applyList(@Body RecordReq req);

    //根据门店id查询门店
    @GET("mall-multishop/shop/findByShopId")
    Observable<ResponseBodyBean<ShopBean>> findByShopId(@Query("shopId") int shopId,@Query("validateFlag") boolean validateFlag);

    //充值模板
    @GET("mall-payment/recharge/template")
    Observable<ResponseBodyBean<TemplateBean>> template();

    //页面广告点击数量
    @POST("mall-multishop/member/behavior/ad/add")
    Observable<ResponseBodyBean> adAdd(@Body ADClickBean req);

    //查询搜索关键词
    @POST("mall-product/app/product/querySearchKeyword")
    Observable<ResponseBodyBean> querySearchKeyword(@Body Object t);

    //校验门店下的站点
    @GET("mall-multishop/shop/member/store/validate")
    Observable<ResponseBodyBean<SiteBean>> storeValidate(@Query("shopId") int shopId, @Query("storeId") int storeId);

    //新增会员行为
    @POST("mall-multishop/member/behavior/add")
    Observable<ResponseBodyBean> behaviorAdd(@Body UserBehaviorBean req);

    //获取现在可取数量
    @POST("mall-multishop/advance/order/getSkuDetailCanTakeInfo")
    Observable<ResponseBodyBean<NowCanTakeQtyBean>> getSkuDetailCanTakeInfo(@Body CanTakeQtyReq req);


    //查询所有门店提前到货通知数量
    @POST("mall-order/advance/app/order/getAdvanceItemCount/v2")
    Observable<ResponseBodyBean<ReserveCountBean>> getAdvanceItemCount(@Body OrderNumReq req);
    //查看有没有下载图片的资格
    @GET("mall-order/app/order/downloadAppImage")
    Observable<ResponseBodyBean<Boolean>> downloadAppImage(@Query("shopId")int shopId);
    //检查版本
    @GET("mall-platform/appversion/ua/findLastAppVersion")
    Observable<ResponseBodyBean<AppVersionBean>> findLastAppVersion(@Query("type") String type);

    //查询对应的市区列表
    @GET("mall-platform/platform/region/listThree")
    Observable<ResListBean<ProvinceBean>> listThree();

    //弹窗
    @POST("mall-multishop/pop/queryPop")
    Observable<ResponseBodyBean<PopupBean>> queryPop(@Body CategoryReq req);

    //获取商家通知
    @GET("mall-platform/platform/site/content/getBySiteId")
    Observable<ResponseBodyBean<SiteNotice>> getSiteMsg(@Query("siteId") int siteId);

    //上传图片
    @Multipart
    @POST("mall-biz/oss/uploadOss")
    Observable<ResponseBodyBean> uploadImage(@Query("fileName") String fileName, @Part MultipartBody.Part file);

    //消息中心列表
    @POST("mall-multishop/message/messageCenterList")
    Observable<ResListBean<MessageBean>> messageCenterList(@Body MessageReq req);

    //提交投诉建议
    @POST("mall-multishop/propose/commit")
    Observable<ResponseBodyBean> commitPropose(@Body SubmitReportReq req);

    //投诉建议列表
    @POST("mall-multishop/propose/memberPage")
    Observable<ResponseBodyBean<ResPageBean<ReportBean>>> memberPage(@Body MyReportReq req);

    //已读所有消息
    @GET("mall-multishop/message/readAll")
    Observable<ResponseBodyBean> readAll(@Query("messageTypeId") Integer messageTypeId);
    //投诉建议点赞列表
    @POST("mall-multishop/propose/likePage")
    Observable<ResponseBodyBean<ResPageBean<ReportBean>>> likePage(@Body ReportReq req);
    //消息通知
    @POST("mall-multishop/message/messagePage")
    Observable<ResponseBodyBean<ResPageBean<MessageDetailBean>>> messagePage(@Body MessageTypeReq req);
    //反馈点赞
    @POST("mall-multishop/propose/like")
    Observable<ResponseBodyBean> like(@Body LikeReq req);
    //未读消息数量
    @POST("mall-multishop/message/noReadCount")
    Observable<ResponseBodyBean<Integer>> noReadCount(@Body MessageReq req);
    //阅读
    @GET("mall-multishop/message/read")
    Observable<ResponseBodyBean> messageRead(@Query("id") String id);
    //推送对接
    @POST("mall-platform/message/updateDevice")
    Observable<ResponseBodyBean> updateDevice(@Body DeviceReq req);

    //获取热门搜索
    @GET("mall-platform/search/keyword/getBySiteId")
    Observable<ResponseBodyBean<HotSearchBean>> getBySiteId(@Query("siteId") int siteId);

    //新增会员权益记录
    @POST("mall-multishop/memberPrivilegeRecord/add")
    Observable<ResponseBodyBean> memberPrivilegeRecord(@Body DeviceRecordReq req);

    //客服记录
    @POST("mall-multishop/member/serviceRecord/ua/add")
    Observable<ResponseBodyBean> serviceRecordAdd(@Body CustomerReq req);

    //专区标签列表
    @POST("mall-product/app/product/ua/getZoneTagListNoAuth")
    Observable<ResListBean<ZoneTagBean>> getZoneTagListNoAuth(@Body ZoneTagReq req );

    //专区标签列表
    @POST("mall-product/app/product/getZoneTagList")
    Observable<ResListBean<ZoneTagBean>> getZoneTagList(@Body ZoneTagReq req );

    //预约规则
    @POST("mall-multishop/advance/order/queryReserveRule")
    Observable<ResponseBodyBean<ReserveRuleBean>> queryReserveRule(@Body CategoryReq req);

    /**
     * Unlike skuListByCategoryTag, which posts a TagCommodityReq and gets a ResPageBean of
     * CommodityBean, this endpoint takes a TagAllCommodityReq and returns a ResTagPageBean of
     * TagCommodityBean. A caller moving between the single-tag and all-tags listings therefore has
     * to change both the request object and the paging wrapper it reads. It is the logged-in half
     * of a pair. The next method has the same body and result types, so one subscriber can serve
     * both.
     */
    @POST("mall-product/app/product/skuListByCategoryTagAll")
    Observable<ResponseBodyBean<ResTagPageBean<TagCommodityBean>>> skuListByCategoryTagAll(@Body TagAllCommodityReq req );

    /**
     * The no-login twin of skuListByCategoryTagAll, with an identical request and result type. Its
     * path has both the ua segment and the NoAuth suffix, as does skuListByCategoryTagNoAuth.
     * Other no-login variants such as getCategoryNoAuth, skuListByCategoryNoAuth and
     * getDetailNoAuth have only the suffix. Copy each path exactly rather than building it from a
     * pattern, because the pairs do not follow a single naming rule. Which twin is called is
     * decided by the caller, since both return the same Observable type.
     */
    @POST("mall-product/app/product/ua/skuListByCategoryTagAllNoAuth")
    Observable<ResponseBodyBean<ResTagPageBean<TagCommodityBean>>> skuListByCategoryTagAllNoAuth(@Body TagAllCommodityReq req );

    //查询门店配送信息
    @GET("mall-platform/platform/site/queryDeliveryRule")
    Observable<ResponseBodyBean<DeliveryBean>> queryDeliveryRule(@Query("id")int  id );
    //查询门店验证规则
    @POST("mall-platform/platform/site/queryOnTimeRule")
    Observable<ResponseBodyBean<RuleBean>> queryOnTimeRule(@Body CategoryReq req );

    //获取微信授权信息
    @GET("mall-multishop/app/auth/ua/wxOauthInfo")
    Observable<ResponseBodyBean<PhoneBean>> wxOauthInfo(@Query("openId") String openId);



}
