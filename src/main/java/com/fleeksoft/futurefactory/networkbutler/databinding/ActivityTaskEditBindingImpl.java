/*
 * Binds the edit screen both ways. executeBindings copies the task's title, content, date and
 * priority and the category text into the text fields, and four text-change listeners copy each
 * edited text back into the current task through its setters. setTask and setTaskCategoryText set
 * dirty bits 0x1 and 0x2, and invalidateAll sets 0x4, which also attaches the listeners. The
 * category field is filled only from its variable, since no listener writes it back.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityTaskEditBindingImpl extends ActivityTaskEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 8 hold views with no binding expression: the customer field, the image and
        // the goal spinner.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customer_id_spinner, 6);
        sViewsWithIds.put(R.id.edit_eimage, 7);
        sViewsWithIds.put(R.id.goal_id_spinner, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Runs on each text change in titleEditText, reads the text as a String and passes it to
     * task.setTitle. The local flag holds task != null, so an edit made while no task is bound is
     * not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener titleEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of task.title
            //         is task.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(titleEditText);
            // localize variables for thread safety
            // task != null
            boolean taskJavaLangObjectNull = false;
            // task
            com.fleeksoft.futurefactory.networkbutler.model.TaskModel task = mTask;


            // mTask is read once into a local, so the null check and the setter call use the same
            // object even if setTask runs in between.
            taskJavaLangObjectNull = (task) != (null);
            if (taskJavaLangObjectNull) {


                task.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes each change in contentEditText to task.setContent, and only while a task is bound.
     */
    private androidx.databinding.InverseBindingListener contentEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of task.content
            //         is task.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(contentEditText);
            // localize variables for thread safety
            // task != null
            boolean taskJavaLangObjectNull = false;
            // task
            com.fleeksoft.futurefactory.networkbutler.model.TaskModel task = mTask;


            taskJavaLangObjectNull = (task) != (null);
            if (taskJavaLangObjectNull) {


                task.setContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes each change in the date field to task.setDate as plain text, with no parsing or
     * validation here.
     */
    private androidx.databinding.InverseBindingListener dateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of task.date
            //         is task.setDate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(date);
            // localize variables for thread safety
            // task != null
            boolean taskJavaLangObjectNull = false;
            // task
            com.fleeksoft.futurefactory.networkbutler.model.TaskModel task = mTask;


            taskJavaLangObjectNull = (task) != (null);
            if (taskJavaLangObjectNull) {


                task.setDate(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes each change in priorityEditText to task.setPriority as a String, with no parsing
     * here.
     */
    private androidx.databinding.InverseBindingListener priorityEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of task.priority
            //         is task.setPriority((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(priorityEditText);
            // localize variables for thread safety
            // task
            com.fleeksoft.futurefactory.networkbutler.model.TaskModel task = mTask;
            // task != null
            boolean taskJavaLangObjectNull = false;


            taskJavaLangObjectNull = (task) != (null);
            if (taskJavaLangObjectNull) {


                task.setPriority(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 9-slot array: slot 0 is the root, slots 1 to 5 are the bound text
     * fields, and slots 6 to 8 come from sViewsWithIds.
     */
    public ActivityTaskEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTaskEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in the superclass's order. Slot 5 is the category field, slot 2
        // content, slot 3 date, slot 4 priority and slot 1 title.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            );
        // Only views that carry binding expressions had layout tags, so only these need their tags
        // cleared.
        this.categoryEditText.setTag(null);
        this.contentEditText.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.priorityEditText.setTag(null);
        this.titleEditText.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x4 set, so the first pass fills all fields and attaches the
        // watchers.
        invalidateAll();
    }

    /**
     * Bit 0x4 is inside both the 0x5 and 0x6 masks, so it refreshes every field. It is also the
     * only bit that attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit set by a setter or by invalidateAll has not yet been consumed by
     * executeBindings.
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

    /**
     * Routes a value by its id to the typed setter and returns false for any other id. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 9 task, 10 taskCategoryText
        if (9 == variableId) {
            setTask((com.fleeksoft.futurefactory.networkbutler.model.TaskModel) variable);
        }
        else if (10 == variableId) {
            setTaskCategoryText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 refreshes the four task fields. Because each listener reads mTask on every change,
     * later edits go to the new task straight away, even before the rebind runs.
     */
    @Override
    public void setTask(@Nullable com.fleeksoft.futurefactory.networkbutler.model.TaskModel Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x2 refreshes only the category field.
     */
    @Override
    public void setTaskCategoryText(@Nullable java.lang.String TaskCategoryText) {
        this.mTaskCategoryText = TaskCategoryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * No observable objects are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the pending bits under the lock, so a setter that runs during the update
     * causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fleeksoft.futurefactory.networkbutler.model.TaskModel task = mTask;
        java.lang.String taskCategoryText = mTaskCategoryText;
        java.lang.String taskTitle = null;
        java.lang.String taskDate = null;
        java.lang.String taskContent = null;
        java.lang.String taskPriority = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null task, the four strings stay null and the fields are given null text.
                if (task != null) {
                    // read task.title
                    taskTitle = task.getTitle();
                    // read task.date
                    taskDate = task.getDate();
                    // read task.content
                    taskContent = task.getContent();
                    // read task.priority
                    taskPriority = task.getPriority();
                }
        }
        // The category field is updated for bit 0x2, or for 0x4 after invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryEditText, taskCategoryText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The texts are set before the watchers are attached, so on the first pass filling the
            // fields does not call the listeners. On later passes a changed field can call its
            // listener, which writes that text back into the task.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEditText, taskContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, taskDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priorityEditText, taskPriority);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEditText, taskTitle);
        }
            // Watchers are attached only while 0x4 is pending, that is on the first pass and after
            // invalidateAll. Only the inverse listener is passed, and the three other text
            // callbacks are null.
            if ((dirtyFlags & 0x4L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.contentEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contentEditTextandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.date, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, dateandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.priorityEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, priorityEditTextandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.titleEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleEditTextandroidTextAttrChanged);
        }
    }
}
