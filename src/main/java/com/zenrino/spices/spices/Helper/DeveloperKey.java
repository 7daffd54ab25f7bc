/*
 * Exposes two public string constants that other code reads as keys.
 */
package com.zenrino.spices.spices.Helper;

public class DeveloperKey {
    public   static final  String DEVELOPER_KEY="YOUR_DEVELOPER_KEY";
    public static final String YOUTUBE_API="YOUR_YOUTUBE_API_KEY";

}
