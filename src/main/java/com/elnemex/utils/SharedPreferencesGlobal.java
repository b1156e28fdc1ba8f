/*
 * Keeps cached page texts (about us, contact us, home, user guideline) and two flags in a private
 * preference file named after the app's package. The single instance is created eagerly, but the
 * preferences and editor it uses are static and are set only by the first getInstance call.
 * getInstance must therefore run before any other method, including the static writeBoolean.
 * Getters return null or false for keys that were never written, and setters commit synchronously.
 */
package com.elnemex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesGlobal {

    /**
     * Created when the class loads. It holds no state of its own, since all storage lives in the
     * static fields.
     */
    private static SharedPreferencesGlobal sharedPreferencesGlobal = new SharedPreferencesGlobal();

    private static android.content.SharedPreferences mMyPreferences = null;
    private static android.content.SharedPreferences.Editor editor = null;
    private static final String IS_USERGUIDELINEDATA_SHOWN = "IS_USERGUIDELINEDATA_SHOWN";
    private static final String IS_USERGLOCATION_PERMISSION = "IS_USERGLOCATION_PERMISSION";
    private static final String ABOUT_US_DATA = "aboutUsData";
    private static final String CONTACT_US_DATA = "contactUsData";
    private static final String HOME_DATA = "homeData";
    private static final String USER_GUIDELINE_DATA = "userguidelinedata";
    public static final String PREF_KEY_APP_AUTO_START = "appAutoStart";

    private SharedPreferencesGlobal()
    {}

    public boolean getIsUserglocationPermission() {
        return mMyPreferences.getBoolean(IS_USERGLOCATION_PERMISSION, false);
    }
    public void setIsUserglocationPermission(boolean locationPermission) {
        editor.putBoolean(IS_USERGLOCATION_PERMISSION, locationPermission);
        editor.commit();
    }

    /**
     * Opens the file only while mMyPreferences is null, so the first context supplied decides
     * which file is used. Later calls just return the shared instance.
     */
    public static SharedPreferencesGlobal getInstance(Context context) {
        if(mMyPreferences == null){
            mMyPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            editor = mMyPreferences.edit();
        }
        return sharedPreferencesGlobal;
    }
    /**
     * The context argument is not used. The value is queued with apply, which returns before the
     * disk write finishes, unlike the commit calls elsewhere in this class.
     */
    public static void writeBoolean(Context context,String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveAboutUsData(String aboutUsData){
        editor.putString(ABOUT_US_DATA, aboutUsData);
        editor.commit();
    }

    public String getAboutUsData()
    {
        return mMyPreferences.getString(ABOUT_US_DATA, null);
    }

    public void saveContactUsData(String contactUsData){
        editor.putString(CONTACT_US_DATA, contactUsData);
        editor.commit();
    }

    public String getContactUsData()
    {
        return mMyPreferences.getString(CONTACT_US_DATA, null);
    }

    public void saveHomeData(String homeData){
        editor.putString(HOME_DATA, homeData);
        editor.commit();
    }

    public String getHomeData()
    {
        return mMyPreferences.getString(HOME_DATA, null);
    }

    public void saveUserGuideLine(String userGuideLine) {
        editor.putString(USER_GUIDELINE_DATA, userGuideLine);
        editor.commit();
    }
    public void setIsUserguidelinedataShown(boolean userGuideLine) {
        editor.putBoolean(IS_USERGUIDELINEDATA_SHOWN, userGuideLine);
        editor.commit();
    }
    public boolean getIsUserguidelinedataShown() {
        return mMyPreferences.getBoolean(IS_USERGUIDELINEDATA_SHOWN, false);
    }

    public String getUserGuidelineData()
    {
        return mMyPreferences.getString(USER_GUIDELINE_DATA, null);
    }
}
