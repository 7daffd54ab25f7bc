/*
 * Shows the details of one of the user's own spice listings, taken from the "data" Parcelable in
 * the fragment arguments, with an image pager and a row of page dots. onCreateView stores that
 * item in a field, fills the text views through Initalize, and then wires the actions. Edit opens
 * Ad_edit with the spice id, Sold out calls the server at once, and Delete asks for confirmation
 * before calling the server and going back. Every action reads the shared data field, so it must
 * be set before Initalize and before any listener can fire.
 */
package com.zenrino.spices.spices.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrino.spices.spices.Adpter.MyViewPagerAdapter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Helper.Utils;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.EnquiryList_data;
import com.zenrino.spices.spices.Model.RequrmentAdd_status;
import com.zenrino.spices.spices.Model.Soldout_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProduct extends Fragment {
    View v;
    /**
     * The listing on screen; every server call and the edit screen identify it by getSpicesId().
     */
    EnquiryList_data data;
    MyTextView user, date, tile, catogary, grade, location, price, desc,edit,soldout,delete,price_text,report;

    PrefManager prefManager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    /**
     * Image strings from the listing, one pager page and one dot for each.
     */
    private ArrayList<String> layouts;
    public MyProduct() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_my_product, container, false);
        // Needs arguments carrying a "data" Parcelable; if there are no arguments, getArguments()
        // is null and this line throws.
        data = getArguments().getParcelable("data");
        Log.d("details_unit",data.getSpicesId());
        prefManager = new PrefManager(getActivity());
        // Initalize must come after data is read because it fills text from it, and before the
        // listeners below because it assigns edit, soldout and delete.
        Initalize();
        layouts = new ArrayList<>();
        viewPager = v.findViewById(R.id.auto_viewpager);
        dotsLayout = v.findViewById(R.id.layoutDots);
        // A null image list leaves layouts empty, which gives an empty pager and no dots.
        if(data.getImageList()!=null){
        for (int i = 0; i < data.getImageList().size(); i++) {
            layouts.add(data.getImageList().get(i).getImage());
        }}
        // Draws the dots for page 0 before the adapter exists, because onPageSelected does not
        // fire for the first page.
        addBottomDots(0);
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), layouts,0);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing needs the network; without it the user gets a toast and stays here.
                if (Utils.isNetworkAvailable(getActivity())){
                Ad_edit ad=new Ad_edit();
                    Bundle bundle=new Bundle();
                    // Ad_edit receives only the id under "spice_id", not the whole listing.
                    bundle.putString("spice_id",data.getSpicesId());
                    ad.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction t = fragmentManager.beginTransaction();
                // Fades between screens and adds to the back stack so Back returns to this detail
                // view.
                t.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                t.replace(R.id.container, ad,"Edit");
                t.addToBackStack(null);
                t.commit();}
                else
                    Toast.makeText(getActivity(), "Check network connection..", Toast.LENGTH_SHORT).show();
            }
        });
        soldout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking as sold out runs at once, with no confirmation, unlike delete.
                CallSoldout(data.getSpicesId());
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete goes through a confirmation dialog before any server call.
                showconform(data,0);
            }
        });
        return v;
    }
    @SuppressLint("SetTextI18n")
    private void Initalize() {
        user = v.findViewById(R.id.sd_user);
        date = v.findViewById(R.id.sd_date);
        tile = v.findViewById(R.id.sd_title);
        catogary = v.findViewById(R.id.sd_catogary);
        grade = v.findViewById(R.id.sd_grade);
        location = v.findViewById(R.id.sd_location);
        price = v.findViewById(R.id.sd_price);
        price_text = v.findViewById(R.id.pd_price_tag);
        desc = v.findViewById(R.id.sd_desc);
        report=v.findViewById(R.id.report);
        edit=v.findViewById(R.id.pd_edit);
        soldout=v.findViewById(R.id.pd_soldout);
        delete=v.findViewById(R.id.pd_delete);
        MyTextView weight = v.findViewById(R.id.sd_weight);
        user.setText(data.getName());
        date.setText(data.getAddedDate());
        location.setText(data.getPlace());
        tile.setText(data.getCategory());
        catogary.setText(data.getCategory());
        grade.setText(data.getQuality());
        location.setText(data.getPlace());
        price.setText(getActivity().getResources().getString(R.string.Rs) + " " + data.getPrice());
        // Maps the unit code to a price suffix: "1" is /Ton, "2" is /Kilo Gram and "3" is /Gram.
        // Any other code leaves the layout's text, and a null unit makes the string switch throw
        // NullPointerException.
        switch (data.getUnit()) {
            case "1":
                price_text.setText("/Ton");
                break;
            case "2":
                price_text.setText("/Kilo Gram");
                break;
            case "3":
                price_text.setText("/Gram");
                break;
        }
        desc.setText(data.getDescription());
    }

    /**
     * Rebuilds every dot each time the page changes. All dots take colorsInactive[currentPage] and
     * then the current dot takes colorsActive[currentPage]. With three images on page 1, three
     * bullets are drawn in inactive colour 1 and dot 1 in active colour 1. Both colour arrays need
     * at least as many entries as there are pages, or the lookup goes out of bounds.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.size()];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            // Each dot is a TextView showing an HTML bullet entity, sized large enough to read as
            // a dot.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards the zero-image case, where dots is empty and indexing it would throw.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }


    /**
     * Only page selection matters, and it redraws the dots; the scroll callbacks are left empty on
     * purpose.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Asks the server to mark the listing sold out. Both error-code branches show the server's
     * message, while a non-2xx response shows nothing.
     */
    private void CallSoldout(String spiceId) {
        Call<Soldout_status> responseCall = ApiClient.getClient().create(ApiInterface.class).MakeSoldOut(spiceId);
        responseCall.enqueue(new Callback<Soldout_status>() {
            @Override
            public void onResponse(Call<Soldout_status> call, Response<Soldout_status> response) {
                 if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Soldout_status> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a confirmation using the delete string plus the listing title; only the positive
     * button reaches the delete call.
     */
    private void showconform(EnquiryList_data data, final int pos) {
        new MaterialDialog.Builder(getActivity())
                .title("")
                .content(getActivity().getResources().getString(R.string.delete)+ " " + data.title + "?")
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CallApi(pos,data.getSpicesId());
                    }
                })
                .show();
    }

    /**
     * Deletes the listing on the server. With errorCode 0 it confirms with a toast and calls
     * onBackPressed to leave this screen, since the item no longer exists; otherwise it shows the
     * server's message.
     */
    private void CallApi(int pos, String spicesId) {
        Log.d("errror",spicesId);
        Call<RequrmentAdd_status> responseCall = ApiClient.getClient().create(ApiInterface.class).DeleteSpice(spicesId);
        responseCall.enqueue(new Callback<RequrmentAdd_status>() {
            @Override
            public void onResponse(Call<RequrmentAdd_status> call, Response<RequrmentAdd_status> response) {
                if (response.isSuccessful()){
                    if (response.body().errorCode==0){
                        Toast.makeText(getActivity(), "Item removed sucessfully.", Toast.LENGTH_SHORT).show();
                        Log.d("errror",response.body().getMessage());
                        getActivity().onBackPressed();
                    } else {
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RequrmentAdd_status> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("errror","" + t.getMessage());
            }
        });
    }
}
