// Stand-in for the hololo OTPView library, which no registry here serves:
// one digits-only box of four characters holding the code.
package com.hololo.library.otpview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class OTPView extends LinearLayout {
    private static final int LENGTH = 4;
    private final EditText field;

    public OTPView(Context context) {
        this(context, null);
    }

    public OTPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        field.setGravity(Gravity.CENTER);
        field.setEms(LENGTH + 1);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(field, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOtp(String otp) {
        field.setText(otp);
    }

    public String getOtp() {
        return field.getText().toString();
    }
}
