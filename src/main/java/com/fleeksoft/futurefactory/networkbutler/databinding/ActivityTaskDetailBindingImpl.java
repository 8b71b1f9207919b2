/*
 * Fills the task detail screen from four bindable values: a customer name, a task category title,
 * a goal title and a TaskModel. Each setter stores its value, sets one bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock, reads the
 * current values and updates only the views whose bits are set. A null text is shown as an empty
 * string only while a task is present, and the customer and goal cards are hidden when their text
 * is null or empty.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

public class ActivityTaskDetailBindingImpl extends ActivityTaskDetailBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids that have no binding expression to their slots in the bindings array.
     * Slots 0 to 9 hold the root and the expression-bound views, including textView in slot 5, and
     * slots 10 to 12 hold the three buttons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_set_to_done, 10);
        sViewsWithIds.put(R.id.button_delete_task, 11);
        sViewsWithIds.put(R.id.button_show_customer, 12);
    }
    /**
     * These views receive text or visibility from executeBindings, and the number in each name is
     * the view's slot in the bindings array.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills a 13-slot array. It finds
     * expression-bound views by their layout tags and the other views through sViewsWithIds.
     */
    public ActivityTaskDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the three buttons and textView to the superclass. The 0 says that no observable
        // fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, and each
        // bound view below is cleared the same way.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textView.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the -1 start value of mDirtyFlags with the single 0x10 bit, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Bit 0x10 is part of every view-update mask in executeBindings (0x19, 0x1a, 0x1c, 0x18, 0x11
     * and 0x14), so setting only this bit refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Routes a value by its id to the typed setter and returns false for any other id, so the
     * caller knows the value was not used. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 2 customerName, 11 taskCategoryTitle, 3 goalTitle, 9 task
        if (2 == variableId) {
            setCustomerName((String) variable);
        }
        else if (11 == variableId) {
            setTaskCategoryTitle((String) variable);
        }
        else if (3 == variableId) {
            setGoalTitle((String) variable);
        }
        else if (9 == variableId) {
            setTask((com.fleeksoft.futurefactory.networkbutler.model.TaskModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock (customer
     * 0x1, category 0x2, goal 0x4, task 0x8), notify listeners of the property id, then schedule a
     * rebind.
     */
    @Override
    public void setCustomerName(@Nullable String CustomerName) {
        this.mCustomerName = CustomerName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTaskCategoryTitle(@Nullable String TaskCategoryTitle) {
        this.mTaskCategoryTitle = TaskCategoryTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setGoalTitle(@Nullable String GoalTitle) {
        this.mGoalTitle = GoalTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in the masks for all seven texts, not just the four task texts, because the
     * fallback for a null customer, category or goal text is chosen only when a task is present.
     */
    @Override
    public void setTask(@Nullable com.fleeksoft.futurefactory.networkbutler.model.TaskModel Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * No observable objects are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the pending bits in one locked step, so a setter that runs during the
     * update sets a new bit and causes another pass instead of being lost. The higher marker bits
     * are added only to the local copy and never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerName = mCustomerName;
        java.lang.String taskCategoryTitle = mTaskCategoryTitle;
        java.lang.String goalTitle = mGoalTitle;
        TaskModel task = mTask;
        boolean customerNameJavaLangObjectNull = false;
        boolean taskCategoryTitleJavaLangObjectNull = false;
        boolean goalTitleJavaLangObjectNull = false;
        boolean taskContentJavaLangObjectNull = false;
        boolean taskPriorityJavaLangObjectNull = false;
        boolean taskTitleJavaLangObjectNull = false;
        boolean taskDateJavaLangObjectNull = false;
        int customerNameEmptyViewGONEViewVISIBLE = 0;
        int goalTitleEmptyViewGONEViewVISIBLE = 0;
        java.lang.String taskContent = null;
        java.lang.String taskPriority = null;
        java.lang.String taskTitle = null;
        java.lang.String taskDate = null;
        java.lang.String fallbackText = null;
        java.lang.String customerNameText = null;
        java.lang.String taskCategoryTitleText = null;
        java.lang.String goalTitleText = null;
        java.lang.String taskContentText = null;
        java.lang.String taskPriorityText = null;
        java.lang.String taskTitleText = null;
        java.lang.String taskDateText = null;

        // the high flag bits mark values that need the fallback text
        if ((dirtyFlags & 0x19L) != 0) {
                // read customerName == null
                customerNameJavaLangObjectNull = (customerName) == (null);
                // Bit 0x4000 marks that the customer name needs the fallback text, and the
                // 0x155440 test below reads it.
                if (customerNameJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                }
            // Visibility depends only on the name itself, so a change of task alone (0x8) skips
            // this step. TextUtils.isEmpty is true for both null and "", and either gives GONE.
            if ((dirtyFlags & 0x11L) != 0) {
                    // read TextUtils.isEmpty(customerName) ? View.GONE : View.VISIBLE
                    customerNameEmptyViewGONEViewVISIBLE = ((TextUtils.isEmpty(customerName)) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // read taskCategoryTitle == null
                taskCategoryTitleJavaLangObjectNull = (taskCategoryTitle) == (null);
                // Bit 0x1000 marks that the category title needs the fallback text.
                if (taskCategoryTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // read goalTitle == null
                goalTitleJavaLangObjectNull = (goalTitle) == (null);
                if (goalTitleJavaLangObjectNull) {
                        // Bit 0x40 marks that the goal title needs the fallback text.
                        dirtyFlags |= 0x40L;
                }
            // The goal card's visibility follows the same rule as the customer card, driven by bit
            // 0x4 or 0x10.
            if ((dirtyFlags & 0x14L) != 0) {
                    // read TextUtils.isEmpty(goalTitle) ? View.GONE : View.VISIBLE
                    goalTitleEmptyViewGONEViewVISIBLE = ((TextUtils.isEmpty(goalTitle)) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // With no task, all four task strings stay null, so each is marked for the
                // fallback below.
                if (task != null) {
                    // read task.content
                    taskContent = task.getContent();
                    // read task.priority
                    taskPriority = task.getPriority();
                    // read task.title
                    taskTitle = task.getTitle();
                    // read task.date
                    taskDate = task.getDate();
                }
                taskContentJavaLangObjectNull = (taskContent) == (null);
                taskPriorityJavaLangObjectNull = (taskPriority) == (null);
                taskTitleJavaLangObjectNull = (taskTitle) == (null);
                taskDateJavaLangObjectNull = (taskDate) == (null);
                // The null markers for content, priority, title and date are 0x40000, 0x400,
                // 0x10000 and 0x100000. All of them, together with 0x4000, 0x1000 and 0x40, are
                // covered by the 0x155440 test.
                if (taskContentJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                }
                if (taskPriorityJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                if (taskTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                }
                if (taskDateJavaLangObjectNull) {
                        dirtyFlags |= 0x100000L;
                }
        }
        // the fallback text is read through task, so it exists only with a task
        if ((dirtyFlags & 0x155440L) != 0 && task != null) {
                // Worked case: customer name null, task set. Bit 0x4000 is on, so fallbackText
                // becomes "" and view 3 shows empty text. With no task, fallbackText stays null
                // and view 3 is given null.
                fallbackText = "";
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // Each text takes the fallback only when its own value is null, so an empty string
                // is passed through unchanged.
                goalTitleText = ((goalTitleJavaLangObjectNull) ? (fallbackText) : (goalTitle));
        }
        if ((dirtyFlags & 0x18L) != 0) {
                taskContentText = ((taskContentJavaLangObjectNull) ? (fallbackText) : (taskContent));
                taskPriorityText = ((taskPriorityJavaLangObjectNull) ? (fallbackText) : (taskPriority));
                taskTitleText = ((taskTitleJavaLangObjectNull) ? (fallbackText) : (taskTitle));
                taskDateText = ((taskDateJavaLangObjectNull) ? (fallbackText) : (taskDate));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                taskCategoryTitleText = ((taskCategoryTitleJavaLangObjectNull) ? (fallbackText) : (taskCategoryTitle));
        }
        if ((dirtyFlags & 0x19L) != 0) {
                customerNameText = ((customerNameJavaLangObjectNull) ? (fallbackText) : (customerName));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The task's title, content, priority and date go to views 1, 4, 6 and textView.
            TextViewBindingAdapter.setText(this.mboundView1, taskTitleText);
            TextViewBindingAdapter.setText(this.mboundView4, taskContentText);
            TextViewBindingAdapter.setText(this.mboundView6, taskPriorityText);
            TextViewBindingAdapter.setText(this.textView, taskDateText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The card in slot 2 holds the customer text, so an empty or null name hides the whole
            // card instead of showing a blank row.
            this.mboundView2.setVisibility(customerNameEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, customerNameText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The category title is written to view 7 whenever the category, the task or
            // everything is dirty.
            TextViewBindingAdapter.setText(this.mboundView7, taskCategoryTitleText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The card in slot 8 is hidden when the goal title is null or empty.
            this.mboundView8.setVisibility(goalTitleEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, goalTitleText);
        }
    }
}
