/*
 * Holds one contact record that is exchanged with a server through Gson and edited locally.
 * Getters return normalised values and setters store raw ones, except email and homepage, which
 * lose their spaces. Customer categories are kept in two semicolon-separated lists, one of titles
 * and one of uuids, that are reconciled through the customer category lookups of
 * App.getDBManager(). Merge folds a second record with the same recordId into this one field by
 * field. It prefers whichever copy carries a uuid. toSearchableString flattens the text fields
 * into one lowercase string.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.common.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ContactModel extends SyncModel {

    long id;                        // local id
    private String guid;               // local global id
    @SerializedName("name")
    String name = "";
    @SerializedName("givenname")
    String givenName = "";
    @SerializedName("street")
    String street = "";
    @SerializedName("phone")
    String phone = "";
    @SerializedName("email")
    String email = "";
    @SerializedName("notes")
    String notes = "";
    @SerializedName("place")
    String place = "";
    @SerializedName("postalcode")
    String postalCode = "";
    @SerializedName("interest")
    String interest = "";
    @SerializedName("date-of-last-contact")
    String dateLastContact = "";
    @SerializedName("date-of-next-contact")
    String dateNextContact = "";
    @SerializedName("contact-frequency")
    String contactFrequency = "";
    @SerializedName("history")
    String history = "";
    @SerializedName("next_contact_topic")
    String nextContactTopic = "";
    @SerializedName("phone2")
    String phone2 = "";
    /**
     * Semicolon-separated category titles. getCustomerCategory may rewrite this field as a side
     * effect.
     */
    @SerializedName("customer_category")
    String customerCategory;
    /**
     * Semicolon-separated category uuids. getCustomerCategory resolves them to titles, and
     * setCustomerCategoryUuidFromTitle builds them from titles.
     */
    @SerializedName("customer_category_uuid")
    String customerCategoryUuid;
    @SerializedName("date_of_birth")
    String dateOfBirth = "";
    /**
     * Stored under the JSON key "mark". Merge treats 0 as unset and any value above 0 as set.
     */
    @SerializedName("mark")
    int marked;
    @SerializedName("company")
    String company = "";
    @SerializedName("homepage")
    String homepage = "";
    /**
     * Only values above 0 count as a present image, both in hasImage and in Merge.
     */
    long image1_link;
    long image2_link;
    long image3_link;

    String dateOfCreation;
    /**
     * Used as flags. The isImageNUpdated() methods report true only for exactly 1, so values such
     * as 2 read as false.
     */
    int isImage1Updated;
    int isImage2Updated;
    int isImage3Updated;
    private String image1;     // local link to image
    private String image2;
    private String image3;
    private String title = "";    // custom title or Herr/Frau/...
    private int deleted;        // 0: normal not deleted, 1: should be deleted
    private int updated;        // 0: no need to update on server, 1: needs to be updated on server
    private int gender;      // 1: Mann, 2: Frau, 3: Kinder, 4: Familie
    private int relation;
    /**
     * Per-instance constants. empty is returned by the getters for null or "" fields. space is the
     * separator in toSearchableString and the character stripped by setEmail and setHomepage.
     */
    final String empty = "";
    final String space = " ";
    final String commaSpace = ", ";
    /**
     * Gates the title/uuid merge in getCustomerCategory. Both category setters reset it to false.
     */
    boolean categoryMerged = false;

    public String getEmpty() {
        return Utils.getSafeString(empty);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this getter and the similar ones below
     * never return null.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? empty : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGivenName() {
        return TextUtils.isEmpty(givenName) ? empty : givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getStreet() {
        return TextUtils.isEmpty(street) ? empty : street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? empty : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email) ? empty : email;
    }

    public void setEmail(String email) {

        // Removes every plain space character, so "a b" becomes "ab". Tabs and other whitespace
        // are kept, and null stays null.
        this.email = email == null ? null : email.replace(space, empty);
    }

    public String getNotes() {
        return TextUtils.isEmpty(notes) ? empty : notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPlace() {
        return TextUtils.isEmpty(place) ? empty : place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPostalCode() {
        return TextUtils.isEmpty(postalCode) ? empty : postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getInterest() {
        return TextUtils.isEmpty(interest) ? empty : interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getDateLastContact() {
        return TextUtils.isEmpty(dateLastContact) ? empty : dateLastContact;
    }

    public void setDateLastContact(String dateLastContact) {
        this.dateLastContact = dateLastContact;
    }

    public String getDateNextContact() {
        return TextUtils.isEmpty(dateNextContact) ? empty : dateNextContact;
    }

    public void setDateNextContact(String dateNextContact) {
        this.dateNextContact = dateNextContact;
    }

    public String getContactFrequency() {
        return TextUtils.isEmpty(contactFrequency) ? empty : contactFrequency;
    }

    public void setContactFrequency(String contactFrequency) {
        this.contactFrequency = contactFrequency;
    }

    public String getHistory() {
        return TextUtils.isEmpty(history) ? empty : history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getSpace() {
        return Utils.getSafeString(space);
    }

    public String getCommaSpace() {
        return Utils.getSafeString(commaSpace);
    }

    /**
     * Read by isServerData, which is true only for the default value 2. Merge copies it only under
     * its numeric rule.
     */
    private int type = 2;            // 2: data from server

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGuid() {
        return Utils.getSafeString(guid);
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }


    public String getTitle() {
        return Utils.getSafeString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Any value outside 1 to 4, including the default 0, falls through to "X".
     */
    public String getGenderShortString() {
        switch (gender) {
            case 4:
                return "FAM";
            case 3:
                return "C";
            case 2:
                return "F";
            case 1:
                return "M";
            default:
                return "X";
        }
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getImage1() {
        return Utils.getSafeString(image1);
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return Utils.getSafeString(image2);
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return Utils.getSafeString(image3);
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public boolean isUpdated() {
        return updated == 1;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public boolean isImage1Updated() {
        return isImage1Updated == 1;
    }

    public boolean isImage2Updated() {
        return isImage2Updated == 1;
    }

    public boolean isImage3Updated() {
        return isImage3Updated == 1;
    }

    public int getImage1Updated() {
        return isImage1Updated;
    }

    public void setImage1Updated(int image1Updated) {
        this.isImage1Updated = image1Updated;
    }

    public int getImage2Updated() {
        return isImage2Updated;
    }

    public void setImage2Updated(int image2Updated) {
        this.isImage2Updated = image2Updated;
    }

    public int getImage3Updated() {
        return isImage3Updated;
    }

    public void setImage3Updated(int image3Updated) {
        this.isImage3Updated = image3Updated;
    }

    public boolean isServerData() {
        return type == 2;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getNextContactTopic() {
        return Utils.getSafeString(nextContactTopic);
    }

    public void setNextContactTopic(String nextContactTopic) {
        this.nextContactTopic = nextContactTopic;
    }

    public String getPhone2() {
        return Utils.getSafeString(phone2);
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    /**
     * Builds the title list from the stored titles plus the titles of every uuid that the database
     * can resolve. The result is written back into customerCategory, so each call with
     * categoryMerged false repeats one database lookup per uuid.
     */
    public String getCustomerCategory() {
        if (!categoryMerged) {
            // The regex splits on semicolons together with any whitespace around them, so "A ; B"
            // gives A and B. The HashSet removes duplicate titles.
            Set<String> mKeys = new HashSet<>(Arrays.asList(Utils.getSafeString(this.customerCategory).split("\\s*;\\s*")));
            // Splitting "" yields a single "" element, and a trailing or doubled separator yields
            // one as well. Removing it keeps empty titles out of the joined result.
            mKeys.remove(empty);
            // With no uuids, customerCategory is left exactly as stored and is not re-joined or
            // deduplicated.
            if (!this.getCustomerCategoryUuid().isEmpty()) {
                for (String uuid : Arrays.asList(this.getCustomerCategoryUuid().split("\\s*;\\s*"))) {
                    CustomerCategoryModel catModel = App.getDBManager().customerCategory.getByUuid(uuid);
                    if (catModel != null) {
                        mKeys.add(catModel.getTitle());
                    }
                }
                // HashSet order is unspecified, so the joined order may differ from the input. For
                // example, "A;B" merged with a uuid titled "B" still gives two titles, in either
                // order. Uuids with no database match add nothing.
                this.customerCategory = TextUtils.join(";", mKeys);
            }
        }
        return Utils.getSafeString(customerCategory);
    }

    public void setCustomerCategory(String customerCategory) {
        // Any new title list has to go through the merge again on the next read.
        categoryMerged = false;
        this.customerCategory = customerCategory;
    }

    public String getCustomerCategoryUuid() {
        return Utils.getSafeString(customerCategoryUuid);
    }

    public void setCustomerCategoryUuid(String customerCategoryUuid) {
        categoryMerged = false;
        this.customerCategoryUuid = customerCategoryUuid;
    }

    /**
     * Replaces customerCategoryUuid with the uuids of those titles that the database resolves.
     * Titles with no match, or whose category has an empty uuid, are dropped.
     */
    public void setCustomerCategoryUuidFromTitle(String customerCategory) {
        Set<String> mKeys = new HashSet<>();
        for (String title : Arrays.asList(Utils.getSafeString(customerCategory).split("\\s*;\\s*"))) {
            CustomerCategoryModel catModel = App.getDBManager().customerCategory.getByTitle(title);
            if ( catModel != null && !catModel.getUuid().isEmpty()) {
                mKeys.add(catModel.getUuid());
            }
        }
        // Joins without spaces, in HashSet order. It neither changes customerCategory nor resets
        // categoryMerged.
        this.customerCategoryUuid = TextUtils.join(";", mKeys);
    }

    public String getDateOfBirth() {
        return Utils.getSafeString(dateOfBirth);
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public int getMarked() {
        return marked;
    }

    public void setMarked(int marked) {
        this.marked = marked;
    }

    public String getCompany() {
        return Utils.getSafeString(company);
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isDeleted() {
        return deleted == 1;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getHomepage() {
        return Utils.getSafeString(homepage);
    }

    public void setHomepage(String homepage) {
        // Same space stripping as setEmail. null stays null.
        this.homepage = homepage == null ? null : homepage.replace(space, empty);
    }

    public long getImage1Link() {
        return image1_link;
    }

    public void setImage1Link(long image1_link) {
        this.image1_link = image1_link;
    }

    public long getImage2Link() {
        return image2_link;
    }

    public void setImage2Link(long image2_link) {
        this.image2_link = image2_link;
    }

    public long getImage3Link() {
        return image3_link;
    }

    public void setImage3Link(long image3_link) {
        this.image3_link = image3_link;
    }

    public String getDateOfCreation() {
        return dateOfCreation;
    }

    public void setDateOfCreation(String dateOfCreation) {
        this.dateOfCreation = dateOfCreation;
    }


    /**
     * Numbers other than 2 and 3, such as 0 or 7, are treated as image 1. An image counts as
     * present if it has a link above 0 or a non-empty local path.
     */
    public boolean hasImage(int imageNumber) {
        switch (imageNumber) {
            case 3: return image3_link > 0 || !TextUtils.isEmpty(image3);
            case 2: return image2_link > 0 || !TextUtils.isEmpty(image2);
            default: return image1_link > 0 || !TextUtils.isEmpty(image1);
        }
    }

    /**
     * Each part is lowercased and followed by one space. Empty name-like fields still add their
     * space, while company and category are skipped entirely when empty. Calling
     * getCustomerCategory here can trigger its database merge.
     */
    public String toSearchableString() {
        return new StringBuilder()
                .append(this.getName().toLowerCase()).append(space)
                .append(this.getPostalCode().toLowerCase()).append(space)
                .append(this.getPlace().toLowerCase()).append(space)
                .append(this.getInterest().toLowerCase()).append(space)
                .append(this.getGivenName().toLowerCase()).append(space)
                .append(this.getNotes().toLowerCase()).append(space)
                .append(this.getHistory().toLowerCase()).append(space)
                .append(!TextUtils.isEmpty(this.getCompany()) ? this.getCompany().toLowerCase() + space : empty)
                .append(!TextUtils.isEmpty(this.getCustomerCategory()) ? this.getCustomerCategory().toLowerCase() + space : empty)
                .append(this.getHomepage().toLowerCase()).append(space)
                .toString();
    }

    /**
     * Returns false and changes nothing when the recordIds differ. Otherwise it copies fields from
     * model into this and returns true.
     */
    public boolean Merge(ContactModel model) {
        if (!this.recordId.equals(model.recordId)) return false;

        // Both uuid flags are taken before any copying, so every field is judged on the original
        // state. The uuid itself is adopted only at the end.
        boolean thisHasUUID = !TextUtils.isEmpty(this.uuid);
        boolean modelHasUUID = !TextUtils.isEmpty(model.uuid);

        // A field takes the model's value when this field is empty, even if the model's value is
        // empty too. It also takes the model's value when this record has no uuid and the model
        // has a uuid and a non-empty value. Example: this.name "A" with no uuid and model.name "B"
        // with a uuid gives "B". If this record has a uuid, "A" stays.
        if (TextUtils.isEmpty(this.name) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.name))) this.name = model.name;
        if (TextUtils.isEmpty(this.givenName) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.givenName))) this.givenName = model.givenName;
        if (TextUtils.isEmpty(this.street) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.street))) this.street = model.street;
        if (TextUtils.isEmpty(this.phone) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.phone))) this.phone = model.phone;
        // Copies the field directly, bypassing setEmail, so spaces in the model's value are kept.
        if (TextUtils.isEmpty(this.email) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.email))) this.email = model.email;
        if (TextUtils.isEmpty(this.notes) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.notes))) this.notes = model.notes;
        if (TextUtils.isEmpty(this.place) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.place))) this.place = model.place;
        if (TextUtils.isEmpty(this.postalCode) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.postalCode))) this.postalCode = model.postalCode;
        if (TextUtils.isEmpty(this.interest) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.interest))) this.interest = model.interest;
        if (TextUtils.isEmpty(this.dateLastContact) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.dateLastContact))) this.dateLastContact = model.dateLastContact;
        if (TextUtils.isEmpty(this.dateNextContact) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.dateNextContact))) this.dateNextContact = model.dateNextContact;
        if (TextUtils.isEmpty(this.contactFrequency) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.contactFrequency))) this.contactFrequency = model.contactFrequency;
        if (TextUtils.isEmpty(this.history) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.history))) this.history = model.history;
        if (TextUtils.isEmpty(this.nextContactTopic) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.nextContactTopic))) this.nextContactTopic = model.nextContactTopic;
        if (TextUtils.isEmpty(this.phone2) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.phone2))) this.phone2 = model.phone2;
        // Written without resetting categoryMerged, unlike setCustomerCategory.
        if (TextUtils.isEmpty(this.customerCategory) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.customerCategory))) this.customerCategory = model.customerCategory;
        if (TextUtils.isEmpty(this.customerCategoryUuid) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.customerCategoryUuid))) this.customerCategoryUuid = model.customerCategoryUuid;
        if (TextUtils.isEmpty(this.dateOfBirth) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.dateOfBirth))) this.dateOfBirth = model.dateOfBirth;
        // Numeric fields use the same rule, with 0 meaning unset and a value above 0 meaning set.
        if (this.marked == 0 || (!thisHasUUID && modelHasUUID && model.marked > 0)) this.marked = model.marked;
        if (TextUtils.isEmpty(this.company) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.company))) this.company = model.company;
        if (TextUtils.isEmpty(this.homepage) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.homepage))) this.homepage = model.homepage;
        if (this.isImage1Updated == 0 || (!thisHasUUID && modelHasUUID && model.isImage1Updated > 0)) this.isImage1Updated = model.isImage1Updated;
        if (this.isImage2Updated == 0 || (!thisHasUUID && modelHasUUID && model.isImage2Updated > 0)) this.isImage2Updated = model.isImage2Updated;
        if (this.isImage3Updated == 0 || (!thisHasUUID && modelHasUUID && model.isImage3Updated > 0)) this.isImage3Updated = model.isImage3Updated;
        if (TextUtils.isEmpty(this.guid) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.guid))) this.guid = model.guid;
        if (TextUtils.isEmpty(this.title) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.title))) this.title = model.title;
        if (this.gender == 0 || (!thisHasUUID && modelHasUUID && model.gender > 0)) this.gender = model.gender;
        if (TextUtils.isEmpty(this.image1) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.image1))) this.image1 = model.image1;
        if (TextUtils.isEmpty(this.image2) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.image2))) this.image2 = model.image2;
        if (TextUtils.isEmpty(this.image3) || (!thisHasUUID && modelHasUUID && !TextUtils.isEmpty(model.image3))) this.image3 = model.image3;
        if (this.type == 0 || (!thisHasUUID && modelHasUUID && model.type > 0)) this.type = model.type;
        if (this.updated == 0 || (!thisHasUUID && modelHasUUID && model.updated > 0)) this.updated = model.updated;
        if (this.relation == 0 || (!thisHasUUID && modelHasUUID && model.relation > 0)) this.relation = model.relation;
        if (this.image1_link == 0 || (!thisHasUUID && modelHasUUID && model.image1_link > 0)) this.image1_link = model.image1_link;
        if (this.image2_link == 0 || (!thisHasUUID && modelHasUUID && model.image2_link > 0)) this.image2_link = model.image2_link;
        if (this.image3_link == 0 || (!thisHasUUID && modelHasUUID && model.image3_link > 0)) this.image3_link = model.image3_link;
        // Executed last so that the checks above all saw this record's original uuid. id,
        // dateOfCreation, deleted and categoryMerged are never merged.
        if (!thisHasUUID && modelHasUUID) this.uuid = model.uuid;

        return true;
    }

}
