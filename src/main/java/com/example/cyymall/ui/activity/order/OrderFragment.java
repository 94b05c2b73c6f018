/*
 * Shows a paged, pull-to-refresh list of orders and routes each row action to the view model or to
 * another screen. newInstance packs type, allOrderType and shopId into the arguments, and initData
 * hands that bundle to viewModel.getData before the adapter is built. Row callbacks open other
 * screens, call the view model, or first show a confirm dialog. startObserver reacts to the view
 * model's LiveData by filling the adapter, ending the refresh or load-more indicator, writing shop
 * and site data to the "bsm_sp" preferences and posting EventBus events. The fragment and view
 * model share paging state through pageNum, hasNextPage and type, which refreshPage resets.
 */
package com.example.cyymall.ui.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentOrderBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.ui.activity.logistics.LogisticsActivity;
import com.example.cyymall.ui.activity.order.adapter.OrderAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.ui.event.ChangeShopOrSiteEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.OrderRefreshEvent;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends CyyBaseVMFragment<FragmentOrderBinding,OrderFragmentViewModel> {

    private OrderAdapter adapter;
    private CyyDialog cyyDialog;
    private CyyDialog siteDialog;
    private CyyDialog changeShopDialog;
    private CyyDialog dialog;

    /**
     * Builds the fragment with its three ints in the argument bundle under the keys "type",
     * "allOrderType" and "shopId"; initData later passes the whole bundle to the view model.
     */
    public static OrderFragment newInstance(int type,int allOrderType,int shopId){
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("allOrderType",allOrderType);
        bundle.putInt("shopId",shopId);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }


    @Override
    public FragmentOrderBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentOrderBinding.inflate(inflater,container,false);
    }

    @Override
    public void initData() {
        // getData runs before initAdapter, which reads viewModel.allOrderType to set the adapter
        // type.
        viewModel.getData(getArguments());
        initAdapter();
    }

    /**
     * 描述：弹出取消订单Dialog
     */
    private void initDialog(String orderId){
        // A new dialog is built on each call, so its confirm listener captures the orderId of the
        // row that was tapped; confirming dismisses it and asks the view model to cancel that
        // order, with the outcome arriving in successLiveData as 2.
        cyyDialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog);
        cyyDialog.setMessage("确定取消订单么?");
        cyyDialog.setNoOnclickListener(getString(R.string.cyy_cancel), new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                cyyDialog.dismiss();
            }
        });

        cyyDialog.setYesOnclickListener(getString(R.string.cyy_sure), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cyyDialog.dismiss();
                viewModel.cancelOrder(orderId);
            }
        }).show();
    }

    private void initSureDialog(String orderId){
        // Same pattern as the cancel dialog: a fresh dialog per call whose confirm button asks the
        // view model to confirm the given orderId; success comes back through successLiveData as
        // 1.
        dialog = new CyyDialog(getActivity(),R.style.cyy_basic_ui_MyDialog);
        dialog.setMessage("确定完成订单么?");
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });

        dialog.setYesOnclickListener(getString(R.string.cyy_sure), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                viewModel.confirmOrder(orderId);
            }
        }).show();
    }

    /**
     * 订单再次购买加入购物车跨站点弹出的的dialog
     * */
    private void initBugAgainDialog(String msg){
        // Shown only when the buy-again check returns a false flag, with the server message as its
        // text; confirming makes the same buyAgainWithSiteId(1) call that a true flag triggers
        // without asking.
        siteDialog = new CyyDialog(getActivity(),R.style.cyy_basic_ui_MyDialog);
        siteDialog.setMessage(msg);
        siteDialog.setNoOnclickListener(getString(R.string.cyy_cancel), new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                siteDialog.dismiss();
            }
        });
        siteDialog.setYesOnclickListener("确定", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                viewModel.buyAgainWithSiteId(1);
                siteDialog.dismiss();
            }
        }).show();
    }

    /**
     * 是否确认切换店铺
     */
    private void initChangeShopDialog(int shopId){
        // Unlike the other dialogs this one is created once and reused; the message is set only on
        // creation, but both listeners are set again on every call so the confirm button uses the
        // latest shopId rather than the first one. Confirming calls findByShopId, whose result
        // arrives in shopBeanLiveData.
        if (changeShopDialog==null){
            changeShopDialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog);
            changeShopDialog.setMessage("确定要切换店铺吗？");
        }
        changeShopDialog.setNoOnclickListener(getString(R.string.cyy_cancel), new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                changeShopDialog.dismiss();
            }
        });
        changeShopDialog.setYesOnclickListener(getString(R.string.cyy_sure), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                changeShopDialog.dismiss();
                viewModel.findByShopId(shopId);
            }
        }).show();
    }

    private void initAdapter(){
        adapter = new OrderAdapter();
        adapter.setType(viewModel.allOrderType);
        adapter.setOrderListener(new OrderAdapter.OrderListener() {
            @Override
            public void buyAgain(OrderBean orderBean) {
               if (orderBean!=null){
                   // The order's items and id are stored on the view model before validateBuyAgain
                   // is called; the reply arrives in buyAgainBeanMutableLiveData and decides
                   // between buying directly and showing the site dialog.
                   viewModel.orderItemBeans = orderBean.getOrderItems();
                   viewModel.orderId = orderBean.getId();
                   viewModel.validateBuyAgain();
               }
            }
            @Override
            public void payOrder(OrderBean orderBean) {
                // The payment screen opens only if the preferences instance is non-null; the
                // stored phone defaults to an empty string and is appended as a query parameter to
                // the payment page address.
                if (SPUtils.getInstance("bsm_sp")!=null){
                    String phone = SPUtils.getInstance("bsm_sp").getString("phone","");
                    PayActivity.IntoPayActivity(getActivity(),orderBean.getId(),7,viewModel.shopId,"https://mallapp.shop.example/H5/#/payment?phone="+phone+"&entry=order");
                }
            }

            @Override
            public void confirmOrder(String orderId) {
                initSureDialog(orderId);
            }

            @Override
            public void cancelOrder(String orderId) {
                initDialog(orderId);
            }

            @Override
            public void logistics(String orderId) {
                LogisticsActivity.IntoLogisticsActivity(getActivity(),orderId);
            }

            @Override
            public void onItemClick(OrderBean orderBean) {
                OrderDetailActivity.IntoOrderDetailActivity(getActivity(),orderBean.getId(),orderBean.getChildId(),viewModel.allOrderType);
            }

            @Override
            public void changeShop(OrderBean orderBean) {
                if (orderBean.getShopId()==viewModel.shopId){//判断是否是当前店铺，是的话无需切换
                    return;
                }
                initChangeShopDialog(orderBean.getShopId());
            }

        });
        binding.srvOrdList.setAdapter(adapter);

        // hasNextPage gates paging: with more pages, getPage loads the next one and the orderList
        // observer ends the footer; without, finishLoadMore is called at once so the footer does
        // not keep spinning.
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               //加载更多
                if (viewModel.hasNextPage){
                    viewModel.getPage(viewModel.type);
                }else {//暂无更多订单
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               //下拉刷新
                refreshPage();
            }
        });
    }

    /**
     * 下拉刷新时清除数据
     * */
    private void refreshPage(){
        // Clearing the rows and resetting pageNum to 1 makes the next orderList result replace the
        // list through setList instead of being appended.
        adapter.getData().clear();//清空重新刷新数据
        adapter.notifyDataSetChanged();
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        viewModel.getPage(viewModel.type);
    }

    /**
     * Runs on the main thread; besides normally posted events, sticky = true makes EventBus also
     * deliver the latest postSticky OrderRefreshEvent when this subscriber registers. Each
     * delivery does a full reload from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(OrderRefreshEvent event){
        refreshPage();
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    @Override
    protected Class<OrderFragmentViewModel> getViewModelClass() {
        return OrderFragmentViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.orderList.observe(this,orderBeans -> {
            // Non-empty results replace the list when pageNum is 1 and append otherwise: after a
            // refresh pageNum is 1, so ten returned orders become the whole list, while ten from a
            // later page are added after the existing rows. Only one indicator is finished, the
            // refresh one taking precedence.
            if (orderBeans!=null&&orderBeans.size()!=0){
               if (viewModel.pageNum==1){
                   adapter.setList(orderBeans);
               }else {
                   adapter.addData(orderBeans);
               }
               if (binding.srlStore.isRefreshing()){
                   binding.srlStore.finishRefresh();
               }else if (binding.srlStore.isLoading()){
                   binding.srlStore.finishLoadMore();
               }
            }else {
                if (binding.srlStore.isRefreshing()){
                    binding.srlStore.finishRefresh();
                }else if (binding.srlStore.isLoading()){
                    binding.srlStore.finishLoadMore();
                }
                // For a null or empty result the empty layout is set only when the adapter holds
                // no rows, so an empty later page leaves earlier orders on screen.
                if (adapter.getData()==null||adapter.getData().size()==0){
                    adapter.setEmptyView(R.layout.item_no_order);
                }
            }
        });
        /**
         * 判断确认收货以及取消订单是否成功
         * 1确定收货成功
         * 2取消订单成功
         * */
        viewModel.successLiveData.observe(this,integer -> {
            // Returns on null because comparing a null Integer with 1 would unbox it and throw.
            if (integer==null){
                return;
            }
            if (integer==1){//确定收货成功
                HomeJumpEvent event = new HomeJumpEvent(2);
                EventBus.getDefault().post(event);
                if (getActivity()!=null){
                    getActivity().finish();
                }
            }else if (integer==2){//取消订单成功
                // On cancel success the rows are cleared at once and the OrderRefreshEvent is
                // posted 1000 ms later through a Handler; refreshEvent then reloads from page 1 in
                // each registered subscriber, this fragment included.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                //刷新数据
                OrderRefreshEvent event = new OrderRefreshEvent();
                new Handler().postDelayed(() -> EventBus.getDefault().post(event),1000);
            }
        });

        /**
         * 对再次购买的请求跨站返回
         * */
        viewModel.buyAgainBeanMutableLiveData.observe(this,buyAgainBean -> {
            if (buyAgainBean==null){
                return;
            }
            if (buyAgainBean.isFlag()){//如果返回为true，直接调用再次购买接口
                viewModel.buyAgainWithSiteId(1);
            }else {//如果返回为false，弹出站点Dialog
                initBugAgainDialog(buyAgainBean.getMsg());
            }
        });

        /**
         * 对切换站点接口返回
         * */
        viewModel.siteBeanMutableLiveData.observe(this,siteBean -> {
            if (siteBean==null){
                return;
            }
            //将站点数据存入本地
            SPUtils.getInstance("bsm_sp").put("site", JsonUtils.toJsonString(siteBean));

            // The three close_*_popup flags are set true here and again in the shop branch below;
            // then HomeJumpEvent(2) and ChangeShopOrSiteEvent are posted before the hosting
            // activity is finished.
            SPUtils.getInstance("bsm_sp").put("close_shop_popup",true);
            SPUtils.getInstance("bsm_sp").put("close_commodity_popup",true);
            SPUtils.getInstance("bsm_sp").put("close_my_popup",true);
            HomeJumpEvent event = new HomeJumpEvent(2);
            EventBus.getDefault().post(event);
            ChangeShopOrSiteEvent changeShopOrSiteEvent = new ChangeShopOrSiteEvent();
            EventBus.getDefault().post(changeShopOrSiteEvent);
            if (getActivity()!=null){
                getActivity().finish();
            }
        });

        viewModel.shopBeanLiveData.observe(this,shopBean -> {
            if (shopBean==null){
                return;
            }
            // A shop with status "frozen" shows a warning toast and stops before anything is
            // stored, so the current shop stays selected.
            if ("frozen".equals(shopBean.getStatus())){
                CyyIconToast.show("该门店已冻结", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            //存店铺数据
            viewModel.shopVisit(shopBean.getId());
            SPUtils.getInstance("bsm_sp").put("shop",JsonUtils.toJsonString(shopBean));
            //切换站点后，站点Dialog的数据要重新获取
            //清空siteList里面的data数据
            SPUtils.getInstance("bsm_sp").put("site","");
            SPUtils.getInstance("bsm_sp").put("siteList","");

            SPUtils.getInstance("bsm_sp").put("close_shop_popup",true);
            SPUtils.getInstance("bsm_sp").put("close_commodity_popup",true);
            SPUtils.getInstance("bsm_sp").put("close_my_popup",true);
            //返回首页
            if (getActivity()!=null){
                // finish is called before the events are posted, but the posts still run because
                // the lambda continues; they go out in the order ChangeShopOrSiteEvent,
                // HomeJumpEvent(0), CartNumEvent.
                getActivity().finish();
            }
            //切换店铺的时候，首页切换到全部
            HomeJumpEvent event = new HomeJumpEvent(0);
            CartNumEvent cartNumEvent = new CartNumEvent();
            //刷新Notice
            ChangeShopOrSiteEvent changeShopOrSiteEvent = new ChangeShopOrSiteEvent();
            EventBus.getDefault().post(changeShopOrSiteEvent);
            //切换店铺跳转到全部界面
            EventBus.getDefault().post(event);
            //购物车数量更新
            EventBus.getDefault().post(cartNumEvent);
        });
    }

}
