package com.fleeksoft.futurefactory.networkbutler.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Uses find(), so the pattern matches anywhere in the text unless it begins with ^.
     */
    public static boolean startWith(String targetStr, String regrex) {

        Pattern pattern = Pattern.compile(regrex);

        Matcher matcher = pattern.matcher(targetStr);
        return matcher.find();
    }
}
