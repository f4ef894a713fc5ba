/*
 * Float page whose background colour is chosen by type. Types 0, 1 and 2 each get a fixed colour,
 * and any other type leaves the background unchanged.
 */
package com.cmcm.swiper.theme.flip.christmas;

import android.content.Context;
import android.util.AttributeSet;

import com.cmcm.swiper.theme.flip.FloatPage;

public class ChristmasFloatPage extends FloatPage {
    public ChristmasFloatPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundByType(int type) {
        switch (type) {
            case 0:
                setBackgroundColor(-16224209);
                return;
            case 1:
                setBackgroundColor(-14856813);
                return;
            case 2:
                setBackgroundColor(-11985793);
                return;
            default:
                return;
        }
    }
}
