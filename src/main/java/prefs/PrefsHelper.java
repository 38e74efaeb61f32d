/*
 * Every read ends in getString and every write in putString, both on the private "Login" file, so
 * a key written under any method name can be read under any other. saveList and getList store a
 * DashboardGame list as one Gson JSON string under a single key.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;

import java.util.List;

/**
 * The app's one preference store ("Login"). The read methods are one read under the names their
 * callers use; a missing key reads as "".
 */
public final class PrefsHelper {
    public static final String FILE = "Login";

    /**
     * MODE_PRIVATE keeps the file to this app, and the same name always yields the same
     * SharedPreferences object within the process.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static String getPref(Context context, String key) {
        return getString(context, key);
    }

    public static String getPreference(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static String readPref(Context context, String key) {
        return getString(context, key);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after the call already sees the new value.
     */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveList(Context context, String key, List<DashboardGame> list) {
        putString(context, key, new Gson().toJson(list));
    }

    /**
     * The key comes before the context here, unlike the other methods. A missing key reads as "",
     * for which Gson returns null, so callers get null rather than an empty list.
     */
    public static List<DashboardGame> getList(String key, Context context) {
        return new Gson().fromJson(getString(context, key), new TypeToken<List<DashboardGame>>() { }.getType());
    }
}
