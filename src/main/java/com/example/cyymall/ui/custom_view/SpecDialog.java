/*
 * Lets the user pick one of a product's promotion specs and a quantity, then hands them on for
 * adding to the cart. setData stores the cut-off time, shop, site and product, and then calls
 * initData. initData loads the images, fills the spec list and calls upData, which shows the
 * price, tags, stock and name for the selected spec. Spec clicks, the plus and minus buttons and a
 * number-entry popup all change the shared num field, bounded by specNum, stock, limitQty and the
 * product's minimum purchase. The add button validates num, may ask for confirmation, then
 * checkStatus queries the server and passes the selected spec and num to the listener.
 */
package com.example.cyymall.ui.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.cyymall.R;
import com.example.cyymall.databinding.SpecPopBinding;
import com.example.cyymall.nets.request_bean.CommodityDetailReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.PromoTag;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.commodity.adapter.CartSpecAdapter;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.MyFlowLayoutAdapter;
import com.example.cyymall.ui.popup.InputNumPopup;
import com.example.cyymall.ui.popup.SpecPopup;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecDialog extends Dialog {

    private Context context;

    private List<String> strings = new ArrayList<>();
    private MyFlowLayoutAdapter myFlowLayoutAdapter;
    private CartSpecAdapter adapter;
    private List<SpecBean> specBeans = new ArrayList<>();
    /**
     * Chosen quantity mirrored in tvNum; reset to 1 by setData and by every spec change.
     */
    private int num;
    private int shopId;
    private int siteId;
    /**
     * Unit rate of the selected spec; minimum-purchase rules apply only while it is 1, and it
     * divides total stock into sale units.
     */
    private int specNum = 1;
    private SpecPopup.PayListener mListener;
    private CommodityBean bean;
    private InputNumPopup popup;
    /**
     * Per-spec purchase limit; 0 means the add-to-cart check skips the limit.
     */
    private int limitQty = 0;
    private CyyDialog dialog;
    private boolean isReserve = false;
    private String time;
    /**
     * Stock in sale units from integer division, e.g. 25 pieces at a unit rate of 6 gives 4.
     */
    private int stock;
    private boolean isPreSell = false;
    private SpecPopBinding mBinding;

    public SpecDialog(Context context) {
        super(context, R.style.cyy_basic_ui_MyDialog);
        mBinding = SpecPopBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        num = 1;
        this.context = context;
        // Adapters must exist before setData runs, since upData feeds the tag adapter and initData
        // feeds the spec adapter.
        initAdapter();
        initPopup();
        initListener();
    }

    private void initPopup() {
        popup = new InputNumPopup(getContext());
        popup.setNum(mBinding.tvNum.getText().toString());
        popup.setEditTextListener(new InputNumPopup.OnEditTextListener() {
            @Override
            public void changeText(PromoBean bean) {

            }

            // When getIsPreSell() is 0 the typed number is taken as is; otherwise it is capped at
            // stock unless stock is 0, e.g. stock 4 and input 10 gives 4. Minimum and limit checks
            // happen only at the add button.
            @Override
            public void changeText(int n) {
                popup.dismiss();
                if (bean.getIsPreSell() == 0) {
                    num = n;
                    mBinding.tvNum.setText(num + "");
                } else {
                    //判断库存
                    if (stock != 0 && n > stock) {
                        num = stock;
                    } else {
                        num = n;
                    }
                    mBinding.tvNum.setText(num + "");
                }

            }
        });
    }

    private void showPopup() {
        if (!popup.isShowing()) {
            popup.showPopupWindow(0, 800);
        }
    }

    /**
     * The button handlers read the field set by setData, not this parameter, so callers normally
     * go through setData.
     */
    public void initData(CommodityBean bean) {
        // An image value containing "imgUrl" is parsed as JSON giving both a main and a mark
        // image; any other value is used as the main image path only.
        if (bean.getImgUrl().contains("imgUrl")) {
            ImgBean imgBean = JsonUtils.toJavaBean(bean.getImgUrl(), ImgBean.class);
            if (imgBean != null) {
                Glide.with(getContext())
                        .load("https://images.example/" + imgBean.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop)
                        .into(mBinding.ivPic);
                Glide.with(getContext())
                        .load("https://images.example/" + imgBean.getMarkUrl())
                        .placeholder(R.drawable.no_pic)
                        .into(mBinding.ivMarkPic);
            }
        } else {
            Glide.with(getContext())
                    .load("https://images.example/" + bean.getImgUrl())
                    .placeholder(R.mipmap.occupy_shop)
                    .into(mBinding.ivPic);
        }
        // upData reads the product's promotion list directly, so it can run before specBeans is
        // refilled; index 0 here matches the first entry chosen just below.
        upData(bean, 0);
        specBeans.clear();
        if (bean.getPromotionList() != null) {
            specBeans.addAll(bean.getPromotionList());
        }
        DataUtils.setSpec(specBeans, 0);
        if (bean.getIsPreSell() == 0) {
            DataUtils.setSpecData(specBeans, isReserve);
        }
        adapter.setDataList(specBeans);
    }

    /**
     * Rebuilds tvName from empty each time: an optional sold-out icon, an optional price-tag icon,
     * then the product name.
     */
    private void upData(CommodityBean bean, int position) {
        mBinding.tvName.setText("");
        //判断售罄
        if (bean.getIsPreSell() == 0 && bean.getStockAllQuantity() == 0) {
            // The ImageSpan replaces the "1", and the space separates the icon from the text
            // appended after it.
            SpannableString spannableString = new SpannableString("1 ");
            //设置icon和span居中对齐
            ImageSpan imgSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_ys, ImageSpan.ALIGN_CENTER);
            spannableString.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvName.append(spannableString);
            isPreSell = true;
            mBinding.tvTip.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvTip.setVisibility(View.GONE);
            isPreSell = false;
        }
        // Without specs only the name is shown; price, end time, stock and tags keep whatever they
        // showed before.
        if (bean.getPromotionList() == null || bean.getPromotionList().size() == 0) {
            mBinding.tvName.append(bean.getSpuName());
            return;
        }
        SpecBean specBean = bean.getPromotionList().get(position);
        if (specBean == null) {
            return;
        }
        //设置活动结束时间
        if (TextUtils.isEmpty(specBean.getPromoEndAt())) {
            mBinding.tvEndTime.setVisibility(View.GONE);
        } else {
            mBinding.tvEndTime.setVisibility(View.VISIBLE);
            mBinding.tvEndTime.setText("活动至" + specBean.getPromoEndAt() + "截止");
        }
        specNum = specBean.getUnitRate();
        limitQty = specBean.getLimitQty();
        stock = bean.getStockAllQuantity() / specNum;
        mBinding.tvPrice.setText("");
        mBinding.tvPrice.append(DataUtils.setPriceData(specBean.getSalePrice(), 20));
        mBinding.tvPrice.append("/" + specBean.getSkuSaleUnitName());
        // A sale price differing from the list price shows the struck-through list price and an
        // icon chosen by whether the spec has a purchase limit.
        if (specBean.getSalePrice() != specBean.getListPrice()) {
            mBinding.tvLastPrice.setText(DataUtils.formatDouble(specBean.getListPrice()));
            //中划线
            mBinding.tvLastPrice.setPaintFlags(mBinding.tvLastPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            SpannableString spannableString = new SpannableString("1 ");
            //设置icon和span居中对齐
            ImageSpan imgSpan;
            if (specBean.getLimitQty() > 0) {
                imgSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_cxj, ImageSpan.ALIGN_CENTER);
            } else {
                imgSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_tj, ImageSpan.ALIGN_CENTER);
            }
            spannableString.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvName.append(spannableString);
        } else {
            mBinding.tvLastPrice.setText("");
        }
        List<PromoTag> list = specBean.getSaleRebatePromoMsgList();
        // strings is the same list the flow adapter was built with, so it is cleared and refilled
        // before setNewData.
        strings.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getMsg());
            }
        }
        myFlowLayoutAdapter.setNewData(strings);

        mBinding.tvStock.setText("(可用库存:" + bean.getStockAllQuantity() / specBean.getUnitRate() + specBean.getSkuSaleUnitName() + ")");
        mBinding.tvName.append(bean.getSpuName());
    }

    private void initAdapter() {
        adapter = new CartSpecAdapter(specBeans);
        mBinding.flSpec.setAdapter(adapter);
        // Clicking the already selected spec does nothing; otherwise the selection, details and
        // quantity are reset, and the tip follows the spec's isSale() flag, replacing the sold-out
        // decision made in upData.
        mBinding.flSpec.setOnItemClickListener((parent, view, index, position) -> {
            if (specBeans.get(position).isSelect()) {
                return;
            }
            DataUtils.setSpec(specBeans, position);
            adapter.setDataList(specBeans);
            mBinding.ivReduce.setClickable(false);
            upData(bean, position);
            num = 1;
            mBinding.tvNum.setText(num + "");
            isPreSell = specBeans.get(position).isSale();
            if (isPreSell) {
                mBinding.tvTip.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvTip.setVisibility(View.GONE);
            }
        });
        myFlowLayoutAdapter = new MyFlowLayoutAdapter(strings);
        mBinding.flowLayout.setAdapter(myFlowLayoutAdapter);
    }

    public void setData(String time, int shopId, int siteId, CommodityBean bean) {
        this.time = time;
        // A missing time or the literal text "null" falls back to 23:00.
        if (TextUtils.isEmpty(time) || "null".equals(time)) {
            this.time = "23:00";
        }
        String s = "每天 " + this.time + " 截单";
        SpannableString spannableString = new SpannableString(s);
        // "每天 " is 3 characters, so the span covers exactly the time, e.g. "23:00" spans 3 to 8,
        // enlarged to 16dip.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 3, this.time.length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mBinding.tvTime.setText(spannableString);
        this.bean = bean;
        this.shopId = shopId;
        this.siteId = siteId;
        num = 1;
        mBinding.tvNum.setText("" + num);

        initData(bean);
    }

    private void initListener() {
        mBinding.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.setNum(mBinding.tvNum.getText().toString());
                showPopup();
            }
        });
        mBinding.ivClose.setOnClickListener(v -> dismiss());


        // Never goes below 1, and with a unit rate of 1 not below the minimum purchase, e.g.
        // minimum 5 and num 5 shows the toast instead.
        mBinding.ivReduce.setOnClickListener(v -> {
            if (num == 1) {
                return;
            }
            if (specNum == 1) {
                if (bean.getMinPurchase() != 0 && num - 1 < bean.getMinPurchase()) {
                    CyyIconToast.show("该商品起购数为" + bean.getMinPurchase(), Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                    return;
                }
            }
            num--;
            if (num == 1) {
                mBinding.ivReduce.setClickable(false);
            } else {
                mBinding.ivReduce.setClickable(true);
            }
            mBinding.tvNum.setText("" + num);
        });
        mBinding.ivAdd.setOnClickListener(v -> {
            // With getIsPreSell() of 0 stock is not checked; at unit rate 1 a quantity below the
            // minimum jumps straight to it, e.g. num 1 and minimum 5 gives 5.
            if (bean.getIsPreSell() == 0) {
                if (specNum == 1) {
                    if (bean.getMinPurchase() != 0 && num < bean.getMinPurchase()) { //确定购买几件直接跳为起购量
                        num = bean.getMinPurchase();
                    } else {//不受库存限制
                        num++;
                    }
                } else {
                    num++;
                }
            } else {
                if (specNum == 1) {
                    //不足起购量时直接跳为起购量
                    if (bean.getMinPurchase() != 0 && num < bean.getMinPurchase()) {
                        // The whole minimum is added to num in this check, e.g. num 1, minimum 5,
                        // stock 5 gives 6 > 5, so num becomes 5 and a warning is shown without
                        // updating tvNum.
                        if (num + bean.getMinPurchase() > stock) {
                            num = stock;
                            CyyIconToast.show("库存不足", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
                            return;
                        } else {
                            num = bean.getMinPurchase();
                        }
                    } else {
                        // At the stock ceiling, e.g. stock 4 and num 4, num stays 4 and a warning
                        // is shown.
                        if (num + 1 > stock) {
                            num = stock;
                            CyyIconToast.show("库存不足", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
                            return;
                        } else {
                            //数量加1件
                            num += 1;
                        }
                    }
                } else {
                    if (num + 1 > stock) {
                        num = stock;
                        CyyIconToast.show("库存不足", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
                        return;
                    } else {
                        //数量加1件
                        num += 1;
                    }
                }

            }
            mBinding.tvNum.setText("" + num);
            // Any successful increase leaves num above 1, so the minus button is re-enabled.
            mBinding.ivReduce.setClickable(true);
        });
        //加入购物车
        mBinding.tvAdd.setOnClickListener(v -> {
            //判断是否包含0
            if (TextUtils.isEmpty(mBinding.tvNum.getText().toString()) || num == 0) {
                CyyIconToast.show("数量不能为空", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
                return;
            }
            if (specNum == 1 && bean.getMinPurchase() != 0 && num < bean.getMinPurchase()) {
                CyyIconToast.show("该商品起购数为" + bean.getMinPurchase(), Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                return;
            }

            if (limitQty != 0 && num > limitQty) {
                CyyIconToast.show("该商品限购数为" + limitQty, Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                return;
            }


            // A nonzero getIsPreSell() blocks quantities above stock; otherwise a positive stock
            // below num asks for confirmation, and a stock of 0 passes straight through.
            if (bean.getIsPreSell() != 0) {
                if (num > stock) {
                    CyyIconToast.show("库存不足", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
                    return;
                }
            } else {
                if (stock > 0 && num > stock) {
                    initDialog(stock);
                    return;
                }
            }

            // Without a listener the add button validates but sends nothing.
            if (mListener != null) {
                checkStatus();
            }

        });
    }

    /**
     * 是否加购
     */
    private void initDialog(int stock) {
        // A new confirmation dialog is built on every call; "是" continues to checkStatus, "否" only
        // closes it.
        dialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
        dialog.setTitle("是否加购?");
        dialog.setMessage("商品现库存剩余" + stock + "件，超过部分将预售发货，发货较慢，预计4-7天到货");
        dialog.setNoOnclickListener("否", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener("是", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                if (mListener != null) {
                    checkStatus();
                }
            }
        });
        dialog.show();
    }

    public void setPayListener(SpecPopup.PayListener listener) {
        mListener = listener;
    }

    /**
     * The request identifies the product by shop, site and the stored product id; the result is
     * acted on asynchronously.
     */
    public void checkStatus() {
        CommodityDetailReq req = new CommodityDetailReq();
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setSkuId(bean.getId() + "");
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .checkStatus(req, new BaseObserver<>(new ResponseCallBack<CommodityBean>() {
                    @Override
                    public void onSuccess(CommodityBean bean, int errCode) {
                        // Uses the selection and num current when the response arrives, not when
                        // the request was made; the returned product is ignored, and nothing is
                        // sent if no spec is selected.
                        if (DataUtils.getSpec(specBeans) != null) {
                            mListener.add(DataUtils.getSpec(specBeans), num);
                        }
                    }

                    @Override
                    public void onFault(String errCode, CommodityBean t, String errMsg) {
                        // Failures show the server's error message and do not call the listener.
                        CyyIconToast.show(errMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    public interface PayListener {
        void add(SpecBean specBean, int num);
    }

}
