/*
 * Registers a screen-off receiver in onCreate and removes it in onDestroy, so boosts happen only
 * while the service runs. Each broadcast reads screen_lock_boost, true when unset, and when it is
 * set calls BoostActivity.boost on the main thread.
 */
package com.zenbeza.advance.virus.cleaner.ReceiversAndServices;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments.BoostActivity;
import com.zenbeza.advance.virus.cleaner.Constant.Constant;

/**
 * The screen lock: while it runs, each time the screen goes off it boosts, when the screen lock
 * boost option is on.
 */
public class ScreenOnOffService extends Service {

    /**
     * One instance in a field, so the receiver registered in onCreate is the same one unregistered
     * in onDestroy.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE)
                    .getBoolean(Constant.SCREEN_LOCK_BOOST, true)) {
                BoostActivity.boost(context);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_SCREEN_OFF reaches only receivers registered in code, never manifest ones.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
