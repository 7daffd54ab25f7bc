/*
 * Lists buyer requirements as cards showing category, grade, description, quantity, date and
 * location. Like the market list, it keeps a full list and a displayed list that start as one
 * object and are filtered by category text. Tapping a card's view link first asks for the
 * CALL_PHONE permission through Dexter. Once granted, a profile dialog opens whose buttons place a
 * phone call or open an SMS to the requirement's number. A permanent denial shows a dialog
 * pointing to the app's settings page, while an ordinary denial does nothing.
 */
package com.zenrino.spices.spices.Adpter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zenrino.spices.spices.Model.Requrment_data;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.ArrayList;

public class Sell_adpter extends RecyclerView.Adapter<Sell_adpter.ViewHolder> implements Filterable {
    FragmentActivity context;
    /**
     * Unfiltered requirements; the filter always searches these.
     */
    ArrayList<Requrment_data> list;
    /**
     * Displayed requirements; bind positions and the item count refer to this list.
     */
    ArrayList<Requrment_data> flist;
    public Sell_adpter(FragmentActivity context, ArrayList<Requrment_data> list) {
        this.context = context;
        this.list = list;
        this.flist=list;
    }

    @NonNull
    @Override
    public Sell_adpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enqury_item,parent,false);
        Sell_adpter.ViewHolder viewHolder = new Sell_adpter.ViewHolder(view);
        return viewHolder ;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Requrment_data data = flist.get(position);
        holder.catogry.setText(data.getCategory());
        holder.grade.setText(data.getGrade());
        holder.desc.setText(data.getShortDescription());
        holder.qnty.setText(data.getQuantity());
        holder.date.setText(data.getAddedDate());
        holder.place.setText(data.getLocation());
        holder.profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The permission is checked on each tap; when it is already granted, Dexter
                // reports it as granted and the profile opens straight away.
                Dexter.withActivity(context)
                        .withPermission(Manifest.permission.CALL_PHONE)
                        .withListener(new PermissionListener() {
                            @Override public void onPermissionGranted(PermissionGrantedResponse response) {

                                // The message button sits in this same dialog, so texting is
                                // reachable only after CALL_PHONE is granted.
                                showInputDialog(data);
                            }
                            @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                                // An ordinary denial is ignored, so the next tap asks again.
                                if (response.isPermanentlyDenied()) {
                                    // navigate user to app settings
                                    showSettingsDialog();
                                }
                            }
                            @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continuing the request lets the system prompt appear again
                                // without any custom rationale shown first.
                                token.continuePermissionRequest();
                            }
                        }).check();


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
                // Example: the query "card" matches the category "Cardamom" once both are
                // lowercased.
                String charString = constraint.toString();
                Log.d("datanb", charString);
                ArrayList<Requrment_data> result;
                if (charString.isEmpty()) {

                    // Returns the full list itself, making flist and list the same reference
                    // again.
                    result = list;
                } else {

                    ArrayList<Requrment_data> filteredList = new ArrayList<>();

                    for (Requrment_data data : list) {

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
                // Runs on the UI thread once filtering finishes; the cast relies on
                // performFiltering always putting an ArrayList in values.
                flist = (ArrayList<Requrment_data>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        MyTextView catogry,grade,desc,qnty,profile,date,place;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            catogry=itemView.findViewById(R.id.R_catogary);
            grade=itemView.findViewById(R.id.R_grade);
            desc=itemView.findViewById(R.id.R_desc);
            qnty=itemView.findViewById(R.id.R_Qunty);
            // The view link whose tap starts the permission check and then the profile dialog.
            profile=itemView.findViewById(R.id.R_View);
            date=itemView.findViewById(R.id.R_date);
            place=itemView.findViewById(R.id.place_);
        }
    }

    @SuppressLint("SetTextI18n")
    public void showInputDialog(final Requrment_data data) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.profile)
                .customView(R.layout.profile, true)

                .positiveText(R.string.call)
                .negativeText("Message")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why CALL_PHONE is requested before this dialog can appear.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:"+data.getPhoneNo()));
                        context .startActivity(intent);

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The smsto scheme with the number opens a messaging app already addressed
                        // to that number.
                        Uri uri = Uri.parse("smsto:"+data.getPhoneNo());
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                        context.startActivity(sendIntent);

                    }
                })
                .neutralText("cancel")
                .build();
        View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        MyTextView user=dialog.getCustomView().findViewById(R.id.user);
        MyTextView requirement =dialog.getCustomView().findViewById(R.id.requ);
        MyTextView quantity =dialog.getCustomView().findViewById(R.id.quntty);
        MyTextView phone =dialog.getCustomView().findViewById(R.id.ph);
        MyTextView place =dialog.getCustomView().findViewById(R.id.place_dd);
        user.setText(data.getName());
        // Each line joins a localized label, " : " and the value. The requirement line shows
        // category and grade separated by a comma, for example "label : Pepper,Bold".
        requirement.setText(context.getResources().getString(R.string.requrment)+" : "+data.getCategory()+","+data.getGrade());
        quantity.setText(context.getResources().getString(R.string.Quantity)+" : "+data.getQuantity());
        phone.setText(context.getResources().getString(R.string.phone)+" : "+data.getPhoneNo());
        place.setText(context.getResources().getString(R.string.place)+" : "+data.getLocation());

        dialog.show();
        // The button reference is taken before show, and the button is enabled after show so the
        // call action can be pressed.
        positiveAction.setEnabled(true);



    }
    /**
     * Explains that the permission is missing and offers to open the app's settings; either button
     * closes this dialog first.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }
    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI holding this app's package name makes the settings screen open on this
        // app's own details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
