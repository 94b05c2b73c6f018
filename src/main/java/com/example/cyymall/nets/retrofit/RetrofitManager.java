/*
 * Wraps each backend call of the shop app in one method. A lazily created singleton builds a
 * single OkHttp client (log and header interceptors, 30-second connect timeout, retry on
 * connection failure) and a single Retrofit instance with Gson conversion and RxJava 2 call
 * adaptation. Each wrapper gets a RetrofitService proxy from that Retrofit, calls the matching
 * service method with its arguments, runs the request on the io scheduler, and delivers the result
 * to the caller's BaseObserver on the Android main thread. The Retrofit instance is the only
 * shared state. It is built once in the constructor and never reassigned, so once getInstance has
 * returned, the wrappers can be called in any order. Two upload helpers first turn a file path or
 * a Bitmap into a multipart part named file.
 */
package com.example.cyymall.nets.retrofit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.example.cyymall.nets.Intercepor.HeadInterceptor;
import com.example.cyymall.nets.Intercepor.LogInterceptor;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 管理Retrofit
 */
public class RetrofitManager {

    /**
     * Holds the shared manager. It is volatile so that a thread which sees it non-null outside the
     * lock also sees the Retrofit fully written by the constructor, which the double-checked
     * locking in getInstance relies on.
     */
    private static volatile RetrofitManager instance;
    /**
     * The one Retrofit that every wrapper uses. It is assigned only by init during construction,
     * so a manager obtained through getInstance always has it set before any wrapper runs.
     */
    private Retrofit mRetrofit = null;
    private Context mContext;

    /**
     * The constructor is public, so code can also create managers outside the singleton. Each such
     * instance builds its own OkHttp client and Retrofit in init instead of sharing the
     * singleton's.
     */
    public RetrofitManager(Context context) {
        mContext = context;
        // init has to run here because every wrapper dereferences mRetrofit. Without it, the first
        // call on the manager would throw a NullPointerException.
        init();
    }

