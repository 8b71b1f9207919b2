/*
 * Shows a list of contacts in a RecyclerView and lets the user filter, open or bookmark them. The
 * host activity pushes data in through onContactsUpdate and narrows it with onSearchValue or the
 * showContact… methods, which all go through the shared contactListRecyclerAdapter. Taps on a row
 * open the contact detail screen, and the mark toggle writes to the database before refreshing the
 * row and the activity's marker fragment. After each list replacement, onListUpdate copies the
 * adapter's item count into the binding's listSize.
 */
package com.fleeksoft.futurefactory.networkbutler.fragment;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactListActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.ContactListRecyclerAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.FragmentAllContactsBinding;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.List;

public class AllContactsFragment extends Fragment implements ContactListRecyclerAdapter.ContactListener {

    public static final int TYPE_BOOKMARED = 0x13D;
    public static final int TYPE_ALL = 0x13D;
    FragmentAllContactsBinding mBinding;
    int type;
    /**
     * Created with the fragment itself as ContactListener, so row taps arrive in onContactClick;
     * it exists from construction, so the host can call onContactsUpdate even before the view is
     * built.
     */
    public ContactListRecyclerAdapter contactListRecyclerAdapter = new ContactListRecyclerAdapter(this, false);

    /**
     * The type is stored under "key_type" and read back in onCreateView without a null check on
     * getArguments(), so instances must be created through this factory.
     */
    public static AllContactsFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        AllContactsFragment fragment = new AllContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_contacts, container, false);
        View view = mBinding.getRoot();

        // The type is read here but not used anywhere else in this class.
        type = getArguments().getInt("key_type");
        Intent intent = getActivity().getIntent();
        // A search intent on the host activity only shows its query in a toast; the list itself is
        // not filtered by it.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Toast.makeText(getActivity(), query, Toast.LENGTH_SHORT).show();
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new OffsetDecoration(5));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(contactListRecyclerAdapter);


        // The mark listener toggles the bookmark, persists it by id, redraws just that row, and
        // then casts the host to ContactListActivity so it can refresh its marker fragment; any
        // other host would fail the cast.
        contactListRecyclerAdapter.setListenerMarkWeakReference((position, model) -> {
            // Only a value of 1 counts as marked: 1 becomes 0, and 0 or any other value becomes 1.
            int marked = model.getMarked() == 1 ? 0 : 1;
            model.setMarked(marked);

            App.getDBManager().contact.updateById(model, model.getId());

            contactListRecyclerAdapter.updateModelAtPos(model, position);
            ((ContactListActivity) getActivity()).updateMarkerFragment();
        });

        onListUpdate();
        return view;
    }

    @Override
    public void onContactClick(int position, ContactModel model) {
        startActivity(ContactDetailActivity.createIntent(getContext(), model));
    }

    private void onListUpdate() {
        // The mBinding check covers calls made before onCreateView has inflated the layout.
        if (mBinding != null && contactListRecyclerAdapter != null) {
            mBinding.setListSize(contactListRecyclerAdapter.getItemCount());
        }
    }

    /**
     * The adapter takes the new list first, so getItemCount() in onListUpdate already reflects it.
     */
    public void onContactsUpdate(List<ContactModel> list) {
        contactListRecyclerAdapter.updateList(list);
        onListUpdate();
    }

    /**
     * searchUsing must hold at least ten flags: 0 name, 1 given name, 2 company, 3 interest, 4
     * notes, 5 customer category, 6 postal code, 7 place, 8 history, 9 homepage.
     */
    public void onSearchValue(String key, boolean[] searchUsing) {
        if (key.contains(" ")) {
            // Only the first two words count; for "anna berlin shop" the word "shop" is ignored.
            String arr[] = key.split(" ");
            contactListRecyclerAdapter.filter(key, model -> {
                // The enabled fields are joined lowercase, each followed by a space, so both words
                // can appear in different fields; "anna berlin" matches a name "Anna" with a place
                // "Berlin".
                StringBuilder searchStringBuilder = new StringBuilder("");
                if (searchUsing[0])
                    searchStringBuilder.append(model.getName().toLowerCase()).append(" ");
                if (searchUsing[1])
                    searchStringBuilder.append(model.getGivenName().toLowerCase()).append(" ");
                if (searchUsing[2])
                    searchStringBuilder.append((TextUtils.isEmpty(model.getCompany()) ? "" : (model.getCompany().toLowerCase() + " ")));
                if (searchUsing[3])
                    searchStringBuilder.append(model.getInterest().toLowerCase()).append(" ");
                if (searchUsing[4])
                    searchStringBuilder.append(model.getNotes().toLowerCase()).append(" ");
                if (searchUsing[5])
                    searchStringBuilder.append((TextUtils.isEmpty(model.getCustomerCategory()) ? "" : (model.getCustomerCategory().toLowerCase() + " ")));
                if (searchUsing[6])
                    searchStringBuilder.append(model.getPostalCode().toLowerCase()).append(" ");
                if (searchUsing[7])
                    searchStringBuilder.append(model.getPlace().toLowerCase()).append(" ");
                if (searchUsing[8])
                    searchStringBuilder.append(model.getHistory().toLowerCase()).append(" ");
                if (searchUsing[9])
                    searchStringBuilder.append(model.getHomepage().toLowerCase()).append(" ");
                String searchString = searchStringBuilder.toString();
                // a query like "word " splits into fewer than two parts
                String first = arr.length > 0 ? arr[0].toLowerCase() : "";
                String second = arr.length > 1 ? arr[1].toLowerCase() : "";
                // Both words must be found somewhere in the joined text; a single enabled field
                // holding both also matches.
                if (searchString.contains(first) && searchString.contains(second))
                    return true;

                return false;
            });
        } else {
            // With a single term, a contact matches when any enabled field contains the term,
            // compared case-insensitively.
            contactListRecyclerAdapter.filter(key, model -> (
                    (model.getName().toLowerCase().contains(key.toLowerCase())) && searchUsing[0] ||
                            (model.getGivenName().toLowerCase().contains(key.toLowerCase())) && searchUsing[1] ||
                            ((!TextUtils.isEmpty(model.getCompany())) && (model.getCompany().toLowerCase().contains(key.toLowerCase()))) && searchUsing[2] ||
                            (model.getInterest().toLowerCase().contains(key.toLowerCase())) && searchUsing[3] ||
                            (model.getNotes().toLowerCase().contains(key.toLowerCase())) && searchUsing[4] ||
                            ((!TextUtils.isEmpty(model.getCustomerCategory())) && (model.getCustomerCategory().toLowerCase().contains(key.toLowerCase()))) && searchUsing[5] ||
                            (model.getPostalCode().contains(key)) && searchUsing[6] ||
                            (model.getPlace().toLowerCase().contains(key.toLowerCase())) && searchUsing[7] ||
                            (model.getHistory().toLowerCase().contains(key.toLowerCase())) && searchUsing[8] ||
                            model.getHomepage().toLowerCase().contains(key.toLowerCase()) && searchUsing[9]));

        }
    }

    /**
     * These four methods only delegate to the adapter's own filters and do not update listSize.
     */
    public void showContactWithoutInterest() {
        contactListRecyclerAdapter.filterByInterest();
    }

    public void showContactWithoutFrequency() {
        contactListRecyclerAdapter.filterByNotContactFrequency();
    }

    public void showContactWithFrequency() {
        contactListRecyclerAdapter.filterByFrequency();
    }

    public void showContactWithNextContact() {
        contactListRecyclerAdapter.filterByNextContacts();
    }

}
