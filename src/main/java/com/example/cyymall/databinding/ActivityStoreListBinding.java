/*
 * Binds the store list layout, which has a LinearLayout root and eight required children. These
 * are an EditText, two ImageViews, a SmartRefreshLayout, a RecyclerView, a CyyTitleBar and two
 * TextViews. Both inflate paths call bind, which resolves the children by ID in declaration order.
 * bind returns a binding only when every lookup succeeds, and otherwise throws naming the first
 * absent view. The final fields pin each instance to one view tree, so rebinding after
 * re-inflation needs a new instance.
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
import com.example.cyymall.ui.custom_view.CyyTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityStoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final SmartRefreshLayout srlStore;

  /**
   * The field name stands as declared, but its type is RecyclerView, and bind looks it up as a
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView srvStoreList;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvReSet;

  @NonNull
  public final TextView tvRegion;

  /**
   * Instances can be made only through bind, which guarantees the non-null fields.
   */
  private ActivityStoreListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDown, @NonNull SmartRefreshLayout srlStore,
      @NonNull RecyclerView srvStoreList, @NonNull CyyTitleBar titleBar, @NonNull TextView tvReSet,
      @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.ivDown = ivDown;
    this.srlStore = srlStore;
    this.srvStoreList = srvStoreList;
    this.titleBar = titleBar;
    this.tvReSet = tvReSet;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is returned already typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so inflation cannot derive parent layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built unattached whatever the flag says, and attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.activity_store_list, parent, false);
    if (attachToParent) {
      // The flag is honoured by calling addView on the parent directly, so the parent must not be
      // null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id before searching. A break therefore leaves id naming the
    // view that came back null.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.srvStoreList;
      // findViewById searches the root and its descendants and returns null when the ID is not
      // found in that tree.
      RecyclerView srvStoreList = rootView.findViewById(id);
      if (srvStoreList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvReSet;
      TextView tvReSet = rootView.findViewById(id);
      if (tvReSet == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      // All eight children are non-null at this point. The root cast is the only step left that
      // can fail.
      return new ActivityStoreListBinding((LinearLayout) rootView, etSearch, ivDelete, ivDown,
          srlStore, srvStoreList, titleBar, tvReSet, tvRegion);
    }
    // For example, if tvReSet were missing, the six lookups before it would succeed and the break
    // would leave id at R.id.tvReSet. The message would then end with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
