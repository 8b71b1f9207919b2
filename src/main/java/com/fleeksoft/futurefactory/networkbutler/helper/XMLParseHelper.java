/*
 * Converts the app's record models to and from flat XML fragments that have no root element of
 * their own. The toXML overloads build element strings by plain concatenation of getter values,
 * and only the contact fragment wraps text in CDATA. Most parseX methods walk a fragment with an
 * XmlPullParser and copy the text of each recognised element into a model through its setters.
 * Each of those parsers first normalises ampersands, takes one text event per start tag, and then
 * turns any "&amp;" left in the value back into "&". The three-argument forms start from a new
 * model, the four-argument forms fill the model they are given, and checklists go through an
 * XML-to-JSON conversion and Gson instead of the pull parser.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.model.AppUsageStatisticsModel;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListWrapper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationTypeModel;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.fleeksoft.futurefactory.networkbutler.model.TipModel;
import com.fleeksoft.futurefactory.networkbutler.util.ImageUtils;
import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Every member is static and the class keeps no state of its own apart from the log tag, so its
 * methods need no setup or call order. They do reach App's database manager and PreferencesHelper
 * for images and app data.
 */
public class XMLParseHelper {

    /**
     * Log tag for the debug message written when a contact's gender element cannot be turned into
     * an integer.
     */
    private static String TAG = XMLParseHelper.class.getSimpleName();



    /**
     * Builds a new ContactModel from separate field values, one setter per parameter; informal is
     * stored through setRelation, the same value toXML later writes back as the informal element.
     * Record id, uuid, history, creation date and the customer-category uuid have no parameter and
     * keep whatever a new ContactModel starts with.
     */
    public static ContactModel getContactModel(
            String name,
            String givenname,
            String title,
            int gender,
            int informal,
            String place,
            String postalcode,
            String notes,
            String phone,
            String street,
            String email,
            String company,
            String interest,
            String contactfrequency,
            String datelast,
            String datenext,
            String phone2,
            String customer_category,
            String next_contact_topic,
            String date_of_birth,
            String homepage
    )
    {
        ContactModel model = new ContactModel();
        model.setName(name);
        model.setGivenName(givenname);
        model.setTitle(title);
        model.setGender(gender);
        model.setRelation(informal);
        model.setPlace(place);
        model.setPostalCode(postalcode);
        model.setNotes(notes);
        model.setPhone(phone);
        model.setStreet(street);
        model.setEmail(email);
        model.setCompany(company);
        model.setInterest(interest);
        model.setDateLastContact(datelast);
        model.setDateNextContact(datenext);
        model.setContactFrequency(contactfrequency);
        model.setPhone2(phone2);
        model.setNextContactTopic(next_contact_topic);
        model.setCustomerCategory(customer_category);
        model.setDateOfBirth(date_of_birth);
        model.setHomepage(homepage);
        return model;
    }

    /**
     * Wraps text in a CDATA section so the pull parser in parseContact hands it back as text
     * instead of reading markup inside it; for example "a<b" becomes "<![CDATA[a<b]]>". The
     * history field always goes through here, whatever it contains.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static String CData(String text){
        return "<![CDATA[" + text +"]]>";
    }

    /**
     * Wraps a value in CDATA only when it holds a "<", the one character checked; any other value,
     * null included, is returned unchanged. A value such as "Smith & Co" is therefore written
     * bare, and the ampersand normalisation in parseContact turns that ampersand into a
     * well-formed entity when the fragment is read back.
     */
    private static String CDataIfMarkup(String text){
        return (text != null && text.contains("<")) ? CData(text) : text;
    }

    /**
     * Serialises a contact to the element sequence that parseContact reads, and every element
     * except version has a matching case there, so a contact written here can be parsed back field
     * by field. Dates, contact frequency and the category uuid are written as stored, with no
     * formatting or CDATA.
     */
    public static String toXML(ContactModel contactModel){
        // Gender 0 is sent as an empty element, not as "0". History goes through CData, the
        // free-text fields only when they hold a "<". The version element is prefixed with
        // "Android:" ahead of the stored app version.
        return 	"<name>"+CDataIfMarkup(contactModel.getName())+"</name>"+
                "<givenname>"			+CDataIfMarkup(contactModel.getGivenName())+"</givenname>"+
                "<title>"				+CDataIfMarkup(contactModel.getTitle())+"</title>"+
                "<gender>"				+ ((contactModel.getGender()==0)? "" : contactModel.getGender()) +"</gender>"+				//INT
                "<informal>"			+contactModel.getRelation()+"</informal>"+				//INT
                "<street>"              +CDataIfMarkup(contactModel.getStreet())+"</street>"+
                "<phone>"				+CDataIfMarkup(contactModel.getPhone())+"</phone>"+
                "<phone2>"				+CDataIfMarkup(contactModel.getPhone2())+"</phone2>"+
                "<email>"				+CDataIfMarkup(contactModel.getEmail())+"</email>"+
                "<notes>"				+CDataIfMarkup(contactModel.getNotes())+"</notes>"+
                "<place>"				+CDataIfMarkup(contactModel.getPlace())+"</place>"+
                "<company>"				+CDataIfMarkup(contactModel.getCompany())+"</company>"+
                "<homepage>"			+CDataIfMarkup(contactModel.getHomepage())+"</homepage>"+
                "<postalcode>"			+CDataIfMarkup(contactModel.getPostalCode())+"</postalcode>"+
                "<interest>"			+CDataIfMarkup(contactModel.getInterest())+"</interest>"+
                "<customer-category>"			+CDataIfMarkup(contactModel.getCustomerCategory())+"</customer-category>"+
                "<customer-category_uuid>"		+contactModel.getCustomerCategoryUuid()+"</customer-category_uuid>"+
                "<date-of-birth>"		+contactModel.getDateOfBirth()+"</date-of-birth>"+
                "<date-of-creation>"		+contactModel.getDateOfCreation()+"</date-of-creation>"+
                "<date-of-last-contact>" +contactModel.getDateLastContact()+"</date-of-last-contact>"+
                "<date-of-next-contact>" +contactModel.getDateNextContact()+"</date-of-next-contact>"+
                "<next-contact-topic>"	+CDataIfMarkup(contactModel.getNextContactTopic())+"</next-contact-topic>"+
                "<contact-frequency>"	+contactModel.getContactFrequency()+"</contact-frequency>"+
                "<history>"				+CData(contactModel.getHistory())+"</history>"+
                "<version>"+"Android:"+PreferencesHelper.getAppVersion() +"</version>";
    }

