/*
 * Lists conversations, either those tied to a customer or those not yet assigned, depending on the
 * type passed to newInstance. onCreateView loads the matching set from DBManager into
 * allConversationModels, and applyFilter, updateAdapter and filterList later replace what the
 * adapter shows, each also updating the binding's listSize. For unassigned conversations, a tap
 * stores the row in selectedConversationModel and starts contact selection for a result.
 * onActivityResult then copies the chosen contact's ids onto that stored conversation, opens the
 * editor and reloads the unassigned list.
 */
package com.fleeksoft.futurefactory.networkbutler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactSelectionActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ConversationEditActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.BindingBaseAdapter;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.RecyclerViewEmptyListLayoutBinding;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {

    public static final int TYPE_WITHOUT_CUSTOMER = 0x21;
    public static final int TYPE_WITH_CUSTOMER = 0x85;
    /**
     * Request code that pairs the contact-selection launch in the click listener with its handling
     * in onActivityResult.
     */
    public static final int REQUEST_CODE_CONTACT_SELECT = 0x2B;
    RecyclerViewEmptyListLayoutBinding binding;
    BindingBaseAdapter<ConversationModel> adapter;
    /**
     * Last list loaded from the database; filterList always searches this list, never the
     * previously filtered one.
     */
    List<ConversationModel> allConversationModels = new ArrayList<>();
    int type;
    private List<ConversationModel> mFilteredList = new ArrayList<>();
    private DBManager dbManager;
    /**
     * Set on tap and read in onActivityResult, so it links a launched contact selection to the
     * conversation it belongs to.
     */
    private ConversationModel selectedConversationModel;

    public static ConversationListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.recycler_view_empty_list_layout, container, false);
        View view = binding.getRoot();
        dbManager = App.getDBManager();
        // Without arguments type stays 0, which matches neither constant, so every later check
        // takes the unassigned branch.
        if (getArguments() != null) {
            type = getArguments().getInt("key_type");
        }
        initRecyclerview();
        return view;
    }

    private void initRecyclerview() {
        binding.recyclerView.addItemDecoration(new OffsetDecoration(5));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BindingBaseAdapter<>(R.layout.conversation_item_layout);
        binding.recyclerView.setAdapter(adapter);
        // Customer conversations open straight in the editor; any other type first asks the user
        // to pick a contact, with "isSetBack" passed as an extra on the selection intent.
        adapter.setOnItemClickListener((ConversationModel model, int pos) -> {
            if (type == TYPE_WITH_CUSTOMER) {
                startActivity(ConversationEditActivity.newIntent(getActivity(), model));
            } else {
                Intent intent = ContactSelectionActivity.newIntent(getActivity());
                intent.putExtra("isSetBack", true);
                selectedConversationModel = model;
                startActivityForResult(intent, REQUEST_CODE_CONTACT_SELECT);
            }
        });

        if (type == TYPE_WITH_CUSTOMER) {
            allConversationModels = dbManager.conversation.get300();
        } else {
            allConversationModels = dbManager.conversation.getNotAssigedToCustomer();
        }
        binding.setListSize(allConversationModels.size());
        adapter.update(allConversationModels);
    }

    public void applyFilter(TeamModel teamModel, String order) {
        if (teamModel != null) {
            // Only the team's shortcut is passed; a null team passes null instead. The boolean
            // tells the query which of the two sets to search, and order is passed through
            // unchanged.
            allConversationModels = dbManager.conversation.getByCriteria(teamModel.getShortcut(), order, type == TYPE_WITH_CUSTOMER);
        } else {
            allConversationModels = dbManager.conversation.getByCriteria(null, order, type == TYPE_WITH_CUSTOMER);
        }
        binding.setListSize(allConversationModels.size());
        adapter.update(allConversationModels);

    }

    /**
     * Reloads the same source as initRecyclerview and drops any filter that was applied.
     */
    public void updateAdapter() {
        if (type == TYPE_WITH_CUSTOMER) {
            allConversationModels = dbManager.conversation.get300();
        } else {
            allConversationModels = dbManager.conversation.getNotAssigedToCustomer();
        }
        binding.setListSize(allConversationModels.size());
        adapter.update(allConversationModels);
    }

    public void filterList(String text) {
        if (TextUtils.isEmpty(text)) {
            // An empty or null text shows a copy of the whole current list.
            mFilteredList = new ArrayList<>(allConversationModels);
        } else {
            List<ConversationModel> filteredList = new ArrayList<>();
            for (ConversationModel model : allConversationModels) {
                // Case-insensitive substring match on the conversation text, so getText() must not
                // be null; for "call" a text "Callback tomorrow" matches.
                if (model.getText().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(model);
                }
            }
            mFilteredList = new ArrayList<>(filteredList);
        }
        binding.setListSize(mFilteredList.size());
        adapter.update(mFilteredList);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selections, or results for other request codes, leave the conversation
        // unchanged.
        if (requestCode == REQUEST_CODE_CONTACT_SELECT && resultCode == Activity.RESULT_OK) {
            ContactModel model = (ContactModel) data.getExtras().getSerializable("model");
            if (model != null) {
                // The contact id, record id and uuid are set on the stored model in memory only;
                // saving is left to the editor opened next.
                selectedConversationModel.setContactId(model.getId());
                selectedConversationModel.setRecordId(model.getRecordId());
                selectedConversationModel.setContactUuid(model.getUuid());

                startActivity(ConversationEditActivity.newIntent(getActivity(), selectedConversationModel));

                // The unassigned list is reloaded whatever the fragment's type, since only
                // unassigned conversations reach this path.
                allConversationModels = dbManager.conversation.getNotAssigedToCustomer();
                binding.setListSize(allConversationModels.size());
                adapter.update(allConversationModels);
            }
        }
    }
}
