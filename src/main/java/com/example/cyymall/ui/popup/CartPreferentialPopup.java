/*
 * A bottom sheet that lists cart promotions in a RecyclerView and shows tip messages as tags in a
 * flow layout underneath. setData fills both parts. The promotion list goes straight to the
 * adapter, while each tip's message is copied into a String array, and a new TagAdapter inflates
 * one TextView per entry from that array. The close icon is the only dismissal control set up in
 * this class.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.cyymall.R;
import com.example.cyymall.databinding.CartPreferentialPopBinding;
import com.example.cyymall.nets.retrofit.bean.cart.OrderPromoBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoEntityBean;
import com.example.cyymall.ui.fragment.CartFragment.adapter.PreferentialAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CartPreferentialPopup extends BasePopupWindow {

    private CartPreferentialPopBinding mBinding;

    private PreferentialAdapter adapter;

    public CartPreferentialPopup(Context context) {
        super(context);
        setContentView(R.layout.cart_preferential_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = CartPreferentialPopBinding.bind(contentView);

        initAdapter();
        initListener();
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initAdapter() {
        adapter = new PreferentialAdapter();
        // Puts 16dp of spacing between items, converted to pixels for the current screen density.
        mBinding.rvYh.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(), 16)));
        mBinding.rvYh.setAdapter(adapter);
    }

    public void setData(List<OrderPromoBean> data, List<PromoEntityBean> tipList) {
        // The promotion list is set no matter what the tip list holds.
        adapter.setList(data);
        // Null or empty tips hide both the flow layout and its title. A later non-empty call shows
        // them again.
        if (tipList == null || tipList.size() == 0) {
            mBinding.flowLayout.setVisibility(View.GONE);
            mBinding.tvYh.setVisibility(View.GONE);
        } else {
            mBinding.flowLayout.setVisibility(View.VISIBLE);
            mBinding.tvYh.setVisibility(View.VISIBLE);
            // The array is sized to the tip count, so each slot matches the tip at the same index;
            // for example, three tips give three elements and three tags.
            String[] str = new String[tipList.size()];
            if (tipList == null || tipList.size() == 0) {

            } else {
                for (int i = 0; i < tipList.size(); i++) {
                    str[i] = tipList.get(i).getMsg();
                }
            }
            // A new TagAdapter is installed on every call, so it replaces the earlier tags instead
            // of adding to them.
            mBinding.flowLayout.setAdapter(new TagAdapter<String>(str) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated with the flow layout as parent but not attached, so the layout's
                    // params apply and the flow layout adds the view itself.
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_pref, mBinding.flowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }
}
