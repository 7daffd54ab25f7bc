/*
 * Lets a user edit an existing spice listing. It loads the listing by the id in the fragment
 * arguments, fills the form, lets photos be added from the camera or removed, and posts the edited
 * listing back. onCreateView starts two requests: GetCatogery for the category names, and CallApi
 * (reached through Initalize) for the listing itself, whose reply AddData copies into the views
 * and the shared images list. The update button validates the form and runs Update, which turns
 * each photo into Base64 JPEG text on a background thread and hands the JSON to CallApiUpdate.
 * Adding a photo runs add, dispatchTakePictureIntent, createImageFile and then onActivityResult,
 * which pass the file path along in mCurrentPhotoPath.
 */
package com.zenrino.spices.spices.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Adpter.UpdateImageAdpter;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Helper.Utils;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Catogary_status;
import com.zenrino.spices.spices.Model.LocationList;
import com.zenrino.spices.spices.Model.RequrmentAdd_status;
import com.zenrino.spices.spices.Model.SpiceUpdate_Data;
import com.zenrino.spices.spices.Model.SpiceUpdate_status;
import com.zenrino.spices.spices.Model.Spice_image;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.SQL.DatabaseHelper;
import com.zenrino.spices.spices.customfont.MyEditText;
import com.zenrino.spices.spices.customfont.MyTextView;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ad_edit extends Fragment implements AdapterView.OnItemSelectedListener {

    View v;
    RecyclerView recyclerView;
    UpdateImageAdpter adpter;
    MyEditText title,quntity,price,grade,place,desc;
    MyTextView cat;
    Button update;
    Spinner s1,s2;
    PrefManager prefManager;
    /**
     * Listing id read from the "spice_id" argument. It is sent both when loading the listing and
     * when updating it.
     */
    String id;
    ProgressDialog dilog;
    AwesomeValidation awesomeValidation;
    SpinnerDialog spinnerDialog;
    /**
     * Category names, filled by GetCatogery. yourFilterId holds the matching ids at the same
     * indexes, so showList can turn a picked row number into a category id.
     */
    ArrayList<String> yourFilterList=new ArrayList<String>();
    ArrayList<String> yourFilterId=new ArrayList<String>();


    /**
     * Location names and ids from the local database, kept at matching indexes. Only the names are
     * handed to spinnerDialog.
     */
    ArrayList<String> place_list=new ArrayList<String>();
    ArrayList<String> place_id=new ArrayList<String>();
    DatabaseHelper helper;
    /**
     * Photos shown by the adapter and sent by Update. Each entry holds either a web address from
     * the server or a local file path from the camera. AddData replaces the whole list with the
     * one from the reply.
     */
    ArrayList<Spice_image> images=new ArrayList<Spice_image>();
    /**
     * catid starts as null and is set either by AddData from the loaded listing or by a pick in
     * showList. Update sends whatever value it holds at that moment.
     */
    String catid=null,placeid=null,unitp=null,unitq=null;
    String[] units;
    int io;
    FrameLayout pbg;
    /**
     * Request code for the camera intent. onActivityResult only accepts a result that carries this
     * code.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Absolute path of the file made by createImageFile. It is read back in onActivityResult,
     * because the camera writes to that file rather than returning the image.
     */
    String mCurrentPhotoPath;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.spinner) {

            Log.d("sp1",units[position]);
            unitp=""+position;

        } else if (spinner.getId() == R.id.spinner2) {
            Log.d("sp2",units[position]);
           unitq=""+position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.fragment_ad_edit,container,false);

        id=getArguments().getString("spice_id","");
        helper=new DatabaseHelper(getActivity());
        prefManager=new PrefManager(getActivity());
        Log.d("error-id",id);
        // The dialog is built before GetCatogery, because that method shows it straight away.
        dilog=new ProgressDialog(getActivity());
        dilog.setMessage(getActivity().getResources().getString(R.string.updateing));
        dilog.setCancelable(false);
        dilog.setIndeterminate(true);
        pbg=v.findViewById(R.id.pbg);

        // Initalize must run before the listeners below are set, since it is the method that
        // assigns update and cat.
        GetCatogery();
        Initalize();


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A save needs three things in order: every field passes the rules set in
                // Validation, at least one photo is present, and the network is up. Each failed
                // check shows its own message, or the validator's error, and sends nothing.
                if (awesomeValidation.validate()){
                    if (images.size()!=0){
                        if (Utils.isNetworkAvailable(getActivity())){
                            Update();
                        }else {

                            Toast.makeText(getActivity(), "Check your connection..", Toast.LENGTH_SHORT).show();

                        }
                    }else {
                        Toast.makeText(getContext(), "Select photo", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

           showList();

            }
        });



        return v;
    }





    /**
     * Builds the update JSON inside a background task, because getBitmapFromURL does network
     * reading. The units are sent as spinner position plus one. For example, the third entry, at
     * index 2, goes out as 3, which undoes the minus one applied in AddData.
     */
    private void Update() {
        dilog.show();



        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                JSONObject object=new JSONObject();
                try {
                    object.put("spice_id",id);
                    object.put("title","");
                    object.put("quality",grade.getText().toString().trim());
                    object.put("description", " " +desc.getText().toString().trim());
                    object.put("price",price.getText().toString().trim());
                    object.put("category_id",catid);
                    object.put("user_id",prefManager.getUserid());
                    object.put("unit",s2.getSelectedItemPosition()+1);
                    object.put("quantity",quntity.getText().toString());
                    object.put("quantity_unit",s1.getSelectedItemPosition()+1);
                    object.put("place",place.getText().toString());

                    JSONArray array=new JSONArray();

                    // A photo whose path is a valid URL is downloaded, and any other path is
                    // decoded as a local file. Each one is then compressed and added to the
                    // "images" array in list order.
                    for (int i = 0; i < images.size(); i++) {
                        Bitmap bitmap=null;
                        Log.d("image",images.get(i).getImage()+ URLUtil.isValidUrl(images.get(i).getImage()));

                        if (URLUtil.isValidUrl(images.get(i).getImage())){
                            bitmap=getBitmapFromURL(images.get(i).getImage());

                        }
                        else{
                            bitmap=BitmapFactory.decodeFile(images.get(i).getImage(),new BitmapFactory.Options());

                        }
                        // A photo that could not be fetched or read stops the update, so no
                        // photo is dropped from the listing.
                        if (bitmap==null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dilog.dismiss();
                                    Toast.makeText(getActivity(), "Could not read a photo..", Toast.LENGTH_SHORT).show();
                                }
                            });
                            // Returning here skips CallApiUpdate, so the server never receives a
                            // partial photo set.
                            return;
                        }
                        array.put(getEncoded64ImageStringFromBitmap(bitmap));
                    }
                    object.put("images",array);

                    // The call is queued from the background thread. Retrofit delivers the
                    // callbacks below on the Android main thread, so they can touch views and show
                    // toasts.
                    CallApiUpdate(object.toString());

                    Log.d("json",object.toString());
                } catch (JSONException e) {
                    Log.d("Exeption:",e.getMessage());
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Thin wrapper that turns the JSON text into the update call on the given API interface.
     */
    Call<RequrmentAdd_status> Send(ApiInterface apiInterface, String json) {
        return apiInterface.UpdateSpice(json);
    }

    private void CallApiUpdate(String object) {
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<RequrmentAdd_status> call=Send(apiInterface,object);
        call.enqueue(new Callback<RequrmentAdd_status>() {
            @Override
            public void onResponse(Call<RequrmentAdd_status> call, Response<RequrmentAdd_status> response) {
               // Both outcomes close the progress dialog first and hide pbg. Only an HTTP success
               // with error code 0 opens Home and finishes this activity. Any other error code
               // shows the server's message.
               dilog.dismiss();
               pbg.setVisibility(View.GONE);
               if (!response.isSuccessful()){
                   Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                   return;
               }

              if (response.body().getErrorCode() ==0){

                  Toast.makeText(getActivity(), "successfully updated..", Toast.LENGTH_SHORT).show();
                  Intent intent=new Intent(getActivity(), Home.class);
                  startActivity(intent);
                  getActivity().finish();

              } else{

                  Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
              }
                Log.d("ff",response.body().getMessage());
            }

            @Override
            public void onFailure(Call<RequrmentAdd_status> call, Throwable t) {
                dilog.dismiss();
                pbg.setVisibility(View.GONE);
                Toast.makeText(getActivity(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("ffe",""+t.getMessage());
            }
        });
    }

    /**
     * Loads saved locations, binds the form views, and sets both unit spinners to the same string
     * array. It then starts CallApi, which needs those views to exist when its reply arrives.
     */
    private void Initalize() {
        ArrayList<LocationList> arrayList= helper.getAllLocations();
        for (int i = 0; i < arrayList.size(); i++) {
            Log.d("463","place ="+arrayList.get(i).getLocation() + " place_Id =="+arrayList.get(i).getLocationId());
            place_list.add(arrayList.get(i).getLocation());
            place_id.add(arrayList.get(i).getLocationId());
        }
       Log.d("463",""+place_list.size());

        awesomeValidation=new AwesomeValidation(ValidationStyle.BASIC);

        quntity=v.findViewById(R.id.AE_qunty);
        price=v.findViewById(R.id.AE_price);
        grade=v.findViewById(R.id.AE_grade);
        place=v.findViewById(R.id.AE_place);
        desc=v.findViewById(R.id.AE_desc);
        s1=v.findViewById(R.id.unit) ;
        s2=v.findViewById(R.id.unit1) ;

        cat=v.findViewById(R.id.AE_cat) ;

        units=getActivity().getResources().getStringArray(R.array.unit);
        ArrayAdapter adapter=  new ArrayAdapter(getActivity(),R.layout.spinner_item,units);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        s1.setAdapter(adapter);
        s2.setAdapter(adapter);

        // Stores the picked unit as a one-based string, so index 0 becomes "1". This matches the
        // numbering the server uses.
        s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Log.d("sp1",units[i]);
                unitp=""+(i+1);
        }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                unitq=""+(i+1);
                Log.d("sp1",units[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        update=v.findViewById(R.id.update);
        recyclerView=v.findViewById(R.id.AE_rv);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // The search dialog gets place_list, which the loop above has already filled from the
        // database.
        spinnerDialog=new SpinnerDialog(getActivity(),place_list,"Select or Search Location","Close");
        CallApi();

    }

    /**
     * Fetches the listing for id and passes its data to AddData. The progress dialog is dismissed
     * on an HTTP success or a failure. A non-zero error code is only logged, so the form stays
     * empty.
     */
    void CallApi() {
        dilog.show();
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        Call<SpiceUpdate_status> call=apiInterface.GetUpdateSpice(id);
        call.enqueue(new Callback<SpiceUpdate_status>() {
            @Override
            public void onResponse(Call<SpiceUpdate_status> call, Response<SpiceUpdate_status> response) {
                if (response.isSuccessful()){
                    dilog.dismiss();
                    if (response.body().getErrorCode()==0){
                     AddData(response.body().getData());
                    }else {
                        Log.d("error",response.message());
                    }

                }
            }

            @Override
            public void onFailure(Call<SpiceUpdate_status> call, Throwable t) {
                dilog.dismiss();
                Log.d("error",""+t.getMessage());

            }
        });

    }

    /**
     * Copies every returned entry into the form, so if several come back, the last one's values
     * stay. The unit strings are parsed as integers and reduced by one to get spinner indexes, so
     * "2" selects index 1. A value that is not a number makes parseInt throw. The adapter is built
     * here with this fragment, on top of the server's photo list.
     */
    private void AddData(ArrayList<SpiceUpdate_Data> data) {
        for (int i = 0; i <data.size() ; i++) {

            quntity.setText(data.get(i).getQuantity());
            unitp=data.get(i).getUnit();
            unitq=data.get(i).getQuantityUnit();

            Log.d("joic",""+data.get(i).getPlace());
            place.setText(data.get(i).getPlace());
            int spin=Integer.parseInt(data.get(i).getQuantityUnit());
            int spin2=Integer.parseInt(data.get(i).getUnit());
            s1.setSelection(spin-1);
            s2.setSelection(spin2-1);
            price.setText(data.get(i).getPrice());
            Integer.parseInt(data.get(i).getUnit());
            cat.setText(data.get(i).getCategory());
            catid = data.get(i).getCategoryId();
            grade.setText(data.get(i).getQuality());
            desc.setText(data.get(i).getDescription());
            images=data.get(i).getImageList();
            adpter=new UpdateImageAdpter(getActivity(),images,this);
            recyclerView.setAdapter(adpter);

        }

    }

    /**
     * Fetches all categories and appends their names and ids to the two parallel lists. If this
     * has not finished, showList offers an empty or partial list.
     */
    private void GetCatogery() {
        dilog.show();
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        Call<Catogary_status> call=apiInterface.GetCatogery();
        call.enqueue(new Callback<Catogary_status>() {
            @Override
            public void onResponse(Call<Catogary_status> call, Response<Catogary_status> response) {
                if (response.isSuccessful()){
                    if (response.body().getErrorCode() ==0){
                        dilog.dismiss();
                        for (int i = 0; i <response.body().getData().getCategoryList().size() ; i++) {
                            yourFilterList.add(response.body().getData().getCategoryList().get(i).getCategory());
                            yourFilterId.add(response.body().getData().getCategoryList().get(i).getCategoryId());
                        }

                    }else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Catogary_status> call, Throwable t) {
                dilog.dismiss();
            }
        });

    }





    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Validation();
        super.onActivityCreated(savedInstanceState);
    }

    private void Validation() {
        // Price accepts digits only, so "120" passes and "12.5" fails. Quantity and grade need at
        // least one character. Place allows only letters and whitespace.
        awesomeValidation.addValidation(getActivity(), R.id.AE_price,  "\\d+", R.string.enter_data);
        awesomeValidation.addValidation(getActivity(), R.id.AE_qunty, ".{1,}", R.string.enter_data);
        awesomeValidation.addValidation(getActivity(), R.id.AE_grade,  ".{1,}", R.string.nameerror);
        awesomeValidation.addValidation(getActivity(), R.id.AE_place, "[a-zA-Z\\s]+", R.string.placeerror);


    }

    /**
     * Compresses to JPEG at quality 70 and encodes with NO_WRAP, so the Base64 text has no line
     * breaks inside the JSON string.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] byteFormat = stream.toByteArray();
        // Get the Base64 string
        String imgString = Base64.encodeToString(byteFormat, Base64.NO_WRAP);
        Log.d("<<00",imgString+"   969");
        return imgString;
    }
    /**
     * Reads the image over HTTP on the calling thread. It returns null on an IOException, and also
     * when BitmapFactory cannot decode the stream. Update treats both cases as an unreadable
     * photo.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * Public entry point for taking a new photo. It starts the camera flow.
     */
    public void add(){
        dispatchTakePictureIntent();



    }



    /**
     * Does nothing unless some app can handle the capture intent. The photo is written to a file
     * created in advance, and if that file cannot be created, only a toast with the error is
     * shown.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(getActivity(), ""+ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = Uri.fromFile(photoFile);
                Log.d("pic",photoURI.toString());
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The new photo path is appended and the list refreshed. This relies on AddData having
        // already created adpter. Update later reads the path with decodeFile, because it is not a
        // URL.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            Log.e("456+", mCurrentPhotoPath);
            Spice_image image=new Spice_image();
            image.setImage(mCurrentPhotoPath);
            images.add(image);
            adpter.notifyDataSetChanged();
        }
    }
    /**
     * createTempFile adds a unique string between the timestamp prefix and the ".jpg" suffix, so
     * two photos taken in the same second still get separate files in the app's external pictures
     * folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be added in onActivityResult
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Shows the category names in a dialog. The picked row number indexes yourFilterId to set
     * catid, which Update then sends as category_id.
     */
    public void showList( ) {

      new  MaterialDialog.Builder(getContext())
                .title(R.string.select_catogary)
                .items(yourFilterList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                      cat.setText(text);
                      catid=yourFilterId.get(which);
                        Log.d("iooo",yourFilterId.get(which));
                    }
                })

                .show();




    }


    @SuppressLint("ResourceAsColor")
    public void remove(int pos) {

        Log.d("pos",images.size()+"<--- -->"+pos);
        images.remove(pos);
        adpter.notifyDataSetChanged();

    }
}
