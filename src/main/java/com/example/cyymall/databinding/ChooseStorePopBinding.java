/*
 * Binds the choose_store_pop layout, exposing a close image, a store list and three text views as
 * final fields set once. An instance comes either from inflate, which builds the layout and may
 * add it to a parent, or from bind on a view already built. bind checks the five IDs in field
 * order and stops at the first missing one with a NullPointerException, so no partly filled object
 * is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class ChooseStorePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvStore;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPromoName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, and only after every lookup found a view, so none of the fields holds
   * null.
   */
  private ChooseStorePopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvStore, @NonNull TextView tvMsg, @NonNull TextView tvPromoName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvStore = rvStore;
    this.tvMsg = tvMsg;
    this.tvPromoName = tvPromoName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseStorePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout parameters from a container until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseStorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_store_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseStorePopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvStore;
      RecyclerView rvStore = rootView.findViewById(id);
      if (rvStore == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPromoName;
      TextView tvPromoName = rootView.findViewById(id);
      if (tvPromoName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ChooseStorePopBinding((LinearLayout) rootView, ivClose, rvStore, tvMsg,
          tvPromoName, tvStatus);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so with tvMsg
    // absent the message ends in id/tvMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
