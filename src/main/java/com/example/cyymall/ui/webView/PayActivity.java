/*
 * Hosts a payment or promotion web page in a WebView and maps messages from that page to native
 * actions. A static launcher packs an order id, a numeric type, a shop id and a URL into an
 * intent, and initData hands that intent to the view model. The type then sets the title and
 * decides where the user lands when the page reports payment done or the user backs out. Two
 * bridge handlers parse each page message into a TypeBean and branch on its type code, sharing
 * share fields on the view model with the share popup. onResume, onDestroy and a
 * shared-preferences key named callZfb close the flow from outside the page.
 */
package com.example.cyymall.ui.webView;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityPayBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.h5.TypeBean;
import com.example.cyymall.nets.retrofit.bean.pay.OrderIdBean;
import com.example.cyymall.ui.MyApplication;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.function.MyInformationActivity;
import com.example.cyymall.ui.activity.function.ReceivingInfoActivity;
import com.example.cyymall.ui.activity.order.OrderActivity;
import com.example.cyymall.ui.activity.reserve.ReserveOrderListActivity;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.ChangeShopEvent;
import com.example.cyymall.ui.event.CloseCommodityPopEvent;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.OrderPayEvent;
import com.example.cyymall.ui.event.OrderRefreshEvent;
import com.example.cyymall.ui.event.RefreshCommodityEvent;
import com.example.cyymall.ui.event.ReserveOrderRefreshEvent;
import com.example.cyymall.ui.fragment.CommodityFragment.CommoditySearchActivity;
import com.example.cyymall.ui.fragment.StoreFragment.StoreListActivity;
import com.example.cyymall.ui.popup.SharePopup;
import com.example.cyymall.utils.CyyActivityUtil;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.wxapi.AppStateManager;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view model holds the launch values (type, orderId, shopId, siteId, url) and the four share
 * fields that the bridge handlers fill and the share popup reads.
 */
public class PayActivity extends CyyBaseVMActivity<ActivityPayBinding, PayViewModel> {
    /**
     * Built once in initPopup, which must run before any bridge message can call showSharePopup.
     */
    private SharePopup sharePopup;

    /**
     * Puts the four arguments in as extras under the keys orderId, type, shopId and url. initData
     * passes the whole intent to viewModel.getData.
     */
    public static void IntoPayActivity(Context mContext, String orderId, int type, int shopId, String url) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("shopId", shopId);
        intent.putExtra("url", url);
        intent.setClass(mContext, PayActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Inflates the layout whose titleBar and webView fields are used throughout this activity.
     */
    @Override
    public ActivityPayBinding getViewBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void startObserver() {

    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // Clears the callZfb flag before anything else, so a value left over from an earlier
        // payment cannot make onResume close this screen at once.
        SPUtils.getInstance("bsm_sp").put("callZfb", "");

        // Must run first, because every type, shopId and url read below comes from the view model.
        viewModel.getData(getIntent());
        // The title-bar back button first steps back through the page history. Only when there is
        // none does it route: type 2 opens the order list, type 15 opens the reserve order list,
        // and any other type just finishes.
        binding.titleBar.setBackListener(v -> {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                if (viewModel.type == 2) {
                    HomeJumpEvent event = new HomeJumpEvent(3);
                    EventBus.getDefault().post(event);
                    OrderActivity.IntoOrderActivity(mContext, 0, 100, viewModel.shopId);
                }
                if (viewModel.type == 15) {
                    HomeJumpEvent event = new HomeJumpEvent(3);
                    EventBus.getDefault().post(event);
                    ReserveOrderListActivity.IntoReserveOrderListActivity(mContext, viewModel.siteId, viewModel.shopId);
                }
                this.finish();
            }
        }).build();

        // Picks the title from the type. Types 1, 2 and 7 also get a refresh icon, and types
        // outside the listed values keep the default title.
        if (viewModel.type == 1 || viewModel.type == 2 || viewModel.type == 7) {
            binding.titleBar.setCenterText("收银台").build();

            // Refresh steps back once and then loads the start URL again, so the user always
            // returns to the first page rather than reloading the current one.
            binding.titleBar.setRightIcon3(R.mipmap.ic_refresh).setRight3Listener(v -> {
                binding.webView.goBack();
                binding.webView.loadUrl(viewModel.url);
            }).build();
        } else if (viewModel.type == 8) {
            binding.titleBar.setCenterText("活动中心").build();
        } else if (viewModel.type == 9) {
            binding.titleBar.setCenterText("优惠券").build();
        } else if (viewModel.type == 10) {
            binding.titleBar.setCenterText("代付款").build();
        } else if (viewModel.type == 11) {
            binding.titleBar.setCenterText("优惠券活动").build();
        } else if (viewModel.type == 14) {
            binding.titleBar.setCenterText("积分充值").build();
        } else if (viewModel.type == 15 || viewModel.type == 16 || viewModel.type == 17) {
            binding.titleBar.setCenterText("收银台").build();
        }

        // The popup is created before the WebView loads, so it already exists when a share message
        // arrives.
        initPopup();
        initWebView();
    }

