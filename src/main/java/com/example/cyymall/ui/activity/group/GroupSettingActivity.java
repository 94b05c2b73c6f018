/*
 * Screen listing a shop's product groups, where groups can be created, deleted, opened for editing
 * and reordered by dragging. GroupSettingViewModel makes every server call. The activity redraws
 * from groupList and reloads when a delete or create succeeds, or when a sort fails. A drag
 * changes the view model's list in place during the move, and the full order is sent once the drag
 * ends. Leaving through the title bar or the system back button posts a RefreshStoreEvent for
 * subscribers elsewhere.
 */
package com.example.cyymall.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityGroupSettingBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;
import com.example.cyymall.ui.activity.group.adapter.GroupAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.event.RefreshStoreEvent;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupSettingActivity extends CyyBaseVMActivity<ActivityGroupSettingBinding, GroupSettingViewModel> {

    /**
     * The keys must match the ones GroupSettingViewModel.getData reads.
     */
    public static void IntoGroupSettingActivity(Context context,int shopId,int siteId,int groupId) {
        Intent intent = new Intent();
        intent.putExtra("shopId",shopId);
        intent.putExtra("siteId",siteId);
        intent.putExtra("groupId",groupId);
        intent.setClass(context,GroupSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityGroupSettingBinding getViewBinding() {
        return ActivityGroupSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.getData(getIntent());
        initListener();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.requestGroupData();
    }

    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed posts the same event, so subscribers are notified on both ways
                // out.
                RefreshStoreEvent refreshStoreEvent = new RefreshStoreEvent();
                EventBus.getDefault().post(refreshStoreEvent);
                finish();
            }
        }).build();
        binding.tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends no name. A successful create posts to successLiveData, which triggers a
                // reload.
                viewModel.insertGroup();
            }
        });

    }

    private CyyDialog dialog;
    /**
     * The dialog is built once. Its listeners are rebound on each call so that "yes" uses the
     * group id from the latest tap, not the first one.
     */
    private void initDeleteDialog(int id){
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("确认删除该分组？");
        }
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            dialog.dismiss();
        }).setYesOnclickListener("确定", () -> {
            viewModel.deleteGroup(id);
            dialog.dismiss();
        }).show();
    }

    private GroupAdapter adapter;
    private void initAdapter() {
        adapter = new GroupAdapter();
        adapter.setGroupListener(new GroupAdapter.GroupListener() {
            @Override
            public void onDelete(int id) {
                initDeleteDialog(id);
            }

            @Override
            public void onItemClick(int id,String name) {
                // Argument order: this screen's groupId fills the id slot and the tapped group's
                // id fills the groupId slot. EditGroupViewModel then sends that groupId as the
                // edited group's id.
                EditGroupActivity.IntoEditGroupActivity(mContext,viewModel.shopId, viewModel.siteId, viewModel.groupId,id,name);
            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Only vertical drag is enabled. Swipe flags are 0, so onSwiped is never
                // triggered.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags , 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Swaps entries in the view model's list, so sortList later reads the dragged
                // order. A drag moves one slot per step: moving row 0 to row 2 swaps 0 with 1,
                // then 1 with 2.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                Collections.swap(viewModel.groupList.getValue(), fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition,toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs when a drag is released, so the order is sent once per drag rather than
                // once per step, even if nothing moved.
                viewModel.sortList();
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.swipeRecyclerView);
        binding.swipeRecyclerView.addItemDecoration(new SpaceItemDecoration( CyyDimenUtil.dp2px(12f)));
        binding.swipeRecyclerView.setAdapter(adapter);
    }

    @Override
    protected Class<GroupSettingViewModel> getViewModelClass() {
        return GroupSettingViewModel.class;
    }

    @Override
    public void onBackPressed() {
        RefreshStoreEvent refreshStoreEvent = new RefreshStoreEvent();
        EventBus.getDefault().post(refreshStoreEvent);
        super.onBackPressed();
    }

    @Override
    public void startObserver() {
        viewModel.groupList.observe(this, new Observer<List<GroupBean>>() {
            @Override
            public void onChanged(List<GroupBean> groupBeans) {
                if (groupBeans != null && groupBeans.size() != 0){
                    adapter.setList(groupBeans);
                }else {
                    // An empty or null result removes any rows still shown. Only a non-empty list
                    // is handed to setList.
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        viewModel.successLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null){
                    return;
                }
                // true is posted after a successful delete or create, and the list is reloaded
                // from the server.
                if (aBoolean){
                    viewModel.getGroupData();
                }
            }
        });

        viewModel.sortSuccessLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null){
                    return;
                }
                // A failed sort reloads the server's order, which undoes the local drag. On
                // success the local order already matches.
                if (!aBoolean){
                    viewModel.getGroupData();
                }
            }
        });
    }
}
