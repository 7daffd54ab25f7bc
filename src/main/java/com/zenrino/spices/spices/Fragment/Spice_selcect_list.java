/*
 * Lists the spices of one category, named by the CID and CID_NAME arguments, with text search, a
 * location filter and a button that opens the add-requirement screen. onCreateView binds one
 * adapter to the list field, and every later load clears and refills that same list and notifies
 * the adapter, so the adapter is never replaced. onStart fetches locations into two parallel lists
 * whose indexes must stay aligned, and the filter dialog reloads the spices using the id at the
 * chosen index. onResume shows the progress dialog and reloads, so coming back from the back stack
 * refreshes the data.
 */
package com.zenrino.spices.spices.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrino.spices.spices.Adpter.Spice_selected_adpter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Catogary_status;
import com.zenrino.spices.spices.Model.Spice_data;
import com.zenrino.spices.spices.Model.Spice_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Spice_selcect_list extends Fragment implements SearchView.OnQueryTextListener{

    View view;
    RecyclerView recyclerView;
    Spice_selected_adpter adpter;
    /**
     * This is the same list object the adapter holds, so CallAPI changes it in place rather than
     * assigning a new list.
     */
    ArrayList<Spice_data> list;
    /**
     * If an argument is missing, id falls back to "1" and catname to "Error".
     */
    String id,catname;
    Button fab;
    PrefManager prefManager;
    ProgressDialog progressDialog;
    MyTextView no;
    /**
     * place_list and place_id are parallel: index 0 is "All" with an empty id, and each later
     * index pairs a location name with its id.
     */
    ArrayList<String> place_list=new ArrayList<>();
    ArrayList<String> place_id=new ArrayList<>();


    public Spice_selcect_list() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

    view=inflater.inflate(R.layout.fragment_spice_selcect_list, container, false);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, so search and filter would not appear.
        setHasOptionsMenu(true);
    // The fragment must be created with arguments, because a null bundle makes the next getString
    // call throw.
    Bundle bundle = getArguments();
    prefManager = new PrefManager(getActivity());
    id = bundle.getString("CID","1");
    catname=bundle.getString("CID_NAME","Error");
    list=new ArrayList<>();
    recyclerView=view.findViewById(R.id.rv);
    no = view.findViewById(R.id.noif);
    fab=view.findViewById(R.id.add_data_b);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.bow));
        // CallAPI never shows the dialog itself, so each caller that wants it visible shows it
        // first; its callbacks dismiss it.
        progressDialog.show();


    // The add screen gets the same category id and name under the same keys, and the back-stack
    // entry lets Back return here, where onResume reloads the list.
    fab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Requment_add add=new Requment_add();
            Bundle args = new Bundle();
            args.putString("CID_NAME", catname);
            args.putString("CID", id);
            add.setArguments(args);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(
                    R.id.container,
                    add,
                    "req");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemViewCacheSize(20);
    recyclerView.setDrawingCacheEnabled(true);
    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    adpter=new Spice_selected_adpter(getActivity(),list);
    recyclerView.setAdapter(adpter);

    // The empty string is the id stored for "All" in place_id, so the first load is the same as
    // choosing "All" in the filter.
    CallAPI("");

    return view;
}

    /**
     * Rebuilds the location lists from the server; clearing them first keeps repeated onStart
     * calls from adding duplicates. A failed request is ignored and leaves the previous lists,
     * which are empty until a call succeeds.
     */
    private void GetLocation()
    {
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);

        Call<Catogary_status> call=apiInterface.GetCatogery();
        call.enqueue(new Callback<Catogary_status>() {
            @Override
            public void onResponse(Call<Catogary_status> call, Response<Catogary_status> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        place_id.clear();
                        place_list.clear();
                        // Putting "All" at index 0 shifts each location from the response by one,
                        // so response item i ends up at index i+1 in both lists.
                        place_list.add(0,"All");
                        place_id.add(0,"");


                        // For a response with locations A (id 5) and B (id 7), place_list becomes
                        // [All, A, B] and place_id becomes ["", 5, 7].
                        for (int i = 0; i < response.body().getData().getLocationList().size(); i++)
                        {
                            place_list.add(response.body().getData().getLocationList().get(i).getLocation());
                            place_id.add(response.body().getData().getLocationList().get(i).getLocationId());
                            Log.d("data-place",place_list.get(i));
                        }



                    }
                    else
                     {
                         Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<Catogary_status> call, Throwable t) {

            }
        });

    }

    /**
     * Loads the spices for the current category id and the stored user id, sending s as the third
     * parameter, which is either empty or a location id. Error code 0 replaces the list contents
     * and shows the list. Any other code hides the list, shows the empty-state text and a snackbar
     * with the server message. A response that is not successful only dismisses the dialog.
     */
    private void CallAPI(String s) {

        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        Call<Spice_status> spice_statusCall=apiInterface.GetSpice(id,prefManager.getUserid(),s);
        spice_statusCall.enqueue(new Callback<Spice_status>() {
            @Override
            public void onResponse(Call<Spice_status> call, Response<Spice_status> response) {
                progressDialog.dismiss();
                if (response.isSuccessful())
                {
                    if (response.body().getErrorCode()==0)
                    {
                        recyclerView.setVisibility(View.VISIBLE);
                        no.setVisibility(View.GONE);
                        list.clear();
                        list.addAll(response.body().getData());
                        adpter.notifyDataSetChanged();
                    }
                    else {
                        recyclerView.setVisibility(View.GONE);
                        no.setVisibility(View.VISIBLE);
                        // The snackbar is anchored to the frame view inside this fragment's own
                        // layout.
                        Snackbar snackbar=Snackbar.make(view.findViewById(R.id.frame),response.body().getMessage(),Snackbar.LENGTH_SHORT);
                        snackbar.show();

                    }

                }
            }

            @Override
            public void onFailure(Call<Spice_status> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar=Snackbar.make(view.findViewById(R.id.frame),t.getMessage(),Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        });
    }
/**
 * Passes one string to the target fragment under the key "data" and swaps it into the container
 * with a back-stack entry, like the add button does.
 */
private void Open_fragment(Fragment add_spice, String data) {
    Bundle args = new Bundle();
    args.putString("data", data);
    add_spice.setArguments(args);
    FragmentManager fm = getActivity().getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    fragmentTransaction.replace(R.id.container,
            add_spice,
            "add_data");
    fragmentTransaction.addToBackStack(null);
    fragmentTransaction.commit();

}
    @Override
    public void onResume() {
        // onResume runs after onCreateView and again whenever the fragment comes back to the
        // foreground, so every return reloads the unfiltered list.
        progressDialog.show();
        CallAPI("");
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.spice_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        // The search item's action view is the SearchView, and this fragment receives its text
        // events through the OnQueryTextListener methods below.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;  // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;  // Return true to expand action view
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter item is handled here; calling super lets other items fall through to the
        // default handling.
        if (item.getItemId() == R.id.filter) {
            Showfilter();
        }
        return super.onOptionsItemSelected(item);
    }

    private void Showfilter() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.select_place)
                .items(place_list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // which is an index into both place_list and place_id, which works only
                        // because GetLocation keeps the two lists aligned.
                        Log.d("place",place_list.get(which)+place_id.get(which));

                        // This reload does not show the progress dialog first, although the
                        // callback still dismisses it.
                        CallAPI(place_id.get(which));

                    }
                })
                .show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.d("Search_data",query);
        if (adpter != null) {
            // Filtering runs in the adapter's own Filter over the loaded data and makes no network
            // call; submit repeats whatever query the last text change already applied.
            adpter.getFilter().filter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (adpter != null) {
            adpter.getFilter().filter(newText);
        }
        Log.d("Search_data",newText);
        return true;
    }

    @Override
    public void onStart() {
        // Locations are requested on every start; until a response arrives, the filter dialog
        // shows whatever place_list holds at that moment, which is empty on the first start.
        GetLocation();
        super.onStart();
    }
}
