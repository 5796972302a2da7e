/*
 * Covers the model layer. It checks PrefsHelper's typed setters and getters, its helpers that
 * store lists as sets and how each treats null, and ApkInfo's package lookup, its Parcel round
 * trip and its equality.
 */
package com.fenvorio.cpucooler.futureappmaker.model;

import android.content.Context;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    @Test
    public void prefsKeepOneKeyPerFile() {
        prefs.setIntPrefs("unit", 1);
        prefs.setLongPrefs("boost", 42L);
        prefs.setStringPrefs("name", "cool");
        assertEquals(1, prefs.getIntPrefs("unit", 0));
        assertEquals(42L, prefs.getLongPrefs("boost", 0));
        assertEquals("cool", prefs.getStringPrefs("name", null));
        prefs.removePrefs("unit");
        // Removing one key leaves the others in place, and the int getter then returns its
        // default, 7.
        assertEquals(7, prefs.getIntPrefs("unit", 7));
        assertEquals(42L, prefs.getLongPrefs("boost", 0));
    }

    @Test
    public void prefsSetsCollapseDuplicatesAndTreatNullByKind() {
        // The duplicate 3 is stored once, so the saved set reads back as {3, 5}.
        prefs.setCheckedProfiles("profiles", Arrays.asList(3L, 5L, 3L));
        assertEquals(new HashSet<>(Arrays.asList(3L, 5L)), new HashSet<>(prefs.getCheckedProfiles("profiles")));
        // For profiles, null leaves the stored set as it was, so both entries remain.
        prefs.setCheckedProfiles("profiles", null);
        assertEquals(2, prefs.getCheckedProfiles("profiles").size());

        prefs.setIgnorePackages("ignore", Arrays.asList("a", "b"));
        // For ignored packages, null instead empties the saved list.
        prefs.setIgnorePackages("ignore", null);
        assertTrue(prefs.getIgnorePackages("ignore").isEmpty());

        prefs.setStringSetPrefs("set", new HashSet<>(Arrays.asList("x", "y")));
        // Like the profiles, a string set is kept unchanged when null is passed.
        prefs.setStringSetPrefs("set", null);
        assertEquals(new HashSet<>(Arrays.asList("x", "y")), prefs.getStringSetPrefs("set"));
    }

    @Test
    public void apkInfoLookupFillsTheEntryItReturns() {
        Context app = RuntimeEnvironment.getApplication();
        ApkInfo entry = new ApkInfo("Cooler", app.getPackageName());
        // The lookup runs on a throwaway entry but fills and returns the entry passed as an
        // argument, so the receiver does not matter.
        assertSame(entry, new ApkInfo(null, null).getApkInfo(app, entry, app.getPackageName()));
        assertNotNull(entry.icon);
        // An installed package fills the entry with its icon, while an unknown package gives null.
        assertNull(entry.getApkInfo(app, entry, "no.such.app"));
    }

    @Test
    public void apkInfoTravelsByParcelAndIsEqualByPackage() {
        ApkInfo info = new ApkInfo("Maps", "com.example.maps");
        info.lastModified = 1234L;
        info.pid = 7;
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound before reading.
        parcel.setDataPosition(0);
        ApkInfo copy = ApkInfo.CREATOR.createFromParcel(parcel);
        assertEquals("Maps", copy.name);
        assertEquals("com.example.maps", copy.packageName);
        assertEquals(1234L, copy.lastModified);

        ApkInfo other = new ApkInfo("Other name", "com.example.maps");
        // equals and hashCode compare only the package: a different name still counts as equal,
        // but a different package does not.
        assertEquals(info, other);
        assertEquals(info.hashCode(), other.hashCode());
        assertNotEquals(info, new ApkInfo("Maps", "com.example.chat"));
        List<ApkInfo> list = Arrays.asList(info);
        // List.contains uses that equals, so the copy made from the Parcel is found.
        assertTrue(list.contains(copy));
    }
}
