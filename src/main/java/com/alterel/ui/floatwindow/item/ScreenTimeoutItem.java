/*
 * Float-window tool that steps the system screen-off timeout through a fixed cycle on each tap: 15
 * s, 30 s, 1 min, 2 min, 5 min, 10 min, then back to 15 s. getState reads the setting and execute
 * writes the next step and shows a toast. getToastText and getIconKey map the current value to
 * text and to an icon.
 */
package com.alterel.ui.floatwindow.item;

import android.content.ContentResolver;
import android.provider.Settings;

import com.cmcm.swiper.StringIds;

public final class ScreenTimeoutItem extends FloatItem {

    private ContentResolver resolver = null;

    public ScreenTimeoutItem() {
        this.title = context.getString(StringIds.tools_Lock);
        resolver = context.getContentResolver();
        this.dismissOnTap = false;
    }

    @Override
    public int getState() {
        int value = 0;
        try {
            // An unset value reads as 30000 ms, and a failed read leaves 0.
            value = Settings.System.getInt( resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000 );
        } catch ( Exception e ) {

        }

        return value;
    }

    @Override
    public void execute() {
        super.execute();
        int timeout = getState();

        // Values from 1 to 15000 take the else branch and become 30000. Every other value moves to
        // the next larger step: for example 30000 becomes 60000, and 20000 also becomes 60000.
        if ( timeout > 15000 || timeout <= 0) {
            // Zero and negative values land here as well and jump to 60000.
            if (timeout <= 30000) {
                timeout = 60000;
            } else if (timeout <= 60000) {
                timeout = 120000;
            } else if (timeout <= 120000) {
                timeout = 300000;
            } else if (timeout <= 300000) {
                timeout = 600000;
            } else {
                // Anything above 300000, such as 1800000, wraps round to 15000.
                timeout = 15000;
            }
            try {
                // busy is cleared before the write and set again only if the write is refused, in
                // which case permission is requested.
                this.busy = false;
                Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout);
            } catch ( SecurityException e ) {
                this.busy = true;
                requestPermission();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        } else {
            try {
                this.busy = false;
                Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
            } catch ( SecurityException e ) {
                this.busy = true;
                requestPermission();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }

        // The toast is shown even when the write failed, so it reports whatever getState now
        // reads.
        showToast();
    }

    @Override
    public void refreshTitle() {
        this.title = context.getString(StringIds.tools_Lock);
    }

    @Override
    public String getToastText() {
        final int state = getState();
        String time = "";
        // Only the six cycle values get a number; any other value puts an empty string into the
        // template.
        switch (state) {
        case 15000:
            time = "15";
            break;
        case 30000:
            time = "30";
            break;
        case 60000:
            time = "1";
            break;
        case 120000:
            time = "2";
            break;
        case 300000:
            time = "5";
            break;
        case 600000:
            time = "10";
            break;
        default:
            time = "";
            break;
        }
        // Values up to 30000 ms use the seconds template, exactly 60000 uses the single-minute
        // template, and all larger values use the plural-minute template.
        if (state <= 30000) {
            return context.getString(StringIds.float_toast_template_auto_screenout_sec, time);
        } else if (state == 60000) {
            return context.getString(StringIds.float_toast_template_auto_screenout_1_min, time);
        } else {
            return context.getString(StringIds.float_toast_template_auto_screenout_min, time);
        }
    }

    @Override
    public String getIconKey() {
        String key = labelConfig.timeout15Sec;
        // Unlisted values, including 0, fall back to the 15-second icon.
        switch (getState()) {
        case 15000:
            key = labelConfig.timeout15Sec;
            break;
        case 30000:
            key = labelConfig.timeout30Sec;
            break;
        case 60000:
            key = labelConfig.timeout1Min;
            break;
        case 120000:
            key = labelConfig.timeout2Min;
            break;
        case 300000:
            key = labelConfig.timeout5Min;
            break;
        case 600000:
            key = labelConfig.timeout10Min;
            break;
        case 1800000:
            key = labelConfig.timeout30Min;
            break;
        case 2147483647:
            key = labelConfig.timeoutMax;
            break;
        default:
            key = labelConfig.timeout15Sec;
            break;
        }
        return key;
    }

    @Override
    public String getLabel() {
        return labelConfig.getOnColor();
    }

    @Override
    public int getSwitchType() {
        return 15;
    }
}
