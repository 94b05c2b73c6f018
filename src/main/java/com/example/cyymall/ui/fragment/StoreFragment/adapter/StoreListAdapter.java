/*
 * Binds shops to rows showing number, name, contact, phone, address and logo. A status badge
 * appears only for frozen shops. Selection is read from each ShopBean's isSelect() flag, so the
 * caller changes that flag and rebinds to move the highlight.
 */
package com.example.cyymall.ui.fragment.StoreFragment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;

public class StoreListAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    public StoreListAdapter() {
        this(R.layout.item_store_list);
    }

    public StoreListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        // The number shown is "NO." followed by the shop id, for example id 12 gives "NO.12".
        helper.setText(R.id.tvNum, "NO." + item.getId());
        helper.setText(R.id.tvName, item.getShopName());
        helper.setText(R.id.tvUser, item.getContractName());
        helper.setText(R.id.tvPhone, item.getContractPhone());
        // Province, city, area and detail are concatenated directly, with no separators between
        // them.
        helper.setText(R.id.tvAddress, item.getDeliveryAddressProvince() +
                item.getDeliveryAddressCity() + item.getDeliveryAddressArea() +
                item.getDeliveryAddressDetail());

        // The logo path is appended to the fixed image host. The placeholder is shown while
        // loading.
        Glide.with(getContext()).load("https://img.shop.example/" + item.getShopLogo())
                .placeholder(R.mipmap.occupy_shop)
                .into((ImageView) helper.getView(R.id.ivStore));

        // Only the exact status "frozen" shows the badge. Any other value, including null, hides
        // it with GONE.
        if ("frozen".equals(item.getStatus())) {
            helper.getView(R.id.tvStatus).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvStatus).setVisibility(View.GONE);
        }

        // Selection toggles both the check mark and the row background, and each branch sets both,
        // so recycled rows never keep a stale highlight.
        if (item.isSelect()) {
            helper.getView(R.id.ivSelect).setVisibility(View.VISIBLE);
            helper.getView(R.id.clSite).setBackgroundResource(R.drawable.store_item_select_background);
        } else {
            helper.getView(R.id.ivSelect).setVisibility(View.GONE);
            helper.getView(R.id.clSite).setBackgroundResource(R.drawable.cart_notice_background);
        }
    }

}
