/*
 * Reuses Ad_edit's form for posting a new listing: CallApi binds the photo strip to an empty
 * images list, relabels the submit button, and loads the price units into s2. Send then strips
 * spice_id from the form's JSON and posts it with AddSpice.
 */
package com.zenrino.spices.spices.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Adpter.UpdateImageAdpter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.RequrmentAdd_status;
import com.zenrino.spices.spices.Model.Unit_list;
import com.zenrino.spices.spices.Model.Unit_status;
import com.zenrino.spices.spices.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a new spice listing: Ad_edit's form, starting empty, with the price units from the server,
 * sent with AddSpice.
 */
public class Add_data_two extends Ad_edit {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ad_edit builds the view first; only then is the action bar set, and getActivity() must
        // be a Home.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Home t = (Home) getActivity();
        t.setToolbar(getActivity().getResources().getString(R.string.post_ad_title));
        // An empty subtitle and a null icon clear whatever a previous fragment left on the action
        // bar.
        t.setToolbarsub("");
        t.setToolbaricon(null);
        return view;
    }

    @Override
    void CallApi() {
        adpter = new UpdateImageAdpter(getActivity(), images, this);
        recyclerView.setAdapter(adpter);
        update.setText(R.string.post_ad);
        GetUnit();
    }

    private void GetUnit() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Unit_status> call = apiInterface.GetUnit();
        call.enqueue(new Callback<Unit_status>() {
            @Override
            public void onResponse(Call<Unit_status> call, Response<Unit_status> response) {
                // The progress dialog is dismissed in both callbacks, so it closes whether the
                // request succeeds, fails or returns an error.
                dilog.dismiss();
                if (response.isSuccessful()) {
                    Unit_status body = response.body();
                    // Units are filled only when the error code is 0; a non-success HTTP reply
                    // just leaves the spinner as it was.
                    if (body.getErrorCode() == 0) {
                        ArrayList<String> priceUnits = new ArrayList<>();
                        for (Unit_list unit : body.getData().getUnitList()) {
                            priceUnits.add(unit.getUnit());
                        }
                        // Unit names are added in the order the server sends them, so spinner
                        // positions follow that order.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(s2.getContext(), R.layout.spinner_item, priceUnits);
                        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                        s2.setAdapter(adapter);
                    } else {
                        Toast.makeText(getActivity(), "" + body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Unit_status> call, Throwable t) {
                dilog.dismiss();
                Log.d("unit", "" + t.getMessage());
            }
        });
    }

    /**
     * A new listing has no spice_id, so it goes out without one, to spices_add.
     */
    @Override
    Call<RequrmentAdd_status> Send(ApiInterface apiInterface, String json) {
        // If the JSON can't be parsed, the error is logged and the original string is sent
        // unchanged.
        try {
            JSONObject object = new JSONObject(json);
            // For example an object holding spice_id and price is sent with price only.
            object.remove("spice_id");
            json = object.toString();
        } catch (JSONException e) {
            Log.d("json", "" + e.getMessage());
        }
        return apiInterface.AddSpice(json);
    }
}
