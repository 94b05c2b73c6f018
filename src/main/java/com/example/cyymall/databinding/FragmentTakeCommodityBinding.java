/*
 * Binds the four required child views of the fragment_take_commodity layout, whose root is a
 * LinearLayout, to typed final fields. Both inflate methods build the tree and pass its root to
 * bind. bind looks the views up in a fixed order and either returns a complete binding or throws
 * for the first one it cannot find.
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

public final class FragmentTakeCommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvDescribe;

  /**
   * Private, so the only caller is bind, after all four lookups have succeeded.
   */
  private FragmentTakeCommodityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddCart,
      @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.recyclerView = recyclerView;
    this.tvAddCart = tvAddCart;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, when given, only supplies layout params until the
    // optional addView below.
    View root = inflater.inflate(R.layout.fragment_take_commodity, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeCommodityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the ID that was missing,
    // and the code after the block turns that ID into its name.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAddCart;
      TextView tvAddCart = rootView.findViewById(id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentTakeCommodityBinding((LinearLayout) rootView, ivSelect, recyclerView,
          tvAddCart, tvDescribe);
    }
    // Example: if ivSelect and recyclerView are found but tvAddCart is not, id is R.id.tvAddCart,
    // tvDescribe is never looked up, and the message names tvAddCart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
