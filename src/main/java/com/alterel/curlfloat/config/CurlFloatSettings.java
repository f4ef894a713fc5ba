package com.alterel.curlfloat.config;

/**
 * Look of the panel's tool tiles: the current theme, the on/off glyph colours and the glyph of
 * each tool in the icon font. A glyph key names its characters in hex, "u2708" being one
 * character U+2708 (see AvatarBitmapUtil.parseHexText).
 */
public final class CurlFloatSettings {
    private static final CurlFloatSettings instance = new CurlFloatSettings();

    /** Set by SwiperService when it applies a theme. */
    public int themeId = 20303001;

    /** Glyph of a contact without a name. */
    public String unnamedContactIcon = "u263A";

    public String wifiIcon = "u2601";
    public String soundIcon = "u266A";
    public String vibrateIcon = "u2248";
    public String silentIcon = "u2205";
    public String brightnessLowIcon = "u263E";
    public String brightnessMediumIcon = "u25D0";
    public String brightnessHighIcon = "u2600";
    public String brightnessAutoIcon = "u263C";
    public String airplaneKey = "u2708";
    public String mobileDataKey = "u21C5";
    public String cameraKey = "u25A3";
    public String calculatorKey = "u00B1";
    public String calendarKey = "u2630";
    public String captureKey = "u2702";
    public String hibernateKey = "u2744";
    public String systemSettingsIcon = "u2699";
    public String bluetoothIcon = "u2731";
    public String alarm = "u2691";
    public String autoRotate = "u21BB";
    public String qrCode = "u2318";
    public String searchTips = "u2139";
    public String swipeSetting = "u270E";
    public String ledLight = "u26A1";
    public String memory = "u2605";
    public String timeout15Sec = "u31u35";
    public String timeout30Sec = "u33u30";
    public String timeout1Min = "u31u6D";
    public String timeout2Min = "u32u6D";
    public String timeout5Min = "u35u6D";
    public String timeout10Min = "u2469";
    public String timeout30Min = "u33u30u6D";
    public String timeoutMax = "u221E";

    public static CurlFloatSettings getInstance() {
        return instance;
    }

    /**
     * The icon font, under assets/fonts/.
     */
    public static String getFontPath() {
        return "iconfont.ttf";
    }

    public boolean isShowIcon() {
        return true;
    }

    /** Glyph colour of a tile that is on. */
    public String getOnColor() {
        return "#ffffff";
    }

    /** Glyph colour of a tile that is off: half-transparent white. */
    public String getOffColor() {
        return "#7fffffff";
    }
}
