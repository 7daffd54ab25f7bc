package com.zenrino.spices.spices.customfont;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenrino.spices.spices.Helper.Utils;

/**
 * An AppCompatTextView in the app's font; a bold or italic textStyle from the layout is kept.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
        Utils.setFont(this);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.setFont(this);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Utils.setFont(this);
    }
}
