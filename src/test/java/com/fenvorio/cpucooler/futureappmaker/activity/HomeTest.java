/*
 * Robolectric tests of the home screen: launch from the splash, the battery temperature and its
 * chart, the hot state and its cool-down window, the CPU and RAM gauges, the overflow menu's
 * destinations, consent and ads, and the rate prompt. Each test first sets a battery reading in
 * tenths of a degree, so 365 is 36.5, and then builds Home.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.model.Constant;
import com.fenvorio.cpucooler.futureappmaker.model.PrefsHelper;
import com.fenvorio.cpucooler.futureappmaker.view.SnakeView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.battery;
import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.home;
import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.idle;
import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.next;
import static com.fenvorio.cpucooler.futureappmaker.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensHome() {
        battery(300);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash finishes as soon as it has started Home.
        assertTrue(splash.isFinishing());
        next(splash, HomeActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsBatteryTemperatureAndDrawsChart() {
        battery(365);
        HomeActivity home = home();
        // The main reading has a space before the unit; the min and max labels do not.
        assertEquals("36.5 \u2103", text(home, R.id.temperature));
        assertEquals("24.0\u2103", text(home, R.id.min));
        assertEquals("39.5\u2103", text(home, R.id.max));

        SnakeView chart = home.findViewById(R.id.snake_cpu);
        // Native graphics mode makes this draw produce real pixels; more non-transparent pixels
        // than the bitmap is wide means a stroke crosses the chart.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int drawn = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    drawn++;
                }
            }
        }
        assertTrue("the chart draws no line", drawn > bitmap.getWidth());
    }

    @Test
    public void chartRangeWidensAroundReadings() {
        battery(250);
        HomeActivity home = home();
        assertEquals("22.0\u2103", text(home, R.id.min));
        assertEquals("37.0\u2103", text(home, R.id.max));
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 420));
        // readings shown from 41.1 on; the labels show the range of the tick before
        idle(2400 + 3000 + 3000);
        // After the 42.0 reading the minimum stays, and the maximum rises to at least 3 above the
        // first reading shown, 41.1 + 3 = 44.1.
        assertEquals("22.0\u2103", text(home, R.id.min));
        assertTrue(text(home, R.id.max), Float.parseFloat(text(home, R.id.max).replace("\u2103", "")) >= 44.1f);
    }

    @Test
    public void followsNewBatteryReadings() {
        battery(300);
        HomeActivity home = home();
        idle(2400 + 3000);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 420));
        idle(3000);
        float shown = Float.parseFloat(text(home, R.id.temperature).replace(" \u2103", ""));
        // The check allows any value within 0.9 of the 42.0 reading after one 3000 ms tick.
        assertTrue("shows " + shown, shown >= 41.1f && shown <= 42.9f);
    }

    @Test
    public void turnsHotAboveThresholdUnlessJustCooled() {
        int heat = RuntimeEnvironment.getApplication().getColor(R.color.heat_dark);
        int cool = RuntimeEnvironment.getApplication().getColor(R.color.colorPrimaryDark);
        battery(360);
        // 36.0 keeps the cool colour and 36.5 turns it hot, so the threshold lies between them.
        assertEquals(cool, home().getWindow().getStatusBarColor());
        battery(365);
        assertEquals(heat, home().getWindow().getStatusBarColor());

        // A boost one minute ago keeps Home cool at 36.5; one six minutes ago no longer does.
        PrefsHelper.getInstance().setLongPrefs(Constant.PREFS_LAST_BOOST_TIME, System.currentTimeMillis() - 60_000);
        assertEquals(cool, home().getWindow().getStatusBarColor());
        PrefsHelper.getInstance().setLongPrefs(Constant.PREFS_LAST_BOOST_TIME, System.currentTimeMillis() - 6 * 60_000);
        assertEquals(heat, home().getWindow().getStatusBarColor());
    }

    @Test
    public void showsCpuAndRamInUse() throws InterruptedException {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3,000,000,000 of 4,000,000,000 bytes in use gives 75%, shown both as text and as the
        // progress bar's value.
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        battery(300);
        HomeActivity home = home();
        idle(2400);
        assertEquals("75%", text(home, R.id.ram));
        assertEquals(75, ((ProgressBar) home.findViewById(R.id.progressBar_ram)).getProgress());

        // the CPU is measured on its own thread: wait for it, then let the main looper show it
        TextView cpu = home.findViewById(R.id.cpu);
        // Up to 250 waits of 20 ms, five seconds in all, for the reading to appear.
        for (int wait = 0; wait < 250 && cpu.getText().length() == 0; wait++) {
            Thread.sleep(20);
            idle(0);
        }
        String shown = cpu.getText().toString();
        assertTrue(shown, shown.matches("\\d+%"));
        // The bar and the text must agree on the same whole percentage.
        assertEquals(shown, ((ProgressBar) home.findViewById(R.id.progressBar_cpu)).getProgress() + "%");
    }

    private static PopupWindow openMenu(HomeActivity home) {
        home.findViewById(R.id.pop).performClick();
        // Returns the menu popup the pop view just opened, so its items can be clicked.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void settingsSwitchHomeToFahrenheit() {
        battery(365);
        HomeActivity home = home();
        openMenu(home).getContentView().findViewById(R.id.action_settings).performClick();
        SettingsActivity settings = next(home, SettingsActivity.class);
        // Celsius is checked by default; one click on Fahrenheit stores the unit, and a new Home
        // shows its reading and range in Fahrenheit.
        assertTrue(((RadioButton) settings.findViewById(R.id.celsius)).isChecked());
        settings.findViewById(R.id.fahrenheit).performClick();
        // The choice is saved at once, with no separate save step.
        assertEquals(Constant.UNIT.FAHRENHEIT, PrefsHelper.getInstance().getIntPrefs(Constant.PREFS_TEMPERATURE_UNIT, 0));
        HomeActivity fahrenheit = home();
        assertEquals("96.8 \u2109", text(fahrenheit, R.id.temperature));
        assertEquals("99.8\u2109", text(fahrenheit, R.id.max));
    }

    @Test
    public void menuOpensHelpAboutShareAndFeedback() {
        battery(300);
        HomeActivity home = home();
        openMenu(home).getContentView().findViewById(R.id.action_help).performClick();
        HelpActivity help = next(home, HelpActivity.class);
        assertEquals("Help", help.getSupportActionBar().getTitle());
        shadowOf(help).clickMenuItem(android.R.id.home);
        // The Up item finishes the help screen.
        assertTrue(help.isFinishing());

        openMenu(home).getContentView().findViewById(R.id.action_about).performClick();
        AboutUsActivity about = next(home, AboutUsActivity.class);
        assertEquals("Version 1.0", text(about, R.id.version));

        openMenu(home).getContentView().findViewById(R.id.action_share_app).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        // Share and feedback both go through a chooser; the real intent rides in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String shared = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith(home.getString(R.string.invite_message)));
        // The shared text is the invite message followed by a store link ending in this package's
        // id.
        assertTrue(shared, shared.endsWith("details?id=" + home.getPackageName()));

        openMenu(home).getContentView().findViewById(R.id.action_feedback).performClick();
        Intent feedback = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        // The feedback mail goes out with an email message type and one fixed recipient.
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void consentIsAskedOnceAndNonPersonalAdsFollow() {
        battery(300);
        home();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        ((android.support.v7.app.AlertDialog) consent).getListView().performItemClick(null, 1, 1);
        assertEquals(GDPRConsent.NON_PERSONAL_CONSENT_ONLY, GDPR.getInstance().getConsentState().getConsent());

        int shown = ShadowDialog.getShownDialogs().size();
        HomeActivity again = home();
        // Once given, consent is not asked again: a second Home shows no new dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        AdView banner = again.findViewById(R.id.adView);
        // The banner's last request carries npa set to 1 in its AdMob extras, the flag for
        // non-personalised ads.
        assertEquals("1", banner.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    private static boolean rateDialogShown() {
        // Looks through every dialog shown so far for one still showing with the title Rate this
        // app.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
            if (dialog.isShowing() && title != null && title.getText().toString().equals("Rate this app")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rateDialogShowsOnceDue() {
        battery(300);
        // Five launches show no prompt; the sixth does.
        for (int launch = 1; launch <= 5; launch++) {
            home();
            assertFalse("rate dialog at launch " + launch, rateDialogShown());
        }
        home();
        assertTrue(rateDialogShown());
    }

    @Test
    public void failedBannerFallsBackToNativeAd() {
        battery(300);
        ShadowLog.reset();
        HomeActivity home = home();
        // Home logs a line starting with onFetchFailed under the HomeActivity tag, and the
        // sponsered view is not shown.
        assertTrue(ShadowLog.getLogsForTag("HomeActivity").stream().anyMatch(log -> log.msg.startsWith("onFetchFailed")));
        assertFalse(home.findViewById(R.id.sponsered).isShown());
    }
}
