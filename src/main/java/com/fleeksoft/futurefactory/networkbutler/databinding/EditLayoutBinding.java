/*
 * Binds the edit layout, a LinearLayout root holding an AppCompatButton and an EditText, and
 * exposes both as public fields. Every inflate path ends in bind: the layout is inflated without
 * attaching, added to the parent if asked, and then looked up. bind searches for button_add_team
 * and then edit_teamshortcut. The first view not found stops the search, and its id names the
 * NullPointerException.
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
 * A view binding class for the view in the layout file {@code res/layout/edit_layout.xml}.
 */
public final class EditLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton buttonAddTeam;

    @NonNull
    public final EditText editTeamshortcut;

    private EditLayoutBinding(@NonNull LinearLayout rootView,
                              @NonNull AppCompatButton buttonAddTeam, @NonNull EditText editTeamshortcut) {
        this.rootView = rootView;
        this.buttonAddTeam = buttonAddTeam;
        this.editTeamshortcut = editTeamshortcut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view separately gives one route for both
        // cases before bind runs.
        View root = inflater.inflate(R.layout.edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button is checked first, so if both views are missing the button's id is the one
            // reported.
            id = R.id.button_add_team;
            AppCompatButton buttonAddTeam = (AppCompatButton) rootView.findViewById(id);
            if (buttonAddTeam == null) {
                break missingId;
            }

            // Reassigning id before each lookup keeps it pointing at the view being sought when
            // the break happens.
            id = R.id.edit_teamshortcut;
            EditText editTeamshortcut = (EditText) rootView.findViewById(id);
            if (editTeamshortcut == null) {
                break missingId;
            }

            // Reached only when both views were found; the root cast assumes a LinearLayout.
            return new EditLayoutBinding((LinearLayout) rootView, buttonAddTeam, editTeamshortcut);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
