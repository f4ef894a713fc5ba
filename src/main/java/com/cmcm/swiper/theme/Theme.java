package com.cmcm.swiper.theme;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AppContextHolder;
import com.alterel.curlfloat.util.ui.AvatarBitmapUtil;
import com.alterel.utilext.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one theme's settings from the manager config. loadConfig adds optional overrides from
 * <themeDir>/<id>/config.json.
 */
public class Theme {
    public int id;
    private String directory;
    JSONObject config;

    final ThemeManager owner;

    public Theme(ThemeManager owner, int id) {
        this.owner = owner;
        config = null;
        this.id = id;
        directory = owner.themeDir + id + File.separator;
    }

    public String getOverrideString(String key, String defaultValue) {
        if (config != null && config.has(key)) {
            try {
                defaultValue = config.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public boolean hasOverride(String key) {
        if (config != null && config.has(key)) {
            return true;
        }

        return false;
    }

    public int getOverrideColor(String key, int defaultColor) {
        if (config != null && config.has(key)) {
            try {
                // An invalid color string is logged, and defaultColor is returned.
                defaultColor = Color.parseColor(config.getString(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultColor;
    }

    public Bitmap loadImage(String name) {
        Bitmap result = null;
        // Images are read from <directory>/<name>.png. A missing file gives null.
        String filePath = directory + name + ".png";
        File f = new File(filePath);
        if (f.exists()) {
            result = AvatarBitmapUtil.decodeScaledFile(filePath);
        }

        return result;
    }

    /**
     * Requires an enUS name or an enUS description; lacking both fails. Three built-in ids are
     * always available, and the two holiday ids follow the holiday config. Any other id needs a
     * non-empty folder on disk.
     */
    public boolean isAvailable() {
        boolean valid = true;
        if (!names.has("enUS") && !descriptions.has("enUS")) {
            valid = false;
        }

        if (valid) {
            if (id == 10101001 || id == 20303001 || id == 20101001) {
                return true;
            }

            if (id == 10204001 || id == 20404001) {
                return SwipeHelper.getInstance().swipeApi.isChristmas();
            }

            String filename = directory;

            if (TextUtils.isEmpty(filename)) {
                filename = "";
            } else {
                File file = new File(filename);
                if (!file.exists()) {
                    filename = "";
                } else if (!file.isDirectory()) {
                    filename = "";
                } else {
                    File[] files = file.listFiles();
                    if (files == null || files.length == 0) {
                        filename = "";
                    }
                }
            }

            if (TextUtils.isEmpty(filename)) {
                valid = false;
            } else {
                valid = true;
            }
        }

        return valid;
    }

    public void loadConfig() {
        // A missing or invalid file leaves config as it was.
        String data = readFileText(directory + "config.json");

        if (!TextUtils.isEmpty(data)) {
            try {
                config = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 
     * 以字符为单位读取文件，常用于读文本，数字等类型的文件
     * 
     * @param path
     *            文件路径
     */
    private static String readFileText(String path) {
        // Reads the file as GBK and joins lines with no separator, so line breaks are dropped.
        // Returns null when the file is absent or reading fails.
        String buffer = null;
        InputStreamReader inputReader = null;
        try {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                inputReader = new InputStreamReader(new FileInputStream(
                        file), "GBK");
                BufferedReader bufferReader = new BufferedReader(inputReader);
                StringBuffer stringBuffer = new StringBuffer();
                String line = "";
                while ((line = bufferReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                
                inputReader.close();

                buffer = stringBuffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputReader);
        }
        return buffer;
    }

    public String mcc;

    public final boolean isRemote() {
        // Checks that bits 23 and above equal 1, so ids 8388608 to 16777215 count as remote. For
        // example, 10101001 >> 23 = 1 is remote, and 20303001 >> 23 = 2 is not.
        return (id >> 23) == 1;
    }

    public boolean isRemoteOnly() {
        // For the built-ins this is false for all five: 10101001 and 10204001 are remote but
        // excluded, and the others are not remote.
        return isRemote() && id != 10101001 && id != 10204001;
    }

    public boolean isLocalOnly() {
        // Among the built-ins only 20101001 is local-only: it is not remote and is not excluded.
        return !isRemote() && id != 20303001 && id != 20404001;
    }

    public int btnColor;
    public int btnPreColor;

    int btnBigStartColor;
    int btnBigEndColor;
    
    String bigPicUrl;
    public String settingPicUrl;
    public String downloadUrl;

    /**
     * Looks up the language plus the country, such as enUS, and falls back to enUS. If that key is
     * missing too, the result is an empty string.
     */
    public final String getLocalizedName() {
        String result = null;
        AppContextHolder.getInstance();
        Locale definedLocale = AppContextHolder.getContext()
                .getResources().getConfiguration().locale;
        String currentIso = definedLocale.getLanguage()
                + definedLocale.getCountry();
        if (names.has(currentIso)) {
            result = names.optString(currentIso);
        } else {
            result = names.optString("enUS");
        }
        return result;
    }

    JSONObject names;
    JSONObject descriptions;

    int type;

    /**
     * 设置背景颜色
     */
    public int settingBgColor;

    /** 是不是最新主题 */
    boolean isNew;

    /** 推荐开始时间 */
    long recommendStart;

    /** 推荐结束时间 */
    long recommendEnd;

    /** 推荐图片 */
    String recommendPic;

    /** 描述 */
    JSONObject recommendDesc;
}
