/*
 * Binds the user's own listings to ads_item rows: category, quality, price with its unit name,
 * place, added date, a sold label, the first photo and an enquiry count. Taps replace the fragment
 * in R.id.container, so the activity passed in must host that container.
 */
package com.zenrino.spices.spices.Adpter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.zenrino.spices.spices.Fragment.Enq_detail;
import com.zenrino.spices.spices.Fragment.MyProduct;
import com.zenrino.spices.spices.Model.EnquiryList_data;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

/**
 * The user's own listings (My ads). A row opens MyProduct; its enquiries label opens Enq_detail.
 */
public class Ads_Adpter extends RecyclerView.Adapter<Ads_Adpter.ViewHolder> {
    /**
     * Used both for string resources and for its fragment manager in open().
     */
    FragmentActivity context;
    ArrayList<EnquiryList_data> list;

    public Ads_Adpter(FragmentActivity context, ArrayList<EnquiryList_data> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final EnquiryList_data data = list.get(position);
        holder.category.setText(data.getCategory());
        holder.quality.setText(context.getString(R.string.item_quality, data.getQuality()));
        holder.price.setText(context.getString(R.string.Rs) + " " + data.getPrice() + "/"
                + context.getResources().getStringArray(R.array.unit)[Integer.parseInt(data.getUnit()) - 1]);
        holder.place.setText(context.getString(R.string.place) + " : " + data.getPlace());
        holder.date.setText(context.getString(R.string.item_added, data.getAddedDate()));
        // "1".equals keeps a null status from throwing and simply hides the sold label.
        holder.sold.setVisibility("1".equals(data.status) ? View.VISIBLE : View.GONE);

        // Only the first image is shown; a listing with none gets the placeholder without a
        // Picasso request.
        if (data.getImageList().isEmpty()) {
            holder.image.setImageResource(R.drawable.placeholder);
        } else {
            Picasso.get().load(data.getImageList().get(0).getImage()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).fit().centerCrop().into(holder.image);
        }

        // The count is captured at bind time, so the click handler uses the number shown on the
        // label.
        final int count = data.getEnquiryList().size();
        holder.enquiries.setText(context.getString(R.string.item_enquiries, count));
        holder.enquiries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == 0) {
                    Toast.makeText(context, R.string.item_no_enquiries, Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle args = new Bundle();
                // Enq_detail receives the listing under "Data", while MyProduct below receives it
                // under "data"; each key must match what its fragment reads.
                args.putParcelable("Data", data);
                open(new Enq_detail(), args);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putParcelable("data", data);
                open(new MyProduct(), args);
            }
        });
    }

    private void open(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        FragmentTransaction t = context.getSupportFragmentManager().beginTransaction();
        // Replaced without a tag and pushed on the back stack, so Back returns to the list.
        t.replace(R.id.container, fragment);
        t.addToBackStack(null);
        t.commit();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (list != null) return list.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView category, quality, price, place, date, sold, enquiries;
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            category = itemView.findViewById(R.id.ads_category);
            quality = itemView.findViewById(R.id.ads_quality);
            price = itemView.findViewById(R.id.ads_price);
            place = itemView.findViewById(R.id.ads_place);
            date = itemView.findViewById(R.id.ads_date);
            sold = itemView.findViewById(R.id.ads_sold);
            enquiries = itemView.findViewById(R.id.ads_enquiries);
            image = itemView.findViewById(R.id.ads_image);
        }
    }
}
