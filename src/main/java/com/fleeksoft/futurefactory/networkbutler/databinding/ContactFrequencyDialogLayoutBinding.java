/*
 * Binds the contact_frequency_dialog_layout: a LinearLayout root with a TextInputEditText for a
 * contact frequency, a save button and a skip TextView. Callers either inflate the layout, which
 * passes the new tree to bind, or call bind on a view they already hold. bind locates the three
 * child views by ID and fails with a NullPointerException naming the first one it cannot find.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ContactFrequencyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonDialogSave;

  @NonNull
  public final TextInputEditText editContactFrequency;

  @NonNull
  public final TextView textDialogSkip;

  /**
   * Only reachable through bind, so every instance has all three views resolved and non-null.
   */
  private ContactFrequencyDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonDialogSave,
      @NonNull TextInputEditText editContactFrequency, @NonNull TextView textDialogSkip) {
    this.rootView = rootView;
    this.buttonDialogSave = buttonDialogSave;
    this.editContactFrequency = editContactFrequency;
    this.textDialogSkip = textDialogSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFrequencyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFrequencyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. If attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.contact_frequency_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFrequencyDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_dialog_save;
      AppCompatButton buttonDialogSave = rootView.findViewById(id);
      if (buttonDialogSave == null) {
        break missingId;
      }

      id = R.id.edit_contact_frequency;
      TextInputEditText editContactFrequency = rootView.findViewById(id);
      if (editContactFrequency == null) {
        break missingId;
      }

      id = R.id.text_dialog_skip;
      TextView textDialogSkip = rootView.findViewById(id);
      if (textDialogSkip == null) {
        break missingId;
      }

      // On success, returning from inside the labeled block skips the error code below, which runs
      // only after a break.
      return new ContactFrequencyDialogLayoutBinding((LinearLayout) rootView, buttonDialogSave,
          editContactFrequency, textDialogSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
