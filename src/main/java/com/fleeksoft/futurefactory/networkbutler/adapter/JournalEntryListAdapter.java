/*
 * Shows journal entries as question and answer rows in a RecyclerView and passes row clicks to a
 * listener held through a weak reference. Two lists are kept: list holds every entry and
 * mFilteredList holds the rows on screen. After update, or after filter with empty text, both
 * names point to the same object; a non-empty filter makes mFilteredList a new list of matches.
 * The edit methods change mFilteredList by position and, when the two lists differ, copy the same
 * change into list so a later filter still sees it.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.JournalEntryModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JournalEntryListAdapter extends RecyclerView.Adapter<JournalEntryListAdapter.VH> {

    private List<JournalEntryModel> list = new ArrayList<>();
    /**
     * Starts as the same object as list, so an edit to one shows in the other until filter builds
     * a separate list.
     */
    List<JournalEntryModel> mFilteredList = list;

    /**
     * Held weakly, so the adapter alone does not keep the listener alive; clicks are dropped once
     * it has been collected.
     */
    private WeakReference<JournalEntryListInterface> listener = new WeakReference<>(null);

    private String filterText = "";

    public JournalEntryListAdapter(JournalEntryListInterface listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.journal_entry_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewholder, int i) {

        final JournalEntryModel item = mFilteredList.get(i);

        viewholder.questionTextview.setText(item.getQuestion());
        viewholder.answerTextview.setText(item.getAnswer());

        viewholder.itemView.setOnClickListener(v -> {
            if (listener.get() != null) {
                // getAdapterPosition is read when the click happens, not taken from i, so the
                // position reflects inserts and removals made since this row was bound.
                listener.get().onJournalEntryListClick(viewholder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /**
     * Both fields take the caller's list itself, so later edits here change that list, and any
     * earlier filter stops applying until filter is called again.
     */
    public void update(List<JournalEntryModel> mFilteredList) {
        this.mFilteredList = mFilteredList;
        this.list = mFilteredList;
        notifyDataSetChanged();
    }


    public void updateByPosition(int position, JournalEntryModel model) {
        // The old entry is found in list with indexOf, which compares by equals; if it is not
        // found, only the shown row changes. Example: a filter showing [B, D] out of [A, B, C, D]
        // with position 1 replaces D in both lists.
        JournalEntryModel old = mFilteredList.remove(position);
        if (mFilteredList != list) {
            int index = list.indexOf(old);
            if (index >= 0) {
                list.set(index, model);
            }
        }
        mFilteredList.add(position, model);
        notifyItemChanged(position);
    }

    public void insertAtEnd(JournalEntryModel model) {
        // When both names point to one list, adding once is enough; adding to both would put the
        // entry in twice.
        if (mFilteredList != list) {
            list.add(model);
        }
        mFilteredList.add(model);
        notifyItemInserted(mFilteredList.size() - 1);
    }

    public void removeByPosition(int position) {
        JournalEntryModel old = mFilteredList.remove(position);
        // remove(Object) drops only the first equal entry from the full list.
        if (mFilteredList != list) {
            list.remove(old);
        }
        notifyItemRemoved(position);
    }

    public void filter(String filterText) {
        this.filterText = filterText;
        // An empty or null filter text shows all rows again.
        if (TextUtils.isEmpty(filterText)) {
            mFilteredList = list;
        } else {

            List<JournalEntryModel> newFilterList = new ArrayList<>();

            for (JournalEntryModel value : list) {

                // Matching ignores case and finds the text anywhere in the question or the answer;
                // null entries are skipped.
                if (value != null && (value.getQuestion().toLowerCase().contains(filterText.toLowerCase())
                        || value.getAnswer().toLowerCase().contains(filterText.toLowerCase()))) {
                    newFilterList.add(value);
                }
            }
            mFilteredList = new ArrayList<>(newFilterList);
        }
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView questionTextview;
        TextView answerTextview;

        public VH(View itemView) {
            super(itemView);

            questionTextview = (TextView) itemView.findViewById(R.id.text_question);
            answerTextview = (TextView) itemView.findViewById(R.id.text_answer);
        }
    }


    public interface JournalEntryListInterface {
        void onJournalEntryListClick(int position, JournalEntryModel data);
    }
}