    /**
     * Writes a task mostly under the element names parseTask switches on; the date goes through
     * DateHelper.getDotFormatDateTime, and the booleans deleted and done come out as "true" or
     * "false", the form parseTask's done case compares against ignoring case. Customer and goal
     * are each written twice, as a numeric id and as a uuid, and parseTask has a case for each of
     * the four.
     */
    public static String toXML(TaskModel TaskModel){
        return	"<id>"	+	TaskModel.getRecordId()+"</id>"+
                "<date>" +		DateHelper.getDotFormatDateTime(TaskModel.getDate())+"</date>"+
                "<title>"+TaskModel.getTitle()+"</title>"+
                "<content>"+TaskModel.getContent()+"</content>"+
                "<category>"+TaskModel.getCategory()+"</category>"+
                "<category_uuid>"+TaskModel.getCategoryUuid()+"</category_uuid>"+
                "<deleted>"+TaskModel.isDeleted()+"</deleted>"+
                "<done>"+TaskModel.isDone()+"</done>"+
                "<customer>"+TaskModel.getCustomerId()+"</customer>"+
                "<customer_uuid>"+TaskModel.getContactUuid()+"</customer_uuid>"+
                "<goal>"+TaskModel.getGoalId()+"</goal>"+
                "<goal_uuid>"+TaskModel.getGoalUuid()+"</goal_uuid>"+
                "<date-of-done>"+TaskModel.getDateOfDone()+"</date-of-done>"+
                "<priority>"+TaskModel.getPriority() +"</priority>";
    }
    /**
     * Writes a template under the names parseTemplate reads: the content goes in text, the team
     * shortcut in team, and NewTaskAfterDays keeps its mixed case, which the case-sensitive parser
     * matches exactly.
     */
    public static String toXML(TemplateModel templateModel){
        return 	"<id>"+templateModel.getRecordId()+"</id>"+
                "<title>"+templateModel.getTitle()+"</title>"+
                "<text>"+templateModel.getContent()+"</text>"+
                "<type>"+templateModel.getType()+"</type>"+
                "<team>"+templateModel.getTeamShortcut()+"</team>"+
                "<NewTaskAfterDays>"+templateModel.getNewTaskAfterDays()+"</NewTaskAfterDays>";
    }

    /**
     * Writes an idea as id, date, title and text, the same four elements parseIdea maps back; the
     * body sits under text, which the parser stores as content.
     */
    public static String toXML(IdeaModel ideaModel){
        return 	"<id>"+ideaModel.getRecordId()+"</id>"+
                "<date>"+ideaModel.getDate()+"</date>"+
                "<title>"+ideaModel.getTitle()+"</title>"+
                "<text>"+ideaModel.getContent()+"</text>";
    }

    /**
     * Same four-element layout as the idea fragment, matched by parseGoal; the date is written as
     * the model holds it, without the reformatting the task fragment applies.
     */
    public static String toXML(GoalModel goalModel){
        return 	"<id>"+goalModel.getRecordId()+"</id>"+
                "<date>"+goalModel.getDate()+"</date>"+
                "<title>"+goalModel.getTitle()+"</title>"+
                "<text>"+goalModel.getContent()+"</text>";
    }

    /**
     * Writes only the record id and title of a task category; parseTaskCategory reads both back,
     * keeping the id as a string through setXmlId.
     */
    public static String toXML(TaskCategoryModel TaskCategoryModel){
        return 	"<id>"+TaskCategoryModel.getRecordId()+"</id>"+
                "<title>"+ TaskCategoryModel.getTitle()+"</title>";
    }

    /**
     * Same two-element layout as the task category, read back by parseCustomerCategory.
     */
    public static String toXML(CustomerCategoryModel categoryModel){
        return 	"<id>"+categoryModel.getRecordId()+"</id>"+
                "<title>"+ categoryModel.getTitle()+"</title>";
    }

