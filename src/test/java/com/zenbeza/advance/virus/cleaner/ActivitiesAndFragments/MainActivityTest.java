/*
 * Drives MainActivity under Robolectric and follows what its rows start: a READ_PHONE_STATE
 * request before device info, the app list of manage apps, and an image viewer for boost space.
 * The other test classes reuse its static helpers.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbeza.advance.virus.cleaner.AppTaskActivity;
import com.zenbeza.advance.virus.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup runs onCreate through onResume, so MainActivity's static toolsFragment is set before
     * any click.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Installs user apps whose names are their package names. */
    static void install(String... packageNames) {
        for (String packageName : packageNames) {
            // Packages added this way carry no system flag, so initListInstalledApps picks them
            // up.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(packageName);
        }
    }

    /** The view that an activity set as its content. */
    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The class of the screen that an intent opens. */
    static String screen(Intent intent) {
        // Only for explicit intents; an implicit one has no component, and this throws
        // NullPointerException.
        return intent.getComponent().getClassName();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        // Takes a started intent off the shadow's record, or gives null when none is left, so each
        // intent is read once.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Answers the system's permission dialog as the user would. */
    private void answer(Intent asked, int result) {
        // Returned as the result of the request intent; Activity reads the names and results
        // extras and passes them to onRequestPermissionsResult.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void deviceInfoAsksForThePermissionAndOpensOnlyWithIt() {
        Intent asked = click(R.id.device_info_div);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        // The fragment's code sits in the low 16 bits; the bits above hold the support library's
        // fragment index.
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode & 0xffff);
        answer(asked, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(main).getNextStartedActivity());

        // A fresh click sends a new request, so this grant answers it, and DeviceInfoActivity
        // starts with a toast.
        answer(click(R.id.device_info_div), PackageManager.PERMISSION_GRANTED);
        assertEquals(DeviceInfoActivity.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
        assertEquals("Getting your Device Permissions", ShadowToast.getTextOfLatestToast());

        // Once granted, the click starts DeviceInfoActivity without asking, and that intent builds
        // the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = click(R.id.device_info_div);
        String info = ((TextView) content(Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get())).getText().toString();
        assertTrue(info, info.contains(Build.MODEL) && info.contains("API " + Build.VERSION.SDK_INT));
    }

    @Test
    public void manageAppsListsTheInstalledAppsAndOpensTheDetailsOfTheOneTapped() {
        // Installed before the click, since AppTaskActivity reads the packages once in onCreate.
        install("com.example.one", "com.example.two");
        AppTaskActivity apps = Robolectric.buildActivity(AppTaskActivity.class, click(R.id.manage_app_div)).setup().get();
        ListView list = (ListView) content(apps);
        assertEquals(3, list.getCount()); // the two and this app
        list.performItemClick(null, 2, 2);
        Intent details = shadowOf(apps).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // Compared with the row's toString, the label, so this holds only when that row's label
        // equals its package name.
        assertEquals("package:" + list.getItemAtPosition(2), details.getDataString());
    }

    @Test
    public void boostSpaceOpensAnImageViewer() {
        Intent intent = click(R.id.boost_space_div);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("image/*", intent.getType());
        // With this on, startActivity throws ActivityNotFoundException when nothing resolves the
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no image viewer
        click(R.id.boost_space_div);
        assertEquals("No app found to view images", ShadowToast.getTextOfLatestToast());
    }
}
