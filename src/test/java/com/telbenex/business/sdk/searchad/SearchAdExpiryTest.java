package com.telbenex.business.sdk.searchad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.IBusinessAdClient.MODULE_NAME;
import com.telbenex.business.sdk.InitParams;
import com.telbenex.business.sdk.SearchOptionMarker;
import com.telbenex.business.sdk.SearchPrefs;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.DeviceInfoProvider;
import com.telbenex.business.sdk.config.ZSingleton;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adnetwork.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class SearchAdExpiryTest {

    private static String deviceId;

    @Test
    public void searchAdExpiresAnHourAfterTheRequestExceptOnIswipe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start (SwipeApplication) hands these in; the device id is varied here
        InitParams params = new InitParams();
        params.context = app;
        params.zProvider = ZSingleton.getInstance().provider;
        params.adContextProvider = AdContextHolder.getInstance().provider;
        params.deviceInfoProvider = new DeviceInfoProvider() {
            public String getDeviceId() {
                return deviceId;
            }

            public String getAppId() {
                return "1";
            }
        };
        params.searchAdProvider = new SearchOptionMarker() {
        };
        deviceId = "iswipe";
        BusinessSdkEnv.getInstance().initialize(params);
        // a host whose ads expire
        deviceId = "battery_doctor";
        SearchPrefs prefs = DataClientHolder.getInstance().client;
        prefs.writePref("default", "key_search_first_page_ad_local", true);
        INativeAd ad = new TestAd();
        AdNetwork.supply(Collections.singletonList(ad));

        BusinessSdkEnv.getInstance().getBusinessAdClient().loadAd(MODULE_NAME.SEARCH);
        for (int i = 0; i < 100 && !BusinessSdkEnv.getInstance().getBusinessAdClient().isAdAvailable(MODULE_NAME.SEARCH); i++) {
            Thread.sleep(20);
        }
        assertSame(ad, SearchAdManager.getInstance().getAdItem(MODULE_NAME.SEARCH, 1));
        assertNull(SearchAdManager.getInstance().getAdItem(MODULE_NAME.SEARCH, 2));

        long twoHoursAgo = System.currentTimeMillis() - 2 * 3600000L;
        prefs.writeLong("default", "key_last_request_search_ad_time", twoHoursAgo);
        deviceId = "iswipe";
        assertSame(ad, SearchAdManager.getInstance().getAdItem(MODULE_NAME.SEARCH, 1));
        deviceId = "battery_doctor";
        assertFalse(BusinessSdkEnv.getInstance().getBusinessAdClient().isAdAvailable(MODULE_NAME.SEARCH));
        assertTrue(SearchAdManager.getInstance().ads.isEmpty());
    }

    private static final class TestAd extends INativeAd {
        public String getTitle() { return "Ad"; }
        public String getDescription() { return "An ad"; }
        public String getPackageName() { return "ad.example"; }
        public String getIconUrl() { return null; }
        public String getCoverUrl() { return null; }
        public List<String> getImageUrls() { return null; }
        public String getButtonText() { return "Open"; }
        public SHOW_TYPE getShowType() { return null; }
        public boolean shouldShowDescription() { return true; }
        public boolean isClickEnabled() { return true; }
        public boolean isDisplayed() { return false; }
    }
}
