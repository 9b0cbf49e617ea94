/*
 * Collects the installed apps that lack the system flag into a caller's list, as label and package
 * name pairs.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenbeza.advance.virus.cleaner.Models.ListInstalledAppModel;

import java.util.ArrayList;

public class AntiVirusMainActivity {

    /**
     * Appends the installed apps that are not system apps; the screens that scan, clean, boost or
     * list apps all take their list from here.
     */
    public static void initListInstalledApps(Context context, ArrayList<ListInstalledAppModel> list) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Apps with FLAG_SYSTEM, updated system apps included, are left out.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Appends without clearing, so each caller passes a new list.
                list.add(new ListInstalledAppModel(info.loadLabel(pm).toString(), info.packageName));
            }
        }
    }
}
