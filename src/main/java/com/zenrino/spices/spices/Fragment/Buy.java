/*
 * Fetches the spice categories each time this view is created and shows their names in a plain
 * list. A tap opens the selection screen for the matching category id. onCreateView sets up the
 * Home toolbar, the progress dialog and the adapter before CallApi runs, because the reply
 * callback writes into all three. The callback changes names directly because it backs the
 * adapter, then notifies the adapter. ids must stay index-aligned with names so the click handler
 * can look up the right id.
 */
package com.zenrino.spices.spices.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.CategoryList;
import com.zenrino.spices.spices.Model.Catogary_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The spice categories from the server; one opens Spice_selcect_list for that category.
 */
public class Buy extends Fragment {

    View v;
    ListView listView;
    MyTextView nodata;
    ProgressDialog progressDialog;
    ArrayAdapter<String> adapter;
    /**
     * Backing list of the adapter, which reads it by reference; ids holds the id at the same
     * index. For example, rows A and B with ids 7 and 9 give names [A, B] and ids [7, 9].
     */
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_buy, container, false);
        // The host activity must be Home, otherwise this cast throws.
        Home t = (Home) getActivity();
        t.setToolbar(getActivity().getResources().getString(R.string.buy_title));
        t.setToolbarsub("");
        t.setToolbaricon(null);
        listView = v.findViewById(R.id.buy_list);
        nodata = v.findViewById(R.id.buy_nodata);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.bow));

        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Spice_selcect_list frag = new Spice_selcect_list();
                Bundle args = new Bundle();
                // position indexes both lists at once; in the example above, tapping the second
                // row passes CID 9 and CID_NAME B.
                args.putString("CID", ids.get(position));
                args.putString("CID_NAME", names.get(position));
                frag.setArguments(args);
                FragmentTransaction t1 = getActivity().getSupportFragmentManager().beginTransaction();
                t1.replace(R.id.container, frag, "spice_select");
                // Back returns here, which recreates this view and fetches again; the fields keep
                // the old rows until that reply clears them.
                t1.addToBackStack(null);
                t1.commit();
            }
        });
        CallApi();
        return v;
    }

    private void CallApi() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Catogary_status> call = apiInterface.GetCatogery();
        call.enqueue(new Callback<Catogary_status>() {
            @Override
            public void onResponse(Call<Catogary_status> call, Response<Catogary_status> response) {
                progressDialog.dismiss();
                // A reply without a successful HTTP status reaches neither branch, so the list and
                // the no-data label stay as they were.
                if (response.isSuccessful()) {
                    Catogary_status body = response.body();
                    if (body.getErrorCode() == 0) {
                        List list = body.getData().getCategoryList();
                        // Both lists are cleared before refilling so they stay aligned and a
                        // repeated fetch adds no duplicate rows.
                        names.clear();
                        ids.clear();
                        for (int i = 0; i < list.size(); i++) {
                            CategoryList category = (CategoryList) list.get(i);
                            names.add(category.getCategory());
                            ids.add(category.getCategoryId());
                        }
                        adapter.notifyDataSetChanged();
                        // An error code of 0 with an empty category list still shows the no-data
                        // label.
                        nodata.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "" + body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Catogary_status> call, Throwable t) {
                progressDialog.dismiss();
                nodata.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
