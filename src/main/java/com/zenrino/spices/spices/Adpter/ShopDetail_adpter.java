/*
 * Shows a shop's detail entries as rows of an item label and its value, used as the nested list
 * inside each MartShopAdpter card.
 */
package com.zenrino.spices.spices.Adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.spices.spices.Model.Shop_details;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

public class ShopDetail_adpter extends RecyclerView.Adapter<ShopDetail_adpter.ViewHolder> {
    ArrayList<Shop_details> list;

    /**
     * Holds the given list by reference; a null list shows no rows.
     */
    public ShopDetail_adpter(ArrayList<Shop_details> list) {

        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_detail_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder ;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      // Each row puts the entry's item and value text straight into the two views, with no
      // separator added.
      Shop_details d=  list.get(position);
      holder.item.setText(d.getItem());
      holder.value.setText(d.getValue());
    }

    @Override
    public int getItemCount() {
      if(list!=null)return list.size();
      return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        MyTextView item,value;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.item);
            value=itemView.findViewById(R.id.data);
        }
    }
}
