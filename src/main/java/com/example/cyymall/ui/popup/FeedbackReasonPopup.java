/*
 * Bottom popup that reuses the refund-reason layout to list feedback types. Picking one marks it
 * selected in the adapter's list and reports it through SelectClickListener. setData with a list
 * replaces the adapter content and must follow onViewCreated, because it uses the adapter created
 * there.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.RefundReasonPopBinding;
import com.example.cyymall.nets.retrofit.bean.FeedbackTypeBean;
import com.example.cyymall.ui.activity.function.adapter.FeedBackAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class FeedbackReasonPopup extends BasePopupWindow {
    private RefundReasonPopBinding mBinding;
    private FeedBackAdapter adapter;
    private SelectClickListener listener;
    public interface SelectClickListener{
        void selectClick(FeedbackTypeBean bean);
    }

    public void setListener(SelectClickListener listener) {
        this.listener = listener;
    }

    public FeedbackReasonPopup(Context context) {
        super(context);
        setContentView(R.layout.refund_reason_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = RefundReasonPopBinding.bind(contentView);
        initAdapter();
        initListener();
    }

    private void initListener() {
        // The confirm button is hidden, so tapping an item is itself the choice.
        mBinding.tvSure.setVisibility(View.GONE);
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void setData(List<FeedbackTypeBean> list){
        adapter.setList(list);
    }

    private void initAdapter() {
        adapter = new FeedBackAdapter();
        mBinding.rvYh.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(),32)));
        // Flags are set on the adapter's own list before the listener receives the tapped item, so
        // a later getData on that list returns this item. The popup is not dismissed here.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            setData(this.adapter.getData(),position);
            if(listener!=null){
                listener.selectClick(this.adapter.getItem(position));
            }
        });
        mBinding.rvYh.setAdapter(adapter);
    }

    /**
     * Sets the selection flag to true only at position and to false everywhere else; a position
     * outside the list clears every flag. Example: position 1 in a three-item list gives false,
     * true, false.
     */
    public void setData(List<FeedbackTypeBean> list,int position){
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
    }

    /**
     * Returns the first item whose flag is set, or null when none is set, which includes an empty
     * list.
     */
    public FeedbackTypeBean getData(List<FeedbackTypeBean> list){
        FeedbackTypeBean bean = null;
        for (int i = 0; i < list.size(); i++) {
           if (list.get(i).isSelect()){
               bean = list.get(i);
               break;
           }
        }
        return bean;
    }
}
