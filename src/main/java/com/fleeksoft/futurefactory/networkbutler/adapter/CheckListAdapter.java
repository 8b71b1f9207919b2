/*
 * Shows checklists as rows with a title and a team shortcut, and reports row clicks to a weakly
 * held listener, so clicks do nothing once that listener is collected. update supplies the full
 * list. filter rebuilds the visible list from it by a case-insensitive substring match on either
 * field. The edit methods change the visible list, which is the same object as the full list until
 * a non-empty filter copies it.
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
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows always come from mFilteredList, which update and the edit methods read and change. filter
 * reads the list given to update.
 */
public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.VH> {

    private List<CheckListModel> list = new ArrayList<>();
    /**
     * After update or an empty filter, this is the very list given to update, so the edit methods
     * also change the full list. After a non-empty filter it is a separate copy, and edits stay
     * out of the full list.
     */
    List<CheckListModel> mFilteredList = new ArrayList<>();
    private WeakReference<CheckListInterface> listener = new WeakReference<>(null);
    private String filterText = "";

    public CheckListAdapter(CheckListInterface listener) {
        this.listener = new WeakReference<>(listener);
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH pvh = new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.check_list_item, parent, false));
        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CheckListModel model = mFilteredList.get(position);
        holder.checklistTitleTextview.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
        holder.checklistTeamTextview.setText(model.getTeamShortcut());
        holder.itemView.setOnClickListener(v -> {
            if (listener.get() != null) {
                // The model is the one captured when this row was bound, while the position is
                // read at click time.
                listener.get().onCheckListClick(holder.getAdapterPosition(), model);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /**
     * The parameter is the new full list despite its name. Both fields point to it, so every row
     * shows until filter is called again, even if filterText was set earlier.
     */
    public void update(List<CheckListModel> mFilteredList) {
        this.list = mFilteredList;
        this.mFilteredList = mFilteredList;
        notifyDataSetChanged();
    }

    public void updateByPosition(int position, CheckListModel model) {
        // Removing and then adding at the same index replaces the row without moving the others;
        // position must be below the current size.
        mFilteredList.remove(position);
        mFilteredList.add(position, model);
        notifyItemChanged(position);
    }

    public void insertAtEnd(CheckListModel model) {
        mFilteredList.add(model);
        // The new row's index is the size after adding minus one, so 4 rows become 5 and index 4
        // is announced.
        notifyItemInserted(mFilteredList.size() - 1);
    }

    public void removeByPosition(int position) {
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
            List<CheckListModel> list = new ArrayList<>();
            for (CheckListModel model : this.list) {
                // A row matches if its title or team shortcut contains the text, ignoring case;
                // "hr" keeps a row whose team is "HR". Null entries are skipped.
                if (model != null && (model.getTitle().toLowerCase().contains(filterText.toLowerCase())
                        || model.getTeamShortcut().toLowerCase().contains(filterText.toLowerCase()))) {
                    list.add(model);
                }
            }
            mFilteredList = new ArrayList<>(list);
        } else {
            // Here list is the field, not the local variable inside the if, so the visible list
            // becomes the full list object again.
            mFilteredList = list;
        }
        notifyDataSetChanged();
    }

    public interface CheckListInterface {
        public void onCheckListClick(int position, CheckListModel model);
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView checklistTitleTextview;
        TextView checklistTeamTextview;


        public VH(@NonNull View view) {
            super(view);
            checklistTitleTextview = view.findViewById(R.id.text_checklist_title);
            checklistTeamTextview = view.findViewById(R.id.text_checklist_team);
        }
    }


}
