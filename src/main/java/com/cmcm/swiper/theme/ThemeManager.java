package com.cmcm.swiper.theme;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.SwiperStrings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the theme configuration and tracks the selected theme. displayOrder and themes are
 * static, so each new instance replaces them for every other instance.
 */
public class ThemeManager {

    public static final String TAG = ThemeManager.class.getSimpleName();

    private static volatile ThemeManager instance;
    /**
     * The instance comes from SwipeHelper's swipeApi and is not constructed here. The second null check
     * inside the lock stops a waiting caller from fetching it again.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = SwipeHelper.getInstance()
                            .swipeApi.getThemeConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 主题是否可用
     */
    public boolean enabled;

    /**
     * 主题存储目录
     */
    public String themeDir;

    /**
     * 活动主题
     */
    private Theme selectedTheme;

    /**
     * 默认主题
     */
    public Theme defaultTheme = new DefaultTheme(this);

    /**
     * 主题显示的顺序
     */
    private static int[] displayOrder;

    private int[] fallbackOrder;

    /**
     * 所有主题
     */
    private static Theme[] themes;

    /** 格式化时间的工具 */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd:HH");

    /** 新主题 */
    private Theme newTheme;

    /**
     * display and fell are JSON int arrays of theme ids, and confs holds one JSON object per
     * theme. If any of them is empty or missing, the built-in defaults are used.
     */
    public ThemeManager(boolean available, String display, String fell,
            String[] confs) {
        enabled = available;
        AppContextHolder.getInstance();
        // Each theme keeps its files under a folder named by its id, such as <files
        // dir>/theme/10101001/.
        themeDir = AppContextHolder.getContext().getFilesDir() + "/theme/";

        loadConfig(display, fell, confs);
    }

    /**
     * Returns the current theme unchanged when the id matches. An unknown id leaves nothing
     * selected, so getCurrentTheme falls back to defaultTheme.
     */
    public final Theme selectTheme(int id) {
        if (selectedTheme != null) {
            if (selectedTheme.id == id) {
                return selectedTheme;
            }
            // Drops the old theme's parsed config so that selecting it again rereads its file.
            selectedTheme.config = null;
        }

        selectedTheme = null;
        if (themes != null) {
            for (int i = 0; i < themes.length; i++) {
                if (themes[i] != null && themes[i].id == id) {
                    selectedTheme = themes[i];
                    // Reads the theme's config.json. If the file is absent or invalid, config
                    // stays null and the override getters return their defaults.
                    selectedTheme.loadConfig();
                    return selectedTheme;
                }
            }
        }

        return null;
    }

    public final Theme getCurrentTheme() {
        return selectedTheme == null ? defaultTheme : selectedTheme;
    }

    /**
     * Returns null until a config is loaded. Otherwise it returns themes in displayOrder, skipping
     * ids with no theme and themes that are not available. An id listed twice in displayOrder is
     * added twice.
     */
    public static List<Theme> getAvailableThemes() {
        List<Theme> themez = null;

        if (displayOrder != null && themes != null) {
            themez = new ArrayList<Theme>();

            for (int i = 0; i < displayOrder.length; i++) {
                for (int j = 0; j < themes.length; j++) {
                    if (themes[j] != null && themes[j].id == displayOrder[i]) {
                        if (themes[j].isAvailable()) {
                            themez.add(themes[j]);
                        }
                    }
                }
            }

            // Failures while applying names are ignored, so the list is still returned.
            try {
                applyLocalizedNames();
            } catch (Exception e) {

            }
        }

        return themez;
    }

