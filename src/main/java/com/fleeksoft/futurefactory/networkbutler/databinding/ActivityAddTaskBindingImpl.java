/*
 * Keeps the add-task form's text fields and a TaskModel in sync in both directions. setTask or
 * invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings later clears
 * those bits and pushes task values into the fields. The four InverseBindingListener fields carry
 * user edits back into the same task. All reads and writes of mDirtyFlags happen under the
 * binding's own lock, so flags set during a bind wait for the next pass.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

public class ActivityAddTaskBindingImpl extends ActivityAddTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills; the constructor
        // reads slots 6, 7 and 8 as the customer, image and goal views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customer_id_spinner, 6);
        sViewsWithIds.put(R.id.edit_eimage, 7);
        sViewsWithIds.put(R.id.goal_id_spinner, 8);
    }
    /**
     * The ScrollView at slot 0 is the layout's root view.
     */
    @NonNull
    private final ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener contentEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mTask.content
            String contentEditTextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(contentEditText);
            // mTask != null
            boolean mTaskJavaLangObjectNull = false;
            // mTask
            TaskModel mTask = ActivityAddTaskBindingImpl.this.mTask;



            // Edits made while no task is set are dropped, because only the text is read and
            // nothing is stored; the same holds for the other three listeners.
            mTaskJavaLangObjectNull = (mTask) != (null);
            if (mTaskJavaLangObjectNull) {

                mTask.setContent(((java.lang.String) (contentEditTextandroidTextAttrChanged)));
            }
        }
    };
    /**
     * Category has no such listener, so edits to categoryEditText never reach the task; only
     * content, date, priority and title flow back.
     */
    private InverseBindingListener dateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mTask.date
            String dateandroidTextAttrChanged = TextViewBindingAdapter.getTextString(date);
            // mTask != null
            boolean mTaskJavaLangObjectNull = false;
            // mTask
            TaskModel mTask = ActivityAddTaskBindingImpl.this.mTask;



            mTaskJavaLangObjectNull = (mTask) != (null);
            if (mTaskJavaLangObjectNull) {

                mTask.setDate(((java.lang.String) (dateandroidTextAttrChanged)));
            }
        }
    };
    private InverseBindingListener priorityEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mTask.priority
            String priorityEditTextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(priorityEditText);
            // mTask != null
            boolean mTaskJavaLangObjectNull = false;
            // mTask
            TaskModel mTask = ActivityAddTaskBindingImpl.this.mTask;



            mTaskJavaLangObjectNull = (mTask) != (null);
            if (mTaskJavaLangObjectNull) {

                mTask.setPriority(((java.lang.String) (priorityEditTextandroidTextAttrChanged)));
            }
        }
    };
    private InverseBindingListener titleEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mTask.title
            String titleEditTextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(titleEditText);
            // mTask != null
            boolean mTaskJavaLangObjectNull = false;
            // mTask
            TaskModel mTask = ActivityAddTaskBindingImpl.this.mTask;



            mTaskJavaLangObjectNull = (mTask) != (null);
            if (mTaskJavaLangObjectNull) {

                mTask.setTitle(((java.lang.String) (titleEditTextandroidTextAttrChanged)));
            }
        }
    };
    
    public ActivityAddTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots, 0 through 8, matching every index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAddTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[2]
            , (EditText) bindings[6]
            , (EditText) bindings[3]
            , (ImageView) bindings[7]
            , (Spinner) bindings[8]
            , (EditText) bindings[4]
            , (EditText) bindings[1]
            );
        // Tags are cleared after mapBindings has used them to find these views.
        this.categoryEditText.setTag(null);
        this.contentEditText.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.priorityEditText.setTag(null);
        this.titleEditText.setTag(null);
        setRootTag(root);
        // Schedules the first bind so texts and text watchers are in place before the views are
        // used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so the all-ones starting value is replaced by the single
                // full-refresh flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from the moment any setter or invalidateAll sets a flag until executeBindings clears
     * them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 9 is the generated variable id of "task"
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id is ignored and reported as not set, so a caller can tell the variable is
        // unknown here.
        boolean variableSet = true;
        if (9 == variableId) {
            setTask((com.fleeksoft.futurefactory.networkbutler.model.TaskModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTask(@Nullable TaskModel Task) {
        this.mTask = Task;
        synchronized(this) {
            // Flag 0x1 marks only the task as changed; executeBindings then refreshes texts but
            // skips re-adding text watchers.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know that the task variable changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count is 0), so field changes never
     * trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setTask arriving mid-bind sets
        // fresh flags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskTitle = null;
        java.lang.String taskPriority = null;
        java.lang.String taskCategory = null;
        java.lang.String taskDate = null;
        java.lang.String taskContent = null;
        com.fleeksoft.futurefactory.networkbutler.model.TaskModel task = mTask;

        // Mask 0x3 covers both flags. Example: after setTask(t) the flags are 0x1 and 0x1 & 0x3 is
        // 1, so the task is read; after invalidateAll they are 0x2 and the branch also runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null task every local stays null, so each field is set to null text.
                if (task != null) {
                    // read task.title
                    taskTitle = task.getTitle();
                    // read task.priority
                    taskPriority = task.getPriority();
                    // read task.category
                    taskCategory = task.getCategory();
                    // read task.date
                    taskDate = task.getDate();
                    // read task.content
                    taskContent = task.getContent();
                }
        }
        // Runs on the same condition as the read above, so the fields are set only when the values
        // were actually read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.categoryEditText, taskCategory);
            TextViewBindingAdapter.setText(this.contentEditText, taskContent);
            TextViewBindingAdapter.setText(this.date, taskDate);
            TextViewBindingAdapter.setText(this.priorityEditText, taskPriority);
            TextViewBindingAdapter.setText(this.titleEditText, taskTitle);
        }
        // Watchers are attached only on a full refresh (0x2), that is, on the first bind or after
        // invalidateAll, so a later setTask does not stack duplicate watchers.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.contentEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contentEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.date, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, dateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.priorityEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, priorityEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.titleEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
