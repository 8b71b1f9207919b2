/*
 * Exposes the keyword edit dialog layout as typed final fields: a LinearLayout with a title
 * EditText, a team selection Spinner and save and delete buttons. Both inflate overloads funnel
 * into bind. bind resolves the four views one after another and either returns a complete binding
 * or throws NullPointerException naming the first id it could not find. Callers wire listeners and
 * adapters onto the public fields, since the binding itself attaches no behaviour.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class KeywordEditDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatButton, so the lookup below casts to that class, and a view of another class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton buttonDeleteKeyword;

  @NonNull
  public final AppCompatButton buttonSaveKeyword;

  @NonNull
  public final Spinner spinnerTeamSelection;

  @NonNull
  public final EditText titleEditText;

  private KeywordEditDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonDeleteKeyword, @NonNull AppCompatButton buttonSaveKeyword,
      @NonNull Spinner spinnerTeamSelection, @NonNull EditText titleEditText) {
    this.rootView = rootView;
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
  public static KeywordEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeywordEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keyword_edit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeywordEditDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Views are checked in the order delete button, save button, spinner, title field. If, say,
    // the spinner and title are both absent, id stops at R.id.spinner_team_selection and only that
    // name is reported.
    missingId: {
      id = R.id.button_delete_keyword;
      AppCompatButton buttonDeleteKeyword = (AppCompatButton) rootView.findViewById(id);
      if (buttonDeleteKeyword == null) {
        break missingId;
      }

      id = R.id.button_save_keyword;
      AppCompatButton buttonSaveKeyword = (AppCompatButton) rootView.findViewById(id);
      if (buttonSaveKeyword == null) {
        break missingId;
      }

      id = R.id.spinner_team_selection;
      Spinner spinnerTeamSelection = (Spinner) rootView.findViewById(id);
      if (spinnerTeamSelection == null) {
        break missingId;
      }

      id = R.id.title_edit_text;
      EditText titleEditText = (EditText) rootView.findViewById(id);
      if (titleEditText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the top-level element must be a LinearLayout.
      return new KeywordEditDialogLayoutBinding((LinearLayout) rootView, buttonDeleteKeyword,
          buttonSaveKeyword, spinnerTeamSelection, titleEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
