/*
 * Runs CoolingActivity's sequence from its first layout pass. It calls setUpApps, and 2000ms later
 * stops the fan spin and plays the shrink animation on the fan and the centre image. 450ms after
 * that, ShrinkRunnable takes over. The listener unregisters itself, so the sequence runs once.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenvorio.cpucooler.futureappmaker.R;

 class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final CoolingActivity activity;

    LayoutListener(CoolingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Callback method to be invoked when the global layout state or the visibility of views
     * within the view tree changes
     */
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout()
    {
        activity.setUpApps();
        // Timed from this layout pass: 2000ms of fan spin before the shrink begins.
        activity.fan.postDelayed(() ->
        {
            if (activity.is_fan_animating) {
                activity.is_fan_animating = false;
                activity.fan.clearAnimation();
            }
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.shrink);
            activity.fan.startAnimation(animation);
            activity.center.startAnimation(animation);

            // 450ms after the shrink starts, ShrinkRunnable hides the views and moves on.
            activity.fan.postDelayed(new ShrinkRunnable(this), 450);
        }, 2000);
        // Without removal, every later layout pass would call setUpApps again and add another set
        // of icons. removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older versions
        // use the older name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            activity.screen.getViewTreeObserver().
                    removeOnGlobalLayoutListener(this);
        else
            activity.screen.getViewTreeObserver().
                    removeGlobalOnLayoutListener(this);
    }
}
