/*
 * A bottom sheet that lists sites; the current site id is passed to the adapter along with the
 * list. When a listener is set, picking a site posts two EventBus events, writes three close flags
 * and the chosen site as JSON to the bsm_sp preferences, and then hands the site to
 * ChooseSiteListener. The sheet closes in either case.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ChooseSitePopBinding;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.ui.event.ChangeShopOrSiteEvent;
import com.example.cyymall.ui.fragment.StoreFragment.adapter.SiteAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.QuecScreenUtil;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ChooseSitePopup extends BasePopupWindow {

    private ChooseSitePopBinding mBinding;

    private SiteAdapter adapter;

    private LinearLayoutManager layoutManager;

    private ChooseSiteListener mListener;

    public ChooseSitePopup(Context context) {
        super(context);
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.choose_site_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = ChooseSitePopBinding.bind(contentView);

        initAdapter();
        initListener();
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initAdapter() {
        adapter = new SiteAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                ///通知刷新购物车数量
                CartNumEvent event = new CartNumEvent();
                EventBus.getDefault().post(event);
                ChangeShopOrSiteEvent event1 = new ChangeShopOrSiteEvent();
                EventBus.getDefault().post(event1);
                // The three close flags are set to true on every pick, whichever site is chosen.
                SPUtils.getInstance("bsm_sp").put("close_shop_popup", true);
                SPUtils.getInstance("bsm_sp").put("close_commodity_popup", true);
                SPUtils.getInstance("bsm_sp").put("close_my_popup", true);
                // The site is saved as JSON before the listener runs, so the listener can already
                // read the new value from the preferences.
                SPUtils.getInstance("bsm_sp").put("site", JsonUtils.toJsonString(this.adapter.getItem(position)));
                mListener.select(this.adapter.getItem(position));
            }
            dismiss();
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvSite.setLayoutManager(layoutManager);
        mBinding.rvSite.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(), 16)));
        mBinding.rvSite.setAdapter(adapter);
    }

    public void setChooseSiteListener(ChooseSiteListener listener) {
        this.mListener = listener;
    }

    public void setData(List<SiteBean> list, int siteId) {
        // Set before the list, so the id is in place when the new rows are bound.
        adapter.setSiteId(siteId);
        adapter.setList(list);
    }


    private int getMaxHeight() {
        return QuecScreenUtil.getScreenHeight() * 3 / 4;
    }

    public interface ChooseSiteListener {
        void select(SiteBean site);
    }
}
