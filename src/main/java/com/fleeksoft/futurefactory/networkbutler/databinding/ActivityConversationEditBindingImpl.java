/*
 * Concrete two-way binding for the conversation edit layout. In one direction, executeBindings
 * copies conversation.text into contentEditText whenever the model is set or everything is
 * invalidated. In the other, a text watcher is installed only on a full invalidation, and it calls
 * a listener that copies the EditText's current string back into the model. Dirty bit 0x1 marks a
 * new conversation and 0x2 a full invalidation; the object lock guards both bits, and
 * executeBindings takes a copy of them and clears them before applying anything.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityConversationEditBindingImpl extends ActivityConversationEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Holds slots 2 to 5. Slot 1 is contentEditText, which carries the bound text and has no
        // entry here; slot 0 is the root NestedScrollView.
        sViewsWithIds.put(R.id.layout_customer, 2);
        sViewsWithIds.put(R.id.text_customerName, 3);
        sViewsWithIds.put(R.id.conversation_type_spinner, 4);
        sViewsWithIds.put(R.id.team_spinner, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener contentEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of conversation.text
            //         is conversation.setText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEditText);
            // conversation
            com.fleeksoft.futurefactory.networkbutler.model.ConversationModel conversation = mConversation;
            // conversation != null
            boolean conversationJavaLangObjectNull = false;
            // conversation.setText(callbackArg_0)
            boolean conversationJavaLangObjectNotNull = false;



            // Despite its name, this is true when conversation is non-null. That true value is
            // then copied into the flag that guards the setText call.
            conversationJavaLangObjectNull = (conversation) != (null);
            if (conversationJavaLangObjectNull) {




                conversationJavaLangObjectNotNull = true;
            }
            if (conversationJavaLangObjectNotNull) {

                conversation.setText(((java.lang.String) callbackArg_0));
            }
        }
    };

    public ActivityConversationEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, plus contentEditText and the four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityConversationEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.Spinner) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the root and on the text field, after mapBindings has used them to
        // find those views.
        this.contentEditText.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, the only bit that also reinstalls the text
                // watcher in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the conversation variable id. Any other id returns false, and a wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setConversation((com.fleeksoft.futurefactory.networkbutler.model.ConversationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConversation(@Nullable com.fleeksoft.futurefactory.networkbutler.model.ConversationModel Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            // Marks the conversation as changed under the lock shared with executeBindings, then
            // notifies property 1 and requests a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fleeksoft.futurefactory.networkbutler.model.ConversationModel conversation = mConversation;
        java.lang.String conversationText = null;

        // For a null conversation, conversationText stays null and the EditText is given null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (conversation != null) {
                    // read conversation.text
                    conversationText = conversation.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEditText, conversationText);
        }
        // Only a full invalidation, as in the constructor's first pass, installs the watcher; a
        // setConversation alone sets 0x1 and leaves the existing watcher in place. The three null
        // callbacks mean only the inverse listener reacts to edits.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
