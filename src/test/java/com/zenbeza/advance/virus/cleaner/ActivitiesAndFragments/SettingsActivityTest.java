/*
 * Opens SettingsActivity from MainActivity's settings button under Robolectric. It checks that
 * each switch row flips its own main_db flag, that the toolbar arrow finishes the screen, and that
 * ScreenOnOffService boosts on screen off only while screen_lock_boost is on.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.zenbeza.advance.virus.cleaner.Constant.Constant;
import com.zenbeza.advance.virus.cleaner.R;
import com.zenbeza.advance.virus.cleaner.ReceiversAndServices.ScreenOnOffService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments.MainActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences mainDb = app.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);

    private SettingsActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings_btn).performClick();
        // Builds the screen from the intent the button started, as the system would.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void allSwitchesStartOnAndEachRowFlipsItsOwnFlag() {
        SettingsActivity settings = openFromMain();
        // The three arrays run in parallel: index i names a row, the switch inside it and the key
        // it writes.
        int[] rows = {R.id.screenlock_boost_div, R.id.show_result_div, R.id.scan_cache_div,
                R.id.auto_clean_cache_div, R.id.screen_lock_Div, R.id.smart_charge_div};
        int[] switches = {R.id.screenlock_boost_Switch, R.id.show_result_switch, R.id.scan_cache_Switch,
                R.id.auto_clean_cache_Switch, R.id.screen_lock_switch, R.id.smart_charge_switch};
        String[] keys = {Constant.SCREEN_LOCK_BOOST, Constant.SHOW_RESULT_BOOST, Constant.SCAN_MEMORY_CACHE,
                Constant.AUTO_CLEAN_CACHE, Constant.ENABLE_SCREEN_LOCK, Constant.ENABLE_SMART_CHARGE};
        for (int i = 0; i < rows.length; i++) {
            SwitchCompat flag = (SwitchCompat) settings.findViewById(switches[i]);
            // A switch that is not clickable leaves the tap to its row; every one starts checked.
            assertTrue(flag.isChecked() && !flag.isClickable());
            settings.findViewById(rows[i]).performClick();
            assertFalse(flag.isChecked());
            for (int j = 0; j < keys.length; j++) {
                // After flipping row i only key i reads false; the default true makes unwritten
                // keys read as on.
                assertEquals(keys[j], j != i, mainDb.getBoolean(keys[j], true));
            }
            settings.findViewById(rows[i]).performClick();
            // Default false here proves the second tap wrote true rather than leaving the key
            // unset.
            assertTrue(flag.isChecked() && mainDb.getBoolean(keys[i], false));
        }
        // Among the six flips, one stopped and one restarted ScreenOnOffService.
        assertEquals(ScreenOnOffService.class.getName(), screen(shadowOf(app).getNextStoppedService()));
        assertEquals(ScreenOnOffService.class.getName(), screen(shadowOf(app).getNextStartedService()));
    }

    @Test
    public void theNavigationArrowClosesTheScreen() {
        SettingsActivity settings = openFromMain();
        Toolbar toolbar = (Toolbar) settings.findViewById(R.id.settings_toolbar);
        // The navigation arrow has no id, so it is found as the toolbar's ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theServiceBoostsOnScreenOffOnlyWhenScreenLockBoostIsOn() {
        // One fake user app, so a boost has a package to stop.
        MainActivityTest.install("com.example.one");
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Only created, so onCreate registers the receiver and nothing unregisters it during the
        // test.
        Robolectric.buildService(ScreenOnOffService.class).create();
        mainDb.edit().putBoolean(Constant.SCREEN_LOCK_BOOST, false).commit();
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // assert.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        // getBackgroundPackage holds the last package passed to killBackgroundProcesses, or null
        // when none was.
        assertNull(shadowOf(activityManager).getBackgroundPackage());

        mainDb.edit().putBoolean(Constant.SCREEN_LOCK_BOOST, true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        // This app's package is skipped, so the one fake app is what gets stopped.
        assertEquals("com.example.one", shadowOf(activityManager).getBackgroundPackage());
    }
}
