/*
 * Holds direct references to the new journal screen's views, found by id under a LinearLayout
 * root. The inflate overloads inflate activity_new_journal without attaching it, add it to the
 * parent themselves when asked, and then hand the root to bind. bind looks up every required view
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
 * Unlike the data-binding classes, it keeps no dirty state and does no rebinding.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityNewJournalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCancelJournal;

  @NonNull
  public final MaterialButton buttonSaveJournal;

  @NonNull
  public final TextInputEditText editMoto;

  @NonNull
  public final LinearLayout iconOnlyGroup;

  @NonNull
  public final RelativeLayout layoutHappiness1;

  @NonNull
  public final RelativeLayout layoutHappiness2;

  @NonNull
  public final RelativeLayout layoutHappiness3;

  @NonNull
  public final RelativeLayout layoutHappiness4;

  @NonNull
  public final RelativeLayout layoutHappiness5;

  @NonNull
  public final LinearLayout layoutQuestionHolder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which passes only views it has found.
   */
  private ActivityNewJournalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCancelJournal, @NonNull MaterialButton buttonSaveJournal,
      @NonNull TextInputEditText editMoto, @NonNull LinearLayout iconOnlyGroup,
      @NonNull RelativeLayout layoutHappiness1, @NonNull RelativeLayout layoutHappiness2,
      @NonNull RelativeLayout layoutHappiness3, @NonNull RelativeLayout layoutHappiness4,
      @NonNull RelativeLayout layoutHappiness5, @NonNull LinearLayout layoutQuestionHolder,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancelJournal = buttonCancelJournal;
    this.buttonSaveJournal = buttonSaveJournal;
    this.editMoto = editMoto;
    this.iconOnlyGroup = iconOnlyGroup;
    this.layoutHappiness1 = layoutHappiness1;
    this.layoutHappiness2 = layoutHappiness2;
    this.layoutHappiness3 = layoutHappiness3;
    this.layoutHappiness4 = layoutHappiness4;
    this.layoutHappiness5 = layoutHappiness5;
    this.layoutQuestionHolder = layoutQuestionHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the inflated LinearLayout that bind casts; the view is added
    // afterwards if requested.
    View root = inflater.inflate(R.layout.activity_new_journal, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewJournalBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A labeled block: each failed lookup breaks out with id still set to the view being sought,
    // skipping the constructor and falling through to the error path. For example, if edit_moto is
    // absent, the two button lookups succeed, id becomes R.id.edit_moto, and the exception names
    // that resource.
    missingId: {
      id = R.id.button_cancel_journal;
      MaterialButton buttonCancelJournal = rootView.findViewById(id);
      if (buttonCancelJournal == null) {
        break missingId;
      }

      id = R.id.button_save_journal;
      MaterialButton buttonSaveJournal = rootView.findViewById(id);
      if (buttonSaveJournal == null) {
        break missingId;
      }

      id = R.id.edit_moto;
      TextInputEditText editMoto = rootView.findViewById(id);
      if (editMoto == null) {
        break missingId;
      }

      id = R.id.icon_only_group;
      LinearLayout iconOnlyGroup = rootView.findViewById(id);
      if (iconOnlyGroup == null) {
        break missingId;
      }

      id = R.id.layout_happiness1;
      RelativeLayout layoutHappiness1 = rootView.findViewById(id);
      if (layoutHappiness1 == null) {
        break missingId;
      }

      id = R.id.layout_happiness2;
      RelativeLayout layoutHappiness2 = rootView.findViewById(id);
      if (layoutHappiness2 == null) {
        break missingId;
      }

      id = R.id.layout_happiness3;
      RelativeLayout layoutHappiness3 = rootView.findViewById(id);
      if (layoutHappiness3 == null) {
        break missingId;
      }

      id = R.id.layout_happiness4;
      RelativeLayout layoutHappiness4 = rootView.findViewById(id);
      if (layoutHappiness4 == null) {
        break missingId;
      }

      id = R.id.layout_happiness5;
      RelativeLayout layoutHappiness5 = rootView.findViewById(id);
      if (layoutHappiness5 == null) {
        break missingId;
      }

      id = R.id.layout_question_holder;
      LinearLayout layoutQuestionHolder = rootView.findViewById(id);
      if (layoutQuestionHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the passed root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityNewJournalBinding((LinearLayout) rootView, buttonCancelJournal,
          buttonSaveJournal, editMoto, iconOnlyGroup, layoutHappiness1, layoutHappiness2,
          layoutHappiness3, layoutHappiness4, layoutHappiness5, layoutQuestionHolder, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
