/*
 * Lists one category's spices and lets a buyer send an enquiry on any of them. Filtering is split
 * in two: the Filter only normalizes the query and stores it in query, and the data observer
 * registered in the constructor rebuilds flist from list whenever notifyDataSetChanged runs.
 * onBindViewHolder and getItemCount read only flist, so the shown rows always come from the last
 * recomputation.
 */
package com.zenrino.spices.spices.Adpter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Enquiry_status;
import com.zenrino.spices.spices.Model.Spice_data;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyButton;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Spices of one category, filterable by category, quality or place. The caller keeps refilling the
 * list it passed in; while a query is active the shown rows are recomputed from it on every change.
 */
public class Spice_selected_adpter extends RecyclerView.Adapter<Spice_selected_adpter.ViewHolder> implements Filterable {
    FragmentActivity context;
    ArrayList<Spice_data> list;
    /**
     * The rows actually shown: the same object as list when there is no query, otherwise a new
     * list of matches.
     */
    ArrayList<Spice_data> flist;
    /**
     * Trimmed, lower-cased search text; empty means no filter.
     */
    String query = "";

    public Spice_selected_adpter(FragmentActivity context, ArrayList<Spice_data> list) {
        this.context = context;
        this.list = list;
        this.flist = list;
        // Only onChanged is overridden, so flist is recomputed on notifyDataSetChanged but not on
        // range calls such as notifyItemInserted.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                flist = query.isEmpty() ? Spice_selected_adpter.this.list : match(query);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions index flist, not list, so a position reflects the filtered view.
        final Spice_data data = flist.get(position);
        holder.seller.setText(data.name);
        holder.category.setText(data.category);
        holder.quality.setText(context.getString(R.string.item_quality, data.quality));
        // Quantity and price units go through unitName, so both fields must hold 1-based indexes
        // into R.array.unit.
        holder.quantity.setText(context.getString(R.string.Quantity) + " : " + data.quantity + " " + unitName(data.quantityUnit));
        holder.price.setText(context.getString(R.string.Rs) + " " + data.price + "/" + unitName(data.unit));
        holder.place.setText(context.getString(R.string.place) + " : " + data.place);
        holder.date.setText(data.addedDate);

        if (data.imageList.isEmpty()) {
            holder.image.setImageResource(R.drawable.placeholder);
        } else {
            Picasso.get().load(data.imageList.get(0).getImage()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).fit().centerCrop().into(holder.image);
        }

        // Each row's button opens the enquiry dialog for the spicesId captured at bind time.
        holder.enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnquiryDialog(data.spicesId);
            }
        });
    }

    private void showEnquiryDialog(final String spicesId) {
        // inputRange(5, 150) has the dialog keep submit disabled until the text is 5 to 150
        // characters long; onInput fires when the user submits.
        new MaterialDialog.Builder(context)
                .title(R.string.item_enquiry_title)
                .content(R.string.item_enquiry_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(5, 150)
                .input(context.getString(R.string.item_enquiry_hint), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        sendEnquiry(spicesId, input.toString());
                    }
                })
                .positiveText(R.string.submit)
                .negativeText(R.string.cancel)
                .show();
    }

    private void sendEnquiry(String spicesId, String text) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The enquiry is sent with the user id from PrefManager alongside the spice id and text.
        Call<Enquiry_status> call = apiInterface.GetEnquiry(spicesId, new PrefManager(context).getUserid(), text);
        call.enqueue(new Callback<Enquiry_status>() {
            @Override
            public void onResponse(Call<Enquiry_status> call, Response<Enquiry_status> response) {
                // On HTTP success the server's own message is shown; otherwise the HTTP status
                // message is shown.
                if (response.isSuccessful()) {
                    Toast.makeText(context, "" + response.body().message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Enquiry_status> call, Throwable t) {
                Toast.makeText(context, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps a 1-based unit index to its name: "1" gives the first entry of R.array.unit.
     */
    private String unitName(String unit) {
        return context.getResources().getStringArray(R.array.unit)[Integer.parseInt(unit) - 1];
    }

    /**
     * Keeps rows whose category, quality or place contains q as a substring; q arrives already
     * lower-cased, e.g. "kochi" matches place "Kochi".
     */
    private ArrayList<Spice_data> match(String q) {
        ArrayList<Spice_data> filtered = new ArrayList<>();
        for (Spice_data data : list) {
            if (data.category.toLowerCase().contains(q) || data.quality.toLowerCase().contains(q)
                    || data.place.toLowerCase().contains(q)) {
                filtered.add(data);
            }
        }
        return filtered;
    }

    @Override
    public int getItemCount() {
        // A null flist yields zero rows.
        if (flist != null) return flist.size();
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on a background thread but only normalizes the text, e.g. "  Pepper "
                // becomes "pepper"; no list is read here.
                String q = constraint.toString().trim().toLowerCase();
                FilterResults results = new FilterResults();
                results.values = q;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread; setting query before notifying lets the
                // observer rebuild flist from it.
                query = (String) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView seller, category, quality, quantity, price, place, date;
        ImageView image;
        MyButton enquiry;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            seller = itemView.findViewById(R.id.spice_seller);
            category = itemView.findViewById(R.id.spice_category);
            quality = itemView.findViewById(R.id.spice_quality);
            quantity = itemView.findViewById(R.id.spice_quantity);
            price = itemView.findViewById(R.id.spice_price);
            place = itemView.findViewById(R.id.spice_place);
            date = itemView.findViewById(R.id.spice_date);
            image = itemView.findViewById(R.id.spice_image);
            enquiry = itemView.findViewById(R.id.spice_enquiry);
        }
    }
}
