/*
 * Shared helpers that the app's screens call from onCreate: tinting the status bar, reading its
 * height for layout, and building the list of other running apps that the analysis and cooling
 * screens show. getRunningApkInfos asks the ActivityManager for processes and the PackageManager
 * for labels, and getDrawable supplies each entry's icon.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.fenvorio.cpucooler.futureappmaker.model.ApkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base of the app's screens: status bar colour and height, and the other apps running.
 */
public class BaseActivity extends AppCompatActivity {

    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists from API 21, so on older devices the call is skipped and
        // the bar keeps its theme colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Height of the system status bar in pixels, or 0 when the system has no such dimension.
     */
    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The running processes of other installed apps, one entry per package, named by the app's
     * label. Processes that match no installed package are left out.
     */
    public ArrayList<ApkInfo> getRunningApkInfos() {
        ArrayList<ApkInfo> apkInfos = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; the empty list is returned then.
        if (processes == null) {
            return apkInfos;
        }
        PackageManager pm = getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            ApkInfo info = new ApkInfo(null, process.processName);
            // Skips this app's own process, a package already in the list (CoolDownTest gives maps
            // at pids 101 and 104 and expects one row), and any process for which getApkInfo
            // returns null.
            if (process.processName.equals(getPackageName()) || apkInfos.contains(info)
                    || info.getApkInfo(this, info, process.processName) == null) {
                continue;
            }
            try {
                // A process name that is no installed package fails here and is left out, so only
                // apps with a label reach the list.
                info.name = pm.getApplicationLabel(pm.getApplicationInfo(process.processName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            info.pid = process.pid;
            info.processName = process.processName;
            // Entries keep the order of the process list.
            apkInfos.add(info);
        }
        return apkInfos;
    }

    /**
     * The icon of the given package, or the default activity icon when it is not installed.
     */
    public Drawable getDrawable(String packageName) {
        try {
            return getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return getPackageManager().getDefaultActivityIcon();
        }
    }
}
