/*
 * A settings screen hosted by the Home activity: it sets the toolbar title and wires a language
 * choice, logout, a phone-number change and an about page opened in a Custom Tab. Choosing a
 * language stores its code in PrefManager, changes the default and resource locale, then recreates
 * the activity so strings reload. Changing the phone number runs as a chain: an input dialog
 * collects 10 to 12 characters, and ChangePhone posts them with the stored user id. On success an
 * OTP_Screen is given the returned OTP, the user id and the new number.
 */
package com.zenrino.spices.spices.Fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Activity.Intro_container;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Phone_Change_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class Settingd extends Fragment {


    static final String SITE_URL = "https://market.example/";
    CustomTabsIntent.Builder intentBuilder;
    CustomTabsIntent customTabsIntent;
    MyTextView logout;
    View view;
    MyTextView c_language;
    PrefManager prefManager;
    MyTextView c_pass;

    public Settingd() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_settingd, container, false);
        prefManager = new PrefManager(getActivity());

        // The cast requires the host activity to be Home; the toolbar title and icon are set
        // through it.
        Home home = (Home) getActivity();
        home.setToolbar(getActivity().getResources().getString(R.string.settings));
        home.setToolbaricon(null);
        c_language = view.findViewById(R.id.changelang);

        // Built once with the primary colour for both toolbars and reused on every about tap.
        intentBuilder = new CustomTabsIntent.Builder();

        intentBuilder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        intentBuilder.setSecondaryToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        customTabsIntent = intentBuilder.build();

        logout = view.findViewById(R.id.logout);
        c_pass = view.findViewById(R.id.c_pass);
        c_language.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog();
                    }
                }
        );
        logout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After logging out through the preferences, the intro screen starts and
                        // this activity finishes, so Back does not return to settings.
                        prefManager.Logout();
                        Intent i = new Intent(getActivity(), Intro_container.class);
                        startActivity(i);
                        getActivity().finish();
                    }
                }
        );
        c_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              changePhone();
            }
        });
        view.findViewById(R.id.about).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(SITE_URL));
                    }
                }
        );
        return view;
    }

    /**
     * Attaches an empty arguments bundle and replaces the view R.id.continer, not R.id.container
     * as used elsewhere, adding the change to the back stack.
     */
    private void Open_fragment(Fragment f) {
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.continer, f, "language");
        transaction.addToBackStack(null);
        transaction.commit();
    }



    /**
     * Single-choice list with nothing preselected (-1). Position 0 maps to "en" and 1 to "ml"; any
     * other position changes nothing. Returning true lets the dialog accept the selection.
     */
    private void dialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.select_your_language)
                .items(R.array.socialNetworks)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                prefManager.setLanguage("en");
                                setLocale(new Locale("en"));
                                break;
                            case 1:
                                prefManager.setLanguage("ml");
                                setLocale(new Locale("ml"));
                                break;
                        }
                        return true;
                    }
                })
                .positiveText(R.string.eee)
                .show();

    }
    /**
     * Sets the JVM default locale and the resources' configuration locale, then recreates the
     * activity. The update has to happen before recreate so the rebuilt views load strings for the
     * new locale.
     */
    public void setLocale(Locale locale) {
        Locale.setDefault(locale);

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, displayMetrics);

        getActivity().recreate();

    }

    /**
     * The phone keypad is used and empty input is refused. inputRange keeps the submit button
     * disabled until the text is 10 to 12 characters long.
     */
    public void changePhone(){
        new MaterialDialog.Builder(getActivity())
                .title(R.string.change_phone_number)
                .content(R.string.enter_new_phne)
                .inputType(InputType.TYPE_CLASS_PHONE)
                .inputRange(10, 12)
                .positiveText(R.string.submit)
                .input(getActivity().getResources().getString(R.string.phone), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        ChangePhone(input);
                    }
                }).show();
    }

    /**
     * Both callbacks return early when the fragment is no longer attached, since the response can
     * arrive after the screen is left. Error code 0 opens OTP_Screen with keys "OTP", "UID" and
     * "PH", the last holding the typed number. Other codes show the server message, and a non-2xx
     * response shows nothing.
     */
    public void ChangePhone(final CharSequence input){

        ApiClient.getClient().create(ApiInterface.class).Change_phone(prefManager.getUserid(), input.toString()).enqueue(new Callback<Phone_Change_status>() {
            @Override
            public void onResponse(Call<Phone_Change_status> call, Response<Phone_Change_status> response) {
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    if(response.body().errorCode == 0){
                        OTP_Screen otpScreen = new OTP_Screen();
                        Bundle b = new Bundle();
                        b.putString("OTP",response.body().getData().getOtp());
                        b.putString("UID",response.body().getData().getUserId());
                        b.putString("PH",input.toString());
                        otpScreen.setArguments(b);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, otpScreen, "otp");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }else{
                        Toast.makeText(getContext(),""+response.body().message,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Phone_Change_status> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
