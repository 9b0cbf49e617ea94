/*
 * Shows six on/off options, each stored as a boolean in a private SharedPreferences file named by
 * Constant.MAIN_DB_PREFERENCE. onCreate reads each flag into its switch, treating a missing key as
 * true, and wires the surrounding row to a toggle method. Each toggle reads the current flag, sets
 * the switch to the opposite value and commits that opposite value. The switches and mainDb are
 * static and shared with the static toggles screenLock() and smartCharge(), which other screens
 * also call. screenLock() also starts or stops ScreenOnOffService.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbeza.advance.virus.cleaner.Constant.Constant;
import com.zenbeza.advance.virus.cleaner.R;
import com.zenbeza.advance.virus.cleaner.ReceiversAndServices.ScreenOnOffService;

public class SettingsActivity extends AppCompatActivity {

     /**
      * These are the rows that receive the clicks; the switches inside them only display the
      * stored state and are set from code.
      */
     RelativeLayout screen_lock_boost,show_result,scan_memory_cache,auto_clean_cache,screen_lock,
    smart_charge;

    /**
     * These are static so the static toggles screenLock() and smartCharge() can be called from
     * other screens. They hold the views from the most recent onCreate, or null while this screen
     * was never opened in this process; those toggles then only change the stored flag.
     */
    public static SwitchCompat screen_lock_boost_switch,show_result_switch,scan_memory_cache_switch, auto_clean_cache_switch,screen_lock_switch,
            smart_charge_switch;

    /**
     * Preferences handle read by all six toggles. onCreate sets it before any instance toggle can
     * run. screenLock() and smartCharge() reassign it from the context they are given.
     */
    public static SharedPreferences mainDb;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);

        Toolbar toolbar = (Toolbar) findViewById(R.id.settings_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns this toolbar only after setSupportActionBar() above, so
        // these two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Settings");
        // The up arrow just finishes this activity, which returns to whatever screen opened it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This must run before the getBoolean reads below, because those reads and the instance
        // toggles all use the static field.
        mainDb = getSharedPreferences(Constant.MAIN_DB_PREFERENCE,Context.MODE_PRIVATE);


        screen_lock_boost = (RelativeLayout) findViewById(R.id.screenlock_boost_div);
        show_result = (RelativeLayout) findViewById(R.id.show_result_div);
        scan_memory_cache = (RelativeLayout) findViewById(R.id.scan_cache_div);
        auto_clean_cache = (RelativeLayout) findViewById(R.id.auto_clean_cache_div);
        screen_lock = (RelativeLayout) findViewById(R.id.screen_lock_Div);
        smart_charge = (RelativeLayout) findViewById(R.id.smart_charge_div);

       screen_lock_boost_switch = (SwitchCompat) findViewById(R.id.screenlock_boost_Switch);
       show_result_switch = (SwitchCompat) findViewById(R.id.show_result_switch);
       scan_memory_cache_switch = (SwitchCompat) findViewById(R.id.scan_cache_Switch);
       auto_clean_cache_switch = (SwitchCompat) findViewById(R.id.auto_clean_cache_Switch);
       screen_lock_switch = (SwitchCompat) findViewById(R.id.screen_lock_switch);
       smart_charge_switch = (SwitchCompat) findViewById(R.id.smart_charge_switch);

        // The default true here has to match the default in screenLockBoost(). Otherwise, for a
        // missing key, the shown state and the first toggle would disagree.
        if(mainDb.getBoolean(Constant.SCREEN_LOCK_BOOST,true)){
            screen_lock_boost_switch.setChecked(true);
        }else {
            screen_lock_boost_switch.setChecked(false);
        }
        // A tap anywhere on the row flips the option through the matching toggle method below.
        screen_lock_boost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLockBoost();
            }
        });

        if(mainDb.getBoolean(Constant.SHOW_RESULT_BOOST,true)){
            show_result_switch.setChecked(true);
        }else {
            show_result_switch.setChecked(false);
        }
        show_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResult();
            }
        });

        if(mainDb.getBoolean(Constant.SCAN_MEMORY_CACHE,true)){
            scan_memory_cache_switch.setChecked(true);
        }else{
            scan_memory_cache_switch.setChecked(false);
        }
        scan_memory_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanMemoryCache();
            }
        });

        if(mainDb.getBoolean(Constant.AUTO_CLEAN_CACHE,true)){
            auto_clean_cache_switch.setChecked(true);
        }else{
            auto_clean_cache_switch.setChecked(false);
        }
        auto_clean_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCleanCache();
            }
        });

        if(mainDb.getBoolean(Constant.ENABLE_SCREEN_LOCK,true)){
            screen_lock_switch.setChecked(true);
        }else {
            screen_lock_switch.setChecked(false);
        }
        screen_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the application context, which screenLock() uses both to reopen the
                // preferences and to start or stop the service.
                screenLock(getApplicationContext());
            }
        });

        if (mainDb.getBoolean(Constant.ENABLE_SMART_CHARGE,true)){
            smart_charge_switch.setChecked(true);
        }else {
            smart_charge_switch.setChecked(false);
        }
        smart_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartCharge(getApplicationContext());
            }
        });
    }


    /**
     * Example with the key never written: the read gives true, so the switch goes off and false is
     * stored. The next tap reads false, turns the switch on and stores true. commit() writes
     * synchronously, so the following read already sees the new value. The switch fields are
     * non-null here because this runs only from the listeners set up in onCreate.
     */
    public  void screenLockBoost(){
        if (mainDb.getBoolean(Constant.SCREEN_LOCK_BOOST,true)){
            screen_lock_boost_switch.setChecked(false);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.SCREEN_LOCK_BOOST,false).commit();
        }else {
            screen_lock_boost_switch.setChecked(true);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.SCREEN_LOCK_BOOST,true).commit();

        }
    }


    /**
     * Same flip as screenLockBoost(), but on the SHOW_RESULT_BOOST key and the show_result_switch
     * view.
     */
    public  void showResult(){
        if (mainDb.getBoolean(Constant.SHOW_RESULT_BOOST,true)){
            show_result_switch.setChecked(false);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.SHOW_RESULT_BOOST,false).commit();
        }else {
            show_result_switch.setChecked(true);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.SHOW_RESULT_BOOST,true).commit();
        }
    }


    /**
     * Same flip pattern, applied to the SCAN_MEMORY_CACHE key and its switch.
     */
    public  void scanMemoryCache(){
        if (mainDb.getBoolean(Constant.SCAN_MEMORY_CACHE,true)){
            scan_memory_cache_switch.setChecked(false);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.SCAN_MEMORY_CACHE,false).commit();
        }else {
            scan_memory_cache_switch.setChecked(true);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.SCAN_MEMORY_CACHE,true).commit();
        }
    }


    /**
     * Same flip pattern, applied to the AUTO_CLEAN_CACHE key and its switch.
     */
    public  void autoCleanCache(){
        if (mainDb.getBoolean(Constant.AUTO_CLEAN_CACHE,true)){
            auto_clean_cache_switch.setChecked(false);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.AUTO_CLEAN_CACHE,false).commit();
        }else {
            auto_clean_cache_switch.setChecked(true);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.AUTO_CLEAN_CACHE,true).commit();
        }
    }

    /**
     * Besides flipping the flag, this stops ScreenOnOffService when turning off and starts it when
     * turning on. It opens mainDb itself, so it works from any screen.
     */
    public static void screenLock(Context context){
        // Reloading the static field from the given context lets this run even when onCreate never
        // ran in this process.
        mainDb = context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE,Context.MODE_PRIVATE);
        if (mainDb.getBoolean(Constant.ENABLE_SCREEN_LOCK,true)){
            // The null check covers the case where this screen was never opened; then only the
            // flag and the service change.
            if (screen_lock_switch != null) screen_lock_switch.setChecked(false);
            context.stopService(new Intent(context, ScreenOnOffService.class));
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.ENABLE_SCREEN_LOCK,false).commit();
        }else{
            if (screen_lock_switch != null) screen_lock_switch.setChecked(true);
            context.startService(new Intent(context, ScreenOnOffService.class));
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.ENABLE_SCREEN_LOCK,true).commit();
        }

    }

    /**
     * Static like screenLock() so other screens can flip this option, and like it opens mainDb
     * itself.
     */
    public static void smartCharge(Context context){
        mainDb = context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE,Context.MODE_PRIVATE);
        // The default of true matches onCreate, so the first call with a missing key turns the
        // option off.
        if (mainDb.getBoolean(Constant.ENABLE_SMART_CHARGE,true)){
            if (smart_charge_switch != null) smart_charge_switch.setChecked(false);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.ENABLE_SMART_CHARGE,false).commit();
        }else {
            if (smart_charge_switch != null) smart_charge_switch.setChecked(true);
            SharedPreferences.Editor editor = mainDb.edit();
            editor.putBoolean(Constant.ENABLE_SMART_CHARGE,true).commit();
        }
    }
}