    /**
     * Writes the team's figures in three groups of six with parallel element suffixes: targets
     * prefixed goalnew, the current week prefixed new, and the previous week prefixed last. Each
     * group has contacts, conversations, messages, appointments, a sales count and a sales amount,
     * and the shortcut goes under teamshortcut.
     */
    public static String toXML(TeamModel teamModel){
        return 	"<id>"+teamModel.getRecordId()+"</id>"+
                "<teamshortcut>"+teamModel.getShortcut()+"</teamshortcut>"+
                "<goalnewcontacts>"+teamModel.getGoalNewContacts()+"</goalnewcontacts>"+
                "<goalnewconversations>"+teamModel.getGoalConversation()+"</goalnewconversations>"+
                "<goalnewmessages>"+teamModel.getGoalMessages()+"</goalnewmessages>"+
                "<goalnewappointments>"+teamModel.getGoalNewAppointments()+"</goalnewappointments>"+
                "<goalnewsales>"+teamModel.getGoalSaleNo()+"</goalnewsales>"+
                "<goalnewsalesamount>"+teamModel.getGoalSaleAmount()+"</goalnewsalesamount>"+

                "<newcontacts>"+teamModel.getActualWeekNewContacts()+"</newcontacts>"+
                "<newconversations>"+teamModel.getActualWeekConversation()+"</newconversations>"+
                "<newmessages>"+teamModel.getActualWeekMessages()+"</newmessages>"+
                "<newappointments>"+teamModel.getActualWeekNewAppointments()+"</newappointments>"+
                "<newsales>"+teamModel.getActualWeekSaleNo()+"</newsales>"+
                "<newsalesamount>"+teamModel.getActualWeekSaleAmount()+"</newsalesamount>"+

                "<lastcontacts>"+teamModel.getLastWeekNewContacts()+"</lastcontacts>"+
                "<lastconversations>"+teamModel.getLastWeekConversation()+"</lastconversations>"+
                "<lastmessages>"+teamModel.getLastWeekMessages()+"</lastmessages>"+
                "<lastappointments>"+teamModel.getLastWeekNewAppointments()+"</lastappointments>"+
                "<lastsales>"+teamModel.getLastWeekSaleNo()+"</lastsales>"+
                "<lastsalesamount>"+teamModel.getLastWeekSaleAmount()+"</lastsalesamount>"
                ;
    }

    public static String toXML(AppUsageStatisticsModel model){
        // The percentage comes from the statistics stored in PreferencesHelper, not from the model
        // passed in, so it reflects whatever was last saved there when this runs.
        int usagesPercentage = PreferencesHelper.getAppUsageStatistics().getUsagepercentage();

        // The counts are read straight from the model's public fields and written as numbers; the
        // element names are fixed here and must not change without the receiving side.
        return "<no-of-goals>" + model.noOfGoals + "</no-of-goals>"
                + "<no-of-customers>" + model.noOfCustomer + "</no-of-customers>"
                + "<no-of-customers-with-contact-frequency>" + model.noOfCustomerWithContactFrequency + "</no-of-customers-with-contact-frequency>"
                + "<no-of-customer-with-interests>" + model.noOfCustomerWithInterests + "</no-of-customer-with-interests>"
                + "<days-with-new-contacts>" + model.daysWithNewContacts + "</days-with-new-contacts>"
                + "<share-of-new-customer-with-interest>" + model.shareOfNewCustomerWithInterests + "</share-of-new-customer-with-interest>"
                + "<share-of-new-customer-with-contact-frequency>" + model.shareOfNewCustomerWithContactFrequency + "</share-of-new-customer-with-contact-frequency>"
                + "<no-of-customer-contacted>" + model.noOfCustomerContacted + "</no-of-customer-contacted>"
                + "<days-with-conversation-note>" + model.daysWithConversationNotes + "</days-with-conversation-note>"
                + "<days-with-text-templates>" + model.daysWithSmsEmailTemplate + "</days-with-text-templates>"
                + "<days-with-birthday-text-templates>" + model.daysWithBrithdayTemplate + "</days-with-birthday-text-templates>"
                + "<days-with-relationship-text-templates>" + model.daysWithRelationshipTemplate + "</days-with-relationship-text-templates>"
                + "<days-with-finished-task>" + model.daysWithFinishedTasks + "</days-with-finished-task>"
                + "<days-with-finished-followup-task>" + model.daysWithFinishedFollowupTasks + "</days-with-finished-followup-task>"
                + "<percentage-of-statistics-that-are-ok>" + usagesPercentage + "</percentage-of-statistics-that-are-ok>"
                ;

    }

    /**
     * Writes a keyword with its record id and team shortcut under the three names parseKeywords
     * reads back.
     */
    public static String toXML(KeywordModel keyword){
        return	"<id>"	+	keyword.getRecordId()+"</id>"+
                "<team>" +		keyword.getTeamShortcut()+"</team>"+
                "<keyword>"+keyword.getKeyword()+"</keyword>";
    }

    /**
     * Parses into a new ContactModel; the four-argument form does the mapping of each element.
     */
    public static ContactModel parseContact(String noteXml, String recordId, String contactUuid) throws XmlPullParserException, IOException {
        return parseContact(noteXml, recordId,contactUuid, new ContactModel());
    }

