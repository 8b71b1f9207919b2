/*
 * Shows goals in a RecyclerView, one row per goal with title, date and content, and reports row
 * taps to a weakly held listener. update installs a list as both the filter source and the shown
 * rows. filter replaces the shown rows with a fresh list of matches, or restores the source when
 * the text is empty. updateByPosition, removeByPosition and insertAtEnd edit the shown list in
 * place and send single-item notifications, so only the affected row redraws.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists goals with title, date and content. All rows and edits work on mFilteredList; filtering
 * reads list.
 */
public class GoalListAdapter extends RecyclerView.Adapter<GoalListAdapter.VH>  {


    /**
     * Filter source. It is the same object as mFilteredList after update, and again after an empty
     * filter.
     */
    private List<GoalModel> list = new ArrayList<>();
    List<GoalModel> mFilteredList = new ArrayList<>();

    /**
     * Weak, so the listener is not kept alive by the adapter; if it has been collected, taps do
     * nothing.
     */
    private WeakReference<GoalListInterface> listener = new WeakReference<>(null);

    private String filterText = "";
    public GoalListAdapter(GoalListInterface listener) {

        this.listener = new WeakReference<>(listener);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        View view = inflater.inflate(R.layout.goal_list_item, parent, false);
        return new VH(view);
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        final GoalModel model = mFilteredList.get(position);

        // An empty or null title becomes "". Date and content are passed to setText as they are.
        holder.titleText.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
        holder.datePriorityText.setText(model.getDate());
        holder.detailText.setText(model.getContent());


        // The goal is fixed at bind time; the position is looked up when tapped and can be
        // RecyclerView.NO_POSITION while a layout update is pending.
        holder.itemView.setOnClickListener(view -> {
            if (listener.get() != null) {
                listener.get().onGoalClick(holder.getAdapterPosition(), model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void update(List<GoalModel> keywords) {
        list = keywords;
        // Sharing one list means that, with no filter text set, the position edits also reach the
        // filter source.
        mFilteredList = keywords;
        notifyDataSetChanged();
    }

    public void updateByPosition(int position, GoalModel model) {
        // Valid positions run from 0 to size minus one, or set throws. Under an active filter, the
        // change lands only in the filtered copy and is not seen by the next filter call.
        mFilteredList.set(position, model);
        notifyItemChanged(position);
    }

    public void removeByPosition(int position) {
        mFilteredList.remove(position);
        notifyItemRemoved(position);
    }

    public void insertAtEnd(GoalModel model) {
        mFilteredList.add(model);
        // The index notified is the one just filled, e.g. 7 after adding to a list of 7.
        notifyItemInserted(mFilteredList.size() - 1);
    }

    /**
     * Searches the full list given to update each time. A goal matches if its title or its
     * content contains the text, ignoring case. Null entries are dropped. Empty or null text shows
     * all rows again.
     */
    public void filter(String colorName) {
        filterText = colorName;
        if (!TextUtils.isEmpty(colorName)) {

            List<GoalModel> filteredNames = new ArrayList<>();
            for (GoalModel model : list) {
                // A goal with either field matching is kept once, since the two tests are joined
                // by or in a single check.
                if (model != null && (model.getTitle().toLowerCase().contains(colorName.toLowerCase())
                        || model.getContent().toLowerCase().contains(colorName.toLowerCase()))
                ) {
                    filteredNames.add(model);
                }
            }
            // A new list, so later position edits on the filtered rows do not touch list.
            mFilteredList = new ArrayList<>(filteredNames);
        } else {
            // Restores the source object itself rather than a copy.
            mFilteredList = list;
        }
        notifyDataSetChanged();
    }

    public interface GoalListInterface {
        void onGoalClick(int position, GoalModel ideaModel);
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
