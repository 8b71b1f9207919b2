/*
 * Pairs a title string with the EditText it belongs to; both can be replaced after construction,
 * and the title is read through Utils.getSafeString.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.widget.EditText;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class SpeechModel {
    private String title;
    private EditText editText;


    public SpeechModel(String title, EditText editText) {
        super();
        this.title = title;
        this.editText = editText;

    }

    public String getTitle() {
        return Utils.getSafeString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same EditText instance that was stored, so callers act on the live view.
     */
    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
