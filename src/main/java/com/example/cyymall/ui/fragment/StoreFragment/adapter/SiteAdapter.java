/*
 * Renders a list of sites, each with its name and a delivery-mode label. The row whose id matches
 * siteId, set by the caller, is highlighted. siteId is read only inside convert(), so rows bound
 * before a setSiteId() call keep their old styling until the list is rebound.
 */
package com.example.cyymall.ui.fragment.StoreFragment.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.utils.CyyColorUtil;

public class SiteAdapter extends BaseQuickAdapter<SiteBean, BaseViewHolder> {

    /**
     * Defaults to 0 until setSiteId() is called. At that point only a site with id 0 would be
     * highlighted.
     */
    private int siteId;

    public SiteAdapter() {
        this(R.layout.item_site);
    }

    public SiteAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteBean item) {
        helper.setText(R.id.tvName, item.getSiteName());

        // Only the exact string "0" gives the same-city label. Any other value, including null,
        // falls through to express delivery.
        if ("0".equals(item.getDistributionMode())) {
            helper.setText(R.id.tvDelivery, "同城配送");
        } else {
            helper.setText(R.id.tvDelivery, "快递配送");
        }

        // Both branches set the background and both text colours, so a recycled view never carries
        // the selected style onto another site.
        if (siteId == item.getId()) {
            helper.getView(R.id.clSite).setBackgroundResource(R.drawable.shape_site_select_bg);

            TextView tvName = helper.getView(R.id.tvName);
            tvName.setTextColor(CyyColorUtil.getColor(R.color.M0));

            TextView tvDelivery = helper.getView(R.id.tvDelivery);
            tvDelivery.setTextColor(CyyColorUtil.getColor(R.color.M0));
        } else {
            helper.getView(R.id.clSite).setBackgroundResource(R.drawable.shape_site_bg);

            TextView tvName = helper.getView(R.id.tvName);
            tvName.setTextColor(CyyColorUtil.getColor(R.color.W1));

            TextView tvDelivery = helper.getView(R.id.tvDelivery);
            tvDelivery.setTextColor(CyyColorUtil.getColor(R.color.W4));
        }
    }

}
