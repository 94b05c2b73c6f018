/*
 * Screen for editing one product group: it renames the group and lists, selects and removes the
 * group's products. All server work goes through EditGroupViewModel, and the activity redraws from
 * three LiveData values: commodityList, isSelectAll and isChangeNameSuccess. The launch extras are
 * read in initData, and the product list is fetched again in every onResume. Row selection lives
 * in each CommodityBean's select flag inside the adapter. The header icon is kept in step with
 * those flags through isSelectAll.
 */
package com.example.cyymall.ui.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityEditGroupBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.ui.activity.group.adapter.GroupCommodityAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.List;

public class EditGroupActivity extends CyyBaseVMActivity<ActivityEditGroupBinding, EditGroupViewModel> {

    /**
     * Each extra key must match the key that EditGroupViewModel.getData reads back. A missing key
     * becomes 0 or null there.
     */
    public static void IntoEditGroupActivity(Context context,int shopId,int siteId,int id,int groupId,String name) {
        Intent intent = new Intent();
        intent.putExtra("shopId",shopId);
        intent.putExtra("siteId",siteId);
        intent.putExtra("id",id);
        intent.putExtra("groupId",groupId);
        intent.putExtra("name",name);
        intent.setClass(context,EditGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityEditGroupBinding getViewBinding() {
        return ActivityEditGroupBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // getData fills the fields that the name check below and every later request depend on.
        viewModel.getData(getIntent());
        if (!TextUtils.isEmpty(viewModel.name)){
            binding.etName.setText(viewModel.name);
        }
       initListener();
        initAdapter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        viewModel.setData();
    }

    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();

        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // An empty name shows an error toast and sends no request.
               if (TextUtils.isEmpty(binding.etName.getText().toString())){
                   CyyIconToast.show("请输入分组名称", 0, CyyIconToast.LEVEL_ERROR);
                   return;
               }
                viewModel.insertGroupName(binding.etName.getText().toString());
            }
        });

        binding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current list value, which is still null if the first load has not
                // finished.
                AddGroupCommodityActivity.IntoAddGroupCommodityActivity(mContext,viewModel.shopId,viewModel.siteId,viewModel.id,viewModel.groupId,viewModel.commodityList.getValue());
            }
        });

        binding.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // isSelectAll starts as false, so unboxing has a value here. The inverse is applied
               // to every row at once, but the icon only changes when the observer receives the
               // posted value.
               boolean isSelect =  viewModel.isSelectAll.getValue();
                viewModel.isSelectAll.postValue(!isSelect);
              List<CommodityBean> list =  DataUtils.setSelectAll(groupCommodityAdapter.getData(),!isSelect);
                groupCommodityAdapter.setList(list);
            }
        });

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog opens only when at least one row is selected. Otherwise a
                // warning toast is shown.
                List<CommodityBean> list = DataUtils.getSelectCommodity(groupCommodityAdapter.getData());
                if (list != null && list.size() != 0){
                    initDeleteDialog();
                }else {
                    CyyIconToast.show("请勾选要删除的商品", 0, CyyIconToast.LEVEL_WARN);
                }

            }
        });

    }


    private CyyDialog dialog;
    /**
     * The dialog is built once and its listeners are rebound on each call. The selection is read
     * again when "yes" is pressed.
     */
    private void initDeleteDialog(){
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("确认删除吗？");
        }
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            dialog.dismiss();
        }).setYesOnclickListener("确定", () -> {
            viewModel.deleteSku(DataUtils.getSelectCommodity(groupCommodityAdapter.getData()));
            dialog.dismiss();
        }).show();
    }

    private GroupCommodityAdapter groupCommodityAdapter;

    private void initAdapter() {
        groupCommodityAdapter = new GroupCommodityAdapter();
        groupCommodityAdapter.setSelectListener(new GroupCommodityAdapter.SelectListener() {
            @Override
            public void selectStore(CommodityBean bean, int position) {
                // Toggles the row in place and redraws only that row. The select-all flag is then
                // recomputed from every row: with 3 rows, 2 selected gives false and 3 gives true.
                bean.setSelect(!bean.isSelect());
                groupCommodityAdapter.notifyItemChanged(position);
                viewModel.isSelectAll.postValue(DataUtils.isSelectAll(groupCommodityAdapter.getData()));
            }
        });
        binding.recyclerView.setAdapter(groupCommodityAdapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration( CyyDimenUtil.dp2px(12f)));
    }

    @Override
    protected Class<EditGroupViewModel> getViewModelClass() {
        return EditGroupViewModel.class;
    }

    /**
     * 收起键盘
     */
    public void hideSoftKeyboard(Activity context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
        }
    }

    @Override
    public void startObserver() {
        /**
         * 商品列表数据
         */
        viewModel.commodityList.observe(this, new Observer<List<CommodityBean>>() {
            @Override
            public void onChanged(List<CommodityBean> commodityBeans) {
                // A non-empty list clears the select-all icon and shows the bottom bar with the
                // select-all and delete controls. An empty or null list removes any old rows,
                // shows the empty layout and hides the bar.
                if (commodityBeans != null && commodityBeans.size() != 0){
                    viewModel.isSelectAll.postValue(false);
                    binding.llBottom.setVisibility(View.VISIBLE);
                    groupCommodityAdapter.setList(commodityBeans);
                }else {
                    if (groupCommodityAdapter.getData() != null && groupCommodityAdapter.getData().size() > 0) {
                        groupCommodityAdapter.getData().clear();
                        groupCommodityAdapter.notifyDataSetChanged();
                    }
                    groupCommodityAdapter.setEmptyView(R.layout.item_no_commodity_data);
                    binding.llBottom.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 是否全选
         */
        viewModel.isSelectAll.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null){
                    return;
                }
                if (aBoolean){
                    binding.ivSelect.setImageResource(R.mipmap.ic_cart_selected);
                }else {
                    binding.ivSelect.setImageResource(R.mipmap.ic_cart_not_select);
                }
            }
        });

        /**
         * 修改分组名的监听
         */
        viewModel.isChangeNameSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null){
                    return;
                }
                // On success the keyboard is closed. On failure the field is reset to the name
                // from the launch intent, so it no longer shows the rejected text.
                if (aBoolean){
                    CyyIconToast.show("标题修改成功", 0, CyyIconToast.LEVEL_INFO);
                    hideSoftKeyboard(mContext,binding.etName);
                }else {
                    binding.etName.setText(viewModel.name);
                }
            }
        });


    }
}
