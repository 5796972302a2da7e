/*
 * Describes an installed package: the constructor sets name and package, getApkInfo fills install
 * time and icon from the PackageManager, and the Parcelable methods carry only name, package and
 * lastModified across a Parcel. Equality and hashing rest on packageName alone, so sets and maps
 * treat two entries for one package as the same entry.
 */
package com.fenvorio.cpucooler.futureappmaker.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class ApkInfo implements Parcelable {
    public String packageName;
    public int pid;
    public String processName;
    public long lastModified;
    public String name;

    /**
     * Not written to the Parcel, so a copy rebuilt by CREATOR has a null icon.
     */
    public Drawable icon;

    public ApkInfo(String name, String packageName) {
        this.packageName = packageName;
        this.name = name;
    }

    /**
     * Fills the passed info rather than this object, looking procName up as a package name;
     * returns null when the package is unknown, otherwise the same info instance it was given.
     */
    public ApkInfo getApkInfo(Context context, ApkInfo info, String procName) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        PackageInfo packageInfo;
        try {
            ai = pm.getApplicationInfo(procName, 0);
            packageInfo = pm.getPackageInfo(procName, 0);
            // lastModified receives the first install time, not a modification time.
            info.lastModified = packageInfo.firstInstallTime;
            info.icon = ai.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor below, or
        // fields are read into the wrong members.
        dest.writeString(this.name);
        dest.writeString(this.packageName);
        dest.writeLong(this.lastModified);
    }

    protected ApkInfo(Parcel in) {
        this.name = in.readString();
        this.packageName = in.readString();
        this.lastModified = in.readLong();
    }

    public static final Parcelable.Creator<ApkInfo> CREATOR = new Parcelable.Creator<ApkInfo>() {
        @Override
        public ApkInfo createFromParcel(Parcel source) {
            return new ApkInfo(source);
        }

        @Override
        public ApkInfo[] newArray(int size) {
            return new ApkInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ApkInfo apkInfo = (ApkInfo) o;

        return packageName != null ? packageName.equals(apkInfo.packageName) :
                apkInfo.packageName == null;
    }

    @Override
    public int hashCode() {
        return packageName != null ? packageName.hashCode() : 0;
    }
}
