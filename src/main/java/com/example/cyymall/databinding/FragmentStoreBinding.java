/*
 * Holds typed references to the views of the fragment_store layout, so callers can reach them
 * without looking each one up again. A caller gets an instance from one of the inflate methods,
 * which build the view tree and hand its root to bind, or calls bind directly on a tree it already
 * has. bind looks up fourteen required child views by ID in a fixed order. It builds the binding
 * only when every one is found; otherwise it throws and names the first missing ID. The root must
 * be a LinearLayout, and getRoot returns it so the caller can put it on screen.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class FragmentStoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose LinearLayout return type narrows the View
   * that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RecyclerView rvCommodity;

  @NonNull
  public final RecyclerView rvGroupName;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final TabLayout tabMenu;

  @NonNull
  public final TextView tvGroupSetting;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRankName;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentStoreBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flMessage, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llGroup, @NonNull RecyclerView rvCommodity,
      @NonNull RecyclerView rvGroupName, @NonNull SmartRefreshLayout srlStore,
      @NonNull TabLayout tabMenu, @NonNull TextView tvGroupSetting, @NonNull TextView tvMessageNum,
      @NonNull TextView tvNotice, @NonNull TextView tvRankName, @NonNull TextView tvSiteName,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.banner = banner;
    this.flMessage = flMessage;
    this.llContent = llContent;
    this.llGroup = llGroup;
    this.rvCommodity = rvCommodity;
    this.rvGroupName = rvGroupName;
    this.srlStore = srlStore;
    this.tabMenu = tabMenu;
    this.tvGroupSetting = tvGroupSetting;
    this.tvMessageNum = tvMessageNum;
    this.tvNotice = tvNotice;
    this.tvRankName = tvRankName;
    this.tvSiteName = tvSiteName;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root from it, but attachToRoot is always false; when attaching is wanted, the explicit
    // addView below does it.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throwing code after it and skips
    // the constructor call; the block can only end normally by returning.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.flMessage;
      FrameLayout flMessage = rootView.findViewById(id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llGroup;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.rvCommodity;
      RecyclerView rvCommodity = rootView.findViewById(id);
      if (rvCommodity == null) {
        break missingId;
      }

      id = R.id.rvGroupName;
      RecyclerView rvGroupName = rootView.findViewById(id);
      if (rvGroupName == null) {
        break missingId;
      }

      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.tabMenu;
      TabLayout tabMenu = rootView.findViewById(id);
      if (tabMenu == null) {
        break missingId;
      }

      id = R.id.tvGroupSetting;
      TextView tvGroupSetting = rootView.findViewById(id);
      if (tvGroupSetting == null) {
        break missingId;
      }

      id = R.id.tvMessageNum;
      TextView tvMessageNum = rootView.findViewById(id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvRankName;
      TextView tvRankName = rootView.findViewById(id);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tvSiteName;
      TextView tvSiteName = rootView.findViewById(id);
      if (tvSiteName == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when
      // every child was found.
      return new FragmentStoreBinding((LinearLayout) rootView, banner, flMessage, llContent,
          llGroup, rvCommodity, rvGroupName, srlStore, tabMenu, tvGroupSetting, tvMessageNum,
          tvNotice, tvRankName, tvSiteName, tvStoreName);
    }
    // Example: if the first ten lookups succeed and tvNotice is absent, id equals R.id.tvNotice
    // here, the last four views are never looked up, and the message ends with a name of the form
    // package:id/tvNotice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
