/*
 * Sets two cards' visibility from the screen lock and smart charge flags in main_db, so each card
 * offering a feature appears only while that feature is off.
 */
package com.zenbeza.advance.virus.cleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.view.View;

import com.zenbeza.advance.virus.cleaner.Constant.Constant;

public class CardViewPreferences {

    /**
     * Shows the card of each feature that is off and hides the card of each one that is on. The
     * default true is the one SettingsActivity reads.
     */
    public static void getCardPreference(Context context, CardView lockScreenCard, CardView smartChargeCard) {
        SharedPreferences mainDb = context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
        // GONE, not INVISIBLE, so a hidden card leaves no gap; with no key stored, both cards stay
        // hidden.
        lockScreenCard.setVisibility(mainDb.getBoolean(Constant.ENABLE_SCREEN_LOCK, true) ? View.GONE : View.VISIBLE);
        smartChargeCard.setVisibility(mainDb.getBoolean(Constant.ENABLE_SMART_CHARGE, true) ? View.GONE : View.VISIBLE);
    }
}
