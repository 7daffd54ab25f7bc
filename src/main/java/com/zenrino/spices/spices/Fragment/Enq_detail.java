/*
 * Displays the enquiry entries that the caller passes in through the fragment arguments, with no
 * network call. The list comes from the parcelable stored under "Data" and is shown in a vertical
 * RecyclerView through Enquirylist_adpter.
 */
package com.zenrino.spices.spices.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.spices.spices.Adpter.Enquirylist_adpter;
import com.zenrino.spices.spices.Model.EnquiryList_data;
import com.zenrino.spices.spices.R;

public class Enq_detail extends Fragment {

    View v;
    EnquiryList_data data;
    RecyclerView rv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_enq_detail,container,false);
        // The caller must set arguments holding an EnquiryList_data parcelable under the key
        // "Data", or the next lines dereference null.
        data = getArguments().getParcelable("Data");
        rv = v.findViewById(R.id.rved);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        Enquirylist_adpter adpter = new Enquirylist_adpter(getActivity(),data.getEnquiryList());
        rv.setAdapter(adpter);
        return v;
    }
}
