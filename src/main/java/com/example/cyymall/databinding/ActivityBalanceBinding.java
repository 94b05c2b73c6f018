/*
 * Holds typed references to the views of the activity_balance layout, including a Material
 * TabLayout and an AndroidX ViewPager2. The inflate overloads inflate that layout and pass its
 * root to bind, which looks up eight views by ID in a fixed order. bind either returns a binding
 * holding all of them or throws, naming the first ID it could not find.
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
import com.google.android.material.tabs.TabLayout;

public final class ActivityBalanceBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvBalanceTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransfer;

  /**
   * Typed as ViewPager2, so the layout must declare that class or a subclass for this ID, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Only bind calls this, after all eight lookups returned non-null views.
   */
  private ActivityBalanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivBack, @NonNull TabLayout tabLayout, @NonNull TextView text,
      @NonNull TextView tvBalanceTotal, @NonNull TextView tvTitle, @NonNull TextView tvTransfer,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.img = img;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.text = text;
    this.tvBalanceTotal = tvBalanceTotal;
    this.tvTitle = tvTitle;
    this.tvTransfer = tvTransfer;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_balance, parent, false);
    // Requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the return, leaving id naming the view that was missing.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The generic findViewById result is cast to TabLayout at this assignment, so a mismatched
      // view class throws here rather than breaking out.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvBalanceTotal;
      TextView tvBalanceTotal = rootView.findViewById(id);
      if (tvBalanceTotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransfer;
      TextView tvTransfer = rootView.findViewById(id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups pass.
      return new ActivityBalanceBinding((LinearLayout) rootView, img, ivBack, tabLayout, text,
          tvBalanceTotal, tvTitle, tvTransfer, viewPage);
    }
    // Builds the message from the numeric id, for example the name for R.id.tvTitle if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
