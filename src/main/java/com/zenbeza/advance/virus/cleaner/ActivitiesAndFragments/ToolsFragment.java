/*
 * Tools tab with a banner ad and three rows. The device-info row opens DeviceInfoActivity only
 * when MainActivity.checkPermission() returns true. The manage-apps row opens AppTaskActivity. The
 * third row asks the system for any app that views images. When a permission result arrives under
 * request code 123 and the first entry is granted, onRequestPermissionsResult opens
 * DeviceInfoActivity with a toast.
 */
package com.zenbeza.advance.virus.cleaner.ActivitiesAndFragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenbeza.advance.virus.cleaner.AppTaskActivity;
import com.zenbeza.advance.virus.cleaner.R;
import com.zenbeza.advance.virus.cleaner.utils.Adds;
import com.google.android.gms.ads.AdView;

public class ToolsFragment extends Fragment {
    RelativeLayout about_device,manage_app_div,boos_space_div;
    AdView bannerAdd;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          // attachToRoot is false because the fragment returns the view and the fragment system
          // adds it to the container.
          View v = inflater.inflate(R.layout.tools_fragment,container,false);
        about_device = (RelativeLayout) v.findViewById(R.id.device_info_div);
        manage_app_div = (RelativeLayout) v.findViewById(R.id.manage_app_div);
        boos_space_div = (RelativeLayout) v.findViewById(R.id.boost_space_div);
        bannerAdd = (AdView) v.findViewById(R.id.BannerAdd);
        Adds.BannerAdd(bannerAdd);

        about_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When this returns false the click does nothing more here; DeviceInfoActivity can
                // then open only through the granted-result path in onRequestPermissionsResult.
                if (MainActivity.checkPermission()) {
                    Intent i = new Intent(getContext(), DeviceInfoActivity.class);
                    getContext().startActivity(i);
                }


            }
        });
        manage_app_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through getContext(), the hosting activity, rather than through the
                // fragment's own startActivity.
                Intent i = new Intent(getContext(), AppTaskActivity.class);
                getContext().startActivity(i);
            }
        });
        boos_space_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is an implicit intent with only a MIME type and no data. Which app opens
                // depends on what the device has for viewing images; with none, a toast says so.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("image/*");
                // The flag starts the viewer as a separate task, not on top of this app's back
                // stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivity throws ActivityNotFoundException when no installed app matches the
                // intent, and the catch turns that into the toast.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "No app found to view images", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return  v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 123 has to equal the request code used when the permission was asked for; any other
            // code falls through to default and does nothing.
            case 123:
                // An empty results array means the request was interrupted, so the length check
                // comes before reading grantResults[0]. Only the first permission's result is
                // checked.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Same destination as the device-info row, reached here once the
                            // permission has been granted.
                            Intent i = new Intent(getContext(), DeviceInfoActivity.class);
                            getContext().startActivity(i);
                            Toast.makeText(getContext(), "Getting your Device Permissions", Toast.LENGTH_LONG).show();

                        }
                    });

                }
                    break;
            default:
                break;
            }
        }
    }
