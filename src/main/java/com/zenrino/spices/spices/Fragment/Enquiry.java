/*
 * Loads the signed-in user's enquiries and shows them, or a no-data label when the server reports
 * an error code. onCreateView sets the toolbar title, clears the toolbar icon, shows a progress
 * dialog and starts CallApi. onResume repeats the dialog and the request, so the list is refreshed
 * each time the screen returns to the front. CallApi shares the pd, rv and nodata fields with
 * these lifecycle methods and toggles the visibility of rv and nodata based on the reply.
 */
package com.zenrino.spices.spices.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Adpter.Ads_Adpter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.EnquiryList_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Enquiry extends Fragment {

    View v;
    RecyclerView rv;
    ProgressDialog pd;
    PrefManager prefManager;
    MyTextView nodata;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_enquiry,container,false);
        // The cast requires the host to be Home, which provides setToolbar and setToolbaricon.
        Home t = (Home) getActivity();
        t.setToolbar(getActivity().getResources().getString(R.string.enquiry));
        t.setToolbaricon(null);
        rv = v.findViewById(R.id.rve);
        nodata =v.findViewById(R.id.nodata);
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getActivity().getResources().getString(R.string.bow));
        // The dialog is shown again in onResume. Each request dismisses it when it answers or
        // fails.
        pd.show();
        // Must be set before CallApi, which reads the user id from it.
        prefManager = new PrefManager(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        CallApi();
        return v;
    }

    private void CallApi() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Retrofit on Android delivers both callbacks on the main thread, so they can touch the
        // views directly.
        Call<EnquiryList_status> call = apiInterface.GetEnquiryList(prefManager.getUserid());
        call.enqueue(new Callback<EnquiryList_status>() {
            @Override
            public void onResponse(Call<EnquiryList_status> call, Response<EnquiryList_status> response) {
                // Dismissing first closes the dialog for every answer, including non-2xx ones that
                // change nothing else.
                pd.dismiss();
                if (response.isSuccessful()){
                    if(response.body().getErrorCode() == 0){
                        nodata.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        Ads_Adpter adpter = new Ads_Adpter(getActivity(),response.body().getData());
                        rv.setAdapter(adpter);
                    }else {
                        // A non-zero errorCode swaps the list for the no-data label, and the
                        // server message goes only to the log.
                        nodata.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                        Log.d("ERROR",response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<EnquiryList_status> call, Throwable t) {
                // On a network failure only the dialog closes, and the list and label keep their
                // previous visibility.
                pd.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        // On first display onResume runs right after onCreateView, so two requests are in flight.
        // Both dismiss the same dialog, and whichever answers last decides the adapter.
        pd.show();
        CallApi();
        super.onResume();
    }
}
