/*
 * Drives a bottom sheet for one commodity: it loads the item by SKU code, shows its specs, price,
 * badges and promotion messages, and lets the user submit a direct-buy count, a take count or a
 * reserve count. setData resets the counters, switches to direct mode and calls getDetail. When
 * the detail arrives, it is stored in bean and rendered through initData(CommodityBean) and
 * upData. In direct mode, upData also calls getNumDetail, whose reply goes through setCanTakeUI
 * and rewrites num, thNum and the button states. Submitting goes through directBuy or
 * takeCommodity, or through bookBuy, checkStatus and addOrderCart. Every handler reads mBinding,
 * which onViewCreated assigns.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.cyymall.R;
import com.example.cyymall.databinding.SpecPopBinding;
import com.example.cyymall.nets.request_bean.AddCartBean;
import com.example.cyymall.nets.request_bean.AddCartReq;
import com.example.cyymall.nets.request_bean.CanTakeQtyReq;
import com.example.cyymall.nets.request_bean.CommodityDetailReq;
import com.example.cyymall.nets.request_bean.InStockTakeReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.TagBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.PromoTag;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.bean.commodity.UserBehaviorBean;
import com.example.cyymall.nets.retrofit.bean.reserve.NowCanTakeQtyBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.commodity.adapter.CartSpecAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.ReserveCartNumEvent;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.MyFlowLayoutAdapter;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.TagFlowLayoutAdapter;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.QuecScreenUtil;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup for picking a spec and quantities. It keeps three counts: num is the direct-buy
 * quantity, thNum is the take quantity (capped by canTakeNum) and ydNum is the reserve quantity.
 * buyModel 0 shows the direct-buy controls and 1 shows the reserve controls.
 */
public class SpecPopup extends BasePopupWindow {
    /**
     * Number-entry popup for num, the direct-buy count; onDestroy dismisses it and sets it to
     * null.
     */
    private InputNumPopup popup;
    private InputNumPopup ydPopup;
    private InputNumPopup thPopup;
    private SpecPopBinding mBinding;
    private CartSpecAdapter adapter;
    private MyFlowLayoutAdapter myFlowLayoutAdapter;
    private List<String> strings = new ArrayList<>();
    private List<SpecBean> specBeans = new ArrayList<>();
    private CommodityBean bean;
    /**
     * Unit rate of the selected spec, taken from getUnitRate. Stock is divided by it, and the
     * minimum-purchase checks run only while it equals 1.
     */
    private int specNum=1;
    /**
     * Take quantity last returned by getNumDetail; it is set to 0 when the reply is null or the
     * request fails.
     */
    private int canTakeNum;
    private int num=0;
    private int thNum;
    /**
     * Stock in sale units of the selected spec, computed in upData by integer division.
     */
    private int stock;
    /**
     * Per-order limit of the selected spec; 0 means no limit, and in that case no limit label or
     * limit warning is shown for it.
     */
    private int limitQty=0;
    /**
     * Remaining promotional stock. Only the two limited-promotion flags in upData set it, and it
     * is read only while limitedPromotion is true.
     */
    private int stockLimitQty;
    private String saleUnit;
    private PayListener mListener;
    private int ydNum=1;
    private int shopId;
    private int siteId;
    /**
     * Read from the "bsm_sp" preferences in setData. Reserve controls appear only when this is
     * true and the commodity's getIsReserve() is 1.
     */
    private boolean isUserReserve =false;
    /**
     * True when both the user preference and the commodity allow reserving. It decides the reserve
     * badge and lets setCanTakeUI switch to reserve mode.
     */
    private boolean isReserve =false;
    /**
     * Set by setData and cleared at the end of every setCanTakeUI call, so the automatic switch to
     * reserve mode can happen only on the first take-quantity reply after setData.
     */
    private boolean isFirst=false;
    /**
     * Cut-off time shown in tvTime; setData replaces an empty value or the literal "null" with
     * "23:00".
     */
    private String time;
    /**
     * Confirmation dialog built by initDialog; onDestroy dismisses it.
     */
    private CyyDialog dialog;
    private int buyModel;
    /**
     * True only when the selected spec carries a limited-stock or advent promotion flag. It makes
     * the limit warning use stockLimitQty as well as limitQty.
     */
    private boolean limitedPromotion=false;

