package com.cmcm.iswipe.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;

import com.cmcm.iswipe.FloatSwipeSettingsActivity;
import com.cmcm.iswipe.R;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeManager;
import com.drarivik.cloudconfig.CloudConfigRefreshTest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CloudConfigEndpoint;
import standin.DownloadEndpoint;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private static String theme(int id, String name, String more) {
        return "{\"id\":" + id + ",\"name\":{\"enUS\":\"" + name + "\"},\"description\":{\"enUS\":\"" + name + "\"},"
                + "\"btnColor\":\"#FF51B476\",\"btnPreColor\":\"#FF20482F\",\"btnBigStartColor\":\"#FF307054\","
                + "\"btnBigEndColor\":\"#FF093D50\",\"settingBgColor\":\"#FF2E4F44\",\"type\":1" + more + "}";
    }

    private static List<Integer> catalogue() {
        List<Integer> ids = new ArrayList<>();
        for (Theme theme : ThemeManager.getAvailableThemes()) {
            ids.add(theme.id);
        }
        return ids;
    }

    @Test
    public void aThemeTheConfigOffersIsDownloadedUnzippedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("310260");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write("{\"btnColor\":\"#FF112233\"}".getBytes("UTF-8"));
        }
        standIn.server().endpoint(DownloadEndpoint.class).put("/themes/aurora.zip", zip.toByteArray());
        JSONObject config = new JSONObject();
        String order = "[10101001,20303001,20101001,10204001,20404001,30101001]";
        config.put("themeOrdersForSettings", order).put("themeOrdersForPopupWindow", order);
        config.put("10101001", theme(10101001, "Classic", "")).put("20303001", theme(20303001, "Galaxy", ""))
                .put("20101001", theme(20101001, "Black", "")).put("10204001", theme(10204001, "Sweet", ""))
                .put("20404001", theme(20404001, "White", ""))
                .put("30101001", theme(30101001, "Aurora",
                        ",\"mcc\":\"310,311\",\"downloadUrl\":\"http://dl.example/themes/aurora.zip\""));
        standIn.server().endpoint(CloudConfigEndpoint.class).put("com.cmcm.iswipe", 2, "swipe_theme_cloud_config",
                null, config.toString());

        // The refresh alarm's first run brings the config and loads the themes it names: the one
        // for this SIM's country is fetched.
        CloudConfigRefreshTest.runScheduledUpdate(app);
        for (int i = 0; i < 200 && !catalogue().contains(30101001); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The built-in themes (the two Christmas ones only in their season), then the new one.
        assertEquals(Arrays.asList(10101001, 20303001, 20101001), catalogue().subList(0, 3));
        assertEquals(30101001, (int) catalogue().get(catalogue().size() - 1));
        // The settings screen's theme pager has a page for it.
        ViewPager pager = Robolectric.buildActivity(FloatSwipeSettingsActivity.class).setup().get()
                .findViewById(R.id.activity_setting_swipe_theme);
        List<Integer> paged = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            paged.add(((Theme) pager.getChildAt(i).findViewById(R.id.swipe_theme_style_choice_lv)
                    .getTag(R.id.swipe_theme_style_choice_lv)).id);
        }
        assertTrue(paged.toString(), paged.contains(30101001));
        // Chosen, it draws with the colours of its config.json.
        assertEquals(0xFF112233, ThemeManager.getInstance().selectTheme(30101001).getOverrideColor("btnColor", 0));
        assertEquals("http://dl.example/themes/aurora.zip",
                app.getSharedPreferences("custom_theme30101001", Context.MODE_PRIVATE).getString("download_url", ""));
    }
}
