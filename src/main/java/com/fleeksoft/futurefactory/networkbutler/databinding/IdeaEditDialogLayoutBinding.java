/*
 * Gives typed access to the title and content EditText fields of the idea edit dialog layout,
 * which is rooted in a LinearLayout. Inflating always routes through bind. bind resolves both
 * fields by id before the private constructor runs, so a returned binding never holds a null
 * field.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class IdeaEditDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editTitle;

  private IdeaEditDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editContent, @NonNull EditText editTitle) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.editTitle = editTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the parent's layout parameters
    // while this method decides on attachment. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.idea_edit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaEditDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If edit_content is missing, the break leaves id at R.id.edit_content and edit_title is never
    // looked up, so the message names only the first absent view.
    missingId: {
      id = R.id.edit_content;
      EditText editContent = (EditText) rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = (EditText) rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      return new IdeaEditDialogLayoutBinding((LinearLayout) rootView, editContent, editTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
