/*
 * Shows each classified ad as a single image loaded with Picasso from its image field.
 */
package com.zenrino.spices.spices.Adpter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenrino.spices.spices.Model.Classifides_data;
import com.zenrino.spices.spices.R;

import java.util.ArrayList;

/**
 * Classified ads, one image each.
 */
public class Classifieds_adpter extends RecyclerView.Adapter<Classifieds_adpter.ViewHolder> {
    FragmentActivity context;
    ArrayList<Classifides_data> list;

    public Classifieds_adpter(FragmentActivity context, ArrayList<Classifides_data> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classifieds_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // centerInside scales the whole picture into the view without cropping, unlike the
        // centerCrop used for listing thumbnails elsewhere.
        Picasso.get().load(list.get(position).image).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).fit().centerInside().into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list != null) return list.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.classified_image);
        }
    }
}
