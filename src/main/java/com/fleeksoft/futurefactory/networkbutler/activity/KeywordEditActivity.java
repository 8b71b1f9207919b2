/*
 * Edits one contact's interest keywords, which are stored as a single ';'-joined string on the
 * contact. The current keywords appear as removable chips. Below them, each team, sorted by name,
 * lists its database keywords as chips that add to the current set. Saving reads the current
 * chips, drops duplicates and writes the string back. It goes to the database for a contact with
 * an id, or to the caller as the interestList result.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.annimon.stream.Stream;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityKeywordEditBinding;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class KeywordEditActivity extends BaseActivity {

    ActivityKeywordEditBinding binding;
    /**
     * Working list of current keywords. The chips are rebuilt from it, but onSave reads the chips
     * themselves.
     */
    List<String> existingKeywords = new ArrayList<>();
    private ContactModel contactModel;
    private DBManager dbManager;

    /**
     * Puts the contact under the "model" extra that onCreate reads, then starts the screen.
     */
    public static void start(Context context, ContactModel contactModel) {
        Intent starter = new Intent(context, KeywordEditActivity.class);
        starter.putExtra("model", contactModel);
        context.startActivity(starter);
    }

    /**
     * Builds the same intent as start but does not launch it, so the caller can start it however
     * it needs.
     */
    public static Intent getIntent(Context context, ContactModel contactModel) {
        Intent starter = new Intent(context, KeywordEditActivity.class);
        starter.putExtra("model", contactModel);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbManager = App.getDBManager();
        // Expects the "model" extra to hold a Serializable ContactModel, which start and getIntent
        // both supply.
        contactModel = (ContactModel) getIntent().getExtras().getSerializable("model");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_keyword_edit);
        initViews();
    }

    private void initViews() {
        binding.textContactName.setText(contactModel.getName() + " " + contactModel.getGivenName());

        binding.toolbarBackBtn.setOnClickListener(v -> {
            finish();
        });
        binding.toolbarSaveBtn.setOnClickListener(v -> {
            onSave();
        });

        String interest = contactModel.getInterest();
        if (!TextUtils.isEmpty(interest)) {
            // String.split drops trailing empty strings, so a saved value such as "a;b;" reads
            // back as ["a", "b"].
            existingKeywords.addAll(Arrays.asList(interest.split(";")));
            setExistingKeywords();
        }

        List<TeamModel> teamList = dbManager.team.getAll();
        // Sorted with case-sensitive String.compareTo, so names starting with uppercase letters
        // come before lowercase ones.
        Collections.sort(teamList, (team1, team2) -> team1.getName().compareTo(team2.getName()));
        for (TeamModel teamModel : teamList) {
            TextView textView = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
            textView.setText(teamModel.getName());
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            binding.layoutNewKeyword.addView(textView);
            ChipGroup chipGroup = new ChipGroup(this);
            List<KeywordModel> keywordList = dbManager.keyWord.getByTeamShortcut(teamModel.getShortcut());
            for (int e = 0; keywordList.size() > e; e++) {
                final String keyword = keywordList.get(e).getKeyword();
                Chip chip = new Chip(this);
                // Converts 10 dp to pixels for this screen; at density 2.0 that is 20 px.
                int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics());
                chip.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
                chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimaryLight)));
                chip.setText(keyword);
                chip.setTag(keyword);
                // Adding does not check for duplicates. Repeated keywords show as separate chips
                // until onSave removes the repeats.
                chip.setOnClickListener(v -> {
                    existingKeywords.add(keyword);
                    setExistingKeywords();
                });
                chipGroup.addView(chip);
            }
            binding.layoutNewKeyword.addView(chipGroup);
        }
    }

    private void setExistingKeywords() {
        // Clears and rebuilds every chip from existingKeywords, so after each call the chips match
        // the list exactly.
        binding.chipGroupExisting.removeAllViews();
        for (int i = 0; i < existingKeywords.size(); i++) {
            final String keyword = existingKeywords.get(i);
            Chip chip = new Chip(this);
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            chip.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
            chip.setText(keyword);
            chip.setTag(keyword);
            chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimaryLight)));
            chip.setCloseIconResource(R.drawable.ic_clear_black_24dp);
            chip.setCloseIconVisible(true);
            chip.setOnCloseIconClickListener(v -> {
                // List.remove drops only the first equal entry, while the view removed is this
                // particular chip.
                existingKeywords.remove(keyword);
                binding.chipGroupExisting.removeView(chip);
            });
            binding.chipGroupExisting.addView(chip);
        }
    }


    /**
     * Joins the distinct chip tags in chip order, each followed by ';'. For example, chips x, y, x
     * give "x;y;". With no chips the interest becomes an empty string.
     */
    private void onSave() {
        List<String> keywordList = new ArrayList<>();
        for (int i = 0; i < binding.chipGroupExisting.getChildCount(); i++) {
            keywordList.add((String) binding.chipGroupExisting.getChildAt(i).getTag());
        }
        List<String> uniqueList = Stream.of(keywordList).distinct().toList();
        StringBuilder interest = new StringBuilder();

        for (String keyword : uniqueList) {
            interest.append(keyword).append(";");
        }

        contactModel.setInterest(interest.toString());

        // An id above 0 means a stored contact, which is updated in place. Otherwise the string
        // goes back to the caller under interestList and nothing is written to the database here.
        if (contactModel.getId() > 0) {
            long flag = dbManager.contact.updateById(contactModel, contactModel.getId());
            // On failure the screen stays open, so the user can try saving again.
            if (flag < 1) {
                Toast.makeText(KeywordEditActivity.this, R.string.error_updating_contact, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(KeywordEditActivity.this, R.string.contact_updated, Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            setResult(RESULT_OK, new Intent().putExtra("interestList", contactModel.getInterest()));
            finish();
        }

    }


}
