/*
 * Language chooser with four options: English, Malayalam, Tamil and Kannada. Tapping one
 * highlights it in light green and resets the others to contact_shape. English and Malayalam also
 * store the language code in PrefManager and switch the app's resource locale before moving on.
 * Tamil and Kannada only move on, leaving the stored language and locale as they were. Moving on
 * replaces R.id.continer with WalkThrough on first launch or with SignUp otherwise.
 */
package com.zenrino.spices.spices.Fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Helper.Utils;
import com.zenrino.spices.spices.R;

import java.util.Locale;

public class Language_page extends Fragment implements View.OnClickListener {

View v;
PrefManager prefManager;
LinearLayout eng,mal,tamil,kanada;
boolean type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_language_page,container,false);
        // The caller must pass arguments containing the boolean "type", or getArguments() is null
        // here.
        type = getArguments().getBoolean("type");
        mal = v.findViewById(R.id.malayalam);
        TextView k = v.findViewById(R.id.mk);
        prefManager = new PrefManager(getActivity());
        // Only the mk label gets the custom typeface from Utils.
        k.setTypeface(Utils.getTypeface(getActivity()));
        prefManager = new PrefManager(getActivity());
        eng = v.findViewById(R.id.english);
        tamil = v.findViewById(R.id.tamil);
        kanada = v.findViewById(R.id.kanada);
        eng.setOnClickListener(this);
        mal.setOnClickListener(this);
        tamil.setOnClickListener(this);
        kanada.setOnClickListener(this);
        return v;
    }

    /**
     * JELLY_BEAN is required because Remove_other calls View.setBackground, which exists from API
     * 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.english:
                eng.setBackgroundColor(getActivity().getResources().getColor(R.color.md_light_green_100));
                Remove_other(eng);
                // The preference is saved before setLocale because setLocale ends by calling
                // next(), which replaces this fragment.
                SetPref("en");
                setLocale(new Locale("en"));
                break;
            case R.id.malayalam:
                mal.setBackgroundColor(getActivity().getResources().getColor(R.color.md_light_green_100));
                Remove_other(mal);
                SetPref("ml");
                setLocale(new Locale("ml"));
                break;
            case R.id.tamil:
                tamil.setBackgroundColor(getActivity().getResources().getColor(R.color.md_light_green_100));
                Remove_other(tamil);
                // No preference or locale is set for Tamil, so the screen that follows uses
                // whatever language was active before.
                next();
                break;
            case R.id.kanada:
                kanada.setBackgroundColor(getActivity().getResources().getColor(R.color.md_light_green_100));
                Remove_other(kanada);
                next();
                break;
        }
    }

    private void SetPref(String s) {
        // Marks that a language has been chosen, then stores the code, either "en" or "ml".
        prefManager.set_language_is(true);
        prefManager.setLanguage(s);
    }

    /**
     * No back-stack entry is added, so Back from WalkThrough or SignUp does not return to this
     * chooser.
     */
    private void next(){
        if(prefManager.isFirstTimeLaunch()) {
            WalkThrough frag = new WalkThrough();
            Bundle args = new Bundle();
            frag.setArguments(args);
            FragmentTransaction t1 = getActivity().getSupportFragmentManager().beginTransaction();
            t1.replace(R.id.continer, frag, "walkthrough");
            t1.commit();
        }else {
            SignUp frag = new SignUp();
            Bundle args = new Bundle();
            frag.setArguments(args);
            FragmentTransaction t1 = getActivity().getSupportFragmentManager().beginTransaction();
            t1.replace(R.id.continer, frag, "signup");
            t1.commit();
        }
    }

    /**
     * Compares layouts by reference. The chosen layout keeps the green set by the caller, and each
     * of the other three gets contact_shape.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void Remove_other(LinearLayout vi) {
        if(mal != vi){
            mal.setBackground(getActivity().getResources().getDrawable(R.drawable.contact_shape));
        }
        if(eng != vi){
            eng.setBackground(getActivity().getResources().getDrawable(R.drawable.contact_shape));
        }
        if(tamil != vi){
            tamil.setBackground(getActivity().getResources().getDrawable(R.drawable.contact_shape));
        }
        if(kanada != vi){
            kanada.setBackground(getActivity().getResources().getDrawable(R.drawable.contact_shape));
        }
    }

    /**
     * Sets the JVM default locale and updates the resource configuration. Views already inflated
     * keep their text, while the fragment that next() shows resolves its strings in the new
     * locale.
     */
    public void setLocale(Locale locale) {

        Locale.setDefault(locale);

        Resources resources = getResources();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;

        resources.updateConfiguration(configuration, displayMetrics);

        // Navigation happens only after the configuration update, so the next screen is inflated
        // with the chosen language.
        next();
    }
}
