/*
 * Implements the message item binding, turning a MessageModel into a title line, a body text and
 * the visibility of two content views. setObj and invalidateAll set bits in mDirtyFlags and
 * request a rebind. The library then calls executeBindings, which takes and clears the flags under
 * the lock, reads the model once, and writes all three text views when either of the two low bits
 * is set. The read state picks which content view shows, and bodies over 200 characters are cut to
 * their first 200.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.MessageModel;

public class MessagesListItemBindingImpl extends MessagesListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The delete image is the only view listed by id here, at slot 4 of the array mapBindings
        // fills.
        sViewsWithIds.put(R.id.image_delete_message, 4);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public MessagesListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the CardView root and 1 to 4 are the views passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessagesListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is contentText, contentText1, imageDeleteMessage, titleDate, so
        // slots go 2, 3, 4, 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags on the bound views once they have been mapped.
        this.contentText.setTag(null);
        this.contentText1.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for a full invalidation; setObj sets 0x1, and executeBindings refreshes
            // every view when either bit is set (mask 0x3).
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
        // Only variable id 6, the same id setObj reports through notifyPropertyChanged, is
        // accepted; any other id returns false so the caller knows nothing was set.
        if (6 == variableId) {
            setObj((MessageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable MessageModel Obj) {
        // The model is stored before the flag is set, so the pass that the flag triggers reads the
        // new model.
        this.mObj = Obj;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setObj arriving during this pass
            // sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageModel obj = mObj;
        String objFrom = null;
        String objDate = null;
        String objText = null;
        int objIsRead = 0;
        boolean isRead = false;
        boolean objIsNotRead = false;
        boolean objTextTooLong = false;
        int contentTextVisibility = 0;
        int contentText1Visibility = 0;
        String titleText = null;
        String objTextShort = null;
        String displayText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every value keeps its default: read state 0 and null strings.
            if (obj != null) {
                objFrom = obj.getFrom();
                objDate = obj.getDate();
                objIsRead = obj.getIsRead();
                objText = obj.getText();
            }

            // Read state 1 hides contentText and shows contentText1, 0 does the opposite, and any
            // other value such as 2 leaves both visible.
            isRead = (objIsRead) == (1);
            objIsNotRead = (objIsRead == 0);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isRead) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (objIsNotRead) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // A null text counts as length 0, so it is never cut.
            int objTextLength = objText != null ? objText.length() : 0;
            // For example, sender A and date D give the title A(D).
            titleText = objFrom + "(" + objDate + ")";
            contentTextVisibility = isRead ? View.GONE : View.VISIBLE;
            contentText1Visibility = objIsNotRead ? View.GONE : View.VISIBLE;

            // The test is strictly greater: a 200-character text is shown whole, a 250-character
            // one keeps its first 200.
            objTextTooLong = objTextLength > 200;
            if ((dirtyFlags & 0x3L) != 0) {
                if (objTextTooLong) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        // texts longer than 200 characters are cut
        if ((dirtyFlags & 0x20L) != 0 && objText != null) {
            // 0x20 is set above only when the length exceeds 200, so substring(0, 200) stays
            // within the text.
            objTextShort = objText.substring(0, 200);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Both content views get the same text; their visibility alone decides which one is
            // seen.
            displayText = objTextTooLong ? objTextShort : objText;
            TextViewBindingAdapter.setText(this.contentText, displayText);
            this.contentText.setVisibility(contentTextVisibility);
            TextViewBindingAdapter.setText(this.contentText1, displayText);
            this.contentText1.setVisibility(contentText1Visibility);
            TextViewBindingAdapter.setText(this.titleDate, titleText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