    /**
     * Fills contactModel from a contact fragment and returns the model to use afterwards, which
     * can be a different object from the one passed in, because the image cases replace it with
     * what ContactImageHelper returns. A null or empty fragment returns the argument untouched,
     * without even setting record id or uuid. A repeated element overwrites the earlier value,
     * except date-of-creation.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static ContactModel parseContact(String noteXml, String recordId, String contactUuid, ContactModel contactModel) throws XmlPullParserException, IOException {
        if(!TextUtils.isEmpty(noteXml)) {
            // Every input is normalised before it reaches the pull parser: first each "&amp;" is
            // collapsed to a bare "&", then every "&" is escaped again. Raw and already-escaped
            // ampersands therefore both end up as well-formed "&amp;", and a bare "&" never
            // reaches the parser. For example, "A &amp; B & C" becomes "A & B & C" and then "A
            // &amp; B &amp; C". The order matters: swapping the two calls would turn every
            // ampersand into "&" and leave the text malformed. Other entities are escaped too, so
            // "&lt;" reaches the parser as "&amp;lt;" and comes out as the literal text "&lt;".
            noteXml = noteXml.replaceAll("&amp;", "&");
            noteXml = noteXml.replaceAll("&", "&amp;");
            // Record id and uuid come from the arguments rather than from any element of the
            // fragment.
            contactModel.setRecordId(recordId);
            contactModel.setUuid(contactUuid);
            // A new parser is created for each call, so separate calls share no parser state.
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(noteXml));
            // The first event is START_DOCUMENT, which the default branch steps past on the first
            // iteration.
            int eventType = parser.getEventType();
            String propertyName = null;
            String propertyValue;
            // Created once per call and used only when an img1, img2 or img3 element appears; it
            // works against the database manager held by App.
            ContactImageHelper contactImageHelper = new ContactImageHelper(App.getDBManager());

            // Each pass handles the current event without always advancing: a start tag consumes
            // its own text and leaves the parser on whatever follows, usually the matching end tag
            // or a nested start tag, which the next pass then handles. Only events other than
            // START_TAG advance through the default branch.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // The name is read before next(), because after advancing the parser
                        // reports the following event, whose name is unrelated or null.
                        propertyName = parser.getName();
                        eventType = parser.next();
                        propertyValue = null;
                        // A text event directly after the start tag is the element's value; CDATA
                        // content also arrives as TEXT because next() reports it that way. An
                        // empty element such as an empty gender goes straight to END_TAG and
                        // leaves propertyValue null, and a wrapping element gets null or only the
                        // whitespace before its first child.
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        // The parser has already decoded "&amp;" in plain text, so this step
                        // mostly affects CDATA, where entities stay as written. A CDATA value "A &
                        // B" reaches the parser as "A &amp; B" after the normalisation above and
                        // is restored to "A & B" here; a doubly escaped "&amp;amp;" in plain text
                        // likewise ends as "&".
                        if(propertyValue!= null)
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        // Matching is exact and case-sensitive; elements with no case, such as
                        // version or a wrapping root element, pass through without effect.
                        switch (propertyName) {
                            case "name":
                                contactModel.setName(propertyValue);
                                break;
                            case "givenname":
                                contactModel.setGivenName(propertyValue);
                                break;
                            case "title":
                                contactModel.setTitle(propertyValue);
                                break;
                            case "informal":
                                // informal must hold an integer: an empty element leaves the value
                                // null, and Integer.parseInt then throws NumberFormatException,
                                // which is not caught and ends the parse.
                                contactModel.setRelation(Integer.parseInt(propertyValue));
                                break;
                            case "street":
                                contactModel.setStreet(propertyValue);
                                break;
                            case "place":
                                contactModel.setPlace(propertyValue);
                                break;
                            case "postalcode":
                                contactModel.setPostalCode(propertyValue);
                                break;
                            case "notes":
                                contactModel.setNotes(propertyValue);
                                break;
                            case "phone":
                                contactModel.setPhone(propertyValue);
                                break;
                            case "phone2":
                                contactModel.setPhone2(propertyValue);
                                break;
                            case "email":
                                contactModel.setEmail(propertyValue);
                                break;
                            case "company":
                                contactModel.setCompany(propertyValue);
                                break;
                            case "interest":
                                contactModel.setInterest(propertyValue);
                                break;
                            case "customer-category":
                                contactModel.setCustomerCategory(propertyValue);
                                break;
                            case "customer-category_uuid":
                                contactModel.setCustomerCategoryUuid(propertyValue);
                                break;
                            case "date-of-birth":
                                contactModel.setDateOfBirth(propertyValue);
                                break;
                            case "date-of-creation":
                                // Sets the creation date only when the model has none yet, so a
                                // creation date already on a passed-in model survives re-parsing,
                                // and within one fragment the first non-empty value is kept.
                                if(TextUtils.isEmpty(contactModel.getDateOfCreation()))
                                    contactModel.setDateOfCreation(propertyValue);
                                break;
                            case "date-of-last-contact":
                                // Values of ten characters or fewer have every space removed,
                                // longer ones are kept whole; for example "01. 02. 03", ten
                                // characters, is stored as "01.02.03". A null or empty value sets
                                // the field to "" rather than null.
                                if(!TextUtils.isEmpty(propertyValue)){
                                    propertyValue = (propertyValue.length()>10) ? propertyValue : propertyValue.replace(" ","");
                                    contactModel.setDateLastContact(propertyValue);
                                }else{
                                    contactModel.setDateLastContact("");
                                }
                                break;
                            case "date-of-next-contact":
                                contactModel.setDateNextContact(propertyValue);
                                break;
                            case "next-contact-topic":
                                contactModel.setNextContactTopic(propertyValue);
                                break;
                            case "contact-frequency":
                                contactModel.setContactFrequency(propertyValue);
                                break;
                            case "history":
                                contactModel.setHistory(propertyValue);
                                break;
                            case "gender":
                                // The empty gender element that toXML writes for gender 0 reaches
                                // here as null, so Integer.valueOf throws; the exception is caught
                                // and logged, and the model's gender stays as it was.
                                try{
                                    contactModel.setGender(Integer.valueOf(propertyValue));
                                }catch (Exception e){
                                    Log.d(TAG, "setContactModelValue: "+ e.getMessage());
                                }
                                break;
                            case "homepage":
                                contactModel.setHomepage(propertyValue);
                                break;
                            case "guid":
                                contactModel.setGuid(propertyValue);
                                break;
                            case "img1":
                                // A non-empty value is decoded and saved by
                                // ImageUtils.saveBase64Img and put into image slot 1 through
                                // ContactImageHelper, while an empty element removes the image in
                                // that slot. Both calls return the model that later cases keep
                                // writing into, so the assignment must stay.
                                if(!TextUtils.isEmpty(propertyValue) ){
                                    contactModel = contactImageHelper.replaceImageToContact(ImageUtils.saveBase64Img(propertyValue), contactModel, 1);
                                } else {
                                    contactModel = contactImageHelper.removeImageFromContact(contactModel, 1);
                                }
                                break;
                            case "img2":
                                // Same handling as img1, for image slot 2.
                                if(!TextUtils.isEmpty(propertyValue) ){
                                    contactModel = contactImageHelper.replaceImageToContact(ImageUtils.saveBase64Img(propertyValue), contactModel, 2);
                                } else {
                                    contactModel = contactImageHelper.removeImageFromContact(contactModel, 2);
                                }
                                break;
                            case "img3":
                                // Same handling as img1, for image slot 3.
                                if(!TextUtils.isEmpty(propertyValue) ){
                                    contactModel = contactImageHelper.replaceImageToContact( ImageUtils.saveBase64Img(propertyValue), contactModel, 3);
                                }
                                else {
                                    contactModel = contactImageHelper.removeImageFromContact(contactModel, 3);
                                }
                                break;
                        }
                        // Leaves eventType on the event after the value, which the loop examines
                        // next without another call to next().
                        break;
                    default:
                        // End tags, the start-document event and text not taken by a start tag
                        // only move the parser forward.
                        eventType = parser.next();
                        break;
                }
            }
        }
        return contactModel;
    }

    /**
     * Parses into a new TaskModel; the third argument becomes the task's uuid.
     */
    public static TaskModel parseTask(String taskXml, String recordId, String contactUuid) throws XmlPullParserException, IOException {
        return parseTask(taskXml,recordId,contactUuid, new TaskModel());
    }
    /**
     * Parses into a new GoalModel; the third argument becomes the goal's uuid.
     */
    public static GoalModel parseGoal(String noteXml, String recordId, String contactUuid) throws XmlPullParserException, IOException {
        return parseGoal(noteXml, recordId,contactUuid, new GoalModel());
    }
    /**
     * Fills taskModel in place from a task fragment and returns the same object; a null or empty
     * fragment returns it without any change. The loop works as in parseContact, elements without
     * a case are skipped, and a repeated element overwrites the earlier value.
     */
    public static TaskModel parseTask(String taskXml, String recordId, String taskUuid, TaskModel taskModel) throws XmlPullParserException, IOException {
        if(!TextUtils.isEmpty(taskXml)) {
            // Same ampersand normalisation as parseContact, needed for the same reason before the
            // parser sees the text.
            taskXml = taskXml.replaceAll("&amp;", "&");
            taskXml = taskXml.replaceAll("&", "&amp;");
            taskModel.setRecordId(recordId);
            taskModel.setUuid(taskUuid);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(taskXml));
            int eventType = parser.getEventType();
            String propertyName = null;
            String propertyValue;

            // Loop through the XML
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: // Start of an element of the XML.
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }
                        switch (propertyName) {
                            case "id":
                                // The id element is kept as a string through setXmlId, apart from
                                // the record id set from the arguments.
                                taskModel.setXmlId(propertyValue);
                                break;
                            case "customer":
                                // customer must be numeric to be stored; an empty element gives
                                // null, and both that and non-numeric text make Long.parseLong
                                // throw NumberFormatException, which is printed and leaves the id
                                // unchanged.
                                try {
                                    taskModel.setCustomerId(Long.parseLong(propertyValue));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "customer_uuid":
                                taskModel.setContactUuid(propertyValue);
                                break;
                            case "date":
                                taskModel.setDate(propertyValue);
                                break;
                            case "title":
                                taskModel.setTitle(propertyValue);
                                break;
                            case "content":
                                taskModel.setContent(propertyValue);
                                break;
                            case "category":
                                taskModel.setCategory(propertyValue);
                                break;
                            case "category_uuid":
                                taskModel.setCategoryUuid(propertyValue);
                                break;
                            case "Priority":
                                taskModel.setPriority(propertyValue);
                                break;
                            case "goal":
                                // Same rule as customer: a missing or non-numeric goal id is
                                // printed and skipped, and parsing continues with the next
                                // element.
                                try {
                                    taskModel.setGoalId(Long.parseLong(propertyValue));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "goal_uuid":
                                taskModel.setGoalUuid(propertyValue);
                                break;
                            case "done":
                                // Only the text "true", in any letter case, marks the task done;
                                // "false", "1" or any other text clears the flag.
                                taskModel.setDone(propertyValue.equalsIgnoreCase("true"));
                                break;
                            case "date-of-done":
                                taskModel.setDateOfDone(propertyValue);
                                break;
                            case "guid":
                                taskModel.setGuid(propertyValue);
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return taskModel;
    }

    /**
     * Parses into a new IdeaModel; the third argument becomes the idea's uuid.
     */
    public static IdeaModel parseIdea(String noteXml, String recordId, String contactUuid) throws XmlPullParserException, IOException {
        return parseIdea(noteXml, recordId,contactUuid, new IdeaModel());
    }

    /**
     * Fills ideaModel in place with id as XML id, date, title, text as content and guid, and
     * returns the same object; null or empty input returns it unchanged.
     */
    public static IdeaModel parseIdea(String noteXml, String recordId, String contactUuid, IdeaModel ideaModel) throws XmlPullParserException, IOException {
        if(!TextUtils.isEmpty(noteXml)) {
            noteXml = noteXml.replaceAll("&amp;", "&");
            noteXml = noteXml.replaceAll("&", "&amp;");
            ideaModel.setRecordId(recordId);
            ideaModel.setUuid(contactUuid);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput( new StringReader(noteXml) );
            int eventType = parser.getEventType();
            String propertyName;
            String propertyValue;
            // Same loop as parseTask: start tags take their own text, every other event just
            // advances.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }

                        switch (propertyName) {
                            case "id":
                                ideaModel.setXmlId(propertyValue);
                                break;
                            case "date":
                                ideaModel.setDate(propertyValue);
                                break;
                            case "title":
                                ideaModel.setTitle(propertyValue);
                                break;
                            case "text":
                                ideaModel.setContent(propertyValue);
                                break;
                            case "guid":
                                ideaModel.setGuid(propertyValue);
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return ideaModel;
    }

    /**
     * Returns null for a null or empty fragment, otherwise a new KeywordModel whose record id and
     * uuid come from the arguments and whose id, team and keyword come from the elements.
     */
    public static KeywordModel parseKeywords(String keywordXML,String recordId, String templateUuid) throws XmlPullParserException, IOException {
        KeywordModel keywordModel = null;
        if(!TextUtils.isEmpty(keywordXML)) {
            keywordXML = keywordXML.replaceAll("&amp;", "&");
            keywordXML = keywordXML.replaceAll("&", "&amp;");
            String propertyName;
            String propertyValue;
            // The model is only created once the input is known to be non-empty, which is why
            // empty input yields null here rather than a blank model.
            keywordModel = new KeywordModel();
            keywordModel.setRecordId(recordId);
            keywordModel.setUuid(templateUuid);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(keywordXML));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }

                        switch (propertyName) {
                            case "id":
                                // Unlike the category parsers, id goes through Long.parseLong into
                                // setId with no catch, so an empty or non-numeric id throws
                                // NumberFormatException out of this method.
                                keywordModel.setId(Long.parseLong(propertyValue));
                                break;
                            case "team":
                                keywordModel.setTeamShortcut(propertyValue);
                                break;
                            case "keyword":
                                keywordModel.setKeyword(propertyValue);
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return keywordModel;
    }

    /**
     * Returns null for a null or empty fragment, otherwise a new TeamModel with a numeric id,
     * shortcut and name; every other element, including the weekly figures, is ignored.
     */
    public static TeamModel parseTeam(String teamXML,String recordId, String templateUuid) throws XmlPullParserException, IOException {
        TeamModel teamModel = null;
        if(!TextUtils.isEmpty(teamXML)) {
            teamXML = teamXML.replaceAll("&amp;", "&");
            teamXML = teamXML.replaceAll("&", "&amp;");
            String propertyName;
            String propertyValue;
            teamModel = new TeamModel();
            teamModel.setRecordId(recordId);
            teamModel.setUuid(templateUuid);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(teamXML));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }

                        switch (propertyName) {
                            case "id":
                                // Same numeric rule as the keyword id: an empty or non-numeric
                                // value throws out of the method.
                                teamModel.setId(Long.parseLong(propertyValue));
                                break;
                            case "shortcut":
                                teamModel.setShortcut(propertyValue);
                                break;
                            case "name":
                                teamModel.setName(propertyValue);
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return teamModel;
    }

    /**
     * Returns null for a null or empty fragment, otherwise a new CustomerCategoryModel; only id
     * and title are read.
     */
    public static CustomerCategoryModel parseCustomerCategory(String categoryXML,String recordId, String categoryUuid) throws XmlPullParserException, IOException {
        CustomerCategoryModel categoryModel = null;

        if(!TextUtils.isEmpty(categoryXML)) {
            categoryXML = categoryXML.replaceAll("&amp;", "&");
            categoryXML = categoryXML.replaceAll("&", "&amp;");
            String propertyName;
            String propertyValue;
            categoryModel = new CustomerCategoryModel();
            categoryModel.setRecordId(recordId);
            categoryModel.setUuid(categoryUuid);

            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(categoryXML));

            int eventType = parser.getEventType();

            // Loop through the XML
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: // Start of an element of the XML.
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }
                        switch (propertyName) {
                            case "id":
                                // The id stays a string through setXmlId, so a non-numeric or
                                // empty id does not fail here.
                                categoryModel.setXmlId(propertyValue);
                                break;
                            case "title":
                                categoryModel.setTitle(propertyValue);
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return categoryModel;
    }

    /**
     * Same shape as the category parsers: null for a null or empty fragment, otherwise a new
     * ConversationTypeModel with the id kept as a string and the title.
     */
    public static ConversationTypeModel parseConversationType(String typeXML,String recordId, String typeUuid) throws XmlPullParserException, IOException {
        ConversationTypeModel typeModel = null;
        if(!TextUtils.isEmpty(typeXML)) {
            typeXML = typeXML.replaceAll("&amp;", "&");
            typeXML = typeXML.replaceAll("&", "&amp;");
            String propertyName;
            String propertyValue;
            typeModel = new ConversationTypeModel();
            typeModel.setRecordId(recordId);
            typeModel.setUuid(typeUuid);

            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(typeXML));

            int eventType = parser.getEventType();

            // Loop through the XML
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: // Start of an element of the XML.
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }
                        switch (propertyName) {
                            case "id":
                                typeModel.setXmlId(propertyValue);
                                break;
                            case "title":
                                typeModel.setTitle(propertyValue);
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return typeModel;
    }

    /**
     * Reads back what toXML(TaskCategoryModel) writes, id as a string XML id and title; a null or
     * empty fragment gives null rather than an empty model.
     */
    public static TaskCategoryModel parseTaskCategory(String categoryXML,String recordId, String categoryUuid) throws XmlPullParserException, IOException {
        TaskCategoryModel categoryModel = null;

        if(!TextUtils.isEmpty(categoryXML)) {
            categoryXML = categoryXML.replaceAll("&amp;", "&");
            categoryXML = categoryXML.replaceAll("&", "&amp;");
            String propertyName;
            String propertyValue;
            categoryModel = new TaskCategoryModel();
            categoryModel.setRecordId(recordId);
            categoryModel.setUuid(categoryUuid);

            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(categoryXML));

            int eventType = parser.getEventType();

            // Loop through the XML
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: // Start of an element of the XML.
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }
                        switch (propertyName) {
                            case "id":
                                categoryModel.setXmlId(propertyValue);
                                break;
                            case "title":
                                categoryModel.setTitle(propertyValue);
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return categoryModel;
    }

    /**
     * Returns null when the conversation has no record id, so callers must handle a missing
     * fragment. The stored date-time, in yyyy-MM-dd HH:mm:ss form, is rewritten as dd/MM/yyyy
     * HH:mm:ss for the time element: day and month move ahead of the year and are separated by
     * slashes, while the time of day is kept.
     */
    public static String toXML(ConversationModel conversationModel){
        if(conversationModel.getRecordId() != null && !TextUtils.isEmpty(conversationModel.getRecordId())) {
            // Both formats are built per call, since SimpleDateFormat keeps parsing state and is
            // not thread-safe; Locale.US keeps the digits ASCII whatever the device locale.
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat sdf      = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
            // If the stored value does not match the input pattern, the ParseException is
            // swallowed and date keeps the moment from new Date(), so the time element then
            // carries the time of serialisation.
            Date date                        = new Date();
            try {
                date = formater.parse(conversationModel.getDateTime());
            } catch (ParseException e) {
            }
            String datetime = sdf.format(date);
            // The customer element carries this model's record id, and the uuids and team shortcut
            // are written as stored.
            return "<customer>" + conversationModel.getRecordId() + "</customer>" +
                    "<customer_uuid>" + conversationModel.getContactUuid() + "</customer_uuid>" +
                    "<notes>" + conversationModel.getText() + "</notes>" +
                    "<type>" + conversationModel.getTypeConversation() + "</type>" +
                    "<type_uuid>" + conversationModel.getTypeUuid() + "</type_uuid>" +
                    "<team>" + conversationModel.getTeamShortcut() + "</team>" +
                    "<time>" + datetime + "</time>";
        }
        else {
            return null;
        }
    }

    /**
     * Returns null for a null or empty fragment, otherwise a new TemplateModel with record id and
     * uuid from the arguments and id, team, text, type, title and NewTaskAfterDays from the
     * elements.
     */
    public static TemplateModel parseTemplate(String conversationXml,String recordId, String conversationUuid) throws XmlPullParserException, IOException {
        TemplateModel templateModel = null;
        if(!TextUtils.isEmpty(conversationXml)) {
            conversationXml = conversationXml.replaceAll("&amp;", "&");
            conversationXml = conversationXml.replaceAll("&", "&amp;");
            String propertyName;
            String propertyValue;
            templateModel = new TemplateModel();
            templateModel.setRecordId(recordId);
            templateModel.setUuid(conversationUuid);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(conversationXml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }
                        switch (propertyName) {
                            case "id":
                                // id goes through Long.parseLong with no catch, so an empty or
                                // non-numeric id throws out of the method.
                                templateModel.setId(Long.parseLong(propertyValue));
                                break;
                            case "team":
                                templateModel.setTeamShortcut(propertyValue);
                                break;
                            case "text":
                                templateModel.setContent(propertyValue);
                                break;
                            case "type":
                                templateModel.setType(propertyValue);
                                break;
                            case "title":
                                templateModel.setTitle(propertyValue);
                                break;
                            case "NewTaskAfterDays":
                                try {
                                    // An empty or non-numeric NewTaskAfterDays is dropped
                                    // silently, leaving the value a new TemplateModel starts with.
                                    templateModel.setNewTaskAfterDays(Integer.parseInt(propertyValue));
                                }catch (NumberFormatException ignore){}
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return templateModel;
    }

    /**
     * Unlike the pull-parser methods, this converts the whole fragment to JSON with XmlToJson and
     * lets Gson map it onto CheckListWrapper, so the XML element names must match that class's
     * JSON mapping. The checklist takes title, id and team from the wrapper's xml object and its
     * uuid from the argument. Exceptions from conversion, mapping or number parsing are not caught
     * here and reach the caller.
     */
    public static Pair<CheckListModel, List<CheckListEntryModel>> parseCheckListNew(String checkListXml, String recordId, String checkListUuid) throws Exception {
        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setUuid(checkListUuid);

        // XmlToJson builds a JSON tree that follows the element nesting, and Gson then binds that
        // JSON text to the wrapper classes.
        XmlToJson xmlToJson = new XmlToJson.Builder(checkListXml).build();

        Gson gson = new Gson();
        CheckListWrapper checkListObj = gson.fromJson(xmlToJson.toJson().toString(), CheckListWrapper.class);

        checkListModel.setTitle(checkListObj.getXml().getTitle());
        checkListModel.setRecordId(checkListObj.getXml().getId());
        checkListModel.setTeamShortcut(checkListObj.getXml().getTeam());

        // The entry list comes from the entry children of the entries element and is returned
        // after the loop below updates each entry in place.
        List<CheckListEntryModel> entryModels = checkListObj.getXml().getEntries().getEntry();

        // Each entry's id is copied into its string record id, and each entry is linked to the
        // checklist by parsing the checklist's record id as a long; for example, checklist id "12"
        // and entry id 3 give an entry with record id "3" and checklist id 12. An empty list skips
        // the loop, so the checklist id is then never parsed.
        for (int i = 0 ; i < entryModels.size(); i++)
        {
            entryModels.get(i).setRecordId(String.valueOf(entryModels.get(i).getId()));
            entryModels.get(i).setCheckListId(Long.parseLong(checkListModel.getRecordId()));
        }

        // android.util.Pair returns the checklist and its entries together, read by callers as
        // first and second.
        return new Pair<CheckListModel, List<CheckListEntryModel>>(checkListModel, entryModels);
    }

    /**
     * Fills goalModel in place with the same elements parseIdea reads (id as XML id, date, title,
     * text as content, guid) and returns the same object; a null or empty fragment leaves it
     * untouched.
     */
    public static GoalModel parseGoal(String goalXml, String recordId, String goalUuid, GoalModel goalModel) throws XmlPullParserException, IOException {
        if(!TextUtils.isEmpty(goalXml)) {
            goalXml = goalXml.replaceAll("&amp;", "&");
            goalXml = goalXml.replaceAll("&", "&amp;");
            goalModel.setRecordId(recordId);
            goalModel.setUuid(goalUuid);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(goalXml));
            int eventType = parser.getEventType();
            String propertyName;
            String propertyValue;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }

                        switch (propertyName) {
                            case "id":
                                goalModel.setXmlId(propertyValue);
                                break;
                            case "date":
                                goalModel.setDate(propertyValue);
                                break;
                            case "title":
                                goalModel.setTitle(propertyValue);
                                break;
                            case "text":
                                goalModel.setContent(propertyValue);
                                break;
                            case "guid":
                                goalModel.setGuid(propertyValue);
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return goalModel;
    }

    /**
     * Returns null for a null or empty fragment, otherwise a new TipModel with record id and uuid
     * from the arguments, a numeric id and the date, title and text from the elements.
     */
    public static TipModel parseTip(String tipXml, String recordId, String uuid)throws XmlPullParserException, IOException{
        TipModel tipModel = null;
        if(!TextUtils.isEmpty(tipXml)) {
            tipXml = tipXml.replaceAll("&amp;", "&");
            tipXml = tipXml.replaceAll("&", "&amp;");
            tipModel = new TipModel();
            tipModel.setRecordId(recordId);
            tipModel.setUuid(uuid);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(tipXml));
            int eventType = parser.getEventType();
            String propertyName;
            String propertyValue;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }
                        switch (propertyName) {
                            case "id":
                                // id goes through Long.parseLong into setId with no catch, so it
                                // must be numeric, while the date stays text as given.
                                tipModel.setId(Long.parseLong(propertyValue));
                                break;
                            case "date":
                                tipModel.setDate(propertyValue);
                                break;
                            case "title":
                                tipModel.setTitle(propertyValue);
                                break;
                            case "text":
                                tipModel.setContent(propertyValue);
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return tipModel;
    }


    /**
     * Parses into a new ConversationModel; the third argument becomes its uuid.
     */
    public static ConversationModel parseConversation(String conversationXml, String recordId, String conversationUuid) throws XmlPullParserException, IOException {
        return parseConversation(conversationXml, recordId,conversationUuid, new ConversationModel());
    }

    /**
     * Fills conversationModel in place from a conversation fragment and returns the same object;
     * the body is read from content and the date-time from date. A null or empty fragment returns
     * the argument unchanged.
     */
    public static ConversationModel parseConversation(String conversationXml, String recordId, String conversationUuid, ConversationModel conversationModel) throws XmlPullParserException, IOException {
        if(!TextUtils.isEmpty(conversationXml)) {
            conversationXml = conversationXml.replaceAll("&amp;", "&");
            conversationXml = conversationXml.replaceAll("&", "&amp;");
            conversationModel.setRecordId(recordId);
            conversationModel.setUuid(conversationUuid);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput( new StringReader(conversationXml) );
            int eventType = parser.getEventType();
            String propertyName;
            String propertyValue;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        propertyName = parser.getName();
                        eventType = parser.next();

                        propertyValue = null;
                        if (eventType == XmlPullParser.TEXT) {
                            propertyValue = parser.getText();
                            eventType = parser.next();
                        }
                        if (propertyValue != null) {
                            propertyValue = propertyValue.replaceAll("&amp;", "&");
                        }

                        switch (propertyName) {
                            case "customer_uuid":
                                conversationModel.setContactUuid(propertyValue);
                                break;
                            case "content":
                                conversationModel.setText(propertyValue);
                                break;
                            case "type":
                                conversationModel.setTypeConversation(propertyValue);
                                break;
                            case "type_uuid":
                                conversationModel.setTypeUuid(propertyValue);
                                break;
                            case "date":
                                // The date text is stored as it arrives; toXML(ConversationModel)
                                // later expects it in yyyy-MM-dd HH:mm:ss form and falls back to
                                // the current time otherwise.
                                conversationModel.setDateTime(propertyValue);
                                break;
                            case "guid":
                                conversationModel.setGuid(propertyValue);
                                break;
                            case "customer":
                                // Integer.parseInt has no catch here, so an empty or non-numeric
                                // customer element throws out of the method, whereas parseTask
                                // catches the same case and carries on.
                                conversationModel.setContactId(Integer.parseInt(propertyValue));
                                break;
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
        }
        return conversationModel;
    }
}
