/*
 * Builds the ordered list of tool ids for the floating panel from what the device offers. Some ids
 * are always added; others are added only when a check passes: the telephony or Wi-Fi system
 * feature, API level 21 or later, an installed calculator or calendar, a camera, QR support, or a
 * manufacturer other than Samsung. ToolsManager turns each id into an item in this same order, and
 * its default layout takes items by position, so moving an add changes the default panel.
 */
package com.alterel.ui.floatwindow.curlmanager;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alterel.ui.floatwindow.item.CalculatorItem;
import com.alterel.ui.floatwindow.item.CalendarItem;
import com.alterel.ui.floatwindow.item.CameraItem;
import com.alterel.ui.floatwindow.item.QrCodeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ToolFeatures {

    public static List<Integer> getFeatureIds(Context cx) {
        List<Integer> itemFeatures = new ArrayList<Integer>();

        // Stays null when the package manager returns no feature array; the telephony and Wi-Fi
        // checks then fail, and ids 3 and 2 are left out.
        List<String> fnames = null;
        PackageManager pm = cx.getPackageManager();
        FeatureInfo[] features = pm.getSystemAvailableFeatures();
        if (features != null) {
            fnames = new ArrayList<String>();
            for (FeatureInfo feature : features) {
                fnames.add(feature.name);
            }
        }

        itemFeatures.add(9);
        itemFeatures.add(44);
        itemFeatures.add(42);

        // QRCODE
        if (QrCodeItem.isSupported()) {
            itemFeatures.add(54);
        }

        itemFeatures.add(12);
        itemFeatures.add(1);

        if (fnames != null && fnames.contains(PackageManager.FEATURE_TELEPHONY)) {
            itemFeatures.add(3);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemFeatures.add(53);
        }

        if (fnames != null && fnames.contains(PackageManager.FEATURE_WIFI)) {
            itemFeatures.add(2);
        }

        if (CalculatorItem.isCalculatorInstalled()) {
            itemFeatures.add(6);
        }

        itemFeatures.add(4);
        itemFeatures.add(52);

        // A null or empty manufacturer leaves this true, so id 27 is added.
        boolean notSamsung = true;
        String mf = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(mf) && mf != null) {
            notSamsung = !mf.toLowerCase(Locale.ENGLISH).contains("samsung");
        }
        if (notSamsung) {
            itemFeatures.add(27);
        }

        itemFeatures.add(25);
        itemFeatures.add(10);

        if (CameraItem.isCameraAvailable()) {
            itemFeatures.add(5);
        }

        itemFeatures.add(13);
        if (CalendarItem.isCalendarInstalled(cx)) {
            itemFeatures.add(7);
        }

        itemFeatures.add(14);
        return itemFeatures;
    }

}
