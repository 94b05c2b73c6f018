/*
 * Runs the reservation screen: a ViewPager2 of fragments driven by ReserveViewModel LiveData, with
 * a site chooser, a cart badge and a pickup-count badge. initData passes the intent to the view
 * model, and the observers in startObserver chain the loads. A site emission builds the fragments
 * once a shop id is known, the fragment list installs the adapter and asks for the reserve rules,
 * and the rule text is passed on over EventBus. The view model's position field and
 * positionLiveData hold the selected tab together; clicks and GoReserveEvent write both, and the
 * position observer moves the pager and restyles the three tab labels.
 */
package com.example.cyymall.ui.activity.reserve;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityReserveBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.reserve.AllCanTakeCountBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.ui.activity.login.WebViewActivity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.activity.main.adapter.FragmentAdapter;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.ui.event.CloseReserveEvent;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.event.GoReserveEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.ReserveDescribeEvent;
import com.example.cyymall.ui.event.ReserveOrderRefreshEvent;
import com.example.cyymall.ui.event.ReserveRuleEvent;
import com.example.cyymall.ui.popup.ChooseSitePopup;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.CyyStatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预定商品Activity
 */
public class ReserveActivity extends CyyBaseVMActivity<ActivityReserveBinding, ReserveViewModel> {

    /**
     * Created once in initSitePopup; the siteBeanList observer refills its data each time a
     * non-empty list arrives.
     */
    private ChooseSitePopup chooseSitePopup;
    /**
     * Replaced with a new instance every time the fragment list emits, so it always holds the
     * latest fragment list.
     */
    private FragmentAdapter adapter;

    @Override
    public ActivityReserveBinding getViewBinding() {
        return ActivityReserveBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        CyyStatusBarUtil.showStatusBar(this, false);//初始化沉浸式
        viewModel.initData(getIntent());
        initSitePopup();
        initListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored with setIntent, so later getIntent() calls return it.
        setIntent(intent);
        // The view model reloads from the new extras; the pager only gets a new adapter if
        // fragmentLiveData emits another non-empty list.
        viewModel.initData(intent);
    }

