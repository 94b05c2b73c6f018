/*
 * Binds the thirty required views of the activity_reserve_order_detail layout to typed final
 * fields: an ImageView, several LinearLayout rows, a RecyclerView, a CountDownTextView and many
 * TextView fields, all under a LinearLayout root. Both inflate overloads inflate the layout and
 * pass the new root to bind, which can also be called directly. bind looks up each id in
 * declaration order. It throws a NullPointerException naming the first id it cannot find, or
 * otherwise passes every view to the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CountDownTextView;

public final class ActivityReserveOrderDetailBinding implements ViewBinding {
  /**
   * The same instance bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Each row container such as this one is a separate required id from its matching text view,
   * such as tvPay for llCartPay's neighbour rows. Removing either the row or its text from the
   * layout makes bind throw.
   */
  @NonNull
  public final LinearLayout llCartPay;

  @NonNull
  public final LinearLayout llGoReserve;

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
  public final RecyclerView rvCart;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  /**
   * The only field of type CountDownTextView. bind assigns the lookup result to that type, so a
   * plain TextView with this id would fail with ClassCastException rather than be reported as
   * missing.
   */
  @NonNull
  public final CountDownTextView tvDes;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvGoReserve;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderTime;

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
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTitle;

  private ActivityReserveOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCartPay, @NonNull LinearLayout llGoReserve,
      @NonNull LinearLayout llOrderId, @NonNull LinearLayout llOrderName,
      @NonNull LinearLayout llOrderTime, @NonNull LinearLayout llPayId,
      @NonNull LinearLayout llPayMan, @NonNull LinearLayout llPayTime,
      @NonNull LinearLayout llPayType, @NonNull RecyclerView rvCart, @NonNull TextView tvAddCart,
      @NonNull TextView tvCancel, @NonNull TextView tvCopy, @NonNull CountDownTextView tvDes,
      @NonNull TextView tvFreight, @NonNull TextView tvGoReserve, @NonNull TextView tvMoney,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderName, @NonNull TextView tvOrderTime,
      @NonNull TextView tvPay, @NonNull TextView tvPayId, @NonNull TextView tvPayMan,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvPrice,
      @NonNull TextView tvRemaining, @NonNull TextView tvStoreName, @NonNull TextView tvTitle) {
    // The constructor copies references only. Every argument has already been null-checked by
    // bind, which is its only caller.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCartPay = llCartPay;
    this.llGoReserve = llGoReserve;
    this.llOrderId = llOrderId;
    this.llOrderName = llOrderName;
    this.llOrderTime = llOrderTime;
    this.llPayId = llPayId;
    this.llPayMan = llPayMan;
    this.llPayTime = llPayTime;
    this.llPayType = llPayType;
    this.rvCart = rvCart;
    this.tvAddCart = tvAddCart;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvDes = tvDes;
    this.tvFreight = tvFreight;
    this.tvGoReserve = tvGoReserve;
    this.tvMoney = tvMoney;
    this.tvOrderId = tvOrderId;
    this.tvOrderName = tvOrderName;
    this.tvOrderTime = tvOrderTime;
    this.tvPay = tvPay;
    this.tvPayId = tvPayId;
    this.tvPayMan = tvPayMan;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPrice = tvPrice;
    this.tvRemaining = tvRemaining;
    this.tvStoreName = tvStoreName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReserveOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the result is a detached root whose
    // layout params were not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReserveOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent without adding the root to it. Adding the root is done separately below.
    View root = inflater.inflate(R.layout.activity_reserve_order_detail, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a layout that is missing a view fails
    // before the caller receives anything.
    return bind(root);
  }

  @NonNull
  public static ActivityReserveOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Serves as the single exit for every miss: each null lookup breaks past the return to the
    // throw. The checks follow field order, so if both ivBack and tvTitle are absent, the message
    // names ivBack.
    missingId: {
      id = R.id.ivBack;
      // findViewById searches the root and all of its descendants, so each view may be nested at
      // any depth.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCartPay;
      LinearLayout llCartPay = rootView.findViewById(id);
      if (llCartPay == null) {
        break missingId;
      }

      id = R.id.llGoReserve;
      LinearLayout llGoReserve = rootView.findViewById(id);
      if (llGoReserve == null) {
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

      id = R.id.rvCart;
      RecyclerView rvCart = rootView.findViewById(id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.tvAddCart;
      TextView tvAddCart = rootView.findViewById(id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDes;
      // id now holds R.id.tvDes, so if this lookup returns null, the message below names tvDes.
      CountDownTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = rootView.findViewById(id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvGoReserve;
      TextView tvGoReserve = rootView.findViewById(id);
      if (tvGoReserve == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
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

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRemaining;
      TextView tvRemaining = rootView.findViewById(id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have succeeded. The root cast to LinearLayout is the
      // last thing that can fail.
      return new ActivityReserveOrderDetailBinding((LinearLayout) rootView, ivBack, llCartPay,
          llGoReserve, llOrderId, llOrderName, llOrderTime, llPayId, llPayMan, llPayTime, llPayType,
          rvCart, tvAddCart, tvCancel, tvCopy, tvDes, tvFreight, tvGoReserve, tvMoney, tvOrderId,
          tvOrderName, tvOrderTime, tvPay, tvPayId, tvPayMan, tvPayTime, tvPayType, tvPrice,
          tvRemaining, tvStoreName, tvTitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a returned binding never holds a null field, so callers can use any view
    // without their own null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
