/*
 * Gives typed access to every view of the add-contact screen, so callers reach each input, button,
 * radio choice and image through a field instead of looking it up by id. The static inflate
 * methods build the view tree from R.layout.activity_add_contact. The bind methods wrap a tree
 * that already exists. Both routes go through the data binding library, which creates the concrete
 * subclass; that subclass passes every view into the protected constructor, so each field is set
 * exactly once and stays fixed for the life of the binding.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so instances come only from the library's subclass. The layout's root view is held by
 * ViewDataBinding and reached through getRoot(), not through a field here.
 */
public abstract class ActivityAddContactBinding extends ViewDataBinding {
  /**
   * Field names follow the view ids in camel case, as the subclass's id table shows: R.id.cont_eml
   * fills contEml and R.id.app_bar fills appBar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView buttonEditKeywords;

  @NonNull
  public final AppCompatButton buttonReadbusinesscard;

  @NonNull
  public final EditText contCompany;

  @NonNull
  public final EditText contEml;

  @NonNull
  public final EditText contHomepage;

  @NonNull
  public final EditText contactFrequencyEt;

  @NonNull
  public final EditText customerCategory;

  @NonNull
  public final EditText dateOfBirthEt;

  @NonNull
  public final ImageView editCustomerCatimage;

  @NonNull
  public final ImageView editDob;

  @NonNull
  public final ImageView editEimage;

  @NonNull
  public final EditText gname;

  @NonNull
  public final ImageButton imagebuttonBack;

  @NonNull
  public final TextInputLayout inputLayoutIntererest;

  @NonNull
  public final EditText interest;

  @NonNull
  public final EditText name;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EditText nextContactEt;

  @NonNull
  public final EditText nextContactTopicEt;

  @NonNull
  public final EditText notes;

  @NonNull
  public final EditText pcode;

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
  public final AppCompatButton saveBtn;

  @NonNull
  public final EditText street;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView toolbarSaveBtn;

  /**
   * The first three values go to ViewDataBinding; after them comes one view per field, in
   * field-name order. Many neighbouring parameters share a type (EditText, RadioButton,
   * ImageView), so swapping two of them still compiles but wires a field to the wrong view. Any
   * change here must keep the subclass's argument list in the same order.
   */
  protected ActivityAddContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView buttonEditKeywords, AppCompatButton buttonReadbusinesscard,
      EditText contCompany, EditText contEml, EditText contHomepage, EditText contactFrequencyEt,
      EditText customerCategory, EditText dateOfBirthEt, ImageView editCustomerCatimage,
      ImageView editDob, ImageView editEimage, EditText gname, ImageButton imagebuttonBack,
      TextInputLayout inputLayoutIntererest, EditText interest, EditText name,
      NestedScrollView nestedScrollView, EditText nextContactEt, EditText nextContactTopicEt,
      EditText notes, EditText pcode, EditText phone, EditText phone2, ImageView picHolder1,
      ImageView picHolder2, ImageView picHolder3, EditText place, RadioButton radioButtonCompany,
      RadioButton radioButtonFamily, RadioButton radioButtonFemale, RadioButton radioButtonFormal,
      RadioButton radioButtonInformal, RadioButton radioButtonMale, RadioGroup radioGroupGender,
      RadioGroup radioGroupRelationship, AppCompatButton saveBtn, EditText street, EditText title,
      TextView toolbarSaveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonEditKeywords = buttonEditKeywords;
    this.buttonReadbusinesscard = buttonReadbusinesscard;
    this.contCompany = contCompany;
    this.contEml = contEml;
    this.contHomepage = contHomepage;
    this.contactFrequencyEt = contactFrequencyEt;
    this.customerCategory = customerCategory;
    this.dateOfBirthEt = dateOfBirthEt;
    this.editCustomerCatimage = editCustomerCatimage;
    this.editDob = editDob;
    this.editEimage = editEimage;
    this.gname = gname;
    this.imagebuttonBack = imagebuttonBack;
    this.inputLayoutIntererest = inputLayoutIntererest;
    this.interest = interest;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.nextContactEt = nextContactEt;
    this.nextContactTopicEt = nextContactTopicEt;
    this.notes = notes;
    this.pcode = pcode;
    this.phone = phone;
    this.phone2 = phone2;
    this.picHolder1 = picHolder1;
    this.picHolder2 = picHolder2;
    this.picHolder3 = picHolder3;
    this.place = place;
    this.radioButtonCompany = radioButtonCompany;
    this.radioButtonFamily = radioButtonFamily;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonFormal = radioButtonFormal;
    this.radioButtonInformal = radioButtonInformal;
    this.radioButtonMale = radioButtonMale;
    this.radioGroupGender = radioGroupGender;
    this.radioGroupRelationship = radioGroupRelationship;
    this.saveBtn = saveBtn;
    this.street = street;
    this.title = title;
    this.toolbarSaveBtn = toolbarSaveBtn;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. Following LayoutInflater rules,
   * attachToRoot true adds the new tree to root, while false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_add_contact through the library and returns the binding it creates for that
   * layout. The component may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddContactBinding>inflateInternal(inflater, R.layout.activity_add_contact, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent until the
   * caller adds it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, which is the same as the inflater-only
    // overload but with a caller-chosen component.
    return ViewDataBinding.<ActivityAddContactBinding>inflateInternal(inflater, R.layout.activity_add_contact, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_add_contact and inflates nothing new. It uses
   * the default component.
   */
  public static ActivityAddContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view. The cast narrows
    // the library's ViewDataBinding result to this type.
    return (ActivityAddContactBinding)bind(component, view, R.layout.activity_add_contact);
  }
}
