/*
 * Binds each FunctionBean into an item_account row: the function value goes to tvBranch, the
 * function name to tvIntegral, and the bar text to a tvNew badge.
 */
package com.example.cyymall.ui.fragment.MyFragment.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.my.FunctionBean;

public class AccountAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public AccountAdapter() {
        this(R.layout.item_account);
    }

    public AccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.tvBranch, item.getFunctionValue());
        helper.setText(R.id.tvIntegral, item.getFunctionName());
        // Both branches set tvNew's visibility, so a recycled row never keeps an earlier item's
        // badge; a null or empty bar text hides it.
        if (TextUtils.isEmpty(item.getBarTxt())) {
            helper.setGone(R.id.tvNew, true);
        } else {
            helper.setText(R.id.tvNew, item.getBarTxt());
            helper.setGone(R.id.tvNew, false);
        }
    }
}
