/*
 * Static helpers shared across screens: a connectivity check, and one cached Typeface that is
 * applied to text views.
 */
package com.zenrino.spices.spices.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

public class Utils {

    /**
     * This cache is filled on the first getTypeface call; that method is synchronized, so
     * concurrent first calls create the font only once.
     */
    private static Typeface typeface;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network the info is null, and that counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * The app's font (assets/fonts/NotoSansMalayalam-Regular.ttf), loaded once.
     */
    public static synchronized Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansMalayalam-Regular.ttf");
        }
        return typeface;
    }

    /**
     * Sets the app's font on the view, keeping a bold or italic textStyle from its layout.
     */
    public static void setFont(TextView view) {
        Typeface current = view.getTypeface();
        // A view with no typeface falls back to NORMAL.
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        view.setTypeface(getTypeface(view.getContext()), style);
    }
}
