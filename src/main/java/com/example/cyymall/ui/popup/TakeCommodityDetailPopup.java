/*
 * Shows a bottom sheet listing commodities with their quantities, plus a confirm button whose tap
 * is passed to a ClickListener. Rows come either from setData, which builds them from
 * AllReserveCommodity entries, or from setReserveData, which takes ready-made rows. Both refill
 * the same detailList and hand it to the adapter. Either setter must run after onViewCreated,
 * since the adapter is created there. The close and cancel controls dismiss the popup, while
 * confirm leaves dismissal to the listener.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.TakeCommodityDetailPopBinding;
import com.example.cyymall.nets.request_bean.AllReserveCommodity;
import com.example.cyymall.nets.request_bean.ReserveCommodityDetail;
import com.example.cyymall.ui.activity.reserve.adapter.CommodityListAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.TagSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TakeCommodityDetailPopup extends BasePopupWindow {
    private TakeCommodityDetailPopBinding mBinding;
    private CommodityListAdapter adapter;
    private ClickListener listener;
    /**
     * Backing list handed to the adapter. Every setter clears and refills this one instance rather
     * than creating a new list.
     */
    private List<ReserveCommodityDetail> detailList = new ArrayList<>();

    public TakeCommodityDetailPopup(Context context) {
        super(context);
        setContentView(R.layout.take_commodity_detail_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = TakeCommodityDetailPopBinding.bind(contentView);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        adapter = new CommodityListAdapter();
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.addItemDecoration(new TagSpaceItemDecoration(CyyDimenUtil.dp2px(getContext(), 12)));
    }

    public void setData(List<AllReserveCommodity> list) {
        detailList.clear();
        ReserveCommodityDetail reserveCommodityDetail;
        // Each source entry yields up to two rows that share its name, code and unit: one with
        // getBdcNum as the quantity and one with getYdcNum. For example, bdcNum 3 and ydcNum 0
        // give a single row of 3, while 2 and 5 give a row of 2 followed by a row of 5. A count of
        // zero or less adds no row.
        for (AllReserveCommodity allReserveCommodity : list) {
            if (allReserveCommodity.getBdcNum() > 0) {
                reserveCommodityDetail = new ReserveCommodityDetail();
                reserveCommodityDetail.setSkuName(allReserveCommodity.getSkuName());
                reserveCommodityDetail.setSkuCode(allReserveCommodity.getSkuCode());
                reserveCommodityDetail.setSkuSaleUnit(allReserveCommodity.getSkuSaleUnit());
                reserveCommodityDetail.setSkuQty(allReserveCommodity.getBdcNum());
                detailList.add(reserveCommodityDetail);
            }
            if (allReserveCommodity.getYdcNum() > 0) {
                reserveCommodityDetail = new ReserveCommodityDetail();
                reserveCommodityDetail.setSkuName(allReserveCommodity.getSkuName());
                reserveCommodityDetail.setSkuCode(allReserveCommodity.getSkuCode());
                reserveCommodityDetail.setSkuSaleUnit(allReserveCommodity.getSkuSaleUnit());
                reserveCommodityDetail.setSkuQty(allReserveCommodity.getYdcNum());
                detailList.add(reserveCommodityDetail);
            }
        }
        adapter.setList(detailList);
    }

    public void setReserveData(List<ReserveCommodityDetail> list) {
        detailList.clear();
        // The caller's rows are copied into detailList, so later adds or removals on the passed
        // list do not reach the adapter.
        detailList.addAll(list);
        adapter.setList(detailList);
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
    }

    public interface ClickListener {
        void onSure();
    }
}
