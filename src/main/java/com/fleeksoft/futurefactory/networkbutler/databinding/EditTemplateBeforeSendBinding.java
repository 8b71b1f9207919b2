/*
 * Binds edit_template_before_send, a LinearLayout root with one EditText found by the id editText.
 * The inflate overloads inflate without attaching, add the root to the parent only if asked, and
 * hand it to bind. bind returns the binding or throws a NullPointerException whose message carries
 * the resource name of the missing id.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

/**
 * A view binding class for the view in the layout file {@code res/layout/edit_template_before_send.xml}.
 */
public final class EditTemplateBeforeSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    private EditTemplateBeforeSendBinding(@NonNull LinearLayout rootView, @NonNull EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTemplateBeforeSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTemplateBeforeSendBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_template_before_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTemplateBeforeSendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the message after the block can name the view that
            // was missing.
            id = R.id.editText;
            EditText editText = (EditText) rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            // Reached only when the EditText exists; the root is cast to LinearLayout.
            return new EditTemplateBeforeSendBinding((LinearLayout) rootView, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
