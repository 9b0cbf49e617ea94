/*
 * Launcher screen: onCreate inflates activity_main, stores the Tools fragment in a static field
 * and sends two buttons to CacheScanningActivity and SettingsActivity. checkPermission reads that
 * static, so it works only after onCreate has run, and its answer reaches the fragment's
 * onRequestPermissionsResult, not this activity.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenbeza.advance.virus.cleaner.R;

/**
 * The launcher: the Tools tab and the ways into Clean cache and Settings.
 */
public class MainActivity extends AppCompatActivity {

    /** The Tools tab, through which permissions are asked for. */
    static ToolsFragment toolsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Reassigned on each onCreate, so after a recreation the static points at the new
        // fragment.
        toolsFragment = (ToolsFragment) getSupportFragmentManager().findFragmentById(R.id.tools_fragment);

        findViewById(R.id.clean_cache_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CacheScanningActivity.class));
            }
        });
        findViewById(R.id.settings_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
            }
        });
    }

    /**
     * True when READ_PHONE_STATE is granted; else asks for it with code 123 through the Tools tab,
     * whose onRequestPermissionsResult gets the answer, and returns false.
     */
    public static boolean checkPermission() {
        // Uses the fragment's context, so the fragment must be attached when this runs.
        if (ContextCompat.checkSelfPermission(toolsFragment.getContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Sent through the fragment so the answer comes back to it; the support library packs the
        // fragment's index above the low 16 bits, where 123 stays.
        toolsFragment.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 123);
        return false;
    }
}
