/*
 * Binds edit_with_head_layout, whose root is a TextInputLayout holding a TextInputEditText. Only
 * the edit field is looked up by id; the root is exposed twice, through getRoot and through
 * headInput. Inflation inflates without attaching, adds to the parent on request and then calls
 * bind. bind throws a NullPointerException naming edit_input when that field is absent.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the view in the layout file {@code res/layout/edit_with_head_layout.xml}.
 */
public final class EditWithHeadLayoutBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    @NonNull
    public final TextInputEditText editInput;

    /**
     * The same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final TextInputLayout headInput;

    private EditWithHeadLayoutBinding(@NonNull TextInputLayout rootView,
                                      @NonNull TextInputEditText editInput, @NonNull TextInputLayout headInput) {
        this.rootView = rootView;
        this.editInput = editInput;
        this.headInput = headInput;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditWithHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditWithHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_with_head_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditWithHeadLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // edit_input is the only id that can be reported as missing.
            id = R.id.edit_input;
            TextInputEditText editInput = (TextInputEditText) rootView.findViewById(id);
            if (editInput == null) {
                break missingId;
            }

            // No lookup is needed for the head because it is the root itself, so it cannot be
            // missing.
            TextInputLayout headInput = (TextInputLayout) rootView;

            // Both root arguments are the same view cast to TextInputLayout.
            return new EditWithHeadLayoutBinding((TextInputLayout) rootView, editInput, headInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
