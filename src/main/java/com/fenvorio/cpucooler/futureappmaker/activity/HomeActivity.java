/*
 * Drives a device-cooler home screen. It shows the battery temperature as a scrolling chart with
 * min and max labels, shows RAM and CPU usage bars, and switches between a cool and a hot theme.
 * onResume posts mRunnable on myHandler: its first run seeds the chart through doInitF, and each
 * later run, every 3 seconds, sends UPDATE_CPU_TEMPERATURE and UPDATE_RAM_USAGE to the handler and
 * samples CPU usage on a worker thread. BatReceiver stores battery readings in the static temp and
 * temperature fields, which the handler turns into the shown value in the unit chosen in settings.
 * The cool-down card hands that value on to one of two result screens, and a banner ad, a native
 * fallback ad and a consent dialog are set up around this.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.card.MaterialCardView;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.view.CustomMediumTextView;
import com.app.view.CustomTextView;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.app.AppConfig;
import com.fenvorio.cpucooler.futureappmaker.model.Constant;
import com.fenvorio.cpucooler.futureappmaker.model.PrefsHelper;
import com.fenvorio.cpucooler.futureappmaker.utils.LinuxUtils;
import com.fenvorio.cpucooler.futureappmaker.utils.MyBounceInterpolator;
import com.fenvorio.cpucooler.futureappmaker.utils.Utils;
import com.fenvorio.cpucooler.futureappmaker.view.SnakeView;
import com.kobakei.ratethisapp.RateThisApp;
import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRConsentState;
import com.michaelflisar.gdprdialog.GDPRDefinitions;
import com.michaelflisar.gdprdialog.GDPRLocation;
import com.michaelflisar.gdprdialog.GDPRNetwork;
import com.michaelflisar.gdprdialog.GDPRSetup;
import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The temperature fields are read and written only on the main thread: myHandler uses the main
 * looper, a receiver registered without a handler runs there, and the CPU worker thread passes
 * only its result back, through runOnUiThread.
 */
public class HomeActivity extends BaseActivity implements GDPR.IGDPRCallback {

    final static String TAG = HomeActivity.class.getSimpleName();
    /**
     * 0 means no reading yet; mRunnable, the cool-down click and the first handler tick all test
     * for it.
     */
    static float temp;
    /**
     * Kept in tenths of a degree Celsius like temp. The Fahrenheit branch of the handler changes
     * it in place, while the Celsius branch only reads it.
     */
    static float temperature;
    /**
     * Message.what codes for myHandler; onDestroy removes pending messages of both.
     */
    private final int UPDATE_CPU_TEMPERATURE = 101;
    private final int UPDATE_RAM_USAGE = 102;
    /**
     * Total RAM in bytes, read once in onCreate before any RAM tick can run, and used as the
     * divisor for the RAM percentage.
     */
    double totalRam = 0;
    static Random rand;
    RelativeLayout base;
    TextView max;
    View bottom;
    CustomMediumTextView btnRam;
    CustomMediumTextView btnCpu;
    CustomTextView ram;
    CustomTextView cpu;
    ProgressBar progressBar_ram;
    ProgressBar progressBar_cpu;
    Handler myHandler;
    TextView tempView;
    TextView min;
    CardView detectApps;
    ShimmerLayout shimmerLayout;
    BatReceiver myBatInfoReceiver;
    RelativeLayout parent;
    Toolbar toolbar;
    MaterialCardView detect_apps;

    /**
     * Current native ad, null until the banner first fails to load; replaced on each fallback and
     * released in onDestroy.
     */
    private FlurryAdNative mFlurryAdNative = null;
    private String mAdSpaceName = "Cooler strem";
    private LinearLayout adLayout;

    private int counterRam = 0;
    ArrayList<String> xValuesRam = new ArrayList<>();
    ArrayList<String> xValuesCpu = new ArrayList<>();
    Random random;
    /**
     * Shown temperature in the unit chosen in settings, written by doInitF and by each tick, and
     * passed on to the next screen on cool-down.
     */
    float temper;

    CustomMediumTextView sponsered;

    private SnakeView snakeViewCpu;
    /**
     * DIFF is the least room kept between a value and each chart bound, and DIFF_DIFF is the
     * margin used when a bound is moved; both are 3 in the shown unit.
     */
    float DIFF = 3.0f;
    float DIFF_DIFF = 3.0f;

    private boolean handler_running = false;
    /**
     * True while the cool theme is shown. setHeat repaints only when this flips, and the popup and
     * the next screen read it.
     */
    boolean is_cool_bg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        // Read before init and initUI so that totalRam is set before the first RAM tick, which
        // only comes after onResume posts mRunnable.
        totalRam = getTotalRam(getApplicationContext());
        // init must run before initUI, because initUI's initChartForCPU uses snakeViewCpu, which
        // init looks up.
        init();
        initUI();
        // rand is static and used by the handler, doInitF and mRunnable, which only run after
        // onResume, so creating it after initUI is still in time.
        rand = new Random();

