/*
 * Lists shops as selectable cards, each with an image and a vertical nested list of detail rows
 * built by ShopDetail_adpter. Selection lives on each Shop_data through isSelected and
 * setSelected, so it survives scrolling and rebinding. The public data field lets the caller read
 * which shops were picked. A tap on a card flips that flag and restyles the card's background and
 * check mark right away, without a full rebind.
 */
package com.zenrino.spices.spices.Adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenrino.spices.spices.Model.Shop_data;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

public class MartShopAdpter extends RecyclerView.Adapter<MartShopAdpter.ViewHolder> {
    public ArrayList<Shop_data> data;
    Context context;
    public MartShopAdpter( ArrayList<Shop_data> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_list_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder ;
    }

    @Override
    public void onBindViewHolder(@NonNull final MartShopAdpter.ViewHolder holder, int position) {
        final Shop_data value = data.get(position);
        // A fresh detail adapter per bind stops a recycled card from showing the previous shop's
        // rows.
        holder.recyclerView.setAdapter(new ShopDetail_adpter(value.getDetails()));
        // An empty image URL skips the Picasso load and shows the placeholder instead.
        if(!value.getImage().isEmpty()) {
            Picasso.get().load(value.getImage()).placeholder(R.drawable.placeholder).fit().centerCrop().error(R.drawable.placeholder).into(holder.iv);
        } else {
            // Cancelling first stops a load still running for this recycled ImageView's earlier
            // shop from replacing the placeholder later.
            Picasso.get().cancelRequest(holder.iv);
            holder.iv.setImageResource(R.drawable.placeholder);
        }
        // Background and check mark are set from the stored flag on every bind because holders are
        // reused for other shops.
        holder.layout.setBackgroundColor(value.isSelected()?context.getResources().getColor(R.color.select_color):context.getResources().getColor(R.color.no_bg));
        holder.check.setVisibility(value.isSelected()?View.VISIBLE:View.GONE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the model, not on the view, so the choice is kept when
                // the card scrolls out and back.
                value.setSelected(!value.isSelected());
                holder.layout.setBackgroundColor(value.isSelected()?context.getResources().getColor(R.color.select_color):context.getResources().getColor(R.color.no_bg));
                holder.check.setVisibility(value.isSelected()?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
      if(data!=null)return data.size();
      return  0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        MyTextView f_itemtitle,f_itemdata,s_itemtitle,s_itemdata;
        ImageView iv;
        RecyclerView recyclerView;
        FrameLayout layout;
        ImageView check;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout=itemView.findViewById(R.id.mart_frame);
            check=itemView.findViewById(R.id.check);
            f_itemtitle=itemView.findViewById(R.id.item_title);
            f_itemdata=itemView.findViewById(R.id.item_data);
            s_itemtitle=itemView.findViewById(R.id.item2_title);
            s_itemdata=itemView.findViewById(R.id.item2_data);
            iv=itemView.findViewById(R.id.iv_main);
            recyclerView=itemView.findViewById(R.id.rv_shop_detail);
            // The detail rows are stacked vertically, and the layout manager is set once per
            // holder.
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        }
    }
}
