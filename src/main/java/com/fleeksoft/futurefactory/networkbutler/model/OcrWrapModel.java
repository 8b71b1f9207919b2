/*
 * Mutable holder for contact fields gathered together: a GivenNameModel, a PlaceModel, two phone
 * numbers, email, title, name, company, homepage, street, image and a list of leftover strings.
 * Every field starts null except the list, which starts empty. String getters pass values through
 * Utils.getSafeString, while the two model getters return their field as stored, so callers must
 * handle null there.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

import java.util.ArrayList;

public class OcrWrapModel {

    private GivenNameModel givenNameModel = null;

    private PlaceModel placeModel = null;

    private String phoneNumber = null;

    private String phone2Number = null;

    private String email = null;

    private String title = null;

    private String name = null;

    private String company = null;

    private String homepage = null;

    private String street = null;

    private String image = null;

    /**
     * Created once and never replaced, so addOtherString and getOtherStrings always work on the
     * same list instance.
     */
    private ArrayList<String> otherStrings = new ArrayList<>();


    public OcrWrapModel() {

    }

    public GivenNameModel getGivenNameModel() {
        return givenNameModel;
    }

    public void setGivenNameModel(GivenNameModel givenNameModel) {
        this.givenNameModel = givenNameModel;
    }

    public PlaceModel getPlaceModel() {
        return placeModel;
    }

    public void setPlaceModel(PlaceModel placeModel) {
        this.placeModel = placeModel;
    }

    public String getPhoneNumber() {
        return Utils.getSafeString(phoneNumber);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return Utils.getSafeString(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitle() {
        return Utils.getSafeString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return Utils.getSafeString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return Utils.getSafeString(street);
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getImage() {
        return Utils.getSafeString(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHomepage() {
        return Utils.getSafeString(homepage);
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getCompany() {
        return Utils.getSafeString(company);
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone2Number() {
        return Utils.getSafeString(phone2Number);
    }

    public void setPhone2Number(String phone2Number) {
        this.phone2Number = phone2Number;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up in this object.
     */
    public ArrayList<String> getOtherStrings() {
        return otherStrings;
    }

    /**
     * Appends with no checks, so duplicates and null entries are kept in insertion order.
     */
    public void addOtherString(String otherString) {
        otherStrings.add(otherString);
    }
}
