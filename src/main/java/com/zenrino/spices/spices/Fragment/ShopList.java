/*
 * Lists a market's products and lets the user send one message about several of them. CallApi
 * fetches products for the CID argument, builds MartShopAdpter, and toggles between the contact
 * button and the empty-state text. The contact button collects product ids from adapter items
 * marked selected, and ShowDilog wraps them with the user id and the message into JSON that
 * SendRequrment posts. The contact handler reads martShopAdpter, which CallApi assigns only after
 * a successful, non-empty fetch.
 */
package com.zenrino.spices.spices.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrino.spices.spices.Adpter.MartShopAdpter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Mart_item_data;
import com.zenrino.spices.spices.Model.ProductReq_status;
import com.zenrino.spices.spices.Model.Shop_data;
import com.zenrino.spices.spices.Model.Shop_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class ShopList extends Fragment {

    View rootView;
    MartShopAdpter martShopAdpter;
    ArrayList<String> C_item = new ArrayList<>();
    RecyclerView rv;
    Button contact;
    String id;
    ArrayList<Mart_item_data> list;
    ProgressDialog bar;
    MyTextView nodata;
    PrefManager prefManager;

    public ShopList() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_list, container, false);
        bar = new ProgressDialog(getActivity());
        bar.setMessage("Loading..");
        prefManager = new PrefManager(getActivity());
        Bundle bundle = this.getArguments();
        // Without arguments id stays null and is passed as null to CallApi.
        if (bundle != null) {
            id = bundle.getString("CID");
            Log.d("00012.23", id);

        }
        list = new ArrayList<>();
        nodata = rootView.findViewById(R.id.nodata);
        rv = rootView.findViewById(R.id.rv_shop);
        // Disabling nested scrolling makes the list scroll together with its scrolling parent.
        rv.setNestedScrollingEnabled(false);
        contact = rootView.findViewById(R.id.contact);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        CallApi(id);

        contact.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Gathers the ids of selected items in adapter order; for example, items
                        // p1, p2, p3 with the last two ticked give ["p2","p3"].
                        JSONArray jsonArray = new JSONArray();
                        if (martShopAdpter.data != null) {
                            ArrayList<Shop_data> data = martShopAdpter.data;


                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).isSelected()) {
                                    Log.d("01210kk_data",data.get(i).getProductId());
                                    jsonArray.put(data.get(i).getProductId());
                                }
                            }

                        }
                        Log.d("01210kk_no",C_item.size()+"\n"+jsonArray.toString());
                        // With nothing selected no dialog opens; a toast asks the user to select
                        // an item.
                        if(jsonArray.length()!=0)
                        {
                            ShowDilog(jsonArray);
                        }else{
                            Toast.makeText(getActivity(),"Select Item",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );


        return rootView;
    }

    /**
     * The dialog only accepts 5 to 150 characters. It then builds {"user_id":…, "message":…,
     * "product_id":[…]} and sends it as a string. If a put throws JSONException, the trace is
     * printed and nothing is sent.
     */
    private void ShowDilog(final JSONArray jsonArray) {
        new MaterialDialog.Builder(getContext())
                .title("Contact")
                .content("Send message to shop we will catch you soon..")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(5, 150)
                .input("Message","", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        JSONObject jsonObject = new JSONObject();
                        try {

                            jsonObject.put("user_id",prefManager.getUserid());
                            jsonObject.put("message",input);
                            jsonObject.put("product_id",jsonArray);

                            SendRequrment(jsonObject.toString());
                            Log.d("Json_1235",jsonObject.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                }).show();
    }

    /**
     * Shows the progress bar and posts the JSON; both error-code branches show the server message,
     * and a non-2xx response only dismisses the bar.
     */
    private void SendRequrment(String json) {
        bar.show();
        ApiClient.getClient().create(ApiInterface.class).Product_add(json).enqueue(new Callback<ProductReq_status>() {
            @Override
            public void onResponse(Call<ProductReq_status> call, Response<ProductReq_status> response) {
            bar.dismiss();
            if(response.isSuccessful()){
                if(response.body().errorCode==0){
                    Toast.makeText(getActivity(),""+response.body().message, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(),""+response.body().message, Toast.LENGTH_SHORT).show();
                }

            }
            }

            @Override
            public void onFailure(Call<ProductReq_status> call, Throwable t) {
                bar.dismiss();
                Toast.makeText(getActivity(),""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches products for the market id. Error code 0 with data shows the contact button and
     * attaches a new adapter. An empty list or a non-zero code hides contact and shows the no-data
     * text. A non-2xx response first shows contact and then leaves it that way without setting an
     * adapter.
     */
    private void CallApi(String marketId) {
        ApiClient.getClient().create(ApiInterface.class).GetProduct(marketId).enqueue(new Callback<Shop_status>() {
            @Override
            public void onResponse(Call<Shop_status> call, Response<Shop_status> response) {
                if (response.isSuccessful()) {
                    contact.setVisibility(View.VISIBLE);
                    if (response.body().errorCode == 0) {

                        if(response.body().data.size()!=0) {
                            nodata.setVisibility(View.GONE);
                            contact.setVisibility(View.VISIBLE);
                            martShopAdpter = new MartShopAdpter(response.body().data, getActivity());
                            rv.setAdapter(martShopAdpter);
                        }else{
                            contact.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        contact.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Shop_status> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
