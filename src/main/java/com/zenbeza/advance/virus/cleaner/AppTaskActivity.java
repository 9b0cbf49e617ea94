/*
 * Lists the installed user apps in a ListView labelled by each model's toString. A tap opens the
 * system application details screen for that package through a package: URI.
 */
package com.zenbeza.advance.virus.cleaner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments.AntiVirusMainActivity;
import com.zenbeza.advance.virus.cleaner.Models.ListInstalledAppModel;

import java.util.ArrayList;

/**
 * Manage apps: lists the installed user apps; a tap opens the system's details screen of that
 * app, where it can be stopped or uninstalled.
 */
public class AppTaskActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the listener can read it; the adapter shows it in the same order, so a row
        // position indexes it directly.
        final ArrayList<ListInstalledAppModel> apps = new ArrayList<ListInstalledAppModel>();
        AntiVirusMainActivity.initListInstalledApps(getApplicationContext(), apps);

        ListView list = new ListView(this);
        // simple_list_item_1 holds one text view, which ArrayAdapter fills with toString, the app
        // label.
        list.setAdapter(new ArrayAdapter<ListInstalledAppModel>(this, android.R.layout.simple_list_item_1, apps));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For com.example.one this gives the data package:com.example.one.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", apps.get(position).getPackageName(), null)));
            }
        });
        setContentView(list);
    }
}
