/*
 * Wraps an inflated layout view and an int position, and gives typed access to the EditText and
 * Spinner inside that layout.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fleeksoft.futurefactory.networkbutler.R;

public class OcrFieldModel {
    View layout;
    int position;

    public OcrFieldModel(View layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    public View getLayout() {
        return layout;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Looks the child up on every call instead of caching it, so the layout must hold an EditText
     * with this id for the cast and result to be usable.
     */
    public EditText getEditText() {
        return (EditText) layout.findViewById(R.id.edit_text);
    }

    public Spinner getSpinner() {
        return (Spinner) layout.findViewById(R.id.spinner);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
