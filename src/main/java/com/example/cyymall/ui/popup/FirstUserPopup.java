/*
 * Centered popup that shows the user-agreement and privacy-policy notice with both titles as
 * tappable links. It forwards the agree and disagree buttons to AgreeListener and never dismisses
 * itself.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.CyyFirstUserPopBinding;
import com.example.cyymall.utils.MyClickableSpan;

import razerdp.basepopup.BasePopupWindow;

public class FirstUserPopup extends BasePopupWindow {
    private CyyFirstUserPopBinding mBinding;
    private AgreeListener mListener;
    public interface AgreeListener{
        public void agree();
        public void disAgree();
    }

    public FirstUserPopup(Context context) {
        super(context);
        setContentView(R.layout.cyy_first_user_pop);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = CyyFirstUserPopBinding.bind(contentView);
        initListener();
    }

    private void initListener() {
        SpannableString spannableString = new SpannableString("如同意《用户协议》和《隐私政策》,请点击“同意并继续”开始使用我们的产品和服务。");
        // Span offsets are character indices into the literal above. 10 to 16 covers the bracketed
        // privacy-policy title, and 3 to 8 starts at the agreement title's opening bracket, so any
        // change to the text means recounting both.
        spannableString.setSpan(new MyClickableSpan(getContext(),"隐私政策"),10,16,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyClickableSpan(getContext(),"用户协议"),3,8,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the clickable spans receive taps.
        mBinding.tvUser.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvUser.setText(spannableString);
        mBinding.tvAgree.setOnClickListener(view -> {
            // Button taps do nothing until setAgreeListener has been called.
            if (mListener!=null){
                mListener.agree();
            }
        });
        mBinding.tvDisagree.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.disAgree();
            }
        });
    }

    public void setAgreeListener(AgreeListener listener) {
        this.mListener = listener;
    }
}
