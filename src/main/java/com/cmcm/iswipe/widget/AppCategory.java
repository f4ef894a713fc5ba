/*
 * Defines the category codes C0–C9 plus ALL and ties each code to a display string resource. It
 * maps raw category labels, and lower-case codes, to those codes. It also holds one app's stored
 * category row: package, category, name, hidden flag and sort position. Static helpers create and
 * upgrade the app_category table, read cursor columns, and test a string against a code
 * case-insensitively. The pager adapter lower-cases a stored category before looking it up in
 * PACKAGE_CATEGORY_MAP, so that map's keys must stay lower-case.
 */
package com.cmcm.iswipe.widget;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cmcm.iswipe.R;

import java.util.HashMap;
import java.util.Map;

public final class AppCategory {
    /**
     * A shared instance built at class load with every field at its default.
     */
    public static final AppCategory INSTANCE = new AppCategory();
    /**
     * The code fields are not final, but the arrays and maps below copy their values during class
     * initialisation, so reassigning a code later leaves CATEGORY_CODES, ALL_CATEGORY_CODES,
     * CATEGORY_INFOS and PACKAGE_CATEGORY_MAP holding the old value.
     */
    public static String CATEGORY_GAME = "C1";
    public static String CATEGORY_COMMUNICATION = "C2";
    public static String CATEGORY_PRODUCTIVITY = "C3";
    public static String CATEGORY_MUSIC_AUDIO = "C4";
    public static String CATEGORY_HEALTH = "C5";
    public static String CATEGORY_PHOTOGRAPHY = "C6";
    public static String CATEGORY_NEWS = "C7";
    public static String CATEGORY_ENTERTAINMENT = "C8";
    public static String CATEGORY_SHOPPING = "C9";
    public static String CATEGORY_PERSONALIZATION = "C0";
    public static String CATEGORY_ALL = "ALL";
    /**
     * The ten concrete codes without ALL, ordered C1 to C9 and then C0.
     */
    public static String[] CATEGORY_CODES = {
        CATEGORY_GAME, CATEGORY_COMMUNICATION, CATEGORY_PRODUCTIVITY, CATEGORY_MUSIC_AUDIO,
        CATEGORY_HEALTH, CATEGORY_PHOTOGRAPHY, CATEGORY_NEWS, CATEGORY_ENTERTAINMENT,
        CATEGORY_SHOPPING, CATEGORY_PERSONALIZATION
    };
    /**
     * The same ten codes with ALL appended last, making eleven entries.
     */
    public static String[] ALL_CATEGORY_CODES = {
        CATEGORY_GAME, CATEGORY_COMMUNICATION, CATEGORY_PRODUCTIVITY, CATEGORY_MUSIC_AUDIO,
        CATEGORY_HEALTH, CATEGORY_PHOTOGRAPHY, CATEGORY_NEWS, CATEGORY_ENTERTAINMENT,
        CATEGORY_SHOPPING, CATEGORY_PERSONALIZATION, CATEGORY_ALL
    };

    /**
     * Holds either a raw label such as "social" or a code. updateCategories replaces a mapped
     * label with its code, so after that call "social" reads "C2".
     */
    public String category = null;
    public String pkgName = null;
    public String appName = null;

    public boolean hidden = false;
    /**
     * Defaults to Integer.MAX_VALUE, so under AppCategoryComparator an entry with no stored
     * position sorts after every positioned entry. Rows from a table upgraded before version 25
     * instead get the column default 0.
     */
    public int position = Integer.MAX_VALUE;

    /**
     * One entry per code, all eleven including ALL, giving the string resource shown for that
     * category; each block below fills one key.
     */
    static Map<String, CategoryInfo> CATEGORY_INFOS = new HashMap<>();

