/*
 * Pages through image URLs in a ViewPager, inflating one slider page per position and loading its
 * URL with Picasso, with a placeholder shown while loading and on error. When the mode flag t is
 * 0, tapping an image replaces the activity's container with a FullImage fragment. That fragment
 * gets the URL under "image" and is added to the back stack. Each page's view is also its key
 * object, which isViewFromObject compares and destroyItem removes.
 */
package com.zenrino.spices.spices.Adpter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenrino.spices.spices.Fragment.FullImage;
import com.zenrino.spices.spices.R;

import java.util.ArrayList;

public class MyViewPagerAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    FragmentActivity context;
    ArrayList<String> layouts;
    int t;

    public MyViewPagerAdapter(@NonNull final FragmentActivity context, ArrayList<String> layouts, final int t) {
        this.context = context;
        this.layouts = layouts;
        // The inflater is obtained once here and reused for every page.
        layoutInflater= LayoutInflater.from(context.getBaseContext());
        this.t=t;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view=layoutInflater.inflate(R.layout.slider,container,false);
        ImageView iv =view.findViewById(R.id.image);
        Log.d("45gh",layouts.get(position));
        Picasso.get().load(layouts.get(position)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only t equal to 0 opens the full image; with any other value the tap does
                // nothing.
                if(t==0) {
                    FullImage f = new FullImage();
                    Bundle args = new Bundle();
                    // The URL is read again at tap time from the list by this page's position.
                    args.putString("image", layouts.get(position));
                    f.setArguments(args);
                    FragmentTransaction trans = context.getSupportFragmentManager().beginTransaction();
                    trans.replace(R.id.container, f, "full");
                    trans.addToBackStack(null);
                    trans.commit();
                }
            }
        });
        if(view.getParent()!=null)((ViewGroup)view.getParent()).removeView(view);
        container.addView(view,0);
        // The same view is returned as the page key, so isViewFromObject can match it by identity.
        return view;
    }



    @Override
    public int getCount() {
        if(layouts!=null)return layouts.size();
        return 0;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // The key returned by instantiateItem is the page view itself, so removing it undoes the
    // addView made there.
    container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

}
