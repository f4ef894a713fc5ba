/*
 * Picks a guide step number from 1 to 3, using the device brand and model and the position of this
 * app in the installed accessibility service list.
 */
package com.alterel.boost.acc.guide;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.alterel.boost.acc.util.DeviceBrand;

import java.util.List;

public final class GuideStepCalculator {

    private static int installedServiceCount = 0;

    public static int computeGuideStep(Context context) {
        int guideStyle;
        if (DeviceBrand.isSamsung()
                || (DeviceBrand.isLge() && !android.os.Build.MODEL.equalsIgnoreCase("Nexus 5"))) {
            guideStyle = 2;
        } else {
            guideStyle = 1;
        }
        AccessibilityManager accManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> serviceList = accManager.getInstalledAccessibilityServiceList();
        // Stored in a static field, so the count from the latest call is shared by all callers.
        installedServiceCount = serviceList.size();
        // Stays -1 when no accessibility service from this package is in the list.
        int curID = -1;
        for (int i = 0; i < serviceList.size(); i++) {
            AccessibilityServiceInfo info = serviceList.get(i);
            String pkgName = info.getResolveInfo().serviceInfo.packageName;
            if (pkgName.equals(context.getPackageName())) {
                curID = i;
                break;
            }
        }

        String model = android.os.Build.MODEL.toLowerCase();
        String brand = android.os.Build.BRAND.toLowerCase();
        int sdk = Build.VERSION.SDK_INT;
        // n is 6 for the listed brand and model pairs and for a Nexus 5 below Lollipop, and 5
        // otherwise.
        int n = (model.contains("c5303") && brand.equals("sony")) ||
                (model.contains("g730") && brand.equals("huawei")) ||
                (model.contains("gt-i919") && brand.equals("samsung")) ||
                (model.contains("sm-g900") && brand.equals("samsung")) ||
                (model.contains("a0001") && brand.equals("oneplus")) ||
                (model.contains("nexus 5") && sdk < Build.VERSION_CODES.LOLLIPOP) ? 6 : 5;
        switch (guideStyle) {
            case 1:
                // Example: a non-Samsung device with this service at index 3 and n = 5 gets step
                // 1; index 7 gets step 2; a missing service (-1) gets 1.
                return curID < n ? 1 : 2;
            case 2:
                // Example: with 10 services and this app at index 9, the test 9 < 8 fails and the
                // step is 3; with two or fewer services the step is 3.
                return (installedServiceCount > 2 && curID < installedServiceCount - 2) ? 2 : 3;
            case 3:
                return curID < n ?
                        1 :
                        ((installedServiceCount > 2 && curID < installedServiceCount - 2) ? 2 : 3);
        }
        return 1;
    }
}
