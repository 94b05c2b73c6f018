/*
 * Gives typed access to the views of the commodity search layout. inflate builds the tree from
 * R.layout.activity_commodity_search and passes it to bind, and bind can also be called on an
 * existing tree. bind resolves each required ID beneath the root one at a time, in declaration
 * order. It either constructs the binding with all references set or throws with the name of the
 * first ID not found. After construction the object only hands out those references and performs
 * no further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds thirty public final view references plus the private root, which is reachable through
 * getRoot.
 */
public final class ActivityCommoditySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names equal the R.id names they are looked up by in bind. Each field is non-null on any
   * constructed instance, because bind returns only after every lookup succeeds.
   */
  @NonNull
  public final ConstraintLayout clBuy;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlowLayout flHistory;

  @NonNull
  public final FlowLayout flHotSearch;

  @NonNull
  public final TextView hotSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSale;

  /**
   * Typed as NestedScrollView, and rlSearch below as LinearLayout. bind assigns whatever the
   * layout holds under these IDs, so the layout's view class must match these types or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView llSearchContent;

  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlSearch;

  @NonNull
  public final RecyclerView rvBuy;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private; bind is its only caller. Several parameters share a type (eight are ImageView), so
   * swapping two in the call would still compile while wiring fields to the wrong views.
   */
  private ActivityCommoditySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuy, @NonNull EditText etSearch, @NonNull FlowLayout flHistory,
      @NonNull FlowLayout flHotSearch, @NonNull TextView hotSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivBuy, @NonNull ImageView ivDelete, @NonNull ImageView ivDeleteHistory,
      @NonNull ImageView ivMore, @NonNull ImageView ivPrice, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSale, @NonNull LinearLayout llHistory, @NonNull LinearLayout llHot,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llSale,
      @NonNull NestedScrollView llSearchContent, @NonNull LinearLayout llStore,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlSearch, @NonNull RecyclerView rvBuy,
      @NonNull SmartRefreshLayout srlStore, @NonNull TextView tvBuy, @NonNull TextView tvComplete,
      @NonNull TextView tvDeleteAll, @NonNull TextView tvHistory, @NonNull TextView tvMore,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.clBuy = clBuy;
    this.etSearch = etSearch;
    this.flHistory = flHistory;
    this.flHotSearch = flHotSearch;
    this.hotSearch = hotSearch;
    this.ivBack = ivBack;
    this.ivBuy = ivBuy;
    this.ivDelete = ivDelete;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivMore = ivMore;
    this.ivPrice = ivPrice;
    this.ivRefresh = ivRefresh;
    this.ivSale = ivSale;
    this.llHistory = llHistory;
    this.llHot = llHot;
    this.llPrice = llPrice;
    this.llSale = llSale;
    this.llSearchContent = llSearchContent;
    this.llStore = llStore;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.rlSearch = rlSearch;
    this.rvBuy = rvBuy;
    this.srlStore = srlStore;
    this.tvBuy = tvBuy;
    this.tvComplete = tvComplete;
    this.tvDeleteAll = tvDeleteAll;
    this.tvHistory = tvHistory;
    this.tvMore = tvMore;
    this.tvSearch = tvSearch;
  }

  /**
   * Fulfils the ViewBinding contract by returning the view given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, delegating to the three-argument form.
   */
  @NonNull
  public static ActivityCommoditySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityCommoditySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind casts.
    // Adding the root to parent happens separately below.
    View root = inflater.inflate(R.layout.activity_commodity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, the root is already in parent before bind runs, so a missing ID throws with
    // the view still added.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose subtree contains every ID looked up below.
   */
  @NonNull
  public static ActivityCommoditySearchBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each break lands just after this block, where id still holds the ID whose lookup returned
    // null. The success path leaves the block only through the return.
    missingId: {
      id = R.id.clBuy;
      // findViewById returns null when nothing in rootView's subtree has the ID.
      ConstraintLayout clBuy = rootView.findViewById(id);
      if (clBuy == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flHistory;
      FlowLayout flHistory = rootView.findViewById(id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.flHotSearch;
      FlowLayout flHotSearch = rootView.findViewById(id);
      if (flHotSearch == null) {
        break missingId;
      }

      id = R.id.hotSearch;
      TextView hotSearch = rootView.findViewById(id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDeleteHistory;
      ImageView ivDeleteHistory = rootView.findViewById(id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPrice;
      ImageView ivPrice = rootView.findViewById(id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivSale;
      ImageView ivSale = rootView.findViewById(id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llHot;
      LinearLayout llHot = rootView.findViewById(id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llSale;
      LinearLayout llSale = rootView.findViewById(id);
      if (llSale == null) {
        break missingId;
      }

      id = R.id.llSearchContent;
      NestedScrollView llSearchContent = rootView.findViewById(id);
      if (llSearchContent == null) {
        break missingId;
      }

      id = R.id.llStore;
      LinearLayout llStore = rootView.findViewById(id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      LinearLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rvBuy;
      RecyclerView rvBuy = rootView.findViewById(id);
      if (rvBuy == null) {
        break missingId;
      }

      id = R.id.srlStore;
      // For example, if every lookup up to rvBuy succeeds and this one finds nothing, id is
      // R.id.srlStore and the thrown message names srlStore. The IDs after it are never checked.
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvDeleteAll;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups, so a wrong root type
      // surfaces as ClassCastException only once every ID has been found.
      return new ActivityCommoditySearchBinding((ConstraintLayout) rootView, clBuy, etSearch,
          flHistory, flHotSearch, hotSearch, ivBack, ivBuy, ivDelete, ivDeleteHistory, ivMore,
          ivPrice, ivRefresh, ivSale, llHistory, llHot, llPrice, llSale, llSearchContent, llStore,
          llTitle, recyclerView, rlSearch, rvBuy, srlStore, tvBuy, tvComplete, tvDeleteAll,
          tvHistory, tvMore, tvSearch);
    }
    // Resolves the numeric ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports one missing ID at a time. Adding it to the layout and binding again may reveal the
    // next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
