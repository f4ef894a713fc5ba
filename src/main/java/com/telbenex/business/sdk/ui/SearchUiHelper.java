/*
 * Builds search UI resources: a square, state-tinted icon from a bitmap, and the search hint text.
 * createIconDrawable wraps the bitmap in a BitmapIconDrawable inside a TintedStateDrawable, and
 * getSearchTips picks a string resource from the current SearchSession state.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.DimenRes;
import com.telbenex.business.sdk.SdkStringIds;
import com.telbenex.business.sdk.search.model.SearchSession;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

public final class SearchUiHelper {
    public static TintedStateDrawable createIconDrawable(Bitmap bitmap) {
        BitmapIconDrawable source = new BitmapIconDrawable(bitmap);
        TintedStateDrawable result = new TintedStateDrawable(source);
        // Filtering smooths the bitmap when it is scaled to the icon bounds.
        source.setFilterBitmap(true);

        SdkCommonUtils.getInstance();
        Resources resources = SdkCommonUtils.getContext().getResources();
        // getDimension returns pixels as a float and the cast truncates, so 47.9 becomes 47.
        int appDefSize = (int) resources.getDimension(DimenRes.app_icon_size);

        result.setBounds(0, 0, appDefSize, appDefSize);
        return result;
    }

    public static String getSearchTips() {
        Context context = BusinessSdkEnv.getInstance().getApplicationContext();
        // Without an application context no resource can be read, so the tips are empty.
        if (context == null) {
            return "";
        }

        if (SearchSession.getInstance().hasHandle()) {
            return context.getResources().getString(
                    SdkStringIds.search_bar_tips_persistent);
        } else {
            return context.getResources().getString(
                    SdkStringIds.search_search_tips);
        }
    }
}
