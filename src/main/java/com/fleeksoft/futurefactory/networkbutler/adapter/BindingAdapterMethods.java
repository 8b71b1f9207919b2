/*
 * Static data-binding adapters that turn integer codes from layouts into views. A bookmark flag
 * picks a filled or outlined icon, and two other codes pick localized text labels. Codes outside
 * the handled values clear the text, so a recycled view keeps no old label.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;

public class BindingAdapterMethods {
    @BindingAdapter({"bookmark_status"})
    public static void loadImage(ImageView view, int bookMark) {
        // Only 1 counts as bookmarked; 0, 2 or any other value shows the outline icon.
        if (bookMark == 1) {
            view.setImageResource(R.drawable.ic_bookmark_black_24dp);
        } else {
            view.setImageResource(R.drawable.ic_bookmark_border_black_24dp);

        }

    }

    @BindingAdapter({"gender"})
    public static void setGender(TextView textView, int gender) {
        // Codes 1 to 4 map to four string resources looked up through the application instance.
        // For example, 3 shows the company label, and 0 or 5 show an empty string.
        switch (gender) {
            case 1:
                textView.setText(App.getInstance().getString(R.string.male));
                break;
            case 2:
                textView.setText(App.getInstance().getString(R.string.female));
                break;
            case 3:
                textView.setText(App.getInstance().getString(R.string.company));
                break;
            case 4:
                textView.setText(App.getInstance().getString(R.string.family));
                break;
            default:
                textView.setText("");
                break;
        }
    }


    @BindingAdapter({"relation"})
    public static void setRelation(TextView textView, int gender) {
        // Here 0 means formal and 1 means informal, so the same integers mean something different
        // than in setGender, where 0 is blank.
        switch (gender) {
            case 0:
                textView.setText(R.string.formal);
                break;
            case 1:
                textView.setText(R.string.informal);
                break;
            default:
                textView.setText("");
                break;
        }
    }

}
