/*
 * Fills the about screen's version line from the installed package's version name, formatted
 * through the version string resource.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvorio.cpucooler.futureappmaker.R;

/**
 * Shows the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // If this app's own package cannot be found, the version view keeps the text the layout
        // gives it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version)).setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
