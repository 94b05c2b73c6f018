/*
 * Wraps the activity_order_search layout in one object with a typed reference to each of its
 * views: a text field, a FlowLayout, image and text views, a LinearLayout, a SmartRefreshLayout
 * and a RecyclerView. Callers either use inflate, which hands the new root to bind, or call bind
 * on a view tree they already have. bind looks up each child by ID and calls the private
 * constructor only after every lookup has succeeded, so the public fields are never null.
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
import com.example.cyymall.ui.custom_view.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOrderSearchBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it receives to LinearLayout, so
   * the root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlowLayout flHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final LinearLayout llSearchContent;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final RecyclerView srvOrdList;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvSearch;

  /**
   * Called only from bind, after each lookup returned non-null. It stores the references exactly
   * as they are passed.
   */
  private ActivityOrderSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FlowLayout flHistory, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDeleteHistory, @NonNull LinearLayout llSearchContent,
      @NonNull SmartRefreshLayout srlStore, @NonNull RecyclerView srvOrdList,
      @NonNull TextView tvComplete, @NonNull TextView tvDeleteAll, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flHistory = flHistory;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivDeleteHistory = ivDeleteHistory;
    this.llSearchContent = llSearchContent;
    this.srlStore = srlStore;
    this.srvOrdList = srvOrdList;
    this.tvComplete = tvComplete;
    this.tvDeleteAll = tvDeleteAll;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout attributes
    // on the root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent shape the root's layout params without
    // attaching it, so the call returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_order_search, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Control then skips the return and reaches the exception. Lookups run in field order and stop
    // at the first missing view.
    missingId: {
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

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.llSearchContent;
      LinearLayout llSearchContent = rootView.findViewById(id);
      if (llSearchContent == null) {
        break missingId;
      }

      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.srvOrdList;
      RecyclerView srvOrdList = rootView.findViewById(id);
      if (srvOrdList == null) {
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

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivityOrderSearchBinding((LinearLayout) rootView, etSearch, flHistory, ivBack,
          ivDelete, ivDeleteHistory, llSearchContent, srlStore, srvOrdList, tvComplete, tvDeleteAll,
          tvSearch);
    }
    // Turns the numeric ID into its resource name. For example, if etSearch is found but flHistory
    // is missing, the message ends in id/flHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
