/*
 * Shows ideas in a RecyclerView, one row per idea with title, date and content, and reports row
 * taps to a weakly held listener. update makes one list both the filter source and the shown rows.
 * filter narrows the shown rows to a new list of matches, or restores the source for empty text.
 * The position methods edit whichever list is currently shown and notify only the affected row.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists ideas with title, date and content. All rows and edits work on mFilteredList; filtering
 * reads list.
 */
public class IdeaListAdapter extends RecyclerView.Adapter<IdeaListAdapter.VH>  {


    /**
     * Filter source. It is the same object as mFilteredList after update and after an empty
     * filter, and separate only while filter text is set.
     */
    private List<IdeaModel> list = new ArrayList<>();
    List<IdeaModel> mFilteredList = new ArrayList<>();

    /**
     * The adapter does not keep the listener reachable; once it is collected, taps are dropped.
     */
    private WeakReference<IdeaListInterface> listener = new WeakReference<>(null);

    private String filterText = "";
    public IdeaListAdapter(IdeaListInterface listener) {

        this.listener = new WeakReference<>(listener);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With attachToRoot false, the parent gives layout params only; RecyclerView adds the row.
        View view = inflater.inflate(R.layout.idea_list_item, parent, false);
        return new VH(view);
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        final IdeaModel model = mFilteredList.get(position);

        // TextUtils.isEmpty covers null too, so such a title shows blank; date and content go to
        // setText unchanged.
        holder.titleText.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
        holder.datePriorityText.setText(model.getDate());
        holder.detailText.setText(model.getContent());


        // The idea is captured when bound, and the position when tapped, so a moved row reports
        // its current index, or RecyclerView.NO_POSITION while one is pending.
        holder.itemView.setOnClickListener(view -> {
            if (listener.get() != null) {
                listener.get().onIdeaClick(holder.getAdapterPosition(), model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void update(List<IdeaModel> keywords) {
        list = keywords;
        // With one shared list and no filter text, edits through the position methods below also
        // change the source.
        mFilteredList = keywords;
        notifyDataSetChanged();
    }

    public void updateByPosition(int position, IdeaModel model) {
        // Removing then adding at the same index leaves the other rows where they were. The
        // position must be below size, or remove throws IndexOutOfBoundsException. Under a filter,
        // only the filtered copy changes.
        mFilteredList.remove(position);
        mFilteredList.add(position, model);
        notifyItemChanged(position);
    }

    public void insertAtEnd(IdeaModel model) {
        mFilteredList.add(model);
        // After the add, size minus one is the new row, e.g. index 2 for a list that had 2.
        notifyItemInserted(mFilteredList.size() - 1);
    }

    public void removeByPosition(int position) {
        // Later rows shift down by one index; a filtered copy loses the row while list keeps it.
        mFilteredList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Searches the full list given to update each time. An idea matches if its title or content
     * contains the text, ignoring case. Null entries are dropped. Empty or null text shows all
     * rows again.
     */
    public void filter(String colorName) {
        filterText = colorName;
        if (!TextUtils.isEmpty(colorName)) {

            List<IdeaModel> filteredNames = new ArrayList<>();
            for (IdeaModel model : list) {
                // Both fields are lowercased along with the search text, so "Plan" matches a title
                // containing "plan".
                if (model != null && (model.getTitle().toLowerCase().contains(colorName.toLowerCase())
                        || model.getContent().toLowerCase().contains(colorName.toLowerCase()))
                ) {
                    filteredNames.add(model);
                }
            }
            // A fresh list, so edits made while filtered do not reach list.
            mFilteredList = new ArrayList<>(filteredNames);
        } else {
            // The source object itself, not a copy.
            mFilteredList = list;
        }
        notifyDataSetChanged();
    }

    public interface IdeaListInterface {
        void onIdeaClick(int position, IdeaModel ideaModel);
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView datePriorityText, titleText, detailText;
        public VH(View itemView) {
            super(itemView);
            datePriorityText = itemView.findViewById(R.id.date_priority_text);
            titleText = itemView.findViewById(R.id.title_text);
            detailText = itemView.findViewById(R.id.content_text);

        }
    }
}
