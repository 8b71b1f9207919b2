/*
 * Records a conversation with a contact and updates the contact to match. addConversation stores
 * the conversation together with the team shortcut and clears the contact's marked flag. It then
 * stamps today as the last contact date and clears the next contact date when that date is due.
 * Finally it awards one gamification point and shows a toast, so it has to run on a thread that
 * can show a Toast. The contact is written back after each of these changes.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ConversationHelper {
    private static final String TAG = ConversationHelper.class.getSimpleName();
    private DBManager mDBManager;
    private Context context;

    public ConversationHelper(Context context, DBManager dbManager) {
        this.context = context;

        this.mDBManager = dbManager;
    }

    private void updateLastContactDate(ContactModel contactModel) {
        // The date is written in dd.MM.yyyy with Locale.US, independent of the device locale.
        contactModel.setDateLastContact(new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime()));
        mDBManager.contact.updateById(contactModel, contactModel.getId());
    }

    private void updateNextContactDate(ContactModel contactModel) {
        // clear the next contact date once it is today or already past
        try {
            Date nextContactDate = DateHelper.getDateFromStringByForm(contactModel.getDateNextContact());
            Date currentDate = DateHelper.getCurrentDateZeroBased();
            long diff = nextContactDate.getTime() - currentDate.getTime();
            TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            Log.d(TAG, "updateNextContactDate: diff: " + diff);

            // currentDate is today at midnight, so diff <= 0 means the next contact date is today
            // or earlier. A date-only value for today gives diff 0 and is cleared, while one for
            // tomorrow gives a positive diff and is kept.
            if (diff <= 0) {
                contactModel.setDateNextContact("");
                mDBManager.contact.updateById(contactModel, contactModel.getId());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    public void addConversation(ContactModel contactModel, String action, String reasonStr, TeamModel teamModel) {
        mDBManager.conversation.addForContact(contactModel,
                action,
                reasonStr,
                teamModel == null ? "" : teamModel.getShortcut());
        contactModel.setMarked(0);
        mDBManager.contact.updateById(contactModel, contactModel.getId());
        updateLastContactDate(contactModel);
        updateNextContactDate(contactModel);
        mDBManager.gamification.addOnePoint("conversation_added");
        Toast.makeText(context, R.string.you_have_earned_points, Toast.LENGTH_SHORT).show();
    }
}
