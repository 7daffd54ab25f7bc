/*
 * Shows the introduction layout. Its start button clears the first-launch flag in PrefManager and
 * replaces this screen with a SignUp fragment that has empty arguments, in the continer view.
 */
package com.zenrino.spices.spices.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyButton;

/**
 * First-launch introduction; its button marks the first launch done and moves on to SignUp.
 */
public class WalkThrough extends Fragment {

    View v;
    MyButton start;
    PrefManager prefManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_walk_through, container, false);
        prefManager = new PrefManager(getActivity());
        start = v.findViewById(R.id.wt_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefManager.setFirstTimeLaunch(false);
                SignUp frag = new SignUp();
                // SignUp receives an empty Bundle rather than null arguments.
                frag.setArguments(new Bundle());
                FragmentTransaction t1 = getActivity().getSupportFragmentManager().beginTransaction();
                t1.replace(R.id.continer, frag, "signup");
                // There is no back stack entry, so Back from SignUp does not return to the
                // introduction.
                t1.commit();
            }
        });
        return v;
    }
}
