/*
 * Holds typed references to the back button, save button, contact name text, existing-keyword chip
 * group and new-keyword layout from activity_keyword_edit. The non-deprecated inflate and bind
 * overloads supply DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those call ViewDataBinding with this layout id. A subclass passes the five views to the
 * protected constructor.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.chip.ChipGroup;

public abstract class ActivityKeywordEditBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroupExisting;

  @NonNull
  public final LinearLayout layoutNewKeyword;

  @NonNull
  public final TextView textContactName;

  @NonNull
  public final ImageButton toolbarBackBtn;

  @NonNull
  public final TextView toolbarSaveBtn;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must pass
   * the views in this sequence.
   */
  protected ActivityKeywordEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroupExisting, LinearLayout layoutNewKeyword, TextView textContactName,
      ImageButton toolbarBackBtn, TextView toolbarSaveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroupExisting = chipGroupExisting;
    this.layoutNewKeyword = layoutNewKeyword;
    this.textContactName = textContactName;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarSaveBtn = toolbarSaveBtn;
  }

  /**
   * When root is given, it supplies layout parameters; the view is attached to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityKeywordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeywordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKeywordEditBinding>inflateInternal(inflater, R.layout.activity_keyword_edit, root, attachToRoot, component);
  }

  /**
   * No parent: the returned root view is detached and the caller must add it.
   */
  @NonNull
  public static ActivityKeywordEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeywordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKeywordEditBinding>inflateInternal(inflater, R.layout.activity_keyword_edit, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_keyword_edit.
   */
  public static ActivityKeywordEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKeywordEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (ActivityKeywordEditBinding)bind(component, view, R.layout.activity_keyword_edit);
  }
}
