/*
 * Shows tasks in a RecyclerView with a title line and a detail line built from date, priority,
 * category and contact. While binding each row, it reads the category and the contact through
 * App.getDBManager(). updateList keeps the last filter text and runs filter again, so the shown
 * rows stay filtered when new data arrives. filter always builds mFilteredList as a new list, even
 * for empty text, so the shown rows never share an object with list. Row clicks go to a weakly
 * held listener.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.VH> {

    private List<TaskModel> list = new ArrayList<>();
    List<TaskModel> mFilteredList = new ArrayList<>();

    private WeakReference<TaskListInterface> listener = new WeakReference<>(null);

    /**
     * Last text passed to filter; updateList applies it again to the new list.
     */
    private String filterText = "";

    public TaskListAdapter(TaskListInterface listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewholder, int i) {

        final TaskModel item = mFilteredList.get(i);

        viewholder.titleText.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());

        // Each part after the date carries its own leading comma, so a missing part leaves no
        // empty gap; a missing date shows the dash pattern.
        String dateString = TextUtils.isEmpty(item.getDate()) ? "--.--.----" : item.getDate();
        String priorityString = TextUtils.isEmpty(item.getPriority()) ? "" : ", " + item.getPriority();
        String categoryString = TextUtils.isEmpty(item.getCategory()) ? "" : ", " + item.getCategory();

        // a stored category title takes the place of the plain category text
        if (!TextUtils.isEmpty(item.getCategoryUuid())) {
            // If the lookup finds no category or only an empty title, the plain category text from
            // the task stays.
            TaskCategoryModel taskCategoryModel = App.getDBManager().taskCategory.getByUuid(item.getCategoryUuid());
            if (taskCategoryModel != null && !TextUtils.isEmpty(taskCategoryModel.getTitle())) {
                categoryString = ", " + taskCategoryModel.getTitle();
            }
        }

        // When a contact is found, its text starts with a comma, adds title and name each followed
        // by a space when present, and ends with the given name.
        ContactModel contact = App.getDBManager().contact.getByIdOrUuid(item.getContactId(), item.getContactUuid());

        String contactString = "";
        if (contact != null) {
            contactString += ", ";
            contactString += TextUtils.isEmpty(contact.getTitle()) ? "" : contact.getTitle() + " ";
            contactString += TextUtils.isEmpty(contact.getName()) ? "" : contact.getName() + " ";
            contactString += contact.getGivenName();

        }

        // Example: with no date, priority High, category Home and no contact, the line reads
        // --.--.----, High, Home.
        viewholder.datePriorityText.setText(MessageFormat.format("{0}{1}{2}{3}", dateString, priorityString, categoryString, contactString));
        viewholder.itemView.setOnClickListener(v -> {
            if (listener.get() != null) {
                listener.get().onTaskClick(viewholder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void updateList(final List<TaskModel> list) {
        this.list = list;
        // A null list is replaced by an empty one so that filter can loop over it.
        if (list == null) {
            this.list = new ArrayList<>();
        }

        // filter already calls notifyDataSetChanged, so this call notifies a second time.
        filter(filterText);
        notifyDataSetChanged();
    }

    public void filter(String filterText) {
        this.filterText = filterText;
        if (TextUtils.isEmpty(filterText)) {
            mFilteredList = new ArrayList<>(list);
        } else {
            List<TaskModel> newFilterList = new ArrayList<>();
            for (TaskModel value : list) {
                // Title, content and category text are searched ignoring case; the category title
                // looked up by uuid for display is not searched.
                if (value != null && (value.getTitle().toLowerCase().contains(filterText.toLowerCase())
                        || value.getContent().toLowerCase().contains(filterText.toLowerCase())
                        || value.getCategory().toLowerCase().contains(filterText.toLowerCase()))) {
                    newFilterList.add(value);
                }
            }
            mFilteredList = new ArrayList<>(newFilterList);
        }
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView datePriorityText;
        TextView titleText;

        public VH(View itemView) {
            super(itemView);

            datePriorityText = (TextView) itemView.findViewById(R.id.date_priority_text);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
        }
    }


    public interface TaskListInterface {

        public void onTaskClick(int pos, TaskModel taskModel);
    }
}
