/*
 * Shows a two-column grid of spice categories under the "Shop" toolbar title, filled from one
 * network request. onCreateView builds the grid and starts CallApi. CallApi's callback dismisses
 * the progress dialog and, when the error code is 0, hands the category list and the first banner
 * (if there is one) to a new Test_adpter. The hosting activity must be Home, because getActivity()
 * is cast to it.
 */
package com.zenrino.spices.spices.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Adpter.Test_adpter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Spice_categoryData;
import com.zenrino.spices.spices.Model.Spice_categroyStatus;
import com.zenrino.spices.spices.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Spice_mart extends Fragment {
    View v;
    RecyclerView rv;
    ProgressDialog progressDialog;
    /**
     * The response list replaces this reference in CallApi, and an adapter is only created there,
     * so this initial empty list is never handed to an adapter.
     */
    ArrayList<Spice_categoryData> list =new ArrayList<>();

    public Spice_mart() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v= inflater.inflate(R.layout.fragment_spice_mart, container, false);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than Home.
        Home activity=(Home)getActivity();
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.bow));
        activity.setToolbar("Shop");
       rv=v.findViewById(R.id.mart_rv);
        // With 2 spans and position 0 taking both, position 0 fills row one alone, positions 1 and
        // 2 share row two, and positions 3 and 4 share row three.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        // The first item (banner) spans both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == 0) ? 2 : 1;
            }
        });
        rv.setLayoutManager(gridLayoutManager);




        CallApi();





        return v;
    }

    private void AddData() {
    }

    private void CallApi() {
            // The dialog is shown before the request is queued, and both callbacks dismiss it, so
            // it closes on every outcome.
            progressDialog.show();
            ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
            Call<Spice_categroyStatus> call=apiInterface.getCategory();
            call.enqueue(new Callback<Spice_categroyStatus>() {
                @Override
                public void onResponse(Call<Spice_categroyStatus> call, Response<Spice_categroyStatus> response) {
                    progressDialog.dismiss();
                    // A response that is not successful only dismisses the dialog, which leaves
                    // the grid with no adapter and no message.
                    if (response.isSuccessful())
                    {
                        // Only error code 0 fills the grid; any other code logs the server message
                        // and sets no adapter.
                        if (response.body().getErrorCode()==0)
                        {
                            list=response.body().getData();
                            Test_adpter adpter;
                            // Only the first banner is used; an empty banner list makes the
                            // adapter receive null instead.
                            if (response.body().banner.size()!=0)
                            {
                                adpter=new Test_adpter(getActivity(),list,response.body().banner.get(0));


                            }
                            else
                            {



                                adpter=new Test_adpter(getActivity(),list,null);
                            }
                            rv.setAdapter(adpter);


                        }
                        else
                            Log.d("ERROR",response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Spice_categroyStatus> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.d("ERROR",""+t.getLocalizedMessage());
                }
            });
    }
}
