/*
 * Ends the cooling screen: stops and hides the fan and centre image, opens ResultAnimActivity with
 * the success message and CPU image, then finishes CoolingActivity.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.content.Intent;
import android.view.View;

import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.app.AppConfig;

class ShrinkRunnable implements Runnable {
    final  LayoutListener listener;

    ShrinkRunnable(LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.fan.clearAnimation();
        listener.activity.fan.setVisibility(View.GONE);
        listener.activity.center.setVisibility(View.GONE);
        Intent i = new Intent(listener.activity, ResultAnimActivity.class);
        i.putExtra(AppConfig.MSG, listener.activity.getResources().getString(R.string.success_msg));
        // Passes the drawable's resource id, not the image itself.
        i.putExtra(AppConfig.FIRST_IMAGE, R.drawable.cpu);
        listener.activity.startActivity(i);
        listener.activity.finish();
    }
}