    /**
     * Overwrites the names and descriptions of the five built-in ids with app string resources
     * under enUS. This replaces any per-locale text from the config, and other ids are left as
     * they are.
     */
    private static void applyLocalizedNames() {
        // Any theme count other than five skips this override, even when the five built-in ids are
        // present.
        if (themes.length == 5) {
            AppContextHolder.getInstance();
            Context context = AppContextHolder.getContext();
            JSONObject nameObj = null;
            JSONObject descObj = null;
            try {
                for (Theme existentTheme : themes) {
                    switch (existentTheme.id) {

                    case 20303001:
                        nameObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}".replace(
                                        "NAME",
                                        escapeJson(context.getString(SwiperStrings.swipe_theme_galaxy))));
                        descObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}"
                                        .replace(
                                                "NAME",
                                                escapeJson(context.getString(SwiperStrings.swipe_galaxy_theme_description))));
                        existentTheme.names = nameObj;
                        existentTheme.descriptions = descObj;
                        break;
                    case 10101001:
                        nameObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}".replace(
                                        "NAME",
                                        escapeJson(context.getString(SwiperStrings.swipe_theme_classic))));
                        descObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}"
                                        .replace(
                                                "NAME",
                                                escapeJson(context.getString(SwiperStrings.swipe_switch_app_to_app))));
                        existentTheme.names = nameObj;
                        existentTheme.descriptions = descObj;
                        break;
                    case 20404001:
                        nameObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}"
                                        .replace(
                                                "NAME",
                                                escapeJson(context.getString(SwiperStrings.new_swipe_theme_white_christmas))));
                        descObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}"
                                        .replace(
                                                "NAME",
                                                escapeJson(context.getString(SwiperStrings.new_swipe_theme_white_christmas))));
                        existentTheme.names = nameObj;
                        existentTheme.descriptions = descObj;
                        break;
                    case 10204001:
                        nameObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}"
                                        .replace(
                                                "NAME",
                                                escapeJson(context.getString(SwiperStrings.new_swipe_theme_sweet_christmas))));
                        descObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}"
                                        .replace(
                                                "NAME",
                                                escapeJson(context.getString(SwiperStrings.new_swipe_theme_sweet_christmas))));
                        existentTheme.names = nameObj;
                        existentTheme.descriptions = descObj;
                        break;
                    case 20101001:
                        nameObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}"
                                        .replace(
                                                "NAME",
                                                escapeJson(context.getString(SwiperStrings.black_simple_theme_name))));
                        descObj = new JSONObject(
                                "{ \"enUS\": \"NAME\"\n}"
                                        .replace(
                                                "NAME",
                                                escapeJson(context.getString(SwiperStrings.black_simple_theme_desc))));
                        existentTheme.names = nameObj;
                        existentTheme.descriptions = descObj;
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private static String escapeJson(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    public static Theme[] getThemes() {
        return themes;
    }

    /**
     * Any parse failure, including a color string Color.parseColor rejects, restarts the load with
     * the built-in defaults. The checks at the end then require each built-in id to exist with
     * enUS text.
     */
    private void loadConfig(String display, String fell, String[] confs) {
        try {
            // If any one input is missing, all three are replaced, so a supplied display order is
            // never mixed with the default confs.
            if (TextUtils.isEmpty(display) || TextUtils.isEmpty(fell) || confs == null
                    || confs.length == 0) {
                // 未提供配置时使用内置默认值
                display = "[10101001,20303001,20101001,10204001,20404001]";
                fell = "[20101001,20303001,10101001,10204001,20404001]";
                confs = new String[] {
                        "{\n    \"id\": 10101001,\n    \"bigPicUrl\": \"http://dl.example/static/res/95/f0/classic_theme_big.png\",\n    \"btnColor\": \"#FF51B476\",\n    \"btnPreColor\": \"#FF20482F\",\n    \"btnBigStartColor\": \"#FF307054\",\n    \"btnBigEndColor\": \"#FF093D50\",\n    \"settingBgColor\": \"#FF2E4F44\",\n    \"type\": 0,\n    \"settingPicUrl\": \"http://dl.example/static/res/f2/9d/classic_theme_banner.png\"\n}",
                        "{\n    \"id\": 20303001,\n    \"bigPicUrl\": \"http://dl.example/static/res/5f/c2/galax_theme_big.png\",\n    \"btnColor\": \"#FF3F89FF\",\n    \"btnPreColor\": \"#FF193666\",\n    \"btnBigStartColor\": \"#FF341F59\",\n    \"btnBigEndColor\": \"#FF093D50\",\n    \"settingBgColor\": \"#FF3A2465\",\n    \"type\": 1,\n    \"settingPicUrl\": \"http://dl.example/static/res/17/ec/galaxy_theme_banner.png\"\n}",
                        "{\n    \"id\": 20101001,\n    \"bigPicUrl\": \"http://dl.example/static/res/fixed/3a/blackbigcopy_new1.png\",\n    \"btnColor\": \"#FF2B7BFF\",\n    \"btnPreColor\": \"#FF2153A6\",\n    \"btnBigStartColor\": \"#FFA0C4FF\",\n    \"btnBigEndColor\": \"#FF3075E9\",\n    \"settingBgColor\": \"#FF74A6FB\",\n    \"type\": 1,\n    \"settingPicUrl\": \"http://dl.example/static/res/fixed/70/blackcopy_new1.png\"\n}",
                        "{\n    \"id\": 10204001,\n    \"bigPicUrl\": \"http://dl.example/static/res/5f/c2/galax_theme_big.png\",\n    \"btnColor\": \"#FFFBBA2C\",\n    \"btnPreColor\": \"#FFC89423\",\n    \"btnBigStartColor\": \"#FF341F59\",\n    \"btnBigEndColor\": \"#FF093D50\",\n    \"settingBgColor\": \"#FFBE2020\",\n    \"type\": 0,\n    \"settingPicUrl\": \"http://dl.example/static/res/66/0f/sweet_christmast_theme_banner.png\"\n}",
                        "{\n    \"id\": 20404001,\n    \"bigPicUrl\": \"http://dl.example/static/res/fixed/3a/blackbigcopy_new1.png\",\n    \"btnColor\": \"#FF74CFFB\",\n    \"btnPreColor\": \"#FF5CA5C8\",\n    \"btnBigStartColor\": \"#FFA0C4FF\",\n    \"btnBigEndColor\": \"#FF3075E9\",\n    \"settingBgColor\": \"#FF043CA0\",\n    \"type\": 1,\n    \"settingPicUrl\": \"http://dl.example/static/res/70/a7/white_christmas_theme_banner.png\"\n}" };
            }

            JSONArray ordersArray = new JSONArray(display);
            displayOrder = new int[ordersArray.length()];
            for (int i = 0; i < displayOrder.length; i++) {
                displayOrder[i] = ordersArray.getInt(i);
            }

            ordersArray = new JSONArray(fell);
            fallbackOrder = new int[ordersArray.length()];
            for (int i = 0; i < fallbackOrder.length; i++) {
                fallbackOrder[i] = ordersArray.getInt(i);
            }

            themes = new Theme[confs.length];
            for (int i = 0; i < themes.length; i++) {
                JSONObject conf = new JSONObject(confs[i]);

                // A missing id becomes 0, the same id DefaultTheme uses.
                Theme theme = new Theme(this, conf.optInt("id"));
                theme.mcc = conf.optString("mcc");
                // names and descriptions are never null after this, which isAvailable and
                // getLocalizedName rely on.
                theme.names = conf.has("name") ? conf.getJSONObject("name")
                        : new JSONObject();
                theme.descriptions = conf.has("description") ? conf
                        .getJSONObject("description") : new JSONObject();
                theme.downloadUrl = conf.optString("downloadUrl");
                theme.type = conf.optInt("type");
                // optString gives "" for a missing key, and parseColor throws on it. One bad color
                // therefore sends the whole config to the defaults.
                theme.btnBigEndColor = Color.parseColor(conf
                        .optString("btnBigEndColor"));
                theme.btnBigStartColor = Color.parseColor(conf
                        .optString("btnBigStartColor"));
                theme.btnColor = Color.parseColor(conf.optString("btnColor"));
                theme.btnPreColor = Color.parseColor(conf
                        .optString("btnPreColor"));
                theme.settingPicUrl = conf.optString("settingPicUrl");
                theme.settingBgColor = Color.parseColor(conf
                        .optString("settingBgColor"));
                theme.bigPicUrl = conf.optString("bigPicUrl", "");

                theme.isNew = conf.optBoolean("isNew", false);
                // The config keys are read exactly as spelled here: recomendPic, recomendDesc,
                // recomendStartTime, recomendEndTime.
                theme.recommendPic = conf.optString("recomendPic", "");
                theme.recommendDesc = conf.has("recomendDesc") ? conf
                        .getJSONObject("recomendDesc") : new JSONObject();

                // Times use the yyyyMMdd:HH format. If the start fails to parse, the end is not
                // read and both stay 0. A parsed start with a bad end keeps the start.
                try {
                    theme.recommendStart = dateFormat.parse(
                            conf.optString("recomendStartTime")).getTime();
                    theme.recommendEnd = dateFormat.parse(
                            conf.optString("recomendEndTime")).getTime();
                } catch (Exception e) {
                }

                // When several confs set isNew, the last one wins.
                if (theme.isNew) {
                    this.newTheme = theme;
                }

                themes[i] = theme;
            }

            // Runs after all slots are filled, because the built-in names are set on the finished
            // array.
            applyLocalizedNames();

        } catch (Exception e) {
            loadConfig(null, null, null);
        }

        // Each built-in id must exist and carry both an enUS name and an enUS description.
        // Otherwise the defaults are reloaded, replacing every supplied theme.
        Theme classicTheme = findThemeById(10101001);
        boolean shouldFallback = false;
        if (classicTheme != null) {
            if (!(classicTheme.names.has("enUS") && classicTheme.descriptions
                    .has("enUS"))) {
                shouldFallback = true;
            }
        } else {
            shouldFallback = true;
        }
        if (shouldFallback) {
            loadConfig(null, null, null);
        }

        Theme galaxyTheme = findThemeById(20303001);
        shouldFallback = false;
        if (galaxyTheme != null) {
            if (!(galaxyTheme.names.has("enUS") && galaxyTheme.descriptions
                    .has("enUS"))) {
                shouldFallback = true;
            }
        } else {
            shouldFallback = true;
        }
        if (shouldFallback) {
            loadConfig(null, null, null);
        }

        Theme blackTheme = findThemeById(20101001);
        shouldFallback = false;
        if (blackTheme != null) {
            if (!(blackTheme.names.has("enUS") && blackTheme.descriptions
                    .has("enUS"))) {
                shouldFallback = true;
            }
        } else {
            shouldFallback = true;
        }
        if (shouldFallback) {
            loadConfig(null, null, null);
        }

        Theme sweetTheme = findThemeById(10204001);
        shouldFallback = false;
        if (sweetTheme != null) {
            if (!(sweetTheme.names.has("enUS") && sweetTheme.descriptions
                    .has("enUS"))) {
                shouldFallback = true;
            }
        } else {
            shouldFallback = true;
        }
        if (shouldFallback) {
            loadConfig(null, null, null);
        }

        Theme whiteTheme = findThemeById(20404001);
        shouldFallback = false;
        if (whiteTheme != null) {
            if (!(whiteTheme.names.has("enUS") && whiteTheme.descriptions
                    .has("enUS"))) {
                shouldFallback = true;
            }
        } else {
            shouldFallback = true;
        }
        if (shouldFallback) {
            loadConfig(null, null, null);
        }
    }

    /**
     * Returns the first theme with this id, or null. Expects themes to be set with no null
     * entries.
     */
    private static Theme findThemeById(int id) {
        Theme foundTheme = null;
        for (int j = 0; j < themes.length; j++) {
            if (themes[j].id == id) {
                foundTheme = themes[j];
                break;
            }
        }

        return foundTheme;
    }
}
