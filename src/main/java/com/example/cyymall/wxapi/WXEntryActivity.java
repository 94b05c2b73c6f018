/*
 * Receives WeChat SDK callbacks and drives sign-in through WXAccessViewModel. On creation it hands
 * the intent to the shared SDK instance. It then either returns to PayActivity with state saved in
 * AppStateManager, or parses the "_wxappextendobject_extInfo" extra to open MainActivity with an
 * id. onResp turns a successful SendAuth response into the view model's token request, and
 * startObserver reacts to the results: -1 closes the screen, a flagged phone triggers login,
 * otherwise BindingActivity receives the openid, and a successful login restarts MainActivity in a
 * fresh task. onNewIntent repeats the extras handling for a reused instance.
 */
package com.example.cyymall.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.cyymall.databinding.ActivityWxentryBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.h5.TypeBean;
import com.example.cyymall.ui.MyApplication;
import com.example.cyymall.ui.activity.login.BindingActivity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends CyyBaseVMActivity<ActivityWxentryBinding, WXAccessViewModel> implements IWXAPIEventHandler {

    @Override
    public ActivityWxentryBinding getViewBinding() {
        return ActivityWxentryBinding.inflate(getLayoutInflater());
    }

    /**
     * 有保存的应用状态时回到支付页面恢复状态，否则处理传入的数据
     */
    private void restoreApp() {
        // The saved state is read once and cleared at the end in both branches, so a later launch
        // does not jump back to the pay page.
        Class<?> lastActivityClass = AppStateManager.getLastActivityClass();
        Bundle appState = AppStateManager.getAppState();
        if (lastActivityClass != null) {
            Intent intent = new Intent(this, PayActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing PayActivity on the back stack is brought
            // forward with the activities above it removed, and it receives this intent instead of
            // being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (appState != null) {
                intent.putExtras(appState);
            }
            // Writes "A2001" under "callZfb" before the pay page starts, for whatever code reads
            // that key.
            SPUtils.getInstance("bsm_sp").put("callZfb", "A2001");
            startActivity(intent);
        } else {
            initData();
        }
        AppStateManager.clear();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // If the shared API is null, this intent is not passed to the SDK, but restoreApp still
        // runs.
        if (MyApplication.api != null) {
            MyApplication.api.handleIntent(getIntent(), this);
        }
        restoreApp();
    }

    @Override
    public void initData() {
        // The activity only finishes here when the ext-info extra is non-empty; otherwise it stays
        // open and waits for onResp and the observers.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String data = extras.getString("_wxappextendobject_extInfo");
            LogUtils.e(this, data);
            if (!TextUtils.isEmpty(data)) {
                TypeBean typeBean = null;
                // A parse exception shows a toast and finishes, leaving typeBean null, so the null
                // check below returns.
                try {
                    typeBean = JsonUtils.toJavaBean(data, TypeBean.class);
                } catch (Exception e) {
                    CyyIconToast.show("getDataType数据解析异常", 0, CyyIconToast.LEVEL_ERROR);
                    finish();
                }
                if (typeBean == null) {
                    finish();
                    return;
                }
                // "A2003" sends the id as "skuId" and "A2010" sends it as "id". Any other type
                // opens nothing, but the activity still finishes.
                if ("A2003".equals(typeBean.getType())) {
                    startActivity(new Intent().setClass(this, MainActivity.class).putExtra("skuId", typeBean.getId()));
                } else if ("A2010".equals(typeBean.getType())) {
                    startActivity(new Intent().setClass(this, MainActivity.class).putExtra("id", typeBean.getId()));
                }
                LogUtils.e(this, "11111111111111111111");
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Creates a fresh IWXAPI here instead of using MyApplication.api.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // setIntent must come first, so that getIntent in the following lines returns the new
        // intent rather than the one that started the activity.
        setIntent(intent);
        api.handleIntent(getIntent(), this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String data = extras.getString("_wxappextendobject_extInfo");
            LogUtils.e(this, data);
            if (!TextUtils.isEmpty(data)) {
                TypeBean typeBean = null;
                try {
                    typeBean = JsonUtils.toJavaBean(data, TypeBean.class);
                } catch (Exception e) {
                    CyyIconToast.show("getDataType数据解析异常", 0, CyyIconToast.LEVEL_ERROR);
                    finish();
                }
                if (typeBean == null) {
                    finish();
                    return;
                }
                if ("A2003".equals(typeBean.getType())) {
                    startActivity(new Intent().setClass(this, MainActivity.class).putExtra("skuId", typeBean.getId()));
                } else if ("A2010".equals(typeBean.getType())) {
                    startActivity(new Intent().setClass(this, MainActivity.class).putExtra("id", typeBean.getId()));
                } else {
                    finish();
                }
                LogUtils.e(this, "11111111111111111144");
            }
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // A response of type 2 calls finish before the error code is examined, yet the switch
        // below still runs.
        if (resp.getType() == 2) {
            finish();
        }
        LogUtils.d(this, "baseResp.errCode=" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.e("WXEntryActivity", "拉起成功");
                // Only authorization responses carry a code, so any other successful response
                // stops here.
                if (!(resp instanceof SendAuth.Resp)) {
                    break;
                }
                SendAuth.Resp wxResp = (SendAuth.Resp) resp;
                String code = wxResp.code;//授权登录之后就会获取到一个code，
                if (!TextUtils.isEmpty(code)) {
                    // An empty code starts nothing and leaves the activity open.
                    viewModel.getAccessToken(code);
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("WXEntryActivity", "授权出错");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("WXEntryActivity", "用户取消登陆");
                break;
            case 19:
                Log.e("WXEntryActivity", "222222222222");
                break;
            default:
                break;
        }
    }

    @Override
    protected Class<WXAccessViewModel> getViewModelClass() {
        return WXAccessViewModel.class;
    }

    @Override
    public void startObserver() {
        // These observers are tied to this activity's lifecycle, and together they make up the
        // only consumers of the view model's results.
        viewModel.successLiveData.observe(this, integer -> {
            if (integer == null) {
                return;
            }
            // A -1 from any step of the chain or from login closes the screen.
            if (integer == -1) {
                finish();
            }
        });
        viewModel.phoneBeanMutableLiveData.observe(this, phoneBean -> {
            if (phoneBean == null) {
                return;
            }
            // When isFlag is true, the returned phone is used to log in. Otherwise the user is
            // sent to binding with the openid captured during the profile step.
            if (phoneBean.isFlag()) {
                viewModel.login(mContext, phoneBean.getPhone());
            } else {
                BindingActivity.IntoBindingActivity(mContext, viewModel.openid);
                finish();
            }
        });
        viewModel.booleanMutableLiveData.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                // Records 200 under "successLogin" before MainActivity starts.
                SPUtils.getInstance("bsm_sp").put("successLogin", 200);
                Intent intent = new Intent(mContext, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity
                // starts as the task's only activity and this screen goes with it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
