/*
 * Typed access to the views of the activity_edit_record layout, together with one bindable
 * ContactModel, record. The layout expressions read from record, and callers supply it through
 * setRecord, which a generated subclass implements. As in the other data-binding classes, every
 * inflate and bind overload ends in ViewDataBinding with this layout id, and the constructor only
 * copies the view references it is given into public final fields. These fields give callers
 * direct access to the record form's text inputs, date and category image buttons, photo holders,
 * gender and relationship radio groups, and the toolbar save button.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityEditRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView buttonEditKeywords;

  @NonNull
  public final EditText company;

  @NonNull
  public final EditText contactFrequencyEt;

  @NonNull
  public final EditText customerCategory;

  @NonNull
  public final EditText dateOfBirthEt;

  @NonNull
  public final ImageView editCustomerCatimage;

  @NonNull
  public final ImageView editCustomerlastContactimage;

  @NonNull
  public final ImageView editCustomernextContactimage;

  @NonNull
  public final ImageView editDob;

  @NonNull
  public final ImageView editEimage;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText homepage;

  @NonNull
  public final ImageView imageSplit;

  @NonNull
  public final ImageView imageSwap;

  @NonNull
  public final TextInputLayout inputLayoutIntererest;

  @NonNull
  public final EditText interest;

  @NonNull
  public final EditText lastContactEt;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText nameGiven;

  @NonNull
  public final EditText nextContactEt;

  @NonNull
  public final EditText nextContactTopicEt;

  @NonNull
  public final EditText notes;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText phone2;

  @NonNull
  public final ImageView picHolder1;

  @NonNull
  public final ImageView picHolder2;

  @NonNull
  public final ImageView picHolder3;

  @NonNull
  public final EditText place;

  @NonNull
  public final EditText postalCode;

  @NonNull
  public final RadioButton radioButtonCompany;

  @NonNull
  public final RadioButton radioButtonFamily;

  @NonNull
  public final RadioButton radioButtonFemale;

  @NonNull
  public final RadioButton radioButtonFormal;

  @NonNull
  public final RadioButton radioButtonInformal;

  @NonNull
  public final RadioButton radioButtonMale;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioGroup radioGroupRelationship;

  @NonNull
  public final EditText street;

  @NonNull
  public final TextInputLayout texinlGivenName;

  @NonNull
  public final EditText title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSaveBtn;

  /**
   * Starts as null and changes only through setRecord, so code using getRecord must handle null
   * before a record is set.
   */
  @Bindable
  protected ContactModel mRecord;

  /**
   * Each view argument goes to the field of the same name, in declaration order; _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected ActivityEditRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView buttonEditKeywords, EditText company,
      EditText contactFrequencyEt, EditText customerCategory, EditText dateOfBirthEt,
      ImageView editCustomerCatimage, ImageView editCustomerlastContactimage,
      ImageView editCustomernextContactimage, ImageView editDob, ImageView editEimage,
      EditText email, EditText homepage, ImageView imageSplit, ImageView imageSwap,
      TextInputLayout inputLayoutIntererest, EditText interest, EditText lastContactEt,
      EditText name, EditText nameGiven, EditText nextContactEt, EditText nextContactTopicEt,
      EditText notes, EditText phone, EditText phone2, ImageView picHolder1, ImageView picHolder2,
      ImageView picHolder3, EditText place, EditText postalCode, RadioButton radioButtonCompany,
      RadioButton radioButtonFamily, RadioButton radioButtonFemale, RadioButton radioButtonFormal,
      RadioButton radioButtonInformal, RadioButton radioButtonMale, RadioGroup radioGroupGender,
      RadioGroup radioGroupRelationship, EditText street, TextInputLayout texinlGivenName,
      EditText title, Toolbar toolbar, TextView toolbarSaveBtn) {
    // The base class keeps the binding component and the root view, and sets up tracking for the
    // given number of local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonEditKeywords = buttonEditKeywords;
    this.company = company;
    this.contactFrequencyEt = contactFrequencyEt;
    this.customerCategory = customerCategory;
    this.dateOfBirthEt = dateOfBirthEt;
    this.editCustomerCatimage = editCustomerCatimage;
    this.editCustomerlastContactimage = editCustomerlastContactimage;
    this.editCustomernextContactimage = editCustomernextContactimage;
    this.editDob = editDob;
    this.editEimage = editEimage;
    this.email = email;
    this.homepage = homepage;
    this.imageSplit = imageSplit;
    this.imageSwap = imageSwap;
    this.inputLayoutIntererest = inputLayoutIntererest;
    this.interest = interest;
    this.lastContactEt = lastContactEt;
    this.name = name;
    this.nameGiven = nameGiven;
    this.nextContactEt = nextContactEt;
    this.nextContactTopicEt = nextContactTopicEt;
    this.notes = notes;
    this.phone = phone;
    this.phone2 = phone2;
    this.picHolder1 = picHolder1;
    this.picHolder2 = picHolder2;
    this.picHolder3 = picHolder3;
    this.place = place;
    this.postalCode = postalCode;
    this.radioButtonCompany = radioButtonCompany;
    this.radioButtonFamily = radioButtonFamily;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonFormal = radioButtonFormal;
    this.radioButtonInformal = radioButtonInformal;
    this.radioButtonMale = radioButtonMale;
    this.radioGroupGender = radioGroupGender;
    this.radioGroupRelationship = radioGroupRelationship;
    this.street = street;
    this.texinlGivenName = texinlGivenName;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarSaveBtn = toolbarSaveBtn;
  }

  /**
   * Abstract, so the generated subclass decides how storing a record marks the binding dirty;
   * passing null is allowed by the annotation.
   */
  public abstract void setRecord(@Nullable ContactModel Record);

  @Nullable
  public ContactModel getRecord() {
    return mRecord;
  }

  @NonNull
  public static ActivityEditRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which stays null unless one was set for
    // the process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEditRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityEditRecordBinding>inflateInternal(inflater, R.layout.activity_edit_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the outer view's layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEditRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the parentless overload above.
    return ViewDataBinding.<ActivityEditRecordBinding>inflateInternal(inflater, R.layout.activity_edit_record, null, false, component);
  }

  public static ActivityEditRecordBinding bind(@NonNull View view) {
    // Binds an already inflated activity_edit_record view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityEditRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class uses the layout id to choose the matching binding class, and the result is
    // cast to this type.
    return (ActivityEditRecordBinding)bind(component, view, R.layout.activity_edit_record);
  }
}
