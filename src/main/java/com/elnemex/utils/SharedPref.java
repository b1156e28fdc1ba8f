/*
 * Stores strings, floats, booleans, integers and Gson-serialised objects in the app's private
 * "ideal_agri" preference file through one shared instance. Each save writes through the shared
 * editor and commits synchronously, so the value is on disk when the call returns.
 */
package com.elnemex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPref {
    private static SharedPref instance;
    /**
     * This field is static and set once: the first context passed to getInstance opens the file,
     * and later contexts are ignored.
     */
    private static SharedPreferences mMyPreferences = null;
    private static SharedPreferences.Editor editor;

    private SharedPref(Context context) {
        if (mMyPreferences==null) {
            mMyPreferences =  context.getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
            editor = mMyPreferences.edit();
        }
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance==null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void saveFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Only String and Integer values are written. Any other type, including null, adds nothing,
     * but commit still runs.
     */
    public void saveValue(String key, Object object) {
       if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
           editor.putInt(key, (Integer) object);
       }
        editor.commit();
    }


    public String getString(String key) {
        return mMyPreferences.getString(key, null);
    }

    /**
     * Returns 0 when the key is absent, so it never returns null despite the boxed type.
     */
    public Float getFloat(String key) {
        return mMyPreferences.getFloat(key, 0f);
    }

    public boolean getBoolean(String key) {
        return mMyPreferences.getBoolean(key, false);
    }


    /**
     * The JSON is keyed by the simple name of the object's runtime class. A subclass instance is
     * therefore stored where getModel of its parent class will not find it, and two classes that
     * share a simple name overwrite each other.
     */
    public void saveModel(Object object)
    {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        saveString(object.getClass().getSimpleName(),json);
    }


    public <T> T  getModel(Class<T> clazz)
    {
        Gson gson = new Gson();
        // Returns null when nothing has been saved for this class.
        String json = mMyPreferences.getString(clazz.getSimpleName(), null);
        if (json==null) {
            return null;
        }
        return gson.fromJson(json,clazz);
    }
}
