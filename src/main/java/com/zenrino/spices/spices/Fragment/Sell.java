/*
 * Requests the current user's requirement list, then builds a new Sell_adpter for the RecyclerView
 * from the reply. The toolbar search box passes each query to that adapter's filter. The adapter
 * exists only after a successful reply with error code 0, so both query handlers check it for null
 * and ignore text typed before then. Every callback path switches the list and the no-data label
 * as a pair, so exactly one of them is visible.
 */
package com.zenrino.spices.spices.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Adpter.Sell_adpter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Requrment_Status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buyers' requirements from the server, searchable by category from the toolbar.
 */
public class Sell extends Fragment implements SearchView.OnQueryTextListener {

    View v;
    RecyclerView rv;
    MyTextView nodata;
    Sell_adpter adpter;
    PrefManager prefManager;
    ProgressDialog pd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_sell, container, false);
        // Without this call onCreateOptionsMenu is never invoked and the search box is not
        // installed.
        setHasOptionsMenu(true);
        Home t = (Home) getActivity();
        t.setToolbar(getActivity().getResources().getString(R.string.requirements_title));
        t.setToolbarsub("");
        t.setToolbaricon(null);
        prefManager = new PrefManager(getActivity());
        rv = v.findViewById(R.id.rv_sell);
        nodata = v.findViewById(R.id.nodata_sell);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getActivity().getResources().getString(R.string.bow));
        CallApi();
        return v;
    }

    private void CallApi() {
        pd.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The request is scoped by the user id stored in PrefManager.
        Call<Requrment_Status> call = apiInterface.GetRequrment(prefManager.getUserid());
        call.enqueue(new Callback<Requrment_Status>() {
            @Override
            public void onResponse(Call<Requrment_Status> call, Response<Requrment_Status> response) {
                pd.dismiss();
                // Both checks are needed: the body is read only after a successful HTTP status,
                // and any nonzero error code takes the no-data path.
                if (response.isSuccessful() && response.body().errorCode == 0) {
                    nodata.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    // A fresh adapter is built for each reply and replaces whichever one the query
                    // handlers were filtering.
                    adpter = new Sell_adpter(getActivity(), response.body().data);
                    rv.setAdapter(adpter);
                } else {
                    nodata.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    // Only a successful reply has a body, so the server message is logged only in
                    // that case.
                    if (response.isSuccessful()) {
                        Log.d("ERROR", "" + response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Requrment_Status> call, Throwable t) {
                pd.dismiss();
                nodata.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.spice_menu, menu);
        // The menu resource also has a filter item, which this screen hides.
        menu.findItem(R.id.filter).setVisible(false);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting and typing both run the same filter, so the results follow every keystroke.
        if (adpter != null) {
            adpter.getFilter().filter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (adpter != null) {
            adpter.getFilter().filter(newText);
        }
        return true;
    }
}