    /**
     * Inflates spec_pop and anchors the sheet to the bottom of the screen.
     */
    public SpecPopup(Context context) {
        super(context);
        setContentView(R.layout.spec_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // The binding must exist before the adapters, popups and listeners below are created,
        // since all of them reach views through it.
        mBinding = SpecPopBinding.bind(contentView);
        initAdapter();
        initPopup();
        initListener();
    }

    /**
     * Creates the three number-entry popups for num, ydNum and thNum. Each one dismisses itself
     * before applying the entered value.
     */
    private void initPopup() {
        popup = new InputNumPopup(getContext());
        popup.setNum(mBinding.tvNum.getText().toString());
        // Applies a typed direct-buy count. It warns past the limit, caps at stock, then stores
        // the value and updates the add button.
        popup.setEditTextListener(new InputNumPopup.OnEditTextListener() {
            @Override
            public void changeText(int num) {

                popup.dismiss();
                // warn when the quantity goes past the promotional purchase limit
                if (limitedPromotion) {
                    // With a limited promotion and no per-order limit, the remaining promotional
                    // stock is the threshold. Otherwise the smaller of the two counts:
                    // stockLimitQty 5 and limitQty 3 give 3, so typing 4 shows the warning but
                    // still keeps 4.
                    if (limitQty == 0) {
                        if (num > stockLimitQty) {
                            CyyIconToast.show("\u8d85\u8fc7\u9650\u8d2d\u6570\u91cf\uff0c\u8d85\u51fa\u5c06\u6309\u539f\u4ef7\u552e\u5356",Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                        }
                    } else {
                        int minLimitQty = stockLimitQty < limitQty ? stockLimitQty : limitQty;
                        if (num > minLimitQty) {
                            CyyIconToast.show("\u8d85\u8fc7\u9650\u8d2d\u6570\u91cf\uff0c\u8d85\u51fa\u5c06\u6309\u539f\u4ef7\u552e\u5356",Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                        }
                    }
                } else {
                    if (limitQty != 0) {
                        if (num > limitQty) {
                            CyyIconToast.show("\u8d85\u8fc7\u9650\u8d2d\u6570\u91cf\uff0c\u8d85\u51fa\u5c06\u6309\u539f\u4ef7\u552e\u5356",Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                        }
                    }
                }
                // A stock of 0 skips the cap. For stock 10 and an entry of 12, num becomes 10 and
                // the method returns before the add-button update.
                if (stock != 0) {
                    if (num > stock) {
                        SpecPopup.this.num = stock;
                        mBinding.tvNum.setText("" + SpecPopup.this.num);
                        return;
                    }
                }
                SpecPopup.this.num = num;
                // The add button stays enabled while either the buy count or the take count is
                // positive, because one tap submits both.
                if (SpecPopup.this.num == 0&&SpecPopup.this.thNum == 0) {
                    mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart_gray);
                    mBinding.tvAdd.setEnabled(false);
                } else {
                    mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart);
                    mBinding.tvAdd.setEnabled(true);
                }
                mBinding.tvNum.setText("" + SpecPopup.this.num);
            }

            @Override
            public void changeText(PromoBean promo) {

            }

        });
        ydPopup = new InputNumPopup(getContext());
        ydPopup.setNum(mBinding.tvYdNum.getText().toString());
        // The reserve count is taken as typed, with no stock or limit check; bookBuy only rejects
        // 0.
        ydPopup.setEditTextListener(new InputNumPopup.OnEditTextListener() {
            @Override
            public void changeText(int num) {
                ydPopup.dismiss();
                SpecPopup.this.ydNum = num;
                mBinding.tvYdNum.setText("" + SpecPopup.this.ydNum);
            }

            @Override
            public void changeText(PromoBean promo) {

            }
        });
        thPopup = new InputNumPopup(getContext());
        thPopup.setNum(mBinding.tvThNum.getText().toString());
        thPopup.setEditTextListener(new InputNumPopup.OnEditTextListener() {
            @Override
            public void changeText(int num) {
                thPopup.dismiss();
                // Caps the take count at canTakeNum: with 4 takeable, typing 6 sets thNum to 4 and
                // returns before the button-state update.
                if (num > canTakeNum) {
                    SpecPopup.this.thNum = canTakeNum;
                    mBinding.tvThNum.setText("" + SpecPopup.this.thNum);
                    return;
                }
                // Zero or negative entries become 0, and the add button is recomputed because
                // thNum may have been the only positive count.
                if (num < 1) {
                    SpecPopup.this.thNum = 0;
                    if (SpecPopup.this.num == 0&&SpecPopup.this.thNum == 0) {
                        mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart_gray);
                        mBinding.tvAdd.setEnabled(false);
                    } else {
                        mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart);
                        mBinding.tvAdd.setEnabled(true);
                    }
                    mBinding.tvThNum.setText("" + SpecPopup.this.thNum);
                    return;
                }
                SpecPopup.this.thNum = num;
                mBinding.tvThNum.setText("" + SpecPopup.this.thNum);
            }

            @Override
            public void changeText(PromoBean promo) {

            }
        });
    }

    /**
     * Each show helper opens its popup only when it is not already showing, so a repeated tap does
     * not open it twice.
     */
    private void showPopup() {
        if (!popup.isShowing()) {
            popup.showPopupWindow(0, 800);
        }
    }

    private void showYdPopup() {
        if (!ydPopup.isShowing()) {
            ydPopup.showPopupWindow(0, 800);
        }
    }

    private void showThPopup() {
        if (!thPopup.isShowing()) {
            thPopup.showPopupWindow(0, 800);
        }
    }

