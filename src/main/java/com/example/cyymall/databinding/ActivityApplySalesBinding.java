/*
 * Holds typed references to the views of the activity_apply_sales layout. The inflate overloads
 * inflate that layout and pass its root to bind, which looks up 13 views by ID in a fixed order.
 * bind either returns a binding holding all of them or throws, naming the first ID it could not
 * find; getRoot returns the LinearLayout root.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class ActivityApplySalesBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of any other type fails that cast with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDes;

  /**
   * A RecyclerView with its own ID, separate from recyclerView below; the two are found
   * independently and both must exist.
   */
  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAfterSales;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStorePrice;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Reached only from bind. Arguments are positional and several share a type (two RecyclerViews,
   * two ImageViews, seven TextViews), so a swapped pair here or in the bind call still compiles
   * but binds the wrong view.
   */
  private ActivityApplySalesBinding(@NonNull LinearLayout rootView, @NonNull EditText etDes,
      @NonNull RecyclerView imgRecyclerView, @NonNull ImageView ivBack, @NonNull ImageView ivImage,
      @NonNull LinearLayout llReason, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAfterSales, @NonNull TextView tvDetail, @NonNull TextView tvMoney,
      @NonNull TextView tvNum, @NonNull TextView tvReason, @NonNull TextView tvStorePrice,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etDes = etDes;
    this.imgRecyclerView = imgRecyclerView;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.llReason = llReason;
    this.recyclerView = recyclerView;
    this.tvAfterSales = tvAfterSales;
    this.tvDetail = tvDetail;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvReason = tvReason;
    this.tvStorePrice = tvStorePrice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplySalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is inflated without container layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_apply_sales, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplySalesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; later IDs are not
    // checked once one fails.
    missingId: {
      id = R.id.etDes;
      // findViewById is generic, so the result is cast to EditText at this assignment; a view of
      // another class with this ID throws ClassCastException instead of reaching the null check.
      EditText etDes = rootView.findViewById(id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = rootView.findViewById(id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llReason;
      LinearLayout llReason = rootView.findViewById(id);
      if (llReason == null) {
        break missingId;
      }

      // Found independently of imgRecyclerView; if both IDs are absent, the error names
      // imgRecyclerView because it is looked up first.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAfterSales;
      TextView tvAfterSales = rootView.findViewById(id);
      if (tvAfterSales == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvStorePrice;
      TextView tvStorePrice = rootView.findViewById(id);
      if (tvStorePrice == null) {
        break missingId;
      }

      // The last lookup; passing it means every field can be filled.
      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly.
      return new ActivityApplySalesBinding((LinearLayout) rootView, etDes, imgRecyclerView, ivBack,
          ivImage, llReason, recyclerView, tvAfterSales, tvDetail, tvMoney, tvNum, tvReason,
          tvStorePrice, tvSubmit);
    }
    // Reached only through a break; the message carries the resource name of the first ID that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
