/*
 * Binds the layout from R.layout.activity_map: an address field, a location icon and row, a
 * com.amap MapView, a RecyclerView and two text views under a LinearLayout root. bind resolves the
 * seven children in declaration order, each by findViewById. It returns a binding only when all
 * are found; otherwise it throws, naming the first absent id.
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

import com.amap.api.maps.MapView;
import com.example.cyymall.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llLocation;

  /**
   * The declared type comes from the com.amap.api.maps package. The view under this id must be of
   * that class, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull ImageView ivLocation, @NonNull LinearLayout llLocation, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.ivLocation = ivLocation;
    this.llLocation = llLocation;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. Callers that need the root's layout_ attributes honoured should
    // use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. attachToRoot is false so that the inflated
    // root is returned instead of parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order matters only for the error. With both mapView and tvSure missing, the break happens at
    // mapView, and that id is reported.
    missingId: {
      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Needs all seven lookups to have succeeded and the root to be a LinearLayout; otherwise the
      // cast throws ClassCastException.
      return new ActivityMapBinding((LinearLayout) rootView, etAddress, ivLocation, llLocation,
          mapView, recyclerView, tvCancel, tvSure);
    }
    // Converts the failing numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
