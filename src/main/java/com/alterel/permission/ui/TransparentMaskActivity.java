/*
 * Opens a system settings screen for the permission named by the "permission_type" extra, default
 * 1, and places guidance over it. Types 1 and 2 open accessibility or usage-access settings and
 * show the guide window 800 ms later. Type 10 opens a vendor protection screen when
 * PowerListStrategy supports it, and always queues the mask activity. Every settings screen uses
 * request code 9, but only type 10 reacts to the result, by broadcasting POWER_LIST_ACTION and
 * finishing.
 */
package com.alterel.permission.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.alterel.permission.grant.PowerListStrategy;
import com.ixvatra.security.AppEnv;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public class TransparentMaskActivity extends Activity {
    private byte permissionType;
    String guideTips;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissionType = intent.getByteExtra("permission_type", (byte) 1);

        // Optional title for the guide window; if it is null or empty, the guide falls back to its
        // default text for source 3.
        guideTips = getIntent().getStringExtra("guide_tips");

        switch (permissionType){
            case 1:
            {
                Intent settingsIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivityForResult(settingsIntent, 9);
                showGuideDelayed();

                break;
            }

            case 2:
            {
                // Usage-access settings exist from Lollipop on; on earlier releases type 2 does
                // nothing.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent settingsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(settingsIntent, 9);
                    showGuideDelayed();
                }

                break;
            }
            case 10:
            {
                if(PowerListStrategy.isSupported(this)) {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(Intent.ACTION_VIEW);
                    settingsIntent.setClassName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity");
                    startActivityForResult(settingsIntent, 9);
                }
                // Runs whether or not the protection screen opened, so the mask still shows on
                // devices PowerListStrategy does not support.
                CommPermissionMaskActivity.launch(this, permissionType);

                break;
            }
        }

    }
    /**
     * Starts only the power-list case, type 10, with no guide tips.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, TransparentMaskActivity.class);
        intent.putExtra("permission_type", (byte) 10);
        intent.putExtra("guide_tips", (String)null);
        ActivityLauncher.startActivity(context, intent);
    }

    private void showGuideDelayed() {
        AppEnv.getMainHandler().postDelayed(new ShowGuideTask(this), 800);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Types 1 and 2 share this request code but are not handled, so the activity stays open
        // after their settings screens return.
        if (requestCode == 9) {
            if(permissionType == 10){
                sendBroadcast(new Intent(PowerListStrategy.POWER_LIST_ACTION));
                finish();
            }
        }
    }
}
