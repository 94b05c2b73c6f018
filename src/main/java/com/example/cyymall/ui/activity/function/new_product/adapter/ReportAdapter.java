/*
 * Binds each report entry to a list row: time, name and content text, a status label, an optional
 * first image, and a like button styled by whether the item is liked. The owning screen sets type
 * to choose whether the like button appears and registers a listener. Tapping the like button
 * passes the item id and the row position to that listener. Each bind sets every view state in
 * both branches, so a recycled row never keeps the previous item's look.
 */
package com.example.cyymall.ui.activity.function.new_product.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.report.ReportBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.CyyColorUtil;

public class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {
    /**
     * Display mode set by the caller: only 1 hides the like button, and any other value, including
     * the default 0, shows it.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setListener(OnSelectClickListener listener) {
        this.listener = listener;
    }

    /**
     * May stay null, and like taps are then ignored.
     */
    private OnSelectClickListener listener;

    public ReportAdapter() {
        this(R.layout.item_report);
    }

    public ReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        // The position is read when the row is bound and captured by the like click handler below.
        int positon=getItemPosition(item);
        helper.setText(R.id.tvTime,item.getProposeAt());
        helper.setText(R.id.tvName,item.getProposeName());
        helper.setText(R.id.tvContent,item.getProposeContent());
        // Only "grounded" and "proposed" set a label. Any other status clears tvStatus.
        if("grounded".equals(item.getProposeStatus())){
            helper.setText(R.id.tvStatus,"已上架");
        }else if("proposed".equals(item.getProposeStatus())){
            helper.setText(R.id.tvStatus,"已提报");
        }else {
            helper.setText(R.id.tvStatus,"");
        }
        // A null or empty URL hides ivPic and shows ivRight; otherwise the reverse, since
        // setGone(true) hides the view.
        if(TextUtils.isEmpty(item.getProposeUrl())){
            helper.setGone(R.id.ivPic,true);
            helper.setGone(R.id.ivRight,false);
        }else {
            helper.setGone(R.id.ivPic,false);
            helper.setGone(R.id.ivRight,true);
            // For a list such as "a.jpg,b.jpg" only "a.jpg" is loaded, after the fixed host
            // prefix. A URL of just "," splits to an empty array, so the length check skips the
            // load.
            if(item.getProposeUrl().contains(",")){
                String array[]= item.getProposeUrl().split(",");
                if(array!=null&&array.length>0){
                    Glide.with(getContext()).load("https://oss.mall.example/" +array[0]).placeholder(R.mipmap.occupy_shop).into((RoundImageView) helper.getView(R.id.ivPic));
                }
            }else{
                Glide.with(getContext()).load("https://oss.mall.example/" + item.getProposeUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) helper.getView(R.id.ivPic));
            }
        }
        // Visibility is set on every bind because views are reused across rows.
        if(type==1){
            helper.setGone(R.id.tvLike,true);
        }else {
            helper.setGone(R.id.tvLike,false);
        }
        TextView tvLike=helper.getView(R.id.tvLike);
        Drawable drawable;
        // Any non-empty isLike value, whatever its content, counts as liked. Null or empty gets
        // the unliked text, M0 colour, ic_like icon and the login-field background.
        if(TextUtils.isEmpty(item.getIsLike())){
            helper.setText(R.id.tvLike,"想要");
            helper.setTextColor(R.id.tvLike, CyyColorUtil.getColor(R.color.M0));
            drawable=ContextCompat.getDrawable(getContext(),R.mipmap.ic_like);
            tvLike.setBackgroundResource(R.drawable.et_login_background);
        }else {
            helper.setText(R.id.tvLike,"已赞");
            helper.setTextColor(R.id.tvLike, CyyColorUtil.getColor(R.color.W6));
            drawable=ContextCompat.getDrawable(getContext(),R.mipmap.ic_like_white);
            tvLike.setBackgroundResource(R.drawable.shape_gradient_pay);
        }
        // The chosen icon goes at the start of the text, using its own size.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        helper.getView(R.id.tvLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so one set after binding still receives
                // taps.
                if(listener!=null){
                    listener.select(item.getId(),positon);
                }
            }
        });
    }

    public interface OnSelectClickListener{
        void select(int id,int position);
    }
}