    /**
     * Runs on every non-empty fragment list, so a reload replaces the pager's adapter instead of
     * adding pages.
     */
    private void initAdapter(List<Fragment> list) {
        adapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), list);
        binding.viewPage.setAdapter(adapter);
        binding.viewPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Swiping is disabled, so the page only changes through the tab clicks, GoReserveEvent and
        // the position observer.
        binding.viewPage.setUserInputEnabled(false);
        binding.viewPage.setOffscreenPageLimit(1);
        // Posts the stored position so the new adapter opens on the tab chosen earlier. For
        // example, after GoReserveEvent set position to 1, a rebuilt pager still shows page 1
        // rather than page 0.
        viewModel.positionLiveData.postValue(viewModel.position);
    }

    private void initSitePopup() {
        chooseSitePopup = new ChooseSitePopup(mContext);
        // The chosen site is shown and stored in siteId before the reload, so the reload works
        // with the new site.
        chooseSitePopup.setChooseSiteListener(bean -> {
            binding.tvSiteName.setText(bean.getSiteName());
            viewModel.siteId = bean.getId();
            // getIntent() returns the latest intent, because onNewIntent calls setIntent. siteId
            // is assigned before the reload starts.
            viewModel.initData(getIntent());
        });
    }

    private void showSitePopup() {
        // Skips showing the popup when it is already open, for example when the site list is
        // emitted again while the user is still choosing.
        if (!chooseSitePopup.isShowing()) {
            chooseSitePopup.showPopupWindow();
        }
    }

    private void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSiteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither site control opens the popup directly; the popup only appears from the
                // siteBeanList observer, and only when a non-empty list arrives.
                viewModel.getSiteList();
            }
        });
        binding.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.getSiteList();
            }
        });
        binding.clCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen, starts MainActivity, then posts HomeJumpEvent with 2. The
                // post is not sticky, so only subscribers registered at that moment receive it.
                finish();
                startActivity(new Intent().setClass(mContext, MainActivity.class));
                HomeJumpEvent homeJumpEvent = new HomeJumpEvent(2);
                EventBus.getDefault().post(homeJumpEvent);
            }
        });
        binding.clRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预订协议
                WebViewActivity.IntoWebViewActivity(mContext, "示例商城预订协议",
                        "https://mall.example/H5/#/protocal?type=cyyReserve");
            }
        });
        binding.clDyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab click writes the position field as well as posting it, so later
                // initAdapter calls, which read the field, keep this tab.
                viewModel.position = 0;
                viewModel.positionLiveData.postValue(viewModel.position);
            }
        });
        binding.clKth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.position = 1;
                viewModel.positionLiveData.postValue(viewModel.position);

            }
        });
        binding.clAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.position = 2;
                viewModel.positionLiveData.postValue(viewModel.position);
            }
        });

    }

    /**
     * Sticky subscriptions also receive the last matching event posted with postSticky as soon as
     * this activity registers. A cart-count change therefore makes the view model refresh the cart
     * on arrival as well.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(CartNumEvent event) {
        viewModel.orderCart();
    }

    /**
     * Because the subscription is sticky, a stored ReserveOrderRefreshEvent closes this screen
     * right after it registers, not only on new posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(ReserveOrderRefreshEvent event) {
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(CloseReserveEvent event) {
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoMainRefreshEvent event) {
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoReserveEvent event) {
        // The field and the LiveData are set together so a later initAdapter call keeps tab 1.
        viewModel.position = 1;
        viewModel.positionLiveData.postValue(viewModel.position);
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    @Override
    protected Class<ReserveViewModel> getViewModelClass() {
        return ReserveViewModel.class;
    }

    @Override
    public void startObserver() {
        //获取预订协议
        viewModel.reserveRuleBeanMutableLiveData.observe(this, new Observer<ReserveRuleBean>() {
            @Override
            public void onChanged(ReserveRuleBean bean) {
                // A null rule bean leaves the explanation text and the subscribers unchanged.
                if (bean == null) {
                    return;
                }
                // Only non-empty messages are passed on; ReserveRuleEvent and ReserveDescribeEvent
                // are plain posts, so only subscribers registered at that moment receive them.
                if (!TextUtils.isEmpty(bean.getChargeRuleMsg())) {
                    ReserveRuleEvent reserveRuleEvent = new ReserveRuleEvent(bean.getChargeRuleMsg());
                    EventBus.getDefault().post(reserveRuleEvent);
                }

                if (!TextUtils.isEmpty(bean.getTakeInstruction())) {
                    ReserveDescribeEvent reserveDescribeEvent = new ReserveDescribeEvent(bean.getTakeInstruction());
                    EventBus.getDefault().post(reserveDescribeEvent);
                }
                if (!TextUtils.isEmpty(bean.getRollInstruction())) {
                    binding.tvExplain.setText(bean.getRollInstruction());
                }
                // Set on every non-null rule bean, even when the text stayed unchanged.
                binding.tvExplain.setSelected(true);
            }
        });
        //获取网点
        viewModel.siteBeanList.observe(this, new Observer<List<SiteBean>>() {
            @Override
            public void onChanged(List<SiteBean> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                // The current siteId is passed along with the list, so the popup opens knowing
                // which site is in use.
                chooseSitePopup.setData(list, viewModel.siteId);
                showSitePopup();
            }
        });
        //获取可提货数量
        viewModel.numLiveData.observe(this, new Observer<AllCanTakeCountBean>() {
            @Override
            public void onChanged(AllCanTakeCountBean bean) {
                // A missing count hides the badge instead of leaving an old number on screen.
                if (bean == null) {
                    binding.tvkTHNum.setVisibility(View.GONE);
                    return;
                }
                int canTakeCount = bean.getCanTakeCount();
                // Only positive counts are shown: 3 displays "3", while 0 or a negative count
                // hides the badge.
                if (canTakeCount > 0) {
                    binding.tvkTHNum.setVisibility(View.VISIBLE);
                    binding.tvkTHNum.setText("" + canTakeCount);
                } else {
                    binding.tvkTHNum.setVisibility(View.GONE);
                }
            }
        });
        //监控初始化fragment
        viewModel.fragmentLiveData.observe(this, new Observer<List<Fragment>>() {
            @Override
            public void onChanged(List<Fragment> list) {
                // An empty or null list leaves the current pager and adapter in place.
                if (list == null || list.size() == 0) {
                    return;
                }
                initAdapter(list);
                // Rules are only requested after a fragment list has been installed in the pager.
                viewModel.queryReserveRule();
            }
        });
        //监控门店数据变化
        viewModel.shopBeanMutableLiveData.observe(this, new Observer<ShopBean>() {
            @Override
            public void onChanged(ShopBean bean) {
                if (bean == null) {
                    return;
                }
                // Shows the name followed by the id in brackets; a shop named A with id 12
                // displays "A(12)". The id is also kept in shopId for the site observer.
                binding.tvShop.setText(bean.getShopName() + "(" + bean.getId() + ")");
                viewModel.shopId = bean.getId();
            }
        });
        //监控网点数据变化
        viewModel.siteBeanMutableLiveData.observe(this, new Observer<SiteBean>() {
            @Override
            public void onChanged(SiteBean bean) {
                if (bean == null) {
                    return;
                }
                binding.tvSiteName.setText(bean.getSiteName());
                viewModel.siteId = bean.getId();
                // Fragments are only built once a shop id is set, so a site that arrives while
                // shopId is still 0 updates the label but builds no pages.
                if (viewModel.shopId != 0) {
                    viewModel.initFragment();
                }
            }
        });
        //监控购物车数据变化
        viewModel.cartBeanMutableLiveData.observe(this, new Observer<CartBean>() {
            @Override
            public void onChanged(CartBean bean) {
                if (bean == null) {
                    binding.tvNum.setVisibility(View.GONE);
                    return;
                }
                // The badge counts entries in the cart item list, not their quantities; three
                // items show "3" whatever their amounts.
                if (bean.getCartItemList() == null || bean.getCartItemList().size() == 0) {
                    binding.tvNum.setVisibility(View.GONE);
                    return;
                }
                binding.tvNum.setVisibility(View.VISIBLE);
                binding.tvNum.setText("" + bean.getCartItemList().size());
            }
        });
        //监控选中tab的position
        viewModel.positionLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                // The page is set before the labels are styled. A value outside 0 to 2 still goes
                // to setCurrentItem but leaves all three labels styled as before.
                binding.viewPage.setCurrentItem(integer);
                // The selected tab gets colour W7 in bold, and the other two get W1 in normal
                // weight. 0 is clDyd, 1 is clKth and 2 is clAll, matching the click handlers.
                if (integer == 0) {
                    binding.tvDyd.setTextColor(CyyColorUtil.getColor(R.color.W7));
                    binding.tvDyd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.tvKth.setTextColor(CyyColorUtil.getColor(R.color.W1));
                    binding.tvKth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.tvAll.setTextColor(CyyColorUtil.getColor(R.color.W1));
                    binding.tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else if (integer == 1) {
                    binding.tvDyd.setTextColor(CyyColorUtil.getColor(R.color.W1));
                    binding.tvDyd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.tvKth.setTextColor(CyyColorUtil.getColor(R.color.W7));
                    binding.tvKth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.tvAll.setTextColor(CyyColorUtil.getColor(R.color.W1));
                    binding.tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else if (integer == 2) {
                    binding.tvDyd.setTextColor(CyyColorUtil.getColor(R.color.W1));
                    binding.tvDyd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.tvKth.setTextColor(CyyColorUtil.getColor(R.color.W1));
                    binding.tvKth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.tvAll.setTextColor(CyyColorUtil.getColor(R.color.W7));
                    binding.tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });
    }


}
