/*
 * Holds a place name and a postal code plus a stored search string, and reports whether that
 * search string matches either one exactly.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class PlaceModel {

    private String searchedValue;
    private String place;
    private String postalCode;

    public PlaceModel(String place, String postalCode) {
        this.place = place;
        this.postalCode = postalCode;
    }

    public String getPlace() {
        return Utils.getSafeString(place);
    }

    public String getPostalCode() {
        return Utils.getSafeString(postalCode);
    }

    public String getSearchedValue() {
        return Utils.getSafeString(searchedValue);
    }

    public void setSearchedValue(String searchedValue) {
        this.searchedValue = searchedValue;
    }

    /**
     * Returns false when no search value was set; otherwise true only on exact, case-sensitive
     * equality with place or postalCode. Example: searched "Berlin" against place "Berlin" gives
     * true, but "Berlin Mitte" gives false even though it contains the place.
     */
    public boolean isSearchedValueSame() {
        if (this.searchedValue == null) return false;
        if (this.place != null && this.searchedValue.contains(this.place) && this.searchedValue.equals(this.place)) return true;
        else if (this.postalCode != null && this.searchedValue.contains(this.postalCode) && this.searchedValue.equals(this.postalCode))
            return true;
        return false;
    }
}
