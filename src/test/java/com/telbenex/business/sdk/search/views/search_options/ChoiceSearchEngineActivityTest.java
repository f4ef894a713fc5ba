package com.telbenex.business.sdk.search.views.search_options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.search.SearchTestEnv;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.search.views.SearchEngineManager;
import com.telbenex.business.sdk.utils.KeyValueNotificationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChoiceSearchEngineActivityTest {

    private ActivityController<ChoiceSearchEngineActivity> controller;

    @Before
    public void openSettings() throws Exception {
        SearchTestEnv.start();
        SearchEngineManager.getInstance();
        SearchTestEnv.drain();
        controller = Robolectric.buildActivity(ChoiceSearchEngineActivity.class).setup();
        SearchTestEnv.drain();
    }

    @Test
    public void choosingAnEngineMakesItBuildTheNextSearch() {
        LinearLayout rows = (LinearLayout) controller.get().findViewById(R.id.engine_layout);
        assertEquals(4, rows.getChildCount());
        View bing = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckedTextView text = (CheckedTextView) rows.getChildAt(i)
                    .findViewById(R.id.dialog_search_engine_choice_text);
            assertEquals(i == 0, text.isChecked());
            if ("Bing".equals(text.getText().toString())) {
                bing = rows.getChildAt(i);
            }
        }

        bing.performClick();

        SearchEngineInfo engine = SearchEngineManager.getInstance().selectedEngine;
        assertEquals("https://www.bing.com/search?q=cat+food", engine.resolveUrl(null, "cat food"));
        assertEquals(2, DataClientHolder.getInstance().client.getDefaultEngineId());
        assertTrue(((CheckedTextView) bing.findViewById(R.id.dialog_search_engine_choice_text)).isChecked());
    }

    @Test
    public void aSwitchIsStoredAndTheChangeIsAnnouncedOnLeaving() {
        assertTrue(DataClientHolder.getInstance().client.isNewsLocalEnabled());

        controller.get().findViewById(R.id.switcher_show_news).performClick();
        controller.get().findViewById(R.id.switcher_search_history).performClick();

        assertFalse(DataClientHolder.getInstance().client.isNewsLocalEnabled());
        assertFalse(DataClientHolder.getInstance().client.isHistoryEnabled());
        controller.get().finish();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.cmcm.business.sdk.notification", last.getAction());
        KeyValueNotificationInfo info = last.getParcelableExtra("bsdk_notification_object");
        assertEquals("search_option_changed", info.getKey());
    }
}
