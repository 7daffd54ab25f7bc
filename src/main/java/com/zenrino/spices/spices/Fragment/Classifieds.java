/*
 * Shows the classifieds list in a vertical RecyclerView and lets the user post a new classified.
 * onCreateView builds the view, points the host Home activity's toolbar at this screen and fires
 * CallApi. CallApi fetches the list asynchronously and attaches a Classifieds_adpter when it
 * answers. The "add" layout opens a text dialog, and the text the user confirms goes to Add. Add
 * sends that text with the stored user id and reports the server's reply in a Toast.
 */
package com.zenrino.spices.spices.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Adpter.Classifieds_adpter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Classifides_status;
import com.zenrino.spices.spices.Model.Classifids_status;
import com.zenrino.spices.spices.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Classifieds extends Fragment {

    View v;
    RecyclerView rv;
    LinearLayout add;
    /**
     * Created in onCreateView before the add button can be pressed, so Add can always read the
     * user id from it.
     */
    PrefManager prefManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_classifieds,container,false);
        prefManager = new PrefManager(getActivity());
        // The cast requires the host activity to be Home, and any other host throws
        // ClassCastException here.
        Home t = (Home) getActivity();
        t.setToolbar("Classifides");
        rv = v.findViewById(R.id.classifid_rv);
        add = v.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdilog();
            }
        });
        // The layout manager is set before CallApi because the adapter arrives later, in the
        // network callback.
        rv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        CallApi();
        return v;
    }

    private void  showdilog() {

        // inputRange(5, 150) keeps the dialog's confirm action disabled until the text has 5 to
        // 150 characters, so Add never receives a shorter or longer message.
        new MaterialDialog.Builder(getContext())
                .title("Contact")
                .content("Put your requirement here we will catch you soon..")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(5, 150)
                .input("Message", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        Add(input.toString());
                    }
                }).show();

    }

    private void Add(String s) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The request carries the stored user id and the raw dialog text, for example ("42", "Need
        // 50 kg pepper").
        Call<Classifids_status> call = apiInterface.Add_classifides(prefManager.getUserid(),s);
        call.enqueue(new Callback<Classifids_status>() {
            @Override
            public void onResponse(Call<Classifids_status> call, Response<Classifids_status> response) {
                // The HTTP status is logged for every answer, including non-2xx ones, which
                // produce no Toast.
                Log.d("ERROR_CODE",""+response.code());
                if (response.isSuccessful()){
                    // Both errorCode 0 and any other code show the server's message, so success
                    // and rejection look alike to the user apart from the text.
                    if(response.body().errorCode == 0){
                        Toast.makeText(getActivity(), ""+ response.body().message, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getActivity(), ""+ response.body().message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Classifids_status> call, Throwable t) {
                // Prefixing with "" turns a null localized message into the text "null" instead of
                // throwing.
                Toast.makeText(getActivity(), ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for the full list, which needs no user id, and on errorCode 0 replaces the
     * RecyclerView's adapter with one built from the response data.
     */
    private void CallApi(){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Classifides_status> call = apiInterface.Classfides();
        call.enqueue(new Callback<Classifides_status>() {
            @Override
            public void onResponse(Call<Classifides_status> call, Response<Classifides_status> response) {
                if(response.isSuccessful()){
                    if(response.body().errorCode == 0) {
                        rv.setAdapter(new Classifieds_adpter(getActivity(),response.body().data));
                    }else {
                        // On a non-zero errorCode the RecyclerView keeps whatever adapter it had,
                        // empty on first load, and only the message is shown.
                        Toast.makeText(getActivity(), ""+ response.body().message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Classifides_status> call, Throwable t) {
                Log.d("error-985",""+t.getLocalizedMessage());
                Toast.makeText(getActivity(), ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
