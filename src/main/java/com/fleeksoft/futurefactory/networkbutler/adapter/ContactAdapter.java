/*
 * Shows contacts as one-line rows of name and given name, and reports the tapped contact to an
 * optional selection listener. The constructor's list stays the full source. Each filter call
 * builds a new visible list from it by a case-insensitive substring match on either name, and an
 * empty search restores a copy of the full list.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyViewHolder> {
    List<ContactModel> modelsAll;
    List<ContactModel> filterdModels;
    SelectionInterface<ContactModel> selectionInterface;

    public ContactAdapter(List<ContactModel> modelsAll) {
        this.modelsAll = modelsAll;
        // Until the first filter call, the visible list is the same object as the constructor's
        // list, so changes to that list show after a notify.
        this.filterdModels = modelsAll;
    }

    public void setOnContactInterface(SelectionInterface<ContactModel> selectionInterface) {
        this.selectionInterface = selectionInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = View.inflate(parent.getContext(), R.layout.layout_template_item, null);
        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ContactModel model = filterdModels.get(position);
        // Joins the two names with one space, so "Doe" and "Jane" give "Doe Jane"; by
        // String.format rules, a null name prints as "null".
        holder.textContactTitle.setText(String.format("%s %s", model.getName(), model.getGivenName()));
        holder.itemView.setOnClickListener(v -> {
            if (selectionInterface != null) {
                // Only the model is reported, not its position; with no listener set, the tap does
                // nothing.
                selectionInterface.onSelected(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterdModels.size();
    }

    public void filter(String search) {
        if (TextUtils.isEmpty(search)) {
            filterdModels = new ArrayList<>(modelsAll);
        } else {
            List<ContactModel> list = new ArrayList<>();
            for (ContactModel model : modelsAll) {
                // Each name is lowercased and searched anywhere, so "an" matches both "Anna" and
                // "Bryan".
                if (model.getName().toLowerCase().contains(search.toLowerCase()) || model.getGivenName().toLowerCase().contains(search.toLowerCase())) {
                    list.add(model);
                }
            }
            filterdModels = new ArrayList<>(list);
        }
        notifyDataSetChanged();

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textContactTitle;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textContactTitle = itemView.findViewById(R.id.text_template_title);
        }
    }

    public interface SelectionInterface<T> {
        void onSelected(T model);
    }
}
