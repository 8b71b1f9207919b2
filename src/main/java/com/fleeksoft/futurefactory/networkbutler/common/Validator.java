/*
 * Classifies a scanned text fragment with plain substring heuristics (email, homepage, phone,
 * title, street, name) and resolves places and given names through App.getDBManager(). No test
 * parses the value; each looks for marker words, so callers get hints rather than validation.
 * getPlaceModel decides between a postal-code and a place-name lookup from the shape of the input.
 */
package com.fleeksoft.futurefactory.networkbutler.common;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.model.GivenNameModel;
import com.fleeksoft.futurefactory.networkbutler.model.PlaceModel;

public class Validator {

    // Validators
    public static boolean isEmail(final String text) {
        // Any text containing "@" counts as an email; no other structure is checked.
        if (text.contains("@")) {
            text.replaceAll(" ", "");
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHomepage(final String text) {
        return text.contains("www.") || text.contains("http");
    }

    /**
     * Returns true when any listed phone label appears, in German or English, including the
     * variants with a digit standing in for a letter. Case variants are listed separately because
     * contains is case-sensitive. Each hit is removed from text before later checks run, so
     * "Telefon" is gone before "tel:" is tested. The "T +" case removes every "T ", leaving the
     * plus sign of the number.
     */
    public static boolean isPhone(String text) {
        boolean flag = false;
        if (text.contains("Telefon")) {
            text = text.replaceAll("Telefon", "");
            flag = true;
        }
        if (text.contains("telefon")) {
            text = text.replaceAll("telefon", "");
            flag = true;
        }
        if (text.contains("Tel:")) {
            text = text.replaceAll("Tel:", "");
            flag = true;
        }
        if (text.contains("tel:")) {
            text = text.replaceAll("tel:", "");
            flag = true;
        }
        if (text.contains("Tel.")) {
            text = text.replaceAll("Tel.", "");
            flag = true;
        }
        if (text.contains("tel.")) {
            text = text.replaceAll("tel.", "");
            flag = true;
        }
        if (text.contains("Te1.")) {
            text = text.replaceAll("Te1.", "");
            flag = true;
        }
        if (text.contains("te1.")) {
            text = text.replaceAll("te1.", "");
            flag = true;
        }
        if (text.contains("T:")) {
            text = text.replaceAll("T:", "");
            flag = true;
        }
        if (text.contains("T :")) {
            text = text.replaceAll("T :", "");
            flag = true;
        }
        if (text.contains("[T]")) {
            text = text.replaceAll("[T]", "");
            flag = true;
        }
        if (text.contains("T +")) {
            text = text.replaceAll("T ", "");
            flag = true;
        }
        if (text.contains("Phone")) {
            text = text.replaceAll("Phone", "");
            flag = true;
        }
        if (text.contains("phone")) {
            text = text.replaceAll("phone", "");
            flag = true;
        }
        if (text.contains("ph0ne")) {
            text = text.replaceAll("ph0ne", "");
            flag = true;
        }
        if (text.contains("Fon:")) {
            text = text.replaceAll("Fon:", "");
            flag = true;
        }
        if (text.contains("fon:")) {
            text = text.replaceAll("fon:", "");
            flag = true;
        }
        if (text.contains("Mobil")) {
            text = text.replaceAll("Mobil", "");
            flag = true;
        }
        if (text.contains("mobil")) {
            text = text.replaceAll("mobil", "");
            flag = true;
        }
        if (text.contains("Handy")) {
            text = text.replaceAll("Handy", "");
            flag = true;
        }
        if (text.contains("handy")) {
            text.replaceAll("handy", "");
            flag = true;
        }

        return flag;
    }


    public static boolean isTitle(final String text) {
        // Lowercasing makes "Dr." and "DR." match alike.
        return text.toLowerCase().contains("dr.");
    }

    public static boolean isStreet(final String text) {
        // Lowercased substring match against English and German street words. Short stems such as
        // "ring" or "grund" also match inside longer words.
        final String lower = text.toLowerCase();
        return lower.contains("street") || lower.contains("avenue") || lower.contains("alley") ||
                lower.contains("straße") || lower.contains("strasse") || lower.contains("gasse") ||
                lower.contains("platz") || lower.contains("allee") || lower.contains("hauptstr") ||
                lower.contains("grund") || lower.contains("ring") || lower.contains("gürtel");
    }

    public static boolean isName(final String text) {
        return text.toLowerCase().contains("name");
    }

    public static PlaceModel getPlaceModel(final String place) {
        final String replacedPlace = place.replaceAll(" ", "");
        final DBManager db = App.getDBManager();
        // An all-digit input under 8 characters once spaces are removed is looked up as a postal
        // code using the space-free string, e.g. "1010". Anything else, such as "10 10" (the space
        // fails isDigitsOnly), is looked up as a place name using the original text.
        if (TextUtils.isDigitsOnly(place) && replacedPlace.length() < 8) {
            return db.places.getByPostalCode(replacedPlace);
        } else {
            return db.places.getByPlace(place);
        }
    }

    public static GivenNameModel getNameModel(final String name) {
        return App.getDBManager().givenName.getByName(name);
    }

}
