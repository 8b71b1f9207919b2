/*
 * Binds the checklist_entry_edit_dialog_layout: a LinearLayout root holding TextInputEditText
 * fields for days and title plus delete and save buttons. inflate builds the tree detached,
 * attaches it when asked, and calls bind, which resolves the four views by ID and wraps them with
 * the root. A binding cannot change once built; the private constructor fixes its fields.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ChecklistEntryEditDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonDeleteKeyword;

  @NonNull
  public final AppCompatButton buttonSaveKeyword;

  @NonNull
  public final TextInputEditText daysEditText;

  @NonNull
  public final TextInputEditText titleEditText;

  private ChecklistEntryEditDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonDeleteKeyword, @NonNull AppCompatButton buttonSaveKeyword,
      @NonNull TextInputEditText daysEditText, @NonNull TextInputEditText titleEditText) {
    this.rootView = rootView;
    this.buttonDeleteKeyword = buttonDeleteKeyword;
    this.buttonSaveKeyword = buttonSaveKeyword;
    this.daysEditText = daysEditText;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistEntryEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistEntryEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so inflate returns the layout's own root. The parent,
    // when given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.checklist_entry_edit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistEntryEditDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go delete, save, days, title. id is updated before each one, so on a break it
      // holds the ID of the first view not found.
      id = R.id.button_delete_keyword;
      AppCompatButton buttonDeleteKeyword = rootView.findViewById(id);
      if (buttonDeleteKeyword == null) {
        break missingId;
      }

      id = R.id.button_save_keyword;
      AppCompatButton buttonSaveKeyword = rootView.findViewById(id);
      if (buttonSaveKeyword == null) {
        break missingId;
      }

      id = R.id.days_edit_text;
      TextInputEditText daysEditText = rootView.findViewById(id);
      if (daysEditText == null) {
        break missingId;
      }

      id = R.id.title_edit_text;
      TextInputEditText titleEditText = rootView.findViewById(id);
      if (titleEditText == null) {
        break missingId;
      }

      return new ChecklistEntryEditDialogLayoutBinding((LinearLayout) rootView,
          buttonDeleteKeyword, buttonSaveKeyword, daysEditText, titleEditText);
    }
    // getResourceName gives the full package:type/name form of the ID, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
