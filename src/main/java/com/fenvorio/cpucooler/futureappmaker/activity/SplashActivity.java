/*
 * Has no layout of its own; it forwards straight to HomeActivity.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher screen: opens the home screen and closes itself.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing keeps the splash out of the back stack, so Back from Home leaves the app.
        finish();
    }
}
