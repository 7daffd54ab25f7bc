/*
 * Shows one card per market-rate record in a RecyclerView, each with an auctioneer, an auction
 * date, a category name, an image and a nested two-column grid of rate rows drawn by
 * Market_sub_item. The adapter keeps the full list and a displayed list, which start as the same
 * object. The Filter narrows the displayed list by category text and then rebinds. Tapping a
 * card's date icon opens a date picker capped at today. The picked date, formatted as yyyy-MM-dd,
 * goes back to the owning Market_Rate fragment through CallFromAdpter, together with that card's
 * category id.
 */
package com.zenrino.spices.spices.Adpter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenrino.spices.spices.Fragment.Market_Rate;
import com.zenrino.spices.spices.Model.MarketRate_data;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MarketRate_adpter extends RecyclerView.Adapter<MarketRate_adpter.ViewHolder>implements Filterable{
    /**
     * Full, unfiltered records; the filter always searches this list and never the displayed one.
     */
    ArrayList<MarketRate_data> list;
    Context context;
    /**
     * Records currently shown; positions in onBindViewHolder and getItemCount refer to this list,
     * which publishResults replaces.
     */
    ArrayList<MarketRate_data> flist;
    /**
     * Fragment that receives the date and category id chosen in CallDate.
     */
    Market_Rate market_rate;
    public MarketRate_adpter(Context context, ArrayList<MarketRate_data> list,Market_Rate market_rate) {
        this.context = context;
        this.list = list;
        this.flist=list;
        this.market_rate=market_rate;
    }

    @NonNull
    @Override
    public MarketRate_adpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_item,parent,false);
        MarketRate_adpter.ViewHolder viewHolder = new MarketRate_adpter.ViewHolder(view);
        return viewHolder ;
    }

    @Override
    public void onBindViewHolder(@NonNull MarketRate_adpter.ViewHolder holder, int position) {

        final MarketRate_data data= flist.get(position);
        // An empty auctioneer name hides the label with GONE so it takes no space. The explicit
        // VISIBLE branch is needed because a recycled holder may have been hidden by an earlier
        // item.
        if (!data.auctionName.isEmpty()) {
            holder.auctioneer.setVisibility(View.VISIBLE);
            holder.auctioneer.setText(data.auctionName);
        }
        else holder.auctioneer.setVisibility(View.GONE);
        holder.date.setText(data.getDateOfAuction());
        holder.spice_name.setText(data.getCategory());
        Picasso.get().load(data.getImage()).placeholder(R.drawable.placeholder).into(holder.sp_iv);
        // A new sub-adapter is made on every bind, so a recycled card's inner grid always shows
        // this record's details.
        holder.rv.setAdapter(new Market_sub_item(context,data.getDetails()));
        // data is final, so the listener captures this record's category id rather than whatever
        // the holder shows later.
        holder.dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDate(data.getCategoryId());
            }
        });

    }

    @Override
    public int getItemCount() {
        if(flist!=null)return flist.size();
        return 0;
    }

    @Override
    public Filter getFilter() {
        // An empty query restores the full list. Otherwise only items whose category contains the
        // query text, both lowercased, are kept.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Example: the query "Pep" becomes "pep", and a category "Black Pepper" becomes
                // "black pepper", which contains it, so that record is kept.
                String charString = constraint.toString();
                Log.d("datanb", charString);
                ArrayList<MarketRate_data> result;
                if (charString.isEmpty()) {

                    // The full list object itself is returned, so after publishing, flist and list
                    // are the same reference again.
                    result = list;
                } else {

                    ArrayList<MarketRate_data> filteredList = new ArrayList<>();

                    for (MarketRate_data data : list) {

                        if (data.getCategory().toLowerCase().contains(charString.toLowerCase()) ) {

                            filteredList.add(data);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread after performFiltering finishes, so the
                // displayed list is swapped there before the RecyclerView is told to redraw.
                flist = (ArrayList<MarketRate_data>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView auctioneer;
        ImageView sp_iv,dp;
        MyTextView date;
        TextView spice_name;
        RecyclerView rv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            auctioneer=itemView.findViewById(R.id.mr_auctioneer);
            dp=itemView.findViewById(R.id.mr_datepicker);
            date=itemView.findViewById(R.id.mr_date);
            spice_name=itemView.findViewById(R.id.mr_spicename);
            rv=itemView.findViewById(R.id.sub_rv);
            sp_iv=itemView.findViewById(R.id.mr_iv);
            // Each card's inner list gets its two-column grid once, when the holder is created,
            // and keeps it across rebinds.
            rv.setLayoutManager(new GridLayoutManager(context,2));
        }


    }
    /**
     * Opens a date picker that starts on today and sends the picked date to the fragment with the
     * given category id.
     */
    private void CallDate(final String categoryId) {



        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                // Calendar and DatePicker both count months from zero, so selectedMonth is stored
                // as is; picking the third month gives 2, which the MM pattern prints as 03.
                mcurrentDate.set(Calendar.YEAR, selectedYear);
                mcurrentDate.set(Calendar.MONTH, selectedMonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                String formattedDate = sdf.format(mcurrentDate.getTime());


                market_rate.CallFromAdpter(formattedDate,categoryId);


            }
        },mYear, mMonth, mDay);
        // Dates after the current moment cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() );

        // The dialog itself is passed as the button listener, so its own DatePickerDialog click
        // handling runs. For the positive button that reports the picked date to the
        // OnDateSetListener above, and the negative button closes the dialog.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,context.getResources().getString(R.string.select),dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,context.getResources().getString(R.string.cancel),dialog);
        dialog.show();
    }
    
}
