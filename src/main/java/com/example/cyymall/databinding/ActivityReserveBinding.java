/*
 * Binds the sixteen required views of the activity_reserve layout to typed fields: LinearLayout
 * groups, ImageView and TextView fields, and a ViewPager2. Both inflate overloads end in bind,
 * which looks up each id in turn under the root. On the first miss, bind throws a
 * NullPointerException naming the missing id; when every view is found, it returns a binding whose
 * getRoot is the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;

public final class ActivityReserveBinding implements ViewBinding {
  /**
   * Holds the view given to bind after a cast to LinearLayout; a root of any other class never
   * gets this far.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clAll;

  @NonNull
  public final LinearLayout clCart;

  @NonNull
  public final LinearLayout clDyd;

  @NonNull
  public final LinearLayout clKth;

  /**
   * Bound as a TextView, and bind looks it up and checks it as one, even though the other cl
   * fields are LinearLayout groups.
   */
  @NonNull
  public final TextView clRule;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDyd;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvKth;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvkTHNum;

  /**
   * The only ViewPager2 here. Like every other field it is required, so a layout without it cannot
   * be bound.
   */
  @NonNull
  public final ViewPager2 viewPage;

  private ActivityReserveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clAll,
      @NonNull LinearLayout clCart, @NonNull LinearLayout clDyd, @NonNull LinearLayout clKth,
      @NonNull TextView clRule, @NonNull ImageView ivBack, @NonNull ImageView ivSwitch,
      @NonNull TextView tvAll, @NonNull TextView tvDyd, @NonNull TextView tvExplain,
      @NonNull TextView tvKth, @NonNull TextView tvNum, @NonNull TextView tvShop,
      @NonNull TextView tvSiteName, @NonNull TextView tvkTHNum, @NonNull ViewPager2 viewPage) {
    // The constructor stores references only. bind, its only caller, has already rejected any null
    // view.
    this.rootView = rootView;
    this.clAll = clAll;
    this.clCart = clCart;
    this.clDyd = clDyd;
    this.clKth = clKth;
    this.clRule = clRule;
    this.ivBack = ivBack;
    this.ivSwitch = ivSwitch;
    this.tvAll = tvAll;
    this.tvDyd = tvDyd;
    this.tvExplain = tvExplain;
    this.tvKth = tvKth;
    this.tvNum = tvNum;
    this.tvShop = tvShop;
    this.tvSiteName = tvSiteName;
    this.tvkTHNum = tvkTHNum;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater can take layout params from parent without adding the
    // root to it; the add is done separately below.
    View root = inflater.inflate(R.layout.activity_reserve, parent, false);
    // A true flag requires a non-null parent, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReserveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it at the failing id.
    // With every view present except tvShop, the message names tvShop.
    missingId: {
      id = R.id.clAll;
      LinearLayout clAll = rootView.findViewById(id);
      if (clAll == null) {
        break missingId;
      }

      id = R.id.clCart;
      LinearLayout clCart = rootView.findViewById(id);
      if (clCart == null) {
        break missingId;
      }

      id = R.id.clDyd;
      LinearLayout clDyd = rootView.findViewById(id);
      if (clDyd == null) {
        break missingId;
      }

      id = R.id.clKth;
      LinearLayout clKth = rootView.findViewById(id);
      if (clKth == null) {
        break missingId;
      }

      id = R.id.clRule;
      // findViewById returns whatever view has this id anywhere under the root. Its assignment to
      // TextView throws ClassCastException if that view is of an incompatible class.
      TextView clRule = rootView.findViewById(id);
      if (clRule == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvDyd;
      TextView tvDyd = rootView.findViewById(id);
      if (tvDyd == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvKth;
      TextView tvKth = rootView.findViewById(id);
      if (tvKth == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvShop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tvSiteName;
      TextView tvSiteName = rootView.findViewById(id);
      if (tvSiteName == null) {
        break missingId;
      }

      id = R.id.tvkTHNum;
      TextView tvkTHNum = rootView.findViewById(id);
      if (tvkTHNum == null) {
        break missingId;
      }

      id = R.id.viewPage;
      // This is the last lookup; only after it succeeds is the binding built.
      ViewPager2 viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // All sixteen views were found. The cast of the root to LinearLayout is the final check, and
      // it throws if the root is of another class.
      return new ActivityReserveBinding((LinearLayout) rootView, clAll, clCart, clDyd, clKth,
          clRule, ivBack, ivSwitch, tvAll, tvDyd, tvExplain, tvKth, tvNum, tvShop, tvSiteName,
          tvkTHNum, viewPage);
    }
    // Converts the failing numeric id into its package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