    /**
     * Renders a freshly loaded commodity. It sets reserve visibility, loads the images, renders
     * spec 0 through upData and rebuilds the spec chip list. A null bean leaves everything
     * unchanged.
     */
    public void initData(CommodityBean bean) {
        if (bean == null) {
            return;
        }
        // Both conditions are required: the user's reserve preference and the commodity's own
        // reserve flag of 1.
        if (isUserReserve) {
            if (bean.getIsReserve() == 1) {
                isReserve = true;
                mBinding.tvSm.setVisibility(View.VISIBLE);
                mBinding.tvYdGm.setVisibility(View.VISIBLE);
            } else {
                isReserve = false;
                mBinding.tvSm.setVisibility(View.GONE);
                mBinding.tvYdGm.setVisibility(View.GONE);
            }
        } else {
            isReserve = false;
            mBinding.tvSm.setVisibility(View.GONE);
            mBinding.tvYdGm.setVisibility(View.GONE);
        }
        // An image field containing "imgUrl" is parsed as JSON holding a main and a mark image
        // path. Any other value is used directly as the main image path.
        if (bean.getImgUrl().contains("imgUrl")) {
            ImgBean imgBean = JsonUtils.toJavaBean(bean.getImgUrl(), ImgBean.class);
            if (imgBean != null) {
                Glide.with(GlobalUtils.getApplication()).load("https://img.shop.example/" + imgBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into(mBinding.ivPic);
                Glide.with(GlobalUtils.getApplication()).load("https://img.shop.example/" + imgBean.getMarkUrl()).placeholder(R.drawable.no_pic).into(mBinding.ivMarkPic);
            }
        } else {
            Glide.with(GlobalUtils.getApplication()).load("https://img.shop.example/" + bean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into(mBinding.ivPic);
            // Clearing the mark view cancels any Glide load still pending for it, so a mark from a
            // previously shown commodity cannot appear on this one.
            Glide.with(GlobalUtils.getApplication()).clear(mBinding.ivMarkPic);
            mBinding.ivMarkPic.setImageDrawable(null);
        }

        // upData reads the promotion list straight from the bean, so it can run before specBeans
        // is refilled below.
        upData(bean, 0);

        specBeans.clear();
        if (bean.getPromotionList() != null) {
            specBeans.addAll(bean.getPromotionList());
        }
        DataUtils.setSpecData(specBeans, isReserve);
        // Index 0 matches the upData(bean, 0) call above. The chip click handler follows the same
        // pairing, passing one index to both setSpec and upData.
        DataUtils.setSpec(specBeans, 0);
        adapter.setDataList(specBeans);


    }

    /**
     * Rebuilds the name line, limit, stock, price, badges and promotion messages for the spec at
     * index num of the bean's promotion list. In direct mode it also starts the take-quantity
     * fetch.
     */
    private void upData(CommodityBean bean, int num) {
        if (bean == null) {
            return;
        }
        mBinding.tvName.setText("");
        // Without any promotion entries, only the product name is shown. Price, stock and limit
        // fields keep whatever they showed before.
        if (bean.getPromotionList() == null || bean.getPromotionList().size() == 0) {
            mBinding.tvName.append(bean.getSpuName());
            return;
        }
        // getTags() must not be null here, because showTagFlowLayout passes it to
        // ArrayList.addAll.
        showTagFlowLayout(bean.getTags());

        SpecBean specBean = bean.getPromotionList().get(num);
        if (specBean == null) {
            return;
        }

        // Each spec change restarts the reserve count at 1 and clears the promotion state. The
        // flag checks further down set that state again.
        ydNum = 1;
        mBinding.tvYdNum.setText("" + ydNum);
        limitedPromotion =false;
        if (TextUtils.isEmpty(specBean.getPromoEndAt())) {
            mBinding.tvEndTime.setVisibility(View.GONE);
        } else {
            mBinding.tvEndTime.setVisibility(View.VISIBLE);
            mBinding.tvEndTime.setText("\u6d3b\u52a8\u81f3" + specBean.getPromoEndAt() + "\u622a\u6b62");
        }
        specNum = specBean.getUnitRate();
        limitQty = specBean.getLimitQty();
        saleUnit = specBean.getSkuSaleUnitName();
        if (buyModel == 0) {
            if (limitQty != 0) {
                mBinding.tvLimit.setVisibility(View.VISIBLE);
                mBinding.tvLimit.setText("\u9650\u8d2d" + limitQty + saleUnit);
            } else {
                mBinding.tvLimit.setVisibility(View.GONE);
            }
        } else {
            mBinding.tvLimit.setVisibility(View.GONE);
        }

        // Integer division: 25 base units at a unit rate of 6 give a stock of 4, and the remainder
        // is dropped. A unit rate of 0 would throw an ArithmeticException.
        stock = bean.getStockAllQuantity() / specNum;
        if (isReserve) {
            if (stock < 1) {
                // The first character of the placeholder text is replaced by the reserve icon
                // through an ImageSpan. It is appended before the product name, so it shows only
                // when no whole sale unit is in stock.
                SpannableString span = new SpannableString("1 ");
                ImageSpan imageSpan = new ImageSpan(GlobalUtils.getApplication(), R.mipmap.ic_commodity_yd, DynamicDrawableSpan.ALIGN_CENTER);
                span.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.tvName.append(span);
            }
        }

        mBinding.tvYdUnit.setText("(" + saleUnit + ")");
        // The take quantity is needed only by the direct-buy controls, so reserve mode skips the
        // request.
        if (buyModel == 0) {
            getNumDetail();
        }

        mBinding.tvPrice.setText("");
        mBinding.tvPrice.append(DataUtils.setPriceData(specBean.getSalePrice(), 20));
        mBinding.tvPrice.append("/" + specBean.getSkuSaleUnitName());
        // The list price is struck through only when it differs from the sale price. The strike
        // flag is OR-ed into the paint flags and stays set afterwards.
        if (specBean.getSalePrice()!=specBean.getListPrice()) {
            mBinding.tvLastPrice.setText("\u00a5" + DataUtils.formatDouble(specBean.getListPrice()));
            mBinding.tvLastPrice.setPaintFlags(mBinding.tvLastPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            mBinding.tvLastPrice.setText("");
        }

        // The price flag selects a badge icon. Only the two limited variants also show the
        // promotion text, record stockLimitQty and turn limitedPromotion on. Any unknown flag
        // leaves the badge empty.
        mBinding.tvXlcx.setVisibility(View.GONE);
        SpannableString str = new SpannableString("1");
        ImageSpan span = null;
        String skuPriceFlag = specBean.getSkuPriceFlag();
        if ("item.limit.stock".equals(skuPriceFlag)) {
            span = new ImageSpan(GlobalUtils.getApplication(), R.mipmap.ic_commodity_xlcx, DynamicDrawableSpan.ALIGN_CENTER);
            mBinding.tvXlcx.setVisibility(View.VISIBLE);
            mBinding.tvXlcx.setTextColor(CyyColorUtil.getColor(R.color.M0));
            mBinding.tvXlcx.setText("\u9650\u91cf\u4fc3\u9500\u8fd8\u5269" + specBean.getLimitStockQty() + specBean.getSkuSaleUnitName() + "\uff0c\u5feb\u6765\u62a2\u8d2d\u5427\uff01");
            stockLimitQty = specBean.getLimitStockQty();
            limitedPromotion = true;
        } else if ("item.promo.advent".equals(skuPriceFlag)) {
            span = new ImageSpan(GlobalUtils.getApplication(), R.mipmap.ic_commodity_lqcx, DynamicDrawableSpan.ALIGN_CENTER);
            mBinding.tvXlcx.setVisibility(View.VISIBLE);
            mBinding.tvXlcx.setText("\u4e34\u671f\u4fc3\u9500\u5546\u54c1\uff0c\u4fdd\u8d28\u671f\u4e0d\u8db330\u5929\uff0c\u8fd8\u5269" + specBean.getLimitStockQty() + specBean.getSkuSaleUnitName() + "\uff0c\u5feb\u6765\u62a2\u8d2d\u5427\uff01");
            mBinding.tvXlcx.setTextColor(CyyColorUtil.getColor(R.color.W4));
            stockLimitQty = specBean.getLimitStockQty();
            limitedPromotion = true;
        } else if ("item.limit".equals(skuPriceFlag)) {
            span = new ImageSpan(GlobalUtils.getApplication(), R.mipmap.ic_commodity_cxj, DynamicDrawableSpan.ALIGN_CENTER);
        } else if ("item.promo".equals(skuPriceFlag)) {
            span = new ImageSpan(GlobalUtils.getApplication(), R.mipmap.ic_commodity_tj, DynamicDrawableSpan.ALIGN_CENTER);
        }
        // The badge is appended before the product name at the end, so the name line reads reserve
        // icon, price badge, then name.
        if (span != null) {
            str.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvName.append(str);
        }

        showMyFlowLayout(specBean.getSaleRebatePromoMsgList());
        LogUtils.e("","LimitStockQty="+specBean.getLimitStockQty());
        LogUtils.e("","LimitQty="+specBean.getLimitQty());
        // Shown in sale units, the same value that caps num in the add handler and the entry
        // popup.
        mBinding.tvStock.setText("(" + stock + specBean.getSkuSaleUnitName() + ")");

        mBinding.tvName.append(bean.getSpuName());
    }

    /**
     * Maps tag names into a new flow adapter, and hides the tag row when the list is empty.
     */
    private void showTagFlowLayout(List<TagBean> tags) {
        List<String> stringList = new ArrayList<>();
        List<TagBean> beanList = new ArrayList<>();
        beanList.addAll(tags);
        if (beanList.size() != 0) {
            for (int i = 0; i < beanList.size(); i++) {
                stringList.add(beanList.get(i).getTagName());
            }
            TagFlowLayoutAdapter tagFlowLayoutAdapter = new TagFlowLayoutAdapter(stringList);
            mBinding.tagFlowLayout.setVisibility(View.VISIBLE);
            mBinding.tagFlowLayout.setAdapter(tagFlowLayoutAdapter);
        } else {
            mBinding.tagFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refills the shared strings list that myFlowLayoutAdapter was created with, then hands the
     * same list to setNewData. promoTags must not be null, because it is passed to addAll.
     */
    private void showMyFlowLayout(List<PromoTag> promoTags) {
        List<PromoTag> list = new ArrayList<>();
        list.addAll(promoTags);
        strings.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getMsg());
            }
        }
        myFlowLayoutAdapter.setNewData(strings);
    }

    /**
     * The chip adapter is built over specBeans itself, and initData refills that same list in
     * place.
     */
    private void initAdapter() {
        adapter = new CartSpecAdapter(specBeans);
        adapter.setBuyModel(0);
        mBinding.flSpec.setAdapter(adapter);
        // Chip taps use the listener's last argument as the index into specBeans.
        mBinding.flSpec.setOnItemClickListener((parent, view, position, num) -> {


            // Tapping the chip that is already selected does nothing, so the counts are not reset.
            if (specBeans.get(num).isSelect()) {
                return;
            }
            DataUtils.setSpec(specBeans, num);
            adapter.setDataList(specBeans);
            // In direct mode upData also starts getNumDetail. Its reply later overwrites the num
            // set just below through setCanTakeUI.
            upData(bean, num);
            SpecPopup.this.num = 1;
            mBinding.tvNum.setText("" + SpecPopup.this.num);
        });
        myFlowLayoutAdapter = new MyFlowLayoutAdapter(strings);
        mBinding.flowLayout.setAdapter(myFlowLayoutAdapter);
    }

    /**
     * Called each time the sheet is prepared. It sets the cut-off label, reads the reserve
     * preference, resets the counters, switches to direct mode and loads the commodity when
     * skuCode is not empty.
     */
    public void setData(String time, int shopId, int siteId, String skuCode) {
        this.time = time;
        if (TextUtils.isEmpty(time)||"null".equals(time)) {
            this.time = "23:00";
        }
        String str = "\u6bcf\u5929" + " " + this.time + " " + "\u622a\u5355";
        SpannableString spannableString = new SpannableString(str);
        // The span begins after the two-character prefix and its space. For "23:00" it covers
        // characters 3 to 8, exactly the time, which is drawn at 16 dp.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 3, this.time.length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mBinding.tvTime.setText(spannableString);
        isUserReserve = SPUtils.getInstance("bsm_sp").getBoolean("isReserve",false);

        this.shopId = shopId;
        this.siteId = siteId;
        // Lets the first take-quantity reply switch the sheet to reserve mode when nothing can be
        // bought or taken.
        isFirst=true;
        num = 0;
        ydNum = 1;
        // Direct mode is restored before the fetch, so a sheet left in reserve mode by the
        // previous item starts on the direct-buy controls.
        this.initData(0);
        mBinding.tvNum.setText("" + num);
        mBinding.tvYdNum.setText("" + ydNum);

        // With an empty skuCode no request is made, and bean keeps the previously loaded
        // commodity.
        if(!TextUtils.isEmpty(skuCode)){
            getDetail(skuCode);
        }
    }

    private void initListener() {
        mBinding.llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count popups open only after a commodity has loaded, because the entry handlers
                // compare against its stock and limits.
                if (bean == null) {
                    return;
                }
                popup.setNum(mBinding.tvNum.getText().toString());
                showPopup();
            }
        });
        mBinding.tvThNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                thPopup.setNum(mBinding.tvThNum.getText().toString());
                showThPopup();
            }
        });
        mBinding.tvYdNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                ydPopup.setNum(mBinding.tvYdNum.getText().toString());
                showYdPopup();
            }
        });
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        // Switching back to direct mode also refetches the take quantity, because the reserve tab
        // never requests it.
        mBinding.tvZjGm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(0);
                getNumDetail();
            }
        });
        mBinding.tvYdGm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(1);
            }
        });

        // Decrements num but never below 0. When the unit rate is 1 it also never goes below a
        // non-zero minimum purchase: with a minimum of 3 and num 3, a toast is shown and num stays
        // 3.
        mBinding.ivReduce.setOnClickListener(v -> {
            if (bean == null) {
                return;
            }
            if (num < 1) {
                return;
            }
            if (specNum == 1) {
                if (bean.getMinPurchase() != 0) {
                    if (num - 1 < bean.getMinPurchase()) {
                        CyyIconToast.show("\u8be5\u5546\u54c1\u8d77\u8d2d\u6570\u4e3a" + bean.getMinPurchase(), Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                        return;
                    }
                }
            }
            num--;
            if (num == 0&&thNum == 0) {
                mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart_gray);
                mBinding.tvAdd.setEnabled(false);
            }
            mBinding.tvNum.setText("" + num);
        });
        // Increments num capped at stock. When the unit rate is 1 and num is below a non-zero
        // minimum, it jumps straight to the minimum instead of adding 1.
        mBinding.ivAdd.setOnClickListener(v -> {
            if (bean == null) {
                return;
            }
            if (specNum == 1) {
                if (bean.getMinPurchase() != 0) {
                    // The stock check uses num plus the minimum before num is set to the minimum.
                    // With num 0, minimum 3 and stock 10, num becomes 3. With num 1, minimum 3 and
                    // stock 3, the sum 4 exceeds stock, so num becomes 3 with a warning toast.
                    if (num < bean.getMinPurchase()) {
                        num = num + bean.getMinPurchase();
                        if (num > stock) {
                            num = stock;
                            CyyIconToast.show("\u5e93\u5b58\u4e0d\u8db3", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
                            return;
                        } else {
                            num = bean.getMinPurchase();
                        }
                    } else {
                        if (num + 1 > stock) {
                            num = stock;
                            CyyIconToast.show("\u5e93\u5b58\u4e0d\u8db3", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
                            return;
                        } else {
                            num++;
                        }
                    }
                } else {
                    // A full stock leaves num at stock, shows a warning toast and returns before
                    // the limit warning and label update.
                    if (num + 1 > stock) {
                        num = stock;
                        CyyIconToast.show("\u5e93\u5b58\u4e0d\u8db3", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
                        return;
                    } else {
                        num++;
                    }
                }
            } else {
                if (num + 1 > stock) {
                    num = stock;
                    CyyIconToast.show("\u5e93\u5b58\u4e0d\u8db3", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
                    return;
                } else {
                    num++;
                }
            }

            // warn when the quantity goes past the promotional purchase limit
            if (limitedPromotion) {
                if (limitQty == 0) {
                    if (num > stockLimitQty) {
                        CyyIconToast.show("\u8d85\u8fc7\u9650\u8d2d\u6570\u91cf\uff0c\u8d85\u51fa\u5c06\u6309\u539f\u4ef7\u552e\u5356",Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                    }
                } else {
                    int minLimitQty = stockLimitQty < limitQty ? stockLimitQty : limitQty;
                    if (num > minLimitQty) {
                        CyyIconToast.show("\u8d85\u8fc7\u9650\u8d2d\u6570\u91cf\uff0c\u8d85\u51fa\u5c06\u6309\u539f\u4ef7\u552e\u5356",Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                    }
                }
            } else {
                if (limitQty != 0) {
                    if (num > limitQty) {
                        CyyIconToast.show("\u8d85\u8fc7\u9650\u8d2d\u6570\u91cf\uff0c\u8d85\u51fa\u5c06\u6309\u539f\u4ef7\u552e\u5356",Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                    }
                }
            }


            // Only re-enables the button; disabling happens in the decrement paths, once both
            // counts reach 0.
            if (num > 0||thNum > 0) {
                mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart);
                mBinding.tvAdd.setEnabled(true);
            }
            mBinding.tvNum.setText("" + num);
        });


        mBinding.ivThReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The take count never goes below 0.
                if (thNum < 1) {
                    return;
                }
                thNum--;
                if (num == 0&&thNum == 0) {
                    mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart_gray);
                    mBinding.tvAdd.setEnabled(false);
                }
                mBinding.tvThNum.setText("" + thNum);
            }
        });
        mBinding.ivThAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The take count can never pass canTakeNum; reaching it shows a toast instead.
                if (thNum >= canTakeNum) {
                    CyyIconToast.show("\u63d0\u8d27\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u53ef\u63d0\u8d27\u6570\u91cf", Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                    return;
                }
                thNum++;
                if (num > 0||thNum > 0) {
                    mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart);
                    mBinding.tvAdd.setEnabled(true);
                }
                mBinding.tvThNum.setText("" + thNum);
            }
        });
        // No upper bound is applied to the reserve count.
        mBinding.ivYdAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ydNum++;
                mBinding.tvYdNum.setText("" + ydNum);
                mBinding.ivReduce.setClickable(true);
            }
        });
        mBinding.ivYdReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor is 0; bookBuy refuses a count of 0 with a toast.
                if (ydNum < 1) {
                    return;
                }
                ydNum--;
                mBinding.tvYdNum.setText("" + ydNum);
            }
        });


        // One tap can do both: a direct buy when num > 0 and a take when thNum > 0, and each runs
        // independently.
        mBinding.tvAdd.setOnClickListener(v -> {

            if (bean == null) {
                return;
            }
            if(num>0) {
                directBuy();
            }
            if(thNum>0){
                takeCommodity(thNum, saleUnit);
            }
        });
        // Reserve submission, visible only in reserve mode; it is ignored until a commodity has
        // loaded.
        mBinding.tvAddYd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                bookBuy();
            }
        });
        // Navigation is delegated to the PayListener; with no listener, these taps do nothing.
        mBinding.tvYdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.jump();
                }
            }
        });
        mBinding.tvShowYdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.jumpDyd();
                }
            }
        });
    }

    /**
     * Validates num in order: not empty or zero, at least the minimum purchase when the unit rate
     * is 1, and not above stock. It then records the behavior and re-checks the item through
     * checkStatus(0), which hands the spec and num to the listener.
     */
    private void directBuy() {
        if (TextUtils.isEmpty(mBinding.tvNum.getText().toString()) || num == 0) {
            CyyIconToast.show("\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
            return;
        }
        if (specNum == 1) {
            if (bean.getMinPurchase() != 0) {
                if (num < bean.getMinPurchase()) {
                    CyyIconToast.show("\u8be5\u5546\u54c1\u8d77\u8d2d\u6570\u4e3a" + bean.getMinPurchase(), Gravity.BOTTOM, CyyIconToast.LEVEL_INFO);
                    return;
                }
            }
        }
        if (num > stock) {
            CyyIconToast.show("\u5e93\u5b58\u4e0d\u8db3", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
            return;
        }
        // Without a PayListener nothing is sent, because checkStatus(0) calls the listener without
        // checking it.
        if (mListener != null) {
            behaviorAdd(num);
            checkStatus(0);
        }
    }

    /**
     * Reserve submission checks only that ydNum is non-zero; stock and limits are not applied. It
     * then records the behavior and calls checkStatus(1), which adds the reserve cart item.
     */
    private void bookBuy() {
        if (TextUtils.isEmpty(mBinding.tvYdNum.getText().toString()) || ydNum == 0) {
            CyyIconToast.show("\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a", Gravity.BOTTOM, CyyIconToast.LEVEL_WARN);
            return;
        }
        if (mListener != null) {
            behaviorAdd(ydNum);
            checkStatus(1);
        }
    }

    /**
     * Switches between direct mode (0) and reserve mode (any other value). It sets buyModel, tells
     * the chip adapter, toggles the counter rows and submit buttons, and restyles the two tab
     * buttons.
     */
    private void initData(int type) {
        if (type == 0) {
            buyModel = 0;
            if (adapter != null) {
                adapter.setBuyModel(0);
                adapter.setDataList(specBeans);
            }
            // Uses the last fetched canTakeNum. The direct tab handler refetches it right after
            // this call.
            if (canTakeNum > 0) {
                mBinding.llYdKth.setVisibility(View.VISIBLE);
            } else {
                mBinding.llYdKth.setVisibility(View.GONE);
            }

            if (limitQty != 0) {
                mBinding.tvLimit.setVisibility(View.VISIBLE);
                mBinding.tvLimit.setText("\u9650\u8d2d" + limitQty + saleUnit);
            } else {
                mBinding.tvLimit.setVisibility(View.GONE);
            }
            mBinding.tvZjGm.setTextColor(CyyColorUtil.getColor(R.color.M0));
            mBinding.tvYdGm.setTextColor(CyyColorUtil.getColor(R.color.W1));
            mBinding.tvZjGm.setBackgroundResource(R.drawable.spec_select);
            mBinding.tvYdGm.setBackgroundResource(R.drawable.spec_not_select);
            mBinding.llNum.setVisibility(View.VISIBLE);
            mBinding.tvKc.setTextColor(CyyColorUtil.getColor(R.color.W1));
            mBinding.llYds.setVisibility(View.GONE);
            mBinding.tvTime.setVisibility(View.VISIBLE);
            mBinding.tvAdd.setVisibility(View.VISIBLE);
            mBinding.tvAddYd.setVisibility(View.GONE);
        } else {
            buyModel = 1;
            if (adapter != null) {
                adapter.setBuyModel(1);
                adapter.setDataList(specBeans);
            }
            mBinding.tvLimit.setVisibility(View.GONE);
            mBinding.tvZjGm.setTextColor(CyyColorUtil.getColor(R.color.W1));
            mBinding.tvYdGm.setTextColor(CyyColorUtil.getColor(R.color.W7));
            mBinding.tvZjGm.setBackgroundResource(R.drawable.spec_not_select);
            mBinding.tvYdGm.setBackgroundResource(R.drawable.spec_select_yd);
            mBinding.llNum.setVisibility(View.GONE);
            mBinding.tvKc.setTextColor(CyyColorUtil.getColor(R.color.W4));

            mBinding.tvTime.setVisibility(View.GONE);
            mBinding.llYds.setVisibility(View.VISIBLE);

            mBinding.llYdKth.setVisibility(View.GONE);
            mBinding.tvAdd.setVisibility(View.GONE);
            mBinding.tvAddYd.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Asks for confirmation with num shown in the message. On yes, behaviorAdd gets this num,
     * while checkStatus(0) gives the listener the field num.
     */
    private void initDialog(int num) {
        dialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
        dialog.setTitle("\u662f\u5426\u52a0\u8d2d?");
        dialog.setMessage("\u5546\u54c1\u73b0\u5e93\u5b58\u5269\u4f59" + num + "\u4ef6\uff0c\u8d85\u8fc7\u90e8\u5206\u5c06\u9884\u552e\u53d1\u8d27\uff0c\u53d1\u8d27\u8f83\u6162\uff0c\u9884\u8ba14-7\u5929\u5230\u8d27");
        dialog.setNoOnclickListener("\u5426", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener("\u662f", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                if (mListener != null) {
                    behaviorAdd(num);
                    checkStatus(0);
                }
            }
        });
        dialog.show();
    }

    public void setPayListener(PayListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks for the host. add receives the selected spec and the direct-buy count, while jump
     * and jumpDyd are fired by the two navigation buttons.
     */
    public interface PayListener {
        void add(SpecBean specBean, int num);

        void jump();

        void jumpDyd();
    }

    /**
     * The parameter picks the action, not a quantity: 0 passes the selected spec and the field num
     * to the listener, and any other value adds ydNum to the reserve cart. The returned commodity
     * is not read, so the request's success alone triggers the action.
     */
    public void checkStatus(int num) {
        if (bean == null) {
            return;
        }
        CommodityDetailReq detailReq = new CommodityDetailReq();
        detailReq.setShopId(shopId);
        detailReq.setSiteId(siteId);
        detailReq.setSkuId("" + bean.getId());
        RetrofitManager.getInstance(GlobalUtils.getApplication()).checkStatus(detailReq, new BaseObserver<>(new ResponseCallBack<CommodityBean>() {
            @Override
            public void onSuccess(CommodityBean bean, int code) {
                // Nothing happens when no spec is selected in specBeans.
                if (DataUtils.getSpec(specBeans) != null) {
                    if (num == 0) {

                        mListener.add(DataUtils.getSpec(specBeans), SpecPopup.this.num);
                    } else {
                        addOrderCart(DataUtils.getSpec(specBeans), ydNum);
                    }
                }
            }

            @Override
            public void onFault(String httpCode, CommodityBean result, String message) {
                // The same error-toast handling is used by the other request failures in this
                // class.
                CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }


    /**
     * Loads the commodity for the current shop and site. A null reply is ignored; otherwise it
     * becomes bean and is rendered by initData. Failures only show the server message.
     */
    public void getDetail(String skuId) {
        CommodityDetailReq detailReq = new CommodityDetailReq();
        detailReq.setShopId(shopId);
        detailReq.setSiteId(siteId);
        detailReq.setSkuId(skuId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getDetail(detailReq, new BaseObserver<>(new ResponseCallBack<CommodityBean>() {
            @Override
            public void onSuccess(CommodityBean bean, int code) {
                if (bean == null) {
                    return;
                }
                SpecPopup.this.bean = bean;
                initData(SpecPopup.this.bean);
            }

            @Override
            public void onFault(String httpCode, CommodityBean result, String message) {
                CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Fetches how many sale units of the current SKU can be taken now and passes the result to
     * setCanTakeUI. Null replies and failures both count as 0, so the take row hides rather than
     * keeping an old number.
     */
    public void getNumDetail() {
        if (bean == null) {
            return;
        }
        CanTakeQtyReq detailReq = new CanTakeQtyReq();
        // A shopId of 0 is left unset on the request; the site id is sent as a string.
        if (shopId!=0) {
            detailReq.setShopId(shopId);
        }
        detailReq.setSiteId(siteId+"");
        detailReq.setSkuCode(bean.getSkuCode());
        detailReq.setSkuSaleUnit(saleUnit);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getSkuDetailCanTakeInfo(detailReq, new BaseObserver<>(new ResponseCallBack<NowCanTakeQtyBean>() {
            @Override
            public void onSuccess(NowCanTakeQtyBean response, int code) {

                if (response != null) {
                    canTakeNum = response.getNowCanTakeQty();
                }else {
                    canTakeNum=0;
                }
                setCanTakeUI(canTakeNum, saleUnit);
            }

            @Override
            public void onFault(String httpCode, NowCanTakeQtyBean result, String message) {
                canTakeNum=0;
                setCanTakeUI(canTakeNum, saleUnit);
                CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Enables or disables the three direct-buy controls together.
     */
    private void setUIClick(boolean isClick) {
        mBinding.ivReduce.setEnabled(isClick);
        mBinding.ivAdd.setEnabled(isClick);
        mBinding.tvNum.setEnabled(isClick);
    }

    /**
     * Four cases, decided by take quantity and stock. With both available, thNum starts at the full
     * take quantity and num at 0. With stock only, num starts at 1. With take only, the buy
     * controls are disabled. With neither, everything is disabled.
     */
    private void setCanTakeUI(int canTakeNum, String saleUnit) {
        // thNum is reset to the full take quantity on every reply, discarding whatever the user
        // had entered. The four conditions below compare ints against 0 and 1, so exactly one of
        // them runs.
        thNum = canTakeNum;
        LogUtils.e(this, "thNum====" + thNum);
        if (canTakeNum>0&&stock>0) {
            mBinding.llYdKth.setVisibility(View.VISIBLE);
            mBinding.tvKthStock.setText("(" + thNum + saleUnit + ")");
            mBinding.tvThNum.setText("" + thNum);

            setUIClick(true);
            mBinding.ivAdd.setImageResource(R.mipmap.ic_commodity_add);
            mBinding.ivReduce.setImageResource(R.mipmap.ic_commodity_reduce);
            num = 0;
            mBinding.tvNum.setText("" + num);
            mBinding.tvNum.setTextColor(CyyColorUtil.getColor(R.color.W1));
            mBinding.tvAdd.setClickable(true);
            mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart);
        }
        if (canTakeNum<1&&stock>0) {
            mBinding.llYdKth.setVisibility(View.GONE);
            setUIClick(true);
            num = 1;
            mBinding.ivAdd.setImageResource(R.mipmap.ic_commodity_add);
            mBinding.ivReduce.setImageResource(R.mipmap.ic_commodity_reduce);
            mBinding.tvNum.setText("" + num);
            mBinding.tvNum.setTextColor(CyyColorUtil.getColor(R.color.W1));
            mBinding.tvAdd.setClickable(true);
            mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart);
        }
        if (canTakeNum>0&&stock<1) {
            mBinding.llYdKth.setVisibility(View.VISIBLE);
            mBinding.tvKthStock.setText("(" + thNum + saleUnit + ")");
            mBinding.tvThNum.setText("" + thNum);
            setUIClick(false);
            mBinding.ivAdd.setImageResource(R.mipmap.ic_commodity_add_gray);
            mBinding.ivReduce.setImageResource(R.mipmap.ic_commodity_reduce_gray);
            num = 0;
            mBinding.tvNum.setText("" + num);
            mBinding.tvNum.setTextColor(CyyColorUtil.getColor(R.color.W4));
            // In the take-only case the add button stays clickable, since a positive thNum can
            // still be submitted.
            mBinding.tvAdd.setClickable(true);
            mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart);
        }
        if (canTakeNum<1&&stock<1) {
            mBinding.llYdKth.setVisibility(View.GONE);
            setUIClick(false);
            mBinding.ivAdd.setImageResource(R.mipmap.ic_commodity_add_gray);
            mBinding.ivReduce.setImageResource(R.mipmap.ic_commodity_reduce_gray);
            num = 0;
            mBinding.tvNum.setText("" + num);
            mBinding.tvNum.setTextColor(CyyColorUtil.getColor(R.color.W4));
            mBinding.tvAdd.setClickable(false);
            mBinding.tvAdd.setBackgroundResource(R.mipmap.tv_add_cart_gray);
            // nothing to buy or take: switch to reserve mode on first load
            if (isReserve) {
                if (isFirst) {
                    initData(1);
                }
            }
        }
        // Cleared after any case, so later refetches from the direct tab never auto-switch to
        // reserve mode.
        isFirst = false;

    }

    /**
     * Builds a single selected cart line from the spec's prices, SKU code and sale unit, and sends
     * it in "append" mode. On success it closes the sheet, shows a toast and posts a
     * ReserveCartNumEvent on the default EventBus.
     */
    public void addOrderCart(SpecBean specBean, int skuQty) {
        List<AddCartBean> list = new ArrayList<>();
        AddCartBean cartBean = new AddCartBean();
        cartBean.setSkuQty(skuQty);
        cartBean.setSelectFlag(true);

        cartBean.setListPrice(specBean.getListPrice());
        cartBean.setSalePrice(specBean.getSalePrice());
        cartBean.setSkuCode(specBean.getSkuCode());
        cartBean.setSkuSaleUnit(specBean.getSkuSaleUnitName());

        list.add(cartBean);
        AddCartReq cartReq = new AddCartReq();
        cartReq.setSiteId(siteId);
        cartReq.setShopId(shopId);
        cartReq.setCartItemList(list);
        cartReq.setCartModel("append");

        RetrofitManager.getInstance(GlobalUtils.getApplication()).addReserveCart(cartReq, new BaseObserver(new ResponseCallBack<Object>() {


            @Override
            public void onSuccess(Object response, int code) {
                if (SpecPopup.this.isShowing()) {
                    dismiss();
                }
                CyyIconToast.show("\u52a0\u5165\u9884\u8ba2\u888b\u6210\u529f", R.mipmap.cyy_toast_info);
                ReserveCartNumEvent event = new ReserveCartNumEvent();
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFault(String httpCode, Object result, String message) {
                CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Records an "add_buy" behavior with the given quantity for the loaded commodity. Success and
     * failure are both ignored, so this never blocks the purchase flow.
     */
    public void behaviorAdd(int quantity) {
        if (bean == null) {
            return;
        }
        UserBehaviorBean behaviorBean = new UserBehaviorBean();
        behaviorBean.setNum(quantity);
        behaviorBean.setShopId(shopId);
        behaviorBean.setSiteId(siteId);
        behaviorBean.setSkuId(bean.getId() + "");
        behaviorBean.setUserBehavior("add_buy");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).behaviorAdd(behaviorBean, new BaseObserver(new ResponseCallBack<Object>() {

            @Override
            public void onSuccess(Object response, int code) {

            }

            @Override
            public void onFault(String httpCode, Object result, String message) {

            }
        }));
    }

    /**
     * Submits a take request for num units in the given sale unit of the loaded SKU. Success shows
     * a toast, and failures are silent.
     */
    public void takeCommodity(int num, String saleUnit) {
        if (bean == null) {
            return;
        }
        InStockTakeReq req = new InStockTakeReq();
        req.setSkuQty(num);
        req.setShopId(shopId);
        req.setSiteId(siteId+"");
        req.setSkuCode(bean.getSkuCode());
        req.setSkuSaleUnit(saleUnit);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).advanceTake(req, new BaseObserver(new ResponseCallBack<Object>() {

            @Override
            public void onSuccess(Object response, int code) {
                CyyIconToast.show("\u63d0\u8d27\u6210\u529f", R.mipmap.cyy_toast_info);
            }

            @Override
            public void onFault(String httpCode, Object result, String message) {

            }
        }));
    }

    /**
     * Five sixths of the screen height, for example 1600 pixels on a 1920-pixel screen.
     */
    private int getMaxHeight() {
        return QuecScreenUtil.getScreenHeight() * 5 / 6;
    }


    /**
     * Dismisses the confirmation dialog and the direct-buy entry popup and drops their references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
