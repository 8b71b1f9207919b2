/*
 * Holds the user's configuration strings: user id, license, email, address, place, postal code,
 * given name, phone number and sponsor id. Setters store values exactly as given, while every
 * getter returns its field through Utils.getSafeString rather than the raw reference.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class ConfigModel {
    private    String userId;
    private    String license;
    private    String email;
    private    String address;
    private String place;
    private String postal_code;

    public String getGivenName() {
        return Utils.getSafeString(givenName);
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    /**
     * Declared between accessors, but field placement has no effect on behavior in Java.
     */
    private String givenName;


    private String phoneNumber;
    private String sponsorId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return Utils.getSafeString(phoneNumber);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSponsorId() {
        return Utils.getSafeString(sponsorId);
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }


    /**
     * Sets only userId, license and email; the other six fields stay null until their setters are
     * called.
     */
    public ConfigModel(String userId, String license, String email) {
        this.userId = userId;
        this.license = license;
        this.email = email;
    }

    /**
     * Leaves all nine fields null, so every value comes through the setters.
     */
    public ConfigModel() {

    }

    public String getUserId(){
        return Utils.getSafeString(userId);
    }

    public String getLicense() {
        return Utils.getSafeString(license);
    }

    public String getEmail() {
        return Utils.getSafeString(email);
    }


    public String getAddress() {
        return Utils.getSafeString(address);
    }

    public String getPlace() {
        return Utils.getSafeString(place);
    }

    public String getPostal_code() {
        return Utils.getSafeString(postal_code);
    }
}
