/*
 * Hosts the app's four main screens in a ViewPager2 that the bottom navigation bar switches, and
 * keeps that bar's cart and message badges up to date. The view model publishes the fragment list,
 * version info, cart contents, message count, a launch SKU or coupon id, and a push message type
 * through LiveData. startObserver turns each of these into pager setup, a dialog, a badge or a
 * jump to another screen. Sticky EventBus events can also change the tab, reload the cart or set
 * the message badge. Badges are inflated views added directly into the navigation item views.
 * Leaving the app takes two back presses within two seconds.
 */
package com.example.cyymall.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityMainBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.message.MessageTypeBean;
import com.example.cyymall.nets.retrofit.bean.version.AppVersionBean;
import com.example.cyymall.ui.activity.balance.BalanceActivity;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.coupon.MyCouponActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.logistics.LogisticsActivity;
import com.example.cyymall.ui.activity.main.adapter.FragmentAdapter;
import com.example.cyymall.ui.activity.message.MessageActivity;
import com.example.cyymall.ui.activity.order.OrderActivity;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.activity.reserve.ReserveActivity;
import com.example.cyymall.ui.custom_view.AppVersionDialog;
import com.example.cyymall.ui.custom_view.CircleTextView;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.MessageNumEvent;
import com.example.cyymall.ui.fragment.CommodityFragment.CommoditySearchActivity;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyActivityUtil;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.CyyStatusBarUtil;
import com.example.cyymall.utils.DownLoadUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.utils.UnreadMsgUtil;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends CyyBaseVMActivity<ActivityMainBinding, MainViewModel> {

    /**
     * Created only when fragmentLiveData emits a non-empty list, and replaced on each such
     * emission.
     */
    private FragmentAdapter fragmentAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always prompts.
     */
    private long exitTime;
    /**
     * Badge view now attached to the cart item, kept so the next update can remove it before
     * adding a new one.
     */
    View cartBadge = null;
    View messageBadge = null;

    //下载升级弹框
    private AppVersionDialog dialog;
    //  通知权限弹窗
    private CyyDialog permissionDialog;
    /**
     * Id of the most recently selected menu item, written by the listener set in
     * initBottomNavigator.
     */
    private long currentMenuId;


    @Override
    public ActivityMainBinding getViewBinding() {
        // The bottomNavigator and viewPage views used throughout this class come from this
        // binding.
        return ActivityMainBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only asks for the fragment list. The pager is set up later, when fragmentLiveData
        // delivers a non-empty list.
        viewModel.initFragment();
        LogUtils.e(this, "11111111111111111133");
        LogUtils.e("", "initView/initView/initView");
        // The map SDK's privacy display and consent flags are both set to true each time this
        // screen's views are initialised.
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);

        // The selection listener is installed before any adapter exists. initAdapter later selects
        // item 1 through it.
        initBottomNavigator();
        CyyStatusBarUtil.showStatusBar(this, false);
        // Any notification status other than 1 counts as disabled. The prompt also needs the
        // "close_location" flag in "bsm_sp" to be unset, and initDialog sets that flag, so the
        // prompt appears at most once while that preference survives.
        if (JPushInterface.isNotificationEnabled(this) != 1 && !SPUtils.getInstance("bsm_sp").getBoolean("close_location", false)) {
            initDialog();
        }
    }

    private void initDialog() {
        // The flag is written before the dialog is shown, so cancelling or leaving the dialog
        // still stops it from being offered again.
        SPUtils.getInstance("bsm_sp").put("close_location", true);
        // Built lazily and reused. The title and both buttons are applied again on every call.
        if (permissionDialog == null) {
            permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessageStyle("通知可能包括提醒、声音和图标标记。这些可在“设置”中配置", 16, CyyColorUtil.getColor(R.color.W1), true);
        }
        permissionDialog.setTitle("菜洋洋想给您发送通知");
        permissionDialog.setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> {
            permissionDialog.dismiss();
        }).setYesOnclickListener("去设置", CyyColorUtil.getColor(R.color.M0), () -> {
            // Opens the system notification settings for this app through JPush, then closes the
            // dialog.
            JPushInterface.goToAppNotificationSettings(this);
            permissionDialog.dismiss();
        }).show();
    }

    /**
     * 升级
     *
     * @param bean
     */
    private void initDialog(AppVersionBean bean) {
        // A new dialog replaces the field on every call, filled with the bean's remark text.
        dialog = new AppVersionDialog(mContext, R.style.cyy_basic_ui_MyDialog).setData(bean.getRemark());
        dialog.setYesOnclickListener(new AppVersionDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                dialog.dismiss();
                // The dialog closes first, then the download starts with the whole version bean.
                DownLoadUtils.downLoad(MainActivity.this, bean);
            }
        });
        dialog.setNoOnclickListener(new AppVersionDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Runs after show(). For a forced update the cancel button is hidden, leaving only the
        // download action.
        if (bean.getForceFlag()) {
            dialog.setTvCancelGone();
        }
        // Window attributes are changed after show() to stretch the dialog to the full screen
        // width in pixels, e.g. 1080 on a phone 1080 pixels wide.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = CyyDimenUtil.getPhoneWidthPixels(mContext);
        dialog.getWindow().setAttributes(attributes);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Called when this existing instance receives a new intent. getIntent() still returns the
        // old intent here, so the new one is passed to getData explicitly.
        super.onNewIntent(intent);
        LogUtils.e("", "onNewIntenton/NewIntenton/NewIntent");
        LogUtils.e(this, "11111111111111111122");
        // The Handler is bound to the main looper. After 500 ms it reloads the data and then
        // parses the incoming intent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.initData();
                viewModel.getData(intent);
            }
        }, 500);
    }

    /**
     * 切换底部导航到指定位置 0-3
     *
     * @param homeJumpEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(HomeJumpEvent homeJumpEvent) {
        // position goes straight to getItem and must be a valid menu index (0 to 3). Setting the
        // selected id fires the navigation listener, which moves the pager. Because the
        // subscription is sticky, the last event posted before registration is still delivered.
        int position = homeJumpEvent.getPosition();
        binding.bottomNavigator.setSelectedItemId(binding.bottomNavigator.getMenu().getItem(position).getItemId());
    }

    /**
     * 更新当前购物车角标
     *
     * @param cartNumEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(CartNumEvent cartNumEvent) {
        // The event's contents are ignored. After 500 ms the view model reloads, and the cart
        // badge then updates through the cartBeanMutableLiveData observer.
        new android.os.Handler().postDelayed(() -> {
            viewModel.initData();
        }, 500);
    }


    /**
     * 更新当前消息角标
     *
     * @param messageNumEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(MessageNumEvent messageNumEvent) {
        if (messageNumEvent != null) {
            // The message badge always sits on item 0, whatever else the event holds.
            setMessageBadge(0, messageNumEvent.getNum());

        }
    }


    /**
     * 设置角标，指定位置
     *
     * @param position 位置 0 ~ 3
     * @param value    角标值
     */
    private void setCartBadge(int position, int value) {
        // A negative value leaves the current badge untouched. Zero still runs through and hides
        // it.
        if (value < 0) {
            return;
        }
        // The menu view is taken as the bottom navigation view's first child. Without it nothing
        // changes.
        BottomNavigationMenuView mbottomNavigationMenuView = (BottomNavigationMenuView) binding.bottomNavigator.getChildAt(0);
        if (mbottomNavigationMenuView == null) {
            return;
        }
        // Positions past the last item are ignored. With four items the last index is 3, so
        // position 4 returns here.
        if (position > (mbottomNavigationMenuView.getChildCount() - 1)) {
            return;
        }
        View v = mbottomNavigationMenuView.getChildAt(position);

        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        // Each badge field belongs to one fixed tab (cartBadge for the cart tab at 2, messageBadge
        // for the message tab at 0), so removing the previous view here only touches that tab and
        // the two badges never remove each other.
        if (cartBadge != null)
            itemView.removeView(cartBadge);
        // attachToRoot is false, so itemView only supplies layout params here. The view is
        // attached by addView at the end. A zero value still attaches a GONE badge, which gives
        // the next call a view to remove.
        cartBadge = LayoutInflater.from(this).inflate(R.layout.layout_badge, itemView, false);


        if (cartBadge == null) {
            return;
        }
        CircleTextView badgeNumTextView = cartBadge.findViewById(R.id.tv_badge_num);
        //角标值为0时隐藏
        if (value == 0) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
        }
        // The number is set even when the badge is hidden, so the view is ready if a later call
        // makes it visible.
        UnreadMsgUtil.show(badgeNumTextView, value);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A left margin equal to the icon size in pixels shifts the badge toward the icon's right
        // edge. The 28 dp bottom margin lifts it above the label.
        params.leftMargin = mbottomNavigationMenuView.getItemIconSize();
        params.bottomMargin = CyyDimenUtil.dp2px(28f);


        // Added as the last child, so it draws on top of the icon and label.
        itemView.addView(cartBadge, params);
    }


    /**
     * 设置角标，指定位置
     *
     * @param position 位置 0 ~ 3
     * @param value    角标值
     */
    private void setMessageBadge(int position, int value) {
        if (value < 0) {
            return;
        }
        BottomNavigationMenuView mbottomNavigationMenuView = (BottomNavigationMenuView) binding.bottomNavigator.getChildAt(0);
        if (mbottomNavigationMenuView == null) {
            return;
        }
        if (position > (mbottomNavigationMenuView.getChildCount() - 1)) {
            return;
        }
        View v = mbottomNavigationMenuView.getChildAt(position);

        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        // Same as setCartBadge, but it uses its own field so the message badge survives cart badge
        // updates.
        if (messageBadge != null)
            itemView.removeView(messageBadge);
        // Same inflate-then-attach pattern as the cart badge. A hidden badge stays attached so it
        // can be removed on the next update.
        messageBadge = LayoutInflater.from(this).inflate(R.layout.layout_badge, itemView, false);


        if (messageBadge == null) {
            return;
        }
        CircleTextView badgeNumTextView = messageBadge.findViewById(R.id.tv_badge_num);
        //角标值为0时隐藏
        if (value == 0) {
            messageBadge.setVisibility(View.GONE);
        } else {
            messageBadge.setVisibility(View.VISIBLE);
        }
        UnreadMsgUtil.show(badgeNumTextView, value);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        params.leftMargin = mbottomNavigationMenuView.getItemIconSize();
        params.bottomMargin = CyyDimenUtil.dp2px(28f);


        itemView.addView(messageBadge, params);
    }

    private void initBottomNavigator() {
        // Labels are shown on every item. A null tint list keeps each icon's own colours instead
        // of a shared tint.
        binding.bottomNavigator.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        binding.bottomNavigator.setItemIconTintList(null);
        // Maps menu ids to pages: store 0, commodity 1, cart 2, my 3. Returning true keeps the
        // tapped item selected, and unknown ids also return true.
        binding.bottomNavigator.setOnNavigationItemSelectedListener((MenuItem item) -> {
            currentMenuId = item.getItemId();
            switch (item.getItemId()) {
                case R.id.tab_commodity:
                    binding.viewPage.setCurrentItem(1);
                    item.setCheckable(true);
                    return true;

                case R.id.tab_cart:
                    binding.viewPage.setCurrentItem(2);
                    // Opening the cart tab also reloads view model data, which refreshes the cart
                    // badge on each visit.
                    viewModel.initData();
                    item.setCheckable(true);
                    return true;
                case R.id.tab_my:
                    binding.viewPage.setCurrentItem(3);
                    item.setCheckable(true);
                    return true;
                case R.id.tab_store:

                    binding.viewPage.setCurrentItem(0);
                    item.setCheckable(true);
                    return true;

            }
            return true;
        });
    }


    private void initAdapter(List<Fragment> fragmentList) {
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        // Runs on every non-empty emission, so a later list builds a new adapter and resets both
        // the pager and the navigation bar to item 1.
        binding.viewPage.setAdapter(fragmentAdapter);
        //初始化View轮播的方向-水平
        binding.viewPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        //禁止ViewPager2滑动
        binding.viewPage.setUserInputEnabled(false);
        // 设置缓存的界面数
        binding.viewPage.setOffscreenPageLimit(1);
        //设置ViewPager显示下标为1的页面
        binding.viewPage.setCurrentItem(1);
        //设置底部导航栏选中下标为1的项
        binding.bottomNavigator.setSelectedItemId(binding.bottomNavigator.getMenu().getItem(1).getItemId());
    }


    @Override
    public void initData() {
        // Loads the data, then reads the launch intent, then records the shop visit. getData here
        // gets the original launch intent, while onNewIntent supplies later ones.
        viewModel.initData();
        viewModel.getData(getIntent());
        viewModel.shopVisit();
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void startObserver() {

        // A null or empty list leaves the pager without an adapter.
        viewModel.fragmentLiveData.observe(this, fragmentList -> {
            if (fragmentList == null || fragmentList.size() == 0) {
                return;
            }
            initAdapter(fragmentList);
        });

        viewModel.appVersionBeanMutableLiveData.observe(this, appVersionBean -> {
            if (appVersionBean == null) {
                return;
            }
            if (CyyActivityUtil.getPackageManager(mContext) != null) {
                // The installed versionCode is compared with the server's newVersion below.
                int versionCode = CyyActivityUtil.getPackageManager(mContext).versionCode;
                try {
                    // newVersion must be a plain integer string. For example, "105" against an
                    // installed 104 shows the dialog if popFlag is set. "1.0.5" throws while
                    // parsing and shows the warning toast instead. An equal or lower number does
                    // nothing.
                    int i = Integer.parseInt(appVersionBean.getNewVersion());
                    if (i > versionCode) {
                        if (appVersionBean.isPopFlag()) {
                            initDialog(appVersionBean);
                        }
                    }
                } catch (Exception e) {
                    CyyIconToast.show("后台版本号设置格式异常", 0, CyyIconToast.LEVEL_WARN);
                }

            }


            // Logged whether or not a dialog was shown.
            LogUtils.e(this, JsonUtils.toJsonString(appVersionBean));
        });


        // The badge counts line items in the cart list, not quantities; three entries show 3. A
        // null bean or an empty or null list shows 0, which hides the badge.
        viewModel.cartBeanMutableLiveData.observe(this, cartBean -> {

            if (cartBean == null) {
                setCartBadge(2, 0);
                return;
            }
            if (cartBean.getCartItemList() == null || cartBean.getCartItemList().size() == 0) {
                setCartBadge(2, 0);

            } else {
                setCartBadge(2, cartBean.getCartItemList().size());
            }
        });

        viewModel.skuIdData.observe(this, id -> {
            // An empty id is ignored. A logged-in user, judged by a non-null userBean, opens the
            // product detail with the site's cut-off time, or "" if there is none. Anyone else
            // goes to login.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            if (viewModel.userBean != null) {
                if (viewModel.siteBean != null && !TextUtils.isEmpty(viewModel.siteBean.getCutOffAt())) {
                    CommodityDetailActivity.intoCommodityDetail(mContext, viewModel.shopId, viewModel.siteId, id, viewModel.siteBean.getCutOffAt());
                } else {
                    CommodityDetailActivity.intoCommodityDetail(mContext, viewModel.shopId, viewModel.siteId, id, "");
                }
            } else {
                startActivity(new Intent().setClass(this, LoginActivity.class));
            }

        });
        viewModel.idData.observe(this, id -> {
            // Logged-in users open the H5 coupon page with the phone and coupon id as query
            // values. Others go to login.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            if (viewModel.userBean != null) {
                PayActivity.IntoPayActivity(mContext, "", 11, viewModel.shopId, "https://app.example/H5/#/couponSingle?phone=" + viewModel.phone + "&id=" + id);
            } else {
                startActivity(new Intent().setClass(this, LoginActivity.class));
            }

        });
        viewModel.messageNum.observe(this, messageNum -> {
            // Null and zero both clear the badge on item 0.
            if (messageNum == null || messageNum == 0) {
                setMessageBadge(0, 0);
                return;
            }
            setMessageBadge(0, messageNum);
        });


        viewModel.messageType.observe(this, msg -> {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            LogUtils.e("", "type=" + msg);
            // msg is JSON for a MessageTypeBean. templateType picks the destination, and a type
            // not listed below does nothing. The constants call equals, so a null type matches
            // nothing.
            MessageTypeBean messageTypeBean = JsonUtils.toJavaBean(msg, MessageTypeBean.class);
            if (messageTypeBean == null) {
                return;
            }
            // Both coupon events open the coupon list at index 0.
            if ("coupon.get".equals(messageTypeBean.getTemplateType())) {
                MyCouponActivity.IntoCouponActivity(mContext, viewModel.siteId, viewModel.shopId, 0);

            } else if ("coupon.expire".equals(messageTypeBean.getTemplateType())) {
                MyCouponActivity.IntoCouponActivity(mContext, viewModel.siteId, viewModel.shopId, 0);

            } else if ("order.price.adjust".equals(messageTypeBean.getTemplateType())) {
                OrderActivity.IntoOrderActivity(mContext, 1, 100, viewModel.shopId);

            } else if ("order.delivery".equals(messageTypeBean.getTemplateType())) {
                // Delivery events open logistics only when an order id is present.
                if (!TextUtils.isEmpty(messageTypeBean.getOrderId())) {
                    LogisticsActivity.IntoLogisticsActivity(mContext, messageTypeBean.getOrderId());

                }

            } else if ("order.delivery.complete".equals(messageTypeBean.getTemplateType())) {
                if (!TextUtils.isEmpty(messageTypeBean.getOrderId())) {
                    LogisticsActivity.IntoLogisticsActivity(mContext, messageTypeBean.getOrderId());

                }

            } else if ("news.ground".equals(messageTypeBean.getTemplateType())) {
                Intent intent = new Intent();
                // Opens the search screen prefilled with the SKU name under the extra key
                // "kewWord", spelled as the receiver expects. driver_time is added only when
                // siteBean exists.
                intent.setClass(mContext, CommoditySearchActivity.class);
                intent.putExtra("shopId", viewModel.shopId);
                intent.putExtra("siteId", viewModel.siteId);
                intent.putExtra("type", 1);
                if (viewModel.siteBean != null) {
                    intent.putExtra("driver_time", viewModel.siteBean.getCutOffAt());
                }
                intent.putExtra("kewWord", messageTypeBean.getSkuName());
                startActivity(intent);

            } else if ("goods.short".equals(messageTypeBean.getTemplateType())) {
                if (!TextUtils.isEmpty(messageTypeBean.getOrderId())) {
                    OrderDetailActivity.IntoOrderDetailActivity(mContext, messageTypeBean.getOrderId(), "", 100);
                }
            } else if ("balance.recharge".equals(messageTypeBean.getTemplateType())) {
                // Balance events pass 1 and point events pass 2 to the same balance screen.
                BalanceActivity.IntoBalanceActivity(mContext, 1);
            } else if ("balance.use".equals(messageTypeBean.getTemplateType())) {
                BalanceActivity.IntoBalanceActivity(mContext, 1);
            } else if ("point.recharge".equals(messageTypeBean.getTemplateType())) {
                BalanceActivity.IntoBalanceActivity(mContext, 2);
            } else if ("point.use".equals(messageTypeBean.getTemplateType())) {
                BalanceActivity.IntoBalanceActivity(mContext, 2);

            } else if ("integral.recharge".equals(messageTypeBean.getTemplateType())) {
                PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopId, "https://app.example/H5/#/integral?phone=" + viewModel.phone);
            } else if ("integral.use".equals(messageTypeBean.getTemplateType())) {
                PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopId, "https://app.example/H5/#/integral?phone=" + viewModel.phone);
            } else if ("shop.apply.result".equals(messageTypeBean.getTemplateType())) {
                // "ok" switches to item 1, and any exception is swallowed. "fail" opens the
                // after-sales page and needs shopBean for its afsMgId. Other results do nothing.
                if ("ok".equals(messageTypeBean.getVerifyResult())) {
                    try {
                        binding.bottomNavigator.setSelectedItemId(binding.bottomNavigator.getMenu().getItem(1).getItemId());
                    } catch (Exception e) {
                    }
                } else if ("fail".equals(messageTypeBean.getVerifyResult())) {
                    if (viewModel.shopBean == null) {
                        return;
                    }
                    PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopId, "https://app.example/H5/#/customerCenter/sales?phone=" + viewModel.phone + "&afsMgId=" + viewModel.shopBean.getAfsMgId());


                }
            } else if ("system.upgrade".equals(messageTypeBean.getTemplateType())) {
                // The system, price-adjust and promotion events all open the message list, passing
                // the cut-off time when siteBean exists and "" otherwise.
                if (viewModel.siteBean != null) {
                    MessageActivity.IntoMessageActivity(mContext, viewModel.shopId, viewModel.siteId, viewModel.siteBean.getCutOffAt());

                } else {
                    MessageActivity.IntoMessageActivity(mContext, viewModel.shopId, viewModel.siteId, "");

                }
            } else if ("goods.adjust.price".equals(messageTypeBean.getTemplateType())) {
                if (viewModel.siteBean != null) {
                    MessageActivity.IntoMessageActivity(mContext, viewModel.shopId, viewModel.siteId, viewModel.siteBean.getCutOffAt());

                } else {
                    MessageActivity.IntoMessageActivity(mContext, viewModel.shopId, viewModel.siteId, "");

                }
            } else if ("promotion".equals(messageTypeBean.getTemplateType())) {
                if (viewModel.siteBean != null) {
                    MessageActivity.IntoMessageActivity(mContext, viewModel.shopId, viewModel.siteId, viewModel.siteBean.getCutOffAt());

                } else {
                    MessageActivity.IntoMessageActivity(mContext, viewModel.shopId, viewModel.siteId, "");

                }
            } else if ("coupon.delete".equals(messageTypeBean.getTemplateType())) {
                // Needs shopBean to get the businessMgId for the customer-service URL. Without it
                // the event is dropped.
                if (viewModel.shopBean == null) {
                    return;
                }
                PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopId, "https://app.example/H5/#/customerService?phone=" + viewModel.phone + "&shopId=" + viewModel.shopId + "&siteId=" + viewModel.siteId + "&businessId=" + viewModel.shopBean.getBusinessMgId());


            } else if ("reserve.goods.arrived".equals(messageTypeBean.getTemplateType())) {
                // Both reserve events open the reserve screen with status 1.
                startActivity(new Intent().setClass(mContext, ReserveActivity.class).putExtra("status", 1));

            } else if ("reserve.goods.take".equals(messageTypeBean.getTemplateType())) {
                startActivity(new Intent().setClass(mContext, ReserveActivity.class).putExtra("status", 1));

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is never called, so a back press only finishes the activity through exitApp.
        exitApp();
    }

    public void exitApp() {
        // With exitTime 0, a press at 10,000 ms shows the toast and stores 10,000. A press at
        // 11,500 is 1,500 ms later, within 2000, so it finishes. A press at 12,500 instead shows
        // the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            CyyIconToast.show("再按一次退出", 0, CyyIconToast.LEVEL_ERROR);
            exitTime = System.currentTimeMillis();
        } else {

            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }
}
