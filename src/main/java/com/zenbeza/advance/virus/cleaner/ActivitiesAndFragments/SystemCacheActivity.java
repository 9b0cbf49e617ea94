/*
 * Plays a timed scan screen and then a completion sequence. At startup a pulse animation runs
 * while a worker thread sleeps 1.8 s per step, with roughly half as many steps as there are
 * installed apps. The worker then posts to the UI thread, which hides the scanning view and drops
 * an overlay. Each finished animation starts the next through listeners: a check-mark bounce, a
 * slide-up of the bottom panel and the check mark, then the toolbar, a cache-cleaned message and
 * four suggestion cards sliding in one after another. Two of the cards flip settings through
 * SettingsActivity's static toggles. onDestroy interrupts the worker so its sleep loop returns
 * early.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbeza.advance.virus.cleaner.AppTaskActivity;
import com.zenbeza.advance.virus.cleaner.Models.ListInstalledAppModel;
import com.zenbeza.advance.virus.cleaner.R;
import com.zenbeza.advance.virus.cleaner.utils.Adds;
import com.zenbeza.advance.virus.cleaner.utils.CardViewPreferences;
import com.zenbeza.advance.virus.cleaner.utils.Utils;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class SystemCacheActivity extends AppCompatActivity {
    Toolbar toolbar;
    LinearLayout layout_bottomTop;
    NativeExpressAdView adviewMedium,adviewLarge;
    RelativeLayout overlayTop,overlaymain_div,cardView_lay,mainDiv;
    TextView cache_clean_msg;
    private ImageView complete_mark;
    Animation bottom_top_anim,bottom_top_complete_anim,bounce_anim;
    /**
     * Filled before the worker starts; only its size is used, as the step count of the scan loop.
     */
    ArrayList<ListInstalledAppModel> lisInstalled;
    /**
     * Created on the UI thread during construction, so runnables posted to it run on the UI
     * thread.
     */
    Handler mainHandler = new Handler();
    Thread main_thread;
    /**
     * Kept in a field so onDestroy can interrupt it; it stays null until main_thread has started
     * it.
     */
    Thread innerThread;
    CardView smartChargeCard, lockScreenCard, manageAppCard,boostCard;
    Button manageAppBtn,smartChargeBtn,screenLockBtn,boostBtn;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_cache);
        // Both ad views are looked up and handed to the Adds helpers before the rest of the screen
        // is set up.
        adviewMedium = (NativeExpressAdView)  findViewById(R.id.NativeMedium);
        adviewLarge = (NativeExpressAdView) findViewById(R.id.NativeLarge);
        Adds.NativeAddMedium(adviewMedium);
        Adds.NativeAddLarge(adviewLarge);

        lisInstalled = new ArrayList<ListInstalledAppModel>();
        toolbar = (Toolbar) findViewById(R.id.cache_clean_toolbar);
        // The navigation icon finishes the activity; nothing here stops the worker except
        // onDestroy, which finish() leads to.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list has to be populated here, before main_thread.start() below, because the worker
        // reads its size in the loop condition.
        AntiVirusMainActivity.initListInstalledApps(getApplicationContext(),lisInstalled);
         mainDiv = (RelativeLayout) findViewById(R.id.main_div);
        overlaymain_div = (RelativeLayout) findViewById(R.id.overlaymain_div);
        overlayTop = (RelativeLayout) findViewById(R.id.overlayTop);
        layout_bottomTop = (LinearLayout) findViewById(R.id.bottomTopLay);
        cache_clean_msg = (TextView) findViewById(R.id.total_cache_cleaned);
        final Animation left_to_bottom_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_left_to_center);
        final Animation right_to_bottom_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_right_to_center);
        final Animation cen_to_bottom = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.center_to_bottom);
        final Animation secon_right_bottom_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.second_right_to_bottom);
        final Animation second_lft_bottom_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.second_left_to_bottom);
        final Animation thrd_lft_to_bottom = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.third_left_to_bottom);
        final Animation pulse_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.pulse);
        final Animation left_to_bottom_app_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_to_bootom_app);
        final Animation right_to_bottom_app_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_to_bottom_app);
        final Animation top_to_bottom = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.topbottom);

        // These three are fields, unlike the animations above, because bottomTopDiv() chains
        // listeners onto them outside onCreate.
        bounce_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in_activity);
        bottom_top_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottomtop);
        bottom_top_complete_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottomtop_comlete);


        // The pulse keeps playing on the main area until the worker's completion step clears it.
        mainDiv.startAnimation(pulse_anim);
        complete_mark = (ImageView) findViewById(R.id.complete_mark);

        cardView_lay = (RelativeLayout) findViewById(R.id.cardView_lay);
        smartChargeCard = (CardView) findViewById(R.id.smart_charge_card);
        lockScreenCard= (CardView) findViewById(R.id.screen_lock_card);
        manageAppCard = (CardView) findViewById(R.id.manage_app_card);
        boostCard = (CardView) findViewById(R.id.boost_card);
        smartChargeBtn = (Button) findViewById(R.id.enable_smart_charg_btn);
        screenLockBtn = (Button) findViewById(R.id.enable_screen_lock_btn);
        boostBtn = (Button) findViewById(R.id.boost_btn);
        manageAppBtn = (Button) findViewById(R.id.manage_app_btn);

        // Receives the screen-lock and smart-charge cards, the two whose buttons flip settings.
        CardViewPreferences.getCardPreference(getApplicationContext(),lockScreenCard,smartChargeCard);

        manageAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AppTaskActivity.class);
                startActivity(i);
            }
        });
        smartChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // smartCharge() flips the stored flag rather than setting it on, so a press when
                // it is already enabled turns it off.
                SettingsActivity.smartCharge(getApplicationContext());
                smartChargeCard.setVisibility(View.GONE);
            }
        });
        screenLockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like smartCharge(), this flips the stored flag. It also starts or stops
                // ScreenOnOffService depending on the previous value, then hides the card.
                SettingsActivity.screenLock(getApplicationContext());
                lockScreenCard.setVisibility(View.GONE);
            }
        });
        boostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), BoostActivity.class);
                startActivity(i);
            }
        });


        // This outer thread only creates and starts innerThread, which does the timed loop.
        main_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                innerThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Simulated scan: one step per two installed apps
                        for (int i = 0; i <= lisInstalled.size()/2; i++) {

                                mainHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                    }
                                });
                            try {
                                // The interrupted flag makes Thread.sleep throw even when the
                                // interrupt arrives between sleeps, so the next sleep ends the
                                // loop.
                                Thread.sleep(1800);
                            } catch (InterruptedException e) {
                                // onDestroy interrupts: the scan ends without its completion steps.
                                e.printStackTrace();
                                return;
                            }

                        }
                        // View and animation calls must run on the UI thread, so the completion
                        // work is posted there from the worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),"Loop Completed",Toast.LENGTH_SHORT).show();
                               overlayTop.startAnimation(top_to_bottom);
                                overlayTop.setVisibility(View.VISIBLE);
                                mainDiv.clearAnimation();
                                pulse_anim.cancel();
                                left_to_bottom_anim.cancel();
                                right_to_bottom_anim.cancel();
                                cen_to_bottom.cancel();
                                left_to_bottom_app_anim.cancel();
                                right_to_bottom_app_anim.cancel();
                                secon_right_bottom_anim.cancel();
                                thrd_lft_to_bottom.cancel();
                                second_lft_bottom_anim.cancel();
                                // The scanning area is hidden at the same moment the overlay
                                // starts dropping over it.
                                mainDiv.setVisibility(View.GONE);
                                // The listener is attached in the same UI-thread run as
                                // startAnimation above, so it is in place before the end callback
                                // fires.
                                top_to_bottom.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // At the end of the drop, the overlay is swapped for the
                                        // completion view and the check mark starts bouncing.
                                        overlayTop.setVisibility(View.GONE);
                                        overlaymain_div.setVisibility(View.VISIBLE);
                                        complete_mark.setVisibility(View.VISIBLE);
                                        complete_mark.startAnimation(bounce_anim);
                                        // Attaches the next listener to bounce_anim, which the
                                        // line above has just started.
                                        bottomTopDiv();


                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });

                            }
                        });

                    }
                });
                innerThread.start();



            }
        });
        main_thread.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (innerThread != null) innerThread.interrupt();
    }
    /**
     * Second link of the chain: when the check-mark bounce ends, the bottom panel and the check
     * mark slide up together. When the check mark's slide-up ends, the result views appear and the
     * card animation starts.
     */
    private void bottomTopDiv() {
        bounce_anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_bottomTop.setVisibility(View.VISIBLE);
                layout_bottomTop.startAnimation(bottom_top_anim);
                complete_mark.startAnimation(bottom_top_complete_anim);
                bottom_top_complete_anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        toolbar.setVisibility(View.VISIBLE);
                        cache_clean_msg.setVisibility(View.VISIBLE);
                        // The figure comes from the static CacheScanningActivity.packageSize,
                        // formatted by Utils.humanReadableByteCount with true as its second
                        // argument.
                        cache_clean_msg.setText(Utils.humanReadableByteCount(CacheScanningActivity.packageSize,true) + "\nCache Cleaned");
                        cardView_lay.setVisibility(View.VISIBLE);
                        imgStarAnim();


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Starts the staggered card slide-ins and then calls the interstitial helper in Adds.
     */
    private void imgStarAnim(){
        int cardIds[]={R.id.smart_charge_card,R.id.manage_app_card,R.id.boost_card,R.id.screen_lock_card};
        int position =1;
        for(int i:cardIds){
            // Each card slides in 500 ms after the previous one
            Animation fadeAnimation =
                    AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_to_center);

            // position is read and then incremented, so the first card gets a 500 ms offset and
            // the fourth a 2000 ms offset.
            fadeAnimation.setStartOffset(position++ * 500);
            // After the increment, position - 2 is the index of the current card: 0 on the first
            // pass and 3 on the last. The cards therefore animate in array order.
            CardView cardView = (CardView) findViewById(cardIds[position -2]);

            cardView.startAnimation(fadeAnimation);

        }
        // Runs right after the four animations are scheduled, not when they finish.
        Adds.inSertionADD(getApplicationContext());

    }








}
