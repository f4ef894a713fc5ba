package com.alterel.base.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsLoggedAndShownInLogActivity() throws Exception {
        // SwipeApplication.onCreate set the crash handler up, with its channel.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom in worker");
            }
        }, "worker");
        thread.start();
        thread.join();

        LogActivity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(ViewIds.loglist);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(ViewIds.nodata).getVisibility());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        EditText text = (EditText) activity.findViewById(ViewIds.log_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(text.getText().toString().contains("boom in worker"));
        assertTrue(text.getText().toString().contains("thread: worker"));
        assertTrue(text.getText().toString().contains("channel=1111"));
    }
}
