/*
 * A bottom sheet, at most three quarters of the screen tall, that lists groups vertically. Tapping
 * a row sends that group's id and name to ChooseGroupListener and closes the sheet. The create
 * button calls create() and leaves the sheet open. The listener is registered through
 * setChooseSiteListener.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ChooseGroupPopBinding;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;
import com.example.cyymall.ui.activity.commodity.adapter.ChooseGroupAdapter;
import com.example.cyymall.utils.QuecScreenUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChooseGroupPopup extends BasePopupWindow {

    private ChooseGroupPopBinding mBinding;

    private ChooseGroupAdapter adapter;

    private LinearLayoutManager layoutManager;

    private ChooseGroupListener mListener;

    public int skuId;

    public ChooseGroupPopup(Context context) {
        super(context);
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.choose_group_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = ChooseGroupPopBinding.bind(contentView);

        initAdapter();
        initListener();
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });

        mBinding.tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.create();
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new ChooseGroupAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                // this.adapter is needed here because the lambda's first parameter, also named
                // adapter, hides the field.
                mListener.select(this.adapter.getItem(position).getId(), this.adapter.getItem(position).getGroupName());
            }
            // Closes the sheet even when no listener is set.
            dismiss();
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvGroup.setLayoutManager(layoutManager);
        mBinding.rvGroup.setAdapter(adapter);
    }

    public void setChooseSiteListener(ChooseGroupListener listener) {
        this.mListener = listener;
    }


    public void setData(List<GroupBean> list) {
        // A null or empty list leaves the previous groups in place instead of clearing them.
        if (list == null || list.size() == 0) {

        } else {
            adapter.setList(list);
        }
    }


    private int getMaxHeight() {
        // For example, a 2000 px tall screen gives a 1500 px cap.
        return QuecScreenUtil.getScreenHeight() * 3 / 4;
    }

    public interface ChooseGroupListener {
        void select(int id, String groupName);
        void create();
    }
}
