/*
 * Gathers build fields, total memory from ActivityManager and the data partition's size from
 * StatFs, and shows them as lines of one TextView, with sizes formatted by Utils in units of 1000.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zenbeza.advance.virus.cleaner.utils.Utils;

/**
 * Shows this device's maker and model, Android version, total memory and internal storage.
 */
public class DeviceInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMemoryInfo fills this object in place rather than returning one.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // The data directory is internal storage; StatFs getTotalBytes and getAvailableBytes exist
        // from API 18.
        StatFs internal = new StatFs(Environment.getDataDirectory().getPath());

        TextView info = new TextView(this);
        // Free space is getAvailableBytes, what a normal app may use, which can be less than the
        // partition's free blocks.
        info.setText("Device: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nMemory: " + Utils.humanReadableByteCount(memoryInfo.totalMem, true)
                + "\nStorage: " + Utils.humanReadableByteCount(internal.getTotalBytes(), true)
                + ", " + Utils.humanReadableByteCount(internal.getAvailableBytes(), true) + " free");
        setContentView(info);
    }
}