    /**
     * Both share buttons close the popup and run share on a new thread, because share may open a
     * network stream for the thumbnail. onShare sends share type 1 and onShareFriend sends share
     * type 2, which targets the timeline scene.
     */
    private void initPopup() {
        sharePopup = new SharePopup(mContext);
        sharePopup.setListener(new SharePopup.ShareClickListener() {
            @Override
            public void onShare() {
                sharePopup.dismiss();

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            share(viewModel.shareUrl, viewModel.shareName, viewModel.shareContent, viewModel.picUrl, 1);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void onSave() {

            }

            @Override
            public void onCopy() {
                copy();
                sharePopup.dismiss();
            }

            @Override
            public void onShareFriend() {

                sharePopup.dismiss();

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            share(viewModel.shareUrl, viewModel.shareName, viewModel.shareContent, viewModel.picUrl, 2);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();


            }
        });
    }

    /**
     * Copies the current shareUrl to the clipboard as plain text with no label. It is whatever the
     * last A1004 tap or A2007 message stored there.
     */
    private void copy() {
        String str = viewModel.shareUrl;
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, str);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * The isShowing check keeps repeated taps or messages from showing the popup a second time.
     */
    private void showSharePopup() {
        if (!sharePopup.isShowing()) {
            sharePopup.showPopupWindow();
        }
    }

    /**
     * Setup order is settings, the two bridge handlers, the WebViewClient, and last the start URL.
     */
    private void initWebView() {
        WebSettings settings = binding.webView.getSettings();
        // The page reaches native code through the JavaScript bridge, so it needs JavaScript
        // enabled.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        // setSafeBrowsingEnabled exists only from API 26 (O), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.getSettings().setSafeBrowsingEnabled(true);
        }

        // Handles getDataType messages. A1000 is the only branch here that answers the page
        // through the callback; every other code acts on the native side and sends no reply.
        binding.webView.registerHandler("getDataType", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(PayActivity.class, "data=" + data);
                // Stays null when parsing throws, and then the toast is shown and the message is
                // dropped. A parse that returns null is dropped the same way, without a toast.
                TypeBean typeBean = null;
                try {
                    typeBean = JsonUtils.toJavaBean(data, TypeBean.class);
                } catch (Exception e) {
                    CyyIconToast.show("getDataType数据解析异常", 0, CyyIconToast.LEVEL_ERROR);
                }
                if (typeBean == null) {
                    return;
                }

                // Replies with a JSON object made of the view model's orderId and the app's
                // versionCode from the package manager.
                if ("A1000".equals(typeBean.getType())) {
                    OrderIdBean orderIdBean = new OrderIdBean();
                    orderIdBean.setOrderId(viewModel.orderId);
                    orderIdBean.setVersion(CyyActivityUtil.getPackageManager(mContext).versionCode);
                    LogUtils.e(PayActivity.class, "'" + JsonUtils.toJsonString(orderIdBean) + "'11111111");

                    function.onCallBack(JsonUtils.toJsonString(orderIdBean));
                } else if ("A1003".equals(typeBean.getType())) {
                    // Opens the dialer only when a phone number was sent; an empty tel does
                    // nothing.
                    if (!TextUtils.isEmpty(typeBean.getTel())) {
                        callUI(typeBean.getTel());
                    }
                } else if ("A1004".equals(typeBean.getType())) {
                    binding.titleBar.setCenterText(typeBean.getTitle()).build();
                    // The page colour is used only when all three channels are non-zero. For
                    // example, r=0, g=128, b=255 fails the check, so the bar turns white
                    // (255,255,255).
                    if (typeBean.getR() != 0 && typeBean.getG() != 0 && typeBean.getB() != 0) {
                        binding.titleBar.setBgColor(Color.rgb(typeBean.getR(), typeBean.getG(), typeBean.getB())).build();
                    } else {
                        binding.titleBar.setBgColor(Color.rgb(255, 255, 255)).build();
                    }
                    // A non-empty share title installs a share icon. Its click copies this
                    // message's share fields into the view model at tap time and then opens the
                    // popup.
                    if (!TextUtils.isEmpty(typeBean.getShareTitle())) {
                        // The lambda needs an effectively final copy, because typeBean is
                        // reassigned inside the try above.
                        TypeBean finalTypeBean = typeBean;
                        binding.titleBar.setRightIcon3(R.mipmap.ic_h5_share).setRight3Listener(v -> {
                            viewModel.shareUrl = finalTypeBean.getShareUrl();
                            viewModel.shareName = finalTypeBean.getShareTitle();
                            viewModel.shareContent = finalTypeBean.getShareSubTitle();
                            viewModel.picUrl = finalTypeBean.getSharePic();

                            showSharePopup();
                        }).build();
                    } else {
                        // Passing 0 removes the share icon a previous A1004 message may have
                        // installed.
                        binding.titleBar.setRightIcon3(0).build();
                    }
                }


                //用户主页分享
                else if ("A2007".equals(typeBean.getType())) {
                    // Shares the start URL with &share=true appended, using the sent name and
                    // avatar. The caption is built from the name.
                    viewModel.shareUrl = viewModel.url + "&share=true";
                    viewModel.shareName = typeBean.getName();
                    viewModel.shareContent = "我是" + typeBean.getName() + "，这是我的名片";
                    viewModel.picUrl = typeBean.getAvatar();
                    showSharePopup();
                }
                //代付款分享
                else if ("A2008".equals(typeBean.getType())) {
                    // Shares straight away without the popup, on a new thread because share may
                    // fetch the thumbnail over the network. It always uses share type 1, and the
                    // picture URL is built from the user's header image.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                share(viewModel.url + "&share=true", "代付款", "快来帮门店支付这笔订单吧", "https://images.example/" + viewModel.userBean.getHeaderImg(), 1);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    thread.start();
                }
            }
        });

        // Handles backToApp messages. Each code is a navigation command; some only open a screen,
        // and others post EventBus events and then finish this activity.
        binding.webView.registerHandler("backToApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(PayActivity.class, "data=" + data);
                TypeBean typeBean = null;
                try {
                    typeBean = JsonUtils.toJavaBean(data, TypeBean.class);
                } catch (Exception e) {
                    CyyIconToast.show("backToApp数据解析异常", 0, CyyIconToast.LEVEL_ERROR);
                }
                if (typeBean == null) {
                    return;
                }


                // Payment-done routing depends on the launch type. Type 1 asks for a refresh and
                // the pay-result handling, type 2 opens the order list, type 7 only refreshes, and
                // types 15 to 17 refresh and open the reserve order list.
                if ("A2000".equals(typeBean.getType())) {
                    if (viewModel.type == 1) {
                        OrderRefreshEvent event_ = new OrderRefreshEvent();
                        EventBus.getDefault().post(event_);

                        OrderPayEvent orderPayEvent = new OrderPayEvent();
                        EventBus.getDefault().post(orderPayEvent);
                    } else if (viewModel.type == 2) {
                        HomeJumpEvent event = new HomeJumpEvent(3);
                        EventBus.getDefault().post(event);
                        OrderActivity.IntoOrderActivity(mContext, 0, 100, viewModel.shopId);
                    } else if (viewModel.type == 7) {
                        OrderRefreshEvent event_ = new OrderRefreshEvent();
                        EventBus.getDefault().post(event_);
                    } else if (viewModel.type == 15 || viewModel.type == 16 || viewModel.type == 17) {
                        ReserveOrderRefreshEvent orderRefreshEvent = new ReserveOrderRefreshEvent();
                        EventBus.getDefault().post(orderRefreshEvent);

                        HomeJumpEvent event = new HomeJumpEvent(3);
                        EventBus.getDefault().post(event);
                        ReserveOrderListActivity.IntoReserveOrderListActivity(mContext, viewModel.siteId, viewModel.shopId);
                    }
                    // Finishes for every type, including ones no branch above matched.
                    PayActivity.this.finish();
                } else if ("A2006".equals(typeBean.getType())) {
                    //点击返回首页
                    GoMainRefreshEvent event_ = new GoMainRefreshEvent();
                    EventBus.getDefault().post(event_);
                    HomeJumpEvent event = new HomeJumpEvent(0);
                    EventBus.getDefault().post(event);
                    CloseCommodityPopEvent closeCommodityPopEvent = new CloseCommodityPopEvent();
                    EventBus.getDefault().post(closeCommodityPopEvent);
                    PayActivity.this.finish();
                } else if ("A2002".equals(typeBean.getType())) {
                    //点击返回门店首页
                    GoMainRefreshEvent event_ = new GoMainRefreshEvent();
                    EventBus.getDefault().post(event_);
                    // With no group id, it only switches the home tab. With one, it first asks for
                    // a commodity refresh of that group and sub-group.
                    if(TextUtils.isEmpty(typeBean.getGroupId())){
                        HomeJumpEvent event = new HomeJumpEvent(1);
                        EventBus.getDefault().post(event);
                    }else {
                        // A null or non-numeric id is caught, and then only the tab jump is posted.
                        try {
                            RefreshCommodityEvent refreshCommodityEvent = new RefreshCommodityEvent(Integer.parseInt(typeBean.getGroupId()),Integer.parseInt(typeBean.getGroupSubId()));
                            EventBus.getDefault().post(refreshCommodityEvent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Posted whether or not the parse above succeeded.
                        HomeJumpEvent event = new HomeJumpEvent(1);
                        EventBus.getDefault().post(event);
                    }
                    CloseCommodityPopEvent closeCommodityPopEvent = new CloseCommodityPopEvent();
                    EventBus.getDefault().post(closeCommodityPopEvent);
                    PayActivity.this.finish();

                } else if ("A2003".equals(typeBean.getType())) {
                    //跳转到商品详情
                    CommodityDetailActivity.intoCommodityDetail(mContext, viewModel.shopId, viewModel.siteId, typeBean.getId(), viewModel.siteBean != null ? viewModel.siteBean.getCutOffAt() : "");
                } else if ("A2004".equals(typeBean.getType())) {
                    //点击去购物车
                    GoMainRefreshEvent event_ = new GoMainRefreshEvent();
                    EventBus.getDefault().post(event_);
                    HomeJumpEvent event = new HomeJumpEvent(2);
                    EventBus.getDefault().post(event);
                    CloseCommodityPopEvent closeCommodityPopEvent = new CloseCommodityPopEvent();
                    EventBus.getDefault().post(closeCommodityPopEvent);
                    PayActivity.this.finish();
                } else if ("A2005".equals(typeBean.getType())) {
                    //跳到订单页面
                    GoMainRefreshEvent event_ = new GoMainRefreshEvent();
                    EventBus.getDefault().post(event_);
                    HomeJumpEvent event = new HomeJumpEvent(3);
                    EventBus.getDefault().post(event);
                    CloseCommodityPopEvent closeCommodityPopEvent = new CloseCommodityPopEvent();
                    EventBus.getDefault().post(closeCommodityPopEvent);
                    PayActivity.this.finish();
                } else if ("A2009".equals(typeBean.getType())) {
                    // A2009, A2013, A2014, A2015 and A2016 only open another screen on top and
                    // leave this activity running.
                    startActivity(new Intent().setClass(mContext, StoreListActivity.class).putExtra("type", 1));
                } else if ("A2013".equals(typeBean.getType())) {
                    startActivity(new Intent().setClass(mContext, MyInformationActivity.class));
                } else if ("A2014".equals(typeBean.getType())) {
                    startActivity(new Intent().setClass(mContext, ReceivingInfoActivity.class));
                } else if ("A2015".equals(typeBean.getType())) {
                    //全部订单
                    OrderActivity.IntoOrderActivity(mContext, 0, 100, viewModel.shopId);
                } else if ("A2016".equals(typeBean.getType())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CommoditySearchActivity.class);
                    intent.putExtra("siteId", viewModel.siteId);
                    intent.putExtra("shopId", viewModel.shopId);
                    intent.putExtra("type", 1);
                    if (viewModel.siteBean != null) {
                        intent.putExtra("driver_time", viewModel.siteBean.getCutOffAt());
                    }
                    startActivity(intent);
                }

                // Stands apart from the if-else chain above. Since A20012 matches none of those
                // codes, only this branch runs for it.
                if ("A20012".equals(typeBean.getType())) {
                    //小程序跳转
                    launchMiniProgramPay(typeBean.getUrl());
                }
            }
        });

        // The client is set after the handlers are registered, and the start URL is loaded last.
        binding.webView.setWebViewClient(new MyWebView(mContext, binding.webView));
        binding.webView.loadUrl(viewModel.url);
        Log.e("1111", viewModel.url);
    }

    /**
     * 小程序跳转
     *
     * @param url
     */
    public void launchMiniProgramPay(String url) {
        //保存app当前的状态
        AppStateManager.saveCurrentActivity(PayActivity.this);
        // Saves this activity and its type and shopId with AppStateManager before handing control
        // to the mini program. The app can then find its place again when it returns.
        Bundle bundle = new Bundle();
        bundle.putInt("type", viewModel.type);
        bundle.putInt("shopId", viewModel.shopId);
        AppStateManager.saveAppState(bundle);
        // The path comes straight from the page's url field and is passed on without checks.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = url;   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        MyApplication.api.sendReq(req);
    }


    /**
     * Builds a web-page share message and sends it through the WeChat SDK. Blocking stream reads
     * happen here, so callers run it off the main thread.
     */
    private void share(String url, String title, String content, String picUrl, int shareType) throws MalformedURLException {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;


        // With no picture URL, the bundled logo is scaled to 120x120 and used as the thumbnail.
        if (TextUtils.isEmpty(picUrl)) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.login_logo);
            Bitmap scaledThumb = Bitmap.createScaledBitmap(thumb, 120, 120, true);
            thumb.recycle();
            byte[] thumbData = bitmapToByteArray(scaledThumb);
            msg.thumbData = thumbData;
        } else {
            try {
                // A picture that cannot be fetched (IOException) or decoded (null bitmap) leaves
                // thumbData unset. The message is still sent, just without a thumbnail.
                URL picLoad = new URL(picUrl);
                Bitmap thumb;
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream picStream = picLoad.openStream()) {
                    thumb = BitmapFactory.decodeStream(picStream);
                }
                if (thumb != null) {
                    Bitmap scaledThumb = Bitmap.createScaledBitmap(thumb, 120, 120, true);
                    // The full-size bitmap is recycled once a separate scaled copy exists. Only
                    // the scaled copy is encoded.
                    if (scaledThumb != thumb) {
                        thumb.recycle();
                    }
                    byte[] thumbData = bitmapToByteArray(scaledThumb);
                    msg.thumbData = thumbData;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request a distinct transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only share type 2 sets the timeline scene; any other value keeps the request's default
        // scene.
        if (shareType == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        MyApplication.api.sendReq(req);
    }

    /**
     * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect on the
     * output.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray(); // 将Bitmap转换为字节数组
    }

    /**
     * When the callZfb key reads A2001, this runs the same routing as a backToApp A2000 message
     * and then finishes. For types 15 to 17 it also posts OrderRefreshEvent, which the A2000
     * branch does not.
     */
    @Override
    protected void onResume() {
        if ("A2001".equals(SPUtils.getInstance("bsm_sp").getString("callZfb"))) {
            if (viewModel.type == 1) {
                OrderRefreshEvent event_ = new OrderRefreshEvent();
                EventBus.getDefault().post(event_);

                OrderPayEvent orderPayEvent = new OrderPayEvent();
                EventBus.getDefault().post(orderPayEvent);
            } else if (viewModel.type == 2) {
                HomeJumpEvent event = new HomeJumpEvent(3);
                EventBus.getDefault().post(event);
                OrderActivity.IntoOrderActivity(mContext, 0, 100, viewModel.shopId);
            } else if (viewModel.type == 7) {
                OrderRefreshEvent event_ = new OrderRefreshEvent();
                EventBus.getDefault().post(event_);
            } else if (viewModel.type == 15 || viewModel.type == 16 || viewModel.type == 17) {
                ReserveOrderRefreshEvent orderRefreshEvent = new ReserveOrderRefreshEvent();
                EventBus.getDefault().post(orderRefreshEvent);

                OrderRefreshEvent event_ = new OrderRefreshEvent();
                EventBus.getDefault().post(event_);

                HomeJumpEvent event = new HomeJumpEvent(3);
                EventBus.getDefault().post(event);
                ReserveOrderListActivity.IntoReserveOrderListActivity(mContext, viewModel.siteId, viewModel.shopId);
            }
            PayActivity.this.finish();
        }

        // The flag check runs before super.onResume, so finish may already be requested when the
        // base resume logic runs.
        super.onResume();
    }

    /**
     * Sticky delivery means a ChangeShopEvent posted before this activity registered still arrives
     * when it registers, and this screen closes straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshEvent(ChangeShopEvent event) {
        this.finish();
    }

    /**
     * Clears callZfb so the flag cannot reach a later PayActivity. If an order id exists, the view
     * model is told the pay action closed. The page is stopped and blanked before the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        SPUtils.getInstance("bsm_sp").put("callZfb", "");
        if (!TextUtils.isEmpty(viewModel.orderId)) {
            viewModel.payActionClose(viewModel.orderId);
        }
        // The null check keeps teardown from failing when the activity is destroyed before its
        // binding exists.
        if (binding != null) {
            binding.webView.stopLoading();
            binding.webView.clearCache(true);
            binding.webView.loadUrl("about:blank");
        }
        super.onDestroy();

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    private void callUI(String telString) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telString);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Tells the base class which view-model type backs the viewModel field.
     */
    @Override
    protected Class<PayViewModel> getViewModelClass() {
        return PayViewModel.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key follows the same order as the title-bar back button: page history
        // first, then routing by type.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                // 返回上一页面
                binding.webView.goBack();
                return true;
            }

            // Only types 2 and 15 open a list screen here. Every type still falls through to the
            // default back handling below, which is not consumed.
            if (viewModel.type == 2) {
                HomeJumpEvent event2 = new HomeJumpEvent(3);
                EventBus.getDefault().post(event2);
                OrderActivity.IntoOrderActivity(mContext, 0, 100, viewModel.shopId);
            }
            if (viewModel.type == 15) {
                HomeJumpEvent event2 = new HomeJumpEvent(3);
                EventBus.getDefault().post(event2);
                ReserveOrderListActivity.IntoReserveOrderListActivity(mContext, viewModel.siteId, viewModel.shopId);
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
