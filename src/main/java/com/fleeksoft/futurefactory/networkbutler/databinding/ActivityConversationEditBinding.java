/*
 * Binding for the conversation edit layout. It exposes five typed views and one bindable
 * ConversationModel whose text is shown in, and written back from, contentEditText. Static inflate
 * and bind methods tie R.layout.activity_conversation_edit to ViewDataBinding. Overloads without a
 * component fill in DataBindingUtil's default component and forward to the overloads that take
 * one. Callers supply the model through the abstract setConversation; getConversation returns the
 * stored reference.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;

public abstract class ActivityConversationEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final Spinner conversationTypeSpinner;

  @NonNull
  public final CardView layoutCustomer;

  @NonNull
  public final Spinner teamSpinner;

  @NonNull
  public final TextView textCustomerName;

  /**
   * Null until setConversation is called. The subclass both reads its text and writes edits back
   * into it, so changes typed by the user reach this same object.
   */
  @Bindable
  protected ConversationModel mConversation;

  /**
   * Views are located by the subclass and stored once in final fields; the parameter order must
   * match the order of its bindings casts.
   */
  protected ActivityConversationEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEditText, Spinner conversationTypeSpinner, CardView layoutCustomer,
      Spinner teamSpinner, TextView textCustomerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEditText = contentEditText;
    this.conversationTypeSpinner = conversationTypeSpinner;
    this.layoutCustomer = layoutCustomer;
    this.teamSpinner = teamSpinner;
    this.textCustomerName = textCustomerName;
  }

  /**
   * Implementations store the model and schedule a rebind that copies its text into
   * contentEditText.
   */
  public abstract void setConversation(@Nullable ConversationModel conversation);

  @Nullable
  public ConversationModel getConversation() {
    return mConversation;
  }

  @NonNull
  public static ActivityConversationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, as with LayoutInflater.
    return ViewDataBinding.<ActivityConversationEditBinding>inflateInternal(inflater, R.layout.activity_conversation_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConversationEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, producing a detached tree with no parent layout params.
    return ViewDataBinding.<ActivityConversationEditBinding>inflateInternal(inflater, R.layout.activity_conversation_edit, null, false, component);
  }

  public static ActivityConversationEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversationEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view roots a tree inflated from activity_conversation_edit.
    return (ActivityConversationEditBinding)bind(component, view, R.layout.activity_conversation_edit);
  }
}
