/*
 * Builds the running-app list once in onCreate, shows it in a RecyclerView through ApkInfoAdapter,
 * and hands that same list to CoolingActivity when the cool-down button is tapped.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.adapter.ApkInfoAdapter;
import com.fenvorio.cpucooler.futureappmaker.model.ApkInfo;
import com.fenvorio.cpucooler.futureappmaker.model.PrefsHelper;

import java.util.ArrayList;

/**
 * Lists the apps that are running; its button starts the cooling of those apps.
 */
public class CPUAnalyseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_analyse);
        setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        // Final so the click listener sends exactly the list that was shown; it is not refreshed
        // while this screen stays open.
        final ArrayList<ApkInfo> apkInfos = getRunningApkInfos();
        RecyclerView apps = findViewById(R.id.apps);
        apps.setLayoutManager(new LinearLayoutManager(this));
        apps.setAdapter(new ApkInfoAdapter(this, apkInfos));
        findViewById(R.id.cool_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list travels as a Parcelable list extra keyed by PrefsHelper.APPS_LIST.
                startActivity(new Intent(CPUAnalyseActivity.this, CoolingActivity.class)
                        .putParcelableArrayListExtra(PrefsHelper.APPS_LIST, apkInfos));
                // Finishing here means Back from the cooling screen does not return to this list.
                finish();
            }
        });
    }
}