        // Created once here; it is registered in onResume and unregistered in onPause, so the pair
        // stays balanced across every pause and resume.
        myBatInfoReceiver = new BatReceiver();


        snakeViewCpu.setMaximumNumberOfValues(12);
        // log an event named after this screen
        if (FlurryAgent.isSessionActive())
            FlurryAgent.logEvent(this.getClass().getSimpleName());

        // Same card that init stores as detectApps; a tap on it starts the cool-down hand-off.
        detect_apps = findViewById(R.id.detect_apps);
        detect_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is brought over the layout so it stays visible while the next screen
                // starts.
                final ProgressBar progress = findViewById(R.id.progress);
                progress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                progress.setVisibility(View.VISIBLE);
                progress.bringToFront();
                if (FlurryAgent.isSessionActive())
                    FlurryAgent.logEvent("Cooldown");
                // temper holds the shown temperature from the first reading on. While it is 0, the
                // latest battery reading (tenths of a °C) is converted to the shown unit here.
                if (temper == 0) {
                    temper = PrefsHelper.getInstance().getIntPrefs(Constant.PREFS_TEMPERATURE_UNIT, Constant.UNIT.CENTIGRADE) == Constant.UNIT.FAHRENHEIT
                            ? Utils.celsiusToFahrenheit((int) temp / 10) : temp / 10;
                }
                // In Fahrenheit mode temper goes through Utils.fahrenheitToCelcius before it
                // becomes the TEMP extra, while the Celsius branch passes temper as shown.
                if (PrefsHelper.getInstance().getIntPrefs(Constant.PREFS_TEMPERATURE_UNIT, Constant.UNIT.CENTIGRADE) == Constant.UNIT.FAHRENHEIT) {
                    float tempFh = Utils.fahrenheitToCelcius(temper);
                    AppConfig.log(TAG, "temp was  F " + tempFh + " " + temper);
                    // random.nextInt() can be negative, so its remainder by 3 lies between -2 and
                    // 2. Only remainder 0 picks CPUAnalyseActivity, which makes ResultAnimActivity
                    // the choice about two taps in three.
                    if (random.nextInt() % 3 != 0)
                        startActivity(new Intent(HomeActivity.this, ResultAnimActivity.class)
                                .putExtra("isCool", is_cool_bg)
                                .putExtra(AppConfig.TEMP, tempFh));
                    else
                        startActivity(new Intent(HomeActivity.this, CPUAnalyseActivity.class)
                                .putExtra("isCool", is_cool_bg).putExtra(AppConfig.TEMP, tempFh));
                    // finish closes this screen after the hand-off. Both branches end this way,
                    // and both also pass the current theme flag as isCool.
                    finish();
                } else {
                    AppConfig.log(TAG, "temp was C " + temper);
                    // nextInt(20) gives 0 to 19, and only 0, 5, 10 and 15 leave remainder 0.
                    // ResultAnimActivity therefore opens for 4 of the 20 values, one tap in five,
                    // and CPUAnalyseActivity opens otherwise.
                    if ((random.nextInt(20) % 5) == 0)
                        startActivity(new Intent(HomeActivity.this, ResultAnimActivity.class)
                                .putExtra("isCool", is_cool_bg).putExtra(AppConfig.TEMP, temper));
                    else
                        startActivity(new Intent(HomeActivity.this, CPUAnalyseActivity.class)
                                .putExtra("isCool", is_cool_bg).putExtra(AppConfig.TEMP, temper));
                    finish();
                }
            }
        });

        // The consent check starts after init has already built its ad request from the stored
        // consent, so a choice made in this dialog only affects later requests.
        showConsent();
        RateThisApp.showRateDialogIfNeeded(this, R.style.MyAlertDialogStyleNew);
    }

    private void init() {
        // random serves the cool-down choice only. The static rand, created in onCreate, serves
        // the chart walk and the handler jitter.
        random = new Random();
        base = findViewById(R.id.base);
        parent = findViewById(R.id.parent);
        sponsered = findViewById(R.id.sponsered);
        sponsered.setVisibility(View.GONE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        toolbar = findViewById(R.id.tool);
        // keep the toolbar below the status bar
        toolbar.setPadding(0, getStatusBarHeight(getApplicationContext()), 0, 0);
        bottom = findViewById(R.id.bottom);
        detectApps = findViewById(R.id.detect_apps);
        shimmerLayout = findViewById(R.id.shimmer_text);
        detectApps.setClickable(true);
        btnCpu = findViewById(R.id.btn_cpu);
        btnRam = findViewById(R.id.btn_ram);
        cpu = findViewById(R.id.cpu);
        ram = findViewById(R.id.ram);
        progressBar_cpu = findViewById(R.id.progressBar_cpu);
        progressBar_ram = findViewById(R.id.progressBar_ram);
        tempView = findViewById(R.id.temperature);
        snakeViewCpu = findViewById(R.id.snake_cpu);
        min = findViewById(R.id.min);
        max = findViewById(R.id.max);
        // Overflow button: each tap builds a fresh PopupWindow whose style and background follow
        // the theme at that moment.
        ImageView pop = findViewById(R.id.pop);
        pop.setClickable(true);
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindow popupWindow = new PopupWindow(HomeActivity.this, null,
                        is_cool_bg ? R.style.CoolDropDownListView : R.style.HeatDropDownListView);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                View popupView = getLayoutInflater().inflate(R.layout.popup_menu, null);
                popupView.findViewById(R.id.pop_base)
                        .setBackgroundResource(is_cool_bg ? R.color.light_blue : R.color.heat);
                View.OnClickListener menuClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View item) {
                        // One listener serves every row and dispatches on the id of the tapped
                        // view.
                        switch (item.getId()) {
                            case R.id.action_about:
                                startActivity(new Intent(HomeActivity.this, AboutUsActivity.class));
                                break;
                            case R.id.action_feedback:
                                startFeedback();
                                break;
                            case R.id.action_help:
                                startActivity(new Intent(HomeActivity.this, HelpActivity.class));
                                break;
                            case R.id.action_settings:
                                startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
                                break;
                            case R.id.action_share_app:
                                shareApk();
                                break;
                            default:
                                break;
                        }
                    }
                };
                popupView.findViewById(R.id.action_settings).setOnClickListener(menuClickListener);
                popupView.findViewById(R.id.action_share_app).setOnClickListener(menuClickListener);
                popupView.findViewById(R.id.action_smart_charge).setOnClickListener(menuClickListener);
                popupView.findViewById(R.id.action_help).setOnClickListener(menuClickListener);
                popupView.findViewById(R.id.action_about).setOnClickListener(menuClickListener);
                popupView.findViewById(R.id.action_feedback).setOnClickListener(menuClickListener);
                popupWindow.setContentView(popupView);
                // Outside touches and focus are enabled so the window closes when the user taps
                // elsewhere or presses back.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(findViewById(R.id.pop));
            }
        });
        // Ads are initialised and the banner is requested on every onCreate, using the consent
        // state stored at that time.
        MobileAds.initialize(getApplicationContext(), AppConfig.ADMOB_APP_ID);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest;
        // request non-personalized ads when that is all the user consented to
        if (GDPR.getInstance().getConsentState().getConsent() == GDPRConsent.NON_PERSONAL_CONSENT_ONLY) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        // sponsered marks that an ad is showing. It is shown when the banner loads, and hidden
        // when the banner fails until the native fallback fetches.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // fall back to a Flurry native ad
                setUpFlurryNative();
                sponsered.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                sponsered.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounce.setInterpolator(new MyBounceInterpolator(1.0, 2.0));
        shimmerLayout.startAnimation(bounce);
    }

    private void showConsent() {
        // The library is given this activity as callback target, so its verdict arrives in
        // onConsentNeedsToBeRequested or onConsentInfoUpdate.
        GDPR.getInstance().checkIfNeedsToBeShown(this, getGDPRsetup());
    }

    /**
     * Built anew on each call. showConsent and onConsentNeedsToBeRequested both call it, so the
     * dialog uses the same networks and options as the check.
     */
    private GDPRSetup getGDPRsetup() {
        GDPRNetwork gdprNetworkCrash = new GDPRNetwork("CRASHLYTICS", "https://fabric.io/terms", getString(R.string.gdpr_type_crash), false);
        GDPRNetwork gdprNetworkAnswers = new GDPRNetwork("ANSWERS", "https://fabric.io/terms", getString(R.string.gdpr_type_analytics), false);
        GDPRSetup gdprSetup = new GDPRSetup(GDPRDefinitions.ADMOB, gdprNetworkCrash, gdprNetworkAnswers);
        gdprSetup.withPrivacyPolicy("https:");
        gdprSetup.withAllowNoConsent(false);
        gdprSetup.withCheckRequestLocation(true);
        gdprSetup.withForceSelection(true);
        return gdprSetup;
    }

    @Override
    public void onConsentInfoUpdate(GDPRConsentState consentState, boolean isNewState) {

    }

    @Override
    public void onConsentNeedsToBeRequested(GDPRPreperationData data) {
        // The dialog is shown only when the location check places the user in the EEA or cannot
        // tell; for other locations nothing is shown.
        if (data.getLocation() == GDPRLocation.IN_EAA_OR_UNKNOWN) {
            GDPR.getInstance().showDialog(this, getGDPRsetup(), data.getLocation());
        }
    }

    /**
     * Switches to the hot theme only when isHeat is true and more than 300000 ms (five minutes)
     * have passed since the boost time stored in prefs; otherwise the cool theme is applied, even
     * when isHeat is true. For example, a reading above the threshold two minutes after a boost
     * keeps the screen cool, while with no stored boost time the default 0 makes the gap large
     * enough. Each branch repaints only when is_cool_bg actually changes, so repeated ticks with
     * the same result change nothing.
     */
    private void setHeat(boolean isHeat) {
        if (isHeat &&
                (System.currentTimeMillis() - PrefsHelper.getInstance().getLongPrefs(Constant.PREFS_LAST_BOOST_TIME, 0))
                        > 300000L) {
            {
                if (is_cool_bg) {
                    AppConfig.log("hot set in handleMessage");
                    is_cool_bg = false;
                    parent.setBackgroundResource(R.drawable.bg_hot);
                    snakeViewCpu.enableHeat(true);

                    setStatusBarColor(getResources().getColor(R.color.heat_dark));
                    bottom.setBackgroundResource(R.color.heat);
                    progressBar_cpu.setProgressDrawable(getResources().getDrawable(R.drawable.draw_progress_hot));
                    progressBar_ram.setProgressDrawable(getResources().getDrawable(R.drawable.draw_progress_hot));
                    detectApps.setCardBackgroundColor(getResources().getColor(R.color.heat_dark));
                }
            }
        } else {
            if (!is_cool_bg) {
                AppConfig.log("cool set in handleMessage");
                is_cool_bg = true;
                parent.setBackgroundResource(R.drawable.bg_cool);
                snakeViewCpu.enableHeat(false);
                setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                bottom.setBackgroundResource(R.color.bottom);
                progressBar_cpu.setProgressDrawable(getResources().getDrawable(R.drawable.draw_progress));
                progressBar_ram.setProgressDrawable(getResources().getDrawable(R.drawable.draw_progress));
                detectApps.setCardBackgroundColor(getResources().getColor(R.color.heat));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        RateThisApp.onStart(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        AppConfig.log(TAG, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    public void initUI() {
        isInit = true;
        initChartForCPU();
        // The handler is bound to the main looper, so handleMessage may touch views directly.
        // mRunnable both reposts itself on it and sends it the two update messages.
        myHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case UPDATE_CPU_TEMPERATURE:

                        // The first tick after start only seeds the static temperature from the
                        // latest battery reading and shows nothing. From then on BatReceiver
                        // replaces it with each new reading, also for a new instance of this
                        // screen.
                        if (temperature == 0) {
                            temperature = temp;
                        } else {
                            // The unit preference is read again on every tick, so a change in
                            // settings shows from the next tick on.
                            if (PrefsHelper.getInstance().getIntPrefs(Constant.PREFS_TEMPERATURE_UNIT, Constant.UNIT.CENTIGRADE) == Constant.UNIT.FAHRENHEIT) {

                                // In Fahrenheit mode the stored temperature itself drifts by up to
                                // 5 tenths per tick in either direction, so the walk accumulates
                                // until the next reading.
                                if (rand.nextBoolean()) {
                                    temperature = temperature + rand.nextInt(6);
                                } else {
                                    temperature = temperature - rand.nextInt(6);
                                }

                                // Only whole degrees are converted: (int) temperature / 10 drops
                                // the tenths, so 317 becomes 31 before the conversion.
                                temper = Utils.celsiusToFahrenheit((int) temperature / 10);
                                String string = temper + " \u2109";
                                SpannableString ss1 = new SpannableString(string);
                                // Only the number part is drawn at twice the size. For example, in
                                // "98.6 ℉" the first four characters are enlarged and the unit
                                // keeps its normal size.
                                ss1.setSpan(new RelativeSizeSpan(2f), 0, ("" + temper).length(), 0);
                                tempView.setText(ss1);
                                AppConfig.setTemp(temper + getString(R.string.fahrenheit_unit));

                                // A lower figure, up to 3 degrees under the shown one, is
                                // formatted with exactly two decimals in the device locale; for
                                // example, 98.0 minus 0.5 gives "97.50".
                                float tempr = temper - (new Random().nextFloat() * 3);
                                NumberFormat formatter = NumberFormat.getNumberInstance();
                                formatter.setMinimumFractionDigits(2);
                                formatter.setMaximumFractionDigits(2);
                                String output = formatter.format(tempr);
                                AppConfig.setReducedTemp(output + getString(R.string.fahrenheit_unit));

                                // A value must be strictly above FAHRENHIET_MIN to count as hot,
                                // so 97.0 itself keeps the cool theme, and setHeat's five-minute
                                // rule still applies.
                                if (temper > FAHRENHIET_MIN) {
                                    setHeat(true);
                                } else {
                                    setHeat(false);
                                }

                                // The labels are set before setDataCpu, so they show the bounds as
                                // they stood before this value may widen them.
                                min.setText(snakeViewCpu.getMin() + getString(R.string.fahrenheit_unit));
                                max.setText(snakeViewCpu.getMax() + getString(R.string.fahrenheit_unit));
                                setDataCpu(temper);
                            } else {
                                // Unlike the Fahrenheit branch, the jitter here of up to 9 tenths
                                // either way goes only into temper, so temperature stays on the
                                // last reading. For example, temperature 315 plus 7 gives 322,
                                // shown as 32.2.
                                if (rand.nextBoolean()) {
                                    temper = temperature + rand.nextInt(10);
                                } else {
                                    temper = temperature - rand.nextInt(10);
                                }

                                try {
                                    temper = temper / 10;
                                    String string = temper + " \u2103";
                                    SpannableString ss1 = new SpannableString(string);
                                    ss1.setSpan(new RelativeSizeSpan(2f), 0, ("" + temper).length(), 0);
                                    tempView.setText(ss1);
                                    AppConfig.setTemp(temper + getString(R.string.celsius_unit));
                                    float tempr = temper - (new Random().nextFloat() * 3);
                                    NumberFormat formatter = NumberFormat.getNumberInstance();
                                    formatter.setMinimumFractionDigits(2);
                                    formatter.setMaximumFractionDigits(2);
                                    String output = formatter.format(tempr);
                                    AppConfig.setReducedTemp(output + getString(R.string.celsius_unit));

                                    // A value must be strictly above CELSIUS_MIN to count as hot,
                                    // so 36.0 keeps the cool theme.
                                    if (temper > CELSIUS_MIN) {
                                        setHeat(true);
                                    } else {
                                        setHeat(false);
                                    }
                                    min.setText(snakeViewCpu.getMin() + getString(R.string.celsius_unit));
                                    max.setText(snakeViewCpu.getMax() + getString(R.string.celsius_unit));
                                    setDataCpu(temper);
                                } catch (NumberFormatException e) {
                                    AppConfig.log("exception " + e);
                                }
                            }
                        }

                        break;
                    case UPDATE_RAM_USAGE:

                        // Both values are in bytes, so for example 1.5 GB used of 3 GB gives 50.
                        // If totalRam is 0, the double division gives NaN or Infinity, which
                        // the int cast turns into 0 or Integer.MAX_VALUE.
                        double ramUsage = (getUsedRam(getApplicationContext()) * 100) / totalRam;
                        // The cast truncates, so a usage of 49.9 shows as 49%.
                        int rampercent = (int) ramUsage;

                        ram.setText(rampercent + "%");
                        progressBar_ram.setProgress(rampercent);
                        counterRam++;
                        break;
                }

            }
        };
    }

    /**
     * Starting bounds of 24 to 37 for the chart. setUpMinMax only ever widens them later, and
     * initChartForCPU runs once per instance, from initUI.
     */
    public void initChartForCPU() {
        snakeViewCpu.setMinValue(24.0F);
        snakeViewCpu.setMaxValue(37.0F);
    }

    /**
     * Thresholds for the hot theme in each unit; a value must exceed them, not merely reach them.
     */
    static int CELSIUS_MIN = 36;
    static int FAHRENHIET_MIN = 97;

    /**
     * Keeps at least DIFF of room between temp and each chart bound, and bounds only ever move
     * outward. With bounds 24 to 37, temp 35.5 is only 1.5 under max, so max becomes 38.5 and min
     * stays; temp 25 is only 1 over min, so min becomes 22. The first test of each pair catches
     * values on or past the bound, the second catches values just inside it, and both give the
     * same new bound while DIFF and DIFF_DIFF are equal.
     */
    private void setUpMinMax(float temp) {
        if (snakeViewCpu.getMax() <= temp) {
            snakeViewCpu.setMaxValue(DIFF_DIFF + temp);
            AppConfig.log(TAG, "diff added to max");
            snakeViewCpu.invalidate();
        }
        if (snakeViewCpu.getMax() - temp < DIFF) {
            snakeViewCpu.setMaxValue(DIFF_DIFF + temp);
            AppConfig.log(TAG, "diff added to max");
            snakeViewCpu.invalidate();
        }

        if (snakeViewCpu.getMin() >= temp) {
            snakeViewCpu.setMinValue(temp - DIFF_DIFF);
            AppConfig.log(TAG, "diff reduced from min");
            snakeViewCpu.invalidate();
        }
        if (temp - snakeViewCpu.getMin() < DIFF) {
            snakeViewCpu.setMinValue(temp - DIFF);
            AppConfig.log(TAG, "diff reduced from min");
            snakeViewCpu.invalidate();
        }
    }

    /**
     * False until doInitF has filled the chart; onPause clears it so that every resume rebuilds
     * the chart before the ticks start.
     */
    boolean initDone = false;
    int count = 0;
    /**
     * Self-rescheduling loop on myHandler, started by onResume and stopped by onPause, by
     * onDestroy, or when the chart view is not VISIBLE. The first run that has a reading calls
     * doInitF and comes back after 2400 ms; every later run asks for a temperature and a RAM
     * update and comes back after 3000 ms.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible(snakeViewCpu)) {
                AppConfig.log("is initDone " + initDone);

                if (!initDone) {
                    // Falls back to the sticky battery broadcast when BatReceiver has not
                    // delivered a reading yet.
                    if (temp == 0)
                        temp = batteryTemperature(getApplicationContext());
                    // With still no reading, nothing is posted again, so the loop rests until the
                    // next onResume posts it.
                    if (temp != 0) {
                        doInitF(temp);
                        // On the next run initDone is true, so the regular ticks begin.
                        myHandler.postDelayed(this, 2400L);
                    }
                } else {
                    myHandler.sendEmptyMessage(UPDATE_CPU_TEMPERATURE);
                    myHandler.sendEmptyMessage(UPDATE_RAM_USAGE);

                    // Each tick samples CPU usage on a new thread, and only the resulting integer
                    // reaches the views, through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int usage = (int) new LinuxUtils().syncGetSystemCpuUsage(50);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cpu.setText(usage + "%");
                                    progressBar_cpu.setProgress(usage);
                                }
                            });
                        }
                    }).start();
                    myHandler.postDelayed(this, 3000L);
                }
            } else {
                // Removing the callbacks ends the loop; only onResume starts it again.
                myHandler.removeCallbacks(this);
            }
        }
    };

    boolean isInit = false;

    /**
     * Converts a raw reading in tenths of °C to the shown unit, fits the chart bounds to it, and
     * fills the chart with 11 generated starting points before the first real tick. In Celsius,
     * temp 315 gives 31.5, which lies more than 3 inside 24 to 37, so the bounds stay as they are.
     */
    private void doInitF(float temp) {
        float tempr;
        if (PrefsHelper.getInstance().getIntPrefs(Constant.PREFS_TEMPERATURE_UNIT, Constant.UNIT.CENTIGRADE) == Constant.UNIT.FAHRENHEIT) {
            tempr = Utils.celsiusToFahrenheit((int) temp / 10);
        } else {
            tempr = temp / 10;
        }
        temper = tempr;
        ArrayList<Float> values = new ArrayList<>();
        setUpMinMax(tempr);
        AppConfig.log("min" + snakeViewCpu.getMin() + "  max " + snakeViewCpu.getMax());
        float increase = snakeViewCpu.getMin();
        // random walk from the minimum to build the initial chart points
        while (values.size() < 11) {
            if (rand.nextBoolean()) {
                // Each step moves by 0 or 1 plus a fraction below 1, so by less than 2 in either
                // direction.
                increase = increase + rand.nextInt(2) + rand.nextFloat();
            } else {
                increase = increase - rand.nextInt(2) - rand.nextFloat();
            }
            // Only distinct values strictly between the bounds are kept. Steps that leave the
            // range are still walked from, so the walk can come back in, and the loop ends only
            // once 11 values are collected.
            if (increase > snakeViewCpu.getMin() && increase < snakeViewCpu.getMax()) {
                if (!values.contains(increase)) {
                    AppConfig.log("adding " + increase);
                    values.add(increase);
                }
            }
        }
        if (PrefsHelper.getInstance().getIntPrefs(Constant.PREFS_TEMPERATURE_UNIT, Constant.UNIT.CENTIGRADE) == Constant.UNIT.FAHRENHEIT) {
            AppConfig.log(TAG, "setting temp F " + tempr);
            String string = tempr + " \u2109";
            SpannableString ss1 = new SpannableString(string);
            ss1.setSpan(new RelativeSizeSpan(2f), 0, ("" + tempr).length(), 0);
            tempView.setText(ss1);
            // Theme and labels are set here just as a tick would set them, so the screen is
            // complete before the first UPDATE_CPU_TEMPERATURE arrives.
            if (tempr > FAHRENHIET_MIN) {
                setHeat(true);
            } else {
                setHeat(false);
            }
            min.setText(snakeViewCpu.getMin() + getString(R.string.fahrenheit_unit));
            max.setText(snakeViewCpu.getMax() + getString(R.string.fahrenheit_unit));
        } else {
            try {
                AppConfig.log(TAG, "setting temp  C " + tempr);
                String string = tempr + " \u2103";
                SpannableString ss1 = new SpannableString(string);
                ss1.setSpan(new RelativeSizeSpan(2f), 0, ("" + tempr).length(), 0);
                tempView.setText(ss1);
                if (tempr > CELSIUS_MIN) {
                    setHeat(true);
                } else {
                    setHeat(false);
                }
                min.setText(snakeViewCpu.getMin() + getString(R.string.celsius_unit));
                max.setText(snakeViewCpu.getMax() + getString(R.string.celsius_unit));
            } catch (NumberFormatException e) {
            }
        }
        // The starting points are added against the bounds that setUpMinMax fitted above, the same
        // ones the labels show.
        snakeViewCpu.addValueInit(values);

        // From here on, mRunnable switches to regular ticks.
        initDone = true;
    }

    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
     * broadcast without keeping a registration, and its "temperature" extra is in tenths of a
     * degree Celsius. A missing broadcast, a missing extra or any exception each yield 0, which
     * callers treat as no reading.
     */
    public int batteryTemperature(Context context) {
        try {
            Intent intent = context.registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            return intent.getIntExtra("temperature", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The bounds are widened first, which leaves the value at least DIFF inside each bound, so the
     * range test that follows lets it through to the chart.
     */
    private void setDataCpu(float tempr) {
        setUpMinMax(tempr);
        if (tempr > snakeViewCpu.getMin() && tempr < snakeViewCpu.getMax())
            snakeViewCpu.addValue(tempr);
    }

    /**
     * check is view is visible or not
     *
     * @param view
     * @return true is visible else false
     */
    public boolean isVisible(View view) {
        // Only the view's own flag is checked: INVISIBLE and GONE both count as not visible, and
        // the parents are not considered.
        if (view.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.log("onResume");
        if (snakeViewCpu != null)
            snakeViewCpu.onResume();
        // After onPause, initDone is false, so this first run rebuilds the chart from the current
        // reading.
        myHandler.post(mRunnable);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction("UPDATE_CHART");
        // Registering for the sticky ACTION_BATTERY_CHANGED delivers the current battery broadcast
        // to BatReceiver right away.
        registerReceiver(myBatInfoReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing initDone and removing mRunnable stop the ticks. The receiver is unregistered
        // here because onResume registers it again.
        initDone = false;
        myHandler.removeCallbacks(mRunnable);
        unregisterReceiver(myBatInfoReceiver);
        if (snakeViewCpu != null)
            snakeViewCpu.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops messages and runs still queued on the main looper so that none reaches the views
        // after destroy, then releases the native ad if one exists.
        myHandler.removeMessages(UPDATE_CPU_TEMPERATURE);
        myHandler.removeMessages(UPDATE_RAM_USAGE);
        myHandler.removeCallbacks(mRunnable);
        if (mFlurryAdNative != null) {
            mFlurryAdNative.destroy();
        }
    }

    /**
     * Returns used RAM in bytes as a double. From API 16 (SDK_INT above 15),
     * ActivityManager.MemoryInfo supplies totalMem, and used is total minus available. Older
     * versions read /proc/meminfo through getMemorySize, where free already includes buffers and
     * cache.
     */
    public double getUsedRam(Context context) {
        long usedSize = 0;
        if (Build.VERSION.SDK_INT > 15) {

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            usedSize = (mi.totalMem - mi.availMem);
        } else {
            MemorySize memorySize = getMemorySize();
            usedSize = (memorySize.total - memorySize.free);
        }
        return usedSize;
    }

    /**
     * Uses the same source as getUsedRam, so the RAM tick divides figures of the same kind. On
     * older versions an unreadable /proc/meminfo gives 0.
     */
    public double getTotalRam(Context context) {
        if (Build.VERSION.SDK_INT > 15) {

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            return mi.totalMem;
        } else
            return getMemorySize().total;
    }

    /**
     * Returns sizes in bytes. Free is the sum of MemFree, Buffers and Cached. For
     * example, MemTotal 2048000 kB gives 2097152000. On IOException the totals parsed so far are
     * returned unscaled, or 0 if nothing was read.
     */
    private MemorySize getMemorySize() {
        // Matches a line such as "MemTotal:   2048000 kB" and captures the name and the first
        // number after the colon.
        Pattern pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
        MemorySize info = new MemorySize();
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = pattern.matcher(line);

                if (m.find()) {
                    String key = m.group(1);
                    String val = m.group(2);

                    // MemTotal is assigned, while the three free figures are added up.
                    if (key.equalsIgnoreCase("MemTotal")) {

                        info.total = Long.parseLong(val);

                    } else if (key.equalsIgnoreCase("MemFree")
                            || key.equalsIgnoreCase("Buffers") || key.equalsIgnoreCase("Cached")) {
                        info.free += Long.parseLong(val);

                    }
                }
            }

            reader.close();

            // values in /proc/meminfo are in kB
            info.total *= 1024;
            info.free *= 1024;


        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Holds kB values while parsing and bytes once getMemorySize has scaled them; both fields
     * start at 0.
     */
    private class MemorySize {
        public long total = 0;
        public long free = 0;
    }

    /**
     * Registered in onResume for battery changes and the app's own UPDATE_CHART action. It only
     * stores readings and leaves the display to the next handler tick.
     */
    private class BatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    // temp holds tenths of a degree Celsius. Because it is static, it outlives
                    // this instance. Once seeded, the shown temperature follows each reading.
                    temp = intent.getIntExtra("temperature", 0);
                    if (temperature != 0)
                        temperature = temp;

                } else if (intent.getAction().equals("UPDATE_CHART")) {
                }
            }
        }
    }

    /**
     * Fallback used when the banner fails: fetches a native ad for mAdSpaceName and, on success,
     * builds its view inside adContainerLayout.
     */
    private void setUpFlurryNative() {

        FlurryAdNativeListener mFlurryAdNativeListener = new FlurryAdNativeListener() {
            @Override
            public void onFetched(FlurryAdNative flurryAdNative) {
                adLayout = findViewById(R.id.adContainerLayout);
                // The container is emptied first so that a repeated fetch does not stack ad views.
                adLayout.removeAllViews();
                View adView = getLayoutInflater().inflate(R.layout.full_width_fb, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margins are raw pixels, 16 on each side.
                params.bottomMargin = 16;
                params.topMargin = 16;
                params.rightMargin = 16;
                params.leftMargin = 16;
                // The ad layout must be attached before parseAssets, which looks up its views by
                // id through the activity.
                adLayout.addView(adView, params);

                parseAssets(flurryAdNative);
                // The whole container is handed to the ad as its tracking view.
                flurryAdNative.setTrackingView(adLayout);

                sponsered.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType, int i) {
                // Only fetch errors are logged, but every error hides the sponsored label.
                if (flurryAdErrorType.equals(FlurryAdErrorType.FETCH)) {
                    // Failed to fetch
                    Log.i(TAG, "onFetchFailed " + i);
                }
                sponsered.setVisibility(View.GONE);
            }

            @Override
            public void onCloseFullscreen(FlurryAdNative flurryAdNative) {
                Log.i(TAG, "onCloseFullscreen ");
            }

            @Override
            public void onShowFullscreen(FlurryAdNative flurryAdNative) {
                Log.i(TAG, "onShowFullscreen ");
            }

            @Override
            public void onExpanded(FlurryAdNative flurryAdNative) {

                Log.i(TAG, "onExpanded ");
            }

            @Override
            public void onAppExit(FlurryAdNative flurryAdNative) {
                Log.i(TAG, "onAppExit ");
            }

            @Override
            public void onCollapsed(FlurryAdNative flurryAdNative) {
                Log.i(TAG, "onCollapsed ");
            }

            @Override
            public void onImpressionLogged(FlurryAdNative flurryAdNative) {
                Log.i(TAG, "onImpressionLogged ");
            }

            @Override
            public void onClicked(FlurryAdNative flurryAdNative) {
                Log.i(TAG, "onClicked ");
            }

        };
        // Each call creates a new native ad and releases the one before. onDestroy releases the
        // last one.
        if (mFlurryAdNative != null) {
            mFlurryAdNative.destroy();
        }
        mFlurryAdNative = new FlurryAdNative(this, mAdSpaceName);
        mFlurryAdNative.setListener(mFlurryAdNativeListener);
        mFlurryAdNative.fetchAd();
    }

    /**
     * Each asset is loaded into its view only when the ad supplies it, and for video ads the logo
     * and main image are skipped. The views are found through the activity, so the layout added in
     * onFetched must already be attached.
     */
    public void parseAssets(FlurryAdNative fan) {
        //pull out onscreen assets from native ad
        if (null != fan.getAsset("headline")) {
            fan.getAsset("headline").loadAssetIntoView(findViewById(R.id.fb_title));
        }
        if (null != fan.getAsset("summary")) {
            fan.getAsset("summary").loadAssetIntoView(findViewById(R.id.fb_desc));
        }

        if (null != fan.getAsset("source")) {
            fan.getAsset("source").loadAssetIntoView(findViewById(R.id.fb_sponsered));
        }

        if (!fan.isVideoAd()) {
            if (null != fan.getAsset("secHqBrandingLogo")) {
                fan.getAsset("secHqBrandingLogo").loadAssetIntoView(findViewById(R.id.fb_native_ad_icon));
            }
            if (null != fan.getAsset("secHqImage")) {
                fan.getAsset("secHqImage").loadAssetIntoView(findViewById(R.id.fb_mediaView));
            }
        }
    }

    /**
     * Builds an email body with system details (kernel version with incremental build, API level,
     * device, model and product) and opens a mail chooser. Any failure, including missing package
     * info, is swallowed and nothing is shown.
     */
    private void startFeedback() {
        // Send app feedback.
        try {
            final String appPackageName = getPackageName();
            String versionName = getPackageManager().getPackageInfo(appPackageName, 0).versionName;
            String appInfo = "Please leave your feedback here:";
            appInfo += "\n" + "\n";
            appInfo += "\n" + "\n";
            appInfo += "---SYSTEM---";
            appInfo += "\n OS Version: " + System.getProperty("os.version") + "(" + android.os.Build.VERSION.INCREMENTAL + ")";
            appInfo += "\n OS API Level: " + android.os.Build.VERSION.SDK_INT;
            appInfo += "\n Device: " + android.os.Build.DEVICE;
            appInfo += "\n Model (and Product): " + android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")";
            ShareCompat.IntentBuilder.from(this)
                    .setType("message/rfc822")
                    .addEmailTo("feedback@mail.example")
                    .setSubject(getString(R.string.app_name) + " | " + getPackageName() + " | " + versionName)
                    .setText(appInfo)
                    .setChooserTitle(getString(R.string.send_mail))
                    .startChooser();
        } catch (Exception e) {
        }
    }

    /**
     * Shares the invitation text with the store link for this package; if no app can handle it, a
     * toast is shown instead.
     */
    public void shareApk() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.share));
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.invite_message) + "   " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        try {
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(HomeActivity.this, "Sorry, no relevant app found to perform this task.", Toast.LENGTH_LONG).show();
        }
    }

}
