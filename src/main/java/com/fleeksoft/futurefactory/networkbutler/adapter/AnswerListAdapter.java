/*
 * Shows a list of strings as rows, one TextView per row inflated from answer_list_item. The
 * adapter starts empty and shows data only after update hands it a list, which it keeps and reads
 * directly on each bind.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.VH> {

    private List<String> list = new ArrayList<>();

    public AnswerListAdapter() {
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH pvh = new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_list_item, parent, false));
        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        String model = list.get(position);
        holder.entryAnswerTextview.setText(model);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list reach the
     * rows only after another update or notify call. The whole list is redrawn each time.
     */
    public void update(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView entryAnswerTextview;

        public VH(@NonNull View view) {
            super(view);
            entryAnswerTextview = view.findViewById(R.id.text_entery_answer);
        }
    }
}
