/*
 * Generic list adapter for any item layout that uses data binding. Each row's binding receives the
 * model at its position and is run at once, and an optional listener gets clicks with the model
 * and its current position. Callers replace the whole list with update, or edit single rows with
 * add, update, remove and the ByPosition methods; each list change is paired with the matching
 * notify call.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BindingBaseAdapter<T> extends RecyclerView.Adapter<BindingBaseAdapter.ViewHolder> {
    private List<T> models = new ArrayList<>();
    private int itemLayout;
    private ItemClickListener<T> tItemClickListener;

    /**
     * mLayout must be a data-binding layout, since each ViewHolder binds the inflated root through
     * DataBindingUtil.
     */
    public BindingBaseAdapter(int mLayout) {
        this.itemLayout = mLayout;
    }

    public void setOnItemClickListener(ItemClickListener<T> tItemClickListener) {
        this.tItemClickListener = tItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        T model = models.get(position);
        // generated binding variable id of the item model
        holder.binding.setVariable(6, model);
        // Runs the bindings now instead of on the next frame, so the row has its values before
        // RecyclerView measures it.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(view -> {
            if (tItemClickListener != null) {
                try {
                    // The position is read at click time, not at bind time, so a moved row reports
                    // its current index. A row being removed reports NO_POSITION (-1), and the
                    // resulting IndexOutOfBoundsException is caught, so that click is dropped.
                    tItemClickListener.onItemClick(models.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                } catch (IndexOutOfBoundsException ae) {
                }
            }
        });
    }

    /**
     * Stores the given list itself, so add and remove later change the caller's list, and that
     * list must be mutable.
     */
    public void update(List<T> list) {
        models = list;
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    public void update(T model, int pos) {
        models.set(pos, model);
        try {
            notifyItemChanged(pos);
        } catch (Exception e) {
        }

    }

    public void add(T model) {
        models.add(model);
        try {
            notifyItemInserted(models.size() - 1);
        } catch (Exception e) {
        }


    }

    public void add(int position, T model) {
        models.add(position, model);
        try {
            notifyItemInserted(position);
        } catch (Exception e) {
        }

    }

    public T remove(int pos) {
        try {
            // A pos at or past the end returns null and changes nothing; with 3 items, remove(3)
            // returns null. A negative pos throws inside the try and also yields null.
            if (models.size() > pos) {
                T model = models.remove(pos);
                notifyItemRemoved(pos);
                return model;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Unlike update(model, pos) and remove, this method and removeByPosition let index exceptions
     * from the list reach the caller.
     */
    public void updateByPosition(int pos, T model) {
        models.set(pos, model);
        notifyItemChanged(pos);
    }

    public void removeByPosition(int pos) {
        models.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public List<T> getItems() {
        return models;
    }

    public T getItem(int position) {
        return models.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(T model, int pos);
    }
}
