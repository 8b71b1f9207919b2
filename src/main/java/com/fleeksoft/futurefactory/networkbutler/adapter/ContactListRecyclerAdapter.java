/*
 * Shows contacts in a compact or a full data-bound layout, chosen once in the constructor, and
 * reports row and bookmark clicks to two separate listeners. mList holds the full sorted list, and
 * mFilteredList holds the rows shown. updateList sorts and stores new data, then reapplies the
 * last text filter. filter and the four filterBy methods each rebuild mFilteredList as a new list
 * from mList. Both lists share the same model objects, so a change to one object shows in both.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactListRecyclerAdapter extends RecyclerView.Adapter<ContactListRecyclerAdapter.ViewHolder> {
    /**
     * Held as a plain reference, while the contact click listener is held weakly and stops firing
     * once it is collected.
     */
    private ContactMarkListener listenerMarkWeakReference;
    private List<ContactModel> mList = new ArrayList<>();
    private List<ContactModel> mFilteredList = new ArrayList<>();
    private WeakReference<ContactListener> listenerWeakReference;
    /**
     * The last text given to filter, which updateList reuses; the filterBy methods neither read
     * nor change it.
     */
    private String filterText = "";
    private boolean isCompact = false;
    private static final String TAG = ContactListRecyclerAdapter.class.getSimpleName();

    public ContactListRecyclerAdapter(@Nullable ContactListener listener, boolean isCompact) {
        this.listenerWeakReference = new WeakReference<>(listener);
        this.isCompact = isCompact;
    }

    public void setListenerMarkWeakReference(ContactMarkListener listenerMarkWeakReference) {
        this.listenerMarkWeakReference = listenerMarkWeakReference;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder pvh;
        // The layout is fixed for the adapter's lifetime; both layouts receive the model through
        // the same binding variable.
        if (isCompact) {
            pvh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_compact_item, parent, false));
        } else {
            pvh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_contact_list_item, parent, false));
        }


        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactModel model = mFilteredList.get(position);
        // generated binding variable id of the contact model
        holder.binding.setVariable(14, model);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (listenerWeakReference.get() != null) {
                listenerWeakReference.get().onContactClick(holder.getAdapterPosition(), model);
            }
        });
        // Only layouts with an image_bookmark view get a bookmark handler; the others skip it.
        View view = holder.binding.getRoot().findViewById(R.id.image_bookmark);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listenerMarkWeakReference != null) {
                    // Unlike the row click, this passes the position captured at bind time, not
                    // the adapter position at click time.
                    listenerMarkWeakReference.onBookmarkClick(position, model);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void filterByNotContactFrequency() {
        List<ContactModel> list = new ArrayList<>();
        for (ContactModel model : mList) {
            // Keeps contacts with no frequency or with the literal text "0".
            if (TextUtils.isEmpty(model.getContactFrequency()) || model.getContactFrequency().equals("0")) {
                list.add(model);
            }
        }
        mFilteredList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void filterByFrequency() {
        List<ContactModel> list = new ArrayList<>();
        for (ContactModel model : mList) {
            if (!TextUtils.isEmpty(model.getContactFrequency())) {
                try {
                    // Only strings that parse to a positive int pass: "7" is kept, while "0", "-3"
                    // and "weekly" are dropped, the last after its parse error is printed.
                    int frequency = Integer.parseInt(model.getContactFrequency());
                    if (frequency > 0) {
                        list.add(model);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        mFilteredList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void filterByInterest() {
        List<ContactModel> list = new ArrayList<>();
        for (ContactModel model : mList) {
            // Uses the same test as the frequency case, but on interest: empty or "0" is kept.
            if (TextUtils.isEmpty(model.getInterest()) || model.getInterest().equals("0")) {
                list.add(model);
            }
        }
        mFilteredList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void filterByNextContacts() {
        List<ContactModel> list = new ArrayList<>();
        for (ContactModel model : mList) {
            // Any non-empty next-contact date counts; its format is not checked.
            if (!TextUtils.isEmpty(model.getDateNextContact())) {
                list.add(model);
            }
        }
        mFilteredList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void updateList(List<ContactModel> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            // Sorts the caller's list in place, ignoring case, so "bob", "Alice" becomes "Alice",
            // "bob"; the adapter then keeps its own copy.
            Collections.sort(list, (o1, o2) -> {
                Log.d(TAG, "compare: " + o1.getName().compareTo(o2.getName()));
                return o1.getName().compareToIgnoreCase(o2.getName());
            });
            mList = new ArrayList<>(list);

        }
        // Reapplies the stored text with the default search, so a predicate passed to an earlier
        // filter call, or a filterBy selection, is not kept.
        filter(filterText, null);
        notifyDataSetChanged();
    }

    public void updateModelAtPos(ContactModel contactModel, int pos) {
        // Only the marked flag is copied onto the object at pos in the full list; the visible list
        // holds the same objects, so the flag shows there too.
        mList.get(pos).setMarked(contactModel.getMarked());
        notifyItemChanged(pos);
    }

    public void filter(String text, ContainableInterface containableInterface) {
        filterText = text;

        if (TextUtils.isEmpty(text)) {
            mFilteredList = new ArrayList<>(mList);
        } else {
            List<ContactModel> list = new ArrayList<>();
            // When a predicate is given, it alone decides which contacts stay; the text matters
            // only for whether it is empty.
            if (containableInterface != null) {
                for (ContactModel model : mList) {
                    if (model != null && containableInterface.hasContainership(model)) {
                        list.add(model);
                    }
                }
            } else {
                for (ContactModel model : mList) {
                    // The search text is lowercased, but the result of toSearchableString is used
                    // as returned; null entries are skipped.
                    if (model != null && model.toSearchableString().contains(text.toLowerCase())) {
                        list.add(model);
                    }
                }
            }

            mFilteredList = new ArrayList<>(list);
        }

        notifyDataSetChanged();
    }

    /**
     * This method and getFilteredContacts return the adapter's own lists, not copies; changes made
     * through them trigger no notify calls.
     */
    public List<ContactModel> getAllContacts() {
        return mList;
    }

    public List<ContactModel> getFilteredContacts() {
        return mFilteredList;
    }

    public List<ContactModel> getMarkedContacts() {
        // Builds a new list from the full list, not the filtered one, holding the contacts whose
        // marked value is exactly 1.
        return Stream.of(mList).filter(value -> value.getMarked() == 1).toList();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }

    public interface ContactMarkListener {
        public void onBookmarkClick(int position, ContactModel model);
    }

    public interface ContactListener {
        public void onContactClick(int position, ContactModel model);
    }

    public interface ContainableInterface {
        public boolean hasContainership(ContactModel model);
    }


}
