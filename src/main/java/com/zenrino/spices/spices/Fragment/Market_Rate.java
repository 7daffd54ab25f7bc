/*
 * Shows a list of market rates fetched from the server and lets the user change what is shown by
 * date, by market place, or by a local text search. onCreateView builds the RecyclerView around a
 * list that both the adapter and CallApi work on, then starts the first load. CallApi is the
 * single network path, and the date picker and the adapter's CallFromAdpter both feed into it. The
 * search box never calls the server; it passes text to the adapter's filter. One ProgressDialog is
 * shared by every request and is dismissed in both response and failure callbacks.
 */
package com.zenrino.spices.spices.Fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Adpter.MarketRate_adpter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.MarketRate_Status;
import com.zenrino.spices.spices.Model.MarketRate_data;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the query text listener so the toolbar SearchView can send its text straight to this
 * fragment, which forwards it to the adapter filter.
 */
public class Market_Rate extends Fragment implements SearchView.OnQueryTextListener {
    View v;
    RecyclerView rv;
    ProgressDialog progressDialog;
    MarketRate_adpter adpter;
    /**
     * Rows shown by the adapter; CallApi clears and refills this same list object and then
     * notifies the adapter it was handed to.
     */
    ArrayList<MarketRate_data> list;

    MyTextView date;
    MyTextView nodata;
    Home home;
    /**
     * no_session replaces the list when the server answers with a nonzero error code; youtube is a
     * tappable row that opens the Youtube fragment.
     */
    LinearLayout no_session,youtube;

    public Market_Rate() {
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_market__rate, container, false);
        // Without this call the fragment would not receive onCreateOptionsMenu or
        // onOptionsItemSelected, and the search and date items would not appear.
        setHasOptionsMenu(true);
        // Shown before the first request; CallApi shows it again only if it is not already
        // showing, so repeated calls never stack dialogs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.bow));
        progressDialog.show();
        nodata=v.findViewById(R.id.nodata);

        no_session=v.findViewById(R.id.nosession);
        youtube=v.findViewById(R.id.youtube);
        youtube.setVisibility(View.VISIBLE);
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Youtube youtubeFragment = new Youtube();
                youtubeFragment.setArguments(new Bundle());
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction t = fragmentManager.beginTransaction();
                // Replaces the activity's container and adds to the back stack, so Back returns to
                // this rate list.
                t.replace(R.id.container,youtubeFragment,"youtube");
                t.addToBackStack(null);
                t.commit();
            }
        });
        date=v.findViewById(R.id.date);
        rv = v.findViewById(R.id.rv);
        // Assumes the host activity is Home; any other host throws ClassCastException here.
        home=(Home)getActivity();
        home.setToolbar("   "+getActivity().getResources().getString(R.string.market_rate));
        Date c = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);
        home.setToolbaricon(getActivity().getDrawable(R.drawable.clipboard));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        rv.setHasFixedSize(true);
        list = new ArrayList<>();
        // The fragment passes itself so the adapter can trigger a reload through CallFromAdpter.
        adpter = new MarketRate_adpter(getActivity(), list,Market_Rate.this);
        rv.setAdapter(adpter);
        // The first load sends no date or place filter; initialLoad true keeps the "No Data found"
        // toast from showing at startup.
        CallApi("","",true);
        return v;
    }

    /**
     * Fetches rates for a date string and a market place filter. On HTTP success with errorCode 0
     * it swaps the rows in place. On a nonzero errorCode it hides the list and shows the no-data
     * panel with the requested date. A non-2xx response only closes the dialog and leaves the old
     * rows on screen.
     */
    private void CallApi(final String formattedDate, String market_place_filter, final boolean initialLoad) {
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
        Call<MarketRate_Status> responseCall = ApiClient.getClient().create(ApiInterface.class).GetMarketRate(formattedDate,market_place_filter);
        responseCall.enqueue(new Callback<MarketRate_Status>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<MarketRate_Status> call, Response<MarketRate_Status> response) {
                progressDialog.dismiss();
                Log.d("ERROR_CODE", "" + response.code());
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        // The toast appears only for a user-chosen date or filter when
                        // searchStatus is not true; the rows are still replaced below either way.
                        if(initialLoad==false) if(response.body().searchStatus!=true)
                        Toast.makeText(getActivity(), "No Data found in "+formattedDate, Toast.LENGTH_SHORT).show();
                        no_session.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // Clearing before addAll stops rows from the previous date or place from
                        // piling up with the new ones.
                        list.clear();
                        list.addAll(response.body().getData());
                        Log.d("mr_size", "" + response.body().getData().size());
                        adpter.notifyDataSetChanged();

                    } else {
                        rv.setVisibility(View.GONE);
                        no_session.setVisibility(View.VISIBLE);
                        // Puts the requested date into the no-data panel so the user can see which
                        // day had no rates.
                        date.setText(formattedDate);
                        Log.d("ERROR", response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MarketRate_Status> call, Throwable t) {
            // The network error text is shown first and then the dialog is closed, so a failed
            // request does not leave the spinner up.
            Toast.makeText(getActivity(), ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_market, menu);
        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(menuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Returning true lets the SearchView collapse; false would keep it
                        // expanded.
                        return true; // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true; // Return true to expand action view
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Date item is handled here; the super call still runs and supplies the return
        // value for every item.
        if(item.getItemId()==R.id.Date){
        CallDate();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a date picker that starts at today, then reloads rates for the chosen day. Calendar
     * months are zero-based and so is selectedmonth, so it goes into Calendar.MONTH unchanged, and
     * the yyyy-MM-dd pattern adds the one back when it formats. For example, a January pick
     * arrives as 0 and is written as "-01-".
     */
    private void CallDate() {
        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(java.util.Calendar.MONTH, selectedmonth);
                mcurrentDate.set(java.util.Calendar.DAY_OF_MONTH, selectedday);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(mcurrentDate.getTime());
                CallApi(formattedDate,"",false);

            }
        }, mYear, mMonth, mDay);
        // Capping the picker at the current time prevents future dates from being chosen.
        mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        // The dialog is its own click listener, so relabelling the buttons keeps its built-in
        // behaviour, where the positive button calls onDateSet.
        mDatePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, getActivity().getResources().getString(R.string.select), mDatePicker);
        mDatePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getActivity().getResources().getString(R.string.cancel), mDatePicker);
        mDatePicker.show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting and typing both filter only the rows already loaded, with no network call.
        adpter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adpter.getFilter().filter(newText);
        return true;
    }

    /**
     * Entry point for the adapter: it shows the date it received, then reloads with that date and
     * place filter as a user-driven (non-initial) load.
     */
    public void CallFromAdpter(String formattedDate, String market_place_filter) {
        Toast.makeText(home, ""+formattedDate, Toast.LENGTH_SHORT).show();
        CallApi(formattedDate,market_place_filter,false);
    }

}
