/*
 * Keeps the search feature's settings on top of a typed key-value store, which subclasses supply
 * through the abstract read and write methods; every call here uses section "default". Each getter
 * reads one key with a fixed fallback. The writePref overloads and setTrendingRequestTime write a
 * value and then pass the key name to every registered PrefChangeListener, so objects such as
 * SearchAdManager can react. Several setters compare with the stored value first and skip both the
 * write and the notification when nothing changes. Writes made directly through the abstract
 * writers notify no one.
 */
package com.telbenex.business.sdk;

import com.telbenex.business.sdk.config.ConfigHolder;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.search.model.SearchSession;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchPrefs {
    /**
     * Key of a flag, read with default true, that turns trending off for three listed device ids
     * in isTrendingEnabled.
     */
    final String defaultKey = "key_search_trending_disable_flag";
    private final Object lock = new Object();
    /**
     * Created on the first add; while it is null, notifyPrefChanged returns at once.
     */
    private List<PrefChangeListener> listeners;

    private void notifyPrefChanged(String prefName) {
        ArrayList arrayList;
        synchronized (lock) {
            if (listeners == null) {
                return;
            }
            // Because of the copy, a listener that calls addPrefChangeListener during notification
            // does not change the list being iterated.
            arrayList = new ArrayList(listeners);
        }
        // Listeners are notified outside the lock on a snapshot copy
        for (final PrefChangeListener listener : (ArrayList<PrefChangeListener>)arrayList) {
            listener.onPrefChanged(prefName);
        }
    }

    public final void addPrefChangeListener(PrefChangeListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<PrefChangeListener>();
            }
            // Duplicates are dropped by equals, so a listener added twice still hears each change
            // once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final boolean isSearchBarShown() {
        return readBoolean("default", "searchbar_show", true);
    }

    public final int getDefaultEngineId() {
        return readInt("default", "default_engine_id", -999);
    }

    public final void setLastSearchDate(String lastSearchDate) {
        writePref("default", "search_last_date", lastSearchDate);
    }

    public final void setTrendingRequestTime(long requestTime) {
        // writeLong has no writePref overload, so the notification is sent by hand on the next
        // line.
        writeLong("default", "search_trending_reqeust_time", requestTime);
        notifyPrefChanged("search_trending_reqeust_time");
    }

    public final int getTrendIndex() {
        return readInt("default", "search_bar_trend_index", 0);
    }

    public final void setTrendIndex(int index) {
        // An unchanged index is not rewritten, so listeners only hear of real changes.
        if (getTrendIndex() != index) {
            writePref("default", "search_bar_trend_index", index);
        }
    }

    public final boolean isTableTopEnabled() {
        return readBoolean("default", "key_search_table_top", true);
    }

    public final boolean isRecentEnabled() {
        // Recent searches count as off while the session has no handle, whatever the stored flag
        // says.
        if (!SearchSession.getInstance().hasHandle()) {
            return false;
        }
        return readBoolean("default", "key_search_recent", true);
    }

    public final boolean isTrendingEnabled() {
        // For the three listed device ids, with the defaultKey flag at its default of true,
        // trending is off. In every other case the stored key_search_trending flag decides, and it
        // defaults to true.
        return (DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor") ||
                DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker") ||
                DeviceInfoSingleton.getInstance().getDeviceId().equals("cm_worker_cn")) &&
                readBoolean("default", defaultKey, true) ? false : readBoolean("default", "key_search_trending", true);
    }

    public final boolean isWeatherEnabled() {
        return readBoolean("default", "key_search_weather", true);
    }

    public final boolean isFirstPageAdCloud() {
        return readBoolean("default", "key_search_first_page_ad_clound", true);
    }

    public final boolean isFirstPageAdLocal() {
        return readBoolean("default", "key_search_first_page_ad_local", false);
    }

    public final void setFirstPageAdFlags(boolean localAdOn, boolean fromUser) {
        // Each flag is written and announced only when it differs from its stored value;
        // SearchAdManager starts or stops its ad timer on the first key.
        if (localAdOn != isFirstPageAdLocal()) {
            writePref("default", "key_search_first_page_ad_local", localAdOn);
        }
        if (fromUser != isFirstPageAdLocalByUser()) {
            writePref("default", "key_search_first_page_ad_local_by_user", fromUser);
        }
    }

    public final boolean isFirstPageAdLocalByUser() {
        return readBoolean("default", "key_search_first_page_ad_local_by_user", false);
    }

    public final boolean isAppLocalEnabled() {
        return readBoolean("default", "key_search_app_local", true);
    }

    public final void setNoSearchShowCount(int noSearchShowCount) {
        if (noSearchShowCount != getNoSearchShowCount()) {
            writePref("default", "key_no_search_show_count", noSearchShowCount);
        }
    }

    public final int getNoSearchShowCount() {
        return readInt("default", "key_no_search_show_count", 0);
    }

    public final boolean isSearchHidden() {
        // Hidden only when every section is off. Recent and trending must both be off, and at
        // least one flag of each ad, game and news pair must be off; for example, with news cloud
        // on and news local off, the news pair counts as off.
        return !isRecentEnabled()
                && !isTrendingEnabled()
                && (!isFirstPageAdLocal() || !isFirstPageAdCloud())
                && (!isGameCloudEnabled() || !isGameLocalEnabled())
                && (!isNewsCloudEnabled() || !isNewsLocalEnabled())
                && (ConfigHolder.getInstance().provider == null || !isWeatherEnabled());
    }

    public final boolean isHistoryEnabled() {
        return readBoolean("default", "key_search_history", true);
    }

    public final long getLastSearchAdTime() {
        return readLong("default", "key_last_request_search_ad_time", 0L);
    }

    public final boolean isNewsCloudEnabled() {
        return readBoolean("default", "key_search_show_news_clound", true);
    }

    public final boolean isNewsLocalEnabled() {
        return readBoolean("default", "key_search_show_news_local", true);
    }

    public final boolean isGameCloudEnabled() {
        return readBoolean("default", "key_search_show_game_clound", true);
    }

    public final boolean isGameLocalEnabled() {
        return readBoolean("default", "key_search_show_game_local", true);
    }

    public final void setGameLocalFlags(boolean isOn, boolean global) {
        // Same pattern as setFirstPageAdFlags: a write, and its notification, happen only when the
        // value changes.
        if (isOn != isGameLocalEnabled()) {
            writePref("default", "key_search_show_game_local", isOn);
        }
        if (global != isGameLocalByUser()) {
            writePref("default", "key_search_show_game_local_by_user", global);
        }
    }

    public final boolean isGameLocalByUser() {
        return readBoolean("default", "key_search_show_game_local_by_user", false);
    }

    public final int getAdSearchStyle() {
        return readInt("default", "key_ad_search_style", 2);
    }

    public final void writePref(String section, String key, boolean value) {
        writeBoolean(section, key, value);
        notifyPrefChanged(key);
    }

    public final void writePref(String section, String key, int value) {
        writeInt(section, key, value);
        notifyPrefChanged(key);
    }

    public final void writePref(String section, String key, String value) {
        writeString(section, key, value);
        notifyPrefChanged(key);
    }

    public final long getScheduleUpdateTime(final int utype) {
        // The key carries the update type, so utype 3 reads key_sdk_last_schedule_update_time_3
        // and falls back to 0.
        return readLong("default", String.format("key_sdk_last_schedule_update_time_%d", utype), 0L);
    }

    /**
     * The getters above pass their fallback as defaultValue, and the stored key names are fixed by
     * them.
     */
    public abstract int readInt(String section, String key, int defaultValue);

    public abstract long readLong(String section, String key, long defaultValue);

    public abstract String readString(String section, String key, String defaultValue);

    public abstract boolean readBoolean(String section, String key, boolean defaultValue);

    public abstract void writeInt(String section, String key, int value);

    public abstract void writeLong(String section, String key, long value);

    public abstract void writeString(String section, String key, String value);

    public abstract void writeBoolean(String section, String key, boolean value);
}
