/*
 * Binds one ContactModel to a contact list card: an image view for the marked state and six text
 * views for the full name, given name, phone, address line, a date and relation summary, and the
 * contact frequency. setUser or setVariable stores the model and sets one dirty bit, invalidateAll
 * sets another, and both request a rebind. executeBindings later takes and clears the bits, builds
 * every display string from the model in one pass and writes them into the views. No observable
 * fields are tracked, so changes made inside the model appear only after setUser or invalidateAll
 * is called again.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fleeksoft.futurefactory.networkbutler.adapter.BindingAdapterMethods;
import com.fleeksoft.futurefactory.networkbutler.common.Utils;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

public class UserContactListItemBindingImpl extends UserContactListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    /**
     * Bit set of pending work: 0x1 means the user model was replaced and 0x2 means a full rebind
     * was requested, while 0x4 and 0x8 are only ever set on the local copy inside executeBindings.
     * Starting at -1, with all bits set, makes hasPendingBindings report true, and the constructor
     * then narrows it to 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final CardView mboundView0;

    public UserContactListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped: indexes 0 to 6 are the card and its six text views, and index 7
        // is the bookmark image handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserContactListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
        );

        // Tags are cleared on each bound view after lookup, and the root is tagged afterwards so
        // the binding can be found from the view; invalidateAll then schedules the first bind.
        this.imageBookmark.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the bits instead of OR-ing them, so a pending 0x1 is
            // dropped, but 0x2 alone passes the 0x3 mask and still recomputes everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the generated id of the "user" variable
        if (14 == variableId) {
            // A value that is not a ContactModel throws ClassCastException here; any other id
            // leaves the state untouched and returns false.
            setUser((ContactModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable ContactModel User) {
        this.mUser = User;
        synchronized (this) {
            // Only marks the model as changed; the view update waits for executeBindings through
            // requestRebind, so several setter calls in a row end in a single bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields of the model are registered, so property
        // changes inside it never start a rebind on their own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so that a setUser arriving during a bind sets fresh
        // bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userMarked = 0;

        java.lang.String userPostal = null;

        boolean emptyFrequency = false;

        java.lang.String stringEmpty = "";

        java.lang.String userDateOfCreation = null;

        java.lang.String userStreet = null;

        java.lang.String userDateLastContact = null;
        java.lang.String frequency = null;

        int relationGender = 0;

        java.lang.String userComma_space = null;
        java.lang.String userName = null;
        java.lang.String userNameS = null;
        java.lang.String userMob = null;

        java.lang.String userPlace = null;
        java.lang.String trimTime = null;

        java.lang.String nameS = null;
        int userRelation = 0;
        java.lang.String readableRelationGender = null;
        ContactModel user = mUser;

        java.lang.String stringCreatedOnB = null;
        java.lang.String stringFrequency = null;

        java.lang.String stringOther = null;


        if ((dirtyFlags & 0x3L) != 0) {


            // With a null user every read keeps its default, null for strings and zero for ints,
            // and the derived strings below are still built from those defaults.
            if (user != null) {
                // read user.dateOfCreation
                userDateOfCreation = user.getDateOfCreation();
                // read user.relation
                userRelation = user.getRelation();
                // read user.name
                userName = user.getName();
                // read user.street
                userStreet = user.getStreet();
                // read user.dateLastContact
                userDateLastContact = user.getDateLastContact();
                // read user.contactFrequency
                frequency = user.getContactFrequency();
                // read user.marked
                userMarked = user.getMarked();
                // read user.postalCode
                userPostal = user.getPostalCode();
                // read user.comma_space
                userComma_space = user.getCommaSpace();
                // read user.phone
                userMob = user.getPhone();
                // read user.givenName
                userNameS = user.getGivenName();
                // read user.place
                userPlace = user.getPlace();
                // read user.gender
                relationGender = user.getGender();
            }
            trimTime = Utils.trimTime(userDateOfCreation);
            nameS = userName + " ";
            userDateLastContact = Utils.trimTime(userDateLastContact);

            emptyFrequency = TextUtils.isEmpty(frequency);

            userStreet = userStreet + userComma_space;
            readableRelationGender = Utils.getReadableRelationGender(userRelation, relationGender);

            // Records which frequency branch applies: 0x8 for an empty or null frequency, 0x4
            // otherwise; only 0x4 is tested later, to build the bracketed text.
            if ((dirtyFlags & 0x3L) != 0) {
                if (emptyFrequency) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The date text is trimTime of the creation date plus "|", passed through
            // Utils.dbgOnly, then followed by trimTime of the last contact date; the address
            // becomes street, separator, place, separator, postal code, with the separator taken
            // from getCommaSpace.
            trimTime = trimTime + "|";
            nameS = nameS + userNameS;
            userStreet = userStreet + userPlace;
            trimTime = Utils.dbgOnly(trimTime);
            userStreet = userStreet + userComma_space;
            userDateLastContact = trimTime + userDateLastContact;
            userStreet = userStreet + userPostal;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: a frequency of "weekly" is not empty, so bit 0x4 was set and
            // stringFrequency becomes "(weekly)", which is appended after the date text for view
            // 5.
            stringFrequency = "(" + frequency;
            stringFrequency = stringFrequency + ")";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(!emptyFrequency) {
                stringCreatedOnB = userDateLastContact + stringFrequency;
            }
            // When the frequency is empty nothing is appended, so view 5 shows the date text
            // followed directly by the readable relation and gender.
            if (emptyFrequency){
                stringCreatedOnB = userDateLastContact + stringEmpty;
            }
            stringOther = stringCreatedOnB + readableRelationGender;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All seven views are written only when 0x1 or 0x2 was pending; the image is chosen by
            // BindingAdapterMethods.loadImage from the integer marked value.
            BindingAdapterMethods
                    .loadImage(this.imageBookmark, userMarked);
            TextViewBindingAdapter
                    .setText(this.mboundView1, nameS);
            TextViewBindingAdapter
                    .setText(this.mboundView2, userNameS);
            TextViewBindingAdapter
                    .setText(this.mboundView3, userMob);
            TextViewBindingAdapter
                    .setText(this.mboundView4, userStreet);
            TextViewBindingAdapter
                    .setText(this.mboundView5, stringOther);
            TextViewBindingAdapter
                    .setText(this.mboundView6, frequency);
        }
    }
}
