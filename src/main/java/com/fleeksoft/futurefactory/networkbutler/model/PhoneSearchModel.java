/*
 * Immutable record pairing a long id with two phone strings that are read back through
 * Utils.getSafeString.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class PhoneSearchModel {
    private long id;
    private String phone;
    private String phone2;

    /**
     * Arguments are stored as given; the order of the assignments has no effect.
     */
    public PhoneSearchModel(long id, String phone, String phone2) {
        this.id = id;
        this.phone2 = phone2;
        this.phone = phone;
    }

    public long getId() {
        return id;
    }

    public String getPhone() {
        return Utils.getSafeString(phone);
    }

    public String getPhone2() {
        return Utils.getSafeString(phone2);
    }
}
