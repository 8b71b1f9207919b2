/*
 * Binds one ContactModel to the contact detail screen. Each text value of the model goes into a
 * TextView, and the TableRow or LinearLayout tied to it is hidden with View.GONE when that value
 * is null or empty. The constructor gets 59 views from the inflated layout through mapBindings,
 * passes the named ones to the superclass and keeps the rest as fields. setUser and invalidateAll
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the instance lock, reads every getter once and writes every view in a single pass.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.futurefactory.networkbutler.R;

/**
 * Inherits mUser and the named views (toolbar, buttons, picture holders, scroll view and the three
 * text views) from ActivityContactDetailBinding. This class adds the unnamed views and the logic
 * that fills them. A change inside the ContactModel object does not trigger a rebind; only setUser
 * or invalidateAll does.
 */
public class ActivityContactDetailBindingImpl extends ActivityContactDetailBinding  {

    /**
     * Null because the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that are found by resource id to fixed slots 43 to 58 of the array that
     * mapBindings fills. The private constructor reads each view back from exactly that slot, so a
     * slot number here must match the index used there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar's slot 43 is read back as the AppBarLayout passed first to the superclass.
        sViewsWithIds.put(R.id.app_bar, 43);
        sViewsWithIds.put(R.id.picHolder1, 44);
        sViewsWithIds.put(R.id.picHolder2, 45);
        sViewsWithIds.put(R.id.picHolder3, 46);
        sViewsWithIds.put(R.id.toolbar, 47);
        sViewsWithIds.put(R.id.nestedScrollView, 48);
        sViewsWithIds.put(R.id.main_linear_layout, 49);
        // Slots 50 to 57 hold the eight AppCompatButtons; the superclass receives them in the
        // order 56, 57, 52, 50, 53, 51, 54, 55, not in slot order.
        sViewsWithIds.put(R.id.button_messgage, 50);
        sViewsWithIds.put(R.id.button_share_contact, 51);
        sViewsWithIds.put(R.id.button_email_introduction, 52);
        sViewsWithIds.put(R.id.button_new_tas, 53);
        sViewsWithIds.put(R.id.button_sync_to_addressbook, 54);
        sViewsWithIds.put(R.id.button_sync_to_server, 55);
        sViewsWithIds.put(R.id.button_edit_keywords, 56);
        sViewsWithIds.put(R.id.button_edit_start_checklist, 57);
        // Slot 58 is the highest, so slots 0 to 58 need an array of 59 entries, which is the size
        // the public constructor passes to mapBindings.
        sViewsWithIds.put(R.id.list_linear_layout, 58);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Each TableRow and LinearLayout field only has its visibility set, from whether one model
     * value is empty. The TextView fields receive the values themselves.
     */
    @NonNull
    private final android.widget.TableRow mboundView1;
    @Nullable
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TableRow mboundView11;
    @Nullable
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TableRow mboundView13;
    /**
     * Rows 13, 15 and 17 have no TextView field in this class. The email, company and homepage
     * text go to the superclass's textView, textViewCompany and textViewHomepage, and these rows'
     * visibility follows those same three values.
     */
    @NonNull
    private final android.widget.TableRow mboundView15;
    @NonNull
    private final android.widget.TableRow mboundView17;
    @NonNull
    private final android.widget.TableRow mboundView19;
    @Nullable
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TableRow mboundView21;
    @Nullable
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TableRow mboundView23;
    @Nullable
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TableRow mboundView25;
    @Nullable
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TableRow mboundView27;
    @Nullable
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TableRow mboundView29;
    @NonNull
    private final android.widget.TableRow mboundView3;
    @Nullable
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.TableRow mboundView31;
    @Nullable
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TableRow mboundView33;
    @Nullable
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TableRow mboundView35;
    @Nullable
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.TableRow mboundView37;
    @Nullable
    private final android.widget.TextView mboundView38;
    /**
     * mboundView39 and mboundView41 are LinearLayouts rather than rows. Their visibility follows
     * notes and history, whose text goes to mboundView40 and mboundView42.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView39;
    @Nullable
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.LinearLayout mboundView41;
    @Nullable
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.TableRow mboundView5;
    @Nullable
    private final android.widget.TextView mboundView6;
    /**
     * mboundView7 and mboundView8 have no container toggled here. They receive the int gender and
     * relation values through BindingAdapterMethods rather than through setText.
     */
    @Nullable
    private final android.widget.TextView mboundView7;
    @Nullable
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TableRow mboundView9;

