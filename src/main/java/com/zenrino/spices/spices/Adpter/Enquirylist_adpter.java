/*
 * Binds each received enquiry to an enquiry_list_item row showing name, phone number, date and
 * enquiry text.
 */
package com.zenrino.spices.spices.Adpter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.spices.spices.Model.EnquiryList_list;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

/**
 * The enquiries received for one listing: who asked, their phone, when, and what.
 */
public class Enquirylist_adpter extends RecyclerView.Adapter<Enquirylist_adpter.ViewHolder> {
    FragmentActivity context;
    /**
     * The constructor keeps the caller's list object, so changes the caller makes appear after it
     * notifies this adapter.
     */
    ArrayList<EnquiryList_list> list;

    public Enquirylist_adpter(FragmentActivity context, ArrayList<EnquiryList_list> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enquiry_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnquiryList_list data = list.get(position);
        holder.name.setText(data.getName());
        // The phone number is prefixed with the localized label, e.g. "Phone : 98xxxxxxx".
        holder.phone.setText(context.getString(R.string.phone) + " : " + data.getPhoneNo());
        holder.date.setText(data.getEnquiryDate());
        holder.enquiry.setText(data.getEnquiry());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list != null) return list.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView name, phone, date, enquiry;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.enq_name);
            phone = itemView.findViewById(R.id.enq_phone);
            date = itemView.findViewById(R.id.enq_date);
            enquiry = itemView.findViewById(R.id.enq_text);
        }
    }
}
