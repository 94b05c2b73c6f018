/*
 * Shows one product's detail screen. The view model is set up from the launch intent first, and
 * then initWebView builds the H5 detail page URL from its phone, shopId, siteId and skuId fields.
 * Product data arrives through commodityBeanMutableLiveData and fills the name, price, tag,
 * promotion, freight and image/video pager views. The same data feeds the spec, promotion and
 * freight popups and the share thumbnail. The JS bridge answers the page's data requests and turns
 * its navigation requests into EventBus posts or new activities. The sticky GoMainRefreshEvent and
 * RefreshCartEvent subscribers both finish the screen.
 */
package com.example.cyymall.ui.activity.commodity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityCommodityDetailBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.TagBean;
import com.example.cyymall.nets.retrofit.bean.cart.RuleItemBean;
import com.example.cyymall.nets.retrofit.bean.commodity.PromoTag;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.bean.h5.DetailBean;
import com.example.cyymall.nets.retrofit.bean.h5.TypeBean;
import com.example.cyymall.ui.MyApplication;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.reserve.ReserveActivity;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CloseCommodityPopEvent;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.RefreshCartEvent;
import com.example.cyymall.ui.event.RefreshCommodityEvent;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.MyFlowLayoutAdapter;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.TagFlowLayoutAdapter;
import com.example.cyymall.ui.fragment.MyFragment.adapter.MyFragmentAdapter;
import com.example.cyymall.ui.popup.CartTipPopup;
import com.example.cyymall.ui.popup.ChooseGroupPopup;
import com.example.cyymall.ui.popup.CreateGroupPopup;
import com.example.cyymall.ui.popup.HdMjPopup;
import com.example.cyymall.ui.popup.SharePopup;
import com.example.cyymall.ui.popup.SpecPopup;
import com.example.cyymall.ui.webView.MyWebView;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The popups are built once in initPopup, which runs after initListener. The listeners and
 * observers that use them only act later, on clicks or LiveData updates.
 */
public class CommodityDetailActivity extends CyyBaseVMActivity<ActivityCommodityDetailBinding,CommodityDetailViewModel> {

    /**
     * Replaced with a new instance each time setViewPage rebuilds the pager.
     */
    private MyFragmentAdapter adapter;

    /**
     * Opened from both the specs row and the add-to-cart button, with the same data. Its listener
     * turns a chosen spec and quantity into a cart request.
     */
    private SpecPopup specPopup;

    /**
     * Gets viewModel.list after it is shown. The commodity observer rebuilds that list from the
     * first promotion, leaving out freight-tagged entries.
     */
    private HdMjPopup hdMjPopup;

    /**
     * Its rule list is set only when the first promotion has simple promo text. Otherwise it keeps
     * whatever list it had before.
     */
    private CartTipPopup cartTipPopup;

    private ChooseGroupPopup groupPopup;

    private CreateGroupPopup createGroupPopup;

    private SharePopup sharePopup;

    /**
     * Full thumbnail image URL, built by the commodity observer from the product's imgUrl. share
     * reads it on a background thread to fetch the thumbnail.
     */
    private String url;


