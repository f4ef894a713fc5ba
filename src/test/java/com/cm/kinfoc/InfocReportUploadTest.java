package com.cm.kinfoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cm.kinfoc.base.InfocServerControllerBase;
import com.cm.kinfoc.impl.InfocServerControllerImpl;
import com.cmcm.onews.c.NotificationReport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;

import standin.ReportEndpoint;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class InfocReportUploadTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private Application app;
    private ShadowConnectivityManager connectivity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
    }

    @Test
    public void reportMadeOfflineReachesTheServerWhenWifiConnects() throws Exception {
        connectivity.setActiveNetworkInfo(null);
        new NotificationReport().setNewsId("n42").setAction(3).report();
        Thread.sleep(500);
        assertTrue(rows("newsindia_notification").isEmpty());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        connectivity.setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        List<Map<String, String>> rows = awaitRows("newsindia_notification", 1);
        assertEquals(1, rows.size());
        assertEquals("n42", rows.get(0).get("newsid"));
        assertEquals("3", rows.get(0).get("action"));
        assertEquals("0", rows.get(0).get("clicktime"));
        assertEquals("com.cmcm.iswipe", rows.get(0).get("product"));
    }

    @Test
    public void reportTheServerRefusedIsKeptAndSentOnce() throws Exception {
        InfocServerControllerBase.setInstance(new InfocServerControllerBase() {
            @Override
            public String getReportUrl() {
                return "http://reports.example/nowhere";
            }
        });
        ReportEndpoint endpoint = standIn.server().endpoint(ReportEndpoint.class);
        standIn.server().register("reports.example", "/nowhere", exchange -> exchange.sendResponseHeaders(503, -1));
        new NotificationReport().setNewsId("kept").report();
        Thread.sleep(500);

        InfocServerControllerBase.setInstance(new InfocServerControllerImpl());
        InfocReportManager.getInstance().onWifiConnected();
        InfocReportManager.getInstance().onWifiConnected();

        assertEquals(1, awaitRows("newsindia_notification", 1).size());
        Thread.sleep(500);
        assertEquals(1, endpoint.rows("newsindia_notification").size());
    }

    private List<Map<String, String>> rows(String table) {
        return standIn.server().endpoint(ReportEndpoint.class).rows(table);
    }

    private List<Map<String, String>> awaitRows(String table, int count) throws InterruptedException {
        for (int i = 0; i < 100 && rows(table).size() < count; i++) {
            Thread.sleep(100);
        }
        return rows(table);
    }
}
