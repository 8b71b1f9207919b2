/*
 * Gives typed access to the seven views of the conversation-entry layout, plus one bindable
 * ContactModel held as the record. inflate builds the tree from
 * R.layout.activity_add_conversation_without_customer, and bind wraps a tree that already exists.
 * Either way, the library's subclass assigns every view field once in its constructor. The
 * subclass's setRecord stores the record, and getRecord reads it back.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

public abstract class ActivityAddConversationWithoutCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageMic;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final EditText notesET;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final TextView speechButton;

  @NonNull
  public final Spinner spinnerTeamSelection;

  @NonNull
  public final Spinner typeSpinner;

  /**
   * Holds the last value passed to setRecord, and is null until then. It is protected so the
   * subclass can assign it.
   */
  @Bindable
  protected ContactModel mRecord;

  /**
   * Views follow the three superclass values in field-name order. The two Spinners are adjacent
   * and share a type, so swapping them would still compile but give each field the other spinner.
   */
  protected ActivityAddConversationWithoutCustomerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageMic, LinearLayout mainContent, EditText notesET,
      AppCompatButton sendButton, TextView speechButton, Spinner spinnerTeamSelection,
      Spinner typeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageMic = imageMic;
    this.mainContent = mainContent;
    this.notesET = notesET;
    this.sendButton = sendButton;
    this.speechButton = speechButton;
    this.spinnerTeamSelection = spinnerTeamSelection;
    this.typeSpinner = typeSpinner;
  }

  /**
   * Abstract; the subclass decides whether storing a record also triggers a rebind.
   */
  public abstract void setRecord(@Nullable ContactModel record);

  @Nullable
  public ContactModel getRecord() {
    return mRecord;
  }

  /**
   * Uses the default component. attachToRoot follows LayoutInflater rules: true adds the tree to
   * root, false only borrows root's layout parameters.
   */
  @NonNull
  public static ActivityAddConversationWithoutCustomerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddConversationWithoutCustomerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddConversationWithoutCustomerBinding>inflateInternal(inflater, R.layout.activity_add_conversation_without_customer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityAddConversationWithoutCustomerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddConversationWithoutCustomerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddConversationWithoutCustomerBinding>inflateInternal(inflater, R.layout.activity_add_conversation_without_customer, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout and inflates nothing new.
   */
  public static ActivityAddConversationWithoutCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddConversationWithoutCustomerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the library's result to this
    // type.
    return (ActivityAddConversationWithoutCustomerBinding)bind(component, view, R.layout.activity_add_conversation_without_customer);
  }
}