    /**
     * Bit 0x1 is set by setUser and bit 0x2 by invalidateAll, and executeBindings reacts when
     * either is set. The initial -1L is overwritten to 0x2 by the constructor's invalidateAll.
     * Every read and write happens inside synchronized(this), because setUser may run while a bind
     * pass is taking the flags.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns 59 slots. Tagged views land at
     * indexes 0 to 42, and views listed in sViewsWithIds land at their mapped slots.
     */
    public ActivityContactDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass arguments must keep the order of the superclass constructor's parameters,
     * because each cast picks a slot by number. The 0 tells the base class that no observable
     * fields are tracked, which fits onFieldChange always returning false.
     */
    private ActivityContactDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[43]
            , (androidx.appcompat.widget.AppCompatButton) bindings[56]
            , (androidx.appcompat.widget.AppCompatButton) bindings[57]
            , (androidx.appcompat.widget.AppCompatButton) bindings[52]
            , (androidx.appcompat.widget.AppCompatButton) bindings[50]
            , (androidx.appcompat.widget.AppCompatButton) bindings[53]
            , (androidx.appcompat.widget.AppCompatButton) bindings[51]
            , (androidx.appcompat.widget.AppCompatButton) bindings[54]
            , (androidx.appcompat.widget.AppCompatButton) bindings[55]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.core.widget.NestedScrollView) bindings[48]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[47]
            );
        // Each cast assumes the layout element at that slot has this type. If the layout changes
        // an element's type, this constructor throws ClassCastException.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tag frees it once the view is located; every view this class writes to is
        // cleared the same way.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TableRow) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TableRow) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TableRow) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TableRow) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TableRow) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TableRow) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TableRow) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TableRow) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TableRow) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TableRow) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TableRow) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TableRow) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TableRow) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TableRow) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TableRow) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TableRow) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.LinearLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView5 = (android.widget.TableRow) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TableRow) bindings[9];
        this.mboundView9.setTag(null);
        // The three text views stored by the superclass are cleared too, because executeBindings
        // writes email, company and homepage into them.
        this.textView.setTag(null);
        this.textViewCompany.setTag(null);
        this.textViewHomepage.setTag(null);
        // Attaches this binding to the root view so the data binding library can find it again
        // from that view.
        setRootTag(root);
        // Schedules a first pass before any user is set. With mUser still null, that pass hides
        // every row and clears the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 from setUser is dropped, but
                // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask, so the full
                // rebind still happens.
                mDirtyFlags = 0x2L;
        }
        // Only schedules the work; the views change when the library later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from setUser or invalidateAll until executeBindings copies and zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the only one this layout accepts and goes to setUser; a null variable
        // clears the user. Any other id returns false so the caller knows the variable does not
        // belong to this binding.
        if (14 == variableId) {
            setUser((com.fleeksoft.futurefactory.networkbutler.model.ContactModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.fleeksoft.futurefactory.networkbutler.model.ContactModel User) {
        // mUser is written before the flag is set, so the pass triggered by this flag reads the
        // new object.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 14 that setVariable accepts, for listeners
        // registered on this binding.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because there are no observed fields, so property changes inside
        // ContactModel are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes mDirtyFlags under the lock. A setUser that arrives during this pass
        // sets the flag again and schedules another pass instead of being lost. From here on only
        // the local copy is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mUser once, so every getter in this pass uses the same object even if setUser
        // replaces it meanwhile.
        com.fleeksoft.futurefactory.networkbutler.model.ContactModel user = mUser;
        // These defaults are what the views receive when the user is null: null strings, 0 for
        // gender and relation, and false for every flag before it is computed.
        java.lang.String userCompany = null;
        java.lang.String userName = null;
        java.lang.String userPhone2 = null;
        java.lang.String userGivenName = null;
        java.lang.String userHomepage = null;
        int userGender = 0;
        java.lang.String userEmail = null;
        java.lang.String userPostalCode = null;
        java.lang.String userCustomerCategory = null;
        java.lang.String userNextContactTopic = null;
        java.lang.String userStreet = null;
        java.lang.String userNotes = null;
        java.lang.String userDateLastContact = null;
        java.lang.String userContactFrequency = null;
        java.lang.String userDateNextContact = null;
        java.lang.String userPhone = null;
        java.lang.String userInterest = null;
        java.lang.String userDateOfBirth = null;
        java.lang.String userPlace = null;
        java.lang.String userHistory = null;
        int userRelation = 0;
        java.lang.String userTitle = null;
        boolean userCompanyEmpty = false;
        boolean userNameEmpty = false;
        boolean userPhone2Empty = false;
        boolean userGivenNameEmpty = false;
        boolean userHomepageEmpty = false;
        boolean userEmailEmpty = false;
        boolean userPostalCodeEmpty = false;
        boolean userCustomerCategoryEmpty = false;
        boolean userNextContactTopicEmpty = false;
        boolean userStreetEmpty = false;
        boolean userNotesEmpty = false;
        boolean userDateLastContactEmpty = false;
        boolean userContactFrequencyEmpty = false;
        boolean userDateNextContactEmpty = false;
        boolean userPhoneEmpty = false;
        boolean userInterestEmpty = false;
        boolean userDateOfBirthEmpty = false;
        boolean userPlaceEmpty = false;
        boolean userHistoryNotNull = false;
        boolean userHistoryEmpty = false;
        boolean userTitleEmpty = false;
        boolean userTitleNull = false;
        int userCompanyVisibility = 0;
        int userNameVisibility = 0;
        int userPhone2Visibility = 0;
        int userGivenNameVisibility = 0;
        int userHomepageVisibility = 0;
        int userEmailVisibility = 0;
        int userPostalCodeVisibility = 0;
        int userCustomerCategoryVisibility = 0;
        int userNextContactTopicVisibility = 0;
        int userStreetVisibility = 0;
        int userNotesVisibility = 0;
        int userDateLastContactVisibility = 0;
        int userContactFrequencyVisibility = 0;
        int userDateNextContactVisibility = 0;
        int userPhoneVisibility = 0;
        int userInterestVisibility = 0;
        int userDateOfBirthVisibility = 0;
        int userPlaceVisibility = 0;
        int userHistoryVisibility = 0;
        int userTitleVisibility = 0;
        Spanned userHistoryHtml = null;
        java.lang.String userEmpty = null;
        java.lang.String userDateOfBirthReplace = null;
        java.lang.String userDateOfBirthText = null;
        java.lang.String userTitleText = null;
        Spanned userHistoryText = null;

        // Runs when setUser (0x1) or invalidateAll (0x2) marked the binding. Without either bit,
        // the whole pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user every string stays null. TextUtils.isEmpty(null) is true, so
                // all rows become GONE, and the title counts as null.
                if (user != null) {
                    // read user.company
                    userCompany = user.getCompany();
                    // read user.name
                    userName = user.getName();
                    // read user.phone2
                    userPhone2 = user.getPhone2();
                    // read user.givenName
                    userGivenName = user.getGivenName();
                    // read user.homepage
                    userHomepage = user.getHomepage();
                    // read user.gender
                    userGender = user.getGender();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.postalCode
                    userPostalCode = user.getPostalCode();
                    // read user.customerCategory
                    userCustomerCategory = user.getCustomerCategory();
                    // read user.nextContactTopic
                    userNextContactTopic = user.getNextContactTopic();
                    // read user.street
                    userStreet = user.getStreet();
                    // read user.notes
                    userNotes = user.getNotes();
                    // read user.dateLastContact
                    userDateLastContact = user.getDateLastContact();
                    // read user.contactFrequency
                    userContactFrequency = user.getContactFrequency();
                    // read user.dateNextContact
                    userDateNextContact = user.getDateNextContact();
                    // read user.phone
                    userPhone = user.getPhone();
                    // read user.interest
                    userInterest = user.getInterest();
                    // read user.dateOfBirth
                    userDateOfBirth = user.getDateOfBirth();
                    // read user.place
                    userPlace = user.getPlace();
                    // read user.history
                    userHistory = user.getHistory();
                    // read user.relation
                    userRelation = user.getRelation();
                    // read user.title
                    userTitle = user.getTitle();
                }


                // read TextUtils.isEmpty(user.company)
                userCompanyEmpty = TextUtils.isEmpty(userCompany);
                // read TextUtils.isEmpty(user.name)
                userNameEmpty = TextUtils.isEmpty(userName);
                // read TextUtils.isEmpty(user.phone2)
                userPhone2Empty = TextUtils.isEmpty(userPhone2);
                // read TextUtils.isEmpty(user.givenName)
                userGivenNameEmpty = TextUtils.isEmpty(userGivenName);
                // read TextUtils.isEmpty(user.homepage)
                userHomepageEmpty = TextUtils.isEmpty(userHomepage);
                // read TextUtils.isEmpty(user.email)
                userEmailEmpty = TextUtils.isEmpty(userEmail);
                // read TextUtils.isEmpty(user.postalCode)
                userPostalCodeEmpty = TextUtils.isEmpty(userPostalCode);
                // read TextUtils.isEmpty(user.customerCategory)
                userCustomerCategoryEmpty = TextUtils.isEmpty(userCustomerCategory);
                // read TextUtils.isEmpty(user.nextContactTopic)
                userNextContactTopicEmpty = TextUtils.isEmpty(userNextContactTopic);
                // read TextUtils.isEmpty(user.street)
                userStreetEmpty = TextUtils.isEmpty(userStreet);
                // read TextUtils.isEmpty(user.notes)
                userNotesEmpty = TextUtils.isEmpty(userNotes);
                // read TextUtils.isEmpty(user.dateLastContact)
                userDateLastContactEmpty = TextUtils.isEmpty(userDateLastContact);
                // read TextUtils.isEmpty(user.contactFrequency)
                userContactFrequencyEmpty = TextUtils.isEmpty(userContactFrequency);
                // read TextUtils.isEmpty(user.dateNextContact)
                userDateNextContactEmpty = TextUtils.isEmpty(userDateNextContact);
                // read TextUtils.isEmpty(user.phone)
                userPhoneEmpty = TextUtils.isEmpty(userPhone);
                // read TextUtils.isEmpty(user.interest)
                userInterestEmpty = TextUtils.isEmpty(userInterest);
                // read TextUtils.isEmpty(user.dateOfBirth)
                userDateOfBirthEmpty = TextUtils.isEmpty(userDateOfBirth);
                // read TextUtils.isEmpty(user.place)
                userPlaceEmpty = TextUtils.isEmpty(userPlace);
                // read user.history != null
                userHistoryNotNull = (userHistory) != (null);
                // read TextUtils.isEmpty(user.history)
                userHistoryEmpty = TextUtils.isEmpty(userHistory);
                // read TextUtils.isEmpty(user.title)
                userTitleEmpty = TextUtils.isEmpty(userTitle);
                // read user.title == null
                userTitleNull = (userTitle) == (null);
            // Each branch adds a bit to the local dirtyFlags to record which case was taken. The
            // only bits read later are 0x4 and 0x8 for date of birth, 0x80 for history and 0x80000
            // for a null title.
            if((dirtyFlags & 0x3L) != 0) {
                if(userCompanyEmpty) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userNameEmpty) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userPhone2Empty) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userGivenNameEmpty) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userHomepageEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userEmailEmpty) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userPostalCodeEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userCustomerCategoryEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userNextContactTopicEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userStreetEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userNotesEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userDateLastContactEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userContactFrequencyEmpty) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userDateNextContactEmpty) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userPhoneEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInterestEmpty) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            // An empty date of birth sets 0x8, which requires user.getEmpty to be read for its
            // text. A non-empty one sets 0x4, which strips the year below.
            if((dirtyFlags & 0x3L) != 0) {
                if(userDateOfBirthEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userPlaceEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // 0x80 is set only for non-null history, so Html.fromHtml never receives null. An
            // empty string still counts as non-null here.
            if((dirtyFlags & 0x3L) != 0) {
                if(userHistoryNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userHistoryEmpty) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userTitleEmpty) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
            // A null title sets 0x80000 and makes the title text fall back to user.getEmpty. An
            // empty but non-null title takes the other branch.
            if((dirtyFlags & 0x3L) != 0) {
                if(userTitleNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // GONE removes the row from layout entirely rather than leaving blank space, so
                // empty fields do not leave gaps in the detail list.
                userCompanyVisibility = userCompanyEmpty ? View.GONE : View.VISIBLE;
                userNameVisibility = userNameEmpty ? View.GONE : View.VISIBLE;
                userPhone2Visibility = userPhone2Empty ? View.GONE : View.VISIBLE;
                userGivenNameVisibility = userGivenNameEmpty ? View.GONE : View.VISIBLE;
                userHomepageVisibility = userHomepageEmpty ? View.GONE : View.VISIBLE;
                userEmailVisibility = userEmailEmpty ? View.GONE : View.VISIBLE;
                userPostalCodeVisibility = userPostalCodeEmpty ? View.GONE : View.VISIBLE;
                userCustomerCategoryVisibility = userCustomerCategoryEmpty ? View.GONE : View.VISIBLE;
                userNextContactTopicVisibility = userNextContactTopicEmpty ? View.GONE : View.VISIBLE;
                userStreetVisibility = userStreetEmpty ? View.GONE : View.VISIBLE;
                userNotesVisibility = userNotesEmpty ? View.GONE : View.VISIBLE;
                userDateLastContactVisibility = userDateLastContactEmpty ? View.GONE : View.VISIBLE;
                userContactFrequencyVisibility = userContactFrequencyEmpty ? View.GONE : View.VISIBLE;
                userDateNextContactVisibility = userDateNextContactEmpty ? View.GONE : View.VISIBLE;
                userPhoneVisibility = userPhoneEmpty ? View.GONE : View.VISIBLE;
                userInterestVisibility = userInterestEmpty ? View.GONE : View.VISIBLE;
                userDateOfBirthVisibility = userDateOfBirthEmpty ? View.GONE : View.VISIBLE;
                userPlaceVisibility = userPlaceEmpty ? View.GONE : View.VISIBLE;
                // History visibility uses isEmpty, not the null check. For example, history "" is
                // non-null, so it is parsed by fromHtml, yet its container is hidden.
                userHistoryVisibility = userHistoryEmpty ? View.GONE : View.VISIBLE;
                // Title visibility and title text use different tests. A title of "" hides row 5
                // but still sets the text "", while a null title also hides the row and sets the
                // text from user.getEmpty.
                userTitleVisibility = userTitleEmpty ? View.GONE : View.VISIBLE;
        }
        // Html.fromHtml parses the history string into styled text. It is reached only when 0x80
        // says the history is non-null.
        if ((dirtyFlags & 0x80L) != 0) {
                // read Html.fromHtml(user.history)
                userHistoryHtml = Html.fromHtml(userHistory);
        }
        // Needed when the date of birth is empty (0x8) or the title is null (0x80000). The user
        // can still be null here, for example when it is null and the title is therefore null, so
        // userEmpty stays null.
        if ((dirtyFlags & 0x80008L) != 0) {

                if (user != null) {
                    // read user.empty
                    userEmpty = user.getEmpty();
                }
        }
        // 0x4 is set only when the date of birth is non-empty, so the value reaching this check is
        // never null.
        if ((dirtyFlags & 0x4L) != 0) {

            // replace removes every occurrence of ".1902". For example, "24.12.1902" becomes
            // "24.12", while "24.12.2001" is left as it is.
            if (userDateOfBirth != null) {
                // the placeholder year 1902 marks a birthday without a known year
                userDateOfBirthReplace = userDateOfBirth.replace(".1902","");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // An empty date of birth takes user.getEmpty's text, although row 29 is hidden in that
            // case anyway. Otherwise the stripped date is used.
            if (userDateOfBirthEmpty) {
                userDateOfBirthText = userEmpty;
            }
            else {
                userDateOfBirthText = userDateOfBirthReplace;
            }
            if (!userTitleNull) {
                userTitleText = userTitle;
            }
            else {
                userTitleText = userEmpty;
            }
            // Null history leaves userHistoryText null, so mboundView42 is cleared and its
            // container is hidden.
            if (userHistoryNotNull) {
                userHistoryText = userHistoryHtml;
            }
        }
        // Every view is written in every pass that reaches this point; no view is updated on its
        // own.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(userGivenNameVisibility);
            // TextViewBindingAdapter.setText compares with the text already shown and skips the
            // write when both are equal, so views whose value did not change are not reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, userPhone);
            this.mboundView11.setVisibility(userPhone2Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, userPhone2);
            this.mboundView13.setVisibility(userEmailVisibility);
            this.mboundView15.setVisibility(userCompanyVisibility);
            this.mboundView17.setVisibility(userHomepageVisibility);
            this.mboundView19.setVisibility(userStreetVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userGivenName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, userStreet);
            this.mboundView21.setVisibility(userPostalCodeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, userPostalCode);
            this.mboundView23.setVisibility(userPlaceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, userPlace);
            this.mboundView25.setVisibility(userInterestVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, userInterest);
            this.mboundView27.setVisibility(userCustomerCategoryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, userCustomerCategory);
            this.mboundView29.setVisibility(userDateOfBirthVisibility);
            this.mboundView3.setVisibility(userNameVisibility);
            // Shows the date with ".1902" stripped, or the empty placeholder, never the raw value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, userDateOfBirthText);
            this.mboundView31.setVisibility(userDateNextContactVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, userDateNextContact);
            this.mboundView33.setVisibility(userNextContactTopicVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, userNextContactTopic);
            this.mboundView35.setVisibility(userDateLastContactVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, userDateLastContact);
            this.mboundView37.setVisibility(userContactFrequencyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, userContactFrequency);
            this.mboundView39.setVisibility(userNotesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, userNotes);
            this.mboundView41.setVisibility(userHistoryVisibility);
            // Passes the Spanned from fromHtml, so the history keeps its HTML styling in the
            // TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView42, userHistoryText);
            this.mboundView5.setVisibility(userTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userTitleText);
            // The int gender and relation values go to app adapters rather than setText. With a
            // null user both receive 0.
            com.fleeksoft.futurefactory.networkbutler.adapter.BindingAdapterMethods.setGender(this.mboundView7, userGender);
            com.fleeksoft.futurefactory.networkbutler.adapter.BindingAdapterMethods.setRelation(this.mboundView8, userRelation);
            this.mboundView9.setVisibility(userPhoneVisibility);
            // textView shows the email while row 13's visibility follows the same value; company
            // and homepage pair with rows 15 and 17 in the same way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCompany, userCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewHomepage, userHomepage);
        }
    }
}
