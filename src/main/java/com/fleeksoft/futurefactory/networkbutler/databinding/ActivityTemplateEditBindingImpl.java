/*
 * Keeps the template editing views in step with two variables, a TemplateModel and a reload-button
 * flag, through a three-bit dirty mask. Bit 0x1 is the template, 0x2 is the flag and 0x4 marks a
 * full invalidation. Each setter stores its value, sets its bit under the lock, notifies observers
 * and schedules a rebind. executeBindings later copies and clears the mask, then writes only the
 * views whose bits are set. setVariable maps ids 13 and 8 onto the two setters so variable
 * assignment by id takes the same path.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;

public class ActivityTemplateEditBindingImpl extends ActivityTemplateEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so mapBindings has no id table to look up views by.
        sViewsWithIds = null;
    }
    @NonNull
    private final ScrollView mboundView0;
    /**
     * This button has no public field, and only its visibility is ever set.
     */
    @NonNull
    private final Button mboundView4;

    private long mDirtyFlags = -1L;

    public ActivityTemplateEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root scroll view at 0, the title, days and content fields at 1 to 3, and
        // the button at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            );
        this.contentEditText.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.newTaskafterdaysEditText.setTag(null);
        this.titleEditText.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees every view prepared and writes all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is neither variable bit, but it falls inside both masks 0x5 and 0x6, so the
                // next rebind rewrites the template text and the button's visibility.
                mDirtyFlags = 0x4L;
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
        // 13 and 8 are the same ids the setters pass to notifyPropertyChanged. Any other id leaves
        // state unchanged and returns false.
        if (13 == variableId) {
            setTemplate((TemplateModel) variable);
        }
        else if (8 == variableId) {
            // Unboxes the Boolean for the primitive setter.
            setShowReloadButton((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(@Nullable TemplateModel Template) {
        this.mTemplate = Template;
        synchronized(this) {
            // Set under the same monitor that executeBindings holds while it copies and clears the
            // mask, so this bit cannot fall between the read and the reset.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about property 13 right away, but the views change only when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setShowReloadButton(boolean ShowReloadButton) {
        this.mShowReloadButton = ShowReloadButton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
            // Copying and zeroing together means a setter that runs during this pass sets a fresh
            // bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateModel template = mTemplate;
        boolean showReloadButton = mShowReloadButton;
        java.lang.String templateTitle = null;
        java.lang.String templateContent = null;
        java.lang.String stringValueOfTemplateNewTaskAfterDays = null;
        int showReloadButtonViewVISIBLEViewGONE = 0;

        // 0x5 combines the template bit 0x1 and the invalidate bit 0x4. For example, after only
        // setShowReloadButton the mask is 0x2, so this block and the text writes below are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null template all three strings stay null, and null is what gets written
                // to the fields.
                if (template != null) {
                    // read template.title
                    templateTitle = template.getTitle();
                    // read template.content
                    templateContent = template.getContent();
                    // read String.valueOf(template.newTaskAfterDays)
                    stringValueOfTemplateNewTaskAfterDays = java.lang.String.valueOf(template.getNewTaskAfterDays());
                }
        }
        // 0x6 combines the flag bit 0x2 and the invalidate bit 0x4. true gives VISIBLE and false
        // gives GONE, so a hidden button takes no space.
        if ((dirtyFlags & 0x6L) != 0) {
                // read showReloadButton ? View.VISIBLE : View.GONE
                showReloadButtonViewVISIBLEViewGONE = ((showReloadButton) ? (View.VISIBLE) : (View.GONE));
        }
        // Values are computed first and written in a second pass under the same masks, so each
        // view is written once per pass.
        if ((dirtyFlags & 0x5L) != 0) {
            // Writes through TextViewBindingAdapter rather than calling setText directly. The
            // adapter skips the write when the text has not changed, which avoids resetting a
            // field being edited.
            TextViewBindingAdapter.setText(this.contentEditText, templateContent);
            TextViewBindingAdapter.setText(this.newTaskafterdaysEditText, stringValueOfTemplateNewTaskAfterDays);
            TextViewBindingAdapter.setText(this.titleEditText, templateTitle);
        }
        // Only the button's visibility depends on the flag; the root scroll view is never written.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView4.setVisibility(showReloadButtonViewVISIBLEViewGONE);
        }
    }
}
