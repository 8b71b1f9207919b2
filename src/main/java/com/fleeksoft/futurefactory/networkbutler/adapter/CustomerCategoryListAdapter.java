/*
 * Shows customer categories in a RecyclerView, one title per row, and reports row taps to a
 * listener that is held only weakly. The list handed to update becomes both the filter source and
 * the shown list. filter then swaps the shown list for a matching copy, or back to the source. The
 * position-based edit methods change whichever list is shown at that moment and send the matching
 * single-item notify call, so only that row animates.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists customer categories by title. All rows and edits work on mFilteredList; filtering
 * reads list.
 */
public class CustomerCategoryListAdapter extends RecyclerView.Adapter<CustomerCategoryListAdapter.VH>  {

    /**
     * Source for filter. After update it is the same object as mFilteredList, until a filter with
     * text makes mFilteredList a separate copy.
     */
    private List<CustomerCategoryModel> list = new ArrayList<>();
    List<CustomerCategoryModel> mFilteredList = new ArrayList<>();

    /**
     * Held weakly so the adapter does not keep the listener alive. Once the listener is collected,
     * taps are ignored.
     */
    private WeakReference<CustomerCategoryListInterface> listener = new WeakReference<>(null);

    private String filterText = "";
    public CustomerCategoryListAdapter(CustomerCategoryListInterface listener) {

        this.listener = new WeakReference<>(listener);
    }

    @Override
    public CustomerCategoryListAdapter.VH onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it; RecyclerView attaches the row itself later.
        View view = inflater.inflate(R.layout.task_category_list_item, parent, false);
        return new VH(view);
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        final CustomerCategoryModel model = mFilteredList.get(position);

        // TextUtils.isEmpty is also true for null, so a missing title shows as blank text.
        holder.titleText.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());


        // The model is captured at bind time, but the position is read at tap time, so it reflects
        // moves since binding. getAdapterPosition can return RecyclerView.NO_POSITION while the
        // holder's position is pending.
        holder.itemView.setOnClickListener(view -> {
            if (listener.get() != null) {
                listener.get().onCustomerCategoryClick(holder.getAdapterPosition(), model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void update(List<CustomerCategoryModel> keywords) {
        list = keywords;
        // Both fields point to the same list. So while no filter text is set, the position edits
        // below also change the filter source.
        mFilteredList = keywords;
        notifyDataSetChanged();
    }

    public void updateByPosition(int position, CustomerCategoryModel model) {
        // The position indexes the shown list; set throws IndexOutOfBoundsException outside 0 to
        // size minus one. While a filter is active, only the filtered copy changes, and the next
        // filter call rebuilds from list.
        mFilteredList.set(position, model);
        notifyItemChanged(position);
    }

    public void removeByPosition(int position) {
        mFilteredList.remove(position);
        notifyItemRemoved(position);
    }

    public void insertAtEnd(CustomerCategoryModel model) {
        mFilteredList.add(model);
        // After the add, the new row's index is size minus one, e.g. 4 when the list held 4 items
        // before.
        notifyItemInserted(mFilteredList.size() - 1);
    }

    /**
     * Searches the full list given to update each time. Matching is a case-insensitive substring
     * test on the title, and null entries are dropped. Empty or null text shows all rows again.
     */
    public void filter(String colorName) {
        filterText = colorName;
        if (!TextUtils.isEmpty(colorName)) {

            List<CustomerCategoryModel> filteredNames = new ArrayList<>();
            for (CustomerCategoryModel model : list) {
                if (model != null && model.getTitle().toLowerCase().contains(colorName.toLowerCase())) {
                    filteredNames.add(model);
                }
            }
            // A fresh list, so edits made while filtered leave list untouched.
            mFilteredList = new ArrayList<>(filteredNames);
        } else {
            // No copy is made here, so the shown list and the source are one object again.
            mFilteredList = list;
        }
        notifyDataSetChanged();
    }

    public interface CustomerCategoryListInterface {
        void onCustomerCategoryClick(int position, CustomerCategoryModel customerCategoryModel);
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView titleText;

        public VH(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);

        }
    }
}
