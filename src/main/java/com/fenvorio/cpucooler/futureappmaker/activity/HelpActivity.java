/*
 * Help screen: shows the help layout under a toolbar whose up arrow acts as back.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.cpucooler.futureappmaker.R;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    /**
     * Installs the toolbar as the action bar and then configures it. The null check skips
     * configuration if no action bar is available.
     */
    public void setToolbar(Toolbar toolbar, boolean backButton, int title) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(backButton);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come before setToolbar. Until then mToolbar is null.
        ButterKnife.bind(this);
        setToolbar(mToolbar, true, R.string.help);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, routed to the normal back behaviour.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
