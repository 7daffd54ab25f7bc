/*
 * Inflates the fragment_test layout and returns it, with no other setup.
 */
package com.zenrino.spices.spices.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.spices.spices.R;

import java.util.ArrayList;

public class Test extends Fragment {

     View v;
     ArrayList<String> yourFilterList;
    public Test() {
        // Required empty public constructor

    }
    /**
     * Returns the inflated view unattached; container only supplies the layout parameters.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v= inflater.inflate(R.layout.fragment_test, container, false);






        return v;

    }

}
