/*
 * Binds the cyy_first_user_pop layout, whose three text views are the only fields besides the
 * root. inflate creates the layout, optionally adds it to a parent, and passes it to bind. bind
 * finds each text view by ID and throws a NullPointerException carrying the resource name of the
 * first ID it cannot find.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class CyyFirstUserPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvUser;

  private CyyFirstUserPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyyFirstUserPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyyFirstUserPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cyy_first_user_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyyFirstUserPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvAgree and tvUser are both absent, the break after the first lookup means only tvAgree
    // is reported.
    missingId: {
      id = R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all three text views were found; the root cast then requires a
      // LinearLayout.
      return new CyyFirstUserPopBinding((LinearLayout) rootView, tvAgree, tvDisagree, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
