// Stand-in for the hololo OTPView library's listener: told the code once all of its digits are typed.
package com.hololo.library.otpview;

public interface OTPListener {
    void otpFinished(String otp);
}
