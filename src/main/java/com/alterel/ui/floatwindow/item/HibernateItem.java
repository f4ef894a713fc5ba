/*
 * A one-tap hibernate shortcut with a fixed icon. Tapping marks the item busy and stores true
 * under the SWIPE_HAS_HIBERNATE_NEW_ICON preference. hasNewIconBadge reads that same preference,
 * which defaults to false, so the badge appears only after the first tap has stored the flag.
 */
package com.alterel.ui.floatwindow.item;

import android.widget.ImageView;

import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.StringIds;

public final class HibernateItem extends FloatItem {
    public HibernateItem() {
        title = context.getString(StringIds.float_type_one_tap_hibernate);
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final String getIconKey() {
        return labelConfig.hibernateKey;
    }

    @Override
    public final int getSwitchType() {
        return 43;
    }

    @Override
    public final void refreshTitle() {
        this.title = context.getString(StringIds.float_type_one_tap_hibernate);
    }

    @Override
    public final void execute() {
        // Busy is set before the preference is written.
        this.busy = true;

        SwipeHelper.getInstance();
        FlowPreferences.getInstance(context)
                .putBoolean("SWIPE_HAS_HIBERNATE_NEW_ICON", true);
    }

    @Override
    public final void bindIcon(ImageView view) {
        // The same drawable is always used, regardless of the item's state or type.
        view.setImageResource(DrawableIds.swipe_1_tap_hibernate_ic);
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final boolean hasNewIconBadge() {
        // Defaults to false when the preference has never been written.
        return FlowPreferences.getInstance(context)
                .getBoolean("SWIPE_HAS_HIBERNATE_NEW_ICON", false);
    }

    @Override
    public final boolean isDismissed() {
        return super.isDismissed();
    }
}
