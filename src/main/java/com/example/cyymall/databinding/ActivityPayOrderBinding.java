/*
 * Binds the activity_pay_order layout into one object with a typed field for each view. The root
 * is a LinearLayout holding a RecyclerView, a NestedScrollView, linear containers, image views and
 * many text views. inflate creates the views and passes the root to bind. bind searches for
 * twenty-nine child IDs in field order and calls the private constructor only after each search
 * has succeeded, so no field is ever null. A missing view stops the search at once and becomes a
 * NullPointerException carrying that ID's resource name.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class ActivityPayOrderBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the ViewBinding root. It is the same view object bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llHDYH;

  @NonNull
  public final LinearLayout llUseCoupon;

  @NonNull
  public final LinearLayout llYdJk;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAfterSales;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvHasFreight;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherPay;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPreferential;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceAll;

  @NonNull
  public final TextView tvPriceTotal;

  @NonNull
  public final TextView tvPromoCoupon;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvYdJk;

  /**
   * Takes thirty views in the same order as the fields. bind passes its locals by position, so
   * reordering parameters of one type, such as the twenty-one TextViews, would swap fields with no
   * compile error.
   */
  private ActivityPayOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull LinearLayout llCoupon, @NonNull LinearLayout llHDYH,
      @NonNull LinearLayout llUseCoupon, @NonNull LinearLayout llYdJk, @NonNull RecyclerView rvCart,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAfterSales,
      @NonNull TextView tvCoupon, @NonNull TextView tvDeliveryTime, @NonNull TextView tvFreight,
      @NonNull TextView tvHasFreight, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvOtherPay, @NonNull TextView tvPay, @NonNull TextView tvPhone,
      @NonNull TextView tvPreferential, @NonNull TextView tvPrice, @NonNull TextView tvPriceAll,
      @NonNull TextView tvPriceTotal, @NonNull TextView tvPromoCoupon, @NonNull TextView tvRegion,
      @NonNull TextView tvRemark, @NonNull TextView tvStoreName, @NonNull TextView tvTip,
      @NonNull TextView tvType, @NonNull TextView tvYdJk) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.llCoupon = llCoupon;
    this.llHDYH = llHDYH;
    this.llUseCoupon = llUseCoupon;
    this.llYdJk = llYdJk;
    this.rvCart = rvCart;
    this.scrollView = scrollView;
    this.tvAfterSales = tvAfterSales;
    this.tvCoupon = tvCoupon;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvFreight = tvFreight;
    this.tvHasFreight = tvHasFreight;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOtherPay = tvOtherPay;
    this.tvPay = tvPay;
    this.tvPhone = tvPhone;
    this.tvPreferential = tvPreferential;
    this.tvPrice = tvPrice;
    this.tvPriceAll = tvPriceAll;
    this.tvPriceTotal = tvPriceTotal;
    this.tvPromoCoupon = tvPromoCoupon;
    this.tvRegion = tvRegion;
    this.tvRemark = tvRemark;
    this.tvStoreName = tvStoreName;
    this.tvTip = tvTip;
    this.tvType = tvType;
    this.tvYdJk = tvYdJk;
  }

  /**
   * The return type is LinearLayout rather than View, so callers get the root as a LinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes then have no parent
    // to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Inflating with attachment returns
    // the parent, and bind must receive this layout's own root.
    View root = inflater.inflate(R.layout.activity_pay_order, parent, false);
    if (attachToParent) {
      // Attaching afterwards places the view the same way while still handing the inflated root to
      // bind. A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control leaves this labeled block in one of two ways: by the return at its end, or by a
    // break from a failed lookup. id always holds the last ID searched, and that is the ID the
    // code after the block reports.
    missingId: {
      // findViewById checks rootView and its descendants and infers its return type from the
      // local. A view with this ID but a different class therefore fails here with
      // ClassCastException rather than returning null.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llHDYH;
      LinearLayout llHDYH = rootView.findViewById(id);
      if (llHDYH == null) {
        break missingId;
      }

      id = R.id.llUseCoupon;
      LinearLayout llUseCoupon = rootView.findViewById(id);
      if (llUseCoupon == null) {
        break missingId;
      }

      id = R.id.llYdJk;
      LinearLayout llYdJk = rootView.findViewById(id);
      if (llYdJk == null) {
        break missingId;
      }

      // The cart list and the scroll container are bound the same way as the text views. bind does
      // not check how they are nested, only that each ID resolves.
      id = R.id.rvCart;
      RecyclerView rvCart = rootView.findViewById(id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAfterSales;
      TextView tvAfterSales = rootView.findViewById(id);
      if (tvAfterSales == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTime;
      TextView tvDeliveryTime = rootView.findViewById(id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = rootView.findViewById(id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvHasFreight;
      TextView tvHasFreight = rootView.findViewById(id);
      if (tvHasFreight == null) {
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

      // Lookup order matters only for the error. If tvPhone and a later view such as tvRemark are
      // both missing, the message names tvPhone, because the first failure ends the search.
      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPreferential;
      TextView tvPreferential = rootView.findViewById(id);
      if (tvPreferential == null) {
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

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvYdJk;
      TextView tvYdJk = rootView.findViewById(id);
      if (tvYdJk == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups returned non-null. The cast to LinearLayout is
      // the last check and throws ClassCastException if the root is another type.
      return new ActivityPayOrderBinding((LinearLayout) rootView, ivBack, ivRight, llCoupon, llHDYH,
          llUseCoupon, llYdJk, rvCart, scrollView, tvAfterSales, tvCoupon, tvDeliveryTime,
          tvFreight, tvHasFreight, tvLocation, tvName, tvOtherPay, tvPay, tvPhone, tvPreferential,
          tvPrice, tvPriceAll, tvPriceTotal, tvPromoCoupon, tvRegion, tvRemark, tvStoreName, tvTip,
          tvType, tvYdJk);
    }
    // getResourceName gives the package-qualified name. For example, if only the last lookup
    // fails, the name ends in id/tvYdJk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
