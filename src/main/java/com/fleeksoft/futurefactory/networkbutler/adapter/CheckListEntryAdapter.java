/*
 * Shows checklist entries as rows with a title and a day count, and passes clicks to a weakly held
 * listener. update sets the full list, and filter narrows it by a case-insensitive match on the
 * title only. The edit methods work on the visible list, which shares its object with the full
 * list until a non-empty filter copies it.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListEntryModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows always come from mFilteredList, which update and the edit methods read and change. filter
 * reads the list given to update.
 */
public class CheckListEntryAdapter extends RecyclerView.Adapter<CheckListEntryAdapter.VH> {

    private List<CheckListEntryModel> list = new ArrayList<>();
    List<CheckListEntryModel> mFilteredList = new ArrayList<>();
    private WeakReference<CheckListEntryInterface> listener = new WeakReference<>(null);
    private String filterText = "";

    public CheckListEntryAdapter(CheckListEntryInterface listener) {
        this.listener = new WeakReference<>(listener);

    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH pvh = new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.check_list_entry_item, parent, false));
        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CheckListEntryModel model = mFilteredList.get(position);
        holder.checklistEntryTitleTextview.setText(TextUtils.isEmpty(model.getTitle()) ? "" :model.getTitle());
        // The count is joined with a fixed English suffix, so 5 shows "5 Days" and 1 shows "1
        // Days".
        holder.checklistDaysTextview.setText(model.getDays() + " Days");
        holder.itemView.setOnClickListener(v -> {
            if (listener.get() != null) {
                // The position is taken at click time and the model at bind time; if the listener
                // has been collected, the click does nothing.
                listener.get().onCheckListEntryClick(holder.getAdapterPosition(), model);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /**
     * Despite the parameter name, this is the full list. Filter text set earlier is not reapplied,
     * so all rows show.
     */
    public void update(List<CheckListEntryModel> mFilteredList) {
        this.list = mFilteredList;
        this.mFilteredList = mFilteredList;
        notifyDataSetChanged();
    }

    public void updateByPosition(int position, CheckListEntryModel model) {
        // Replaces the entry at position in place; an index at or past the end throws from remove.
        mFilteredList.remove(position);
        mFilteredList.add(position, model);
        notifyItemChanged(position);
    }

    public void insertAtEnd(CheckListEntryModel model) {
        mFilteredList.add(model);
        // With 2 rows, adding one makes 3, and index 2 is announced as inserted.
        notifyItemInserted(mFilteredList.size() - 1);
    }

    public void removeByPosition(int position) {
        // Unless a non-empty filter is active, this is the same object as the full list, so the
        // entry is also gone from later filter results.
        mFilteredList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Filters the full list given to update() each time, so filtering "ab" and then "a" shows
     * every row that matches "a". Empty text shows all rows again.
     */
    public void filter(String filterText) {
        this.filterText = filterText;
        if (!TextUtils.isEmpty(filterText)) {
            List<CheckListEntryModel> list = new ArrayList<>();
            for (CheckListEntryModel model : this.list) {
                // Only the title is compared, lowercased on both sides, so "week" keeps "Weekly
                // review". Null entries are skipped.
                if (model != null && model.getTitle().toLowerCase().contains(filterText.toLowerCase())) {
                    list.add(model);
                }
            }
            mFilteredList = new ArrayList<>(list);
        } else {
            // This list is the field, since the local list exists only inside the if branch.
            mFilteredList = list;
        }
        notifyDataSetChanged();
    }

    public interface CheckListEntryInterface {
        public void onCheckListEntryClick(int position, CheckListEntryModel model);
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView checklistEntryTitleTextview;
        TextView checklistDaysTextview;


        public VH(@NonNull View view) {
            super(view);
            checklistEntryTitleTextview = view.findViewById(R.id.text_checklist_entry_title);
            checklistDaysTextview = view.findViewById(R.id.text_checklist_entry_days);
        }
    }


}
