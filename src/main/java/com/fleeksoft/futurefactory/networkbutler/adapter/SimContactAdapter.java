/*
 * Lists SIM contacts in a RecyclerView with name, number and either a loaded picture or a
 * background made from the name, and lets the user toggle each row's selection. Selection is
 * stored on each model through setSelected, so it survives rebinding, and getSelectedContacts
 * walks the whole list to collect it. Each tap flips one contact, repaints its row at once and
 * reports the new selected count to the listener from setOnContactSelectedInterface, which has to
 * be set before a row is tapped.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.SimContactModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SimContactAdapter extends RecyclerView.Adapter<SimContactAdapter.MyViewHolder> {
    /**
     * Holds the caller's list by reference; updateList and updateCheckList swap in a new list.
     */
    List<SimContactModel> contactModels;
    onContactSelectedInterface mOnContactSelectedInterface;

    public SimContactAdapter(List<SimContactModel> contactModels) {
        this.contactModels = contactModels;
    }

    public void setOnContactSelectedInterface(onContactSelectedInterface mOnContactSelectedInterface) {
        this.mOnContactSelectedInterface = mOnContactSelectedInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.layout_contact, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        SimContactModel contact = contactModels.get(i);
        myViewHolder.contactName.setText(contact.getFullName());
        myViewHolder.contactNumber.setText(contact.getNumber());
        // A non-empty image URI is loaded with Glide, which shows the placeholder drawable if the
        // load fails.
        if (!TextUtils.isEmpty(contact.getImageUri())) {
            Glide
                    .with(myViewHolder.contactImage.getContext())
                    .load(contact.getImageUri())
                    .error(R.drawable.profile_placeholder)
                    .into(myViewHolder.contactImage);
        } else {

            // Clears any image left over from a recycled row, then paints a background made from
            // the name, or from the number when the name is empty.
            myViewHolder.contactImage.setImageDrawable(null);
            if (!TextUtils.isEmpty(contact.getFullName())) {
                myViewHolder.contactImage.setBackground(UiUtil.getDrawableFromName(contact.getFullName()));
            } else {
                myViewHolder.contactImage.setBackground(UiUtil.getDrawableFromName(contact.getNumber()));
            }
        }
        // In these ARGB colors the leading 44 gives a partly see-through gray for selected rows;
        // 00 makes the same gray fully transparent.
        if (contact.isSelected()) {
            myViewHolder.rootView.setBackgroundColor(Color.parseColor("#44999999"));
        } else {
            myViewHolder.rootView.setBackgroundColor(Color.parseColor("#00999999"));
        }
        // The lambda captures this bind's contact and holder, and each bind sets a new listener,
        // so a recycled row flips only the contact it currently shows.
        myViewHolder.itemView.setOnClickListener(v -> {
            if (contact.isSelected()) {
                contact.setSelected(false);
                myViewHolder.rootView.setBackgroundColor(Color.parseColor("#00999999"));
            } else {
                contact.setSelected(true);
                myViewHolder.rootView.setBackgroundColor(Color.parseColor("#44999999"));
            }
            // The count covers the whole list, not just rows on screen; for example, tapping a
            // fourth contact while three are selected reports 4.
            mOnContactSelectedInterface.onContactSelected(getSelectedContacts().size());
        });
    }

    public List<SimContactModel> getSelectedContacts() {
        List<SimContactModel> contacts = new ArrayList<>();
        for (int i = 0; i < contactModels.size(); i++) {
            if (contactModels.get(i).isSelected()) {
                contacts.add(contactModels.get(i));
            }
        }
        return contacts;
    }

    /**
     * Every contact in the new list is set to isChecked, changing the model objects themselves,
     * and then all rows are redrawn.
     */
    public void updateCheckList(List<SimContactModel> contactModelList, boolean isChecked) {
        contactModels = contactModelList;
        for (int i = 0; i < contactModels.size(); i++) {
            contactModels.get(i).setSelected(isChecked);
        }
        notifyDataSetChanged();
    }

    public void updateList(List<SimContactModel> contactModelList) {
        contactModels = contactModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contactModels.size();
    }

    /**
     * Keeps the current list and marks each model selected, then rebinds every row so the
     * highlight matches.
     */
    public void selectAll() {
        for (int i = 0; i < contactModels.size(); i++) {
            contactModels.get(i).setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        for (int i = 0; i < contactModels.size(); i++) {
            contactModels.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView contactName, contactNumber;
        ImageView contactImage;
        RelativeLayout rootView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            contactName = itemView.findViewById(R.id.text_contactname);
            contactNumber = itemView.findViewById(R.id.text_phone);
            contactImage = itemView.findViewById(R.id.image_contact);
            rootView = itemView.findViewById(R.id.layout_rootview);
        }
    }

    public interface onContactSelectedInterface {
        void onContactSelected(int selectedCount);
    }
}
