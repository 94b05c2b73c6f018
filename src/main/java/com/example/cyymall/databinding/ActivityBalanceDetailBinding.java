/*
 * Holds typed references to the views of the activity_balance_detail layout. The inflate overloads
 * inflate that layout and pass its root to bind, which looks up 18 views by ID in a fixed order.
 * bind either returns a binding holding all of them or throws, naming the first ID it could not
 * find; getRoot returns the LinearLayout root.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityBalanceDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's argument is cast to LinearLayout when the binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ll1 through ll5 are five separate required LinearLayouts, each looked up by its own ID.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final CyyTitleBar titleBar;

  /**
   * The tv fields are ordered as text (tv1, tv11, tv2, tv22 and so on), and the constructor and
   * bind keep that same interleaved order, which any edit must preserve.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv44;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv55;

  @NonNull
  public final TextView tvPrice;

  /**
   * A TextView field named type; it is looked up last in bind.
   */
  @NonNull
  public final TextView type;

  /**
   * Private; only bind supplies these views, after each has been found. Eighteen positional
   * arguments of mostly the same two types mean a swap compiles unnoticed.
   */
  private ActivityBalanceDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull CyyTitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv11, @NonNull TextView tv2, @NonNull TextView tv22, @NonNull TextView tv3,
      @NonNull TextView tv33, @NonNull TextView tv4, @NonNull TextView tv44, @NonNull TextView tv5,
      @NonNull TextView tv55, @NonNull TextView tvPrice, @NonNull TextView type) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv2 = tv2;
    this.tv22 = tv22;
    this.tv3 = tv3;
    this.tv33 = tv33;
    this.tv4 = tv4;
    this.tv44 = tv44;
    this.tv5 = tv5;
    this.tv55 = tv55;
    this.tvPrice = tvPrice;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which is the view bind checks and
    // casts.
    View root = inflater.inflate(R.layout.activity_balance_detail, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so after a break id names the missing view and no later ID is
    // checked.
    missingId: {
      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Lookups follow declaration order: if both tv2 and tv3 are missing, tv2 is checked first,
      // so the message names tv2.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv33;
      TextView tv33 = rootView.findViewById(id);
      if (tv33 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv44;
      TextView tv44 = rootView.findViewById(id);
      if (tv44 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv55;
      TextView tv55 = rootView.findViewById(id);
      if (tv55 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The final lookup; the cast to TextView happens at this assignment, so a view of another
      // class throws ClassCastException.
      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's, including the tv1, tv11, tv2 interleaving.
      return new ActivityBalanceDetailBinding((LinearLayout) rootView, ll1, ll2, ll3, ll4, ll5,
          titleBar, tv1, tv11, tv2, tv22, tv3, tv33, tv4, tv44, tv5, tv55, tvPrice, type);
    }
    // Reached only after a break; getResourceName turns id into the readable name used in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
