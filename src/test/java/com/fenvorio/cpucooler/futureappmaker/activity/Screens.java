/*
 * Opens screens with Robolectric, feeds them a battery reading and moves the main looper's clock.
 * open builds an activity, runs it up to the resumed state and records its controller in a map
 * keyed by the activity. Both home and next go through open, and next uses that map to close the
 * screen it leaves before opening the one that screen started. Because battery sends a sticky
 * broadcast, it can be called before home.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvorio.cpucooler.futureappmaker.model.Constant;
import com.fenvorio.cpucooler.futureappmaker.model.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person and the device would: battery broadcasts, screens started from the
 * intents the app sends, time passing.
 */
final class Screens {

    /** The device reports this battery temperature, in tenths of a degree Celsius. */
    static void battery(int tenths) {
        // Home keeps its last reading in static fields: a new test starts from a fresh device.
        HomeActivity.temp = 0;
        HomeActivity.temperature = 0;
        // A receiver registered after this call, such as one in a screen opened later, still gets
        // the last sticky intent. The extra's key is the value of
        // BatteryManager.EXTRA_TEMPERATURE.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", tenths));
    }

    /**
     * Writes Fahrenheit as the temperature unit through the app's PrefsHelper singleton.
     */
    static void fahrenheit() {
        PrefsHelper.getInstance().setIntPrefs(Constant.PREFS_TEMPERATURE_UNIT, Constant.UNIT.FAHRENHEIT);
    }

    /**
     * Holds the controller of each screen opened here, keyed by its activity, because next
     * receives only an Activity and needs the controller to run its lifecycle.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible, so the
        // screen returned is already showing.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    static HomeActivity home() {
        HomeActivity home = open(HomeActivity.class, null);
        // Runs main-looper work that comes due within the first 100 ms after start, such as tasks
        // the screen posted while starting.
        idle(100);
        return home;
    }

    /**
     * Opens the screen that the given one started last, checking its class; a screen that
     * finished is closed, as the system would.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes the intent it returns from the queue, so repeated calls see
        // successive started screens.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Only screens opened through open have a controller, and others are left as they are. The
        // calls follow the lifecycle order, pause then stop then destroy.
        if (from.isFinishing() && controllers.containsKey(from)) {
            controllers.remove(from).pause().stop().destroy();
        }
        return open(expected, intent);
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due by the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // screen has no view with this id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Screens() {
    }
}
