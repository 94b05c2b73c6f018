/*
 * Bottom popup, capped at three quarters of the screen height, that asks for a group name and
 * hands it to OnSureClickListener; cancel only dismisses.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.CreateGroupPopBinding;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.QuecScreenUtil;

import razerdp.basepopup.BasePopupWindow;

public class CreateGroupPopup extends BasePopupWindow {
    private CreateGroupPopBinding mBinding;
    private OnSureClickListener listener;

    public CreateGroupPopup(Context context) {
        super(context);
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.create_group_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = CreateGroupPopBinding.bind(contentView);
        initListener();

    }

    private void initListener() {
        mBinding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        // Nothing happens without a listener, and the name is checked only when one is set. An
        // empty field shows a warning toast and stops. Otherwise the text goes to onSure and the
        // popup stays open, so the caller decides when to dismiss it.
        mBinding.tvSure.setOnClickListener(view -> {
            if (listener!=null){
                if (TextUtils.isEmpty(mBinding.etName.getText())){
                    CyyIconToast.show("为你的分类添加一个标题",0, CyyIconToast.LEVEL_WARN);
                    return;
                }
                listener.onSure(mBinding.etName.getText().toString());
            }
        });
    }
    public interface OnSureClickListener{
        void onSure(String name);
    }

    public void setListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same three-quarter cap as the other popups, truncated by integer division.
     */
    private int getMaxHeight() {
        return QuecScreenUtil.getScreenHeight() * 3 / 4;
    }
}
