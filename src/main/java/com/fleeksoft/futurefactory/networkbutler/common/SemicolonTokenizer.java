package com.fleeksoft.futurefactory.networkbutler.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class SemicolonTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    /**
     * Returns the start of the token that ends at offset
     * {@code cursor} within {@code text}.
     */
    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // Walks back to just after the previous ';', then skips semicolons up to the cursor.
        // Example: "a;b" with cursor 3 gives 2.
        int i = cursor;

        while (i > 0 && text.charAt(i - 1) != ';') {
            i--;
        }
        while (i < cursor && text.charAt(i) == ';') {
            i++;
        }

        return i;
    }

    /**
     * Returns the end of the token (minus trailing punctuation)
     * that begins at offset {@code cursor} within {@code text}.
     */
    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        // The token ends at the next ';' at or after the cursor, or at the end of text.
        while (i < len) {
            if (text.charAt(i) == ';') {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    /**
     * Returns {@code text} with a semicolon appended, keeping the spans
     * for styled text.
     */
    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == ';') {
            return text;
        }

        // Spans are copied onto the same 0..length range, so only the appended semicolon is unstyled.
        if (text instanceof Spanned) {
            SpannableString spannable = new SpannableString(text + ";");
            TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, spannable, 0);
            return spannable;
        }

        return text + ";";
    }
}