    /**
     * Uses double-checked locking. The outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building a manager. Only the
     * context passed on the very first call reaches the constructor. A later call with a different
     * context still returns the manager built with the first one.
     */
    public static RetrofitManager getInstance(Context context) {
        // This unsynchronized fast path is what every call after the first one takes, so most
        // lookups never touch the lock.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                // Checked again under the class lock because another thread may have finished
                // creating the instance while this one was waiting to enter the block.
                if (instance == null) {
                    instance = new RetrofitManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the HTTP stack once per manager. Only the connect timeout is raised, to 30 seconds;
     * the read and write timeouts keep OkHttp's defaults, so a slow server response can still time
     * out before 30 seconds pass. retryOnConnectionFailure(true) lets OkHttp retry a request on
     * another route after a connection failure without telling the caller.
     */
    private void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // OkHttp runs application interceptors in the order they are added, so the log interceptor
        // is the outermost one. It sees each request before HeadInterceptor runs and each response
        // after HeadInterceptor returns. Swapping these two lines would let the log interceptor
        // see requests only after HeadInterceptor has handled them.
        builder.addInterceptor(new LogInterceptor());//添加log显示拦截器

//        默认头部自动添加
        builder.addInterceptor(new HeadInterceptor());//添加header

        //设置超时
        builder.connectTimeout(30, TimeUnit.SECONDS);

        // 错误重连
        builder.retryOnConnectionFailure(true);

        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cyymall.baseUrl", "https://shop.example/"))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /**
     * Returns a new service proxy for callers that build their own Rx chain. Unlike the wrappers
     * below, it applies no schedulers. Because the adapter is synchronous, a chain subscribed on
     * the main thread would run the request there, which Android rejects with
     * NetworkOnMainThreadException.
     */
    public RetrofitService getServer() {
        return mRetrofit.create(RetrofitService.class);
    }

    /**
     * 登陆
     *
     * @param loginReq 请求参数
     * @param observer 返回响应监听
     */
    public void login(LoginReq loginReq, BaseObserver<ResponseBodyBean<LoginBean>> observer) {
        // Every wrapper follows this shape. create builds a proxy over RetrofitService, and the
        // service call returns a cold source that sends nothing until it is subscribed.
        // subscribeOn moves the blocking execute onto an io thread. observeOn then posts the
        // result, or any error, to the main thread so the observer can update views.
        // subscribe(Observer) returns nothing, so the Disposable the observer receives in
        // onSubscribe is the only way to cancel the request.
        mRetrofit.create(RetrofitService.class)
                .login(loginReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册
     *
     * @param registerReq 请求参数
     * @param observer    返回响应监听
     */
    public void registerMember(RegisterReq registerReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends the RegisterReq through the same chain. The observer is typed with the raw
        // ResponseBodyBean, so nothing checks the payload type at compile time and callers must
        // cast any data they read from it.
        mRetrofit.create(RetrofitService.class)
                .registerMember(registerReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 给code，获取openid，unionid，nick，headImg
     *
     * @param code     授权码
     * @param observer 返回响应监听
     */
    public void wxOauthInfo(String code, BaseObserver<ResponseBodyBean<PhoneBean>> observer) {
        // Passes the authorization code through unchanged; no empty or null check happens here.
        // The PhoneBean payload reaches the observer on the main thread.
        mRetrofit.create(RetrofitService.class)
                .wxOauthInfo(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 登出
     *
     * @param logoutReq 请求参数
     * @param observer  返回响应监听
     */
    public void logOut(LogoutReq logoutReq, BaseObserver<ResponseBodyBean> observer) {
        // Goes through the shared client like every other call, so both interceptors also process
        // this request. Nothing in this method clears any locally held state; any cleanup is left
        // to the observer.
        mRetrofit.create(RetrofitService.class)
                .logOut(logoutReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发送登录短信验证码
     *
     * @param loginSmsReq 请求参数
     * @param observer    返回响应监听
     */
    public void sendCode(LoginSmsReq loginSmsReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends one request per call. Nothing here throttles or deduplicates, so repeated taps
        // send repeated code requests.
        mRetrofit.create(RetrofitService.class)
                .sendCode(loginSmsReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发送登出短信验证码
     *
     * @param logoutSmsReq 请求参数
     * @param observer     返回响应监听
     */
    public void sendLogOutCode(LogoutSmsReq logoutSmsReq, BaseObserver<ResponseBodyBean> observer) {
        // Counterpart of sendCode. Only the request type, LogoutSmsReq, and the service method
        // differ.
        mRetrofit.create(RetrofitService.class)
                .sendLogOutCode(logoutSmsReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询用户信息
     *
     * @param observer 返回响应监听
     */
    public void getUser(BaseObserver<ResponseBodyBean<UserBean>> observer) {
        // Takes no request object; the payload is typed as UserBean.
        mRetrofit.create(RetrofitService.class)
                .getUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询可用店铺
     *
     * @param getShopReq 请求参数
     * @param observer   返回响应监听
     */
    public void getShopList(GetShopReq getShopReq, BaseObserver<ResponseBodyBean<ResPageBean<ShopBean>>> observer) {
        // The result is paged: the data is a ResPageBean of ShopBean, so the observer reads a page
        // wrapper rather than a bare list.
        mRetrofit.create(RetrofitService.class)
                .getShopList(getShopReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询服务站点
     *
     * @param shopId   请求参数
     * @param observer 返回响应监听
     */
    public void getSiteList(int shopId, BaseObserver<ResListBean<SiteBean>> observer) {
        // The shop id is forwarded as is. The observer type here is ResListBean rather than
        // ResponseBodyBean, so list-shaped and object-shaped calls need observers with different
        // type arguments.
        mRetrofit.create(RetrofitService.class)
                .getSiteList(shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 校验服务站点
     *
     * @param shopId 请求参数
     * @param siteId 请求参数
     */
    public void storeValidate(int shopId, int siteId, BaseObserver<ResponseBodyBean<SiteBean>> observer) {
        // Both ids are forwarded in shopId, siteId order, matching the parameter order of the
        // service method. Because both are ints, swapping them at a call site still compiles and
        // sends the wrong values.
        mRetrofit.create(RetrofitService.class)
                .storeValidate(shopId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询 可使用的 商品分组
     *
     * @param groupListReq 请求体
     * @param observer     返回响应监听
     */
    public void getGroupList(GroupListReq groupListReq, BaseObserver<ResListBean<GroupBean>> observer) {
        // Returns a list of GroupBean in the ResListBean shape, the same shape queryGroupList
        // returns for a GroupReq.
        mRetrofit.create(RetrofitService.class)
                .getGroupList(groupListReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品集合-抢购
     *
     * @param purchaseReq 请求参数
     * @param observer    返回响应监听
     */
    public void getPurchase(PurchaseReq purchaseReq, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // Delivers a page of CommodityBean, the same shape used by the menu, category, search and
        // group commodity queries below.
        mRetrofit.create(RetrofitService.class)
                .getPurchase(purchaseReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 菜单列表
     *
     * @param categoryReq 请求参数
     * @param observer    返回响应监听
     */
    public void menuList(CategoryReq categoryReq, BaseObserver<ResListBean<MenuBean>> observer) {
        // Takes a CategoryReq rather than a menu-specific request. The items come back as a
        // ResListBean of MenuBean.
        mRetrofit.create(RetrofitService.class)
                .menuList(categoryReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取广告位
     *
     * @param menuReq  请求参数
     * @param observer 返回响应监听
     */
    public void menuAds(MenuReq menuReq, BaseObserver<ResListBean<BannerBean>> observer) {
        // Produces the same ResListBean of BannerBean as advertiseList, but is driven by a MenuReq
        // and a different service method.
        mRetrofit.create(RetrofitService.class)
                .menuAds(menuReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据菜单类别查询对应商品
     *
     * @param menuCommodityReq 请求参数
     * @param observer         返回响应监听
     */
    public void menuSkuList(MenuCommodityReq menuCommodityReq, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // Sends the MenuCommodityReq and receives a page of CommodityBean.
        mRetrofit.create(RetrofitService.class)
                .menuSkuList(menuCommodityReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据省份查询竞品TOP榜分组
     *
     * @param provinceId 请求参数
     * @param observer   返回响应监听
     */
    public void getProvinceTopName(int provinceId, BaseObserver<ResponseBodyBean> observer) {
        // The province id is a plain int. The observer uses the raw ResponseBodyBean, so the group
        // names carry no compile-time type.
        mRetrofit.create(RetrofitService.class)
                .getProvinceTopName(provinceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 竞品TOP榜
     *
     * @param provinceTopReq 请求参数
     * @param observer       返回响应监听
     */
    public void getProvinceTop(ProvinceTopReq provinceTopReq, BaseObserver<ResListBean<CommodityBean>> observer) {
        // Unlike getListByGroup, this returns an unpaged ResListBean of CommodityBean.
        mRetrofit.create(RetrofitService.class)
                .getProvinceTop(provinceTopReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品集合-通过商品分组名称查看商品
     *
     * @param listByGroupReq 请求参数
     * @param observer       返回响应监听
     */
    public void getListByGroup(ListByGroupReq listByGroupReq, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // Returns a paged result, so callers page through the group with the paging fields of
        // ListByGroupReq.
        mRetrofit.create(RetrofitService.class)
                .getListByGroup(listByGroupReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取所有的商品类别(需要登陆)
     *
     * @param categoryReq 请求参数
     * @param observer    返回响应监听
     */
    public void getCategory(CategoryReq categoryReq, BaseObserver<ResListBean<CategoryBean>> observer) {
        // Logged-in variant. getCategoryNoAuth takes the same CategoryReq and the same observer
        // type, so a caller can switch between the two without changing its arguments.
        mRetrofit.create(RetrofitService.class)
                .getCategory(categoryReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取所有的商品类别（不登陆）
     *
     * @param categoryReq 请求参数
     * @param observer    返回响应监听
     */
    public void getCategoryNoAuth(CategoryReq categoryReq, BaseObserver<ResListBean<CategoryBean>> observer) {
        // Guest counterpart of getCategory; this method differs only in the service method it
        // calls.
        mRetrofit.create(RetrofitService.class)
                .getCategoryNoAuth(categoryReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 通过该商品类别的一级类别获取商品
     *
     * @param categoryCommodityReq 请求参数
     * @param observer             返回响应监听
     */
    public void skuListByFirstCategory(CategoryCommodityReq categoryCommodityReq, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // This method and skuListByCategory share CategoryCommodityReq. Which category level is
        // queried depends only on which method is called, not on anything in the request.
        mRetrofit.create(RetrofitService.class)
                .skuListByFirstCategory(categoryCommodityReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 游客，通过该商品类别的一级类别获取商品
     *
     * @param categoryCommodityReq 请求参数
     * @param observer             返回响应监听
     */
    public void skuListByFirstCategoryNoAuth(CategoryCommodityReq categoryCommodityReq, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // Guest form of skuListByFirstCategory. The request and the paged CommodityBean result are
        // the same.
        mRetrofit.create(RetrofitService.class)
                .skuListByFirstCategoryNoAuth(categoryCommodityReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 通过该商品类别的二级类别获取商品
     *
     * @param categoryCommodityReq 请求参数
     * @param observer             返回响应监听
     */
    public void skuListByCategory(CategoryCommodityReq categoryCommodityReq, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // Second-level counterpart of skuListByFirstCategory, with an identical request and
        // observer type.
        mRetrofit.create(RetrofitService.class)
                .skuListByCategory(categoryCommodityReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 游客，通过该商品类别的"二级类别"获取商品
     *
     * @param categoryCommodityReq 请求参数
     * @param observer             返回响应监听
     */
    public void skuListByCategoryNoAuth(CategoryCommodityReq categoryCommodityReq, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // Guest form of skuListByCategory; this method differs only in the service method it
        // calls.
        mRetrofit.create(RetrofitService.class)
                .skuListByCategoryNoAuth(categoryCommodityReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品搜索-热搜、推荐商品
     *
     * @param siteId   请求参数
     * @param observer 返回响应监听
     */
    public void getBySiteId(int siteId, BaseObserver<ResponseBodyBean<HotSearchBean>> observer) {
        // Takes only the site id. Hot terms and recommendations come back together in one
        // HotSearchBean.
        mRetrofit.create(RetrofitService.class)
                .getBySiteId(siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品搜索
     *
     * @param searchCommodityReq 请求参数
     * @param observer           返回响应监听
     */
    public void getSkuList(SearchCommodityReq searchCommodityReq, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // The search request goes out unchanged, and results arrive as a page of CommodityBean.
        mRetrofit.create(RetrofitService.class)
                .getSkuList(searchCommodityReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据商品编码查询商品ID
     *
     * @param searchCommodityReq 请求参数
     * @param observer           返回响应监听
     */
    public void getListBySkuCodes(SearchCommodityReq searchCommodityReq, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // Reuses the SearchCommodityReq and the paged commodity shape of getSkuList; only the
        // service method differs.
        mRetrofit.create(RetrofitService.class)
                .getListBySkuCodes(searchCommodityReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 商品图片上传
     */
    public void uploadImage(String bizKey, String path, BaseObserver<ResponseBodyBean> observer) {
        // An empty or null path returns at once without subscribing. The observer then gets no
        // onSubscribe, onNext or onError, so anything waiting on it for a result or to hide a
        // progress indicator receives no signal.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The File is only a handle. Nothing here checks that the file exists or can be read.
        File file = new File(path);
        // OkHttp reads the file only when it writes the body during the request on the io thread.
        // A missing file therefore fails there and reaches the observer through onError instead of
        // throwing here. The part body is labelled multipart/form-data whatever the file contains.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named file, and the file name sent is the last path segment:
        // /sdcard/DCIM/a.jpg is sent as a.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // bizKey goes to the service as the first argument, alongside the part.
        mRetrofit.create(RetrofitService.class)
                .uploadImage(bizKey, part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 上传图片
     *
     * @param bitmap   图片
     * @param name     文件名
     * @param observer 返回响应监听
     */
    public void uploadBitMap(Bitmap bitmap, String name, BaseObserver<ResponseBodyBean> observer) {
        // A null bitmap returns without subscribing, so the observer receives no callback at all.
        if (bitmap == null) return;
        // Compression runs synchronously on the calling thread, before subscribeOn has any effect.
        // Calling this from the main thread therefore encodes the whole image there.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG output. The encoded bytes are held in memory
        // alongside the bitmap until the request is built.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        // toByteArray copies the stream's buffer, so at this point the encoded image exists twice
        // in memory.
        byte[] imgBytes = bos.toByteArray();
        // Unlike uploadImage, this part is labelled image/jpeg. name is used as the file name
        // exactly as given, with no extension added, so "avatar" is sent without .jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", name
                , RequestBody.create(MediaType.parse("image/jpeg"), imgBytes));

        // name fills both the part's file name and the first argument of the service uploadImage
        // call, the argument that the path-based uploadImage fills with bizKey.
        mRetrofit.create(RetrofitService.class)
                .uploadImage(name, part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据申请人电话查询已审核通过至网吧信息
     *
     * @param contractPhone 请求参数
     * @param observer      返回响应监听
     */
    public void contractPhone(String contractPhone, BaseObserver<ResListBean<ShopListBean>> observer) {
        // The wrapper's name differs from the service method it calls, queryByContractPhone. The
        // phone string is forwarded without any check.
        mRetrofit.create(RetrofitService.class)
                .queryByContractPhone(contractPhone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 会员申请入驻
     *
     * @param memberApplyReq 请求参数
     * @param observer       返回响应监听
     */
    public void memberApply(MemberApplyReq memberApplyReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends the MemberApplyReq. The observer has the raw ResponseBodyBean, so the outcome is
        // read from the wrapper, not from a typed payload.
        mRetrofit.create(RetrofitService.class)
                .memberApply(memberApplyReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 二次入驻
     *
     * @param memberApplyReq 请求参数
     * @param observer       返回响应监听
     */
    public void memberRedoApply(MemberApplyReq memberApplyReq, BaseObserver<ResponseBodyBean> observer) {
        // Takes the same MemberApplyReq as memberApply; only the service method differs, so one
        // filled-in request can serve either call.
        mRetrofit.create(RetrofitService.class)
                .memberRedoApply(memberApplyReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 入驻记录
     *
     * @param recordReq 请求参数
     * @param observer  返回响应监听
     */
    public void applyList(RecordReq recordReq, BaseObserver<ResponseBodyBean<ResPageBean<StoreRecordBean>>> observer) {
        // Returns a page of StoreRecordBean, so the records are paged through the fields of
        // RecordReq.
        mRetrofit.create(RetrofitService.class)
                .applyList(recordReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取购物车列表
     *
     * @param cartReq  请求参数
     * @param observer 返回响应监听
     */
    public void orderCart(CartReq cartReq, BaseObserver<ResponseBodyBean<CartBean>> observer) {
        // Reads the cart for the given CartReq. editOrderCart and addOrderCart answer with a
        // CartBean of the same shape.
        mRetrofit.create(RetrofitService.class)
                .orderCart(cartReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 将商品加入购物车，修改数量等
     *
     * @param cartEditReq 请求参数
     * @param observer    返回响应监听
     */
    public void editOrderCart(CartEditReq cartEditReq, BaseObserver<ResponseBodyBean<CartBean>> observer) {
        // Sends the CartEditReq and receives a CartBean, the same type orderCart delivers.
        mRetrofit.create(RetrofitService.class)
                .editOrderCart(cartEditReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 将商品加入购物车
     *
     * @param addCartReq 请求参数
     * @param observer   返回响应监听
     */
    public void addOrderCart(AddCartReq addCartReq, BaseObserver<ResponseBodyBean<CartBean>> observer) {
        // Takes an AddCartReq instead of a CartEditReq but still delivers a CartBean, like the
        // other two cart calls.
        mRetrofit.create(RetrofitService.class)
                .addOrderCart(addCartReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单状态统计（订单类型， 0 全部 1待支付 2待接单 3待自提 4处理中 5已完成 6 已取消）
     *
     * @param shopReq  请求参数
     * @param observer 返回响应监听
     */
    public void queryOrderCount(ShopReq shopReq, BaseObserver<ResponseBodyBean<OrderCountBean>> observer) {
        // The ShopReq selects the shop, and the per-status totals arrive together in one
        // OrderCountBean.
        mRetrofit.create(RetrofitService.class)
                .queryOrderCount(shopReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 账户积分余额信息
     *
     * @param observer 返回响应监听
     */
    public void getMemberAccountInfo(BaseObserver<ResponseBodyBean<BalanceDataBean>> observer) {
        // Takes no request object; the balance and points arrive in a single BalanceDataBean.
        mRetrofit.create(RetrofitService.class)
                .getMemberAccountInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 当前用户的优惠券
     *
     * @param couponReq 请求参数
     * @param observer  返回响应监听
     */
    public void couponList(CouponReq couponReq, BaseObserver<ResponseBodyBean<ResPageBean<CouponBean>>> observer) {
        // Returns a page of CouponBean, paged through the CouponReq.
        mRetrofit.create(RetrofitService.class)
                .couponList(couponReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取配送起步价和满足价
     *
     * @param siteId   请求参数
     * @param observer 返回响应监听
     */
    public void queryDeliveryRule(int siteId, BaseObserver<ResponseBodyBean<DeliveryBean>> observer) {
        // The site id is a plain int; the rule comes back as a DeliveryBean.
        mRetrofit.create(RetrofitService.class)
                .queryDeliveryRule(siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 预结算订单
     *
     * @param preOrderReq 请求参数
     * @param observer    返回响应监听
     */
    public void preSettleOrder(PreOrderReq preOrderReq, BaseObserver<ResponseBodyBean<PayBean>> observer) {
        // The PayBean delivered here is the same type createOrder takes as its request, so the two
        // calls chain: settle first, then pass the returned bean on.
        mRetrofit.create(RetrofitService.class)
                .preSettleOrder(preOrderReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 生成订单
     *
     * @param bean     请求参数
     * @param observer 返回响应监听
     */
    public void createOrder(PayBean bean, BaseObserver<ResponseBodyBean<ConfirmOrderBean>> observer) {
        // Sends the PayBean as the request and receives a ConfirmOrderBean, the same result type
        // confirmReserveOrder delivers.
        mRetrofit.create(RetrofitService.class)
                .createOrder(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品详情信息
     *
     * @param commodityDetailReq 请求参数
     * @param observer           返回响应监听
     */
    public void getDetail(CommodityDetailReq commodityDetailReq, BaseObserver<ResponseBodyBean<CommodityBean>> observer) {
        // Logged-in detail lookup; getDetailNoAuth takes the same request and observer types.
        mRetrofit.create(RetrofitService.class)
                .getDetail(commodityDetailReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品详情信息---游客
     *
     * @param commodityDetailReq 请求参数
     * @param observer           返回响应监听
     */
    public void getDetailNoAuth(CommodityDetailReq commodityDetailReq, BaseObserver<ResponseBodyBean<CommodityBean>> observer) {
        // Guest counterpart of getDetail; this method differs only in the service method it calls.
        mRetrofit.create(RetrofitService.class)
                .getDetailNoAuth(commodityDetailReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * SKU上下架校验,校验成功才能获取
     *
     * @param commodityDetailReq 请求参数
     * @param observer           返回响应监听
     */
    public void checkStatus(CommodityDetailReq commodityDetailReq, BaseObserver<ResponseBodyBean> observer) {
        // Shares CommodityDetailReq with the detail calls. The observer has the raw
        // ResponseBodyBean, so success or failure is read from the wrapper.
        mRetrofit.create(RetrofitService.class)
                .checkStatus(commodityDetailReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加入我的菜单
     *
     * @param commodityDetailReq 请求参数
     * @param observer           返回响应监听
     */
    public void addMenu(CommodityDetailReq commodityDetailReq, BaseObserver<ResponseBodyBean> observer) {
        // Reuses CommodityDetailReq, so the request built for getDetail can be passed here
        // unchanged.
        mRetrofit.create(RetrofitService.class)
                .addMenu(commodityDetailReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除我的菜单
     *
     * @param commodityDetailReq 请求参数
     * @param observer           返回响应监听
     */
    public void deleteMenu(CommodityDetailReq commodityDetailReq, BaseObserver<ResponseBodyBean> observer) {
        // Mirrors addMenu with the same request type; only the service method differs.
        mRetrofit.create(RetrofitService.class)
                .deleteMenu(commodityDetailReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据订单状态分页查询订单
     *
     * @param qeq      请求参数
     * @param observer 返回响应监听
     */
    public void queryPage(OrderQeq qeq, BaseObserver<ResponseBodyBean<ResPageBean<OrderBean>>> observer) {
        // Overloaded by queryPage(ReserveOrderReq, ...) further down. Java picks between them by
        // the compile-time type of the first argument. This one delivers pages of OrderBean; the
        // other delivers pages of ReserveCommodity.
        mRetrofit.create(RetrofitService.class)
                .queryPage(qeq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单售后分页
     *
     * @param refundReq 请求参数
     * @param observer  返回响应监听
     */
    public void queryRefundPage(RefundReq refundReq, BaseObserver<ResponseBodyBean<ResPageBean<RefundOrderBean>>> observer) {
        // Returns a page of RefundOrderBean, the same item type getById delivers for a single
        // record.
        mRetrofit.create(RetrofitService.class)
                .queryRefundPage(refundReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单再次下单
     *
     * @param orderId  请求参数
     * @param observer 返回响应监听
     */
    public void buyAgain(String orderId, BaseObserver<ResponseBodyBean> observer) {
        // Sends only the order id string. validateBuyAgain and buyAgainWithSiteId below take the
        // same id plus an int site id.
        mRetrofit.create(RetrofitService.class)
                .buyAgain(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单取消
     *
     * @param orderReq 请求参数
     * @param observer 返回响应监听
     */
    public void cancelOrder(OrderReq orderReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends an OrderReq, the same request type used by queryOrderDetail and
        // cancelReserveOrder.
        mRetrofit.create(RetrofitService.class)
                .cancelOrder(orderReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单确认收货
     *
     * @param orderId  请求参数
     * @param observer 返回响应监听
     */
    public void confirmOrder(String orderId, BaseObserver<ResponseBodyBean> observer) {
        // Takes the order id as a bare string rather than an OrderReq; the response is the raw
        // ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .confirmOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单详情
     *
     * @param orderReq 请求参数
     * @param observer 返回响应监听
     */
    public void queryOrderDetail(OrderReq orderReq, BaseObserver<ResponseBodyBean<OrderDetailBean>> observer) {
        // Delivers an OrderDetailBean. queryReserveOrderDetail takes the same OrderReq and
        // delivers the same type.
        mRetrofit.create(RetrofitService.class)
                .queryOrderDetail(orderReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询配送员信息
     *
     * @param orderId  请求参数
     * @param observer 返回响应监听
     */
    public void queryOrderDelivery(String orderId, BaseObserver<ResponseBodyBean<DeliveryListBean>> observer) {
        // The order id is passed as a string; the courier data arrives as a DeliveryListBean.
        mRetrofit.create(RetrofitService.class)
                .queryOrderDelivery(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取退货工单表
     *
     * @param id       请求参数
     * @param observer 返回响应监听
     */
    public void getById(String id, BaseObserver<ResponseBodyBean<RefundOrderBean>> observer) {
        // Looks up a single record by string id and delivers one RefundOrderBean, the type listed
        // by queryRefundPage.
        mRetrofit.create(RetrofitService.class)
                .getById(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订单售后详情
     *
     * @param refundId 请求参数
     * @param observer 返回响应监听
     */
    public void queryRefundDetail(String refundId, BaseObserver<ResponseBodyBean<RefundSaleBean>> observer) {
        // Takes the refund id string and receives a RefundSaleBean.
        mRetrofit.create(RetrofitService.class)
                .queryRefundDetail(refundId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 售后取消
     *
     * @param refundReq 请求参数
     * @param observer  返回响应监听
     */
    public void cancel(RefundCancelReq refundReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends a RefundCancelReq; the result is untyped.
        mRetrofit.create(RetrofitService.class)
                .cancel(refundReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 售后修改
     *
     * @param refundUpdateReq 请求参数
     * @param observer        返回响应监听
     */
    public void update(RefundUpdateReq refundUpdateReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends a RefundUpdateReq through the same chain, with the raw ResponseBodyBean as the
        // result.
        mRetrofit.create(RetrofitService.class)
                .update(refundUpdateReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交订单售后
     *
     * @param evalRefundOrderReq 请求参数
     * @param observer           返回响应监听
     */
    public void evalRefundOrder(EvalRefundOrderReq evalRefundOrderReq, BaseObserver<ResponseBodyBean<RefundSaveBean>> observer) {
        // The RefundSaveBean delivered here is the request type that save takes, so this call's
        // result can feed save directly.
        mRetrofit.create(RetrofitService.class)
                .evalRefundOrder(evalRefundOrderReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 售后提交
     *
     * @param bean     请求参数
     * @param observer 返回响应监听
     */
    public void save(RefundSaveBean bean, BaseObserver<ResponseBodyBean> observer) {
        // Sends the RefundSaveBean as the request body source; the reply is the raw
        // ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .save(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 余额明细
     *
     * @param balanceReq 请求参数
     * @param observer   返回响应监听
     */
    public void memberBalanceChangeLog(BalanceReq balanceReq, BaseObserver<ResponseBodyBean<ResPageBean<BalanceDetailBean>>> observer) {
        // Returns a page of BalanceDetailBean. memberPointChangeLog uses the same request and
        // result types.
        mRetrofit.create(RetrofitService.class)
                .memberBalanceChangeLog(balanceReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 积分明细
     *
     * @param balanceReq 请求参数
     * @param observer   返回响应监听
     */
    public void memberPointChangeLog(BalanceReq balanceReq, BaseObserver<ResponseBodyBean<ResPageBean<BalanceDetailBean>>> observer) {
        // Identical in shape to memberBalanceChangeLog; only the service method differs.
        mRetrofit.create(RetrofitService.class)
                .memberPointChangeLog(balanceReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的点赞分页数据
     *
     * @param reportReq 请求参数
     * @param observer  返回响应监听
     */
    public void likePage(ReportReq reportReq, BaseObserver<ResponseBodyBean<ResPageBean<ReportBean>>> observer) {
        // Paged with a ReportReq and delivers ReportBean items, the same item type as memberPage.
        mRetrofit.create(RetrofitService.class)
                .likePage(reportReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的提议分页数据
     *
     * @param myReportReq 请求参数
     * @param observer    返回响应监听
     */
    public void memberPage(MyReportReq myReportReq, BaseObserver<ResponseBodyBean<ResPageBean<ReportBean>>> observer) {
        // Uses MyReportReq rather than ReportReq but delivers the same paged ReportBean result as
        // likePage.
        mRetrofit.create(RetrofitService.class)
                .memberPage(myReportReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的反馈分页数据
     *
     * @param myReportReq 请求参数
     * @param observer    返回响应监听
     */
    public void feedbackPage(MyReportReq myReportReq, BaseObserver<ResponseBodyBean<ResPageBean<FeedbackRecord>>> observer) {
        // Shares MyReportReq with memberPage but delivers pages of FeedbackRecord.
        mRetrofit.create(RetrofitService.class)
                .feedbackPage(myReportReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 点赞
     *
     * @param likeReq  请求参数
     * @param observer 返回响应监听
     */
    public void like(LikeReq likeReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends the LikeReq; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .like(likeReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 提交提议
     *
     * @param submitReportReq 请求参数
     * @param observer        返回响应监听
     */
    public void commitPropose(SubmitReportReq submitReportReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends the SubmitReportReq; the reply is the raw ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .commitPropose(submitReportReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交反馈
     *
     * @param bean     请求参数
     * @param observer 返回响应监听
     */
    public void feedback(FeedBackBean bean, BaseObserver<ResponseBodyBean> observer) {
        // Sends the FeedBackBean; the categories a caller can choose from come from typeList.
        mRetrofit.create(RetrofitService.class)
                .feedback(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 反馈类型
     *
     * @param observer 返回响应监听
     */
    public void typeList(BaseObserver<ResListBean<FeedbackTypeBean>> observer) {
        // Passes a bare new Object() as the service argument. If the service binds it as a request
        // body, the Gson converter writes it as the empty JSON object {}.
        mRetrofit.create(RetrofitService.class)
                .typeList(new Object()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 识别地址
     *
     * @param addressReq 请求参数
     * @param observer   返回响应监听
     */
    public void addressRecognition(AddressReq addressReq, BaseObserver<ResponseBodyBean<AddressDataBean>> observer) {
        // Sends the AddressReq text and receives the parsed result as an AddressDataBean.
        mRetrofit.create(RetrofitService.class)
                .addressRecognition(addressReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 通过ID获取店铺详情
     *
     * @param shopId   商铺ID
     * @param observer 返回响应监听
     */
    public void findByShopId(int shopId, boolean isContact, BaseObserver<ResponseBodyBean<ShopBean>> observer) {
        // isContact is forwarded after the shop id, in the same order as the service method.
        mRetrofit.create(RetrofitService.class)
                .findByShopId(shopId, isContact).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据token获取授权店铺为空时的siteName
     *
     * @param observer 返回响应监听
     */
    public void getSiteNameForAuth(BaseObserver<ResponseBodyBean> observer) {
        // Takes no arguments; the site name comes back in the untyped ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .getSiteNameForAuth().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 立即支付才调用
     *
     * @param orderIdBean 请求参数
     * @param observer    返回响应监听
     */
    public void payActionClose(OrderIdBean orderIdBean, BaseObserver<ResponseBodyBean> observer) {
        // Sends the OrderIdBean; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .payActionClose(orderIdBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改个人信息
     *
     * @param informationReq 请求参数
     * @param observer       返回响应监听
     */
    public void modifyInfo(InformationReq informationReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends the InformationReq; only success or failure is exposed through the raw wrapper.
        mRetrofit.create(RetrofitService.class)
                .modifyInfo(informationReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改门店信息
     *
     * @param shopNamReq 请求参数
     * @param observer   返回响应监听
     */
    public void shopModifyInfo(ShopNamReq shopNamReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends a ShopNamReq; the reply is the raw ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .shopModifyInfo(shopNamReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 会员修改点网申请
     *
     * @param shopPicReq 请求参数
     * @param observer   返回响应监听
     */
    public void memberModifyApply(ShopPicReq shopPicReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends a ShopPicReq; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .memberModifyApply(shopPicReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 绑定会员手机登录
     *
     * @param memberReq 请求参数
     * @param observer  返回响应监听
     */
    public void bind(MemberReq memberReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends the MemberReq through the shared client, so both interceptors apply to this
        // request as well.
        mRetrofit.create(RetrofitService.class)
                .bind(memberReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询弹窗信息
     *
     * @param categoryReq 请求参数
     * @param observer    返回响应监听
     */
    public void queryPop(CategoryReq categoryReq, BaseObserver<ResponseBodyBean<PopupBean>> observer) {
        // Takes a CategoryReq and delivers a PopupBean. closePop and clickPop use a ClosePopReq
        // instead.
        mRetrofit.create(RetrofitService.class)
                .queryPop(categoryReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 充值
     *
     * @param refundReq 请求参数
     * @param observer  返回响应监听
     */
    public void memberAccount(RefundReq refundReq, BaseObserver<ResponseBodyBean<ResPageBean<MemberBean>>> observer) {
        // Takes a RefundReq, the same type queryRefundPage uses, and delivers pages of MemberBean.
        mRetrofit.create(RetrofitService.class)
                .memberAccount(refundReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取广告位
     *
     * @param bannerReq 请求参数
     * @param observer  返回响应监听
     */
    public void advertiseList(BannerReq bannerReq, BaseObserver<ResListBean<BannerBean>> observer) {
        // Delivers the same ResListBean of BannerBean as menuAds, but is driven by a BannerReq.
        mRetrofit.create(RetrofitService.class)
                .advertiseList(bannerReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取app版本信息
     *
     * @param observer 返回响应监听
     */
    public void findLastAppVersion(String appCode, BaseObserver<ResponseBodyBean<AppVersionBean>> observer) {
        // The app code string is forwarded unchanged. queryVersionPop delivers the same
        // AppVersionBean type.
        mRetrofit.create(RetrofitService.class)
                .findLastAppVersion(appCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询版本更新弹窗信息
     *
     * @param version  请求参数
     * @param observer 返回响应监听
     */
    public void queryVersionPop(String version, BaseObserver<ResponseBodyBean<AppVersionBean>> observer) {
        // Takes the version string and delivers an AppVersionBean, like findLastAppVersion.
        mRetrofit.create(RetrofitService.class)
                .queryVersionPop(version).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 关闭弹窗记录
     *
     * @param closePopReq 请求参数
     * @param observer    返回响应监听
     */
    public void closePop(ClosePopReq closePopReq, BaseObserver<ResponseBodyBean> observer) {
        // Shares ClosePopReq with clickPop; only the service method differs.
        mRetrofit.create(RetrofitService.class)
                .closePop(closePopReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 广告弹窗点击跳转
     *
     * @param closePopReq 请求参数
     * @param observer    返回响应监听
     */
    public void clickPop(ClosePopReq closePopReq, BaseObserver<ResponseBodyBean> observer) {
        // Same request type as closePop, so one request object can report either the close or the
        // click.
        mRetrofit.create(RetrofitService.class)
                .clickPop(closePopReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询搜索关键词
     *
     * @param observer 返回响应监听
     */
    public void querySearchKeyword(BaseObserver<ResponseBodyBean> observer) {
        // Like typeList, this passes a bare new Object(). If the service binds it as a body, Gson
        // sends {}.
        mRetrofit.create(RetrofitService.class)
                .querySearchKeyword(new Object()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询分组
     */
    public void queryGroupList(GroupReq groupReq, BaseObserver<ResListBean<GroupBean>> observer) {
        // Delivers a ResListBean of GroupBean, the same shape getGroupList returns.
        mRetrofit.create(RetrofitService.class)
                .queryGroupList(groupReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除分组
     */
    public void deleteGroup(int groupId, BaseObserver<ResponseBodyBean> observer) {
        // The group id is a plain int passed straight to the service.
        mRetrofit.create(RetrofitService.class)
                .deleteGroup(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 新增分组
     */
    public void insertGroup(CreateGroupReq createGroupReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends the CreateGroupReq; the new group is not returned as a typed payload.
        mRetrofit.create(RetrofitService.class)
                .insertGroup(createGroupReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 新增（修改）分组名称
     */
    public void insertGroupName(InsertNameReq insertNameReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends the InsertNameReq; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .insertGroupName(insertNameReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 排序分组
     */
    public void sortGroup(GroupSortReq sortReq, BaseObserver<ResponseBodyBean> observer) {
        // The new ordering is carried entirely in the GroupSortReq; the result is the raw wrapper.
        mRetrofit.create(RetrofitService.class)
                .sortGroup(sortReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 新增分组商品
     */
    public void insertAllGroup(InsertGroupReq insertReq, BaseObserver<ResponseBodyBean> observer) {
        // Sends the InsertGroupReq; the reply is the raw ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .insertAllGroup(insertReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除分组商品
     */
    public void deleteSku(DeleteGroupCommodityReq skuReq, BaseObserver<ResponseBodyBean> observer) {
        // Takes a DeleteGroupCommodityReq; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .deleteSku(skuReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 官网地址三级联动接口
     *
     * @param observer 返回响应监听
     */
    public void listThree(BaseObserver<ResListBean<ProvinceBean>> observer) {
        // Takes no arguments and delivers the whole tree as a ResListBean of ProvinceBean.
        mRetrofit.create(RetrofitService.class)
                .listThree().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据appId和手机页面id获取页面功能列表(用户端那里点击功能按钮)
     *
     * @param appId    应用id
     * @param pageId   页面id
     * @param observer 返回响应监听
     */
    public void getAppPageFunctionList(String appId, String pageId, BaseObserver<ResListBean<FunctionBean>> observer) {
        // appId and pageId are forwarded in that order. Both are strings, so swapping them at a
        // call site still compiles.
        mRetrofit.create(RetrofitService.class)
                .getAppPageFunctionList(appId, pageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据pageId获取页面功能列表,不需token(front/app/mobile)
     *
     * @param pageId   页面id
     * @param observer 返回响应监听
     */
    public void getAppPageUaFunctionList(String pageId, BaseObserver<ResListBean<FunctionBean>> observer) {
        // Takes only the page id and delivers the same ResListBean of FunctionBean as
        // getAppPageFunctionList.
        mRetrofit.create(RetrofitService.class)
                .getAppPageUaFunctionList(pageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新图片信息
     *
     * @param imageId  图片id
     * @param observer 返回响应监听
     */
    public void downloadAppImage(int imageId, BaseObserver<ResponseBodyBean<Boolean>> observer) {
        // The image id is an int; the payload is a Boolean wrapped in ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .downloadAppImage(imageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 切换模式
     *
     * @param observer 返回响应监听
     */
    public void template(BaseObserver<ResponseBodyBean<TemplateBean>> observer) {
        // Takes no arguments; the result is a TemplateBean.
        mRetrofit.create(RetrofitService.class)
                .template().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 分区tag
     */
    public void getZoneTagList(ZoneTagReq req, BaseObserver<ResListBean<ZoneTagBean>> observer) {
        // Logged-in variant; getZoneTagListNoAuth takes the same ZoneTagReq and observer type.
        mRetrofit.create(RetrofitService.class)
                .getZoneTagList(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 分区tag
     */
    public void getZoneTagListNoAuth(ZoneTagReq req, BaseObserver<ResListBean<ZoneTagBean>> observer) {
        // Guest counterpart of getZoneTagList; this method differs only in the service method it
        // calls.
        mRetrofit.create(RetrofitService.class)
                .getZoneTagListNoAuth(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据【商品类别分类】获取商品信息
     */
    public void skuListByCategoryTag(TagCommodityReq req, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // Takes a TagCommodityReq and delivers a page of CommodityBean. The guest variant below
        // has the same types.
        mRetrofit.create(RetrofitService.class)
                .skuListByCategoryTag(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 游客-根据【商品类别分类】获取商品信息
     */
    public void skuListByCategoryTagNoAuth(TagCommodityReq req, BaseObserver<ResponseBodyBean<ResPageBean<CommodityBean>>> observer) {
        // Guest form of skuListByCategoryTag with identical request and result types.
        mRetrofit.create(RetrofitService.class)
                .skuListByCategoryTagNoAuth(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据【商品类别分类】获取商品信息(查询全部)
     */
    public void skuListByCategoryTagAll(TagAllCommodityReq req, BaseObserver<ResponseBodyBean<ResTagPageBean<TagCommodityBean>>> observer) {
        // Unlike the other commodity queries, the page wrapper here is ResTagPageBean and the
        // items are TagCommodityBean.
        mRetrofit.create(RetrofitService.class)
                .skuListByCategoryTagAll(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据【商品类别分类】获取商品信息(查询全部)
     */
    public void skuListByCategoryTagAllNoAuth(TagAllCommodityReq req, BaseObserver<ResponseBodyBean<ResTagPageBean<TagCommodityBean>>> observer) {
        // Guest counterpart of skuListByCategoryTagAll with the same ResTagPageBean result.
        mRetrofit.create(RetrofitService.class)
                .skuListByCategoryTagAllNoAuth(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商铺冻结界面数据获取
     */
    public void frozenShopPop(int shopId, BaseObserver<ResponseBodyBean<DayBean>> observer) {
        // The shop id is an int; the data arrives as a DayBean.
        mRetrofit.create(RetrofitService.class)
                .frozenShopPop(shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查看门店联系人和电话访问记点网接口
     */
    public void shopVisit(int shopId, BaseObserver<ResponseBodyBean> observer) {
        // Sends only the shop id; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .shopVisit(shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 会员行为添加
     */
    public void behaviorAdd(UserBehaviorBean bean, BaseObserver<ResponseBodyBean> observer) {
        // Sends the UserBehaviorBean; the reply is the raw ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .behaviorAdd(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 广告点击收集
     */
    public void adAdd(ADClickBean bean, BaseObserver<ResponseBodyBean> observer) {
        // Sends the ADClickBean; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .adAdd(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 校验再次下单的时候是否存在多个站点
     */
    public void validateBuyAgain(String orderId, int siteId, BaseObserver<ResponseBodyBean<BuyAgainBean>> observer) {
        // The string order id and the int site id are forwarded in that order. The BuyAgainBean
        // result is the same type buyAgainWithSiteId delivers.
        mRetrofit.create(RetrofitService.class)
                .validateBuyAgain(orderId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 再次下单传递站点id
     */
    public void buyAgainWithSiteId(String orderId, int siteId, BaseObserver<ResponseBodyBean<BuyAgainBean>> observer) {
        // Same arguments and result type as validateBuyAgain; only the service method differs.
        mRetrofit.create(RetrofitService.class)
                .buyAgainWithSiteId(orderId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 消息模块
     */
    public void getSiteMsg(int siteId, BaseObserver<ResponseBodyBean<SiteNotice>> observer) {
        // The site id is an int; the notice arrives as a SiteNotice.
        mRetrofit.create(RetrofitService.class)
                .getSiteMsg(siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 消息盒子
     */
    public void messageCenterList(MessageReq req, BaseObserver<ResListBean<MessageBean>> observer) {
        // Shares MessageReq with noReadCount and delivers a ResListBean of MessageBean.
        mRetrofit.create(RetrofitService.class)
                .messageCenterList(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 未读数量
     */
    public void noReadCount(MessageReq req, BaseObserver<ResponseBodyBean<Integer>> observer) {
        // Uses the same MessageReq as messageCenterList. The count is an Integer payload, so it
        // may be null if the response carries no data.
        mRetrofit.create(RetrofitService.class)
                .noReadCount(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 一键已读
     */
    public void readAll(Integer recType, BaseObserver<ResponseBodyBean> observer) {
        // recType is a boxed Integer, so a null value reaches the service method unchanged.
        mRetrofit.create(RetrofitService.class)
                .readAll(recType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 已读消息
     */
    public void messageRead(String id, BaseObserver<ResponseBodyBean> observer) {
        // The message id is forwarded as a string; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .messageRead(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 通过类型查询消息分页数据
     */
    public void messagePage(MessageTypeReq req, BaseObserver<ResponseBodyBean<ResPageBean<MessageDetailBean>>> observer) {
        // Takes a MessageTypeReq and delivers pages of MessageDetailBean.
        mRetrofit.create(RetrofitService.class)
                .messagePage(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 添加或者修改设备信息
     */
    public void updateDevice(DeviceReq req, BaseObserver<ResponseBodyBean> observer) {
        // Sends the DeviceReq; the reply is the raw ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .updateDevice(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 会员专属权益领取记录
     */
    public void memberPrivilegeRecord(DeviceRecordReq req, BaseObserver<ResponseBodyBean> observer) {
        // Takes a DeviceRecordReq; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .memberPrivilegeRecord(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 添加预定购物车及修改
     *
     * @param addCartReq 请求参数
     * @param observer   返回响应监听
     */
    public void addReserveCart(AddCartReq addCartReq, BaseObserver<ResponseBodyBean> observer) {
        // Uses the same AddCartReq as addOrderCart, but the reply is the raw ResponseBodyBean
        // instead of a CartBean.
        mRetrofit.create(RetrofitService.class)
                .addReserveCart(addCartReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询购物车
     *
     * @param cartReq  请求参数
     * @param observer 返回响应监听
     */
    public void reserveOrderCart(CartEditReq cartReq, BaseObserver<ResponseBodyBean> observer) {
        // Takes a CartEditReq, the request type of editOrderCart, rather than the CartReq used by
        // orderCart. The result is untyped.
        mRetrofit.create(RetrofitService.class)
                .reserveOrderCart(cartReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 预结算订单
     *
     * @param preOrderReq 请求参数
     * @param observer    返回响应监听
     */
    public void preReserveSettleOrder(PreOrderReq preOrderReq, BaseObserver<ResponseBodyBean<ReservePayBean>> observer) {
        // The ReservePayBean delivered here is the request type confirmReserveOrder takes, so
        // these two calls chain in the same way as preSettleOrder and createOrder.
        mRetrofit.create(RetrofitService.class)
                .preReserveSettleOrder(preOrderReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 生成订单
     *
     * @param bean     请求参数
     * @param observer 返回响应监听
     */
    public void confirmReserveOrder(ReservePayBean bean, BaseObserver<ResponseBodyBean<ConfirmOrderBean>> observer) {
        // Sends the ReservePayBean and receives a ConfirmOrderBean, the same result type
        // createOrder delivers.
        mRetrofit.create(RetrofitService.class)
                .confirmReserveOrder(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 预定订单订单查询
     *
     * @param qeq      请求参数
     * @param observer 返回响应监听
     */
    public void queryAllPage(ReserveOrderReq qeq, BaseObserver<ResponseBodyBean<ResPageBean<OrderBean>>> observer) {
        // Takes a ReserveOrderReq and delivers pages of OrderBean, the item type the OrderQeq
        // overload of queryPage also uses.
        mRetrofit.create(RetrofitService.class)
                .queryAllPage(qeq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据预定号查询可取货商品
     *
     * @param qeq      请求参数
     * @param observer 返回响应监听
     */
    public void queryPage(ReserveOrderReq qeq, BaseObserver<ResponseBodyBean<ResPageBean<ReserveCommodity>>> observer) {
        // Overload of queryPage(OrderQeq, ...). A ReserveOrderReq argument selects this version,
        // which calls a differently typed service overload and delivers pages of ReserveCommodity.
        mRetrofit.create(RetrofitService.class)
                .queryPage(qeq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询已预约未达到取货时间的商品列表
     *
     * @param observer 返回响应监听
     */
    public void queryReservedList(ReserveOrderReq qeq, BaseObserver<ResponseBodyBean<ResPageBean<AllReserveCommodity>>> observer) {
        // Shares ReserveOrderReq with queryAllPage and queryPage but delivers pages of
        // AllReserveCommodity.
        mRetrofit.create(RetrofitService.class)
                .queryReservedList(qeq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询预定订单详情
     * @param qeq      请求参数
     * @param observer 返回响应监听
     */
    public void queryReserveOrderDetail(OrderReq qeq, BaseObserver<ResponseBodyBean<OrderDetailBean>> observer) {
        // Takes the same OrderReq as queryOrderDetail and delivers the same OrderDetailBean, but
        // calls a separate service method.
        mRetrofit.create(RetrofitService.class)
                .queryReserveOrderDetail(qeq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品详情页面
     */
    public void getSkuDetailCanTakeInfo(CanTakeQtyReq qeq, BaseObserver<ResponseBodyBean<NowCanTakeQtyBean>> observer) {
        // Takes a CanTakeQtyReq and delivers a NowCanTakeQtyBean.
        mRetrofit.create(RetrofitService.class)
                .getSkuDetailCanTakeInfo(qeq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的商品预订界面
     */
    public void queryTakeCommodityCount(OrderNumReq qeq, BaseObserver<ResponseBodyBean<CanTakeCountBean>> observer) {
        // Takes the same OrderNumReq as the next two methods; here the result is a
        // CanTakeCountBean.
        mRetrofit.create(RetrofitService.class)
                .queryTakeCommodityCount(qeq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询可取货数量(一个)
     *
     * @param qeq      请求参数
     * @param observer 返回响应监听
     */
    public void queryAllTakeCommodityCount(OrderNumReq qeq, BaseObserver<ResponseBodyBean<AllCanTakeCountBean>> observer) {
        // Takes the same OrderNumReq as queryTakeCommodityCount but delivers an
        // AllCanTakeCountBean.
        mRetrofit.create(RetrofitService.class)
                .queryAllTakeCommodityCount(qeq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 可预约商品数量
     *
     * @param qeq      请求参数
     * @param observer 返回响应监听
     */
    public void getAdvanceItemCount(OrderNumReq qeq, BaseObserver<ResponseBodyBean<ReserveCountBean>> observer) {
        // A third reader of OrderNumReq, delivering a ReserveCountBean.
        mRetrofit.create(RetrofitService.class)
                .getAdvanceItemCount(qeq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询一键取货（条码）可取货商品数量
     *
     * @param siteId   请求参数
     * @param itemId   请求参数
     * @param observer 返回响应监听
     */
    public void queryOneKeyTakeCount(Integer siteId, String itemId, BaseObserver<ResponseBodyBean<CanTackCommodityCount>> observer) {
        // siteId is a boxed Integer, so a null value is forwarded as is. The result type
        // CanTackCommodityCount is shared with onKeyTakeCount.
        mRetrofit.create(RetrofitService.class)
                .queryOneKeyTakeCount(siteId, itemId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 取货详情
     * @param itemId   请求参数
     * @param observer 返回响应监听
     */
    public void queryTakeDetail(String itemId, String siteId, BaseObserver<ResListBean<CanTakeRecordBean>> observer) {
        // Both arguments are strings, forwarded as itemId then siteId, so swapping them still
        // compiles. The site id here is a string, unlike the int site ids elsewhere.
        mRetrofit.create(RetrofitService.class)
                .queryTakeDetail(itemId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 取货详情
     *
     * @param itemId   请求参数
     * @param observer 返回响应监听
     */
    public void queryTakeDetailByItemId(String itemId, String siteId, BaseObserver<ResListBean<TakeRecordBean>> observer) {
        // Same string arguments in the same order as queryTakeDetail, but the items are
        // TakeRecordBean instead of CanTakeRecordBean.
        mRetrofit.create(RetrofitService.class)
                .queryTakeDetailByItemId(itemId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 过期详情
     *
     * @param itemId   请求参数
     * @param observer 返回响应监听
     */
    public void queryOverTimeByItemId(String itemId, BaseObserver<ResListBean<OverdueBean>> observer) {
        // Takes only the item id and delivers a ResListBean of OverdueBean.
        mRetrofit.create(RetrofitService.class)
                .queryOverTimeByItemId(itemId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * ===============预定规则=====================
     */
    public void queryReserveRule(CategoryReq req, BaseObserver<ResponseBodyBean<ReserveRuleBean>> observer) {
        // Reuses CategoryReq, as menuList, queryPop and queryOnTimeRule do, and delivers a
        // ReserveRuleBean.
        mRetrofit.create(RetrofitService.class)
                .queryReserveRule(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 取消预定订单
     *
     * @param orderReq 请求参数
     * @param observer 返回响应监听
     */
    public void cancelReserveOrder(OrderReq orderReq, BaseObserver<ResponseBodyBean> observer) {
        // Uses the same OrderReq type as cancelOrder but calls a separate service method.
        mRetrofit.create(RetrofitService.class)
                .cancelReserveOrder(orderReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 一键取货
     *
     * @param shopId   请求参数
     * @param siteId   请求参数
     * @param observer 返回响应监听
     */
    public void onKeyTake(int shopId, int siteId, BaseObserver<ResponseBodyBean> observer) {
        // The shop id and site id ints are forwarded in that order; swapping them still compiles.
        mRetrofit.create(RetrofitService.class)
                .onKeyTake(shopId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 一键取货v2
     *
     * @param shopId   请求参数
     * @param siteId   请求参数
     * @param observer 返回响应监听
     */
    public void onKeyTakeV2(int shopId, int siteId, BaseObserver<ResponseBodyBean> observer) {
        // Same signature and argument order as onKeyTake; only the service method differs.
        mRetrofit.create(RetrofitService.class)
                .onKeyTakeV2(shopId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 以站点的商品可取货数量
     *
     * @param shopId   请求参数
     * @param siteId   请求参数
     * @param observer 返回响应监听
     */
    public void onKeyTakeCount(int shopId, int siteId, BaseObserver<ResponseBodyBean<CanTackCommodityCount>> observer) {
        // Same int pair as onKeyTake, delivering a CanTackCommodityCount.
        mRetrofit.create(RetrofitService.class)
                .onKeyTakeCount(shopId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 预定订单数量
     *
     * @param shopId   请求参数
     * @param observer 返回响应监听
     */
    public void reserveOrderCount(int shopId, BaseObserver<ResponseBodyBean<Integer>> observer) {
        // The shop id is an int; the count is an Integer payload, which may be null.
        mRetrofit.create(RetrofitService.class)
                .reserveOrderCount(shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品提前取货
     *
     * @param req 请求参数
     * @param observer 返回响应监听
     */
    public void advanceTake(InStockTakeReq req, BaseObserver<ResponseBodyBean> observer) {
        // Sends the InStockTakeReq; the reply is the raw ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .advanceTake(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 新增客服记录
     */
    public void serviceRecordAdd(CustomerReq req, BaseObserver<ResponseBodyBean> observer) {
        // Sends the CustomerReq; the reply is untyped.
        mRetrofit.create(RetrofitService.class)
                .serviceRecordAdd(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询on-time规则
     */
    public void queryOnTimeRule(CategoryReq req, BaseObserver<ResponseBodyBean<RuleBean>> observer) {
        // Takes a CategoryReq and delivers a RuleBean.
        mRetrofit.create(RetrofitService.class)
                .queryOnTimeRule(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 分享网点字段
     */
    public void anotherOrderAdd(BuyAgainBeanPoint req, BaseObserver<ResponseBodyBean> observer) {
        // Sends the BuyAgainBeanPoint; the reply is the raw ResponseBodyBean.
        mRetrofit.create(RetrofitService.class)
                .anotherOrderAdd(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
