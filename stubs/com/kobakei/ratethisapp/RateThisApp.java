/*
 * Stand-in for the RateThisApp library (not served): counts the app's launches, keeps the time of
 * the first one in SharedPreferences, and once the app was launched LAUNCH_TIMES times or
 * INSTALL_DAYS days ago asks the user to rate it: "Rate" opens the store page, "Later" asks again
 * after as many launches or days, "No thanks" never asks again.
 */
package com.kobakei.ratethisapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import java.util.concurrent.TimeUnit;

public class RateThisApp {
    static final int LAUNCH_TIMES = 5;
    static final int INSTALL_DAYS = 3;
    private static final String PREFS = "rate_this_app";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    public static boolean showRateDialogIfNeeded(final Context context, int themeId) {
        SharedPreferences prefs = prefs(context);
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        boolean due = prefs.getInt(KEY_LAUNCH_TIMES, 0) >= LAUNCH_TIMES
                || System.currentTimeMillis() - firstLaunch >= TimeUnit.DAYS.toMillis(INSTALL_DAYS);
        if (prefs.getBoolean(KEY_OPT_OUT, false) || !due) {
            return false;
        }
        // The dialog texts are fixed English strings in this stub, unlike the library, which takes
        // them from its string resources.
        new AlertDialog.Builder(context, themeId)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String appPackage = context.getPackageName();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackage)));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
                        }
                        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit().remove(KEY_FIRST_LAUNCH).remove(KEY_LAUNCH_TIMES).apply();
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .show();
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
