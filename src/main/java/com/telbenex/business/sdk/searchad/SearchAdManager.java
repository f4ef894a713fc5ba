/*
 * Caches the native ads used for search results and refreshes them on an hourly schedule. loadAd
 * builds the TaskTimer once, registers for event types 2 and 3 and for preference changes, and
 * then starts the schedule. After that, onEvent and onPrefChanged start or stop the schedule as
 * the screen locks, wifi comes and goes, or the first-page ad flags change. requestAds swaps the
 * cache under adLock and stamps the request time, and getAdItem hands out ads by one-based
 * position until that stamp is an hour old. loadAd must run before any timer call, because timer
 * is null until then.
 */
package com.telbenex.business.sdk.searchad;

import android.util.Log;

import adnetwork.AdNetwork;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.IBusinessAdClient;
import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.PrefChangeListener;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.task.TaskTimer;
import com.telbenex.business.sdk.utils.EventCenter;
import com.telbenex.business.sdk.utils.EventObserver;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

/**
 * Manages the search ad timer and the cached search ads.
 */
public final class SearchAdManager implements PrefChangeListener, EventObserver {

    /**
     * Turns on debug logging under tag.
     */
    public boolean enabled = false;
    public String tag = "BSA";
    private int counter = 1;

    private static SearchAdManager instance;
    /**
     * Guards ads across getAdItem and requestAds. ads is a Vector, but the expiry check, clear and
     * indexed read must still happen as one step.
     */
    public final Object adLock = new Object();
    /**
     * Guards listeners and the one-time setup in loadAd.
     */
    private final Object listenerLock = new Object();

    private List<SearchAdListener> listeners = new ArrayList<>();
    private TaskTimer timer = null;

    private boolean searchTimerRunning = false;
    /**
     * Set once loadAd has built timer; onEvent and onPrefChanged do nothing before that.
     */
    private boolean registered = false;

    public Vector<INativeAd> ads = new Vector<>();

    /**
     * Lazily created singleton; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized SearchAdManager getInstance() {
        if (instance == null) {
            instance = new SearchAdManager();
        }
        return instance;
    }

    private SearchAdManager() {
    }

    public final void register(SearchAdListener search_ad_listener) {
        synchronized (listenerLock) {
            if (enabled) {
                Log.d(tag , "register:" + search_ad_listener.toString());
            }
            // Duplicates are ignored by equals, so one unRegister removes a listener completely.
            if (!listeners.contains(search_ad_listener)) {
                listeners.add(search_ad_listener);
            }
        }
    }

    public final void unRegister(SearchAdListener search_ad_listener) {
        synchronized (listenerLock) {
            if (enabled) {
                Log.d(tag , "unRegister:" + search_ad_listener.toString());
            }
            listeners.remove(search_ad_listener);
        }
    }

    public final INativeAd getAdItem(IBusinessAdClient.MODULE_NAME mn, int position) {
        if (enabled) {
            Log.d(tag , "getAdItem type:" + mn + ",pos:" + position);
        }
        // Positions are one-based, so position 1 returns ads.get(0). A position of zero or less,
        // or any module other than SEARCH, gets null.
        if (position <= 0 || mn != IBusinessAdClient.MODULE_NAME.SEARCH)
            return null;
        else {
            synchronized (this.adLock) {
                // Cached ads expire one hour after the last search ad request
                if (!DeviceInfoSingleton.getInstance().isIswipeApp()
                        && Math.abs(DataClientHolder.getInstance().client.getLastSearchAdTime() - System.currentTimeMillis()) >= 3600000L) {
                    // Math.abs also expires the cache when the clock moves back an hour. For
                    // example, a stamp at 10:00 and a time of 11:00 give 3600000, which clears the
                    // cache. The check is skipped when isIswipeApp is true.
                    this.ads.clear();
                    return null;
                }
                // With three cached ads, positions 1 to 3 return an ad and position 4 falls
                // through to null.
                if (this.ads.size() >= position) {
                    if (enabled) {
                        Log.d(tag , "success, get ad:" + this.ads.get(position - 1).getTitle());
                    }
                    return this.ads.get(position - 1);
                }
            }
        }
        return null;
    }

    /**
     * On the first call this builds the hourly search ad schedule and registers for the screen,
     * network and preference changes that start and stop it; every call then starts it when the
     * ad flags allow.
     */
    public final void loadAd() {
        synchronized (listenerLock) {
            if (!registered) {
                // One-hour period, with the work done by SearchAdLoadTask; this is built only once
                // because registered then stays true.
                timer = new TaskTimer(new SearchAdLoadTask(this), 3600000L);
                // Event 2 carries a Boolean lock state and event 3 signals a connectivity change;
                // onEvent handles both.
                EventCenter.getInstance().register(2, this);
                EventCenter.getInstance().register(3, this);
                DataClientHolder.getInstance().client.addPrefChangeListener(this);
                registered = true;
            }
        }
        // Runs on every call, so calling loadAd again restarts the schedule with a freshly
        // computed delay.
        startSearchTimer();
    }

