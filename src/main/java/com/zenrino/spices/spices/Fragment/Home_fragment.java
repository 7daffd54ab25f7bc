/*
 * The app's home screen: an auto-scrolling image slider plus five tappable tiles that open the
 * other sections. onCreateView sets up the toolbar and logs an Answers custom event with the
 * user's name. It then wires the slider and the tiles, each of which replaces R.id.container with
 * a new fragment and adds the change to the back stack. CallApi fetches slider entries into data,
 * and LoadIMage turns them into the image list and a fresh MyViewPagerAdapter. The slider request
 * runs in onCreateView and again in every onResume.
 */
package com.zenrino.spices.spices.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Adpter.MyViewPagerAdapter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Slider_data;
import com.zenrino.spices.spices.Model.Sliderstatus;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home_fragment extends Fragment {

    /**
     * Saved in onAttach so the Toasts in the network callbacks have a context. Those Toasts run
     * only while getActivity() is non-null.
     */
    Context mcontext;
    CircleIndicator in;
    AutoScrollViewPager autoScrollViewPager;
    MyTextView welcome;
    FrameLayout market;
    FrameLayout shop;
    FrameLayout sell;
    FrameLayout buy;
    View view;
    /**
     * Image strings derived from data. LoadIMage clears the list before refilling it, so repeated
     * requests don't stack duplicates.
     */
    ArrayList<String> list = new ArrayList<>();
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    PrefManager prefManager;
    /**
     * Slider entries from the most recent successful response. Each reply replaces the whole list
     * rather than merging into it.
     */
    ArrayList<Slider_data> data = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        mcontext = context;
        super.onAttach(context);
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_fragment,container,false);
        Home t = (Home) getActivity();
        t.setToolbar(getActivity().getResources().getString(R.string.title_activity_home));
        t.setToolbarsub("");
        t.setToolbaricon(null);

        // The callback cannot run before onCreateView returns because Retrofit posts it to the
        // main thread, so autoScrollViewPager and in are assigned by the time LoadIMage uses them.
        CallApi();
        prefManager = new PrefManager(getContext());
        // The user's name from PrefManager is attached to the "Home" event, so prefManager must be
        // created just before this call.
        Answers.getInstance().logCustom(new CustomEvent("Home")
                .putCustomAttribute("HomeScreen", prefManager.getName()));
        buy = view.findViewById(R.id.buy_card);
        autoScrollViewPager = view.findViewById(R.id.auto_viewpager);
        // With cycle on, the pager wraps from the last page back to the first, and the 5000 ms
        // interval moves it every 5 seconds.
        autoScrollViewPager.setCycle(true);
        autoScrollViewPager.startAutoScroll();
        autoScrollViewPager.setInterval(5000);
        in =  view.findViewById(R.id.indicator);
        dotsLayout = view.findViewById(R.id.layoutDots);
        sell = view.findViewById(R.id.sell_card);
        shop = view.findViewById(R.id.shop);
        market = view.findViewById(R.id.market);
        welcome = view.findViewById(R.id.tv_ti);
        // The welcome text shows the classifieds caption and doubles as the entry point to
        // Classifieds.
        welcome.setText(R.string.classfides_caps);
        welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile follows the same steps: a new fragment with an empty Bundle replaces
                // R.id.container under a tag, and addToBackStack(null) lets Back return to this
                // home screen.
                Classifieds frag = new Classifieds();
                Bundle args = new Bundle();
                frag.setArguments(args);
                FragmentTransaction t1 = getActivity().getSupportFragmentManager().beginTransaction();
                t1.replace(R.id.container, frag,"classifieds.");
                t1.addToBackStack(null);
                t1.commit();
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Buy under the tag "spice_list.".
                Buy frag = new Buy();
                Bundle args = new Bundle();
                frag.setArguments(args);
                FragmentTransaction t1 = getActivity().getSupportFragmentManager().beginTransaction();
                t1.replace(R.id.container, frag,"spice_list.");
                t1.addToBackStack(null);
                t1.commit();
            }
        });
        sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Add_data_two under the tag "post".
                Add_data_two frag = new Add_data_two();
                Bundle args = new Bundle();
                frag.setArguments(args);
                FragmentTransaction t1 = getActivity().getSupportFragmentManager().beginTransaction();
                t1.replace(R.id.container, frag,"post");
                t1.addToBackStack(null);
                t1.commit();
            }
        });
        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Spice_mart under the tag "Spice_mart".
                Spice_mart frag = new Spice_mart();
                Bundle args = new Bundle();
                frag.setArguments(args);
                FragmentTransaction t1 = getActivity().getSupportFragmentManager().beginTransaction();
                t1.replace(R.id.container, frag,"Spice_mart");
                t1.addToBackStack(null);
                t1.commit();
            }
        });
        market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Market_Rate under the tag "market".
                Market_Rate frag = new Market_Rate();
                Bundle args = new Bundle();
                frag.setArguments(args);
                FragmentTransaction t1 = getActivity().getSupportFragmentManager().beginTransaction();
                t1.replace(R.id.container, frag,"market");
                t1.addToBackStack(null);
                t1.commit();
            }
        });

        return view;
    }

    private void CallApi(){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Sliderstatus> call = apiInterface.GetSlider();
        call.enqueue(new Callback<Sliderstatus>() {
            @Override
            public void onResponse(Call<Sliderstatus> call, Response<Sliderstatus> response) {
                // Non-2xx answers are ignored silently, and the slider keeps its previous pages.
                if(response.isSuccessful()){
                    if(response.body().errorCode == 0) {
                        data = response.body().data;
                        LoadIMage();
                    }else {
                        // The getActivity() check skips the Toast if the fragment has already been
                        // detached when the reply arrives.
                        if (getActivity() != null)
                        Toast.makeText(mcontext, "Not Get Slider Images", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Sliderstatus> call, Throwable t) {
                if (getActivity() != null)
                Toast.makeText(mcontext, "Not Get Slider Images", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies each entry's image into list, then rebuilds the adapter, so 3 slider entries give a
     * list of 3 strings and 3 pager pages.
     */
    private void LoadIMage() {
        list.clear();
        for (int i =0; i<data.size(); i++){
            list.add(data.get(i).getImage());
            Log.d("image",data.get(i).getImage());
        }
        // The adapter needs a live activity, so a reply arriving after detach updates list but not
        // the pager.
        if (getActivity() != null) {
            myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), list, 1);
            autoScrollViewPager.setAdapter(myViewPagerAdapter);
            // The indicator is bound after the adapter is set so that it sees the new page count.
            in.setViewPager(autoScrollViewPager);
        }
    }

    @Override
    public void onResume() {
        // Re-fetches the slider each time the fragment resumes, including right after onCreateView
        // on first display.
        CallApi();
        super.onResume();
    }

}
