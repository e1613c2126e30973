/*
 * Wraps one private SharedPreferences file, named by Preference_Name, behind static getters and
 * setters for strings, booleans and ints, and keeps the key names used with it as constants. Every
 * call looks the file up again from the Context it receives and stores it in the shared sh_Pref
 * field, so no setup call is needed. Writes use commit, which saves to disk before returning.
 * deletePref empties the whole file at once.
 */
package com.sollavik.transport.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurePreferences {

    public static String Preference_Name = "TaggingApp";

    public static String FCM_TOKEN = "FCM_TOKEN";

    public static String IS_LOGIN = "IS_LOGIN";

    public static String PARENT_DETAIL = "PARENT_DETAIL";
    public static String DOCUMENTS_PATH = "DOCUMENTS_PATH";

    public static final String USERNAME = "USERNAME";
    public static final String USERPASS = "USERPASS";

    public static final String EVENT_PATH = "EVENT_PATH";
    public static final String SELECTED_STUDENT = "SELECTED_STUDENT";
    public static final String DEVICE_KEY = "DEVICE_KEY";

    public static final String BUS_SEC = "BUS_SEC";

    static SharedPreferences  sh_Pref;

    public SecurePreferences() {
    }


    /**
     * Returns memberValue when the key is absent. If the key holds a value of another type,
     * getString throws ClassCastException.
     */
    public static String getPreference(String memberName, String memberValue, Context ctx) {
        sh_Pref = ctx.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        return sh_Pref.getString(memberName, memberValue);
    }

    public static boolean getPreferenceBoolean(String memberName, boolean memberValue, Context ctx) {
        sh_Pref = ctx.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        return sh_Pref.getBoolean(memberName, memberValue);
    }

    public static int getPreferenceInt(String memberName, int memberValue, Context ctx) {
        sh_Pref = ctx.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        return sh_Pref.getInt(memberName, memberValue);
    }

    /**
     * Writes only when memberValue is non-null and differs from the stored value, and returns
     * whether it wrote. Example: storing "abc" twice returns true the first time and false the
     * second, with no second disk write.
     */
    public static boolean setPreference(String memberName, String memberValue, Context ctx) {
        if (memberValue != null) {
            if (getPreference(memberName, "", ctx).equals(memberValue)) {
                return false;
            } else {
                sh_Pref = ctx.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
                SharedPreferences.Editor e = sh_Pref.edit();
                e.putString(memberName, memberValue);
                e.commit();
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Unlike setPreference, the boolean and int setters always write, even when the stored value
     * is unchanged.
     */
    public static void setPreferenceBoolean(String memberName, boolean memberValue, Context ctx) {
        sh_Pref = ctx.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sh_Pref.edit();
        e.putBoolean(memberName, memberValue);
        e.commit();
    }

    public static void setPreferenceInt(String memberName, int memberValue, Context ctx) {
        sh_Pref = ctx.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sh_Pref.edit();
        e.putInt(memberName, memberValue);
        e.commit();
    }

    public static void deletePref(Context ctx) {
        sh_Pref = ctx.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        // clear followed by commit removes every key in this file, such as IS_LOGIN and USERNAME,
        // not just one entry.
        sh_Pref.edit().clear().commit();
    }
}
