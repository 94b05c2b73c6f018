/*
 * Binds the views of the commodity detail layout to typed fields so callers can reach them without
 * their own lookups. A caller uses inflate to build the view tree from
 * R.layout.activity_commodity_detail, or calls bind directly when a tree already exists. Both
 * paths end in bind, which looks up each required ID under the root in a fixed order. It either
 * returns a binding with every field set or throws, naming the first ID it could not find. An
 * instance holds only final view references and keeps no other state.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.FlowLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Implements ViewBinding, whose contract is getRoot. Every other field is public final, so callers
 * read the views directly but cannot reassign them.
 */
public final class ActivityCommodityDetailBinding implements ViewBinding {
  /**
   * The inflated layout's root. It is private, handed out through getRoot, and typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is the descendant that bind finds under the R.id of the same name, so
   * the field list mirrors the layout's IDs. To expose another view, add a field, a constructor
   * parameter and a lookup in bind, all in the same position.
   */
  @NonNull
  public final ConstraintLayout clTop;

  /**
   * FlowLayout is the app's own view class. The view under this ID in the layout must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final FlowLayout flowLayoutTag;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llFreight;

  @NonNull
  public final LinearLayout llMj;

  @NonNull
  public final LinearLayout llMjHd;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final LinearLayout llSpecs;

  @NonNull
  public final RelativeLayout rlCart;

  @NonNull
  public final RelativeLayout rlCollection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvGg;

  @NonNull
  public final TextView tvJrfl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrePrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvScCg;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSpecs;

  @NonNull
  public final TextView tvTopPrePrice;

  @NonNull
  public final TextView tvTopPrice;

  @NonNull
  public final TextView tvYHJ;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * was found. Parameter order must match the arguments at the return in bind. Many parameters
   * share a type, so a swapped pair would still compile.
   */
  private ActivityCommodityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull FlowLayout flowLayout,
      @NonNull FlowLayout flowLayoutTag, @NonNull ImageView ivCart, @NonNull ImageView ivCollection,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBrand,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llFreight,
      @NonNull LinearLayout llMj, @NonNull LinearLayout llMjHd, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llRule, @NonNull LinearLayout llSpecs, @NonNull RelativeLayout rlCart,
      @NonNull RelativeLayout rlCollection, @NonNull ScrollView scrollView,
      @NonNull TextView tvAddCart, @NonNull TextView tvBack, @NonNull TextView tvBrand,
      @NonNull TextView tvDes, @NonNull TextView tvDescribe, @NonNull TextView tvEndTime,
      @NonNull TextView tvFreight, @NonNull TextView tvGg, @NonNull TextView tvJrfl,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPrePrice,
      @NonNull TextView tvPrice, @NonNull TextView tvQuantity, @NonNull TextView tvScCg,
      @NonNull TextView tvShare, @NonNull TextView tvSpecs, @NonNull TextView tvTopPrePrice,
      @NonNull TextView tvTopPrice, @NonNull TextView tvYHJ, @NonNull ViewPager2 viewPager,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.flowLayout = flowLayout;
    this.flowLayoutTag = flowLayoutTag;
    this.ivCart = ivCart;
    this.ivCollection = ivCollection;
    this.llBottom = llBottom;
    this.llBrand = llBrand;
    this.llCollection = llCollection;
    this.llFreight = llFreight;
    this.llMj = llMj;
    this.llMjHd = llMjHd;
    this.llPrice = llPrice;
    this.llRule = llRule;
    this.llSpecs = llSpecs;
    this.rlCart = rlCart;
    this.rlCollection = rlCollection;
    this.scrollView = scrollView;
    this.tvAddCart = tvAddCart;
    this.tvBack = tvBack;
    this.tvBrand = tvBrand;
    this.tvDes = tvDes;
    this.tvDescribe = tvDescribe;
    this.tvEndTime = tvEndTime;
    this.tvFreight = tvFreight;
    this.tvGg = tvGg;
    this.tvJrfl = tvJrfl;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrePrice = tvPrePrice;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvScCg = tvScCg;
    this.tvShare = tvShare;
    this.tvSpecs = tvSpecs;
    this.tvTopPrePrice = tvTopPrePrice;
    this.tvTopPrice = tvTopPrice;
    this.tvYHJ = tvYHJ;
    this.viewPager = viewPager;
    this.webView = webView;
  }

  /**
   * Returns the view that was passed to bind, which is the layout root when the binding came from
   * inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. Without a parent, the root element's
   * layout_ attributes get no parent layout params.
   */
  @NonNull
  public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent rather
    // than the layout's own root when attaching. The parent is still passed so the root gets
    // layout params generated from it.
    View root = inflater.inflate(R.layout.activity_commodity_detail, parent, false);
    // Attaching by hand keeps root pointing at the layout itself, which bind needs so it can cast
    // it to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an ID is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree carrying this layout's IDs, such as one inflated elsewhere. rootView
   * must itself be a ConstraintLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static ActivityCommodityDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out past the return straight to the throw below,
    // leaving id at the ID that failed. The locals declared inside go out of scope at that point,
    // which is why id is declared outside the block.
    missingId: {
      id = R.id.clTop;
      // findViewById searches rootView and all its descendants, and returns null when no view has
      // this ID.
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      // Lookups run in field order and stop at the first miss. For example, if clTop is found but
      // flowLayout is not, id is R.id.flowLayout and only that name is reported, even if later IDs
      // are missing too.
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.flowLayoutTag;
      FlowLayout flowLayoutTag = rootView.findViewById(id);
      if (flowLayoutTag == null) {
        break missingId;
      }

      id = R.id.ivCart;
      ImageView ivCart = rootView.findViewById(id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBrand;
      LinearLayout llBrand = rootView.findViewById(id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.llCollection;
      LinearLayout llCollection = rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.llFreight;
      LinearLayout llFreight = rootView.findViewById(id);
      if (llFreight == null) {
        break missingId;
      }

      id = R.id.llMj;
      LinearLayout llMj = rootView.findViewById(id);
      if (llMj == null) {
        break missingId;
      }

      id = R.id.llMjHd;
      LinearLayout llMjHd = rootView.findViewById(id);
      if (llMjHd == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llRule;
      LinearLayout llRule = rootView.findViewById(id);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.llSpecs;
      LinearLayout llSpecs = rootView.findViewById(id);
      if (llSpecs == null) {
        break missingId;
      }

      id = R.id.rlCart;
      RelativeLayout rlCart = rootView.findViewById(id);
      if (rlCart == null) {
        break missingId;
      }

      id = R.id.rlCollection;
      RelativeLayout rlCollection = rootView.findViewById(id);
      if (rlCollection == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAddCart;
      TextView tvAddCart = rootView.findViewById(id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = rootView.findViewById(id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvGg;
      TextView tvGg = rootView.findViewById(id);
      if (tvGg == null) {
        break missingId;
      }

      id = R.id.tvJrfl;
      TextView tvJrfl = rootView.findViewById(id);
      if (tvJrfl == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrePrice;
      TextView tvPrePrice = rootView.findViewById(id);
      if (tvPrePrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvScCg;
      TextView tvScCg = rootView.findViewById(id);
      if (tvScCg == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSpecs;
      TextView tvSpecs = rootView.findViewById(id);
      if (tvSpecs == null) {
        break missingId;
      }

      id = R.id.tvTopPrePrice;
      TextView tvTopPrePrice = rootView.findViewById(id);
      if (tvTopPrePrice == null) {
        break missingId;
      }

      id = R.id.tvTopPrice;
      TextView tvTopPrice = rootView.findViewById(id);
      if (tvTopPrice == null) {
        break missingId;
      }

      id = R.id.tvYHJ;
      TextView tvYHJ = rootView.findViewById(id);
      if (tvYHJ == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.webView;
      // The last lookup. A view of a different class under this ID fails the assignment with
      // ClassCastException instead of taking the null path.
      BridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments line up one to one with the
      // constructor parameters.
      return new ActivityCommodityDetailBinding((ConstraintLayout) rootView, clTop, flowLayout,
          flowLayoutTag, ivCart, ivCollection, llBottom, llBrand, llCollection, llFreight, llMj,
          llMjHd, llPrice, llRule, llSpecs, rlCart, rlCollection, scrollView, tvAddCart, tvBack,
          tvBrand, tvDes, tvDescribe, tvEndTime, tvFreight, tvGg, tvJrfl, tvName, tvNum,
          tvPrePrice, tvPrice, tvQuantity, tvScCg, tvShare, tvSpecs, tvTopPrePrice, tvTopPrice,
          tvYHJ, viewPager, webView);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message names
    // the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name. A layout that lacks a required ID
    // therefore fails here at bind time, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
