package com.cmcm.onews.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;

import com.cmcm.onews.OnewsTestSupport;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.transport.NewsRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsDebugSettingTest {

    @Test
    public void chosenRequestHostIsWhereNewsIsAskedFor() throws Exception {
        OnewsTestSupport.resetSingletons();
        NewsSdk.INSTAMCE.useOverseas(RuntimeEnvironment.getApplication());
        NewsDebugSettingActivity settings = Robolectric.buildActivity(NewsDebugSettingActivity.class).setup().get();

        ((CheckBoxPreference) settings.findPreference("tatol_check_key")).setChecked(true);
        settings.onPreferenceClick(settings.findPreference("ruquest_host_key"));
        AlertDialog hosts = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(hosts).clickOnItem(1);

        assertEquals("http://news-staging.example/", NewsSdk.INSTAMCE.getNewsHost());
        assertEquals("http://news-staging.example/", settings.findPreference("ruquest_host_key").getSummary());
        assertTrue(NewsRequest.forRefresh().toUrl().startsWith("http://news-staging.example/news/fresh?"));
    }
}
