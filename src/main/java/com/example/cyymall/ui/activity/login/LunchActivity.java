/*
 * Launch gate that shows the first-use consent popup until the user agrees, then forwards to
 * MainActivity and finishes. Once agreeApp is stored, later launches skip straight to
 * MainActivity. In both paths, query parameters from the launch URI are copied into the forwarded
 * intent, so deep links reach the main screen.
 */
package com.example.cyymall.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityLunchBinding;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.MyApplication;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.popup.FirstUserPopup;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.CyyStatusBarUtil;
import com.example.cyymall.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LunchActivity extends CyyBaseVMActivity<ActivityLunchBinding, CyyBaseViewModel> {

    private FirstUserPopup popup;

    private void showPopup() {
        // The isShowing check keeps the dialog's agree button from showing a popup that is already
        // up.
        if (!popup.isShowing()) popup.showPopupWindow();
    }

    private Intent buildMainIntent() {
        Intent intent = new Intent().setClass(LunchActivity.this, MainActivity.class);
        // A normal launcher start has no data URI, which gives a bare MainActivity intent.
        Uri data = getIntent().getData();
        if (data != null) {
            String skuId = data.getQueryParameter("skuId");
            String id = data.getQueryParameter("id");
            // Example: a URI with skuId=5 and id=9 forwards only skuId "5". The id is copied only
            // when skuId is absent or empty.
            if (!TextUtils.isEmpty(skuId)) intent.putExtra("skuId", skuId);
            else if (!TextUtils.isEmpty(id)) intent.putExtra("id", id);
        }
        return intent;
    }

    private void initPopup() {

        popup = new FirstUserPopup(this);

        popup.setAgreeListener(new FirstUserPopup.AgreeListener() {
            @Override
            public void agree() {
                // Agreeing opens MainActivity, records agreeApp, creates and registers the
                // WeChat API, starts JPush, then finishes this screen. In this code these set-ups
                // happen only on this path, after consent. The same app id must go to both
                // createWXAPI and registerApp.
                popup.dismiss();
                startActivity(buildMainIntent());

                SPUtils.getInstance("bsm_sp").put("agreeApp", true);

                /**
                 * 微信注册
                 */
                MyApplication.api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
                MyApplication.api.registerApp("YOUR_WECHAT_APP_ID");

                /**
                 * 极光
                 */
                JCollectionAuth.setAuth(mContext, true);
                JPushInterface.init(mContext);
                finish();
            }

            @Override
            public void disAgree() {
                // Refusal opens a dialog. Declining finishes the activity without ever reaching
                // MainActivity; the other button reopens the popup.
                popup.dismiss();

                initDialog();

            }
        });

    }

    private CyyDialog dialog;


    private void initDialog() {
        dialog = new CyyDialog(this, R.style.cyy_basic_ui_MyDialog);
        dialog.setMessageStyle("您需要同意示例商店《用户协议》与《隐私政策》，才可以继续使用我们的服务哦", 16, CyyColorUtil.getColor(R.color.W1), true);

        dialog.setNoOnclickListener("暂不", () -> {
            finish();
            dialog.dismiss();
        }).setYesOnclickListener("去同意", () -> {
            showPopup();
            dialog.dismiss();
        }).show();

        dialog.setTitleVisibleOrGone(1);
    }

    @Override
    public ActivityLunchBinding getViewBinding() {
        return ActivityLunchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        CyyStatusBarUtil.showStatusBar(this, false);

        // The popup is built before the check so that showPopup has an instance to work with.
        initPopup();

        if (!SPUtils.getInstance("bsm_sp").getBoolean("agreeApp", false)) {
            showPopup();
        } else {
            // Already agreed: forward and finish, so Back does not return to this screen.
            startActivity(buildMainIntent());
            finish();
        }
    }

    @Override
    protected Class<CyyBaseViewModel> getViewModelClass() {
        return CyyBaseViewModel.class;
    }

    @Override
    public void startObserver() {

    }
}
