/*
 * Binds the email introduction dialog layout, a LinearLayout root with two EditText fields and an
 * AppCompatButton. bind looks up firstContactEmail, secondContactEmail and sendButton in that
 * order and builds the binding only when all three are found; otherwise the id of the first
 * missing one goes into a NullPointerException. The inflate overloads inflate without attaching,
 * attach to the parent themselves when asked and then call bind, so every way of getting a binding
 * passes through bind.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

/**
 * A view binding class for the view in the layout file {@code res/layout/email_introduction_dialog_layout.xml}.
 */
public final class EmailIntroductionDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText firstContactEmail;

    @NonNull
    public final EditText secondContactEmail;

    @NonNull
    public final AppCompatButton sendButton;

    private EmailIntroductionDialogLayoutBinding(@NonNull LinearLayout rootView,
                                                 @NonNull EditText firstContactEmail, @NonNull EditText secondContactEmail,
                                                 @NonNull AppCompatButton sendButton) {
        this.rootView = rootView;
        this.firstContactEmail = firstContactEmail;
        this.secondContactEmail = secondContactEmail;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailIntroductionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailIntroductionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; adding to the parent is done below only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.email_introduction_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailIntroductionDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup; if only this field and the button are missing, this id is the one
            // reported.
            id = R.id.firstContactEmail;
            EditText firstContactEmail = (EditText) rootView.findViewById(id);
            if (firstContactEmail == null) {
                break missingId;
            }

            // id is overwritten before each lookup, so after a break it names exactly the view
            // that failed.
            id = R.id.secondContactEmail;
            EditText secondContactEmail = (EditText) rootView.findViewById(id);
            if (secondContactEmail == null) {
                break missingId;
            }

            // Checked last: the button is reported only when both text fields were found.
            id = R.id.sendButton;
            AppCompatButton sendButton = (AppCompatButton) rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root cast assumes a LinearLayout.
            return new EmailIntroductionDialogLayoutBinding((LinearLayout) rootView, firstContactEmail,
                    secondContactEmail, sendButton);
        }
        // Resolves the failed id to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
