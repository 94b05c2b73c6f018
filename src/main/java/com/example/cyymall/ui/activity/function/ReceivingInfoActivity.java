/*
 * Lets a shop edit its delivery contact and address. initData has the view model load the cached
 * shop, and the shop observer fills the form and copies the stored region into the view model's
 * province, city and county fields. Tapping the region row fetches the region list; when it
 * arrives, an address picker opens, and its choice is written back to those same fields. Submit
 * checks the inputs in order, writes them into the cached ShopBean and sends the change request. A
 * true isSuccess shows a notice and closes the screen.
 */
package com.example.cyymall.ui.activity.function;

import android.text.TextUtils;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityReceivingInfoBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class ReceivingInfoActivity extends CyyBaseVMActivity<ActivityReceivingInfoBinding, ReceivingInfoViewModel> {
    @Override
    public ActivityReceivingInfoBinding getViewBinding() {
        return ActivityReceivingInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.getAllData();
        initListener();
    }
    /**
     * Wires the back button, the region row and submit; the region row only starts a network
     * fetch, and the picker opens later from the provinceList observer.
     */
    private void initListener() {
        binding.titleBar.setBackListener(view -> finish()).build();
        binding.llReceiving.setOnClickListener(v -> viewModel.getProvinceData());
        binding.tvSubmit.setOnClickListener(view -> {
            // Each check shows one warning and returns, so the user sees only the first failing
            // field and no request is sent.
            if (TextUtils.isEmpty(binding.etName.getText())) {
                CyyIconToast.show("请输入真实姓名",0, CyyIconToast.LEVEL_WARN);
                return;
            }
            if (TextUtils.isEmpty(binding.etPhone.getText())) {
                CyyIconToast.show("请输入联系方式",0, CyyIconToast.LEVEL_WARN);
                return;
            }
            // Format is checked only after the empty check, so an empty phone gets the "enter
            // contact" warning rather than the "invalid number" one.
            if (!DataUtils.validatePhoneNumber(binding.etPhone.getText().toString())) {
                CyyIconToast.show("请输入正确的手机号码",0, CyyIconToast.LEVEL_WARN);
                return;
            }
            // tvLocation is filled only when province, city and county are all non-empty, from the
            // cached shop or a picker choice, so empty text means no full region is known yet.
            if (TextUtils.isEmpty(binding.tvLocation.getText())) {
                CyyIconToast.show("请选择位置信息",0, CyyIconToast.LEVEL_WARN);
                return;
            }
            if (TextUtils.isEmpty(binding.etAddress.getText())) {
                CyyIconToast.show("请输入楼号/楼层/门牌号等",0, CyyIconToast.LEVEL_WARN);
                return;
            }

            // This edits the very ShopBean held by shopBeanLiveData in place; any shop fields not
            // set below keep their cached values in the request.
            ShopBean shopBean = viewModel.shopBeanLiveData.getValue();
            shopBean.setContractPhone(binding.etPhone.getText().toString());
            shopBean.setContractName(binding.etName.getText().toString());
            // The region is taken from the view model fields, not parsed back out of tvLocation's
            // space-joined text.
            shopBean.setDeliveryAddressProvince(viewModel.province);
            shopBean.setDeliveryAddressCity(viewModel.city);
            shopBean.setDeliveryAddressArea(viewModel.county);
            shopBean.setDeliveryAddressDetail(binding.etAddress.getText().toString());
            viewModel.memberModifyApply(shopBean);
        });
    }
    /**
     * Runs on every non-empty provinceList emission, so each tap of the region row that returns
     * data builds and shows a new picker.
     */
    public void initRegionDialog() {
        List<ProvinceEntity> provinces = new ArrayList<>();
        provinces.addAll(DataUtils.getProvinceData(viewModel.provinceList.getValue()));
        AddressPicker picker = new AddressPicker(this);

        picker.onAddressReceived(provinces);
        // The picker is preset only when all three parts are known; a shop with a missing city or
        // county opens the picker at its own default.
        if (!TextUtils.isEmpty(viewModel.province) && !TextUtils.isEmpty(viewModel.city) && !TextUtils.isEmpty(viewModel.county)) {
            picker.setDefaultValue(viewModel.province,viewModel.city,viewModel.county);
        }
        picker.setOnAddressPickedListener((province, city, county) -> {
            // formatItem turns each picked wheel entity into its display string, and that string
            // is what the submit later sends.
            viewModel.province = picker.getFirstWheelView().formatItem(province);
            viewModel.city = picker.getSecondWheelView().formatItem(city);
            viewModel.county = picker.getThirdWheelView().formatItem(county);
            // Parts are joined with single spaces, for example province "A", city "B", county "C"
            // gives "A B C".
            binding.tvLocation.setText(viewModel.province + " " + viewModel.city + " " + viewModel.county);
        });
        picker.getTopLineView().setBackgroundResource(R.drawable.cart_select_background);
        picker.getCancelView().setTextColor(CyyColorUtil.getColor(R.color.W3));
        picker.getOkView().setTextColor(CyyColorUtil.getColor(R.color.M0));
        picker.getCancelView().setTextSize(16);
        picker.getOkView().setTextSize(16);
        picker.show();
    }

    @Override
    protected Class<ReceivingInfoViewModel> getViewModelClass() {
        return ReceivingInfoViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.provinceList.observe(this, provinces -> {
            // A null or empty result opens nothing, so a failed or empty fetch leaves the region
            // row doing nothing visible.
            if (provinces == null || provinces.size() == 0) return;
            initRegionDialog();
        });
        viewModel.shopBeanLiveData.observe(this, shop -> {
            // Null when no shop was cached, in which case the form stays blank and the region
            // fields stay unset.
            if (shop == null) return;
            viewModel.province = shop.getDeliveryAddressProvince();
            viewModel.city = shop.getDeliveryAddressCity();
            viewModel.county = shop.getDeliveryAddressArea();
            binding.etName.setText(shop.getContractName());
            binding.etPhone.setText(shop.getContractPhone());
            if (!TextUtils.isEmpty(viewModel.province) && !TextUtils.isEmpty(viewModel.city) && !TextUtils.isEmpty(viewModel.county)) {
                binding.tvLocation.setText(viewModel.province + " " + viewModel.city + " " + viewModel.county);
            }
            binding.etAddress.setText(shop.getDeliveryAddressDetail());
        });
        viewModel.isSuccess.observe(this, success -> {
            // Only true acts; in this screen's view model isSuccess is only ever posted as true,
            // after a successful request.
            if (success == null) return;
            if (success) {
                CyyIconToast.show("修改成功，请等待审核",0, CyyIconToast.LEVEL_INFO);
                finish();
            }
        });
    }
}
