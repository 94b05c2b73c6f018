/*
 * Binds the activity_feed_back_record layout, a LinearLayout root holding a SmartRefreshLayout, a
 * SwipeRecyclerView and a title bar, to typed fields. The inflate methods pass the new root to
 * bind. bind finds the three children by id, or throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityFeedBackRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final SwipeRecyclerView srvOrdList;

  @NonNull
  public final CyyTitleBar titleBar;

  /**
   * Called only from bind, once all three views are found.
   */
  private ActivityFeedBackRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout srlStore, @NonNull SwipeRecyclerView srvOrdList,
      @NonNull CyyTitleBar titleBar) {
    this.rootView = rootView;
    this.srlStore = srlStore;
    this.srvOrdList = srvOrdList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the layout root, not the parent, reaches bind. The view is attached
    // separately afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_back_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks srlStore, then srvOrdList, then titleBar. If srvOrdList is missing, id is
   * R.id.srvOrdList when the loop breaks, and titleBar is not checked.
   */
  @NonNull
  public static ActivityFeedBackRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The throw after this block runs only when a lookup broke out of it.
    missingId: {
      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.srvOrdList;
      SwipeRecyclerView srvOrdList = rootView.findViewById(id);
      if (srvOrdList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFeedBackRecordBinding((LinearLayout) rootView, srlStore, srvOrdList,
          titleBar);
    }
    // Uses the resource name rather than the raw id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
