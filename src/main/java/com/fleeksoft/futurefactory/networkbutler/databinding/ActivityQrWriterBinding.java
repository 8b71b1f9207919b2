/*
 * Exposes the views of the QR writer screen, inflated from R.layout.activity_qr_writer, as typed
 * final fields, and offers static inflate and bind entry points to get an instance. Each overload
 * without a component argument calls its sibling with DataBindingUtil.getDefaultComponent(), so
 * every entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * fixed layout id. The class is abstract, and ActivityQrWriterBindingImpl in this package supplies
 * the five views to its constructor.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class ActivityQrWriterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageQrcode;

  @NonNull
  public final AppCompatButton materialIconButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView textContactName;

  /**
   * Stores the views handed in by the subclass and passes _localFieldCount straight to
   * ViewDataBinding; ActivityQrWriterBindingImpl passes 0.
   */
  protected ActivityQrWriterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageQrcode, AppCompatButton materialIconButton, ProgressBar progressBar,
      LinearLayout resultLayout, TextView textContactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageQrcode = imageQrcode;
    this.materialIconButton = materialIconButton;
    this.progressBar = progressBar;
    this.resultLayout = resultLayout;
    this.textContactName = textContactName;
  }

  @NonNull
  public static ActivityQrWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_qr_writer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityQrWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so a caller cannot use this type with any other layout.
    return ViewDataBinding.<ActivityQrWriterBinding>inflateInternal(inflater, R.layout.activity_qr_writer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrWriterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_qr_writer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityQrWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must place the root view, from
    // getRoot(), into a hierarchy itself.
    return ViewDataBinding.<ActivityQrWriterBinding>inflateInternal(inflater, R.layout.activity_qr_writer, null, false, component);
  }

  public static ActivityQrWriterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityQrWriterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for an already inflated view under the activity_qr_writer layout id and
    // casts the result to this type.
    return (ActivityQrWriterBinding)bind(component, view, R.layout.activity_qr_writer);
  }
}
