/*
 * Shows the reserved commodities that can be picked up for one site and shop, lets the user select
 * them, and submits the selection to the cart. onResume hands the fragment arguments to the view
 * model, which queries the list and posts it to orderList. The orderList observer resets each
 * item's Bdc count to its now-can-take quantity and its Ydc count to zero before display. Row taps
 * and the select-all icon change each item's select flag and selectFlag, which drives the icon.
 * The add-to-cart button opens a confirmation dialog. Confirming calls addOrderCart, and its
 * success opens MainActivity and posts HomeJumpEvent(2).
 */
package com.example.cyymall.ui.activity.reserve.fragment.TakeCommodity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentTakeCommodityBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.request_bean.AllReserveCommodity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.activity.reserve.ReserveOrderDetailActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.ReserveDescribeEvent;
import com.example.cyymall.ui.popup.ReserveDetailPopup;
import com.example.cyymall.ui.popup.TakeCommodityDetailPopup;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeCommodityFragment extends CyyBaseVMFragment<FragmentTakeCommodityBinding, TakeCommodityViewModel>{

    private TakeCommodityAdapter adapter;
    /**
     * Detail popup for a tapped row; it is filled by setData before each show.
     */
    private ReserveDetailPopup reserveDetailPopup;
    private CyyDialog dialog;
    /**
     * Confirmation dialog used when the selection has a positive haveYdCommodity count; a new
     * instance replaces it on each add-to-cart tap.
     */
    private CyyDialog haveYdDialog;

    /**
     * Confirmation dialog for the other case; it is created once and reused, with its message and
     * listeners set again on every show.
     */
    private CyyDialog haveBdDialog;
    private TakeCommodityDetailPopup takeCommodityDetailPopup;


    @Override
    public FragmentTakeCommodityBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTakeCommodityBinding.inflate(inflater,container,false);
    }

    private static String ARG_PARAM1 = "siteId";
    private static String ARG_PARAM2 = "shopId";

    /**
     * Stores both ids as ints in the arguments bundle; the view model reads them back under the
     * same keys in initData.
     */
    public static TakeCommodityFragment newInstance(int siteId,int shopId) {
        TakeCommodityFragment fragment = new TakeCommodityFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, siteId);
        args.putInt(ARG_PARAM2, shopId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {
        initAdapter();
        initPopup();
        initListener();
    }

    private void initPopup() {
        reserveDetailPopup = new ReserveDetailPopup(requireActivity());

        takeCommodityDetailPopup = new TakeCommodityDetailPopup(requireActivity());
        // Confirming this popup closes it and submits the currently selected rows, the same path
        // the two confirmation dialogs use.
        takeCommodityDetailPopup.setListener(new TakeCommodityDetailPopup.ClickListener() {
            @Override
            public void onSure() {
                takeCommodityDetailPopup.dismiss();
                viewModel.addOrderCart(DataUtils.getCommoditySelectList(adapter.getData()));
            }
        });
    }

    /**
     * Builds a fresh single-button notice each time the adapter asks for it, showing how many
     * units have arrived; the no button is hidden once the dialog is shown.
     */
    private void initDialog(int nowCanTakeQty) {
        dialog = new CyyDialog(getActivity(),R.style.cyy_basic_ui_MyDialog);
        dialog.setMessage("当前已到货"+nowCanTakeQty+"件，请优先将现货可提数量加入购物车付尾款。");
        dialog.setYesOnclickListener("我已知晓", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        }).show();
        dialog.setNoBtnVisible(View.GONE);
    }

    /**
     * num is the count of haveYdCommodity items in the selection. It is shown in the message, and
     * confirming submits the selection as it stands when confirm is tapped.
     */
    private void initYdDialog(int num) {
        haveYdDialog = new CyyDialog(getActivity(),R.style.cyy_basic_ui_MyDialog);
        haveYdDialog.setMessage("您提交到购物车的商品中包含异地调货商品（共"+num+"款），异地调货商品发货慢，预计1-7天发货。 确认是否继续提交至购物车付尾款？");
        haveYdDialog.setYesOnclickListener("确认", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                haveYdDialog.dismiss();
                viewModel.addOrderCart(DataUtils.getCommoditySelectList(adapter.getData()));
            }
        }).show();
        haveYdDialog.setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                haveYdDialog.dismiss();
            }
        });
    }

    /**
     * The null check keeps one instance across taps; each call only updates its text and callbacks
     * and shows it again.
     */
    private void initBdDialog() {
        if (haveBdDialog == null){
            haveBdDialog = new CyyDialog(getActivity(),R.style.cyy_basic_ui_MyDialog);
        }
        haveBdDialog.setMessage("确认是否继续提交至购物车付尾款？");
        haveBdDialog.setYesOnclickListener("确认", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                haveBdDialog.dismiss();
                viewModel.addOrderCart(DataUtils.getCommoditySelectList(adapter.getData()));
            }
        }).show();
        haveBdDialog.setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                haveBdDialog.dismiss();
            }
        });
    }

    private void showPopup() {
        if (!reserveDetailPopup.isShowing()){
            reserveDetailPopup.showPopupWindow();
        }
    }
    private void showTakePopup() {
        if (!takeCommodityDetailPopup.isShowing()){
            takeCommodityDetailPopup.showPopupWindow();
        }
    }

    private void initListener(){
        binding.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // With no rows the tap does nothing, so the icon cannot switch to selected over an
               // empty list.
               if (adapter.getData() == null || adapter.getData().size() == 0){
                   return;
               }
                Boolean isSelectAll = viewModel.selectFlag.getValue();
                // The new state is taken from the local negation rather than reading LiveData
                // again, because postValue updates selectFlag later on the main thread.
                viewModel.selectFlag.postValue(!isSelectAll);
                DataUtils.setReserveSelectAll(adapter.getData(),!isSelectAll);
                // Every row's flag may have changed, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }
        });

        binding.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is computed again for each check. For example, with three rows
                // selected, two of which count in haveYdCommodity, the dialog says 2 items and
                // asks to confirm; with a count of 0 the plain confirmation is shown instead.
                if (DataUtils.getCommoditySelectList(adapter.getData()).size() != 0){
                    if (DataUtils.haveYdCommodity(DataUtils.getCommoditySelectList(adapter.getData())) > 0){
                        initYdDialog(DataUtils.haveYdCommodity(DataUtils.getCommoditySelectList(adapter.getData())));
                    }else {
                        initBdDialog();
                    }
                } else {
                    CyyIconToast.show("请选择需要提货的商品", 0, CyyIconToast.LEVEL_WARN);
                }

            }
        });

    }


    @Override
    public void onResume() {
        LogUtils.e("","TakeCommodityFragment");
        super.onResume();
        // Runs on every resume, so the list is fetched again whenever the fragment returns to the
        // foreground.
        viewModel.initData(getArguments());
    }

    private void initAdapter() {
        adapter = new TakeCommodityAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        adapter.setAddAndReduceListener(new TakeCommodityAdapter.AddAndReduceListener(){

            @Override
            public void reduceStore(AllReserveCommodity item, int position) {}

            @Override
            public void addStore(AllReserveCommodity item, int position) {}

            @Override
            public void changeNum(AllReserveCommodity item,int position) {

            }

            @Override
            public void showTipDialog(int nowCanTakeQty) {
                initDialog(nowCanTakeQty);
            }

            @Override
            public void onItemClick(AllReserveCommodity item) {
                reserveDetailPopup.setData(item);
                showPopup();
            }

            @Override
            public void onOrderClick(AllReserveCommodity item) {
                if (item == null){
                    return;
                }
                ReserveOrderDetailActivity.IntoReserveOrderDetailActivity(requireActivity(),item.getOrderId());
            }

            @Override
            public void selectStore(AllReserveCommodity item, int position) {
                // Toggles only the tapped row, redraws that one position, then recomputes whether
                // all rows are selected so the select-all icon follows.
                item.setSelectFlag(!item.isSelectFlag());
                adapter.notifyItemChanged(position);
                if (adapter.getData() != null && adapter.getData().size() >= 0){
                    viewModel.selectFlag.postValue(DataUtils.isReserveSelectAll(adapter.getData()));
                }
            }


        });
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getActivity(),12)));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected Class<TakeCommodityViewModel> getViewModelClass() {
        return TakeCommodityViewModel.class;
    }


    /**
     * Being sticky, the subscriber also receives the last ReserveDescribeEvent posted before it
     * registered, so the rule text appears even if the event arrived earlier.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshEvent(ReserveDescribeEvent reserveDescribeEvent) {
        String str = reserveDescribeEvent.reserveRule;
        // The observer below ignores empty text, so an empty rule keeps the description already
        // shown.
        viewModel.reserveRuleMutableLiveData.postValue(str);
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    @Override
    public void startObserver() {
        viewModel.orderList.observe(this,data -> {
            // Each load overwrites per-item quantities: Bdc starts at the quantity that can be
            // taken now and Ydc at zero. A row with nowCanTakeQty 5 therefore starts with Bdc 5,
            // and a refresh discards any counts edited earlier.
            if (data != null && data.size() != 0){
                for (AllReserveCommodity allReserveCommodity : data) {
                    allReserveCommodity.setBdcNum(allReserveCommodity.getNowCanTakeQty());
                    allReserveCommodity.setYdcNum(0);
                }
                adapter.setList(data);
            } else {
                // An empty or null result clears the select-all state, empties the adapter and
                // shows the no-data layout.
                viewModel.selectFlag.postValue(false);
                adapter.setList(new ArrayList<>());
                adapter.setEmptyView(R.layout.item_no_take_data);
            }
        });


        viewModel.selectFlag.observe(this,data -> {
            if (data){
                binding.ivSelect.setImageResource(R.mipmap.ic_cart_selected);
            }else {
                binding.ivSelect.setImageResource(R.mipmap.ic_cart_not_select);
            }
        });

        viewModel.success.observe(this,data -> {
            // The initial value false, and null, do nothing; only true navigates.
            if (data == null)return;
            if (data){
                Intent intent = new Intent();
                intent.setClass(requireActivity(), MainActivity.class);
                startActivity(intent);

                HomeJumpEvent tabChangeEvent = new HomeJumpEvent(2);
                // Posted after starting MainActivity so that a subscriber there can switch to tab
                // index 2.
                EventBus.getDefault().post(tabChangeEvent);
            }
        });

        viewModel.reserveRuleMutableLiveData.observe(this,data -> {
            if (TextUtils.isEmpty(data)){
                return;
            }
            binding.tvDescribe.setText(data);
        });
    }


    /**
     * Dismisses whichever dialogs were created and drops their references; the two popups are left
     * as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (haveYdDialog != null){
            haveYdDialog.dismiss();
            haveYdDialog = null;
        }

        if (haveBdDialog != null){
            haveBdDialog.dismiss();
            haveBdDialog = null;
        }

    }
}
