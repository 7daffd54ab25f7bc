/*
 * Verifies the one-time code typed by the user against the code passed in the arguments, and only
 * then calls the server to confirm the user. A full match sends the user id and phone to the
 * server. On success it saves login, phone, user id and name in PrefManager, logs a sign-up event,
 * starts Home and finishes this activity. On a server error it replaces the screen with SignUp. A
 * three-minute countdown shows the time left and then reveals the resend row.
 */
package com.zenrino.spices.spices.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.hololo.library.otpview.OTPListener;
import com.hololo.library.otpview.OTPView;
import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.Interface.ApiInterface;
import com.zenrino.spices.spices.Model.OTP_status;
import com.zenrino.spices.spices.R;
import com.zenrino.spices.spices.customfont.MyTextView;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTP_Screen extends Fragment {
    View v;
    LinearLayout resend;
    PrefManager prefManager;
    MyTextView ccc, phno;
    /**
     * otp_ is the expected code, compared on the device; id and ph are what the server check
     * receives.
     */
    String otp_, id, ph;

    public OTP_Screen() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    OTPView otpView;
    CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_otp__screen, container, false);
        prefManager = new PrefManager(getActivity());
        ccc = v.findViewById(R.id.ccc);
        phno = v.findViewById(R.id.mobile_number);
        Bundle bundle = this.getArguments();
        // Each key has a fallback used when it is missing, but the bundle itself must exist or
        // these calls throw.
        otp_ = bundle.getString("OTP", "1234");
        id = bundle.getString("UID", "1");
        ph = bundle.getString("PH", "*********");
        phno.setText(ph);
        otpView = v.findViewById(R.id.otp_view);
        resend = v.findViewById(R.id.L_resend);
        timer();
        // The entered code is compared on the device with otp_; a mismatch does nothing and shows
        // no message, so the server is only contacted after a match.
        otpView.setListener(new OTPListener() {
            @Override
            public void otpFinished(String otp) {
                if (otpView.getOtp().equals(otp_)) {
                    CallApi(id);
                }
            }
        });
        v.findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        return v;
    }

    private void CallApi(String u_id) {
        Call<OTP_status> responseCall = ApiClient.getClient().create(ApiInterface.class).Verifi_user(u_id, ph);
        responseCall.enqueue(new Callback<OTP_status>() {
            @Override
            public void onResponse(Call<OTP_status> call, Response<OTP_status> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        // The login state and user details are saved before Home starts, so they
                        // are in place when it opens.
                        prefManager.setLogin(true);
                        prefManager.setphone(response.body().getData().getPhoneNo());
                        prefManager.setUserid(response.body().getData().getUserId());
                        prefManager.setName(response.body().getData().getName());
                        Answers.getInstance().logSignUp(new SignUpEvent()
                                .putMethod(response.body().getData().getPhoneNo())
                                .putSuccess(true));
                        Intent intent = new Intent(getActivity(), Home.class);
                        startActivity(intent);
                        // Finishing the activity keeps Back in Home from returning to the OTP
                        // screen.
                        getActivity().finish();

                    } else {
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // On a server error the user is sent to SignUp in the R.id.continer
                        // container, with the OTP screen kept on the back stack.
                        SignUp signUp = new SignUp();
                        signUp.setArguments(new Bundle());
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction t = fragmentManager.beginTransaction();
                        t.replace(R.id.continer, signUp, "signup");
                        t.addToBackStack(null);
                        t.commit();
                    }
                }
            }

            @Override
            public void onFailure(Call<OTP_status> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void timer() {
        // Counts down 180000 ms, which is three minutes, and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(180000, 1000) {

            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            public void onTick(long millisUntilFinished) {
                // Splits the time left into minutes and leftover seconds. With 125000 ms left,
                // toMinutes gives 2 and toSeconds gives 125, minus 120, which is 5, so the text is
                // "2 min, 5 sec".
                String hms = String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                ccc.setText("" + hms);
            }

            public void onFinish() {
                // The resend row becomes visible only once the countdown ends.
                resend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the view is torn down, so later ticks do not write to views
        // that belong to a destroyed layout.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Returns the last group of exactly four digits that stands alone in the message, or "" if
     * there is none. The word boundaries skip longer runs such as 12345, and the loop keeps
     * overwriting, so "ab 3456 7890" gives "7890".
     */
    private String parseCode(String message) {
        String code = "";
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

}
