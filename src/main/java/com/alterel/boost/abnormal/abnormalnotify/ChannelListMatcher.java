/*
 * Checks whether the device's SIM country code, as returned by SimInfo.getMcc and trimmed, is one
 * of the comma-separated entries in a channel list. A non-empty whitelist is used instead of the
 * blacklist, and a whitelist of "ALL" in any letter case matches at once; with both lists empty,
 * or no code available, the result is false. For example, an empty whitelist, a blacklist of "
 * 460, 310" and code "310" give true, because each token is trimmed before comparison.
 */
package com.alterel.boost.abnormal.abnormalnotify;

import android.text.TextUtils;

import com.alterel.base.util.BaseApplication;
import com.alterel.base.util.telephony.SimInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

public final class ChannelListMatcher {
    public static boolean isCurrentChannelListed(String channelWhitelist, String channelBlacklist) {
        String channelList = channelBlacklist;
        if (!TextUtils.isEmpty(channelWhitelist)) {
            if ("ALL".equalsIgnoreCase(channelWhitelist)) {
                return true;
            }
            channelList = channelWhitelist;
        }
        if (TextUtils.isEmpty(channelList)) {
            return false;
        }
        String sim = SimInfo.getMcc(BaseApplication.getAppContext());
        if (!TextUtils.isEmpty(sim)) {
            sim = sim.trim();
        }
        if (TextUtils.isEmpty(sim)) {
            return false;
        }
        StringTokenizer st = new StringTokenizer(channelList, ",");
        Set<String> channelSet = new HashSet();
        while (st.hasMoreElements()) {
            try {
                String channel = (String) st.nextElement();
                if (!TextUtils.isEmpty(channel)) {
                    channel = channel.trim();
                }
                if (!TextUtils.isEmpty(channel)) {
                    try {
                        channelSet.add(channel);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
            }
        }
        return channelSet.contains(sim);
    }
}
