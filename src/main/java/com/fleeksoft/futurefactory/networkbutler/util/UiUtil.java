/*
 * Holds static UI helpers for Android screens: coloured custom toasts, transparent or full-screen
 * status bar setup, HTML text with clickable links, keyboard control and round initials avatars.
 * startSimActivity offers letter ranges and opens SimContactsActivity with the matching name
 * filter. setupInterestListDialog builds a searchable, grouped picker of keywords from the
 * database and writes the chosen ones back into an EditText as a ';'-separated list. The picker's
 * listeners share the static mInterestListDialog, which each new dialog replaces, so group
 * navigation, the Back button and search always act on the newest dialog. appenSimiAndTrim
 * normalizes the EditText contents both before the picker opens and in the list format it expects.
 */
package com.fleeksoft.futurefactory.networkbutler.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.activity.SimContactsActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.InterestAdapter;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UiUtil {

    /**
     * The interest dialog currently being built or shown. The listeners set up in
     * setupInterestListDialog read this field when they run rather than capturing their own
     * dialog, and it is reset to null only when the dialog being dismissed is the one stored here.
     */
    private static AlertDialog mInterestListDialog;
    /**
     * These four strings are the only values the showToast switch matches; any other type falls to
     * its default branch.
     */
    public static final String TOAST_TYPE_INFO = "info";
    public static final String TOAST_TYPE_ERROR = "error";
    public static final String TOAST_TYPE_SUCCESS = "success";
    public static final String TOAST_TYPE_WARNING = "warning";

    /**
     * Inflates toast_layout and picks the icon and side-strip colour from toastType. toastType
     * must not be null, because a switch on a null String throws NullPointerException. An unknown
     * type gets the info icon and tints the icon's own background instead of the side strip, so
     * the strip keeps the colour the layout gives it.
     */
    public static void showToast(Context mContext, String toastType, String message, int duration) {

        Toast toast = new Toast(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The view has no parent to inflate into, since the toast takes it through setView, which
        // is why the lint warning about a null root is suppressed.
        @SuppressLint("InflateParams") View customToastroot = inflater.inflate(R.layout.toast_layout, null);

        TextView customToastMessage = customToastroot.findViewById(R.id.toast_layout_detail);

        View sideLayout = customToastroot.findViewById(R.id.toast_side_layout);
        ImageView imageViewIcon = customToastroot.findViewById(R.id.toast_layout_icon);

        // setPadding takes pixels, so the message has 30 px on each side, while setTextSize
        // without a unit uses scaled pixels.
        customToastMessage.setPadding(30, 30, 30, 30);
        customToastMessage.setTextSize(14);

        switch (toastType) {
            case TOAST_TYPE_INFO:
                imageViewIcon.setImageResource(R.drawable.toast_icon_info);
                sideLayout.setBackgroundColor(Color.parseColor("#3498DB"));
                customToastMessage.setText(message);
                break;
            case TOAST_TYPE_SUCCESS:
                imageViewIcon.setImageResource(R.drawable.toast_icon_success);
                sideLayout.setBackgroundColor(Color.parseColor("#2ECC71"));
                customToastMessage.setText(message);
                break;
            case TOAST_TYPE_WARNING:
                imageViewIcon.setImageResource(R.drawable.toast_icon_warninng);
                sideLayout.setBackgroundColor(Color.parseColor("#F1C40F"));
                customToastMessage.setText(message);
                break;
            case TOAST_TYPE_ERROR:
                imageViewIcon.setImageResource(R.drawable.toast_icon_error);
                sideLayout.setBackgroundColor(Color.parseColor("#E74C3C"));
                customToastMessage.setText(message);
                break;
            default:
                imageViewIcon.setImageResource(R.drawable.toast_icon_info);
                imageViewIcon.setBackgroundColor(Color.parseColor("#b9def0"));
                customToastMessage.setText(message);
                break;
        }
        // The toast sits at the bottom of the screen, centred horizontally, with no offset.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(customToastroot);
        toast.show();
    }

    /**
     * Same as the String overload, except that message is a string resource id, which setText(int)
     * resolves.
     */
    public static void showToast(Context mContext, String toastType, int message, int duration) {

        Toast toast = new Toast(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        @SuppressLint("InflateParams") View customToastroot = inflater.inflate(R.layout.toast_layout, null);

        TextView customToastMessage = customToastroot.findViewById(R.id.toast_layout_detail);
        View sideLayout = customToastroot.findViewById(R.id.toast_side_layout);
        ImageView imageViewIcon = customToastroot.findViewById(R.id.toast_layout_icon);

        customToastMessage.setPadding(30, 30, 30, 30);
        customToastMessage.setTextSize(14);

        switch (toastType) {
            case TOAST_TYPE_INFO:
                imageViewIcon.setImageResource(R.drawable.toast_icon_info);
                sideLayout.setBackgroundColor(Color.parseColor("#3498DB"));
                customToastMessage.setText(message);
                break;
            case TOAST_TYPE_SUCCESS:
                imageViewIcon.setImageResource(R.drawable.toast_icon_success);
                sideLayout.setBackgroundColor(Color.parseColor("#2ECC71"));
                customToastMessage.setText(message);
                break;
            case TOAST_TYPE_WARNING:
                imageViewIcon.setImageResource(R.drawable.toast_icon_warninng);
                sideLayout.setBackgroundColor(Color.parseColor("#F1C40F"));
                customToastMessage.setText(message);
                break;
            case TOAST_TYPE_ERROR:
                imageViewIcon.setImageResource(R.drawable.toast_icon_error);
                sideLayout.setBackgroundColor(Color.parseColor("#E74C3C"));
                customToastMessage.setText(message);
                break;
            default:
                imageViewIcon.setImageResource(R.drawable.toast_icon_info);
                imageViewIcon.setBackgroundColor(Color.parseColor("#b9def0"));
                customToastMessage.setText(message);
                break;
        }
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(customToastroot);
        toast.show();
    }


    /**
     * The two layout flags let the content draw under the status bar, and the bar is made
     * transparent on API 21 and later, where setStatusBarColor exists. FLAG_FULLSCREEN then hides
     * the status bar as well.
     */
    public static void createTranspantStatusFullScreen(Activity activity) {

        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * Same as createTranspantStatusFullScreen, but without FLAG_FULLSCREEN, so the status bar
     * stays visible and transparent over the content.
     */
    public static void createTranspantStatus(Activity activity) {

        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * From Android N on, the two-argument fromHtml is called with flag 0, the legacy mode; older
     * versions use the one-argument form. LinkMovementMethod makes the anchors in the parsed text
     * respond to taps.
     */
    public static void setLinkyText(Context context, TextView text_view, String msg) {

        Spanned result = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            result = Html.fromHtml(msg, 0);
        } else {
            result = Html.fromHtml(msg);
        }

        text_view.setMovementMethod(LinkMovementMethod.getInstance());
        text_view.setText(result);
    }


    /**
     * Sets the window's soft-input mode to always hidden; unlike hideOpenedKeyboard, it does not
     * go through a view's window token.
     */
    public static void hideKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Closes the keyboard attached to the window that holds editText, so editText must already be
     * attached to a window.
     */
    public static void hideOpenedKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * toggleSoftInput switches the keyboard's state, so calling this while the keyboard is already
     * shown may hide it instead.
     */
    public static void showKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Builds up to two initials from the first two space-separated words, upper-cased, on a round
     * drawable in a random material colour, so the same name can get a different colour on each
     * call. "ada lovelace byron" gives "AL". An empty word from a double space still counts toward
     * the two, so "john  smith" gives only "J". A null or empty name gives a drawable with empty
     * text.
     */
    public static TextDrawable getDrawableFromName(String name) {
        ColorGenerator generator = ColorGenerator.MATERIAL;
        String initials = "";
        if (!TextUtils.isEmpty(name)) {
            String[] words = name.split(" ");
            int index = 0;
            if (name.length() > 0) {
                // only the first two words are looked at
                int maxNumber = 0;
                while (index < words.length && maxNumber < 2) {
                    if (words[index].length() > 0) {
                        initials = String.format("%s%s", initials, words[index].charAt(0));
                    }
                    index++;
                    maxNumber++;
                }
            }
        }
        return TextDrawable.builder().buildRound(initials.toUpperCase(), generator.getRandomColor());
    }

    /**
     * Shows a list of letter ranges; the tapped position picks the filter at the same index, which
     * goes to SimContactsActivity. importLabels and importConditions must stay the same length and
     * in the same order.
     */
    public static void startSimActivity(Context context) {
        final String[] importLabels = new String[]{"A,B,C", "D,E,F", "G,H,I", "J,K,L", "M,N,O", "P,Q,R", "S,T,U", "V,W,X", "Y,Z", App.getInstance().getString(R.string.other)};
        final String column = "display_name_alt";
        // Each entry is a LIKE condition on display_name_alt; the last one keeps names that begin
        // with none of the letters a to z, which matches the "other" label.
        final String[] importConditions = new String[]{
                "( " + column + "  like 'a%'"
                        + " or " + column + "  like 'b%'"
                        + " or " + column + "  like 'c%' )",
                "( " + column + "  like 'd%'"
                        + " or " + column + "  like 'e%'"
                        + " or " + column + "  like 'f%' )",
                "( " + column + "  like 'g%'"
                        + " or " + column + "  like 'h%'"
                        + " or " + column + "  like 'i%' )",
                "( " + column + "  like 'j%'"
                        + " or " + column + "  like 'k%'"
                        + " or " + column + "  like 'l%' )",
                "( " + column + "  like 'm%'"
                        + " or " + column + "  like 'n%'"
                        + " or " + column + "  like 'o%' )",
                "( " + column + "  like 'p%'"
                        + " or " + column + "  like 'q%'"
                        + " or " + column + "  like 'r%' )",
                "( " + column + "  like 's%'"
                        + " or " + column + "  like 't%'"
                        + " or " + column + "  like 'u%' )",
                "( " + column + "  like 'v%'"
                        + " or " + column + "  like 'w%'"
                        + " or " + column + "  like 'x%' )",
                "( " + column + "  like 'y%'"
                        + " or " + column + "  like 'z%' )",
                "( " + column + " not like 'a%'"
                        + " and " + column + " not like 'b%'"
                        + " and " + column + " not  like 'c%'"
                        + " and " + column + " not  like 'd%'"
                        + " and " + column + " not  like 'e%'"
                        + " and " + column + " not  like 'f%'"
                        + " and " + column + " not  like 'g%'"
                        + " and " + column + " not  like 'h%'"
                        + " and " + column + " not  like 'i%'"
                        + " and " + column + " not  like 'j%'"
                        + " and " + column + " not  like 'k%'"
                        + " and " + column + " not  like 'l%'"
                        + " and " + column + " not  like 'm%'"
                        + " and " + column + " not  like 'n%'"
                        + " and " + column + " not  like 'o%'"
                        + " and " + column + " not  like 'p%'"
                        + " and " + column + " not  like 'q%'"
                        + " and " + column + " not  like 'r%'"
                        + " and " + column + " not  like 's%'"
                        + " and " + column + " not  like 't%'"
                        + " and " + column + " not  like 'u%'"
                        + " and " + column + " not  like 'v%'"
                        + " and " + column + " not  like 'w%'"
                        + " and " + column + " not  like 'x%'"
                        + " and " + column + " not  like 'y%'"
                        + " and " + column + " not  like 'z%' )"
        };

        String message = App.getInstance().getString(R.string.select_import_range);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(message)
                .setItems(importLabels, (dialog, which) -> {
                    Intent intent = SimContactsActivity.newIntent(context, importConditions[which]);
                    context.startActivity(intent);
                })
                .show();
    }

    /**
     * Prepares the keyword list, then hands it to the four-argument overload, which builds and
     * shows the dialog.
     */
    public static void setupInterestListDialog(Activity activity, EditText editText) {

        View dialogRoot = View.inflate(activity, R.layout.searchable_list_dialog_layout, null);
        RecyclerView recyclerView = dialogRoot.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts from every keyword in the database and adds any interest typed in the EditText
        // that is not there yet.
        List<KeywordModel> tempKeywords = App.getDBManager().keyWord.getAll();
        // The text is trimmed, split on ';', de-duplicated and rejoined with a trailing ';'; for
        // example "a ; a" becomes "a;".
        String inputText = appenSimiAndTrim(editText.getText().toString().trim());
        List<String> interestList = Arrays.asList(inputText.split(";"));
        //add newly added Keyword
        for (String interest : interestList) {
            // Splitting an empty string, or text such as ";;a", yields empty entries, and these
            // are skipped so that no blank keyword is added.
            if (interest.length() == 0) continue;
            boolean found = false;
            for (KeywordModel keyword : tempKeywords) {
                // The comparison is case-sensitive, so "Music" typed against a stored "music" is
                // added as a separate new keyword.
                if (keyword.getKeyword().equals(interest)) {
                    found = true;
                    break;
                }
            }
            if (found) continue;
            KeywordModel keyword = new KeywordModel();
            keyword.setKeyword(interest);
            tempKeywords.add(keyword);
        }
        // The list is sorted by keyword, ignoring case, before it reaches the adapter.
        Collections.sort(tempKeywords, (o1, o2) -> o1.getKeyword().compareToIgnoreCase(o2.getKeyword()));

        // The normalized text replaces what the user typed, so the field shows the same list the
        // dialog starts from.
        editText.setText(inputText);
        // mark the interests already in the text as selected
        for (KeywordModel keyword : tempKeywords) {
            // Only exact, case-sensitive matches with an entry in the text are pre-selected.
            if (interestList.contains(keyword.getKeyword())) {
                keyword.setSelected(true);
            }
        }

        InterestAdapter interestAdapter = new InterestAdapter(tempKeywords);
        setupInterestListDialog(activity, editText, dialogRoot, interestAdapter);
    }

    /**
     * Builds and shows one dialog level around the given view and adapter. Choosing a group moves
     * the adapter into it and reveals Back. The search box filters the list. If the dialog is
     * dismissed inside a subgroup before OK, it is rebuilt at the parent group. OK writes the
     * selection back into editText. Each call replaces mInterestListDialog.
     */
    public static void setupInterestListDialog(Activity activity, EditText editText, View root, InterestAdapter interestAdapter) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.select_interests);


        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(interestAdapter);
        // setCurrentGroup returns the title for the group just entered, and Back becomes visible
        // because a group now has a parent to return to.
        interestAdapter.setOnGroupSelected(keywordGroup -> {
            mInterestListDialog.setTitle(interestAdapter.setCurrentGroup(keywordGroup));
            mInterestListDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);
        });

        final SearchView searchView = root.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()

        {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                interestAdapter.filter(newText);
                // Back is hidden only when the query is empty and the current group is the top
                // level; any search text makes it visible so the query can be cleared.
                if (TextUtils.isEmpty(newText) && interestAdapter.getCurrentGroup().getParent() == null) {
                    mInterestListDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.INVISIBLE);
                } else {
                    mInterestListDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        builder.setView(root);

        // Runs for every dismissal, including OK. After OK, selectionCompleted is true and nothing
        // is rebuilt. Otherwise, a dismissal inside a subgroup opens a fresh dialog on a new view
        // with a new adapter over all keyword models, positioned at the parent group.
        builder.setOnDismissListener(dialog -> {
            if (mInterestListDialog == dialog) mInterestListDialog = null;
            if (!interestAdapter.isSelectionCompleted()) {
                InterestAdapter.KeywordGroup parentGroup = interestAdapter.getCurrentGroup().getParent();
                if (parentGroup != null) {
                    View newRoot = View.inflate(activity, R.layout.searchable_list_dialog_layout, null);
                    setupInterestListDialog(activity, editText, newRoot, new InterestAdapter(interestAdapter.getKeywordModelsAll(), parentGroup));
                }
            }
        });

        // No listener is given here; the click handler is set directly on the button in the show
        // listener, which replaces the builder's close-on-click handling so Back can move between
        // groups without closing the dialog.
        builder.setNeutralButton(R.string.back, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Marking the selection complete first stops the dismiss listener from reopening a
            // parent level when dismiss() is called below.
            interestAdapter.setSelectionCompleted(true);
            StringBuilder interests = new StringBuilder();
            List<KeywordModel> selectedInterests = interestAdapter.getSelectedInterest();
            // Keywords that do not end with '-' move ahead of those that do; Collections.sort is
            // stable, so the order within each set is kept.
            Collections.sort(selectedInterests, (o1, o2) -> {
                if (!o1.getKeyword().endsWith("-") && o2.getKeyword().endsWith("-")) {
                    return -1;
                } else if (o1.getKeyword().endsWith("-") && !o2.getKeyword().endsWith("-")) {
                    return 1;
                }
                return 0;
            });
            for (KeywordModel keyword : selectedInterests) {
                if (interests.length() > 0) interests.append(";");
                String group = keyword.getKeyword();
                // One leading '-' is dropped. For selections "-pop" and "rock", the result is
                // "pop;rock", and the check below adds a trailing ';' to give "pop;rock;". If the
                // last keyword is "jazz-", the text ends with '-' and gets no trailing ';'.
                if (group.startsWith("-")) group = group.replaceFirst("-", "");
                interests.append(group);
            }
            if (interests.length() > 0 && !interests.toString().endsWith("-"))
                interests.append(";");

            editText.setText(interests.toString());
            dialog.dismiss();
        });

        mInterestListDialog = builder.create();

        // Dialog buttons exist only once the dialog is shown, so Back's visibility and click
        // handler are set here rather than on the builder.
        mInterestListDialog.setOnShowListener(dialogInterface -> {
            Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEUTRAL);

            if (interestAdapter.getCurrentGroup().getParent() == null) {
                mInterestListDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.INVISIBLE);
            }
            button.setOnClickListener(view -> {
                InterestAdapter.KeywordGroup parentGroup = interestAdapter.getCurrentGroup().getParent();
                // Back first clears the search query when the adapter is not in grouping mode. In
                // grouping mode at the top level it closes the dialog, and the dismiss listener
                // then does nothing because there is no parent. Otherwise it moves up one group
                // and hides itself on reaching the top.
                if (!interestAdapter.isInGroupingMode()) {
                    searchView.setQuery("", false);
                } else if (parentGroup == null) {
                    dialogInterface.dismiss();
                } else {
                    mInterestListDialog.setTitle(interestAdapter.setCurrentGroup(parentGroup));
                    if (interestAdapter.getCurrentGroup().getParent() == null) {
                        button.setVisibility(View.INVISIBLE);
                    }
                }
            });
        });


        DialogHelper.setDialogWidthMatchParent(mInterestListDialog);
        mInterestListDialog.show();

    }

    /**
     * Normalizes a ';'-separated list: it adds a final ';' if needed, splits, trims each entry and
     * collects the entries in a HashSet. Duplicates after trimming are therefore merged, the order
     * is not kept, and each entry is followed by ';'. For example, "a ; a" becomes "a ; a;", which
     * splits to ["a ", " a"] and gives "a;". Empty input returns "", and a null argument throws on
     * length().
     */
    public static String appenSimiAndTrim(String oldKeywordstering) {
        List<String> interstStringList;
        if (oldKeywordstering.length() > 0) {
            if (!oldKeywordstering.endsWith(";"))
                oldKeywordstering += ";";
            interstStringList = Arrays.asList(oldKeywordstering.split(";"));
            Set<String> interestList = new HashSet<>();
            for (int i = 0; i < interstStringList.size(); i++) {
                interestList.add(interstStringList.get(i).trim());
            }
            StringBuilder trimedString = new StringBuilder();
            for (String s : interestList) {
                trimedString.append(s).append(";");
            }

            return trimedString.toString();
        } else {
            return "";
        }
    }
}
