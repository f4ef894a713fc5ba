package com.alterel.sharepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareConfigProviderTest {

    @Test
    public void valuesTravelThroughTheProviderUris() {
        ShareSpHelper.getInstance(RuntimeEnvironment.getApplication());
        // One key: the shared preferences, written by update and read back by insert.
        ShareConfigProvider.setInt(7, "count");
        ShareConfigProvider.setLong(1234567890123L, "time");
        ShareConfigProvider.setString("abc", "name");
        ShareSpHelper.setOpenAccWindowShow(true);
        assertEquals(7, ShareConfigProvider.getInt(0, "count"));
        assertEquals(1234567890123L, ShareSpHelper.getLong(0L, "time"));
        assertEquals("abc", ShareConfigProvider.getString("", "name"));
        // A stored string holding '/' (a URL) comes back whole.
        ShareConfigProvider.setString("http://a.example/b", "url");
        assertEquals("http://a.example/b", ShareConfigProvider.getString("", "url"));
        assertTrue(ShareConfigProvider.getBoolean("open_acc_window_show"));
        // Unset keys answer the caller's default.
        assertEquals(-1, ShareConfigProvider.getInt(-1, "unset"));
        assertFalse(ShareSpHelper.isEnableSendAppSwitchBroadcast());
        // Three keys go to the cloud configuration, which answers its default when it holds none.
        assertEquals(30, ShareConfigProvider.getInt(30, "1003", "process_settings", "threshold"));
    }
}
