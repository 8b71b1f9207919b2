// Stand-in for the qrcardparsing library's MeCard (not served): the fields of a parsed MECARD code.
package it.dramefen.library.mecard;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields the parser never sets stay null, and telephones start as an empty list.
 */
public class MeCard {

    String surname;
    String name;
    String email;
    String address;
    String url;
    String org;
    String date;
    String note;
    final List<String> telephones = new ArrayList<>();

    public String getSurname() {
        return surname;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public List<String> getTelephones() {
        return telephones;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public String getOrg() {
        return org;
    }

    public String getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }
}
