/*
 * Loads the URL from the "image" argument into one full-size ImageView, showing the placeholder
 * drawable until Picasso finishes. The caller must set arguments, because getArguments() is read
 * without a check.
 */
package com.zenrino.spices.spices.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenrino.spices.spices.R;

/**
 * Shows the image at the "image" argument's URL over the whole screen.
 */
public class FullImage extends Fragment {

    View v;
    ImageView iv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_full_image, container, false);
        iv = v.findViewById(R.id.full_image);
        // Picasso loads asynchronously and binds the result to iv, so the view is returned before
        // the image arrives.
        Picasso.get().load(getArguments().getString("image")).placeholder(R.drawable.placeholder).into(iv);
        return v;
    }
}
