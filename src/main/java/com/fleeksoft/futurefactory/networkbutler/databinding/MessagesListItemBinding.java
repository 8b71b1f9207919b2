/*
 * Declares the data-binding class for a message list item, with two content TextViews, a delete
 * image and a title/date TextView. It keeps the bound MessageModel in mObj, which the concrete
 * subclass sets through setObj and reads when it rebinds. The inflate and bind overloads that take
 * no component fetch DataBindingUtil's default component, and every path ends in ViewDataBinding
 * with R.layout.messages_list_item.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.MessageModel;

public abstract class MessagesListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentText1;

  @NonNull
  public final ImageView imageDeleteMessage;

  @NonNull
  public final TextView titleDate;

  /**
   * Holds the model currently shown; it is written only through setObj in the subclass, which also
   * schedules the rebind that reads it.
   */
  @Bindable
  protected MessageModel mObj;

  protected MessagesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, TextView contentText1, ImageView imageDeleteMessage,
      TextView titleDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.contentText1 = contentText1;
    this.imageDeleteMessage = imageDeleteMessage;
    this.titleDate = titleDate;
  }

  /**
   * Implementations must store the model and request a rebind; null is allowed and leaves the
   * views showing defaults.
   */
  public abstract void setObj(@Nullable MessageModel Obj);

  @Nullable
  public MessageModel getObj() {
    // Returns the last model passed to setObj, or null if none has been set.
    return mObj;
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and creates the binding registered for its id, so the
    // result is of this class.
    return ViewDataBinding.<MessagesListItemBinding>inflateInternal(inflater, R.layout.messages_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessagesListItemBinding>inflateInternal(inflater, R.layout.messages_list_item, null, false, component);
  }

  public static MessagesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessagesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is what makes the cast to this class hold.
    return (MessagesListItemBinding)bind(component, view, R.layout.messages_list_item);
  }
}
