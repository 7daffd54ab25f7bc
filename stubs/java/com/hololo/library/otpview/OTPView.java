// Stand-in for the hololo OTPView library, which no registry here serves:
// one digits-only box of four characters holding the code; the listener hears a full code.
package com.hololo.library.otpview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class OTPView extends LinearLayout {
    private static final int LENGTH = 4;
    private final EditText field;
    private OTPListener listener;

    public OTPView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no layout attributes, so a digit count set in XML has no effect and the code
     * is always four digits in one box; the library reads that count and draws one box per digit.
     */
    public OTPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        field.setGravity(Gravity.CENTER);
        field.setEms(LENGTH + 1);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(field, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == LENGTH) listener.otpFinished(s.toString());
            }
        });
    }

    public void setListener(OTPListener listener) {
        this.listener = listener;
    }

    public String getOtp() {
        return field.getText().toString();
    }
}
