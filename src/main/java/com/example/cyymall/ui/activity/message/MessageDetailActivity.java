/*
 * Shows the paged messages of one category, given as a MessageBean in the intent, and sends each
 * tapped message to the screen its template type names. initData passes the intent to
 * MessageDetailViewModel, sets the title from the category and wires the listeners and the
 * adapter. Pull-to-refresh resets paging and clears the list, and load-more asks for the next page
 * while hasNextPage is set. The observer decides whether to replace or append rows from
 * viewModel.pageNum, and stops whichever refresh or load spinner is running. Messages are marked
 * read one at a time on tap, or all at once through the confirm dialog.
 */
package com.example.cyymall.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityMessageDetailBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.message.MessageBean;
import com.example.cyymall.nets.retrofit.bean.message.MessageDetailBean;
import com.example.cyymall.ui.activity.balance.BalanceActivity;
import com.example.cyymall.ui.activity.coupon.MyCouponActivity;
import com.example.cyymall.ui.activity.logistics.LogisticsActivity;
import com.example.cyymall.ui.activity.message.adapter.MessageDetailAdapter;
import com.example.cyymall.ui.activity.order.OrderActivity;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.activity.reserve.ReserveActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.event.GoCommodityAndCloseMessageEvent;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.fragment.CommodityFragment.CommoditySearchActivity;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailActivity extends CyyBaseVMActivity<ActivityMessageDetailBinding, MessageDetailViewModel> {
    private MessageDetailAdapter adapter;
    private CyyDialog dialog;

    @Override
    public ActivityMessageDetailBinding getViewBinding() {
        return ActivityMessageDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * putExtra with a MessageBean compiles only because that type is Parcelable or Serializable;
     * the bean rides in the intent under "message".
     */
    public static void IntoMessageDetailActivity(Context context, int shopId, int siteId, String driverTime, MessageBean messageBean) {
        Intent intent = new Intent();
        intent.putExtra("siteId", siteId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("driver_time", driverTime);
        intent.putExtra("message", messageBean);
        intent.setClass(context, MessageDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Must run first: the title below and every listener read messageBean, the ids and the
        // paging fields from the view model.
        viewModel.getData(getIntent());
        if (null != viewModel.messageBean) {
            binding.tvTitle.setText(viewModel.messageBean.getName());
        }
        initListener();
        initAdapter();

    }

    private void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDialog();
            }
        });


        binding.srlStore.setEnableScrollContentWhenRefreshed(false);
        binding.srlStore.setEnableScrollContentWhenLoaded(false);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no next page the spinner is stopped at once. Otherwise it keeps running
                // until the observer receives the page and calls finishLoadMore.
                if (viewModel.hasNextPage) {
                    viewModel.getMessageList();
                } else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    /**
     * Same reused dialog as the list screen. Confirming calls readAll on this screen's view model.
     */
    private void initDialog() {
        if (null == dialog) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessageStyle("确认要标记为全部已读吗？", 16, CyyColorUtil.getColor(R.color.W1), true);
        }
        dialog.setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> dialog.dismiss())
                .setYesOnclickListener("保存", CyyColorUtil.getColor(R.color.M0), () -> {
            dialog.dismiss();
            viewModel.readAll();
        }).show();
        dialog.setTitleVisibleOrGone(1);

    }

    private void refreshPage() {
        // Paging is reset before the request, so the observer sees the first page as pageNum 2 and
        // replaces rows instead of appending. Clearing the adapter first also lets an empty first
        // page reach the empty-view branch, which requires empty adapter data.
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        adapter.setList(new ArrayList<>());
        viewModel.getMessageList();
    }

    private void initAdapter() {
        adapter = new MessageDetailAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessageDetailBean data = MessageDetailActivity.this.adapter.getItem(position);
                if (null == data) {
                    return;
                }
                LogUtils.e("", "wwwwwwwwwwwwwwwwww");
                // Only unread messages ("0") send a read request. Navigation below runs whether or
                // not the message was unread.
                if ("0".equals(data.getIsRead())) {
                    viewModel.read(data.getId() + "");
                }
                // Template types are compared one by one; a type matching no branch does nothing
                // beyond the read request above.
                if ("coupon.get".equals(data.getTemplateType())) {
                    MyCouponActivity.IntoCouponActivity(mContext, viewModel.siteId, viewModel.shopId, 0);
                } else if ("coupon.expire".equals(data.getTemplateType())) {
                    MyCouponActivity.IntoCouponActivity(mContext, viewModel.siteId, viewModel.shopId, 0);
                } else if ("order.price.adjust".equals(data.getTemplateType())) {
                    // The argument values 1 and 100 are passed as they stand.
                    OrderActivity.IntoOrderActivity(mContext, 1, 100, viewModel.shopId);
                } else if ("order.delivery".equals(data.getTemplateType())) {
                    // Delivery messages need an order id. Without the keyword model or with an
                    // empty id, the tap only marks the message read.
                    if (null == data.getMessageKeywordModel() || TextUtils.isEmpty(data.getMessageKeywordModel().getOrderId())) {
                        return;
                    }
                    LogisticsActivity.IntoLogisticsActivity(mContext, data.getMessageKeywordModel().getOrderId());
                } else if ("order.delivery.complete".equals(data.getTemplateType())) {
                    if (null == data.getMessageKeywordModel() || TextUtils.isEmpty(data.getMessageKeywordModel().getOrderId())) {
                        return;
                    }
                    LogisticsActivity.IntoLogisticsActivity(mContext, data.getMessageKeywordModel().getOrderId());
                } else if ("news.ground".equals(data.getTemplateType())) {
                    // Opens the commodity search with the shared shop, site and time extras. The
                    // keyword extra is added only when the message has a keyword model.
                    Intent intent = new Intent();
                    intent.setClass(mContext, CommoditySearchActivity.class);
                    intent.putExtra("shopId", viewModel.shopId);
                    intent.putExtra("siteId", viewModel.siteId);
                    intent.putExtra("type", 1);
                    intent.putExtra("driver_time", viewModel.time);
                    if (null != data.getMessageKeywordModel()) {
                        intent.putExtra("kewWord", data.getMessageKeywordModel().getSkuName());
                    }
                    startActivity(intent);
                } else if ("goods.short".equals(data.getTemplateType())) {
                    // Needs only a non-null keyword model; the order id is passed on without an
                    // emptiness check.
                    if (null == data.getMessageKeywordModel()) {
                        return;
                    }
                    OrderDetailActivity.IntoOrderDetailActivity(mContext, data.getMessageKeywordModel().getOrderId(), "", 100);
                } else if ("balance.recharge".equals(data.getTemplateType())) {
                    // Both balance types pass 1 to BalanceActivity, and both point types below
                    // pass 2.
                    BalanceActivity.IntoBalanceActivity(mContext, 1);
                } else if ("balance.use".equals(data.getTemplateType())) {
                    BalanceActivity.IntoBalanceActivity(mContext, 1);
                } else if ("point.recharge".equals(data.getTemplateType())) {
                    BalanceActivity.IntoBalanceActivity(mContext, 2);
                } else if ("point.use".equals(data.getTemplateType())) {
                    BalanceActivity.IntoBalanceActivity(mContext, 2);
                } else if ("integral.recharge".equals(data.getTemplateType())) {
                    //积分详情页
                    String url = "https://shop.example/H5/#/integral?phone=" + viewModel.phone;
                    // Both integral types open the same page through PayActivity, built from the
                    // phone number.
                    PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopId, url);
                } else if ("integral.use".equals(data.getTemplateType())) {
                    //积分详情页
                    String url = "https://shop.example/H5/#/integral?phone=" + viewModel.phone;
                    PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopId, url);
                } else if ("shop.apply.result".equals(data.getTemplateType())) {
                    // Content containing the rejection text opens a page that needs the shop's afs
                    // id, so a missing shopBean leaves the tap with no effect. Any other result
                    // closes the message screens and asks the home screen to switch.
                    if (data.getContent().contains("不通过")) {
                        if (null == viewModel.shopBean) {
                            return;
                        }
                        String url = "https://shop.example/H5/#/customerCenter/sales?phone=" + viewModel.phone + "&afsMgId=" + viewModel.shopBean.getAfsMgId();
                        PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopId, url);
                    } else {
                        GoMainRefreshEvent mainRefreshEvent = new GoMainRefreshEvent();
                        // MessageActivity subscribes to GoMainRefreshEvent and finishes, while
                        // this activity does not, hence the explicit finish() afterwards. post
                        // rather than postSticky reaches only subscribers already registered.
                        EventBus.getDefault().post(mainRefreshEvent);
                        HomeJumpEvent event = new HomeJumpEvent(1);
                        EventBus.getDefault().post(event);
                        finish();

                    }
                } else if ("system.upgrade".equals(data.getTemplateType())) {
                    // no page to open
                } else if ("goods.adjust.price".equals(data.getTemplateType())) {
                    // no page to open
                } else if ("promotion".equals(data.getTemplateType())) {
                    // no page to open
                } else if ("coupon.delete".equals(data.getTemplateType())) {
                    // The page URL needs the business id from shopBean, so nothing opens without
                    // it.
                    if (null == viewModel.shopBean) {
                        return;
                    }
                    String url = "https://shop.example/H5/#/customerService?phone=" + viewModel.phone + "&shopId=" + viewModel.shopId + "&siteId=" + viewModel.siteId + "&businessId=" + viewModel.shopBean.getBusinessMgId();
                    PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopId, url);
                } else if ("reserve.goods.arrived".equals(data.getTemplateType())) {
                    // Both reserve types open ReserveActivity with status 1.
                    Intent intent = new Intent().setClass(mContext, ReserveActivity.class).putExtra("status", 1);
                    startActivity(intent);
                } else if ("reserve.goods.take".equals(data.getTemplateType())) {
                    Intent intent = new Intent().setClass(mContext, ReserveActivity.class).putExtra("status", 1);
                    startActivity(intent);
                }

            }
        });
        // initAdapter runs once from initData, so the 12dp spacing decoration is added only once.
        binding.srvMsgList.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
        binding.srvMsgList.setAdapter(adapter);
    }


    /**
     * Only this event closes the detail screen. Being sticky, a copy still held by the bus is
     * delivered as soon as the screen registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoCommodityAndCloseMessageEvent event) {
        finish();
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    @Override
    protected Class<MessageDetailViewModel> getViewModelClass() {
        return MessageDetailViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.messageList.observe(this, list -> {
            if (null == list || list.size() == 0) {
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
                // pageNum equal to 2 is treated as the first page having loaded, because
                // refreshPage starts it at 1. An empty first page shows the empty view and hides
                // mark-all-read. Later empty pages, and a failed load-more of page 2, leave the
                // list unchanged.
                if (viewModel.pageNum == 2 && adapter.getData().isEmpty()) {
                    adapter.getData().clear();
                    adapter.setEmptyView(R.layout.item_no_message);
                    adapter.notifyDataSetChanged();
                    binding.tvRead.setVisibility(View.GONE);
                }
                return;
            }
            // A non-empty page brings mark-all-read back into view and refreshes the adapter's
            // header title and icon from the category.
            binding.tvRead.setVisibility(View.VISIBLE);
            if (null != viewModel.messageBean) {
                adapter.setTitle(viewModel.messageBean.getName());
                adapter.setUrl(viewModel.messageBean.getIcon());
            }
            // pageNum 2 means the first page has just arrived, so rows are replaced. For example,
            // once the second page arrives pageNum is 3, and those rows are appended to the first
            // page's.
            if (viewModel.pageNum == 2) {
                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
            // Ends whichever spinner started the request. A request started without either
            // spinner, such as the first load, leaves both untouched.
            if (binding.srlStore.isRefreshing()) {
                binding.srlStore.finishRefresh();
            } else if (binding.srlStore.isLoading()) {
                binding.srlStore.finishLoadMore();
            }

        });
    }
}
