/*
 * Shows journals in a RecyclerView as rows with creation time, moto text and a happiness icon, and
 * passes row clicks to a weakly held listener. update puts the given list into both list and
 * mFilteredList. filter then either points mFilteredList back at list or builds a new list of
 * entries whose moto contains the text. The position-based edit methods work on mFilteredList
 * only; that is the same object as list after update or after an empty filter.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.JournalModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JournalListAdapter extends RecyclerView.Adapter<JournalListAdapter.VH> {

    private List<JournalModel> list = new ArrayList<>();
    /**
     * Unlike list, this starts as its own empty list, and only update or filter replace it.
     */
    List<JournalModel> mFilteredList = new ArrayList<>();

    private WeakReference<JournalListInterface> listener = new WeakReference<>(null);

    private String filterText = "";

    public JournalListAdapter(JournalListInterface listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.journal_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewholder, int i) {

        final JournalModel item = mFilteredList.get(i);

        viewholder.createTimeTextview.setText(item.getCreateTime());
        viewholder.motoTextview.setText(item.getMoto());

        // Default icon for any happiness value outside 1 to 5, such as 0 or 6.
        int imageId = R.drawable.emoticon_1;

        // Each value from 1 to 5 picks its own drawable; for example, a happiness of 3 shows
        // emoticon_3.
        switch (item.getHappiness()) {
            case 1:
                imageId = R.drawable.emoticon_1;
                break;
            case 2:
                imageId = R.drawable.emoticon_2;
                break;
            case 3:
                imageId = R.drawable.emoticon_3;
                break;
            case 4:
                imageId = R.drawable.emoticon_4;
                break;
            case 5:
                imageId = R.drawable.emoticon_5;
                break;

        }
        viewholder.happinessImageView.setImageResource(imageId);

        viewholder.itemView.setOnClickListener(v -> {
            if (listener.get() != null) {
                // The position is read when the click happens, so it follows inserts and removals
                // made after this bind.
                listener.get().onJournalListClick(viewholder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void update(List<JournalModel> mFilteredList) {
        // The caller's list becomes both the full list and the shown list, so a previous filter no
        // longer limits the rows.
        this.list = mFilteredList;
        this.mFilteredList = mFilteredList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the row by removing and then adding at the same index; an index out of range throws
     * IndexOutOfBoundsException.
     */
    public void updateByPosition(int position, JournalModel model) {
        mFilteredList.remove(position);
        mFilteredList.add(position, model);
        notifyItemChanged(position);
    }

    public void insertAtEnd(JournalModel model) {
        // size minus one is the index of the row just added; for example, adding to 4 rows reports
        // position 4.
        mFilteredList.add(model);
        notifyItemInserted(mFilteredList.size() - 1);
    }

    public void removeByPosition(int position) {
        mFilteredList.remove(position);
        notifyItemRemoved(position);
    }

    public void filter(String filterText) {
        this.filterText = filterText;

        // Empty or null text shows all rows again.
        if (!TextUtils.isEmpty(filterText)) {
            List<JournalModel> newFilterList = new ArrayList<>();
            for (JournalModel value : list) {
                // Only the moto text is searched, ignoring case; null entries are skipped.
                if (value != null && value.getMoto().toLowerCase().contains(filterText.toLowerCase())) {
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
        TextView createTimeTextview;
        TextView motoTextview;
        ImageView happinessImageView;

        public VH(View itemView) {
            super(itemView);

            createTimeTextview = (TextView) itemView.findViewById(R.id.text_journal_date);
            motoTextview = (TextView) itemView.findViewById(R.id.text_journal_moto);
            happinessImageView = (ImageView) itemView.findViewById(R.id.image_happiness);
        }
    }


    public interface JournalListInterface {
        void onJournalListClick(int pos, JournalModel order);
    }
}
