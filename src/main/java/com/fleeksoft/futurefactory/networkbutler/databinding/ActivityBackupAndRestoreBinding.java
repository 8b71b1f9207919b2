/*
 * Wraps the backup-and-restore screen's layout so each of its eighteen named child views is
 * reached through a final field instead of repeated lookups. The inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up every child by id, stops at
 * the first one that is absent, and otherwise builds the holder in one private constructor call. A
 * holder is therefore either complete, with every field non-null, or never created at all. A
 * missing view ends in an exception that names the resource.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Implementing ViewBinding lets callers handle this holder through getRoot, which here is narrowed
 * to return the RelativeLayout root.
 */
@SuppressWarnings("unchecked")
public final class ActivityBackupAndRestoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was handed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonBackup;

  @NonNull
  public final MaterialButton buttonRetore;

  @NonNull
  public final ImageView imgBackup;

  @NonNull
  public final ImageView imgLastback;

  @NonNull
  public final RelativeLayout layoutBackupAccount;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ProgressBar progressBarCenter;

  @NonNull
  public final TextView textBackHead;

  @NonNull
  public final TextView textBackupAccount;

  @NonNull
  public final TextView textHeadBackupAccount;

  @NonNull
  public final TextView textHeadImgLastback;

  @NonNull
  public final TextView textHeadProgress;

  @NonNull
  public final TextView textLastBackupSize;

  @NonNull
  public final TextView textLastBackupTime;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed
   * bind's null check by the time it arrives here.
   */
  private ActivityBackupAndRestoreBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonBackup,
      @NonNull MaterialButton buttonRetore, @NonNull ImageView imgBackup,
      @NonNull ImageView imgLastback, @NonNull RelativeLayout layoutBackupAccount,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutProgress, @NonNull ProgressBar progressBarCenter,
      @NonNull TextView textBackHead, @NonNull TextView textBackupAccount,
      @NonNull TextView textHeadBackupAccount, @NonNull TextView textHeadImgLastback,
      @NonNull TextView textHeadProgress, @NonNull TextView textLastBackupSize,
      @NonNull TextView textLastBackupTime, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonBackup = buttonBackup;
    this.buttonRetore = buttonRetore;
    this.imgBackup = imgBackup;
    this.imgLastback = imgLastback;
    this.layoutBackupAccount = layoutBackupAccount;
    this.layoutBottom = layoutBottom;
    this.layoutButtons = layoutButtons;
    this.layoutProgress = layoutProgress;
    this.progressBarCenter = progressBarCenter;
    this.textBackHead = textBackHead;
    this.textBackupAccount = textBackupAccount;
    this.textHeadBackupAccount = textHeadBackupAccount;
    this.textHeadImgLastback = textHeadImgLastback;
    this.textHeadProgress = textHeadProgress;
    this.textLastBackupSize = textLastBackupSize;
    this.textLastBackupTime = textLastBackupTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupAndRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build parent-specific layout params for the root
    // element, and the returned tree stays detached; the caller adds it to a window or view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupAndRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. With attach set to true,
    // the inflater would return the parent rather than the layout root, and bind needs the root.
    // The parent is still passed so that the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_backup_and_restore, parent, false);
    // Attaching is done by hand afterwards, which adds the root as the last child of parent;
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupAndRestoreBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Labelled block: any lookup that returns null breaks past the return at its end, straight
    // into the error path below, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches rootView and all of its descendants. A view with the right id but
      // the wrong type fails the cast with ClassCastException instead of reaching the null check.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_backup;
      MaterialButton buttonBackup = (MaterialButton) rootView.findViewById(id);
      if (buttonBackup == null) {
        break missingId;
      }

      // Checks run in a fixed order, so when several views are missing only the first one met is
      // reported. For example, with both button_retore and toolbar absent, id still holds
      // R.id.button_retore when the break happens.
      id = R.id.button_retore;
      MaterialButton buttonRetore = (MaterialButton) rootView.findViewById(id);
      if (buttonRetore == null) {
        break missingId;
      }

      id = R.id.img_backup;
      ImageView imgBackup = (ImageView) rootView.findViewById(id);
      if (imgBackup == null) {
        break missingId;
      }

      id = R.id.img_lastback;
      ImageView imgLastback = (ImageView) rootView.findViewById(id);
      if (imgLastback == null) {
        break missingId;
      }

      id = R.id.layout_backup_account;
      RelativeLayout layoutBackupAccount = (RelativeLayout) rootView.findViewById(id);
      if (layoutBackupAccount == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = (LinearLayout) rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = (LinearLayout) rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar_center;
      ProgressBar progressBarCenter = (ProgressBar) rootView.findViewById(id);
      if (progressBarCenter == null) {
        break missingId;
      }

      id = R.id.text_back_head;
      TextView textBackHead = (TextView) rootView.findViewById(id);
      if (textBackHead == null) {
        break missingId;
      }

      id = R.id.text_backup_account;
      TextView textBackupAccount = (TextView) rootView.findViewById(id);
      if (textBackupAccount == null) {
        break missingId;
      }

      id = R.id.text_head_backup_account;
      TextView textHeadBackupAccount = (TextView) rootView.findViewById(id);
      if (textHeadBackupAccount == null) {
        break missingId;
      }

      id = R.id.text_head_img_lastback;
      TextView textHeadImgLastback = (TextView) rootView.findViewById(id);
      if (textHeadImgLastback == null) {
        break missingId;
      }

      id = R.id.text_head_progress;
      TextView textHeadProgress = (TextView) rootView.findViewById(id);
      if (textHeadProgress == null) {
        break missingId;
      }

      id = R.id.text_last_backup_size;
      TextView textLastBackupSize = (TextView) rootView.findViewById(id);
      if (textLastBackupSize == null) {
        break missingId;
      }

      id = R.id.text_last_backup_time;
      TextView textLastBackupTime = (TextView) rootView.findViewById(id);
      if (textLastBackupTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout; any other root type
      // throws ClassCastException here, even after every child was found.
      return new ActivityBackupAndRestoreBinding((RelativeLayout) rootView, appBarLayout,
          buttonBackup, buttonRetore, imgBackup, imgLastback, layoutBackupAccount, layoutBottom,
          layoutButtons, layoutProgress, progressBarCenter, textBackHead, textBackupAccount,
          textHeadBackupAccount, textHeadImgLastback, textHeadProgress, textLastBackupSize,
          textLastBackupTime, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException matches the non-null contract of the field that could not
    // be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
