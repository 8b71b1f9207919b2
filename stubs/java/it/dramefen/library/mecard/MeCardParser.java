// Stand-in for the qrcardparsing library's MeCardParser (not served): parses "MECARD:N:Surname,Given;TEL:...;;" text.
package it.dramefen.library.mecard;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the text after MECARD: on unescaped semicolons and fills a MeCard from each key:value
 * field. Fields with an unknown key or no key are skipped, and text without MECARD: raises
 * IllegalArgumentException.
 */
public class MeCardParser {

    private static final String PREFIX = "MECARD:";

    public static MeCard parse(String text) {
        int start = text.indexOf(PREFIX);
        if (start < 0) {
            throw new IllegalArgumentException("Not a MECARD code");
        }
        MeCard card = new MeCard();
        for (String field : split(text.substring(start + PREFIX.length()), ';')) {
            int colon = field.indexOf(':');
            if (colon < 1) {
                continue;
            }
            String key = field.substring(0, colon).trim().toUpperCase();
            String raw = field.substring(colon + 1);
            switch (key) {
                case "N":
                    List<String> parts = split(raw, ',');
                    card.surname = unescape(parts.get(0)).trim();
                    if (parts.size() > 1) {
                        card.name = unescape(parts.get(1)).trim();
                    }
                    break;
                case "TEL":
                    card.telephones.add(unescape(raw).trim());
                    break;
                case "EMAIL":
                    // Only the first EMAIL and ADR are kept, while a later N, URL, ORG, BDAY or
                    // NOTE overwrites an earlier one.
                    if (card.email == null) card.email = unescape(raw).trim();
                    break;
                case "ADR":
                    if (card.address == null) card.address = unescape(raw);
                    break;
                case "URL":
                    card.url = unescape(raw).trim();
                    break;
                case "ORG":
                    card.org = unescape(raw).trim();
                    break;
                case "BDAY":
                    card.date = unescape(raw).trim();
                    break;
                case "NOTE":
                    card.note = unescape(raw);
                    break;
                default:
                    break;
            }
        }
        return card;
    }

    private static List<String> split(String text, char separator) {
        List<String> parts = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                current.append(c).append(text.charAt(++i));
            } else if (c == separator) {
                parts.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        parts.add(current.toString());
        return parts;
    }

    private static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                c = text.charAt(++i);
            }
            out.append(c);
        }
        return out.toString();
    }
}
