/*
 * Shows the stored temperature unit as a checked radio button and writes the user's choice
 * straight back to PrefsHelper, where other screens read it.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.model.Constant;
import com.fenvorio.cpucooler.futureappmaker.model.PrefsHelper;

/**
 * Lets the user show temperatures in Celsius or Fahrenheit.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        RadioGroup unit = findViewById(R.id.unit);
        // An unset preference reads as CENTIGRADE, and any stored value other than FAHRENHEIT
        // checks Celsius.
        unit.check(PrefsHelper.getInstance().getIntPrefs(Constant.PREFS_TEMPERATURE_UNIT, Constant.UNIT.CENTIGRADE)
                == Constant.UNIT.FAHRENHEIT ? R.id.fahrenheit : R.id.celsius);
        // The listener is attached after the initial check, so opening the screen writes nothing
        // to the preferences.
        unit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                PrefsHelper.getInstance().setIntPrefs(Constant.PREFS_TEMPERATURE_UNIT,
                        checkedId == R.id.fahrenheit ? Constant.UNIT.FAHRENHEIT : Constant.UNIT.CENTIGRADE);
            }
        });
    }
}
