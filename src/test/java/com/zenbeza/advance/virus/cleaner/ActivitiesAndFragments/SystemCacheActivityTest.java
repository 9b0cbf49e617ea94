/*
 * Runs the clean cache path end to end under Robolectric: CacheScanningActivity sums and deletes
 * files written under each fake app's external cache folder, then SystemCacheActivity shows the
 * total and its feature cards. Other tests cover the cards' buttons, BoostActivity's count and the
 * byte formatter. A test that builds SystemCacheActivity joins its threads main_thread and
 * innerThread before it ends.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zenbeza.advance.virus.cleaner.AppTaskActivity;
import com.zenbeza.advance.virus.cleaner.Constant.Constant;
import com.zenbeza.advance.virus.cleaner.R;
import com.zenbeza.advance.virus.cleaner.ReceiversAndServices.ScreenOnOffService;
import com.zenbeza.advance.virus.cleaner.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments.MainActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemCacheActivityTest {

    /**
     * Writes size zero bytes at a package's external cache path; mkdirs also creates nested
     * folders, as for sub/b.
     */
    private static File cacheFile(String packageName, String name, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** Waits out the timed clean and plays the animations that follow it. */
    private static void finishCleaning(SystemCacheActivity cache) throws InterruptedException {
        // Joined before idling, so whatever the threads post to the main looper is queued when ten
        // seconds of fake time run.
        cache.main_thread.join();
        cache.innerThread.join();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void cleanCacheTotalsAndDeletesTheCachesThenShowsTheTotal() throws Exception {
        // Two packages so the total spans apps; b sits one folder down to exercise clean's
        // recursion.
        MainActivityTest.install("com.example.one", "com.example.two");
        File one = cacheFile("com.example.one", "a", 1500);
        File two = cacheFile("com.example.two", "sub/b", 2500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.clean_cache_btn).performClick();
        CacheScanningActivity scanning = Robolectric.buildActivity(CacheScanningActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // 1500 + 2500 bytes, read from the static after onCreate has run.
        assertEquals(4000, CacheScanningActivity.packageSize);
        assertFalse(one.exists() || two.exists());

        // Built from the intent CacheScanningActivity started before finishing.
        SystemCacheActivity cache = Robolectric.buildActivity(SystemCacheActivity.class,
                shadowOf(scanning).getNextStartedActivity()).setup().get();
        finishCleaning(cache);
        TextView total = (TextView) cache.findViewById(R.id.total_cache_cleaned);
        // Built with the same formatter, si true: 4000 bytes read 4.0 kB.
        assertEquals(Utils.humanReadableByteCount(4000, true) + "\nCache Cleaned", total.getText().toString());
        assertEquals(View.VISIBLE, cache.findViewById(R.id.cardView_lay).getVisibility());
        // Both features are on by default, so their cards stay hidden.
        assertEquals(View.GONE, cache.findViewById(R.id.smart_charge_card).getVisibility());
        assertEquals(View.GONE, cache.findViewById(R.id.screen_lock_card).getVisibility());
    }

    @Test
    public void theCardsEnableTheirFeaturesAndOpenTheirScreens() throws Exception {
        // Settings was never opened in this process.
        SettingsActivity.smart_charge_switch = SettingsActivity.screen_lock_switch = null;
        // Statics can survive earlier tests in the same JVM, so all three are cleared by hand.
        SettingsActivity.mainDb = null;
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences mainDb = app.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
        // Both features off, so CardViewPreferences shows both cards.
        mainDb.edit().putBoolean(Constant.ENABLE_SMART_CHARGE, false).putBoolean(Constant.ENABLE_SCREEN_LOCK, false).commit();
        SystemCacheActivity cache = Robolectric.buildActivity(SystemCacheActivity.class).setup().get();
        View smartCharge = cache.findViewById(R.id.smart_charge_card);
        View screenLock = cache.findViewById(R.id.screen_lock_card);
        assertTrue(smartCharge.getVisibility() == View.VISIBLE && screenLock.getVisibility() == View.VISIBLE);

        cache.findViewById(R.id.enable_smart_charg_btn).performClick();
        // Default false here proves the button stored true.
        assertTrue(mainDb.getBoolean(Constant.ENABLE_SMART_CHARGE, false) && smartCharge.getVisibility() == View.GONE);
        cache.findViewById(R.id.enable_screen_lock_btn).performClick();
        assertTrue(mainDb.getBoolean(Constant.ENABLE_SCREEN_LOCK, false) && screenLock.getVisibility() == View.GONE);
        // Enabling the screen lock starts ScreenOnOffService.
        assertEquals(ScreenOnOffService.class.getName(), screen(shadowOf(app).getNextStartedService()));

        cache.findViewById(R.id.manage_app_btn).performClick();
        assertEquals(AppTaskActivity.class.getName(), screen(shadowOf(cache).getNextStartedActivity()));
        cache.findViewById(R.id.boost_btn).performClick();
        assertEquals(BoostActivity.class.getName(), screen(shadowOf(cache).getNextStartedActivity()));
        // Joined though nothing is checked after, so the threads end within this test.
        finishCleaning(cache);
    }

    @Test
    public void boostStopsTheInstalledAppsAndShowsHowMany() {
        // Two fake apps plus this one; boost skips its own package, so the count is 2.
        MainActivityTest.install("com.example.one", "com.example.two");
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        assertEquals("2 apps stopped", ((TextView) MainActivityTest.content(boost)).getText().toString());
        ActivityManager activityManager = (ActivityManager) boost.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the last stopped package is kept and the list order is not fixed, so either fake
        // app passes.
        assertTrue(shadowOf(activityManager).getBackgroundPackage().startsWith("com.example."));
    }

    @Test
    public void byteCountsReadInTheirUnits() {
        // 999 is below the si unit of 1000, so nothing is divided.
        assertEquals("999 B", Utils.humanReadableByteCount(999, true));
        // 1536 / 1024 = 1.5 with exp 1, giving K plus i.
        assertEquals("1.5 KiB", Utils.humanReadableByteCount(1536, false));
        // Three divisions by 1000 give 2.5 with exp 3, the G.
        assertEquals("2.5 GB", Utils.humanReadableByteCount(2500000000L, true));
    }
}
