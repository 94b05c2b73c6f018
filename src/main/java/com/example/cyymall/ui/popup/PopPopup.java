/*
 * Centered promotional popup that shows PopupItemBean images in a non-looping banner and reports
 * user actions both to the server and to a ClickListener. setList stores the shop, site and pop
 * ids that closePop and clickPop send, so those reports carry whatever ids the last setList
 * supplied, or zero before any call. The close icon sends a close report; tapping a banner image
 * sends a click report and a close report. Taps outside and the back key are turned off, so the
 * dialog stays up until one of these actions or an explicit dismiss.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.cyymall.R;
import com.example.cyymall.databinding.PopBinding;
import com.example.cyymall.nets.request_bean.ClosePopReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.popop.PopupItemBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.utils.CyyDimenUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopPopup extends BasePopupWindow {
    private PopBinding mBinding;
    private int shopId;
    private int siteId;
    private ClickListener listener;
    private int popId;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public PopPopup(Context context) {
        super(context);
        setContentView(R.layout.pop);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = PopBinding.bind(contentView);
        setBanner();
        // The close report is sent before dismissing and before the listener is told, and it is
        // sent whether or not a listener is set.
        mBinding.close.setOnClickListener(view -> {
            closePop();
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    private void setBanner() {
        // Banner width is the screen width less 80dp and height is 4/3 of that width: on a 1080px
        // screen where 80dp is 240px, this gives 840 by 1120.
        int width = CyyDimenUtil.getPhoneWidthPixels(getContext()) - CyyDimenUtil.dp2px(getContext(), 80);
        int height = width * 4 / 3;
        int widthPixels = CyyDimenUtil.getPhoneWidthPixels(getContext());
        ViewGroup.LayoutParams params = mBinding.banner.getLayoutParams();
        params.width = width;
        params.height = height;
        mBinding.banner.setLayoutParams(params);
    }

    public void setList(List<PopupItemBean> list, int shopId, int siteId, int popId) {
        this.shopId = shopId;
        this.siteId = siteId;
        this.popId = popId;
        mBinding.banner.setVisibility(View.VISIBLE);
        mBinding.banner.setAdapter(new BannerImageAdapter<PopupItemBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, PopupItemBean data, int position, int size) {
                // Each item's popUrl is appended to a fixed image host, center-cropped and drawn
                // with 12px rounded corners.
                Glide.with(PopPopup.this.getContext()).load("https://images.shop.example/" + data.getPopUrl()).centerCrop()
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(holder.imageView);
            }
        });
        mBinding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Any banner tap closes the popup, but the click and close reports and the
                // callback happen only when a listener is set; position indexes the same list the
                // adapter was built from.
                dismiss();
                PopupItemBean item = list.get(position);
                if (listener != null) {
                    clickPop();
                    closePop();
                    listener.onClick(item);
                }
            }
        });
        mBinding.banner.isAutoLoop(false);
        mBinding.banner.setIndicator(new CircleIndicator(getContext()));
        mBinding.banner.setScrollBarFadeDuration(3000);
        mBinding.banner.setIndicatorSelectedColor(Color.GREEN);
        mBinding.banner.start();
    }

    public void closePop() {
        ClosePopReq req = new ClosePopReq();
        req.setShopId(shopId);
        req.setPopId(popId);
        req.setSiteId(siteId);
        // Results are ignored because both callbacks are empty, so a failed report goes unnoticed
        // by the user.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).closePop(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object response, int code) {

            }

            @Override
            public void onFault(String errorCode, Object data, String msg) {

            }
        }));
    }

    public void clickPop() {
        ClosePopReq req = new ClosePopReq();
        req.setShopId(shopId);
        req.setPopId(popId);
        req.setSiteId(siteId);
        // Sends the same request body as closePop, but to the click endpoint.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).clickPop(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object response, int code) {

            }

            @Override
            public void onFault(String errorCode, Object data, String msg) {

            }
        }));
    }

    /**
     * onClick receives the tapped banner item; onClose fires only from the close icon.
     */
    public interface ClickListener {
        void onClick(PopupItemBean item);

        void onClose();
    }
}
