/*
 * A form fragment for posting a requirement. It reads a default category id and name from its
 * arguments, fills a unit spinner from a string array and a location picker from the local
 * database, and fetches server categories in the background so the user can pick a different one.
 * When submit is pressed, the rules registered in onActivityCreated are checked first. It then
 * sends the chosen or default category, grade, quantity joined with its unit, description, stored
 * user id and place text to the server, and on success swaps in the home fragment. The fields
 * categorySelected and cat carry the dialog's category choice through to the submit handler.
 */
package com.zenrino.spices.spices.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.CategoryList;
import com.zenrino.spices.spices.Model.Catogary_status;
import com.zenrino.spices.spices.Model.RequrmentAdd_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.SQL.DatabaseHelper;
import com.zenrino.spices.spices.customfont.MyButton;
import com.zenrino.spices.spices.customfont.MyEditText;
import com.zenrino.spices.spices.customfont.MyTextView;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class Requment_add extends Fragment {


    /**
     * Resource array used twice: as the spinner items, and, indexed by the selected position, as
     * the unit text appended to the quantity at submit.
     */
    String[] units;
    /**
     * Server id picked in the category dialog; categorySelected becomes true only after such a
     * pick and decides whether submit sends this or the argument id.
     */
    String cat = null;
    boolean categorySelected = false;
    String catname;
    View rootView;
    String id;
    ImageView change_ct;
    MyTextView rsc;
    Spinner sp;
    MyEditText place;
    MyEditText qulity, qbty, desc, unit;
    private AwesomeValidation awesomeValidation;
    ProgressDialog progressDialog;
    MyButton submit;
    PrefManager prefManager;
    /**
     * Parallel lists filled together in GetCatogery, so the name at index i belongs to the id at
     * index i; showList relies on this to turn a tapped position into an id.
     */
    ArrayList<String> yourFilterList;
    ArrayList<String> yourFilterId;

    DatabaseHelper helper;
    SpinnerDialog spinnerDialog;
    /**
     * Location names in the order the database returns them; SpinnerDialog receives this list when
     * it is built, so it must be filled first.
     */
    ArrayList<String> place_list = new ArrayList<>();
    /**
     * Set from the database when a location is picked; the request itself sends the place text,
     * not this id.
     */
    String placeid = null;

    public Requment_add() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_requment_add, container, false);

        // Missing keys fall back to the defaults given, so without CID the default category id is
        // "1" and the label reads "Error".
        Bundle bundle = this.getArguments();
        helper = new DatabaseHelper(getContext());
        id = bundle.getString("CID", "1");
        catname = bundle.getString("CID_NAME", "Error");
        prefManager = new PrefManager(getActivity());

        // Created empty here; its rules are added later in Validation, after the views exist.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.bow));

        yourFilterList = new ArrayList<>();
        yourFilterId = new ArrayList<>();

        change_ct = rootView.findViewById(R.id.chance_ct);
        rsc = rootView.findViewById(R.id.rsc);
        place = rootView.findViewById(R.id.req_place);
        rsc.setText(catname);
        rsc.setTextSize(18);
        sp = rootView.findViewById(R.id.req_spinner);
        qulity = rootView.findViewById(R.id.r_grade);
        qbty = rootView.findViewById(R.id.r_qunty);
        unit = rootView.findViewById(R.id.r_unit);
        desc = rootView.findViewById(R.id.r_desc);
        submit = rootView.findViewById(R.id.bsub);

        units = getActivity().getResources().getStringArray(R.array.unit);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, units);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        sp.setAdapter(dataAdapter);

        // Both callbacks are empty; the selected unit is read directly at submit time through
        // getSelectedItemPosition.
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Copies each stored location's name into place_list before the search dialog is
        // constructed below.
        for (int i = 0; i < helper.getAllLocations().size(); i++) {
            place_list.add(helper.getAllLocations().get(i).getLocation());
        }
        spinnerDialog = new SpinnerDialog(getActivity(), place_list, "Select or Search Location", "Close");
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // Resolves the picked display name back to its database id and shows the name in
                // the place field.
                placeid = helper.getLocationId(item);
                Log.d("placeid = ", placeid);
                place.setText(item);
            }
        });
        place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerDialog.showSpinerDialog();
            }
        });
        // Starts the category fetch early so the list is ready when change_ct is tapped; a tap
        // before the response arrives shows whatever has been added so far, possibly nothing.
        GetCatogery();
        change_ct.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showList();
                    }
                }
        );
        submit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // validate checks every rule from Validation; the progress dialog shown
                        // here is dismissed in both callbacks of CallApi.
                        if (awesomeValidation.validate()) {
                            progressDialog.show();
                            // Quantity text, a space, and the unit at the spinner's position are
                            // joined, so "25" with a unit entry such as "kg" is sent as "25 kg".
                            CallApi(categorySelected ? cat : id, qulity.getText().toString(), qbty.getText().toString() + " " + units[sp.getSelectedItemPosition()],
                                    desc.getText().toString(), prefManager.getUserid(), place.getText().toString());
                        }
                    }
                }
        );


        return rootView;
    }

    /**
     * Enqueues the add request, whose callbacks run on the main thread. Error code 0 shows the
     * server message and replaces the container with Home_fragment on the back stack. Any other
     * code shows the message and leaves the form filled for another try. A non-2xx response only
     * dismisses the progress dialog.
     */
    private void CallApi(String category_id, String grade, String qty, String re_des, String user_id, String place_name) {
        ApiClient.getClient().create(ApiInterface.class).AddRequrment(category_id, grade, qty, re_des, user_id, place_name).enqueue(new Callback<RequrmentAdd_status>() {
            @Override
            public void onResponse(Call<RequrmentAdd_status> call, Response<RequrmentAdd_status> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        Home_fragment cf = new Home_fragment();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, cf, "home");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RequrmentAdd_status> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Appends each category's name and id to the two parallel lists; failures are ignored and
     * leave them empty. Both lists are created anew in onCreateView, so a recreated view does not
     * duplicate entries.
     */
    private void GetCatogery() {
        ApiClient.getClient().create(ApiInterface.class).GetCatogery().enqueue(new Callback<Catogary_status>() {
            @Override
            public void onResponse(Call<Catogary_status> call, Response<Catogary_status> response) {
                if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                    for (CategoryList c : response.body().getData().getCategoryList()) {
                        yourFilterList.add(c.getCategory());
                        yourFilterId.add(c.getCategoryId());
                    }
                }
            }

            @Override
            public void onFailure(Call<Catogary_status> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the current category names; a pick relabels rsc and stores the id at the same position
     * in cat, flagging categorySelected so submit uses it.
     */
    public void showList() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.select_catogary)
                .items(yourFilterList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        categorySelected = true;
                        rsc.setText(text);
                        rsc.setTextSize(18);
                        cat = yourFilterId.get(position);
                        Log.d("iooo", yourFilterId.get(position));
                    }
                })
                .show();

    }

    /**
     * Runs after onCreateView, so the activity can already find the views whose ids Validation
     * registers.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Validation();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * ".{1,}" only requires one or more characters. The place rule allows letters and whitespace
     * only, so "North Market" passes while "Block 5" fails because of the digit.
     */
    private void Validation() {
        awesomeValidation.addValidation(getActivity(), R.id.r_grade, ".{1,}", R.string.enter_data);
        awesomeValidation.addValidation(getActivity(), R.id.r_qunty, ".{1,}", R.string.enter_data);
        awesomeValidation.addValidation(getActivity(), R.id.r_desc, ".{1,}", R.string.enter_data);
        awesomeValidation.addValidation(getActivity(), R.id.r_unit, ".{1,}", R.string.enter_unit);
        awesomeValidation.addValidation(getActivity(), R.id.req_place, "[a-zA-Z\\s]+", R.string.placeerror);
    }

}
