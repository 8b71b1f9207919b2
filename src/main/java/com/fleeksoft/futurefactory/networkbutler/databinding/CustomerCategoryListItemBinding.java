/*
 * Binds the customer category list item, a CardView root holding one TextView found by the id
 * title_text. Both inflate overloads inflate without attaching, add the root to the parent only
 * when asked, and then pass it to bind. bind returns a binding that holds the card and the title
 * view, or throws a NullPointerException naming the missing id.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

/**
 * A view binding class for the view in the layout file {@code res/layout/customer_category_list_item.xml}.
 */
public final class CustomerCategoryListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView titleText;

    private CustomerCategoryListItemBinding(@NonNull CardView rootView,
                                            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attach false lets the inflater take layout params from the parent
        // while attaching is left to the check below.
        View root = inflater.inflate(R.layout.customer_category_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerCategoryListItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the id that was not
        // found, so the code after the block can report it.
        missingId: {
            id = R.id.title_text;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a CardView.
            return new CustomerCategoryListItemBinding((CardView) rootView, titleText);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
