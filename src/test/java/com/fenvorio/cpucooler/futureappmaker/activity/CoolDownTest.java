/*
 * Robolectric tests of the cool-down flow: Home's card opens either the running-app analysis or
 * the result directly, the analysis hands its apps to the cooling screen, and cooling leads to the
 * result screen and back to Home. Private helpers install packages and processes, fix Home's
 * random choice, and wait for the result's animations to finish. The last two tests cover
 * CoolingDialog's freed-space text and its timed result.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.app.AppConfig;
import com.fenvorio.cpucooler.futureappmaker.model.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.battery;
import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.fahrenheit;
import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.home;
import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.idle;
import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.next;
import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoolDownTest {

    /**
     * Registers a package with a plain label in the shadow PackageManager, so the application-info
     * and label lookups in BaseActivity find it.
     */
    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Five processes: maps twice, this app itself, chat, and kernel_worker, which is not
     * installed; getRunningApkInfos should reduce them to Maps then Chat.
     */
    private static void runningApps() {
        Context app = RuntimeEnvironment.getApplication();
        install("com.example.maps", "Maps");
        install("com.example.chat", "Chat");
        List<ActivityManager.RunningAppProcessInfo> processes = Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.maps", 101, null),
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 102, null),
                new ActivityManager.RunningAppProcessInfo("com.example.chat", 103, null),
                new ActivityManager.RunningAppProcessInfo("com.example.maps", 104, null),
                new ActivityManager.RunningAppProcessInfo("kernel_worker", 105, null));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /** Taps Home's card with the app's dice fixed to open the result at once, or the analysis. */
    private static void tapCard(HomeActivity home, boolean toResult) {
        // Replaces Home's random field so the screen the card opens no longer depends on chance;
        // the two overrides cover the two unit settings.
        home.random = new Random() {
            @Override
            public int nextInt(int bound) {
                // °C: a throw of 0 (of 20) opens the result
                return toResult ? 0 : 1;
            }

            @Override
            public int nextInt() {
                // °F: a throw not divisible by 3 opens the result
                return toResult ? 1 : 0;
            }
        };
        home.findViewById(R.id.detect_apps).performClick();
        // The card always closes Home as it opens the next screen.
        assertTrue(home.isFinishing());
    }

    /** Lets the result screen's animations play until its result shows. */
    private static void awaitResult(ResultAnimActivity result) throws InterruptedException {
        // Up to 300 rounds of 50 ms looper time plus 10 ms real sleep, giving work on other
        // threads time to post back; the assertion after the loop fails if the data view never
        // showed.
        for (int i = 0; i < 300 && result.findViewById(R.id.data).getVisibility() != View.VISIBLE; i++) {
            idle(50);
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, result.findViewById(R.id.data).getVisibility());
    }

    private static ResultAnimActivity resultFromHome() throws InterruptedException {
        HomeActivity home = home();
        tapCard(home, true);
        ResultAnimActivity result = next(home, ResultAnimActivity.class);
        awaitResult(result);
        return result;
    }

    @Test
    public void coolDownRunsFromHomeThroughAppsToResult() throws InterruptedException {
        runningApps();
        battery(365);
        HomeActivity home = home();
        // Lets Home run its delayed updates before the card is tapped.
        idle(2400 + 3000);
        tapCard(home, false);

        CPUAnalyseActivity analyse = next(home, CPUAnalyseActivity.class);
        RecyclerView apps = analyse.findViewById(R.id.apps);
        idle(100);
        // Two rows: the duplicate maps process, this app and the uninstalled kernel_worker are all
        // left out, and the order follows the process list.
        assertEquals(2, apps.getChildCount());
        assertEquals("Maps", ((TextView) apps.getChildAt(0).findViewById(R.id.appName)).getText().toString());
        assertEquals("Chat", ((TextView) apps.getChildAt(1).findViewById(R.id.appName)).getText().toString());

        analyse.findViewById(R.id.cool_down).performClick();
        CoolingActivity cooling = next(analyse, CoolingActivity.class);
        idle(100);
        // The cooling screen's arc holds one child per app passed on from the analysis.
        assertEquals(2, ((ViewGroup) cooling.findViewById(R.id.arc_layout)).getChildCount());

        idle(2500);
        // 2500 ms after it opens, cooling has moved on to the result screen.
        ResultAnimActivity result = next(cooling, ResultAnimActivity.class);
        awaitResult(result);
        assertEquals(result.getString(R.string.success_msg), text(result, R.id.msg_title));
        assertTrue(text(result, R.id.temp), text(result, R.id.temp).endsWith("\u2103"));
        assertEquals(AppConfig.getReducedTemp(), text(result, R.id.temp));
        // Sixteen seconds later the result adds its verdict on the temperature.
        idle(16_000);
        assertEquals("Temp is OK", text(result, R.id.temp_msg));

        // a finished cool-down keeps Home cool for a while, even above 36 °C
        result.onBackPressed();
        HomeActivity after = next(result, HomeActivity.class);
        idle(100);
        // At 36.5 Home would otherwise use the hot colour, as HomeTest shows.
        assertEquals(after.getColor(R.color.colorPrimaryDark), after.getWindow().getStatusBarColor());
    }

    @Test
    public void resultFromHomeShowsHomesTemperatureInChosenUnit() throws InterruptedException {
        battery(365);
        assertEquals("36.5\u2103", text(resultFromHome(), R.id.temp));
        fahrenheit();
        assertEquals("96.8\u2109", text(resultFromHome(), R.id.temp));
    }

    @Test
    public void cardTappedBeforeHomeTookAReadingPassesDegrees() throws InterruptedException {
        // no battery reading when Home opens; the first one comes after
        HomeActivity.temp = 0;
        HomeActivity.temperature = 0;
        HomeActivity home = home();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 365));
        idle(100);
        tapCard(home, true);
        ResultAnimActivity result = next(home, ResultAnimActivity.class);
        awaitResult(result);
        assertEquals("36.5\u2103", text(result, R.id.temp));
    }

    @Test
    public void resultLeadsHomeAndToTheStore() throws InterruptedException {
        battery(300);
        ResultAnimActivity result = resultFromHome();
        // Three ways out of the result: the custom action-bar back view and the Up item both
        // return to Home, and the rate view opens the store page for this package.
        result.getSupportActionBar().getCustomView().findViewById(R.id.back).performClick();
        next(result, HomeActivity.class);

        result = resultFromHome();
        shadowOf(result).clickMenuItem(android.R.id.home);
        next(result, HomeActivity.class);
        // Up also finishes the result screen.
        assertTrue(result.isFinishing());

        result = resultFromHome();
        result.findViewById(R.id.rate_base).performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + result.getPackageName(), store.getDataString());
    }

    @Test
    public void coolingDialogReportsFreedSpaceAndOpensApp() {
        // The cache size stored under apps_cache_x matches the x of the package:x extra; 1,500,000
        // bytes shows as 1.50 MB, that is divided by one million with two decimals.
        PrefsHelper.getInstance().setLongPrefs("apps_cache_x", 1500000);
        CoolingDialog host = Robolectric.buildActivity(CoolingDialog.class,
                new Intent().putExtra(PrefsHelper.UNINSTALL_PACKAGE, "package:x")).setup().get();
        assertEquals("Your device has reduced 1.50 MB", host.title.getText().toString());
        host.dialog.findViewById(R.id.result_layout).performClick();
        // Tapping the result opens the app from its launcher screen and closes the dialog's host.
        next(host, SplashActivity.class);
        assertTrue(host.isFinishing());
    }

    @Test
    public void coolingDialogShowsResultAfterFiveSeconds() {
        CoolingDialog host = Robolectric.buildActivity(CoolingDialog.class, new Intent()).setup().get();
        View result = host.dialog.findViewById(R.id.result_layout);
        // The result stays hidden at first and shows once 5000 ms of looper time pass.
        assertNotEquals(View.VISIBLE, result.getVisibility());
        idle(5000);
        assertEquals(View.VISIBLE, result.getVisibility());
        host.close.performClick();
        // The close control also finishes the host.
        assertTrue(host.isFinishing());
    }
}