    /**
     * Replaces the cached ads with those the ad network returns for the search slots and records
     * the request time that getAdItem's expiry counts from.
     */
    final void requestAds() {
        // Asks for 3 ads before taking adLock, so getAdItem only waits for the clear-and-add swap.
        List<INativeAd> loaded = AdNetwork.loadNativeAds(3);
        synchronized (this.adLock) {
            this.ads.clear();
            this.ads.addAll(loaded);
        }
        // A direct writeLong sends no preference notification; getAdItem and startSearchTimer read
        // this stamp back through getLastSearchAdTime.
        DataClientHolder.getInstance().client.writeLong("default", "key_last_request_search_ad_time",
                System.currentTimeMillis());
    }

    private void stopSearchTimer() {
        if (enabled) {
            Log.d(tag, "stopSearchTimer");
        }
        // timer is set only in loadAd, and both callers of this method return early until
        // registered is true.
        timer.stop();
    }

    private void startSearchTimer() {
        if (enabled) {
            Log.d(tag, "startSearchTimer");
        }
        // Schedules only when both first-page ad flags are on and a search ad provider exists;
        // otherwise any running schedule is left as it is.
        if ((DataClientHolder.getInstance().client.isFirstPageAdCloud() && DataClientHolder.getInstance().client.isFirstPageAdLocal())
                && BusinessSdkEnv.getInstance().getSearchAdProvider() != null) {
            long lastAdTime = DataClientHolder.getInstance().client.getLastSearchAdTime();
            long difference = Math.abs(lastAdTime - System.currentTimeMillis());
            // The delay is the rest of the hour since the last request. A stamp of 0 or one at
            // least an hour old means run now. A request 20 minutes ago gives a difference of
            // 1200000 and a delay of 2400000 (40 minutes).
            if (lastAdTime == 0 || difference >= 3600000) {
                timer.delay = 0;
            } else {
                timer.delay = 3600000 - difference;
            }
            TaskTimer searchTimer = this.timer;
            // The previous schedule is stopped before the new one is created.
            searchTimer.stop();
            // A fresh Timer and task are needed each time, because a java.util.TimerTask can be
            // scheduled only once; rescheduling the old task would throw IllegalStateException.
            searchTimer.timer = new Timer();
            searchTimer.timerTask = new SearchTimerTask(searchTimer);
            // Fixed rate: the first run comes after delay, and later runs follow every TaskTimer
            // period.
            searchTimer.timer.scheduleAtFixedRate(searchTimer.timerTask, searchTimer.delay, searchTimer.period);
        }
    }

    @Override
    public final void onEvent(int index, Object _event_data) {
        // Ignored until loadAd has registered, and always ignored when isIswipeApp is true.
        if (!registered || DeviceInfoSingleton.getInstance().isIswipeApp()) {
            return;
        }
        switch(index) {
            case 2:
                // For event 2 the data must be a Boolean. true means locked and stops the
                // schedule; false restarts it.
                boolean is_lock = ((Boolean)_event_data).booleanValue();
                if (enabled) {
                    Log.d(tag, "TYPE_SCREEN_LOCK:" + is_lock);
                }
                if (!is_lock) {
                    startSearchTimer();
                } else {
                    stopSearchTimer();
                }
                return;
            case 3:
                // Any connection other than wifi stops the schedule, and wifi starts it again
                // subject to the flag checks in startSearchTimer.
                boolean is_wifi = SdkCommonUtils.isWifi(BusinessSdkEnv.getInstance().getApplicationContext());
                if (enabled) {
                    Log.d(tag, "TYPE_CONNECTIVITY_CHANGE isWifi:" + is_wifi);
                }
                if (is_wifi) {
                    startSearchTimer();
                } else {
                    stopSearchTimer();
                }
                return;
        }
    }

    @Override
    public final void onPrefChanged(String event_data)
    {
        if (!registered || DeviceInfoSingleton.getInstance().isIswipeApp()) {
            return;
        }
        if (enabled) {
            Log.d(tag, "onPrefChanged Item_name:" + event_data);
        }
        // Only the two first-page ad keys matter. The schedule starts only when both flags are on,
        // and every other key is ignored.
        if (event_data.equals("key_search_first_page_ad_clound")) {
            if (DataClientHolder.getInstance().client.isFirstPageAdCloud()) {
                if (DataClientHolder.getInstance().client.isFirstPageAdLocal()) {
                    startSearchTimer();
                } else {
                    stopSearchTimer();
                }
            } else {
                stopSearchTimer();
            }
        } else if (event_data.equals("key_search_first_page_ad_local")) {
            if (DataClientHolder.getInstance().client.isFirstPageAdLocal()) {
                if (DataClientHolder.getInstance().client.isFirstPageAdCloud()) {
                    startSearchTimer();
                } else {
                    this.stopSearchTimer();
                }
            } else {
                this.stopSearchTimer();
            }
        }
    }
}
