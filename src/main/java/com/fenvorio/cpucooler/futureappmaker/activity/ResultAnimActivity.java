/*
 * Shows the result screen after a cooling run. A fan image spins for 2.5 seconds and then shrinks
 * away. Next, either the result panel appears directly (when the HIDE_PROGRESS extra is set), or a
 * Lottie tick animation and a short ripple play before it. show() is where every animated path
 * ends: after the tick, when the tick fails to load, on the hide path, or on a successful
 * DashSpinner callback. It saves the boost time and fills the panel through showResult, which
 * starts a countdown. Meanwhile onCreate loads an AdMob banner that respects GDPR consent, and a
 * Flurry native ad replaces it if the banner fails.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.abysmel.dashspinner.DashSpinner;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.app.view.CustomMediumTextView;
import com.app.view.CustomRegularTextView;
import com.app.view.RippleAnimation;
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
import com.fenvorio.cpucooler.futureappmaker.model.Result;
import com.fenvorio.cpucooler.futureappmaker.utils.MyBounceInterpolator;
import com.fenvorio.cpucooler.futureappmaker.utils.Utils;
import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;

/**
 * Acts as its own click listener for the toolbar's custom back view, which setToolbarColor
 * registers.
 */
public class ResultAnimActivity extends BaseActivity implements DashSpinner.OnDownloadIntimationListener, View.OnClickListener {
    ImageView fan, center;
    LinearLayout resultLayout;
    RelativeLayout content, base;
    /**
     * Starts as the success string in onCreate and is replaced by the MSG extra when present;
     * show() passes it into the Result that becomes the panel title.
     */
    String msg = "";
    private TextView txt_msg, txt_size;
    /**
     * Byte count from the SIZE extra; it stays 0 when the extra is absent, and the size text is
     * then left as the layout set it.
     */
    long size = 0;
    String TAG = ResultAnimActivity.class.getSimpleName();
    LottieAnimationView animationView;
    RippleAnimation iconParent;
    /**
     * Overwritten in onCreate on every path, either from the TEMP extra or from
     * AppConfig.getReducedTemp(); showResult displays this string as-is.
     */
    String currentTemp = "36.0F";
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_grad);
        setContentView(R.layout.activity_result);
        // Temperature comes from the TEMP extra (°C) when present, shown in the unit chosen in
        // Settings, otherwise from AppConfig.getReducedTemp().
        if (getIntent() != null) {
            if (getIntent().hasExtra(AppConfig.TEMP)) {
                // The float is appended directly to the unit string, so a TEMP of 30 in Celsius
                // mode shows as "30.0" followed by the Celsius unit text.
                float temp = getIntent().getFloatExtra(AppConfig.TEMP, 0);
                currentTemp = PrefsHelper.getInstance().getIntPrefs(Constant.PREFS_TEMPERATURE_UNIT, Constant.UNIT.CENTIGRADE) == Constant.UNIT.FAHRENHEIT
                        ? Utils.celsiusToFahrenheit(temp) + getString(R.string.fahrenheit_unit)
                        : temp + getString(R.string.celsius_unit);
                AppConfig.log(TAG, "temp from intent " + currentTemp);
            } else {
                currentTemp = AppConfig.getReducedTemp();
            }
        } else {
            currentTemp = AppConfig.getReducedTemp();
        }

        // When this flag is true, the shrink-end handler calls show() at once and skips the Lottie
        // tick entirely.
        if (getIntent().hasExtra(AppConfig.HIDE_PROGRESS)) {
            if (getIntent().getBooleanExtra(AppConfig.HIDE_PROGRESS, false)) {
                is_hide = true;
            }
        }

        msg = getResources().getString(R.string.success_msg);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.app_name);
        // Requires the support action bar installed just above, since it dereferences
        // getSupportActionBar() without a null check.
        setToolbarColor();
        setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        fan = findViewById(R.id.fan);
        center = findViewById(R.id.center);
        resultLayout = findViewById(R.id.result);
        content = findViewById(R.id.content);
        base = findViewById(R.id.base);
        iconParent = findViewById(R.id.icon_parent);
        txt_msg = findViewById(R.id.msg);
        txt_size = findViewById(R.id.size);
        // Both texts stay hidden during the animation, and show() makes them visible together with
        // the result panel.
        txt_msg.setVisibility(View.GONE);
        txt_size.setVisibility(View.GONE);

        if (getIntent().hasExtra(AppConfig.MSG)) {
            msg = getIntent().getStringExtra(AppConfig.MSG);
            txt_msg.setText(msg);
        }
        if (getIntent().hasExtra(AppConfig.SIZE)) {
            size = getIntent().getLongExtra(AppConfig.SIZE, 0);
            txt_size.setText(Formatter.formatFileSize(this, size));
        }

        // Created in code rather than inflated; it joins lottie_container only on the API 16+ tick
        // path.
        animationView = new LottieAnimationView(this);

        final ImageView view = findViewById(R.id.fan);

        final Animation animShrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink);

        // Turns from 0 to -3600 degrees, which is ten counter-clockwise turns about the view's
        // centre in 2500 ms with easing. With REVERSE and INFINITE it would swing back and forth
        // forever, but the delayed startAnimation below replaces it on the fan after the same 2500
        // ms.
        final RotateAnimation rotateAnim = new RotateAnimation(0.0f, -3600f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnim.setDuration(2500);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.REVERSE);

        final RelativeLayout layout = findViewById(R.id.content);
        // Fires once after 2.5 s: it reveals the content layout and starts the shrink on the fan
        // and centre images, and the shrink's end drives the rest of the flow.
        view.postDelayed(() -> {
            layout.setVisibility(View.VISIBLE);
            animShrink.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides both images once the shrink ends, which clears the way for the tick or
                    // the result panel.
                    view.setVisibility(View.GONE);
                    center.setVisibility(View.GONE);
                    if (is_hide) {

                        show();

                    } else {
                        LinearLayout layout = findViewById(R.id.lottie_container);
                        layout.setVisibility(View.VISIBLE);

                        // API 16 and above get the Lottie tick; older devices get an indeterminate
                        // ProgressBar with a bounce interpolator in the same container.
                        if (Build.VERSION.SDK_INT > 15) {
                            layout.addView(animationView);

                            // The composition loads asynchronously from assets/tick.json. A null
                            // composition means loading failed, and the else branch then goes
                            // straight to show().
                            LottieComposition.Factory.fromAssetFileName(getApplicationContext(), "tick.json", new OnCompositionLoadedListener() {
                                @Override
                                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                    if (composition != null) {
                                        // Any bitmaps the composition refers to are looked up
                                        // under assets/images.
                                        animationView.setImageAssetsFolder("images");
                                        AppConfig.log("composition animation played");
                                        animationView.setComposition(composition);
                                        animationView.loop(false);
                                        animationView.addAnimatorListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Once the tick finishes, the ripple runs for 750 ms
                                                // on the main looper. It is then stopped, the tick
                                                // view shrinks, and show() reveals the result.
                                                iconParent.startRippleAnimation();
                                                new android.os.Handler(getMainLooper()).postDelayed(
                                                        new Runnable() {
                                                            public void run() {
                                                                iconParent.stopRippleAnimation();
                                                                // A fresh shrink instance is loaded here instead of
                                                                // reusing the one already played on the fan and
                                                                // centre images.
                                                                final Animation animShrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink);
                                                                animationView.startAnimation(animShrink);
                                                                show();
                                                            }
                                                        },
                                                        750);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {

                                            }
                                        });
                                        // Grows the tick from half size (0.5 by 0.51) to full over
                                        // 300 ms, pivoting at the parent's top-left corner.
                                        // playAnimation runs only when this scale ends, so the
                                        // tick draws after the pop-in.
                                        ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1.0F, 0.51f, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
                                        scaleAnim.setDuration(300);
                                        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                animationView.playAnimation();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        animationView.startAnimation(scaleAnim);
                                    } else {
                                        show();
                                        AppConfig.log("composition null");
                                    }
                                }
                            });

                        } else {
                            ProgressBar bar = new ProgressBar(ResultAnimActivity.this);
                            bar.setIndeterminate(true);
                            bar.setInterpolator(new MyBounceInterpolator(4, 3));
                            layout.addView(bar);
                        }
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animShrink);
            center.startAnimation(animShrink);
        }, 2500);

        view.startAnimation(rotateAnim);

        // The screen is recorded as a Flurry event named after this class, but only while a Flurry
        // session is active.
        if (FlurryAgent.isSessionActive())
            FlurryAgent.logEvent(this.getClass().getSimpleName());

        MobileAds.initialize(getApplicationContext(), AppConfig.ADMOB_APP_ID);
        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest;
        // Under non-personal-only consent, the request carries the "npa"="1" network extra that
        // asks AdMob for non-personalized ads. Any other consent state builds a plain request.
        if (GDPR.getInstance().getConsentState().getConsent() == GDPRConsent.NON_PERSONAL_CONSENT_ONLY) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }

        // Each failed banner load starts a new Flurry native fetch as a fallback.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                setUpFlurryNative();
            }
        });

        mAdView.loadAd(adRequest);

        LinearLayout rateBase = findViewById(R.id.rate_base);
        rateBase.setClickable(true);
        rateBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the market: URI for the store app first, then the web store URL, and shows
                // a toast only when neither can be handled.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anfe2) {
                        Toast.makeText(ResultAnimActivity.this, "No browser found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    /**
     * Reveals the result panel with an animated transition, saves the boost time and fills the
     * texts. Each call also starts a new countdown through showResult, so this is reached from
     * several paths: the end of the tick, a failed tick load, the hide flag and DashSpinner
     * success.
     */
    final void show() {
        final RelativeLayout layout = findViewById(R.id.data);

        TransitionSet set = new TransitionSet()
                .addTransition(new Scale(0.7f))
                .addTransition(new Fade())
                .setDuration(750)
                .setInterpolator(new LinearOutSlowInInterpolator());
        iconParent.stopRippleAnimation();
        // The delayed transition has to begin before the visibility changes below, so that they
        // animate with a 0.7 scale and a fade over 750 ms; changes made earlier would appear
        // instantly.
        TransitionManager.beginDelayedTransition(base, set);
        findViewById(R.id.lottie_container).setVisibility(View.GONE);
        txt_msg.setVisibility(View.VISIBLE);
        txt_size.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);

        // A finished cool-down keeps the home screen cool for a while (HomeActivity.setHeat).
        PrefsHelper.getInstance().setLongPrefs(Constant.PREFS_LAST_BOOST_TIME, System.currentTimeMillis());

        // Only msg is filled in; showResult takes the temperature from currentTemp, not from the
        // Result.
        Result result = new Result();
        result.msg = msg;
        showResult(result);
        resultLayout.setVisibility(View.VISIBLE);

        // Hides the animation area so that only the result remains on screen.
        content.setVisibility(View.GONE);
        final Animation animBottomIn = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        animBottomIn.setFillAfter(true);
        animBottomIn.setInterpolator(new AccelerateInterpolator());
    }

    boolean is_fan_animating = true;
    /**
     * Set from the HIDE_PROGRESS extra in onCreate and read when the shrink ends.
     */
    boolean is_hide = false;

    public void setupResult(Activity activity, ListView list) {
    }

    TextView msgTitle;
    private LinearLayout adLayout;
    CustomRegularTextView tempMsg;

    /**
     * Looks up the result views, shows currentTemp and the result message, then runs a countdown
     * once per second.
     */
    public void showResult(final Result result) {

        msgTitle = findViewById(R.id.msg_title);
        tempMsg = findViewById(R.id.temp_msg);
        final CustomMediumTextView mResult = findViewById(R.id.temp);

        AppConfig.log(TAG, "showResult temp was  " + result.temp);
        mResult.setText(currentTemp);
        msgTitle.setText(result.msg);

        // The no-argument Handler binds to the calling thread's Looper, so showResult must run on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            // Each countdown has its own counter, because the count lives in the Runnable. Trace:
            // at 1 s it shows "15 seconds to cool", and each later second shows one less. At 16 s
            // the count is 0: "0 seconds to cool" is written and immediately replaced by "Temp is
            // OK", and the Runnable is not posted again.
            int count = 15;

            @Override
            public void run() {
                tempMsg.setText(count + " seconds to cool");
                if (count > 0) {
                    count--;
                    handler.postDelayed(this, 1000 /*one second*/);
                } else {
                    tempMsg.setText("Temp is OK");
                    handler.removeCallbacks(this);
                }
            }
        }, 1000 /*one second*/);

        adShown = true;
    }


    private boolean adShown = false;

    @Override
    public void onDownloadIntimationDone(DashSpinner.DASH_MODE mode) {
        switch (mode) {
            case SUCCESS:
                show();
                break;
            default:
                break;

        }
    }

    @Nullable
    @Override
    public Intent getSupportParentActivityIntent() {
        // The Up parent is always HomeActivity, whatever screen started this one.
        return new Intent(this, HomeActivity.class);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return true;
    }

    private FlurryAdNative mFlurryAdNative = null;
    private String mAdSpaceName = "Cooler strem";

    @Override
    public void onClick(View view) {
        Log.e(TAG, "onClick: " + view.getId());
        switch (view.getId()) {
            // R.id.back is the back view inside the custom title layout, which setToolbarColor
            // wires to this listener.
            case R.id.back:
                startActivity(new Intent(ResultAnimActivity.this, HomeActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.e(TAG, "onOptionsItemSelected: id " + item.getItemId());
        switch (item.getItemId()) {
            // The toolbar home item opens HomeActivity and finishes this screen, so Back does not
            // return here.
            case android.R.id.home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP removes activities stacked above an existing HomeActivity instead of
            // stacking a new copy on top of them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // HomeActivity is started before super finishes this activity, so Back always lands on the
        // home screen.
        startActivity(new Intent(this, HomeActivity.class));
        super.onBackPressed();
    }

    /**
     * Replaces the action bar's standard title with title_layout, which shows the app name in
     * upper-case white, and hooks its back view to onClick. It must run after setSupportActionBar.
     */
    public void setToolbarColor() {
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.title_layout);
        View view1 = getSupportActionBar().getCustomView();
        ((TextView) view1.findViewById(R.id.title)).setText(getString(R.string.app_name).toUpperCase());
        ((TextView) view1.findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.white));
        view1.findViewById(R.id.back).setClickable(true);
        view1.findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.log("onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the Flurry native ad, if a banner failure ever created one.
        if (mFlurryAdNative != null) {
            mFlurryAdNative.destroy();
        }
    }

    private void setUpFlurryNative() {

        // On fetch, the ad card is inflated into adContainerLayout before parseAssets runs.
        // parseAssets finds its target views through the activity's findViewById, so the card must
        // already be attached.
        FlurryAdNativeListener mAdListenerFlurry = new FlurryAdNativeListener() {
            @Override
            public void onFetched(FlurryAdNative flurryAd) {

                adLayout = findViewById(R.id.adContainerLayout);
                adLayout.removeAllViews();

                View adCard = getLayoutInflater().inflate(R.layout.full_width_fb, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp, so they look smaller on denser screens.
                layoutParams.setMargins(16, 16, 16, 16);
                adLayout.addView(adCard, layoutParams);

                parseAssets(flurryAd);

                // Flurry tracks impressions and clicks on the whole container, not only on the
                // inflated card.
                flurryAd.setTrackingView(adLayout);
            }

            @Override
            public void onError(FlurryAdNative flurryAd, FlurryAdErrorType flurryAdErrorType, int errorCode) {
                // Only fetch failures are logged; other Flurry error types pass silently.
                if (flurryAdErrorType.equals(FlurryAdErrorType.FETCH)) {
                    Log.i(TAG, "onFetchFailed " + errorCode);
                }
            }

            @Override
            public void onCloseFullscreen(FlurryAdNative adObject) {
                Log.i(TAG, "onCloseFullscreen ");
            }

            @Override
            public void onShowFullscreen(FlurryAdNative adObject) {
                Log.i(TAG, "onShowFullscreen ");
            }

            @Override
            public void onExpanded(FlurryAdNative adObject) {
                Log.i(TAG, "onExpanded ");
            }

            @Override
            public void onAppExit(FlurryAdNative adObject) {
                Log.i(TAG, "onAppExit ");
            }

            @Override
            public void onCollapsed(FlurryAdNative adObject) {
                Log.i(TAG, "onCollapsed ");
            }

            @Override
            public void onImpressionLogged(FlurryAdNative adObject) {
                Log.i(TAG, "onImpressionLogged ");
            }

            @Override
            public void onClicked(FlurryAdNative adObject) {
                Log.i(TAG, "onClicked ");
            }
        };

        // The Flurry listener is attached before fetchAd so the fetch callbacks are not missed. A
        // native ad from an earlier call is released first.
        if (mFlurryAdNative != null) {
            mFlurryAdNative.destroy();
        }
        // A new native ad object is bound to the ad space name on each call, and fetchAd then
        // loads it asynchronously.
        mFlurryAdNative = new FlurryAdNative(this, mAdSpaceName);
        mFlurryAdNative.setListener(mAdListenerFlurry);
        // load ad
        mFlurryAdNative.fetchAd();
    }

    /**
     * Copies each Flurry asset into its card view only when the asset exists; the branding logo
     * and main image are skipped for video ads.
     */
    public void parseAssets(FlurryAdNative flurryAd) {

        if (flurryAd.getAsset("headline") != null) {
            flurryAd.getAsset("headline").loadAssetIntoView(findViewById(R.id.fb_title));
        }

        if (flurryAd.getAsset("summary") != null) {
            flurryAd.getAsset("summary").loadAssetIntoView(findViewById(R.id.fb_desc));
        }

        if (flurryAd.getAsset("source") != null) {
            flurryAd.getAsset("source").loadAssetIntoView(findViewById(R.id.fb_sponsered));
        }

        if (!flurryAd.isVideoAd()) {
            if (flurryAd.getAsset("secHqBrandingLogo") != null) {
                flurryAd.getAsset("secHqBrandingLogo").loadAssetIntoView(findViewById(R.id.fb_native_ad_icon));
            }
            if (flurryAd.getAsset("secHqImage") != null) {
                flurryAd.getAsset("secHqImage").loadAssetIntoView(findViewById(R.id.fb_mediaView));
            }
        }
    }


    private void setNativeAd() {
    }
}
