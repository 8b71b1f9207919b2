/*
 * Shows home menu entries as titled rows and reports taps to an optional listener, passing the
 * view, the row position and the entry's id. The list given to the constructor or to
 * updateCategories is shown as it is. Each update redraws every row, and getItem reads entries
 * back by position. Each bind and each item-count query writes a debug log line.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.HomeItemModel;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {


    /**
     * Tag for the debug log lines in onBindViewHolder and getItemCount.
     */
    private static final String TAG = HomeMenuAdapter.class.getSimpleName();
    private List<HomeItemModel> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private final LayoutInflater mLayoutInflater;

    public HomeMenuAdapter(Activity activity, List<HomeItemModel> list) {
        // The activity itself is not stored; the inflater is built from the application context.
        Context context = activity.getApplicationContext();
        mLayoutInflater = LayoutInflater.from(context);

        // Runs the same null handling as later updates. The notify call inside it has no observers
        // yet, since the adapter is not attached while it is being constructed.
        updateCategories(list);
    }

    @Override
    public HomeMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same layout; getItemViewType only keeps holders for different
        // item types in separate recycling pools.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_home, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        final HomeItemModel item = mList.get(position);
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The id comes from the item captured at bind time, while the position is read at
                // tap time. The tap is ignored until setOnItemClickListener has been called.
                mOnItemClickListener.onClick(view, holder.getAdapterPosition(), item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: " + mList.size());
        return mList.size();
    }

    public HomeItemModel getItem(int position) {
        return mList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the shown items; a null list is treated as empty.
     *
     * @param carriers the new items
     */
    public void updateCategories(List<HomeItemModel> carriers) {
        if (carriers == null) {
            mList = new ArrayList<>();
        } else {
            // The list is kept by reference, so changes the caller makes to it appear after the
            // next notify call or rebind.
            mList = carriers;
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, int id);
    }
}
