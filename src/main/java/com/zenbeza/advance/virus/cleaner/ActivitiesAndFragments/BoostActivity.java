/*
 * Stops the background processes of user apps: boost gets them from AntiVirusMainActivity, skips
 * this app and hands each package to the ActivityManager. onCreate runs it once and shows the
 * count, while ScreenOnOffService calls boost directly, with no screen.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zenbeza.advance.virus.cleaner.Models.ListInstalledAppModel;

import java.util.ArrayList;

/**
 * Boost: stops the background processes of the installed user apps and shows how many.
 */
public class BoostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView result = new TextView(this);
        result.setText(boost(getApplicationContext()) + " apps stopped");
        setContentView(result);
    }

    /** Stops the background processes of every installed user app but this one; returns how many. */
    public static int boost(Context context) {
        ArrayList<ListInstalledAppModel> apps = new ArrayList<ListInstalledAppModel>();
        AntiVirusMainActivity.initListInstalledApps(context, apps);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int stopped = 0;
        for (ListInstalledAppModel app : apps) {
            // Skips this app's own package; with two other user apps installed the count is 2, not
            // 3.
            if (!app.getPackageName().equals(context.getPackageName())) {
                activityManager.killBackgroundProcesses(app.getPackageName());
                // Counted per request, whether or not the package had a process to stop.
                stopped++;
            }
        }
        return stopped;
    }
}
