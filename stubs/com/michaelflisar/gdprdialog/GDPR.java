/*
 * Stand-in for the gdprdialog library's GDPR (not served at a version that fits android.support 28):
 * keeps the user's consent in SharedPreferences, asks the activity to request one while none is
 * stored, and shows a dialog to pick one. There is no location service here, so the location is
 * always unknown (IN_EAA_OR_UNKNOWN).
 */
package com.michaelflisar.gdprdialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;

import java.util.ArrayList;
import java.util.List;

public class GDPR {
    private static final String PREFS = "gdpr";
    private static final String KEY_CONSENT = "consent";
    private static final String KEY_LOCATION = "location";
    private static GDPR instance;

    private SharedPreferences prefs;
    private GDPRConsentState state = new GDPRConsentState(null, GDPRLocation.IN_EAA_OR_UNKNOWN);

    public interface IGDPRCallback {
        void onConsentInfoUpdate(GDPRConsentState consentState, boolean isNewState);

        void onConsentNeedsToBeRequested(GDPRPreperationData data);
    }

    public static GDPR getInstance() {
        if (instance == null) {
            instance = new GDPR();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String consent = prefs.getString(KEY_CONSENT, null);
        state = new GDPRConsentState(consent == null ? null : GDPRConsent.valueOf(consent),
                GDPRLocation.valueOf(prefs.getString(KEY_LOCATION, GDPRLocation.IN_EAA_OR_UNKNOWN.name())));
    }

    public GDPRConsentState getConsentState() {
        return state;
    }

    public <T extends Activity & IGDPRCallback> void checkIfNeedsToBeShown(T activity, GDPRSetup setup) {
        // Consent is only requested while none is stored; with a stored consent this stub calls
        // nothing, whereas the library reports it through onConsentInfoUpdate with isNewState
        // false.
        if (state.getConsent() == null) {
            activity.onConsentNeedsToBeRequested(new GDPRPreperationData(GDPRLocation.IN_EAA_OR_UNKNOWN));
        }
    }

    public <T extends Activity & IGDPRCallback> void showDialog(final T activity, GDPRSetup setup,
                                                               final GDPRLocation location) {
        final List<GDPRConsent> choices = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        choices.add(GDPRConsent.PERSONAL_CONSENT);
        labels.add("Personalised ads and data collection");
        choices.add(GDPRConsent.NON_PERSONAL_CONSENT_ONLY);
        labels.add("Non-personalised ads only");
        if (setup.allowNoConsent) {
            choices.add(GDPRConsent.NO_CONSENT);
            labels.add("No consent");
        }
        StringBuilder title = new StringBuilder("Your data is used by");
        for (GDPRNetwork network : setup.networks) {
            title.append(network == setup.networks[0] ? ": " : ", ").append(network.name);
        }
        // A plain AlertDialog list, without the policy or network links, stands in for the
        // library's own consent dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        state = new GDPRConsentState(choices.get(which), location);
                        prefs.edit().putString(KEY_CONSENT, choices.get(which).name())
                                .putString(KEY_LOCATION, location.name()).apply();
                        activity.onConsentInfoUpdate(state, true);
                    }
                })
                .setCancelable(!setup.forceSelection)
                .show();
    }
}
