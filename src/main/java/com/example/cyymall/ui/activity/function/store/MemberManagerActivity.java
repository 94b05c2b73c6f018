/*
 * Lists the current shop's staff accounts and adds new ones by phone number, capped at 5 in the
 * UI. MemberViewModel loads the list on start. Its memberList value fills the adapter and the
 * count text. The add button opens a popup that validates the number and calls bind. A successful
 * bind sets isSuccess, which makes refreshPage clear the list and fetch it again from page 1.
 */
package com.example.cyymall.ui.activity.function.store;

import android.text.TextUtils;
import android.view.View;

import com.example.cyymall.databinding.ActivityMemberManagerBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.function.adapter.MemberAdapter;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.popup.AddMemberPopup;
import com.example.cyymall.utils.DataUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class MemberManagerActivity extends CyyBaseVMActivity<ActivityMemberManagerBinding, MemberViewModel> {
    private MemberAdapter memberAdapter;
    /**
     * Built once in initPopup and reused; showPopup checks isShowing so a second tap does not open
     * it twice.
     */
    private AddMemberPopup popup;

    @Override
    public ActivityMemberManagerBinding getViewBinding() {
        return ActivityMemberManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.getData();
        initListener();
        initAdapter();
        initPopup();
    }

    private void initPopup() {
        popup = new AddMemberPopup(mContext);
        // Checks run in order, empty input first and then phone format; only a valid number closes
        // the popup and goes to bind.
        popup.setEditTextListener(new AddMemberPopup.OnEditTextListener() {
            @Override
            public void changeText(String s) {
                if (TextUtils.isEmpty(s)) {
                    CyyIconToast.show("请输入手机号", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                if (!DataUtils.validatePhoneNumber(s)) {
                    CyyIconToast.show("请输入正确的手机号", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                popup.dismiss();
                viewModel.bind(s);
            }
        });
    }

    private void showPopup() {
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).build();
        binding.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any list has loaded the cap is not checked; once 5 or more members are
                // listed, the popup is refused.
                if (viewModel.memberList.getValue() != null && viewModel.memberList.getValue().size() >= 5) {
                    CyyIconToast.show("最多只能添加5名员工", 0, CyyIconToast.LEVEL_ERROR);
                } else {
                    showPopup();
                }
            }
        });
    }

    private void initAdapter() {
        memberAdapter = new MemberAdapter();
        binding.srvOrdList.setAdapter(memberAdapter);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches the next page only while the server reported more; otherwise the
                // load-more spinner is stopped at once.
                if (viewModel.hasNextPage) {
                    viewModel.memberAccount();
                } else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
        // Both pull gestures are switched off, so the list reloads only through refreshPage after
        // a successful bind.
        binding.srlStore.setEnableLoadMore(false);
        binding.srlStore.setEnableRefresh(false);
    }

    private void refreshPage() {
        // Empties the adapter and resets paging so the next request asks for page 1 again.
        memberAdapter.getData().clear();
        memberAdapter.notifyDataSetChanged();
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        viewModel.memberAccount();
    }

    @Override
    protected Class<MemberViewModel> getViewModelClass() {
        return MemberViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.memberList.observe(this, members -> {
            // A null or empty result leaves the adapter and the count text as they are.
            if (members == null || members.size() == 0) {
                return;
            }
            // setList replaces the adapter contents with the list just received.
            memberAdapter.setList(members);
            binding.tvNum.setText("共" + members.size() + "名员工，最多添加5名员工");
        });

        viewModel.isSuccess.observe(this, isSuccess -> {
            if (isSuccess == null) {
                return;
            }
            // A successful bind reloads the list so the new member and the updated count appear.
            if (isSuccess) {
                refreshPage();
            }
        });
    }
}
