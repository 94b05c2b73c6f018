/*
 * Binds the views of the activity_edit_group layout to typed fields, so callers do not repeat
 * findViewById lookups. Both inflate methods build the view tree and pass its root to bind. bind
 * finds each required child by id and hands them to the private constructor. The fields are final
 * and set once, so an instance keeps the views that were found at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityEditGroupBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSubmit;

  private ActivityEditGroupBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llAdd, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llGroupName, @NonNull RecyclerView recyclerView,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvChange, @NonNull TextView tvSave,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivSelect = ivSelect;
    this.llAdd = llAdd;
    this.llBottom = llBottom;
    this.llGroupName = llGroupName;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvChange = tvChange;
    this.tvSave = tvSave;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller that passes attachToParent as true must also pass a non-null parent, because the view
   * is added with parent.addView.
   */
  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested. With true, inflate would return the parent
    // instead of the layout root, and bind would then search the wrong view and cast the wrong
    // type. The parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in a fixed order, from etName to tvSubmit, and stops at the first absent one.
   * For example, if etName and ivSelect are found but llAdd is not, id still holds R.id.llAdd when
   * control leaves the block. The exception then names llAdd even if later views are missing too.
   */
  @NonNull
  public static ActivityEditGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only normal exit from this labeled block is the return. Reaching the code after it means
    // id holds the id of the view that was not found.
    missingId: {
      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llGroupName;
      LinearLayout llGroupName = rootView.findViewById(id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of any other type throws ClassCastException
      // even when all children exist.
      return new ActivityEditGroupBinding((ConstraintLayout) rootView, etName, ivSelect, llAdd,
          llBottom, llGroupName, recyclerView, titleBar, tvChange, tvSave, tvSubmit);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
