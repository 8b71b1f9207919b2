/*
 * Binding for the conversation layout. It exposes twelve typed views and one bindable ContactModel
 * named record, whose fields feed four of the text inputs. Static inflate and bind methods tie the
 * layout resource to ViewDataBinding. Overloads without a component pass DataBindingUtil's default
 * component and forward to the overloads that take one. Callers set the record through the
 * abstract setRecord, which the subclass implements along with the rebinding it causes; getRecord
 * simply returns the last value stored.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

public abstract class ActivityConversationBinding extends ViewDataBinding {
  @NonNull
  public final EditText contactFrequencyEt;

  @NonNull
  public final ImageView editCustomernextContactimage;

  @NonNull
  public final ImageView editEimage;

  @NonNull
  public final EditText interest;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final EditText nextContactEt;

  @NonNull
  public final EditText nextContactTopicEt;

  @NonNull
  public final EditText notesET;

  @NonNull
  public final EditText recordIdET;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final Spinner spinnerTeamSelection;

  @NonNull
  public final Spinner typeSpinner;

  /**
   * Null until setRecord is called, and may be set back to null. The subclass's executeBindings
   * reads it to fill the text fields.
   */
  @Bindable
  protected ContactModel mRecord;

  /**
   * Views arrive already located by the subclass and are stored once in final fields. The order of
   * the parameters must match the order the subclass casts its bindings slots in. _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  protected ActivityConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contactFrequencyEt, ImageView editCustomernextContactimage, ImageView editEimage,
      EditText interest, LinearLayout mainContent, EditText nextContactEt, EditText nextContactTopicEt,
      EditText notesET, EditText recordIdET, AppCompatButton sendButton, Spinner spinnerTeamSelection,
      Spinner typeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactFrequencyEt = contactFrequencyEt;
    this.editCustomernextContactimage = editCustomernextContactimage;
    this.editEimage = editEimage;
    this.interest = interest;
    this.mainContent = mainContent;
    this.nextContactEt = nextContactEt;
    this.nextContactTopicEt = nextContactTopicEt;
    this.notesET = notesET;
    this.recordIdET = recordIdET;
    this.sendButton = sendButton;
    this.spinnerTeamSelection = spinnerTeamSelection;
    this.typeSpinner = typeSpinner;
  }

  /**
   * Implementations store the record and mark the binding dirty, so the new values reach the views
   * on the next binding pass.
   */
  public abstract void setRecord(@Nullable ContactModel record);

  @Nullable
  public ContactModel getRecord() {
    return mRecord;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<ActivityConversationBinding>inflateInternal(inflater, R.layout.activity_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached tree without parent layout
    // params.
    return ViewDataBinding.<ActivityConversationBinding>inflateInternal(inflater, R.layout.activity_conversation, null, false, component);
  }

  public static ActivityConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from activity_conversation.
    return (ActivityConversationBinding)bind(component, view, R.layout.activity_conversation);
  }
}
