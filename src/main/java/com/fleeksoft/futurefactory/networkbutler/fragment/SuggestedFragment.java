/*
 * Sorts a list of contacts into three suggestion buckets (today, within 7 days, within 14 days)
 * and hands each bucket to one of three child pages in a tabbed pager. onCreateView inflates the
 * binding and builds the pager. setupViewPager makes the three page fields point at the fragments
 * the adapter shows. onContactsUpdate then runs the isSuggested checks in priority order, so each
 * contact lands in at most one bucket. Each check counts whole days from the current date through
 * getDaysDiffs, first against the next-contact date and then against the last-contact date plus
 * the contact frequency.
 */
package com.fleeksoft.futurefactory.networkbutler.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.ContactListRecyclerAdapter;
import com.fleeksoft.futurefactory.networkbutler.adapter.FragmentPagerAdapter;
import com.fleeksoft.futurefactory.networkbutler.adapter.SuggestedPagerAdapter;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.FragmentSuggestedBinding;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SuggestedFragment extends Fragment implements ContactListRecyclerAdapter.ContactListener {

    private static final String TAG = SuggestedFragment.class.getSimpleName();
    FragmentSuggestedBinding mBinding;
    /**
     * These instances are replaced in setupViewPager by whatever restoredPage returns;
     * onContactsUpdate writes to the fields, so they must stay the same objects the adapter pages.
     */
    SuggestedContactsFragment suggestedFragmenttoday = new SuggestedContactsFragment();
    SuggestedContactsFragment suggested7days = new SuggestedContactsFragment();
    SuggestedContactsFragment suggestFragment14days = new SuggestedContactsFragment();
    private DBManager dbManager;

    public SuggestedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_suggested, container, false);
        dbManager = App.getDBManager();
        setupViewPager();
        return mBinding.getRoot();
    }


    private void setupViewPager() {
        // Each field is reassigned using the pager's id and the same position (0, 1, 2) it is
        // given by addFragment below; the positions and the order of the addFragment calls must
        // stay in step.
        suggestedFragmenttoday = FragmentPagerAdapter.restoredPage(getChildFragmentManager(), mBinding.container.getId(), 0, suggestedFragmenttoday);
        suggested7days = FragmentPagerAdapter.restoredPage(getChildFragmentManager(), mBinding.container.getId(), 1, suggested7days);
        suggestFragment14days = FragmentPagerAdapter.restoredPage(getChildFragmentManager(), mBinding.container.getId(), 2, suggestFragment14days);
        SuggestedPagerAdapter adapter = new SuggestedPagerAdapter(getChildFragmentManager());

        adapter.addFragment(suggestedFragmenttoday, App.getInstance().getString(R.string.today));
        adapter.addFragment(suggested7days, App.getInstance().getString(R.string.plus_seven_days));
        adapter.addFragment(suggestFragment14days, App.getInstance().getString(R.string.plus_fourteen_days));
        mBinding.container.setAdapter(adapter);
        // Links the tabs to the pager so each tab takes the title passed to addFragment for its
        // page.
        mBinding.tablayout.setupWithViewPager(mBinding.container);

    }

    /**
     * The else-if chain gives priority to today, then 7 days, then 14 days, because the ranges
     * overlap; for example, a next-contact date 0 days away passes both the today and the 7-day
     * checks but goes only to the today list. Contacts that match no check are dropped. All three
     * lists are always pushed, even when empty.
     */
    public void onContactsUpdate(List<ContactModel> list) {
        List<ContactModel> todayList = new ArrayList<>();
        List<ContactModel> sevenDaysList = new ArrayList<>();
        List<ContactModel> fourteenDaysList = new ArrayList<>();
        for (ContactModel contactModel : list) {
            if (isSuggestedToday(contactModel)) {
                todayList.add(contactModel);
            } else if (isSuggested7days(contactModel)) {
                sevenDaysList.add(contactModel);
            } else if (isSuggested14days(contactModel)) {
                fourteenDaysList.add(contactModel);
            }
        }
        suggestedFragmenttoday.onContactsUpdate(todayList);
        suggested7days.onContactsUpdate(sevenDaysList);
        suggestFragment14days.onContactsUpdate(fourteenDaysList);
    }

    /**
     * True when the next-contact date is from 7 days overdue up to today (diff -7..0), or else
     * when the last-contact diff plus the frequency is at most 1; for example, last contact 5 days
     * ago (-5) with frequency 6 gives 1, so true, while frequency 7 gives 2, so false.
     */
    public boolean isSuggestedToday(ContactModel contact) {
        String lastContactDateString = contact.getDateLastContact();
        String contactFrequency = contact.getContactFrequency();
        String nextContactDateString = contact.getDateNextContact();
        if (!TextUtils.isEmpty(nextContactDateString)) {
            long nextContactDateDiffs = 0;
            try {
                // A next-contact date that can't be parsed ends the check with false, without
                // trying the frequency rule.
                nextContactDateDiffs = getDaysDiffs(DateHelper.getDateFromStringByForm(nextContactDateString).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            // A next-contact date outside this range does not return false; control falls through
            // to the frequency rule.
            if (nextContactDateDiffs <= 0 && (nextContactDateDiffs >= -7)) {//check suggestion is between 7 days delay
                return true;
            }
        }

        // An empty frequency or "0" skips the frequency rule, so the result rests on the
        // next-contact date alone.
        if (!TextUtils.isEmpty(contactFrequency) && !contactFrequency.equalsIgnoreCase("0")) {
            try {
                //if last contact date is empty then the record is not suggested
                if (DateHelper.isEmpty(lastContactDateString)) {
                    return false;
                }
                long lastContactDiff = getDaysDiffs(DateHelper.getDateFromStringByForm(lastContactDateString).getTime());
                // Long.valueOf throws NumberFormatException for a non-numeric frequency; both
                // catches below log the error and fall through to return false.
                long frequencyTotalDiff = lastContactDiff + Long.valueOf(contactFrequency);
                if (frequencyTotalDiff > 1)
                    return false;
                return true;
            } catch (ParseException p) {
                Log.d(TAG, "isSuggestedToday: " + p.getMessage());
                p.printStackTrace();
            } catch (NumberFormatException exp) {
                Log.d(TAG, "isSuggestedToday: " + exp.getMessage());
                exp.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Next-contact date from today up to 7 days ahead (diff 0..7), or last-contact diff plus
     * frequency at most 7; for example, last contact 10 days ago with frequency 15 gives 5, which
     * fails the today limit of 1 and passes here.
     */
    public boolean isSuggested7days(ContactModel contact) {
        String nextContactDateString = contact.getDateNextContact();
        String contactFrequency = contact.getContactFrequency();
        String lastContactDateString = contact.getDateLastContact();
        if (!TextUtils.isEmpty(nextContactDateString)) {
            long nextContactDateDiffs = 0;
            try {
                nextContactDateDiffs = getDaysDiffs(DateHelper.getDateFromStringByForm(nextContactDateString).getTime());
                Log.d(TAG, "isSuggestedToday: nextContactDate Diff: " + nextContactDateDiffs);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            if (nextContactDateDiffs >= 0 && (nextContactDateDiffs <= 7)) {//check suggestion is within the next 7 days
                return true;
            }
        }

        if (!TextUtils.isEmpty(contactFrequency) && !contactFrequency.equalsIgnoreCase("0")) {
            try {
                //if last contact date is empty then the record is not suggested
                if (DateHelper.isEmpty(lastContactDateString)) {
                    return false;
                }
                long lastContactDiff = getDaysDiffs(DateHelper.getDateFromStringByForm(lastContactDateString).getTime());
                long frequencyTotalDiff = lastContactDiff + Long.valueOf(contactFrequency);
                // The sum can be negative for long-overdue contacts, and these still pass; in
                // onContactsUpdate such contacts are normally taken first by the today check.
                if (frequencyTotalDiff > 7)
                    return false;
                return true;
            } catch (ParseException p) {
                Log.d(TAG, "isSuggestedToday: " + p.getMessage());
                p.printStackTrace();
            } catch (NumberFormatException exp) {
                Log.d(TAG, "isSuggestedToday: " + exp.getMessage());
                exp.printStackTrace();
            }
        }

        return false;
    }

    /**
     * The same rules as isSuggested7days with 14 as the limit; for example, last contact 2 days
     * ago with frequency 12 gives 10, which is over 7 and at most 14, so the contact lands in the
     * 14-day list.
     */
    public boolean isSuggested14days(ContactModel contact) {
        String nextContactDateString = contact.getDateNextContact();
        String contactFrequency = contact.getContactFrequency();
        String lastContactDateString = contact.getDateLastContact();
        if (!TextUtils.isEmpty(nextContactDateString)) {
            long nextContactDateDiffs = 0;
            try {
                nextContactDateDiffs = getDaysDiffs(DateHelper.getDateFromStringByForm(nextContactDateString).getTime());
                Log.d(TAG, "isSuggestedToday: nextContactDate Diff: " + nextContactDateDiffs);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            if (nextContactDateDiffs >= 0 && (nextContactDateDiffs <= 14)) {//check suggestion is within the next 14 days
                return true;
            }
        }

        if (!TextUtils.isEmpty(contactFrequency) && !contactFrequency.equalsIgnoreCase("0")) {
            try {
                //if last contact date is empty then the record is not suggested
                if (DateHelper.isEmpty(lastContactDateString)) {
                    return false;
                }
                long lastContactDiff = getDaysDiffs(DateHelper.getDateFromStringByForm(lastContactDateString).getTime());
                long frequencyTotalDiff = lastContactDiff + Long.valueOf(contactFrequency);
                if (frequencyTotalDiff > 14)
                    return false;
                return true;
            } catch (ParseException p) {
                Log.d(TAG, "isSuggestedToday: " + p.getMessage());
                p.printStackTrace();
            } catch (NumberFormatException exp) {
                Log.d(TAG, "isSuggestedToday: " + exp.getMessage());
                exp.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public void onContactClick(int index, ContactModel contact) {
        // Opens the detail screen for the tapped contact; the index is not used.
        startActivity(ContactDetailActivity.createIntent(getContext(), contact));
    }

    /**
     * Signed whole days from the current date to the given time: positive is in the future and
     * negative is in the past; TimeUnit.convert truncates toward zero, so 36 hours ahead gives 1
     * and 36 hours ago gives -1.
     */
    public long getDaysDiffs(long previousMilliSec) {
        long diff = previousMilliSec - DateHelper.getCurrentDateZeroBased().getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
