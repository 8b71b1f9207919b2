/*
 * Exposes the single message TextView of R.layout.alertdialog_text_view. A binding comes from the
 * static inflate methods, which create the view, or from bind, which attaches to an existing one.
 * The overloads without a component supply DataBindingUtil's default component and delegate to the
 * deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class AlertdialogTextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  /**
   * Stores the one view a subclass resolves.
   */
  protected AlertdialogTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  @NonNull
  public static AlertdialogTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the TextView is added to root or only takes layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertdialogTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertdialogTextViewBinding>inflateInternal(inflater, R.layout.alertdialog_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static AlertdialogTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertdialogTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertdialogTextViewBinding>inflateInternal(inflater, R.layout.alertdialog_text_view, null, false, component);
  }

  public static AlertdialogTextViewBinding bind(@NonNull View view) {
    // Use this form for a view already inflated from alertdialog_text_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertdialogTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this layout's type.
    return (AlertdialogTextViewBinding)bind(component, view, R.layout.alertdialog_text_view);
  }
}
