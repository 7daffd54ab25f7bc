/*
 * Live auction screen that sets Home's toolbar, fetches two auction dates to show, and opens one
 * of two fixed channel addresses when its button is tapped. CallApi shows the progress bar while
 * its request runs and hides it in both callbacks. Each button hands its address to whatever
 * activity handles ACTION_VIEW through startActivityForResult, and the returned result is only
 * logged.
 */
package com.zenrino.spices.spices.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Youtube_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyButton;
import com.zenrino.spices.spices.customfont.MyTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Youtube extends Fragment {
View v;
    /**
     * d_putty shows the pDate field of the response and d_bodinayak shows the bDate field.
     */
    MyTextView d_putty,d_bodinayak;
    MyButton Puttady,Bodinayakanur;
    ProgressBar pb;
    public Youtube()
    {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v= inflater.inflate(R.layout.fragment_youtube, container, false);
        d_bodinayak=v.findViewById(R.id.bod_date);
        d_putty=v.findViewById(R.id.putty_date);
        pb=v.findViewById(R.id.pby);
        // The bar stays hidden until CallApi shows it for the length of the request.
        pb.setVisibility(View.GONE);
        Home home=(Home)getActivity();
        home.setToolbar("Live Auction");
        home.setToolbarsub("");
        home.setToolbaricon(null);
        Puttady=v.findViewById(R.id.Puttady);
        // The request is asynchronous, so both buttons are wired up before any response can
        // arrive.
        CallApi();
        Puttady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Open("https://www.youtube.com/channel/UCwYYic9IzgOVRb_lfMo1-7g");


            }
        });
        Bodinayakanur=v.findViewById(R.id.Bodinayakanur);
        Bodinayakanur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Open("https://www.youtube.com/c/SpicesBoardIndiaMarketingBodieauction");
            }
        });

        return v;
    }

    /**
     * Uri.parse does not validate the string; request code 120 is what onActivityResult later
     * receives for these launches.
     */
    private void Open(String url) {
       Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
       startActivityForResult(intent,120);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is only logged; no request code or result code changes anything on screen.
        Log.d("Result_intent","requestCode - "+requestCode+" resultCode - "+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void CallApi() {
        pb.setVisibility(View.VISIBLE);
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<Youtube_status> call=apiInterface.GetYoutube();
        call.enqueue(new Callback<Youtube_status>() {
            @Override
            public void onResponse(Call<Youtube_status> call, Response<Youtube_status> response) {
                pb.setVisibility(View.GONE);
                if (response.isSuccessful())
                {
                    // Error code 0 fills both labels as "Date : " followed by the matching field;
                    // any other code only shows the server message.
                    if (response.body().errorCode==0)
                    {
                        d_putty.setText("Date : "+response.body().data.pDate);
                        d_bodinayak.setText("Date : "+response.body().data.bDate);
                    }
                    else if (getActivity() != null)
                    {
                        Toast.makeText(getActivity(), ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<Youtube_status> call, Throwable t) {
                pb.setVisibility(View.GONE);
                // A failure only logs; both date labels keep whatever text the layout gave them.
                Log.d("Error958",""+t.getLocalizedMessage());
            }
        });


    }
}
