/*
 * Fills a nested RecyclerView with item/value pairs, one row per MarketRate_sub, showing the item
 * name followed by " : " and its rate in a separate view.
 */
package com.zenrino.spices.spices.Adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.spices.spices.Model.MarketRate_sub;
import com.zenrino.spices.spices.R;

import java.util.ArrayList;

public class Market_sub_item extends RecyclerView.Adapter<Market_sub_item.ViewHolder> {
    ArrayList<MarketRate_sub> list;

    Context context;

    public Market_sub_item(Context context,ArrayList<MarketRate_sub> list) {
        this.context = context;
        // The list is kept by reference and may be null, in which case getItemCount reports no
        // rows.
        this.list = list;
    }

    @NonNull
    @Override
    public Market_sub_item.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row view is inflated with the parent for layout parameters but not attached, since
        // the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_sub_item,parent,false);
        Market_sub_item.ViewHolder viewHolder = new Market_sub_item.ViewHolder(view);
        return viewHolder ;

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final MarketRate_sub data= list.get(position);
        holder.rate.setText(data.value);
        // The separator is added here rather than in the layout, so an item "Grade A" appears as
        // "Grade A : " beside its rate.
        holder.item.setText(data.item+" : ");



    }

    @Override
    public int getItemCount() {
        if(list!=null)return list.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView item,rate;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            item=itemView.findViewById(R.id.msub_itemname);
            rate=itemView.findViewById(R.id.msub_itemrate);
        }

    }

}
