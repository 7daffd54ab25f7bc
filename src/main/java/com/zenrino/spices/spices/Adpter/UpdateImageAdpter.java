/*
 * Shows an ad's photos followed by one trailing "add photo" tile, all inflated from the same
 * update_image_item layout. Each photo is loaded by Picasso, as a URL when it parses as one and as
 * a local file path otherwise. Adding and removing are delegated to the Ad_edit passed in, which
 * owns the list and must refresh this adapter afterwards.
 */
package com.zenrino.spices.spices.Adpter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenrino.spices.spices.Fragment.Ad_edit;
import com.zenrino.spices.spices.Model.Spice_image;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Horizontal photo strip of an ad being edited: thumbnails from a URL or a local file, each with a
 * remove control, and a last "add photo" tile. Both actions go to the owning Ad_edit.
 */
public class UpdateImageAdpter extends RecyclerView.Adapter<UpdateImageAdpter.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    FragmentActivity context;
    ArrayList<Spice_image> list;
    Ad_edit fragment;

    public UpdateImageAdpter(FragmentActivity context, ArrayList<Spice_image> list, Ad_edit fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    /**
     * Treats a null list as no photos, so only the add tile shows.
     */
    private int imageCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Photos fill positions below imageCount and the add tile follows: with 3 photos,
        // positions 0 to 2 are photos and 3 is the add tile.
        return position < imageCount() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Both row kinds share one layout, so every visibility is set explicitly on each bind; a
        // recycled holder must not keep the other kind's views.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setVisibility(View.GONE);
            holder.remove.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.add();
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        holder.remove.setVisibility(View.VISIBLE);
        String image = list.get(position).getImage();
        // Strings that parse as URLs are fetched remotely; anything else is treated as a path to a
        // local file.
        if (URLUtil.isValidUrl(image)) {
            Picasso.get().load(image).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).fit().centerCrop().into(holder.image);
        } else {
            Picasso.get().load(new File(image)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).fit().centerCrop().into(holder.image);
        }
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reads the row's position at click time, so the index stays
                // right after earlier removals shifted rows.
                fragment.remove(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the photos, for the add tile.
        return imageCount() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        MyTextView remove, add;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.update_image);
            remove = itemView.findViewById(R.id.remove_image);
            add = itemView.findViewById(R.id.add_photo);
        }
    }
}
