/*
 * Wraps SharedPreferences behind a lazily created singleton, giving each key its own preferences
 * file named after the app's package name plus that key. Every setter clears that file before
 * writing, so a file holds at most its one key and a write replaces the old value whatever its
 * type. Getters read the same key from the same file and fall back to the caller's default; the
 * list helpers store values as string sets, so order and duplicates are lost.
 */
package com.fenvorio.cpucooler.futureappmaker.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvorio.cpucooler.futureappmaker.app.AppConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PrefsHelper {

    public static final String UNINSTALL_PACKAGE = "UNINSTALL_PACKAGE";
    public static final String OPTIMIZED = "optimized";
    public static final String APPS_LIST = "apps_list";
    public static final String APPS_CACHE = "apps_cache";
    public static final String THERMAL_TEMP_FILE = "thermal_temp_file";
    public static final String THRESHOLD_TEMPERATURE = "threshold_temperature";


    /**
     * Created on the first getInstance call and dropped by closeInstance; the helper holds no
     * other state, so a new instance behaves the same as the old one.
     */
    private static PrefsHelper instance;

    public static PrefsHelper getInstance() {
        if (instance == null)
            instance = new PrefsHelper();
        return instance;
    }

    public static void closeInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Builds the file name by appending the key to the package name with no separator, so key
     * optimized maps to the package name followed directly by optimized; every method goes through
     * here, which keeps readers and writers on the same file.
     */
    private static SharedPreferences getSP(String pfs) {
        return AppConfig.getInstance().getSharedPreferences(
                AppConfig.getInstance().getPackageName() + pfs, Context.MODE_MULTI_PROCESS);
    }

    public boolean getBooleanPrefs(String pfs, Boolean defaultValue) {
        SharedPreferences prefs = getSP(pfs);
        return prefs.getBoolean(pfs, defaultValue);
    }

    public void setBooleanPrefs(String pfs, Boolean value) {
        SharedPreferences.Editor e = getSP(pfs).edit();
        // Clearing first touches no other key because this file only ever holds this key; it also
        // drops a value of another type stored under the same key.
        e.clear();
        e.putBoolean(pfs, value);
        e.apply();
        e.commit();
    }

    public void removePrefs(String pfs) {
        SharedPreferences.Editor e = getSP(pfs).edit();
        e.remove(pfs);
        e.apply();
        e.commit();
    }

    public int getIntPrefs(String pfs, int defaultValue) {
        SharedPreferences prefs = getSP(pfs);
        return prefs.getInt(pfs, defaultValue);
    }

    public void setIntPrefs(String pfs, int value) {
        SharedPreferences.Editor e = getSP(pfs).edit();
        e.clear();
        e.putInt(pfs, value);
        e.apply();
        e.commit();
    }

    public float getFloatPrefs(String pfs, float defaultValue) {
        SharedPreferences prefs = getSP(pfs);
        return prefs.getFloat(pfs, defaultValue);
    }

    public void setFloatPrefs(String pfs, float value) {
        SharedPreferences.Editor e = getSP(pfs).edit();
        e.clear();
        e.putFloat(pfs, value);
        e.apply();
        e.commit();
    }

    public String getStringPrefs(String pfs, String defaultValue) {
        SharedPreferences prefs = getSP(pfs);
        return prefs.getString(pfs, defaultValue);
    }

    public void setStringPrefs(String pfs, String value) {
        SharedPreferences.Editor e = getSP(pfs).edit();
        e.clear();
        e.putString(pfs, value);
        e.apply();
        e.commit();
    }

    public long getLongPrefs(String pfs, long defaultValue) {
        SharedPreferences prefs = getSP(pfs);
        return prefs.getLong(pfs, defaultValue);
    }

    public void setLongPrefs(String pfs, long value) {
        SharedPreferences.Editor e = getSP(pfs).edit();
        e.clear();
        e.putLong(pfs, value);
        e.apply();
        e.commit();
    }

    /**
     * Values pass through a HashSet, so duplicates collapse: a list of 3, 3, 7 is stored as the
     * strings 3 and 7.
     */
    public void setCheckedProfiles(String pfs, List<Long> values) {
        SharedPreferences.Editor editor = getSP(pfs).edit();
        editor.clear();
        Set<String> items = new HashSet<>();
        Set<Long> itemsChange = new HashSet<>();
        if (values == null) return;
        itemsChange.addAll(values);
        for (Long item : itemsChange) {
            items.add(String.valueOf(item));
        }
        editor.putStringSet(pfs, items);
        editor.apply();
        editor.commit();
    }

    /**
     * Parses each stored string back with Long.valueOf, so a non-numeric entry in this file throws
     * NumberFormatException; the result's order follows HashSet iteration, not the order saved.
     */
    public List<Long> getCheckedProfiles(String pfs) {
        Set<Long> result = new HashSet<>();
        Set<String> prefsSet = getSP(pfs).getStringSet(pfs, new HashSet<String>());
        if (!prefsSet.isEmpty()) {
            Iterator<String> i = prefsSet.iterator();
            while (i.hasNext()) {
                String id = i.next();
                result.add(Long.valueOf(id));
            }
        }
        return new ArrayList<>(result);
    }

    public List<String> getIgnorePackages(String pfs) {
        // Returns a new list copied from the stored set, so changing the list leaves the
        // preferences unchanged; an absent key gives an empty list.
        Set<String> prefsSet = getSP(pfs).getStringSet(pfs, new HashSet<String>());
        return new ArrayList<>(prefsSet);
    }

    public void setIgnorePackages(String pfs, List<String> values) {
        SharedPreferences.Editor editor = getSP(pfs).edit();
        editor.clear();
        Set<String> itemsChange = new HashSet<>();
        if (values != null) {
            itemsChange.addAll(values);
        }
        editor.putStringSet(pfs, itemsChange);
        editor.apply();
        editor.commit();
    }


    /**
     * An absent key yields a new empty HashSet rather than null.
     */
    public Set<String> getStringSetPrefs(String pfs) {
        Set<String> defaultValue = new HashSet<>();
        SharedPreferences prefs = getSP(pfs);
        return prefs.getStringSet(pfs, defaultValue);
    }

    public void setStringSetPrefs(String pfs, HashSet<String> value) {
        SharedPreferences.Editor e = getSP(pfs).edit();
        e.clear();
        if (value == null) return;
        e.putStringSet(pfs, value);
        e.apply();
        e.commit();
    }

}
