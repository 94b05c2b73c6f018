/*
 * Bottom-sheet site chooser whose height is capped at three quarters of the screen. SiteBean rows
 * are shown in a vertical list; tapping one updates the selection flags through DataUtils, redraws
 * the rows, tells ChooseSiteListener the position and then closes the popup. The rows come from
 * setData, which needs the adapter created in onViewCreated.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ChooseSitePopBinding;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.ui.fragment.StoreFragment.adapter.SiteAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.QuecScreenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RegionPopup extends BasePopupWindow {
    private ChooseSitePopBinding mBinding;
    private SiteAdapter adapter;
    private LinearLayoutManager layoutManager;

    public interface ChooseSiteListener {
        void select(int position);
    }

    private ChooseSiteListener mListener;

    public RegionPopup(Context context) {
        super(context);
        // The height cap is set before the content view is; e.g. a 2400px screen allows at most
        // 1800px.
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.choose_site_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = ChooseSitePopBinding.bind(contentView);
        initAdapter();
        initListener();

    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initAdapter() {
        adapter = new SiteAdapter();
        // The listener gets the position after selection is updated and before the popup is
        // dismissed; with no listener set, the popup still closes.
        adapter.setOnItemClickListener((bindingAdapter, view, i) -> {
            DataUtils.setSiteSelect(adapter.getData(), i);
            adapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.select(i);
            }
            dismiss();
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvSite.setLayoutManager(layoutManager);
        mBinding.rvSite.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(), 16)));
        mBinding.rvSite.setAdapter(adapter);
    }

    public void setChooseSiteListener(ChooseSiteListener listener) {
        this.mListener = listener;
    }

    public void setData(List<SiteBean> list) {
        adapter.setList(list);
    }

    /**
     * Multiplying before dividing keeps the integer result from truncating 3/4 to zero.
     */
    private int getMaxHeight() {
        int screenHeight = QuecScreenUtil.getScreenHeight();
        return screenHeight * 3 / 4;
    }
}
