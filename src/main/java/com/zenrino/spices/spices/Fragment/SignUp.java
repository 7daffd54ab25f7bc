/*
 * Collects a ten-digit phone number, and for registration also a name and a place. It then sends
 * either a registration or a login request. When the reply has error code 0, both flows open
 * OTP_Screen with the returned OTP, the user id and the phone number that was sent. Register
 * relies on AwesomeValidation rules that Validation adds in onActivityCreated, after onCreateView
 * has created the validator; Login checks only the phone against the same PHONE_RULE. One progress
 * dialog covers whichever request is in flight, and every callback dismisses it first.
 */
package com.zenrino.spices.spices.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.Login_status;
import com.zenrino.spices.spices.Model.Registration_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyButton;
import com.zenrino.spices.spices.customfont.MyEditText;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Register (name, phone, place) or log in (phone only); either way the server's OTP leads to
 * OTP_Screen.
 */
public class SignUp extends Fragment {

    /**
     * Pattern.matches must match the whole string, so this means exactly ten digits: 0123456789
     * passes, while 98765 43210 or +910123456789 fail.
     */
    static final String PHONE_RULE = "\\d{10}";

    View v;
    MyEditText name, phone, place;
    MyButton register, login;
    AwesomeValidation awesomeValidation;
    ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_sign_up, container, false);
        name = v.findViewById(R.id.name);
        phone = v.findViewById(R.id.phone);
        place = v.findViewById(R.id.place);
        register = v.findViewById(R.id.register);
        login = v.findViewById(R.id.login);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.bow));
        // It cannot be cancelled, so the user cannot dismiss it and start a second request while
        // one is running.
        progressDialog.setCancelable(false);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (awesomeValidation.validate()) {
                    // Trimmed values are sent, so leading or trailing spaces never reach the
                    // server.
                    Register(name.getText().toString().trim(), phone.getText().toString().trim(),
                            place.getText().toString().trim());
                }
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login reads only the phone field, so name and place may be empty on this path.
                String ph = phone.getText().toString().trim();
                if (Pattern.matches(PHONE_RULE, ph)) {
                    Login(ph);
                } else {
                    phone.setError(getActivity().getResources().getString(R.string.su_phone_error));
                    phone.requestFocus();
                }
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onCreateView has already built a fresh validator for this view, so the three rules are
        // added once per view.
        Validation();
        super.onActivityCreated(savedInstanceState);
    }

    private void Validation() {
        // The rule needs at least one non-whitespace character, so an empty or all-space name
        // fails; place uses the same rule.
        awesomeValidation.addValidation(getActivity(), R.id.name, ".*\\S.*", R.string.su_name_error);
        awesomeValidation.addValidation(getActivity(), R.id.phone, PHONE_RULE, R.string.su_phone_error);
        awesomeValidation.addValidation(getActivity(), R.id.place, ".*\\S.*", R.string.su_place_error);
    }

    /**
     * ph is final because the callback captures it and passes it on to OTP_Screen.
     */
    private void Register(String n, final String ph, String p) {
        progressDialog.show();
        ApiClient.getClient().create(ApiInterface.class).Make_Registration(n, ph, p).enqueue(new Callback<Registration_status>() {
            @Override
            public void onResponse(Call<Registration_status> call, Response<Registration_status> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Registration_status body = response.body();
                    if (body.getErrorCode() == 0) {
                        OpenOtp(body.getData().getOtp(), body.getData().getUserId(), ph);
                    } else {
                        Toast.makeText(getActivity(), "" + body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a non-2xx HTTP status the status text is shown; the "" + turns a null
                    // message into text instead of passing null.
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Registration_status> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void Login(final String ph) {
        progressDialog.show();
        ApiClient.getClient().create(ApiInterface.class).Make_Login(ph).enqueue(new Callback<Login_status>() {
            @Override
            public void onResponse(Call<Login_status> call, Response<Login_status> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Login_status body = response.body();
                    if (body.getErrorCode() == 0) {
                        OpenOtp(body.getData().getOtp(), body.getData().getUserId(), ph);
                    } else {
                        Toast.makeText(getActivity(), "" + body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Login_status> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both flows use this method; the arguments are stored under the keys OTP, UID and PH.
     */
    private void OpenOtp(String otp, String uid, String ph) {
        OTP_Screen frag = new OTP_Screen();
        Bundle args = new Bundle();
        args.putString("OTP", otp);
        args.putString("UID", uid);
        args.putString("PH", ph);
        frag.setArguments(args);
        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.continer, frag, "otp");
        // The transaction goes on the back stack, so Back from the OTP screen returns to this
        // form.
        t.addToBackStack(null);
        t.commit();
    }
}
