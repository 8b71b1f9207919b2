/*
 * Binds the OCR field row layout, exposing an EditText and a Spinner under a LinearLayout root.
 * The inflate methods inflate the layout detached, add it to the parent if asked and then call
 * bind. bind finds the edit text first and the spinner second, and throws with the resource name
 * of the first one missing, so the two fields are never null in a built binding.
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
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public final class OcrFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Spinner spinner;

  private OcrFieldLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.editText = editText;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned row is detached and carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ocr_field_layout, parent, false);
    // Adding the view here instead of in the inflater keeps the returned view the row's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrFieldLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the failure message below can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new OcrFieldLayoutBinding((LinearLayout) rootView, editText, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
