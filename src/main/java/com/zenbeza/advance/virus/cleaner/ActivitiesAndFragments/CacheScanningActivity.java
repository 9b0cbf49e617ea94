/*
 * Empties app cache folders on external storage: onCreate lists the user apps and runs the
 * recursive clean on each Android/data/<package>/cache folder. It sums the freed bytes into the
 * static packageSize, then opens SystemCacheActivity and finishes.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import com.zenbeza.advance.virus.cleaner.Models.ListInstalledAppModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Empties the cache folders of the installed apps on external storage, keeps the bytes it freed in
 * packageSize for SystemCacheActivity to show, and opens that screen.
 */
public class CacheScanningActivity extends AppCompatActivity {

    public static long packageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ListInstalledAppModel> apps = new ArrayList<ListInstalledAppModel>();
        AntiVirusMainActivity.initListInstalledApps(getApplicationContext(), apps);
        // Reset first, so the total covers this run only.
        packageSize = 0;
        for (ListInstalledAppModel app : apps) {
            packageSize += clean(new File(Environment.getExternalStorageDirectory(),
                    "Android/data/" + app.getPackageName() + "/cache"));
        }
        startActivity(new Intent(getApplicationContext(), SystemCacheActivity.class));
        finish();
    }

    /** Deletes what the folder holds and returns the size of the files deleted. */
    private static long clean(File folder) {
        long size = 0;
        File[] files = folder.listFiles();
        // A missing or unreadable folder gives null here and counts as 0 bytes.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            // Recurses first, since delete fails on a folder that is not empty; a 2500-byte file
            // in sub adds 2500, then the emptied sub is deleted.
            size += file.isDirectory() ? clean(file) : file.length();
            file.delete();
        }
        return size;
    }
}
