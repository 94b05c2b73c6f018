/*
 * Shows the message list that MessageViewModel publishes, lets the user mark every message as
 * read, and offers a banner that leads to the system notification settings when push notifications
 * are off. The launching intent carries a shop id, a site id and a time string. onResume hands
 * that intent to the view model on every resume, and startObserver copies each non-empty list into
 * the adapter. Tapping an entry opens MessageDetailActivity with the same three values plus the
 * tapped item, and two sticky EventBus events close the screen.
 */
package com.example.cyymall.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityMessageBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.message.adapter.MessageAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.event.GoCommodityAndCloseMessageEvent;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.utils.CyyColorUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends CyyBaseVMActivity<ActivityMessageBinding, MessageViewModel> {

    private CyyDialog dialog;
    private MessageAdapter adapter;

    @Override
    public ActivityMessageBinding getViewBinding() {
        return ActivityMessageBinding.inflate(getLayoutInflater());
    }

    /**
     * Uses the same three extra keys as MessageDetailActivity.IntoMessageDetailActivity, so both
     * screens get matching shop, site and time values.
     */
    public static void IntoMessageActivity(Context context, int shopId, int siteId, String time) {
        Intent intent = new Intent();
        intent.putExtra("siteId", siteId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("driver_time", time);
        intent.setClass(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        initListener();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in initData fetches the list again each time the screen
        // returns to the foreground, for example after coming back from the detail screen.
        viewModel.getData(getIntent());
        int isNotice = JPushInterface.isNotificationEnabled(this);
        // Only a result of 1 hides the banner; any other value shows it again, so a banner closed
        // with ivClose reappears on the next resume while notifications stay off.
        if (isNotice == 1) {
            binding.llMessage.setVisibility(View.GONE);
        } else {
            binding.llMessage.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llMessage.setVisibility(View.GONE);
            }
        });


        binding.tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDialog();
            }
        });

        binding.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming back from the settings screen triggers onResume, which checks the
                // notification state again and updates the banner.
                JPushInterface.goToAppNotificationSettings(MessageActivity.this);
            }
        });

    }

    private void initDialog() {
        // The dialog is built once and reused, but its button listeners are set again on every
        // call, so each show carries current callbacks.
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


    private void initAdapter() {
        adapter = new MessageAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the activity's adapter field, because the listener parameter of the same
                // name hides it.
                if (null == MessageActivity.this.adapter.getItem(position)) {
                    return;
                }
                MessageDetailActivity.IntoMessageDetailActivity(mContext, viewModel.shopId, viewModel.siteId, viewModel.time, MessageActivity.this.adapter.getItem(position));

            }
        });
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * Being sticky, this also fires for a matching event posted before the screen registered, so
     * the screen can finish right after it opens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoCommodityAndCloseMessageEvent event) {
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoMainRefreshEvent event) {
        finish();
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    @Override
    protected Class<MessageViewModel> getViewModelClass() {
        return MessageViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.messageList.observe(this, list -> {
            // A null or empty result is ignored and the adapter keeps its earlier rows.
            if (null == list || list.size() == 0) {
                return;
            }
            adapter.setList(list);
        });
    }
}
