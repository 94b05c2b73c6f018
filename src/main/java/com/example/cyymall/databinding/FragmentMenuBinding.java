/*
 * Binds the menu fragment layout, holding only its FrameLayout root; inflate creates it from
 * R.layout.fragment_menu and bind wraps it after a null check.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class FragmentMenuBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentMenuBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so the layout root itself, not the parent, is returned and
        // passed to bind.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuBinding bind(@NonNull View rootView) {
        // Without any child lookups this is the only check; a null root gives a
        // NullPointerException with message rootView, and a root of another type fails at the
        // FrameLayout cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentMenuBinding((FrameLayout) rootView);
    }
}
