/*
 * Wraps the navigation header layout, whose FrameLayout root is the only view it exposes. Both
 * inflate methods inflate the layout detached, optionally add it to the parent and pass the root
 * to bind, which only checks for null and casts.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class NavigationalHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NavigationalHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and unattached; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigational_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationalHeaderBinding bind(@NonNull View rootView) {
    // The layout has no child views to look up, so a null root is the only failure reported by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new NavigationalHeaderBinding((FrameLayout) rootView);
  }
}
