/*
 * Inflates or wraps the activity_order_detail layout and resolves fifty child views into final,
 * non-null fields beside the LinearLayout root. These are thirteen LinearLayouts, two ImageViews,
 * a RelativeLayout, a RecyclerView, a CountDownTextView and thirty-two TextViews. Both inflate
 * overloads end in bind, which searches for every id in a fixed order and calls the private
 * constructor only when all fifty were found. A missing id aborts with an exception naming it, so
 * no caller ever sees a partly bound object. The fields are assigned once and never change
 * afterwards.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CountDownTextView;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clPay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHj;

  @NonNull
  public final LinearLayout llCutoffTime;

  @NonNull
  public final LinearLayout llHDYH;

  @NonNull
  public final LinearLayout llHj;

  @NonNull
  public final LinearLayout llIntegral;

  @NonNull
  public final LinearLayout llOrderId;

  @NonNull
  public final LinearLayout llOrderName;

  @NonNull
  public final LinearLayout llOrderTime;

  @NonNull
  public final LinearLayout llPayId;

  @NonNull
  public final LinearLayout llPayMan;

  @NonNull
  public final LinearLayout llPayTime;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llYdDk;

  /**
   * Typed as RelativeLayout, so the lookup throws ClassCastException if the view with this id is a
   * different layout class.
   */
  @NonNull
  public final RelativeLayout rlNum;

  /**
   * This binding sets no adapter or layout manager, so the list shows nothing until the caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final TextView tvAfterSales;

  @NonNull
  public final TextView tvBugAgain;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCutoffTime;

  /**
   * Declared as CountDownTextView rather than TextView, so bind requires the view with this id to
   * be that class. A plain TextView there makes bind throw ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final CountDownTextView tvDes;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOtherPay;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayId;

  @NonNull
  public final TextView tvPayMan;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceAll;

  @NonNull
  public final TextView tvPriceTotal;

  @NonNull
  public final TextView tvPromoCoupon;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRuleMsg;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvYdDk;

  /**
   * Private, so only bind creates instances. Its fifty-one positional parameters must stay in the
   * same order as the argument list in bind, because many share a type and a mismatch would still
   * compile.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clPay,
      @NonNull ImageView ivBack, @NonNull ImageView ivHj, @NonNull LinearLayout llCutoffTime,
      @NonNull LinearLayout llHDYH, @NonNull LinearLayout llHj, @NonNull LinearLayout llIntegral,
      @NonNull LinearLayout llOrderId, @NonNull LinearLayout llOrderName,
      @NonNull LinearLayout llOrderTime, @NonNull LinearLayout llPayId,
      @NonNull LinearLayout llPayMan, @NonNull LinearLayout llPayTime,
      @NonNull LinearLayout llPayType, @NonNull LinearLayout llYdDk, @NonNull RelativeLayout rlNum,
      @NonNull RecyclerView rvCart, @NonNull TextView tvAfterSales, @NonNull TextView tvBugAgain,
      @NonNull TextView tvCopy, @NonNull TextView tvCutoffTime, @NonNull CountDownTextView tvDes,
      @NonNull TextView tvFreight, @NonNull TextView tvIntegral, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvOrderId, @NonNull TextView tvOrderName,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType, @NonNull TextView tvOtherPay,
      @NonNull TextView tvPay, @NonNull TextView tvPayId, @NonNull TextView tvPayMan,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvPhone,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceAll, @NonNull TextView tvPriceTotal,
      @NonNull TextView tvPromoCoupon, @NonNull TextView tvRefund, @NonNull TextView tvRegion,
      @NonNull TextView tvRemark, @NonNull TextView tvRuleMsg, @NonNull TextView tvStoreName,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvYdDk) {
    // The assignments only store references and modify no view, so the views keep whatever state
    // the layout gave them.
    this.rootView = rootView;
    this.clPay = clPay;
    this.ivBack = ivBack;
    this.ivHj = ivHj;
    this.llCutoffTime = llCutoffTime;
    this.llHDYH = llHDYH;
    this.llHj = llHj;
    this.llIntegral = llIntegral;
    this.llOrderId = llOrderId;
    this.llOrderName = llOrderName;
    this.llOrderTime = llOrderTime;
    this.llPayId = llPayId;
    this.llPayMan = llPayMan;
    this.llPayTime = llPayTime;
    this.llPayType = llPayType;
    this.llYdDk = llYdDk;
    this.rlNum = rlNum;
    this.rvCart = rvCart;
    this.tvAfterSales = tvAfterSales;
    this.tvBugAgain = tvBugAgain;
    this.tvCopy = tvCopy;
    this.tvCutoffTime = tvCutoffTime;
    this.tvDes = tvDes;
    this.tvFreight = tvFreight;
    this.tvIntegral = tvIntegral;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvOrderName = tvOrderName;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvOtherPay = tvOtherPay;
    this.tvPay = tvPay;
    this.tvPayId = tvPayId;
    this.tvPayMan = tvPayMan;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvPriceAll = tvPriceAll;
    this.tvPriceTotal = tvPriceTotal;
    this.tvPromoCoupon = tvPromoCoupon;
    this.tvRefund = tvRefund;
    this.tvRegion = tvRegion;
    this.tvRemark = tvRemark;
    this.tvRuleMsg = tvRuleMsg;
    this.tvStoreName = tvStoreName;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvYdDk = tvYdDk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view given to bind, typed as LinearLayout through a covariant override of
    // ViewBinding.getRoot, so callers need no cast to use LinearLayout methods.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment,
    // leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the inflated root itself. Passing true
    // would make inflate return the parent, and bind would then search for these ids, and cast, on
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException. The root is appended after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All fifty searches walk the view tree from rootView, so bind pays the whole lookup cost once
    // and later field reads are plain references. id is overwritten before each search so that, at
    // any break, it names the view just sought.
    missingId: {
      // clPay is searched first; if it is missing, the exception names clPay and none of the other
      // forty-nine ids is checked.
      id = R.id.clPay;
      LinearLayout clPay = rootView.findViewById(id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHj;
      ImageView ivHj = rootView.findViewById(id);
      if (ivHj == null) {
        break missingId;
      }

      id = R.id.llCutoffTime;
      LinearLayout llCutoffTime = rootView.findViewById(id);
      if (llCutoffTime == null) {
        break missingId;
      }

      id = R.id.llHDYH;
      LinearLayout llHDYH = rootView.findViewById(id);
      if (llHDYH == null) {
        break missingId;
      }

      id = R.id.llHj;
      LinearLayout llHj = rootView.findViewById(id);
      if (llHj == null) {
        break missingId;
      }

      id = R.id.llIntegral;
      LinearLayout llIntegral = rootView.findViewById(id);
      if (llIntegral == null) {
        break missingId;
      }

      id = R.id.llOrderId;
      LinearLayout llOrderId = rootView.findViewById(id);
      if (llOrderId == null) {
        break missingId;
      }

      id = R.id.llOrderName;
      LinearLayout llOrderName = rootView.findViewById(id);
      if (llOrderName == null) {
        break missingId;
      }

      id = R.id.llOrderTime;
      LinearLayout llOrderTime = rootView.findViewById(id);
      if (llOrderTime == null) {
        break missingId;
      }

      id = R.id.llPayId;
      LinearLayout llPayId = rootView.findViewById(id);
      if (llPayId == null) {
        break missingId;
      }

      id = R.id.llPayMan;
      LinearLayout llPayMan = rootView.findViewById(id);
      if (llPayMan == null) {
        break missingId;
      }

      id = R.id.llPayTime;
      LinearLayout llPayTime = rootView.findViewById(id);
      if (llPayTime == null) {
        break missingId;
      }

      id = R.id.llPayType;
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.llYdDk;
      LinearLayout llYdDk = rootView.findViewById(id);
      if (llYdDk == null) {
        break missingId;
      }

      // rlNum is a RelativeLayout, unlike the LinearLayouts bound before it. The generic
      // findViewById result is cast at this assignment, so a wrong class fails here, outside the
      // null check.
      id = R.id.rlNum;
      RelativeLayout rlNum = rootView.findViewById(id);
      if (rlNum == null) {
        break missingId;
      }

      // rvCart is searched after rlNum and before any TextView, so a layout that omits both rlNum
      // and rvCart reports rlNum only.
      id = R.id.rvCart;
      RecyclerView rvCart = rootView.findViewById(id);
      if (rvCart == null) {
        break missingId;
      }

      // Thirty-two of the remaining thirty-three lookups are TextViews; any view whose class
      // extends TextView and carries the matching id satisfies them.
      id = R.id.tvAfterSales;
      TextView tvAfterSales = rootView.findViewById(id);
      if (tvAfterSales == null) {
        break missingId;
      }

      id = R.id.tvBugAgain;
      TextView tvBugAgain = rootView.findViewById(id);
      if (tvBugAgain == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCutoffTime;
      TextView tvCutoffTime = rootView.findViewById(id);
      if (tvCutoffTime == null) {
        break missingId;
      }

      // Like every lookup here, findViewById returns the first match in a depth-first search of
      // rootView, so if the layout reused this id in more than one place, the first occurrence
      // would be bound.
      id = R.id.tvDes;
      CountDownTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = rootView.findViewById(id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderName;
      TextView tvOrderName = rootView.findViewById(id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvOtherPay;
      TextView tvOtherPay = rootView.findViewById(id);
      if (tvOtherPay == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPayId;
      TextView tvPayId = rootView.findViewById(id);
      if (tvPayId == null) {
        break missingId;
      }

      id = R.id.tvPayMan;
      TextView tvPayMan = rootView.findViewById(id);
      if (tvPayMan == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceAll;
      TextView tvPriceAll = rootView.findViewById(id);
      if (tvPriceAll == null) {
        break missingId;
      }

      id = R.id.tvPriceTotal;
      TextView tvPriceTotal = rootView.findViewById(id);
      if (tvPriceTotal == null) {
        break missingId;
      }

      id = R.id.tvPromoCoupon;
      TextView tvPromoCoupon = rootView.findViewById(id);
      if (tvPromoCoupon == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRuleMsg;
      TextView tvRuleMsg = rootView.findViewById(id);
      if (tvRuleMsg == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Last check. A layout lacking only tvYdDk passes forty-nine lookups before id, still
      // holding R.id.tvYdDk, reaches the exception.
      id = R.id.tvYdDk;
      TextView tvYdDk = rootView.findViewById(id);
      if (tvYdDk == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root mandatory. Arguments follow the constructor's parameter
      // order exactly, and with thirty-two TextViews among them, swapping any two would still
      // compile but bind each field to the other view.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, clPay, ivBack, ivHj,
          llCutoffTime, llHDYH, llHj, llIntegral, llOrderId, llOrderName, llOrderTime, llPayId,
          llPayMan, llPayTime, llPayType, llYdDk, rlNum, rvCart, tvAfterSales, tvBugAgain, tvCopy,
          tvCutoffTime, tvDes, tvFreight, tvIntegral, tvLocation, tvName, tvOrderId, tvOrderName,
          tvOrderTime, tvOrderType, tvOtherPay, tvPay, tvPayId, tvPayMan, tvPayTime, tvPayType,
          tvPhone, tvPrice, tvPriceAll, tvPriceTotal, tvPromoCoupon, tvRefund, tvRegion, tvRemark,
          tvRuleMsg, tvStoreName, tvTip, tvTitle, tvType, tvYdDk);
    }
    // Only one missing id is ever reported, the first in search order. getResourceName gives its
    // full name of the form package:id/entry, e.g. ending ":id/tvPayTime" when that view is the
    // first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
