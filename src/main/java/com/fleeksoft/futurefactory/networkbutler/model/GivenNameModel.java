/*
 * Holds a name with an int gender code and a separately stored search string, so a caller can
 * check whether the searched text equals the stored name exactly.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class GivenNameModel {

    private String searchedValue;
    private String name;
    private int gender;

    public GivenNameModel(String name, int gender) {
        this.name = name;
        this.gender = gender;
    }

    public String getName() {
        return Utils.getSafeString(name);
    }

    public int getGender() {
        return gender;
    }

    public String getSearchedValue() {
        return Utils.getSafeString(searchedValue);
    }

    public void setSearchedValue(String searchedValue) {
        this.searchedValue = searchedValue;
    }

    /**
     * Compares the raw fields, not the getters, with case-sensitive equality, so setSearchedValue
     * must have been called first.
     */
    public boolean isSearchedValueSame() {
        return this.searchedValue.equals(this.name);
    }
}
