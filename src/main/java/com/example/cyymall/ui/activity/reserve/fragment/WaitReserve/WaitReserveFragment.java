/*
 * Shows the user's pending reservation cart for one site and shop, with select-all, per-item
 * quantity editing, deletion and a pay button that moves the selected items on to the reservation
 * commit screen. The site and shop ids are carried in the fragment arguments and handed to the
 * view model on each resume, which reloads the cart. User actions change the PromoBean in place
 * and then call a view-model cart request. The list, total, select-all icon and rule text are
 * redrawn from LiveData in startObserver. The rule text arrives as a sticky ReserveRuleEvent.
 */
package com.example.cyymall.ui.activity.reserve.fragment.WaitReserve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentWaitReserveBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.reserve.CommitReserveActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.ReserveRuleEvent;
import com.example.cyymall.ui.popup.InputNumPopup;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitReserveFragment extends CyyBaseVMFragment<FragmentWaitReserveBinding, WaitReserveViewModel> {
    private WaitReserveAdapter adapter;
    private WaitReserveAdapter offStockAdapter;
    private WaitReserveAdapter offSellAdapter;

    private InputNumPopup popup;

    private CyyDialog dialog;


    /**
     * The ids are stored as arguments, so they come back when the system recreates the fragment;
     * onResume reads them from there.
     */
    public static WaitReserveFragment newInstance(int siteId, int shopId) {

        WaitReserveFragment fragment = new WaitReserveFragment();
        Bundle args = new Bundle();
        args.putInt("siteId", siteId);
        args.putInt("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentWaitReserveBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWaitReserveBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        // The adapter and popup are created here before any click can reach them; tvPay's handler
        // and changeNum dereference them directly.
        initAdapter();
        initListener();
        initPopup();
    }

    @Override
    public void onResume() {
        LogUtils.e("", "WaitReserveFragment");
        super.onResume();
        // The cart is requested again every time the fragment resumes, for example when returning
        // from the detail or commit screens.
        viewModel.initData(getArguments());
    }

    private void initPopup() {
        popup = new InputNumPopup(getActivity());
        popup.setEditTextListener(new InputNumPopup.OnEditTextListener() {
            @Override
            public void changeText(PromoBean promoBean) {
                // The popup is dismissed before the request; the bean it returns is sent as a
                // "mix" cart edit, the same call used by add and reduce.
                popup.dismiss();
                viewModel.editCart("mix", promoBean);
            }

            @Override
            public void changeText(int num) {

            }
        });
    }

    // type: 1 删除单个商品, 3 清空补货商品, 4 清空下架商品
    private void initDialog(PromoBean promoBean, int type) {
        // The type picks the confirmation text; an unknown type gets an empty message, and its
        // confirm button only closes the dialog.
        switch (type) {
            case 1:
                dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("确定删除商品么?");
                break;
            case 3:
                dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("确定清空补货商品吗?补货商品到货后可继续购买");
                break;
            case 4:
                dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("确定清空下架商品吗?下架商品到货后可继续购买");
                break;
            default:
                dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("");
                break;
        }
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> dialog.dismiss())
                .setYesOnclickListener(getString(R.string.cyy_sure), () -> {
                    dialog.dismiss();
                    if (type == 1) {
                        List<PromoBean> data = new ArrayList<>();
                        data.add(promoBean);
                        // An item of limit type "limit.over" is not deleted on confirm; its
                        // quantity is set to limitQty and saved as an edit.
                        if ("limit.over".equals(promoBean.getLimitType())) {
                            promoBean.setSkuQty(promoBean.getLimitQty());
                            viewModel.editCart("mix", promoBean);
                            return;
                        }
                        viewModel.editOrderCart("delete", data);
                    } else if (type == 3) {
                        viewModel.orderCart("clear.off.stock");
                    } else if (type == 4) {
                        viewModel.orderCart("clear.off.sell");
                    }
                }).show();
    }

    private void showPopup() {
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    /**
     * Sticky delivery on the main thread lets a rule posted before this fragment subscribed still
     * reach it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(ReserveRuleEvent event) {
        String reserveRule = event.reserveRule;
        viewModel.reserveRuleMutableLiveData.postValue(reserveRule);
    }


    private void initAdapter() {
        adapter = new WaitReserveAdapter();
        adapter.setAddAndReduceListener(new WaitReserveAdapter.AddAndReduceListener() {

            @Override
            public void addStore(PromoBean promoBean) {
                // The bean in the adapter's list is changed in place before the request, and no
                // notify call is made here; the row is redrawn when a new cart list arrives.
                promoBean.setSkuQty(promoBean.getSkuQty() + 1);
                viewModel.editCart("mix", promoBean);
            }

            @Override
            public void onItemClick(PromoBean promoBean) {
                if (promoBean == null) {
                    return;
                }
                // The detail screen opens only once the view model has a site and a non-zero shop
                // id.
                if (viewModel.siteBean != null && viewModel.shopId != 0) {
                    CommodityDetailActivity.intoCommodityDetail(requireContext(), viewModel.shopId, viewModel.siteBean.getId(), promoBean.getSkuId() + "", viewModel.siteBean.getCutOffAt());
                }
                // A status 5 item is also removed from the order cart right away, without the
                // confirmation dialog used by deleteStore.
                if(promoBean.getStatus()==5){
                    List<PromoBean> data = new ArrayList<>();
                    data.add(promoBean);
                    viewModel.editOrderCart("delete", data);
                }
            }

            @Override
            public void reduceStore(PromoBean promoBean) {
                // The adapter sends a quantity of 1 to deleteStore instead, so this never lowers a
                // row's quantity below 1.
                promoBean.setSkuQty(promoBean.getSkuQty() - 1);
                viewModel.editCart("mix", promoBean);
            }

            @Override
            public void deleteStore(PromoBean promoBean) {
                // Type 1 routes through the confirmation dialog; nothing is deleted until the user
                // confirms.
                initDialog(promoBean, 1);
            }

            @Override
            public void changeNum(PromoBean promoBean) {
                popup.setContent(promoBean);
                showPopup();
            }

            @Override
            public void selectStore(PromoBean promoBean) {
                // The selection is flipped on the bean first, so the request carries the new
                // state.
                promoBean.setSelectFlag(!promoBean.getSelectFlag());
                viewModel.editSelectCart("mix", promoBean);
            }
        });
        // The spacing is given in dp and converted to pixels for the current screen density; 12 dp
        // at density 2.0 gives 24 px.
        binding.rvNormal.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getActivity(), 12)));
        binding.rvNormal.setAdapter(adapter);
    }

    private void initListener() {
        binding.ivSelect.setOnClickListener(v -> {
            // Sends the opposite of the current select-all state, so tapping while all rows are
            // selected asks to deselect them all.
            viewModel.editCart("mix", !viewModel.selectFlag.getValue());
        });

        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the tap does nothing; with items but none selected, a warning
                // toast is shown instead of navigating.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    return;
                }
                List<PromoBean> data = new ArrayList<>();
                data.addAll(DataUtils.getReserveSelectList(adapter.getData()));
                if (data.size() == 0) {
                    CyyIconToast.show("请选择商品", 0, CyyIconToast.LEVEL_WARN);
                    return;
                }
                CommitReserveActivity.IntoCommitReserveActivity(requireActivity(), data, viewModel.siteId, viewModel.shopId);
            }
        });
    }


    @Override
    protected Class<WaitReserveViewModel> getViewModelClass() {
        return WaitReserveViewModel.class;
    }

    @Override
    public void startObserver() {
        // A null cart is ignored; a non-empty list fills the adapter and the pay label, select-all
        // state and total, while an empty or missing list clears the rows and shows the empty
        // layout.
        viewModel.cartBeanMutableLiveData.observe(this, cartBean -> {
            if (cartBean == null) {
                return;
            }

            if (cartBean.getCartItemList() != null && cartBean.getCartItemList().size() != 0) {
                adapter.setList(cartBean.getCartItemList());
                binding.tvPay.setText(getString(R.string.cyy_deposit_num, DataUtils.getReserveNum(cartBean.getCartItemList())));
                // postValue delivers on a later main-loop pass, so the select-all icon updates
                // just after the list.
                viewModel.selectFlag.postValue(DataUtils.getFlag(cartBean.getCartItemList()));
                binding.tvPriceAll.setText(DataUtils.setPriceData(cartBean.getTotalPayAmt(), 20));
            } else {
                adapter.setList(new ArrayList<>());
                adapter.setEmptyView(R.layout.item_no_wait_data);
            }
        });

        viewModel.selectFlag.observe(this, flag -> {
            if (flag) {
                binding.ivSelect.setImageResource(R.mipmap.ic_cart_selected);
            } else {
                binding.ivSelect.setImageResource(R.mipmap.ic_cart_not_select);
            }
        });

        viewModel.reserveRuleMutableLiveData.observe(this, rule -> {
            // An empty rule leaves the previous text on screen.
            if (TextUtils.isEmpty(rule)) {
                return;
            }
            binding.tvRule.setText(rule);
        });
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }
}
