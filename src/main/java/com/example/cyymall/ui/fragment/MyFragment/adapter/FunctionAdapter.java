/*
 * Binds each FunctionBean into an item_function row with a name, an icon and an optional remark.
 * The icon is a bundled image for the system settings entry and is otherwise loaded with Glide.
 */
package com.example.cyymall.ui.fragment.MyFragment.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.my.FunctionBean;

public class FunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {
    public FunctionAdapter() {
        this(R.layout.item_function);
    }

    public FunctionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.tvName, item.getFunctionName());
        // The "系统设置" (system settings) entry uses a bundled icon. Every other entry loads
        // getButtonPic() appended to a fixed remote base path and shows occupy_shop while the
        // image loads.
        if ("系统设置".equals(item.getFunctionName())) {
            helper.setImageResource(R.id.ivPic, R.mipmap.ic_system_setting);
        } else{
            Glide.with(getContext()).load("https://oss.mall.example/"+item.getButtonPic())
                    .placeholder(R.mipmap.occupy_shop)
                    .into((ImageView) helper.getView(R.id.ivPic));

        }
        // A null or empty bar text hides tvRemark. Both branches set its visibility, so recycled
        // rows stay correct.
        if (TextUtils.isEmpty(item.getBarTxt())) {
            helper.setGone(R.id.tvRemark,true);
        } else {
            helper.setGone(R.id.tvRemark, false);
            helper.setText(R.id.tvRemark, item.getBarTxt());
        }
    }
}
