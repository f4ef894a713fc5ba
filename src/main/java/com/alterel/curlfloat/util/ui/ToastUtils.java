/*
 * Shows HTML-formatted text in one shared custom toast that is built on first use and reused
 * afterwards. The first call inflates the layout, measures it to place the toast near the top of
 * the screen, and stores it. Later calls only swap the text and show it again, all under one
 * static lock.
 */
package com.alterel.curlfloat.util.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

public final class ToastUtils {

    /**
     * Set once and kept for the life of the process; it holds the context given on the first call.
     */
    private static Toast sToast = null;

    private static Object sLock = new Object();

    public static void showToast(Context context, String text) {
        // Null or empty text is ignored and leaves any current toast as it is.
        if (!TextUtils.isEmpty(text)) {
            synchronized (sLock) {
                if (sToast != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        sToast.cancel();
                    }
                    // The offset computed at creation is kept; on reuse only the text and the
                    // duration change.
                    View toastRoot = sToast.getView();
                    if (toastRoot != null) {
                        TextView view = (TextView) toastRoot.findViewById(ViewIds.content);
                        view.setText(Html.fromHtml(text));
                    }

                    sToast.setDuration(Toast.LENGTH_SHORT);
                } else {
                    View toastCustomizedLayout = View.inflate(context, LayoutIds.swipe_toast_show,
                        null);

                    TextView view = (TextView) toastCustomizedLayout.findViewById(ViewIds.content);
                    view.setText(Html.fromHtml(text));

                    // A zero width spec means unspecified with size zero; only the natural height
                    // is read afterwards, to compute the offset.
                    toastCustomizedLayout.measure(0, View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    // Example: a screen height of 1920 px at density 3 makes 283 dp equal 849 px.
                    // Then (1920 - 849) / 2 = 535 in integer math, minus a 120 px toast gives 415,
                    // which halves to a y offset of 207 from the top.
                    int toastHeight = toastCustomizedLayout.getMeasuredHeight();

                    // 纵向偏移：((屏幕高度-283dp)/2 - toast高度)/2
                    int yOffset = ((dm.heightPixels - DensityUtil.dpToPx(context, 283.0F)) / 2
                        - toastHeight) / 2 + 0;

                    sToast = new Toast(context);
                    sToast.setView(toastCustomizedLayout);
                    sToast.setDuration(Toast.LENGTH_SHORT);
                    sToast.setGravity(Gravity.TOP, 0, yOffset);
                }
                sToast.show();
            }
        }
    }
}