    /**
     * Also called from the bridge's A2003 branch to stack another detail screen for a different
     * skuId. Shop, site and time are passed through unchanged. The extra keys written here are the
     * names a reader of this intent must use.
     */
    public static void intoCommodityDetail(Context mContext, int shopId, int siteId,String skuId,String time){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("skuId", skuId);
        bundle.putInt("siteId", siteId);
        bundle.putInt("shopId", shopId);
        bundle.putString("driver_time", time);
        intent.putExtras(bundle);
        intent.setClass(mContext, CommodityDetailActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public ActivityCommodityDetailBinding getViewBinding() {
        return ActivityCommodityDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

        // Runs before initWebView because the page URL and the bridge handlers read the view
        // model's fields.
        viewModel.initData(getIntent());
        initWebView();
        initListener();
        // Popups are created last. The listeners registered before this only touch them when a
        // view is clicked.
        initPopup();

    }

    private void initWebView() {

        WebSettings settings = binding.webView.getSettings();
        // JavaScript must be on for the bridge handlers registered below to be called from the
        // page.
        settings.setJavaScriptEnabled(true);/* 设定支持viewport*/
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);//显示放大缩小
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Fixes the page text at 100 percent, so the detail HTML is laid out the same whatever
        // font scale the device uses.
        binding.webView.getSettings().setTextZoom(100);

        binding.webView.setWebChromeClient(new WebChromeClient() {

            /**
             * 拦截alert弹窗，直接确认。
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirming the JsResult and returning true marks the alert as handled. No dialog
                // is shown and the page's script carries on as if the user pressed OK.
                result.confirm();
                return true;
            }
        });

        // setSafeBrowsingEnabled only exists from API 26, so older devices skip the call.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            binding.webView.getSettings().setSafeBrowsingEnabled(true);  // 是否开启安全模式
        }

        // The page asks for data by type. A parse failure shows a toast and stops. The callback is
        // only answered for type A1001, and only once the product has loaded; any other case
        // leaves the page's call unanswered.
        binding.webView.registerHandler("getDataType", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TypeBean bean = null;
                try {
                    bean = JsonUtils.toJavaBean(data, TypeBean.class);
                }catch (Exception e){
                    CyyIconToast.show("getDataType数据解析异常",0, CyyIconToast.LEVEL_ERROR);
                }
                // bean is null either after the caught parse exception or when the JSON itself
                // yields null.
                if(bean == null) return;
                if("A1001".equals(bean.getType()) && viewModel.commodityBeanMutableLiveData.getValue() != null){
                    // Only the product's detail text is sent back, wrapped in a DetailBean and
                    // serialized to JSON.
                    DetailBean detailBean = new DetailBean();
                    detailBean.setDetail(viewModel.commodityBeanMutableLiveData.getValue().getDetail());
                    function.onCallBack(JsonUtils.toJsonString(detailBean));
                }
            }
        });

        // Navigation requests from the page. Tourists always go to login, and shopId 0 always goes
        // to store application, before the type is even checked. A type that matches no branch
        // does nothing.
        binding.webView.registerHandler("backToApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("backToApp",data);
                TypeBean bean = null;
                try {
                    bean = JsonUtils.toJavaBean(data, TypeBean.class);
                }catch (Exception e){
                    CyyIconToast.show("backToApp数据解析异常",0, CyyIconToast.LEVEL_ERROR);
                }
                if(bean == null) return;
                // This same tourist-then-shopId gate is repeated in most click listeners below. It
                // must stay ahead of any action that needs a logged-in shop.
                if(viewModel.isTourist){
                    startActivity(new Intent().setClass(mContext, LoginActivity.class));
                    return;
                }
                if(viewModel.shopId == 0){
                    startActivity(new Intent().setClass(mContext, StoreApplyActivity.class));
                    return;
                }
                // The three posts go in a fixed order: refresh the main screen, jump with argument
                // 0, then close commodity popups. This activity subscribes to GoMainRefreshEvent,
                // so once it is registered the first post also finishes this screen.
                if("A2006".equals(bean.getType())){
                    GoMainRefreshEvent event = new GoMainRefreshEvent();
                    EventBus.getDefault().post(event);
                    HomeJumpEvent jumpEvent = new HomeJumpEvent(0);
                    EventBus.getDefault().post(jumpEvent);
                    CloseCommodityPopEvent closeCommodityPopEvent = new CloseCommodityPopEvent();
                    EventBus.getDefault().post(closeCommodityPopEvent);
                }else if("A2002".equals(bean.getType())){
                    //分类，是否跳转具体分类页面
                    GoMainRefreshEvent event = new GoMainRefreshEvent();
                    EventBus.getDefault().post(event);
                    // When groupId is present, both groupId and groupSubId are parsed; a null or
                    // non-numeric id is caught, and then only the jump event is posted.
                    if(!TextUtils.isEmpty(bean.getGroupId())){
                        try {
                            RefreshCommodityEvent event1 = new RefreshCommodityEvent(Integer.parseInt(bean.getGroupId()),Integer.parseInt(bean.getGroupSubId()));
                            EventBus.getDefault().post(event1);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Both the parsed and the unparsed groupId paths end by posting
                        // HomeJumpEvent(1).
                        HomeJumpEvent jumpEvent = new HomeJumpEvent(1);
                        EventBus.getDefault().post(jumpEvent);
                    }else{
                        HomeJumpEvent jumpEvent = new HomeJumpEvent(1);
                        EventBus.getDefault().post(jumpEvent);
                    }
                    CloseCommodityPopEvent closeCommodityPopEvent = new CloseCommodityPopEvent();
                    EventBus.getDefault().post(closeCommodityPopEvent);
                }else if("A2003".equals(bean.getType())){
                    //商品详情
                    intoCommodityDetail(mContext,viewModel.shopId,viewModel.siteId,bean.getId(),viewModel.time);
                }else if("A2004".equals(bean.getType())){
                    //购物车
                    GoMainRefreshEvent event = new GoMainRefreshEvent();
                    EventBus.getDefault().post(event);
                    HomeJumpEvent event1 = new HomeJumpEvent(2);
                    EventBus.getDefault().post(event1);
                    CloseCommodityPopEvent closeCommodityPopEvent = new CloseCommodityPopEvent();
                    EventBus.getDefault().post(closeCommodityPopEvent);
                }else if("A2005".equals(bean.getType())){
                    // Same three-post sequence, with jump argument 3.
                    GoMainRefreshEvent event = new GoMainRefreshEvent();
                    EventBus.getDefault().post(event);
                    HomeJumpEvent event1 = new HomeJumpEvent(3);
                    EventBus.getDefault().post(event1);
                    CloseCommodityPopEvent closeCommodityPopEvent = new CloseCommodityPopEvent();
                    EventBus.getDefault().post(closeCommodityPopEvent);
                }else if("A2010".equals(bean.getType())){
                    //优惠券
                    PayActivity.IntoPayActivity(mContext, "", 11, viewModel.shopId, "https://mall.shop.example/H5/#/couponSingle?phone=" + viewModel.phone + "&id=" + bean.getId());
                }else if("A2011".equals(bean.getType())){
                    //促销活动
                    PayActivity.IntoPayActivity(mContext, "", 8,viewModel.shopId, "https://mall.shop.example/H5/#/activity?phone=" + viewModel.phone + "&type=" + bean.getId() + "&shopId=" + viewModel.shopId + "&siteId=" + viewModel.siteId);
                }
            }

        });

        // Installed before loadUrl, so the custom client handles the very first page load.
        binding.webView.setWebViewClient(new MyWebView(mContext,binding.webView));

        // The H5 detail page gets phone, shopId, siteId and skuId as query parameters, all
        // concatenated without encoding.
        binding.webView.loadUrl("https://mall.shop.example/H5/#/goodsDetail?phone=" + viewModel.phone + "&shopId=" + viewModel.shopId +
                "&siteId=" + viewModel.siteId+"&skuId="+viewModel.skuId);
    }

    /**
     * Registers all bottom-bar and row click handlers. Most of them apply the tourist/shopId gate
     * first.
     */
    private void initListener() {
        binding.tvBack.setOnClickListener(view -> finish());
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
        binding.llMj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewModel.isTourist){
                    startActivity(new Intent().setClass(mContext, LoginActivity.class));
                    return;
                }
                if(viewModel.shopId == 0){
                    startActivity(new Intent().setClass(mContext, StoreApplyActivity.class));
                    return;
                }
                // The popup is shown before its data is set, so it receives the list as last
                // rebuilt by the commodity observer.
                showHdPopup();
                hdMjPopup.setData(viewModel.list);
            }
        });
        binding.llFreight.setOnClickListener(view -> {
            if(viewModel.isTourist){
                startActivity(new Intent().setClass(mContext, LoginActivity.class));
                return;
            }
            if(viewModel.shopId == 0){
                startActivity(new Intent().setClass(mContext, StoreApplyActivity.class));
                return;
            }
            // Shows the freight rule popup, filled from the first simple promo text if one
            // arrived.
            showCartTipPopup();
        });
        binding.llSpecs.setOnClickListener(view -> {
            if(viewModel.isTourist){
                startActivity(new Intent().setClass(mContext, LoginActivity.class));
                return;
            }
            if(viewModel.shopId == 0){
                startActivity(new Intent().setClass(mContext, StoreApplyActivity.class));
                return;
            }
            // Without loaded product data, the popup cannot get the product id, so a toast is
            // shown instead.
            if(viewModel.commodityBeanMutableLiveData.getValue() == null){
                CyyIconToast.show("未获取到商品数据，请重新获取",0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            if(viewModel.commodityBeanMutableLiveData.getValue() != null){
                // The product id is turned into a String for SpecPopup. Time, shopId and siteId
                // come from the view model.
                specPopup.setData(viewModel.time,viewModel.shopId
                        ,viewModel.siteId,viewModel.commodityBeanMutableLiveData.getValue().getId()+"");
                showSpecPopup();
            }
        });
        binding.rlCollection.setOnClickListener(view -> {
            if(viewModel.isTourist){
                startActivity(new Intent().setClass(mContext, LoginActivity.class));
                return;
            }
            if(viewModel.shopId == 0){
                startActivity(new Intent().setClass(mContext, StoreApplyActivity.class));
                return;
            }
            if(viewModel.commodityBeanMutableLiveData.getValue() == null) return;
            // Mirrors the icon choice in the commodity observer: isMenu 0 calls deleteMenu, and
            // any other value calls addMenu.
            if(viewModel.commodityBeanMutableLiveData.getValue().getIsMenu() == 0){
                viewModel.deleteMenu();
            }else{
                viewModel.addMenu();
            }
        });
        binding.rlCart.setOnClickListener(view -> {
            if(viewModel.isTourist){
                startActivity(new Intent().setClass(mContext, LoginActivity.class));
                return;
            }
            if(viewModel.shopId == 0){
                startActivity(new Intent().setClass(mContext, StoreApplyActivity.class));
                return;
            }

            // Same three-post sequence as the bridge's cart branch. The activity then finishes
            // explicitly, whether or not the GoMainRefreshEvent subscriber has already closed it.
            GoMainRefreshEvent event = new GoMainRefreshEvent();
            EventBus.getDefault().post(event);
            HomeJumpEvent event1 = new HomeJumpEvent(2);
            EventBus.getDefault().post(event1);
            CloseCommodityPopEvent closeCommodityPopEvent = new CloseCommodityPopEvent();
            EventBus.getDefault().post(closeCommodityPopEvent);

            finish();
        });
        // Does exactly what the specs row does: opens SpecPopup for this product after the same
        // gates.
        binding.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(viewModel.isTourist){
                    startActivity(new Intent().setClass(mContext, LoginActivity.class));
                    return;
                }
                if(viewModel.shopId == 0){
                    startActivity(new Intent().setClass(mContext, StoreApplyActivity.class));
                    return;
                }
                if(viewModel.commodityBeanMutableLiveData.getValue() == null){
                    CyyIconToast.show("未获取到商品数据，请重新获取",0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                if(viewModel.commodityBeanMutableLiveData.getValue() != null){
                    specPopup.setData(viewModel.time,viewModel.shopId
                            ,viewModel.siteId,viewModel.commodityBeanMutableLiveData.getValue().getId()+"");
                    showSpecPopup();
                }
            }
        });
        // The collection banner. Tapping it asks the view model for the group list, and the
        // groupList observer then opens ChooseGroupPopup. The isSuccess observer turns clicks off
        // after an item joins a group.
        binding.llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.getGroupData();
            }
        });
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * Each listener dismisses its popup before acting, so a following popup or activity is not
     * stacked over it.
     */
    private void initPopup() {
        cartTipPopup = new CartTipPopup(mContext);

        specPopup = new SpecPopup(mContext);
        specPopup.setPayListener(new SpecPopup.PayListener() {
            @Override
            public void add(SpecBean bean,int num) {
                specPopup.dismiss();
                // The chosen spec and quantity go straight to the view model's cart request.
                viewModel.addOrderCart(bean,num);
            }

            @Override
            public void jump() {
                specPopup.dismiss();
                // jump opens ReserveActivity with status 1. jumpDyd opens it with no extra.
                startActivity(new Intent().setClass(mContext, ReserveActivity.class).putExtra("status",1));
            }

            @Override
            public void jumpDyd() {
                specPopup.dismiss();
                startActivity(new Intent().setClass(mContext, ReserveActivity.class));
            }
        });

        hdMjPopup = new HdMjPopup(mContext);

        groupPopup = new ChooseGroupPopup(mContext);
        groupPopup.setChooseSiteListener(new ChooseGroupPopup.ChooseGroupListener() {
            @Override
            public void select(int position,String name) {
                groupPopup.dismiss();
                if(viewModel.commodityBeanMutableLiveData.getValue()== null) return;
                // groupName is stored before insertAllGroup, so the isSuccess observer can show it
                // in the banner text.
                viewModel.groupName = name;
                viewModel.insertAllGroup(position,viewModel.commodityBeanMutableLiveData.getValue().getId());
            }

            @Override
            public void create() {
                // The choose-group popup is not dismissed here, so the create popup opens on top
                // of it.
                showCreateGroupPopup();
            }
        });

        createGroupPopup = new CreateGroupPopup(mContext);
        createGroupPopup.setListener(new CreateGroupPopup.OnSureClickListener() {
            @Override
            public void onSure(String name) {
                createGroupPopup.dismiss();
                // Sends the typed group name to the view model.
                viewModel.insertGroup(name);
            }
        });

        sharePopup = new SharePopup(mContext);
        sharePopup.setListener(new SharePopup.ShareClickListener() {
            @Override
            public void onSave() {

            }

            @Override
            public void onShare() {
                sharePopup.dismiss();
                // Checked before the thread starts, because share reads the product title and
                // barcode without its own null check.
                if(viewModel.commodityBeanMutableLiveData.getValue() == null) return;
                // share opens a network stream for the thumbnail. Android does not allow network
                // access on the main thread, so it runs on a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            share(1);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onCopy() {
                // Copying is local, so it runs on the main thread before the popup closes.
                copy();
                sharePopup.dismiss();
            }

            @Override
            public void onShareFriend() {
                sharePopup.dismiss();
                if(viewModel.commodityBeanMutableLiveData.getValue() == null) return;
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Type 2 selects the timeline scene inside share.
                            share(2);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            }
        });
    }

    private void showGroupPopup() {
        if(!groupPopup.isShowing()){
            groupPopup.showPopupWindow();
        }
    }

    private void showCreateGroupPopup() {
        if(!createGroupPopup.isShowing()){
            createGroupPopup.showPopupWindow();
        }
    }

    /**
     * Builds a web-page message linking to the H5 share-detail page, titled with the SPU name and
     * described by the barcode. It then sends the message through MyApplication.api. Type 2 sets
     * the timeline scene, and any other type leaves the request's default scene.
     */
    private void share(int type) throws MalformedURLException {
        //创建分享链接对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = "https://mall.shop.example/H5/#/shareDetail?phone=" + viewModel.phone + "&shopId=" + viewModel.shopId +
                "&siteId=" + viewModel.siteId+"&skuId="+viewModel.skuId;

        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = viewModel.commodityBeanMutableLiveData.getValue().getSpuName();
        msg.description = viewModel.commodityBeanMutableLiveData.getValue().getBarcode();

        try {
            //缩略图
            InputStream in = new URL(url).openStream();
            Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            // The image is scaled to 120x120 and only the scaled copy is kept for the thumbnail;
            // content that decodes to no image leaves the thumbnail out.
            if (bmp != null) {
                Bitmap menuBitmap = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                // createScaledBitmap can return the same bitmap when it is already the target
                // size. Recycling only a different source keeps the thumbnail bitmap usable.
                if (menuBitmap != bmp) {
                    bmp.recycle();
                }
                msg.thumbData = bitmapToByteArray(menuBitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if(type == 2){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        MyApplication.api.sendReq(req);
    }

    /**
     * The caller keeps ownership of the bitmap, which is encoded but not recycled here. The whole
     * PNG output is returned as one array.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        // 实例化字节数组输出流
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 压缩位图
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // 压缩 PNG 无损耗，所以忽略quality设置
        return output.toByteArray();
    }

    /**
     * Copies the same share-detail link that share sends, built from the same four view-model
     * fields.
     */
    private void copy() {
        //复制分享链接
         String url = "https://mall.shop.example/H5/#/shareDetail?phone=" + viewModel.phone + "&shopId=" + viewModel.shopId +
                "&siteId=" + viewModel.siteId+"&skuId="+viewModel.skuId;

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and only the link as plain text.
        ClipData clipData = ClipData.newPlainText(null, url);
        cmb.setPrimaryClip(clipData);

    }

    /**
     * This and the other show helpers check isShowing, so a repeated tap does not show an already
     * visible popup again.
     */
    private void showSharePopup() {

        if(!sharePopup.isShowing()){
            sharePopup.showPopupWindow();
        }
    }

    private void showHdPopup() {

        if(!hdMjPopup.isShowing()){
            hdMjPopup.showPopupWindow();
        }
    }

    private void showSpecPopup() {
        if(!specPopup.isShowing()){
            specPopup.showPopupWindow();
        }
    }

    private void showCartTipPopup() {
        if(!cartTipPopup.isShowing()){
            cartTipPopup.showPopupWindow();
        }
    }

    @Override
    protected Class<CommodityDetailViewModel> getViewModelClass() {
        return CommodityDetailViewModel.class;
    }

    /**
     * Wires view-model LiveData to the views. Every observer is bound to this activity's
     * lifecycle.
     */
    @Override
    public void startObserver() {

        // After an item is added to a group, the banner shows the group name. Its second line is
        // cleared and clicks are turned off, and it hides itself 3000 ms later. Null and false
        // values change nothing.
        viewModel.isSuccess.observe(this, aBoolean -> {
            if(aBoolean == null) return;
            if(aBoolean){
                binding.llCollection.setVisibility(View.VISIBLE);
                binding.llCollection.setClickable(false);
                binding.tvScCg.setText("已加入“" + viewModel.groupName +"”");
                binding.tvJrfl.setText("");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.llCollection.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });

        // After a successful collect, the banner shows success and the add-to-category action. It
        // is made clickable so a tap loads the group list, and it also hides after 3000 ms.
        viewModel.isCollectionSuccess.observe(this,aBoolean -> {
            if(aBoolean == null) return;
            if(aBoolean){
                binding.llCollection.setVisibility(View.VISIBLE);
                binding.llCollection.setClickable(true);
                binding.tvScCg.setText("收藏成功");
                binding.tvJrfl.setText("加入分类");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.llCollection.setVisibility(View.GONE);
                    }
                }, 3000);
            }

        });

        // Each new group list refills the popup and opens it if it is not already showing.
        viewModel.groupList.observe(this,data ->{
            groupPopup.setData(data);
            showGroupPopup();
        });

        // true reloads the product detail, for example after a collection change. false closes the
        // screen.
        viewModel.successBeanMutableLiveData.observe(this,aBoolean->{
            if(aBoolean == null) return;
            if(aBoolean){
                viewModel.getDetail();
            }else{
                finish();
            }
        });

        // Rebuilds the product views on every update. tvName is cleared first because the reserve
        // icon, the promotion icon and then the SPU name are appended in that order. A reserved
        // item with flag item.promo reads as reserve icon, space, promo icon, name.
        viewModel.commodityBeanMutableLiveData.observe(this,data->{
            if(data == null) return;
            binding.tvName.setText("");
            // The embedded detail page is only visible when the product has detail text.
            if(TextUtils.isEmpty(data.getDetail())){
                binding.webView.setVisibility(View.GONE);
            }else {
                binding.webView.setVisibility(View.VISIBLE);
            }
            SpecBean bean = null;
            // Only the first promotion entry drives the price, tags, freight and promotion views.
            if(data.getPromotionList() != null && data.getPromotionList().size() != 0){
                bean = data.getPromotionList().get(0);
            }
            // imgUrl is either JSON holding an imgUrl key or a plain path, and the OSS host is put
            // in front. If the JSON parse yields null, url keeps its previous value.
            if(data.getImgUrl().contains("imgUrl")){
                ImgBean bean1 = JsonUtils.toJavaBean(data.getImgUrl(), ImgBean.class);
                if(bean1 != null){
                    url = "https://oss.shop.example/" +bean1.getImgUrl();
                }
            }else{
                url = "https://oss.shop.example/" +data.getImgUrl();
            }
            binding.tvPrePrice.setPaintFlags(binding.tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvTopPrePrice.setPaintFlags(binding.tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The reserve icon needs all three: the stored isReserve preference, a product
            // isReserve of 1, and a total stock below 1.
            boolean b = SPUtils.getInstance("bsm_sp").getBoolean("isReserve",false);
            if(b && data.getIsReserve() == 1 && data.getStockAllQuantity() < 1){
                SpannableString spannableString = new SpannableString("1 ");
                ImageSpan imageSpan = new ImageSpan(mContext, R.mipmap.ic_commodity_yd,ImageSpan.ALIGN_CENTER);
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvName.append(spannableString);
            }
            // Both prices are cleared because tvPrice is built by appending below.
            binding.tvPrice.setText("");
            binding.tvTopPrice.setText("");
            // With no promotion entry, the price, tag, freight and promotion views are not
            // refilled. Only the name, collection icon, brand, barcode and pager are updated.
            if(bean != null){
                if(TextUtils.isEmpty(bean.getPromoEndAt())){
                    binding.tvEndTime.setVisibility(View.GONE);
                }else{
                    binding.tvEndTime.setVisibility(View.VISIBLE);
                    binding.tvEndTime.setText("活动至" + bean.getPromoEndAt() + "截止");
                }
                if(bean.getOrderPromoFlag()){
                    binding.llMj.setVisibility(View.VISIBLE);
                    // Cleared and rebuilt from the promotion's promo list, skipping entries tagged
                    // "运费". This branch expects getPromoList to be non-null whenever the order
                    // promo flag is set.
                    viewModel.list.clear();
                    for(int i = 0;i < bean.getPromoList().size();i++){
                        if(!"运费".equals(bean.getPromoList().get(i).getTag())){
                            viewModel.list.add(bean.getPromoList().get(i));
                        }
                    }

                }else{
                    binding.llMj.setVisibility(View.GONE);
                }
                binding.tvTopPrice.setText(DataUtils.setPriceData(bean.getSalePrice(),24));
                binding.tvGg.setText("/" + bean.getSkuSaleUnitName());
                binding.tvPrice.append(DataUtils.setPriceData(bean.getSalePrice(),24));
                binding.tvPrice.append("/" + bean.getSkuSaleUnitName());
                // The struck-through original price is only written when the sale and list prices
                // differ.
                if(bean.getSalePrice() != bean.getListPrice()){
                    binding.tvPrePrice.setText("¥" + DataUtils.formatDouble(bean.getListPrice()));
                    binding.tvTopPrePrice.setText("¥" + DataUtils.formatDouble(bean.getListPrice()));
                }
                // This is the default layout: the plain price row is shown and llPrice is hidden.
                // The item.limit.stock and item.promo.advent flags flip this, show the limit-stock
                // quantity and set the top margin of clTop to 0.
                binding.llPrice.setVisibility(View.GONE);
                binding.tvPrice.setVisibility(View.VISIBLE);
                binding.tvPrePrice.setVisibility(View.VISIBLE);
                SpannableString spannableString1 = new SpannableString("1");
                ImageSpan imageSpan = null;
                // Each of the four price flags picks one icon. Any other flag adds no icon to the
                // name.
                if("item.limit.stock".equals(bean.getSkuPriceFlag())){
                    imageSpan = new ImageSpan(mContext, R.mipmap.ic_commodity_xlcx,ImageSpan.ALIGN_CENTER);
                    binding.llPrice.setVisibility(View.VISIBLE);
                    binding.tvPrice.setVisibility(View.GONE);
                    binding.tvPrePrice.setVisibility(View.GONE);
                    binding.tvQuantity.setText(DataUtils.setDataSize(bean.getLimitStockQty(),16,bean.getSkuSaleUnitName()));
                    ViewGroup.LayoutParams layoutParams = binding.clTop.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams){
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        params.topMargin = 0;
                        binding.clTop.setLayoutParams(params);
                    }
                }else if("item.promo.advent".equals(bean.getSkuPriceFlag())){
                    imageSpan = new ImageSpan(mContext, R.mipmap.ic_commodity_lqcx,ImageSpan.ALIGN_CENTER);
                    binding.llPrice.setVisibility(View.VISIBLE);
                    binding.tvPrice.setVisibility(View.GONE);
                    binding.tvPrePrice.setVisibility(View.GONE);
                    binding.tvDes.setVisibility(View.VISIBLE);
                    binding.tvDes.setText("临期促销商品，保质期不足30天，介意勿拍");
                    binding.tvQuantity.setText(DataUtils.setDataSize(bean.getLimitStockQty(),16,bean.getSkuSaleUnitName()));
                    ViewGroup.LayoutParams layoutParams = binding.clTop.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams){
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        params.topMargin = 0;
                        binding.clTop.setLayoutParams(params);
                    }
                }else if("item.limit".equals(bean.getSkuPriceFlag())){
                    imageSpan = new ImageSpan(mContext, R.mipmap.ic_commodity_cxj,ImageSpan.ALIGN_CENTER);
                }else if("item.promo".equals(bean.getSkuPriceFlag())){
                    imageSpan = new ImageSpan(mContext, R.mipmap.ic_commodity_tj,ImageSpan.ALIGN_CENTER);
                }
                if(imageSpan != null){
                    spannableString1.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvName.append(spannableString1);
                }
                List<PromoTag> tags = bean.getSaleRebatePromoMsgList();
                List<String> list = new ArrayList<>();
                // Each rebate message becomes one chip in flowLayout. With no messages, the whole
                // row is hidden.
                if(tags != null && tags.size() > 0 ){
                    for(int i = 0;i < tags.size(); i++){
                        list.add(tags.get(i).getMsg());
                    }
                }
                if(list.size() == 0){
                    binding.llMjHd.setVisibility(View.GONE);
                }else{
                    binding.llMjHd.setVisibility(View.VISIBLE);
                    MyFlowLayoutAdapter adapter1 = new MyFlowLayoutAdapter(list);
                    binding.flowLayout.setAdapter(adapter1);
                }

                List<String> strings = new ArrayList<>();
                List<TagBean> beans = data.getTags();
                // The purchase limit comes first among the tags. For example, limitQty 5 with unit
                // 箱 gives "限购5箱", followed by each product tag name.
                if(bean.getLimitQty() != 0){
                    strings.add("限购"+ bean.getLimitQty() + bean.getSkuSaleUnitName());
                }
                if(beans != null && beans.size() != 0){
                    for(int i = 0;i < beans.size();i++){
                        strings.add(beans.get(i).getTagName());
                    }
                }
                TagFlowLayoutAdapter adapter2 = new TagFlowLayoutAdapter(strings);
                binding.flowLayoutTag.setAdapter(adapter2);
                // The first simple promo string becomes both the freight row text and the only
                // rule item in the freight popup.
                if(bean.getSimplePromoList() != null && bean.getSimplePromoList().size() > 0){
                    binding.tvFreight.setText(bean.getSimplePromoList().get(0));
                    List<RuleItemBean> list3 = new ArrayList<>();
                    RuleItemBean bean1 = new RuleItemBean();
                    bean1.setTitle("运费规则");
                    bean1.setMsg(bean.getSimplePromoList().get(0));
                    list3.add(bean1);
                    cartTipPopup.setList(list3);
                }
            }

            // isMenu 0 shows ic_is_sc, and any other value shows ic_collection. This matches the
            // delete/add choice in the rlCollection listener.
            if(data.getIsMenu() == 0){
                binding.ivCollection.setImageResource(R.mipmap.ic_is_sc);
            }else{
                binding.ivCollection.setImageResource(R.mipmap.ic_collection);
            }
            binding.tvName.append(data.getSpuName());
            binding.tvBrand.setText(data.getBrandName());
            // Without a barcode, the description view is hidden rather than left empty.
            if(!TextUtils.isEmpty(data.getBarcode())){
                binding.tvDescribe.setText(data.getBarcode());
            }else{
                binding.tvDescribe.setVisibility(View.GONE);
            }
            setViewPage(data.getVideoUrl(),data.getImgUrls());
        });
    }

    /**
     * Builds pager pages with the video first when there is one, then one ImageFragment per image.
     * imgUrls is either a JSON array, detected by "[{", or a comma-separated list of paths. Comma
     * entries become ImgBeans with an empty mark URL.
     */
    private void setViewPage(String videoUrl,String imgUrls) {
        List<Fragment> fragments = new ArrayList<>();
        if (!TextUtils.isEmpty(videoUrl)) {
            fragments.add(VideoFragment.newInstance("https://oss.shop.example/" + videoUrl));
        }
        if(!TextUtils.isEmpty(imgUrls)){
            if(imgUrls.contains("[{")){
                List<ImgBean> list = JsonUtils.fromJsonString(imgUrls, new TypeToken<List<ImgBean>>(){}.getType());
                // An empty or unparseable JSON list returns before the adapter is set, so the
                // pager keeps its previous pages and counter.
                if(list == null || list.size() == 0){
                    return;
                }
                for(int j = 0;j < list.size();j++){
                    fragments.add(ImageFragment.newInstance("https://oss.shop.example/" + list.get(j).getImgUrl(),"https://oss.shop.example/" + list.get(j).getMarkUrl(),list,j));
                }
            }else{
                String[] split = imgUrls.split(",");
                if(split != null && split.length > 0){
                    List<ImgBean> list = new ArrayList<>();
                    for(int j = 0;j < split.length;j++){
                        ImgBean bean = new ImgBean();
                        bean.setImgUrl(split[j]);
                        bean.setMarkUrl("");
                        list.add(bean);
                    }
                    for(int j = 0;j < list.size();j++){
                        fragments.add(ImageFragment.newInstance("https://oss.shop.example/" + list.get(j).getImgUrl(),"https://oss.shop.example/" + list.get(j).getMarkUrl(),list,j));
                    }
                }

            }
        }

        // The counter starts at 1 over the page count. For example, a video and three images give
        // 1/4, and selecting position 2 shows 3/4.
        binding.tvNum.setText(1 + "/" + fragments.size());
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), getLifecycle(),fragments);
        binding.viewPager.setAdapter(adapter);
        // Each callback captures its own fragments list for the total shown in the counter.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.tvNum.setText(position + 1 + "/" + fragments.size());
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }

    /**
     * Sticky, so an event posted before this subscriber registers is still delivered on
     * registration and closes the screen. The plain posts made in this class also reach it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoMainRefreshEvent event){

        finish();
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    /**
     * A cart refresh event also closes this screen, delivered on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCartEvent event){

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load, clears the WebView cache including disk files, and loads about:blank so
        // the detail page stops running.
        if(binding != null){
            binding.webView.stopLoading();
            binding.webView.clearCache(true);
            binding.webView.loadUrl("about:blank");
        }
    }
}
