/*
 * Builds the shop grid from two view types: a banner row always at position 0, then one card per
 * Spice_categoryData. Positions after the banner are shifted by one to index the list, and tapping
 * a card replaces R.id.container with ShopList for that category.
 */
package com.zenrino.spices.spices.Adpter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenrino.spices.spices.Fragment.ShopList;
import com.zenrino.spices.spices.Model.Spice_categoryData;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

/**
 * Shop grid: position 0 is the banner (hidden when there is none), then one card per category.
 * A category opens ShopList with its id as "CID".
 */
public class Test_adpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked again in onCreateViewHolder.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CATEGORY = 1;

    FragmentActivity context;
    ArrayList<Spice_categoryData> list;
    String banner;

    public Test_adpter(FragmentActivity context, ArrayList<Spice_categoryData> list, String banner) {
        this.context = context;
        this.list = list;
        this.banner = banner;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the banner row, even when there is no banner; it is just hidden
        // then.
        return position == 0 ? TYPE_BANNER : TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANNER) {
            return new BannerHolder(inflater.inflate(R.layout.shop_banner_item, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.shop_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Banner and category rows use different holder classes, so instanceof picks the binding
        // path.
        if (holder instanceof BannerHolder) {
            ImageView iv = ((BannerHolder) holder).banner;
            // A null banner hides the image, collapsing the row, instead of loading nothing.
            if (banner != null) {
                iv.setVisibility(View.VISIBLE);
                Picasso.get().load(banner).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).fit().centerCrop().into(iv);
            } else {
                iv.setVisibility(View.GONE);
            }
            return;
        }
        ViewHolder h = (ViewHolder) holder;
        // Shifted by one for the banner: position 3 shows list index 2.
        final Spice_categoryData data = list.get(position - 1);
        h.name.setText(data.category);
        Picasso.get().load(data.image).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).fit().centerCrop().into(h.image);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopList shopList = new ShopList();
                Bundle args = new Bundle();
                // The category id travels to ShopList under the key "CID".
                args.putString("CID", data.categoryId);
                shopList.setArguments(args);
                FragmentTransaction t = context.getSupportFragmentManager().beginTransaction();
                t.replace(R.id.container, shopList);
                t.addToBackStack(null);
                t.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner, so a null list still shows the banner row alone.
        if (list != null) return list.size() + 1;
        return 1;
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        ImageView banner;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.shop_banner_image);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        MyTextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.shop_category_image);
            name = itemView.findViewById(R.id.shop_category_name);
        }
    }
}
