/*
 * Mutable contact record with name parts, two numbers, email, address, birthday, company,
 * homepage, notes, image URI, contact id and a selection flag. Every string getter passes its
 * field through Utils.getSafeString. The full name is not derived on read: setGivenName rebuilds
 * it from the current family name and the new given name, so setFamilyName must be called before
 * setGivenName for the family name to be included, and a later setFullName overwrites what was
 * built.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class SimContactModel {
    String imageUri;
    String givenName;
    String familyName;
    String email;
    String number;
    String place, postalCode, street;
    String birthday;
    String company;
    String homepage;
    String contactId;
    /**
     * Defaults to false and changes only through setSelected.
     */
    boolean selected;
    String fullName;
    String notes;
    String number2;

    public SimContactModel() {

    }

    public String getImageUri() {
        return Utils.getSafeString(imageUri);
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getGivenName() {
        return Utils.getSafeString(givenName);
    }

    /**
     * The given name is stored first so that getGivenName below sees the new value. Parts are
     * joined family name first with no separator, and an empty or null part is skipped: family
     * "Smith" and given "Anna" give "SmithAnna", while given "Anna" alone gives "Anna".
     */
    public void setGivenName(String givenName) {
        this.givenName = givenName;
        String name = "";
        if (!TextUtils.isEmpty(getFamilyName())) {
            name += getFamilyName();
        }
        if (!TextUtils.isEmpty(getGivenName())) {
            name += getGivenName();
        }
        setFullName(name);
    }

    public String getEmail() {
        return Utils.getSafeString(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFamilyName() {
        return Utils.getSafeString(familyName);
    }

    /**
     * Does not refresh fullName; only setGivenName rebuilds it, so a family name set afterwards is
     * missing from the full name until setGivenName runs again.
     */
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getNumber() {
        return Utils.getSafeString(number);
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNotes() {
        return Utils.getSafeString(notes);
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getStreet() {
        return Utils.getSafeString(street);
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostalCode() {
        return Utils.getSafeString(postalCode);
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPlace() {
        return Utils.getSafeString(place);
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getBirthday() {
        return Utils.getSafeString(birthday);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCompany() {
        return Utils.getSafeString(company);
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFullName() {
        return Utils.getSafeString(fullName);
    }

    /**
     * Overwrites any name built by setGivenName, and a later setGivenName call overwrites this
     * value in turn.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getNumber2() {
        return Utils.getSafeString(number2);
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }

    public String getContactId() {
        return Utils.getSafeString(contactId);
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getHomepage() {
        return Utils.getSafeString(homepage);
    }
}
