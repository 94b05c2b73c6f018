/*
 * Shows a bottom sheet, capped at three quarters of the screen height, with the details of one
 * reserved commodity and two tabbed lists loaded from the server. setData must come after
 * onViewCreated, because it writes into the binding and into the adapters built there. It stores
 * the item, fills the header and runs queryTakeDetail. The tvThJl and tvYqXq tabs reload their
 * list on each tap and restyle both labels, and each successful response shows its own
 * RecyclerView and hides the other. The close icon resets the stored item and both lists before
 * dismissing.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ReserveDetailPopBinding;
import com.example.cyymall.nets.request_bean.AllReserveCommodity;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.reserve.OverdueBean;
import com.example.cyymall.nets.retrofit.bean.reserve.TakeRecordBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.activity.reserve.adapter.OverdueAdapter;
import com.example.cyymall.ui.activity.reserve.adapter.TakeCommodityRecordAdapter;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.QuecScreenUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ReserveDetailPopup extends BasePopupWindow {

    private ReserveDetailPopBinding mBinding;
    private TakeCommodityRecordAdapter adapter;
    private OverdueAdapter overdueAdapter;
    /**
     * Item currently shown. Both queries read its id and do nothing while it is null, which is the
     * case before setData and after the close icon is tapped.
     */
    private AllReserveCommodity reserveCommodity;

    public ReserveDetailPopup(Context context) {
        super(context);
        setContentView(R.layout.reserve_detail_pop);
        // Outside taps and the back key cannot dismiss the popup, so the user leaves through the
        // close icon handler, which is also where the held state gets reset.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setMaxHeight(getMaxHeight());
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = ReserveDetailPopBinding.bind(contentView);

        initAdapter();
        initListener();
    }

    private void initAdapter() {
        adapter = new TakeCommodityRecordAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The field is qualified with the outer class because the callback parameter named
                // adapter shadows it.
                TakeRecordBean recordBean = ReserveDetailPopup.this.adapter.getItem(position);
                if (recordBean == null) return;

                // Opens the order detail screen for the take order of the tapped record.
                OrderDetailActivity.IntoOrderDetailActivity(getContext(),recordBean.getTakeOrderId(),"",100);
            }
        });
        mBinding.recyclerView.setAdapter(adapter);

        overdueAdapter = new OverdueAdapter();
        mBinding.recyclerView1.setAdapter(overdueAdapter);
    }


    private void initListener() {
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the item makes later tab taps do nothing until setData runs again.
                // Emptying both adapters keeps the previous item's rows from showing before the
                // next item's query returns.
                reserveCommodity = null;
                if(adapter != null){
                    adapter.setList(new ArrayList<>());
                }
                if(overdueAdapter != null){
                    overdueAdapter.setList(new ArrayList<>());
                }
                dismiss();
            }
        });

        mBinding.tvThJl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label highlight changes at once, but the visible list switches only when the
                // query succeeds; a failure shows only an error toast.
                queryTakeDetail();

                mBinding.tvThJl.setTextColor(CyyColorUtil.getColor(R.color.W7));
                mBinding.tvThJl.setTypeface(mBinding.tvThJl.getTypeface(), Typeface.BOLD);
                mBinding.tvYqXq.setTextColor(CyyColorUtil.getColor(R.color.W1));
                mBinding.tvYqXq.setTypeface(mBinding.tvYqXq.getTypeface(), Typeface.NORMAL);
            }
        });

        mBinding.tvYqXq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the take-record tab: it loads the overdue list and swaps which label
                // is bold.
                queryOverTime();

                mBinding.tvYqXq.setTextColor(CyyColorUtil.getColor(R.color.W7));
                mBinding.tvYqXq.setTypeface(mBinding.tvYqXq.getTypeface(), Typeface.BOLD);
                mBinding.tvThJl.setTextColor(CyyColorUtil.getColor(R.color.W1));
                mBinding.tvThJl.setTypeface(mBinding.tvThJl.getTypeface(), Typeface.NORMAL);
            }
        });
    }
    public void setData(AllReserveCommodity reserveCommodity){
        this.reserveCommodity = reserveCommodity;
        // A null item is still stored, which disables both queries, and the header views keep
        // whatever a previous call put there.
        if(reserveCommodity == null){
            return;
        }

        // The image field holds either JSON with an "imgUrl" key, parsed for the main and mark
        // images, or a bare path. Both forms are appended to the same host. For a bare path,
        // ivMarkPic is cleared.
        if(reserveCommodity.getImgUrl().contains("imgUrl")){
            ImgBean imgBean = JsonUtils.toJavaBean(this.reserveCommodity.getImgUrl(),ImgBean.class);
            if(imgBean != null){
                Glide.with(getContext())
                        .load("https://img.store.example/"+ imgBean.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop).into(mBinding.ivTitle);
                Glide.with(getContext())
                        .load("https://img.store.example/"+ imgBean.getMarkUrl())
                        .placeholder(R.drawable.no_pic).into(mBinding.ivMarkPic);

            }
        }else{
            Glide.with(getContext())
                    .load("https://img.store.example/"+ this.reserveCommodity.getImgUrl())
                    .placeholder(R.mipmap.occupy_shop).into(mBinding.ivTitle);
            Glide.with(getContext()).clear(mBinding.ivMarkPic);
            mBinding.ivMarkPic.setImageDrawable(null);
        }


        mBinding.tvTime.setText(this.reserveCommodity.getOrderAt());
        mBinding.tvOrder.setText(this.reserveCommodity.getOrderId());
        // Each quantity is concatenated with an empty string so that setText receives text; an int
        // argument would pick the overload that treats it as a string resource id.
        mBinding.tvAllNum.setText(this.reserveCommodity.getSkuQty() + "");
        mBinding.tvYthNum.setText(this.reserveCommodity.getSkuTakeQty() + "");
        mBinding.tvSyKthNum.setText(this.reserveCommodity.getCanTakeQty() + "");
        mBinding.tvYyqNum.setText(this.reserveCommodity.getTimeOverQty() + "");
        mBinding.tvName.setText(this.reserveCommodity.getSkuName());

        // Clearing first matters because the next two lines append; without it, repeated setData
        // calls would chain prices together. The result is the formatted list price, then "/" and
        // the sale unit.
        mBinding.tvPrice.setText("");
        mBinding.tvPrice.append(DataUtils.setPriceData(this.reserveCommodity.getListPrice(), 16)); // 售价
        mBinding.tvPrice.append("/" + this.reserveCommodity.getSkuSaleUnit());

        mBinding.tvMoney.setText("¥" + DataUtils.formatDouble(this.reserveCommodity.getSkuPayAmt()));

        // Every new item opens on the take-record tab, so the label styling is reset to match the
        // list that queryTakeDetail will show.
        mBinding.tvThJl.setTextColor(CyyColorUtil.getColor(R.color.W7));
        mBinding.tvThJl.setTypeface(mBinding.tvThJl.getTypeface(), Typeface.BOLD);
        mBinding.tvYqXq.setTextColor(CyyColorUtil.getColor(R.color.W1));
        mBinding.tvYqXq.setTypeface(mBinding.tvYqXq.getTypeface(), Typeface.NORMAL);
        // The overdue adapter gets the unit up front because its list is only filled later, when
        // the tvYqXq tab is tapped.
        overdueAdapter.setUnit(this.reserveCommodity.getSkuSaleUnit());
        queryTakeDetail();
    }

    public void queryTakeDetail(){
        // Does nothing before setData or after close. Otherwise it requests the records by item id
        // and sale unit.
        if(reserveCommodity == null) return;
        RetrofitManager retrofitManager = RetrofitManager.getInstance(GlobalUtils.getApplication());
        retrofitManager.queryTakeDetailByItemId(reserveCommodity.getId(),reserveCommodity.getSkuSaleUnit(),new BaseObserver<>(new ResponseCallBack<List<TakeRecordBean>>() {
            @Override
            public void onSuccess(List<TakeRecordBean> data, int responseCode) {
                // A null or empty response installs the empty-state layout; otherwise the
                // adapter's rows are replaced with the response.
                if(data == null || data.size() == 0){
                    adapter.setEmptyView(R.layout.item_no_reserve);
                }else{
                    adapter.setList(data);
                }
                // Visibility is set only on success, so the take-record list becomes the shown one
                // once its data has arrived.
                mBinding.recyclerView.setVisibility(View.VISIBLE);
                mBinding.recyclerView1.setVisibility(View.GONE);
            }

            @Override
            public void onFault(String code, List<TakeRecordBean> t, String message) {
                // A failure shows the server message as an error toast and leaves both lists and
                // their visibility untouched.
                CyyIconToast.show(message,0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    public void queryOverTime(){
        // Same pattern as queryTakeDetail, but the request takes only the item id and fills the
        // overdue list.
        if(reserveCommodity == null) return;
        RetrofitManager retrofitManager = RetrofitManager.getInstance(GlobalUtils.getApplication());
        retrofitManager.queryOverTimeByItemId(reserveCommodity.getId(),new BaseObserver<>(new ResponseCallBack<List<OverdueBean>>() {
            @Override
            public void onSuccess(List<OverdueBean> data, int responseCode) {
                if(data == null || data.size() == 0){
                    overdueAdapter.setEmptyView(R.layout.item_no_overdue);
                }else{
                    overdueAdapter.setList(data);
                }
                mBinding.recyclerView1.setVisibility(View.VISIBLE);
                mBinding.recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onFault(String code, List<OverdueBean> t, String message) {
                CyyIconToast.show(message,0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    private int getMaxHeight(){
        // Multiplying before dividing keeps integer precision; for example, a height of 2400 gives
        // 7200 / 4 = 1800.
        return QuecScreenUtil.getScreenHeight() * 3 / 4;
    }
}
