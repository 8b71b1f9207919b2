/*
 * Gives typed access to the checklist_edit_dialog_layout views under a LinearLayout root: a title
 * EditText, an auto-complete team selector, and three AppCompatButtons for entries, delete and
 * save. inflate produces the view tree and defers to bind, which finds all five views by ID in a
 * fixed order. The binding is built only when every one of them is present. The public final
 * fields are set once in the private constructor, so a binding always refers to the views it was
 * created with.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class ChecklistEditDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonCheckListEntries;

  @NonNull
  public final AppCompatButton buttonDeleteKeyword;

  @NonNull
  public final AppCompatButton buttonSaveKeyword;

  @NonNull
  public final AppCompatAutoCompleteTextView spinnerTeamSelection;

  @NonNull
  public final EditText titleEditText;

  private ChecklistEditDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonCheckListEntries,
      @NonNull AppCompatButton buttonDeleteKeyword, @NonNull AppCompatButton buttonSaveKeyword,
      @NonNull AppCompatAutoCompleteTextView spinnerTeamSelection,
      @NonNull EditText titleEditText) {
    this.rootView = rootView;
    this.buttonCheckListEntries = buttonCheckListEntries;
    this.buttonDeleteKeyword = buttonDeleteKeyword;
    this.buttonSaveKeyword = buttonSaveKeyword;
    this.spinnerTeamSelection = spinnerTeamSelection;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, parent is null and the root gets no layout params from a
    // parent. attachToParent is false there, so addView is never reached.
    View root = inflater.inflate(R.layout.checklist_edit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistEditDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one error path, and each failed findViewById breaks out with id naming
    // that view. For example, a missing save button gives a message built from
    // R.id.button_save_keyword, and the later spinner and title lookups are never tried.
    missingId: {
      id = R.id.button_check_list_entries;
      AppCompatButton buttonCheckListEntries = rootView.findViewById(id);
      if (buttonCheckListEntries == null) {
        break missingId;
      }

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

      id = R.id.spinner_team_selection;
      AppCompatAutoCompleteTextView spinnerTeamSelection = rootView.findViewById(id);
      if (spinnerTeamSelection == null) {
        break missingId;
      }

      id = R.id.title_edit_text;
      EditText titleEditText = rootView.findViewById(id);
      if (titleEditText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all views were found. A wrong root type
      // therefore surfaces as ClassCastException rather than as the missing-view error.
      return new ChecklistEditDialogLayoutBinding((LinearLayout) rootView,
          buttonCheckListEntries, buttonDeleteKeyword, buttonSaveKeyword, spinnerTeamSelection,
          titleEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
