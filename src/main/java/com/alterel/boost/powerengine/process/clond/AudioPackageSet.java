package com.alterel.boost.powerengine.process.clond;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Packages that play media: those that receive the media buttons.
 */
final class AudioPackageSet {
    final Set<String> packages = new HashSet<>();

    AudioPackageSet(Context context) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0);
        if (receivers != null) {
            for (ResolveInfo info : receivers) {
                if (info.activityInfo != null) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        }
    }
}
