/*
 * Binds the store-application form layout, which has a LinearLayout root and twenty-one required
 * children. These are seven EditText inputs, three ImageViews, two nested LinearLayouts, a
 * CyyTitleBar, seven TextViews and a plain View. Both inflate overloads pass the new view to bind.
 * bind resolves each child by ID in a fixed order and constructs the binding only after every
 * lookup succeeds. A single absent view makes bind throw, so callers can rely on every public
 * field being non-null once they have an instance. Each field is final and belongs to the one view
 * tree passed to bind.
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
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityStoreApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etMan;

  @NonNull
  public final EditText etShipper;

  @NonNull
  public final EditText etShippingPhone;

  @NonNull
  public final EditText etStoreName;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llAuditing;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAuditing;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLoginPhone;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View view5;

  /**
   * The constructor is private, so instances come only from bind, which is what guarantees the
   * non-null annotations on the fields.
   */
  private ActivityStoreApplyBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etContent, @NonNull EditText etLoginPhone, @NonNull EditText etMan,
      @NonNull EditText etShipper, @NonNull EditText etShippingPhone, @NonNull EditText etStoreName,
      @NonNull ImageView ivAddress, @NonNull ImageView ivCamera, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llAuditing, @NonNull LinearLayout llSwitch,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvAuditing, @NonNull TextView tvHistory,
      @NonNull TextView tvLoginPhone, @NonNull TextView tvPaste, @NonNull TextView tvRegion,
      @NonNull TextView tvStar, @NonNull TextView tvSubmit, @NonNull View view5) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etContent = etContent;
    this.etLoginPhone = etLoginPhone;
    this.etMan = etMan;
    this.etShipper = etShipper;
    this.etShippingPhone = etShippingPhone;
    this.etStoreName = etStoreName;
    this.ivAddress = ivAddress;
    this.ivCamera = ivCamera;
    this.ivSwitch = ivSwitch;
    this.llAuditing = llAuditing;
    this.llSwitch = llSwitch;
    this.titleBar = titleBar;
    this.tvAuditing = tvAuditing;
    this.tvHistory = tvHistory;
    this.tvLoginPhone = tvLoginPhone;
    this.tvPaste = tvPaste;
    this.tvRegion = tvRegion;
    this.tvStar = tvStar;
    this.tvSubmit = tvSubmit;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the LinearLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityStoreApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is for screens that set the root as their content. It inflates with no parent
    // and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here, so the inflater only builds the tree. When parent is non-null, it just
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_store_apply, parent, false);
    if (attachToParent) {
      // This addView runs only on request and assumes parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the root and all of its descendants and returns null when no view
    // carries the ID. Each null result jumps past the return to the throw below, with id left at
    // the failing ID.
    missingId: {
      id = R.id.etAddress;
      // If two views in the tree share an ID, findViewById returns the first match in its search,
      // and only that one is bound.
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etLoginPhone;
      EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.etMan;
      EditText etMan = rootView.findViewById(id);
      if (etMan == null) {
        break missingId;
      }

      id = R.id.etShipper;
      EditText etShipper = rootView.findViewById(id);
      if (etShipper == null) {
        break missingId;
      }

      id = R.id.etShippingPhone;
      EditText etShippingPhone = rootView.findViewById(id);
      if (etShippingPhone == null) {
        break missingId;
      }

      id = R.id.etStoreName;
      EditText etStoreName = rootView.findViewById(id);
      if (etStoreName == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.llAuditing;
      LinearLayout llAuditing = rootView.findViewById(id);
      if (llAuditing == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAuditing;
      TextView tvAuditing = rootView.findViewById(id);
      if (tvAuditing == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvLoginPhone;
      TextView tvLoginPhone = rootView.findViewById(id);
      if (tvLoginPhone == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      TextView tvPaste = rootView.findViewById(id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view5;
      // Because the lookup is typed as View, no class mismatch can occur for this ID. The typed
      // lookups above would fail with ClassCastException if a view of another class held their ID.
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // All twenty-one children are known to be non-null here. The root cast is the last check
      // that can fail.
      return new ActivityStoreApplyBinding((LinearLayout) rootView, etAddress, etContent,
          etLoginPhone, etMan, etShipper, etShippingPhone, etStoreName, ivAddress, ivCamera,
          ivSwitch, llAuditing, llSwitch, titleBar, tvAuditing, tvHistory, tvLoginPhone, tvPaste,
          tvRegion, tvStar, tvSubmit, view5);
    }
    // For example, a layout without etShipper passes the first four lookups and breaks with id
    // equal to R.id.etShipper. The message then ends with that ID's resource name, in the form
    // "package:id/etShipper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
