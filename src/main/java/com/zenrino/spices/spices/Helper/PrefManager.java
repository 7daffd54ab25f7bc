/*
 * Wraps the app's private SharedPreferences file named _spice, giving typed getters and setters
 * for login state, user profile fields, launch and language flags. The constructor opens the file
 * and creates one Editor that every setter reuses. Each setter puts one value and calls commit,
 * which writes to disk synchronously on the calling thread. Getters read straight from the file
 * and fall back to fixed defaults when a key was never written or after Logout clears everything.
 */
package com.zenrino.spices.spices.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    SharedPreferences pref;

    /**
     * Created once in the constructor and shared by all setters; because each setter commits right
     * away, no edit is left pending between calls.
     */
    SharedPreferences.Editor editor;

    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "_spice";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_LOGGIN = "Is_login";
    private static final String USERID = "u_id";
    private static final String Name="name";
    private static final String Email="email";

    private static final String TYPE = "type";
    private static final String IS_ACTIVE = "isactive";
    private static final String IS_LANGUAGE = "lang";
    private static final String FIREBASEID = "fid";
    private static final String PHONE = "ph";
    private static final String LANGUAGE = "language";
    private static final String DP = "dp";



    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install or a cleared file reports a first launch.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }


    public void setLogin(boolean isLogin){
        editor.putBoolean(IS_LOGGIN,isLogin);
        editor.commit();
    }

    public boolean isLogin(){ return pref.getBoolean(IS_LOGGIN,false);}

    public void setUserid(String user_id){
        editor.putString(USERID,user_id);
        editor.commit();
    }
    /**
     * Returns null until setUserid is called, and again after Logout.
     */
    public String getUserid(){
        return pref.getString(USERID,null);
    }

    public void setName(String name){
        editor.putString(Name,name);
        editor.commit();
    }
    public String getName(){
        return pref.getString(Name,null);
    }

    public void setEmail(String email){
        editor.putString(Email,email);
        editor.commit();
    }
    public String getEmail(){
        return pref.getString(Email,"user@gmail.com");
    }

    public void setType(int type){
        editor.putInt(TYPE,type);
        editor.commit();
    }
    public int getType(){
        return pref.getInt(TYPE,0);
    }

    /**
     * clear removes every key in the file, not just login data, so the first-launch flag also
     * returns to its default of true afterwards.
     */
    public void Logout(){

        editor.clear();
        editor.commit();

    }

    public void setActive(boolean active){

        editor.putBoolean(IS_ACTIVE,active);
        editor.commit();

    }

    public void set_language_is(boolean isLanguage){
        editor.putBoolean(IS_LANGUAGE,isLanguage);
        editor.commit();
    }
    public boolean isLanguage(){
        return pref.getBoolean(IS_LANGUAGE,false);
    }
    public void setFirebaseid(String fid){
        editor.putString(FIREBASEID,fid);
        editor.commit();
    }
    public String getFirebaseId(){
        return pref.getString(FIREBASEID,null);
    }

    public void setphone(String phone){
        editor.putString(PHONE,phone);
        editor.commit();
    }
    public String getphone(){
        return pref.getString(PHONE,null);
    }

    public void setLanguage(String language){
        editor.putString(LANGUAGE,language);
        editor.commit();
    }
    public String getlanguage(){
        return pref.getString(LANGUAGE,"en");
    }
}
