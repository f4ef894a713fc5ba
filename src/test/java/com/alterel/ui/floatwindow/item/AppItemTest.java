package com.alterel.ui.floatwindow.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppItemTest {

    @Test
    public void tappedAppItemStartsThatApp() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName("com.example.mail", "com.example.mail.Inbox");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);

        AppItem item = new AppItem();
        item.setKey("com.example.mail");
        item.execute();
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        // An empty key launches nothing.
        AppItem empty = new AppItem();
        empty.execute();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void contactItemDialsOrOpensSms() {
        Application app = RuntimeEnvironment.getApplication();

        ContactItem contact = new ContactItem();
        contact.phoneNumber = "5551234";
        contact.execute();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());

        contact.isSms = true;
        contact.execute();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto:5551234", sms.getDataString());
    }
}
