/*
 * Lets the user pick commodities to add to a group, listing only those not already in it. The
 * static launcher packs the shop, site, lookup id, group id and the group's existing items into
 * the intent. AddGroupViewModel reads them back, fetches candidates and filters out the existing
 * ones. Selection state lives on the adapter's beans, the select-all icon follows the view model's
 * isSelectAll, and submit sends the checked items; the screen closes itself when the view model
 * reports success.
 */
package com.example.cyymall.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityAddGroupCommodityBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.ui.activity.group.adapter.GroupCommodityAdapter;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.io.Serializable;
import java.util.List;

public class AddGroupCommodityActivity extends CyyBaseVMActivity<ActivityAddGroupCommodityBinding, AddGroupViewModel> {

    private GroupCommodityAdapter groupCommodityAdapter;

    /**
     * @param context   上下文
     * @param shopId    店铺id
     * @param siteId    站点id
     * @param id        查询商品列表时使用的id
     * @param groupId   分组id
     * @param list      已有数据
     */

    public static void IntoAddGroupCommodityActivity(Context context, int shopId, int siteId, int id, int groupId, List<CommodityBean> list) {
        Intent intent = new Intent();
        intent.putExtra("shopId", shopId);
        intent.putExtra("siteId", siteId);
        intent.putExtra("id", id);
        intent.putExtra("groupId", groupId);
        intent.putExtra("list", (Serializable) list);
        intent.setClass(context, AddGroupCommodityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<AddGroupViewModel> getViewModelClass() {
        return AddGroupViewModel.class;
    }

    @Override
    public ActivityAddGroupCommodityBinding getViewBinding() {
        return ActivityAddGroupCommodityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.getData(getIntent());
        initListener();
        initAdapter();
    }

    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        //全选🔘
        binding.ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelectAll is created with false in the view model, so there is a value to
                // unbox on the first tap. Every row is then set to the inverted state, and the
                // adapter list is replaced so all rows redraw.
                boolean isSelect = viewModel.isSelectAll.getValue();
                viewModel.isSelectAll.postValue(!isSelect);
                List<CommodityBean> list = DataUtils.setSelectAll(groupCommodityAdapter.getData(), !isSelect);
                groupCommodityAdapter.setList(list);
            }
        });

        //添加提交
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checked rows are sent. With none checked, a warning toast is shown and no
                // request is made, so this screen never calls insertAllGroup with an empty list.
                List<CommodityBean> list = DataUtils.getSelectCommodity(groupCommodityAdapter.getData());
                if (list == null || list.size() == 0) {
                    CyyIconToast.show("请勾选要添加的商品", 0, CyyIconToast.LEVEL_WARN);
                    return;
                }
                //添加
                viewModel.insertAllGroup(list);

            }
        });
    }

    private void initAdapter() {
        groupCommodityAdapter = new GroupCommodityAdapter();
        groupCommodityAdapter.setSelectListener(new GroupCommodityAdapter.SelectListener() {
            @Override
            public void selectStore(CommodityBean bean, int position) {
                // Toggles the bean in place and redraws just that row, then recomputes select-all
                // from all rows, so the icon turns off as soon as one row is unchecked.
                bean.setSelect(!bean.isSelect());
                groupCommodityAdapter.notifyItemChanged(position);
                //更新全选状态
                viewModel.isSelectAll.postValue(DataUtils.isSelectAll(groupCommodityAdapter.getData()));
            }
        });
        binding.recyclerView.setAdapter(groupCommodityAdapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(12f)));
    }

    @Override
    public void startObserver() {
        viewModel.commodityList.observe(this, commodityBeans -> {
            // When the server returns no candidates, the empty layout is shown and the bottom bar
            // is hidden.
            if (commodityBeans == null || commodityBeans.size() == 0) {
                groupCommodityAdapter.setEmptyView(R.layout.item_no_commodity_data);
                binding.llBottom.setVisibility(View.GONE);
                return;
            }
            // The adapter gets the filtered list from getList rather than the raw response, so
            // items already in the group are not offered again.
            binding.llBottom.setVisibility(View.VISIBLE);
            //排除数据
            groupCommodityAdapter.setList(viewModel.getList());
        });

        //全选
        viewModel.isSelectAll.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_selected);
            } else {
                binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_not_select);
            }
        });
        //提交成功
        viewModel.isSuccess.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                //成功关闭界面
                finish();
            }
        });
    }


}
