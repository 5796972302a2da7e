/*
 * Shows a modal result card inside a dialog, with a banner ad. The card reports storage that was
 * freed. If the intent names an uninstalled package, the card appears at once with that package's
 * stored cache size. Otherwise a bouncing loader runs for 5000ms and then the same card appears.
 * The dialog cannot be dismissed until the card is shown. From then on, the back key and the close
 * icon end the activity, and tapping the card opens SplashActivity. onDestroy drops the pending
 * delayed step and dismisses the dialog.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.text.BidiFormatter;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.view.CustomMediumTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.app.AppConfig;
import com.fenvorio.cpucooler.futureappmaker.model.PrefsHelper;
import com.fenvorio.cpucooler.futureappmaker.utils.MyBounceInterpolator;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;

public class CoolingDialog extends AppCompatActivity {
    CustomMediumTextView title;
    AppCompatDialog dialog;
    boolean isCardShown = false;
    boolean adShawn = false;
    RelativeLayout adlayout, base;
    AdView mAdView;
    ImageView close;
    /**
     * Runs on the main thread and holds the delayed switch from loader to card. onDestroy clears
     * it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mobile Ads is initialised before showAd loads the banner.
        MobileAds.initialize(getApplicationContext(), AppConfig.ADMOB_APP_ID);
        dialog = new AppCompatDialog(this, R.style.dialogActivity);
        RelativeLayout dialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.cooling_dialog, null);
        dialog.setContentView(dialogView);
        // The dialog starts fully non-cancellable, so neither an outside tap nor the back key
        // closes it while the loader is visible.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        title = dialogView.findViewById(R.id.title);
        ProgressBar progress = dialogView.findViewById(R.id.progress);
        progress.setInterpolator(new LinearInterpolator());
        ImageView progress_icon = dialogView.findViewById(R.id.progress_icon);
        adlayout = dialogView.findViewById(R.id.ad_layout);
        base = dialogView.findViewById(R.id.base);
        mAdView = dialogView.findViewById(R.id.adView);
        LinearLayout result = dialogView.findViewById(R.id.layout);
        close = dialogView.findViewById(R.id.ic_close);
        RelativeLayout loader = dialogView.findViewById(R.id.progress_layout);
        RelativeLayout result_layout = dialogView.findViewById(R.id.result_layout);

        if (getIntent().hasExtra(PrefsHelper.UNINSTALL_PACKAGE)) {
            // Strips the URI scheme, so "package:com.example.app" becomes "com.example.app". That
            // name keys the stored size.
            String id = getIntent().getStringExtra(PrefsHelper.UNINSTALL_PACKAGE).replace("package:", "");
            // Falls back to 0 when no size was stored for this package.
            long package_size = PrefsHelper.getInstance().getLongPrefs("apps_cache_" + id, 0);
            AppConfig.log("cache for apps_cache_" + id + " " + package_size);

            title.setText("Your device has reduced " + formattedSize(this, package_size));
            result.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            result_layout.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
            // From here the dialog may be cancelled, now that the card is visible.
            dialog.setCancelable(true);
            isCardShown = true;
            showAd();

            // Back cancels the dialog and also finishes the activity. Cancelling the dialog alone
            // would leave the host activity open with no dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.cancel();
                        finish();
                        return true;
                    }
                    return false;
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    finish();
                }
            });
            // Tapping the card leaves for SplashActivity and closes this screen.
            result_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    startActivity(new Intent(CoolingDialog.this, SplashActivity.class));
                    finish();
                }
            });
        } else {

            // The loader icon bounces through MyBounceInterpolator(0.8, 1.0) while the delayed
            // step below is pending.
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.8, 1.0);
            myAnim.setInterpolator(interpolator);
            progress_icon.startAnimation(myAnim);
            loader.setVisibility(View.VISIBLE);
            result.setVisibility(View.GONE);

            // After 5000ms this repeats the card setup from the uninstall branch: show the result,
            // allow cancelling, load the ad and wire up back, close and card taps.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    result.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    result_layout.setVisibility(View.VISIBLE);
                    close.setVisibility(View.VISIBLE);
                    dialog.setCancelable(true);
                    isCardShown = true;
                    showAd();
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.cancel();
                                finish();
                                return true;
                            }
                            return false;
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    result_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            startActivity(new Intent(CoolingDialog.this, SplashActivity.class));
                            finish();
                        }
                    });
                }
            }, 5000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the 5000ms step from touching views after the
        // activity is gone. Dismissing the dialog stops its window outliving the activity.
        handler.removeCallbacksAndMessages(null);
        dialog.dismiss();
    }

    /**
     * Loads the banner, shows the close icon and reveals the ad block with an animation.
     */
    private void showAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        close.setVisibility(View.VISIBLE);
        adShawn = true;
        TransitionSet set = new TransitionSet()
                .addTransition(new Scale(0.7f))
                .addTransition(new Fade())
                .setDuration(750)
                .setInterpolator(new LinearOutSlowInInterpolator());
        // beginDelayedTransition must run before the visibility change. It records the current
        // state and animates to the next frame's state, so the ad layout scales up from 70% and
        // fades in over 750ms.
        TransitionManager.beginDelayedTransition(base, set);
        adlayout.setVisibility(View.VISIBLE);
    }

    /**
     * Formats a byte count with the platform file-size formatter, then rebuilds the text as
     * number, one space and unit. The unit is looked up from the app's kb, mb, gb and b strings.
     */
    public String formattedSize(Context mContext, long size) {
        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        String str = bidiFormatter.unicodeWrap(Formatter.formatFileSize(mContext, size));
        AppConfig.log("BaseActivity formattedSize size was " + str);
        String unit = "";
        // The units are checked in a fixed order and the first match wins: its text is removed and
        // the remainder trimmed. If none match, unit stays empty and the result ends with a bare
        // space.
        if (str.contains(mContext.getString(R.string.kb))) {
            str = str.replace(mContext.getString(R.string.kb), "").trim();
            unit = mContext.getString(R.string.kb);
        } else if (str.contains(mContext.getString(R.string.mb))) {
            str = str.replace(mContext.getString(R.string.mb), "").trim();
            unit = mContext.getString(R.string.mb);
        } else if (str.contains(mContext.getString(R.string.gb))) {
            str = str.replace(mContext.getString(R.string.gb), "").trim();
            unit = mContext.getString(R.string.gb);
        } else if (str.contains(mContext.getString(R.string.b))) {
            str = str.replace(mContext.getString(R.string.b), "").trim();
            unit = mContext.getString(R.string.b);
        }
        return str + " " + unit;
    }
}