    static {
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c0_r1;
            CATEGORY_INFOS.put(CATEGORY_PERSONALIZATION, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c1_r1;
            CATEGORY_INFOS.put(CATEGORY_GAME, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c2_r1;
            CATEGORY_INFOS.put(CATEGORY_COMMUNICATION, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c3_r1;
            CATEGORY_INFOS.put(CATEGORY_PRODUCTIVITY, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c4_r1;
            CATEGORY_INFOS.put(CATEGORY_MUSIC_AUDIO, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c5_r1;
            CATEGORY_INFOS.put(CATEGORY_HEALTH, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c6_r1;
            CATEGORY_INFOS.put(CATEGORY_PHOTOGRAPHY, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c7_r1;
            CATEGORY_INFOS.put(CATEGORY_NEWS, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c8_r1;
            CATEGORY_INFOS.put(CATEGORY_ENTERTAINMENT, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.cm_category_c9_r1;
            CATEGORY_INFOS.put(CATEGORY_SHOPPING, info);
        }
        {
            CategoryInfo info = new CategoryInfo();
            info.stringResId = R.string.app_category_all_app;
            CATEGORY_INFOS.put(CATEGORY_ALL, info);
        }
    }

    /**
     * Keys are lower-case category labels and lower-case codes, not package names; values are
     * codes. Several labels fold into one code: "weather", "comics" and "lifestyle" all become C5,
     * and all eighteen game_* labels become C1.
     */
    static HashMap<String, String> PACKAGE_CATEGORY_MAP = new HashMap<String, String>();

    static {
        PACKAGE_CATEGORY_MAP.put("game_adventure", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_family", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_arcade", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_role_playing", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_action", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_racing", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_music", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_strategy", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_casual", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_educational", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_word", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_board", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_card", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_sports", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_casino", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_puzzle", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_trivia", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("game_simulation", AppCategory.CATEGORY_GAME);
        // Each code's own lower-case form maps back to itself ("C1" lower-cases to "c1", which
        // gives C1), so an entry already converted to a code resolves again on a later pass.
        PACKAGE_CATEGORY_MAP.put("c1", AppCategory.CATEGORY_GAME);
        PACKAGE_CATEGORY_MAP.put("communication", AppCategory.CATEGORY_COMMUNICATION);
        PACKAGE_CATEGORY_MAP.put("social", AppCategory.CATEGORY_COMMUNICATION);
        PACKAGE_CATEGORY_MAP.put("c2", AppCategory.CATEGORY_COMMUNICATION);
        PACKAGE_CATEGORY_MAP.put("education", AppCategory.CATEGORY_PRODUCTIVITY);
        PACKAGE_CATEGORY_MAP.put("business", AppCategory.CATEGORY_PRODUCTIVITY);
        PACKAGE_CATEGORY_MAP.put("libraries_and_demo", AppCategory.CATEGORY_PRODUCTIVITY);
        PACKAGE_CATEGORY_MAP.put("tools", AppCategory.CATEGORY_PRODUCTIVITY);
        PACKAGE_CATEGORY_MAP.put("productivity", AppCategory.CATEGORY_PRODUCTIVITY);
        PACKAGE_CATEGORY_MAP.put("finance", AppCategory.CATEGORY_PRODUCTIVITY);
        PACKAGE_CATEGORY_MAP.put("c3", AppCategory.CATEGORY_PRODUCTIVITY);
        PACKAGE_CATEGORY_MAP.put("music_and_audio", AppCategory.CATEGORY_MUSIC_AUDIO);
        PACKAGE_CATEGORY_MAP.put("media_and_video", AppCategory.CATEGORY_MUSIC_AUDIO);
        PACKAGE_CATEGORY_MAP.put("c4", AppCategory.CATEGORY_MUSIC_AUDIO);
        PACKAGE_CATEGORY_MAP.put("transportation", AppCategory.CATEGORY_HEALTH);
        PACKAGE_CATEGORY_MAP.put("sports", AppCategory.CATEGORY_HEALTH);
        PACKAGE_CATEGORY_MAP.put("health_and_fitness", AppCategory.CATEGORY_HEALTH);
        PACKAGE_CATEGORY_MAP.put("comics", AppCategory.CATEGORY_HEALTH);
        PACKAGE_CATEGORY_MAP.put("medical", AppCategory.CATEGORY_HEALTH);
        PACKAGE_CATEGORY_MAP.put("weather", AppCategory.CATEGORY_HEALTH);
        PACKAGE_CATEGORY_MAP.put("travel_and_local", AppCategory.CATEGORY_HEALTH);
        PACKAGE_CATEGORY_MAP.put("lifestyle", AppCategory.CATEGORY_HEALTH);
        PACKAGE_CATEGORY_MAP.put("c5", AppCategory.CATEGORY_HEALTH);
        PACKAGE_CATEGORY_MAP.put("photography", AppCategory.CATEGORY_PHOTOGRAPHY);
        PACKAGE_CATEGORY_MAP.put("c6", AppCategory.CATEGORY_PHOTOGRAPHY);
        PACKAGE_CATEGORY_MAP.put("news_and_magazines", AppCategory.CATEGORY_NEWS);
        PACKAGE_CATEGORY_MAP.put("books_and_reference", AppCategory.CATEGORY_NEWS);
        PACKAGE_CATEGORY_MAP.put("c7", AppCategory.CATEGORY_NEWS);
        PACKAGE_CATEGORY_MAP.put("entertainment", AppCategory.CATEGORY_ENTERTAINMENT);
        PACKAGE_CATEGORY_MAP.put("c8", AppCategory.CATEGORY_ENTERTAINMENT);
        PACKAGE_CATEGORY_MAP.put("shopping", AppCategory.CATEGORY_SHOPPING);
        PACKAGE_CATEGORY_MAP.put("c9", AppCategory.CATEGORY_SHOPPING);
        PACKAGE_CATEGORY_MAP.put("c0", AppCategory.CATEGORY_PERSONALIZATION);
        PACKAGE_CATEGORY_MAP.put("personalization", AppCategory.CATEGORY_PERSONALIZATION);
    }

    /**
     * Builds an entry whose category is "unknown". That string is not a key of
     * PACKAGE_CATEGORY_MAP, so updateCategories skips the entry and the app appears on no category
     * page. Its position stays Integer.MAX_VALUE and its appName stays null.
     */
    public static AppCategory create(final String pkgName) {
        AppCategory item = new AppCategory();
        item.pkgName = pkgName;
        item.category = "unknown";
        return item;
    }

    /**
     * Returns defaultValue when the column is absent, because getColumnIndexOrThrow throws
     * IllegalArgumentException, which the RuntimeException catch absorbs. An error from getString
     * itself also falls back to the default.
     */
    public static String getStringOrDefault(final Cursor c, final String columnName,
            final String defaultValue) {
        String result = defaultValue;
        try {
            result = c.getString(c.getColumnIndexOrThrow(columnName));
        } catch (RuntimeException ignored) {
        }
        return result;
    }

    /**
     * No fallback here: the column must exist. getColumnIndex returns -1 for an absent column, and
     * that index is passed straight to getInt.
     */
    public static int getIntColumn(final Cursor c, final String columnName) {
        final int columnIndex = c.getColumnIndex(columnName);
        return c.getInt(columnIndex);
    }

    @Override
    public final String toString() {
        // Debug text only; the position shows as 2147483647 for an entry never given a position.
        return String.format("(AppCatelog :pkg_name %s  category %s position %d", this.pkgName,
                this.category, this.position);
    }

    /**
     * Before version 25 the table lacks both position and app_name; at version 25 it lacks only
     * app_name; from 26 on nothing is added. For example, oldVersion 24 adds both columns, and
     * existing rows get position 0 and a null app_name. Any SQL error, such as a column that
     * already exists, is printed and swallowed so the upgrade carries on.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion) {
        try {
            if (oldVersion < 25) {
                db.execSQL("ALTER TABLE app_category ADD COLUMN position INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE app_category ADD COLUMN app_name TEXT");
            } else if (oldVersion == 25) {
                db.execSQL("ALTER TABLE app_category ADD COLUMN app_name TEXT");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls harmless. A fresh table already has all five columns,
        // so upgradeTable matters only for databases made at version 25 or earlier.
        db.execSQL("CREATE TABLE IF NOT EXISTS app_category(_id INTEGER PRIMARY KEY,pkg_name TEXT,"
                + "category TEXT, position INTEGER, app_name TEXT);");
    }

    /**
     * 是否C0
     */
    public static boolean isC0(String category) {
        // Calling equalsIgnoreCase on the constant means a null category gives false instead of a
        // NullPointerException, and "c0" matches as well as "C0".
        return AppCategory.CATEGORY_PERSONALIZATION.equalsIgnoreCase(category);
    }

    /**
     * 是否ALL
     */
    public static boolean isAll(String category) {
        // ALL is never a value in PACKAGE_CATEGORY_MAP, so updateCategories cannot set an app's
        // category to ALL; the name is used for the all-apps page that rebuildGroups creates.
        return AppCategory.CATEGORY_ALL.equalsIgnoreCase(category);
    }

    /**
     * 是否游戏
     */
    public static boolean isGame(String category) {
        // Matches only the code. A raw label such as "game_puzzle" gives false here until
        // updateCategories has turned it into C1.
        return AppCategory.CATEGORY_GAME.equalsIgnoreCase(category);
    }

    /**
     * 通信
     */
    public static boolean isCommunication(String category) {
        return AppCategory.CATEGORY_COMMUNICATION.equalsIgnoreCase(category);
    }

    /**
     * 生产工作
     */
    public static boolean isProductivity(String category) {
        return AppCategory.CATEGORY_PRODUCTIVITY.equalsIgnoreCase(category);
    }

    /**
     * 音乐和音频
     */
    public static boolean isMusicAudio(String category) {
        return AppCategory.CATEGORY_MUSIC_AUDIO.equalsIgnoreCase(category);
    }

    /**
     * 健康交通
     */
    public static boolean isHealth(String category) {
        // C5 is the code that PACKAGE_CATEGORY_MAP assigns to transportation, sports, health,
        // comics, medical, weather, travel and lifestyle labels.
        return AppCategory.CATEGORY_HEALTH.equalsIgnoreCase(category);
    }

    /**
     * 摄影
     */
    public static boolean isPhotography(String category) {
        return AppCategory.CATEGORY_PHOTOGRAPHY.equalsIgnoreCase(category);
    }

    /**
     * 新闻
     */
    public static boolean isNews(String category) {
        return AppCategory.CATEGORY_NEWS.equalsIgnoreCase(category);
    }

    /**
     * 娱乐
     */
    public static boolean isEntertainment(String category) {
        return AppCategory.CATEGORY_ENTERTAINMENT.equalsIgnoreCase(category);
    }

    /**
     * 购物
     */
    public static boolean isShopping(String category) {
        return AppCategory.CATEGORY_SHOPPING.equalsIgnoreCase(category);
    }
}
