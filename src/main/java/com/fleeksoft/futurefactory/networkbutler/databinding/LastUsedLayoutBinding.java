/*
 * Binds the last-used layout, a LinearLayout holding a title TextView and a RecyclerView, to typed
 * fields. The inflate overloads build the view tree and pass it to bind. bind finds the
 * RecyclerView and then the title, throwing NullPointerException with the missing id's name if
 * either is absent. The binding only exposes the views, leaving the RecyclerView's adapter and
 * layout manager to the caller.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class LastUsedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lastUsedRecyclerView;

  @NonNull
  public final TextView lastusedTitle;

  private LastUsedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lastUsedRecyclerView, @NonNull TextView lastusedTitle) {
    this.rootView = rootView;
    this.lastUsedRecyclerView = lastUsedRecyclerView;
    this.lastusedTitle = lastusedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastUsedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastUsedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.last_used_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastUsedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The ids are looked up under their exact resource names, including the camel-case
    // lastUsedRecyclerView. Renaming either id in the layout makes this block exit at that lookup.
    missingId: {
      id = R.id.lastUsedRecyclerView;
      RecyclerView lastUsedRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (lastUsedRecyclerView == null) {
        break missingId;
      }

      id = R.id.lastused_title;
      TextView lastusedTitle = (TextView) rootView.findViewById(id);
      if (lastusedTitle == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded, so neither field of the new binding is null.
      return new LastUsedLayoutBinding((LinearLayout) rootView, lastUsedRecyclerView,
          lastusedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
