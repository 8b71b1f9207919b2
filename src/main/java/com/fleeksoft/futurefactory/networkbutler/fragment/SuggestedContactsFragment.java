/*
 * Lists suggested contacts in a RecyclerView and lets the user mark contacts or open one. The
 * adapter is created with the fragment, so onContactsUpdate can fill it before or after the view
 * exists, and each update refreshes the list size in the data binding.
 */
package com.fleeksoft.futurefactory.networkbutler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.ContactListRecyclerAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.FragmentSuggestedContactsBinding;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.List;

public class SuggestedContactsFragment extends Fragment implements ContactListRecyclerAdapter.ContactListener {

    private static final String TAG = SuggestedContactsFragment.class.getSimpleName();
    /**
     * Created at construction so it exists before onCreateView; the fragment passes itself in as
     * the click listener.
     */
    ContactListRecyclerAdapter contactListRecyclerAdapter = new ContactListRecyclerAdapter(this, false);
    FragmentSuggestedContactsBinding mBinding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_suggested_contacts, container, false);
        View view = mBinding.getRoot();

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new OffsetDecoration(5));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(contactListRecyclerAdapter);

        // Toggle the marked flag and persist it
        contactListRecyclerAdapter.setListenerMarkWeakReference((pos, contactModel) -> {
            // Any value other than 1 becomes 1, and 1 becomes 0; the row is saved by id and then
            // redrawn at pos.
            contactModel.setMarked(contactModel.getMarked() == 1 ? 0 : 1);
            App.getDBManager().contact.updateById(contactModel, contactModel.getId());
            contactListRecyclerAdapter.updateModelAtPos(contactModel, pos);
        });

        // Pushes the current item count into the binding, which matters when contacts arrived
        // before the view was created.
        onListSizeUpdate();

        return view;

    }

    private void onListSizeUpdate() {
        // mBinding is null until onCreateView runs, so updates that come earlier only fill the
        // adapter.
        if (mBinding != null)
            if (contactListRecyclerAdapter != null)
                mBinding.setListSize(contactListRecyclerAdapter.getItemCount());
    }

    public void onContactsUpdate(List<ContactModel> contactModelArrayList) {
        // Replaces the adapter's list, then refreshes the size shown through the binding.
        contactListRecyclerAdapter.updateList(contactModelArrayList);
        onListSizeUpdate();
    }

    @Override
    public void onContactClick(int position, ContactModel contactModel) {
        // Opens the detail screen for the tapped contact; position is not used.
        startActivity(ContactDetailActivity.createIntent(getContext(), contactModel));
    }

}
