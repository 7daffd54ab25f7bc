/*
 * Hosts the signed-in screen: it applies the stored language, shows Home_fragment in
 * R.id.container on first creation, and swaps in a new fragment for each bottom-navigation tab.
 * Every onCreate also starts an asynchronous location download that fills DatabaseHelper.
 * Fragments shown here call back into setToolbar, setToolbarsub and setToolbaricon to set the
 * action bar's title, subtitle and icon.
 */
package com.zenrino.spices.spices.Activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.zenrino.spices.spices.Fragment.Enquiry;
import com.zenrino.spices.spices.Fragment.Home_fragment;
import com.zenrino.spices.spices.Fragment.Sell;
import com.zenrino.spices.spices.Fragment.Settingd;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Catogary_status;
import com.zenrino.spices.spices.Model.LocationList;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.SQL.DatabaseHelper;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in screen: fragments in R.id.container, a bottom navigation to Home, My ads,
 * buyers' requirements and Settings, and the action bar the fragments title.
 */
public class Home extends AppCompatActivity {

    /**
     * Bottom bar whose selections drive Open_fragment; assigned in onCreate once the layout is
     * set.
     */
    BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the layout inflated below reads its
        // strings in the stored language.
        applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        navigation = findViewById(R.id.navigation);
        // Each tap builds a fresh fragment, so a tab's state is not kept between visits; returning
        // true marks the item selected, while false for an unknown id leaves the selection as it
        // was.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_home:
                        Open_fragment(new Home_fragment(), "home");
                        return true;
                    case R.id.nav_ads:
                        Open_fragment(new Enquiry(), "enquiry");
                        return true;
                    case R.id.nav_requirements:
                        Open_fragment(new Sell(), "sell");
                        return true;
                    case R.id.nav_settings:
                        Open_fragment(new Settingd(), "settings");
                        return true;
                }
                return false;
            }
        });

        // On recreation the fragment manager restores what was in the container, so adding here
        // again would put a second Home_fragment on top of it.
        if (savedInstanceState == null) {
            Home_fragment frag = new Home_fragment();
            frag.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.container, frag, "home").commit();
        }
        // Called on every onCreate, including recreations, so the locations are fetched and
        // inserted again each time.
        GetLocation();
    }

    /**
     * Switches this context's resources to the language stored in PrefManager ("en" if none).
     */
    static void applyLanguage(Context context) {
        // Locale.setDefault changes the process-wide default too, which affects later
        // locale-sensitive formatting, not just these resources.
        Locale locale = new Locale(new PrefManager(context).getlanguage());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // updateConfiguration changes this context's Resources in place, so strings looked up
        // later through it follow the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Puts f in R.id.container under the given tag, replacing whatever is shown there, with an
     * empty arguments Bundle.
     */
    private void Open_fragment(Fragment f, String tag) {
        f.setArguments(new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, f, tag);
        // The back-stack entry lets Back return to the previous tab's fragment instead of leaving
        // the activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Stores the server's locations in DatabaseHelper, where the place dialogs read them.
     */
    private void GetLocation() {
        // Retrofit's enqueue runs the request off the main thread and delivers the callback on the
        // main thread, so onResponse can build a DatabaseHelper directly.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Catogary_status> call = apiInterface.GetCatogery();
        call.enqueue(new Callback<Catogary_status>() {
            @Override
            public void onResponse(Call<Catogary_status> call, Response<Catogary_status> response) {
                // Locations are stored only when the HTTP call succeeded and the body's error code
                // is 0; any other reply is silently ignored.
                if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                    List list = response.body().getData().getLocationList();
                    DatabaseHelper helper = new DatabaseHelper(Home.this);
                    // Each location is inserted one at a time; whether a repeated fetch stores
                    // duplicates is up to insertLocation.
                    for (int i = 0; i < list.size(); i++) {
                        LocationList location = (LocationList) list.get(i);
                        helper.insertLocation(location.getLocation(), location.getLocationId());
                    }
                }
            }

            @Override
            public void onFailure(Call<Catogary_status> call, Throwable t) {
                // A failed request only logs, leaving whatever locations were stored before.
                Log.d("location", "" + t.getMessage());
            }
        });
    }

    /**
     * Does nothing when the activity has no action bar, as do the two setters below.
     */
    public void setToolbar(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setToolbarsub(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    /**
     * null removes the icon.
     */
    public void setToolbaricon(Drawable icon) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (icon == null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setIcon(null);
        } else {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(icon);
        }
    }
}
