/*
 * View binding, without data-binding variables, for the activity_delete layout, which holds a
 * delete button and a list view under a RelativeLayout root. inflate inflates the layout detached,
 * adds it to the parent by hand when asked, then hands the root to bind. bind looks up each
 * required view by id and builds the holder only when both are found; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class ActivityDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton delete;

  @NonNull
  public final ListView listView;

  private ActivityDeleteBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton delete,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.delete = delete;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout root itself; asking to attach
    // with a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.activity_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, keeping id set
    // to the view that was missing.
    missingId: {
      id = R.id.delete;
      AppCompatButton delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The cast needs the passed view to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityDeleteBinding((RelativeLayout) rootView, delete, listView);
    }
    // getResourceName gives the full package:type/name form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
