/*
 * Shows task categories as title rows in a RecyclerView and passes row clicks to a weakly held
 * listener. update makes the caller's list both the full list and the shown list. filter either
 * shows that full list again or builds a new list of categories whose title contains the text. The
 * position-based edits change only mFilteredList, which stays the same object as list until a
 * non-empty filter replaces it.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TaskCategoryListAdapter extends RecyclerView.Adapter<TaskCategoryListAdapter.VH> {

    private List<TaskCategoryModel> list = new ArrayList<>();
    List<TaskCategoryModel> mFilteredList = new ArrayList<>();

    private WeakReference<TaskCategoryListInterface> listener = new WeakReference<>(null);

    private String filterText = "";

    public TaskCategoryListAdapter(TaskCategoryListInterface listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_category_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewholder, int i) {

        final TaskCategoryModel item = mFilteredList.get(i);

        // TextUtils.isEmpty covers both null and an empty title, so setText always receives a
        // non-null string.
        viewholder.titleText.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());

        viewholder.itemView.setOnClickListener(v -> {
            if (listener.get() != null) {
                // The position is read at click time, so it follows changes made after this row
                // was bound.
                listener.get().onTaskCategoryClick(viewholder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void update(List<TaskCategoryModel> mFilteredList) {
        this.list = mFilteredList;
        this.mFilteredList = mFilteredList;
        notifyDataSetChanged();
    }

    public void updateByPosition(int position, TaskCategoryModel model) {
        // Replaces in place with set; the position must already exist in the shown list.
        mFilteredList.set(position, model);
        notifyItemChanged(position);
    }

    public void removeByPosition(int position) {
        mFilteredList.remove(position);
        notifyItemRemoved(position);
    }

    public void insertAtEnd(TaskCategoryModel model) {
        mFilteredList.add(model);
        // size minus one is the index of the row just added.
        notifyItemInserted(mFilteredList.size() - 1);
    }

    public void filter(String filterText) {
        this.filterText = filterText;

        // Each text filters the full list again; empty or null text shows all rows again.
        if (!TextUtils.isEmpty(filterText)) {
            List<TaskCategoryModel> newFilterList = new ArrayList<>();
            for (TaskCategoryModel value : list) {
                // Title matching ignores case and finds the text anywhere; for example, the filter
                // work keeps a category titled Homework.
                if (value != null && value.getTitle().toLowerCase().contains(filterText.toLowerCase())) {
                    newFilterList.add(value);
                }
            }
            mFilteredList = new ArrayList<>(newFilterList);
        } else {
            mFilteredList = list;
        }

        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView titleText;

        public VH(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.title_text);
        }
    }


    public interface TaskCategoryListInterface {

        public void onTaskCategoryClick(int pos, TaskCategoryModel taskCategory);
    }
}
