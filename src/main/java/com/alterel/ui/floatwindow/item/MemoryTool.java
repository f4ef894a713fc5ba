/*
 * Float item that shows memory use as a rendered icon: a gradient circle, a scaled memory image
 * and the percentage number, all drawn into a 40 dp bitmap. The rendered bitmap and its percentage
 * are kept in ToolsManager's single memory entry, so getIconDrawable, updateMemoryInfo and
 * getThemeColorKey share one value across instances. execute does nothing, and getState always
 * reports 1.
 */
package com.alterel.ui.floatwindow.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.curlfloat.util.ui.AvatarBitmapUtil;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.StringIds;

public final class MemoryTool extends FloatItem {

    /**
     * Set as a side effect of createMemoryBitmap, so it is read right after that call; it is 0
     * before the first render.
     */
    private int memoryCount = 0;

    public MemoryTool() {
        title = context.getString(StringIds.notif_memory_txt);
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final void execute() {

    }

    @Override
    public final void refreshTitle() {
        title = context.getString(StringIds.notif_memory_txt);
    }

    @Override
    public final int getSwitchType() {
        return 9;
    }

    @Override
    public final String getIconKey() {
        return labelConfig.memory;
    }

    @Override
    public final String getDescription() {
        return context.getString(StringIds.notif_memory_txt);
    }

    @Override
    public final String getKey() {
        return "APPLICATION_CLEAN_APP_PKG";
    }

    @Override
    public final boolean isDirectAction() {
        return false;
    }

    @Override
    public final Drawable getIconDrawable() {
        // The drawable is built once per item; later updateMemoryInfo calls refresh the shared
        // cache but not this icon field.
        if (icon == null) {
            MemoryInfo memInfo = ToolsManager.getInstance(context)
                    .getMemoryInfo();
            // Renders without force when the cache is empty or holds an empty bitmap, and stores
            // the result for other readers.
            if (memInfo == null
                    || (memInfo != null && AvatarBitmapUtil
                            .isBitmapEmpty(memInfo.bitmap))) {
                memInfo = new MemoryInfo();
                memInfo.bitmap = createMemoryBitmap(false);
                // Read after createMemoryBitmap because that call sets memoryCount.
                memInfo.value = memoryCount;
                ToolsManager.getInstance(context).setMemoryInfo(memInfo);
            }
            icon = new BitmapDrawable(context.getResources(), memInfo.bitmap);
        }

        return icon;
    }

    @Override
    public final void bindIcon(ImageView imageView) {
        try {
            imageView.setImageDrawable(getIconDrawable());
        } catch (Exception e) {
            imageView.setImageResource(DrawableIds.swipe_onetap_clean_icon);
            e.printStackTrace();
        }
    }

    public final void updateMemoryInfo(boolean force) {
        // Renders first so that memoryCount holds the new percentage before it is copied; the
        // cache ignores the info if the bitmap is empty.
        Bitmap bitmap = createMemoryBitmap(force);
        MemoryInfo memInfo = new MemoryInfo();
        memInfo.value = memoryCount;
        memInfo.bitmap = bitmap;
        ToolsManager.getInstance(context).setMemoryInfo(memInfo);
    }

    public final int getThemeColorKey() {
        int value = memoryCount;
        // Prefers the cached value, which may come from another instance's render; otherwise
        // returns this item's last reading.
        MemoryInfo memInfo = ToolsManager.getInstance(context).getMemoryInfo();
        if (memInfo != null) {
            value = memInfo.value;
        }

        return value;
    }

    /**
     * Make memory icon image from memory percentage
     * 
     * @param force
     *            passed on when reading the memory percentage
     * @return Bitmap of icon image
     */
    private Bitmap createMemoryBitmap(boolean force) {
        Paint paint = new Paint();

        /**
         * icon image contains two parts: circle icon on background and
         * percentage number on icon.
         */
        int colorTopTemp = 0xFF37A4FF;
        int colorBtmTemp = 0xFF1F7CE3;
        memoryCount = settings.getMemoryPercent(force);
        String text = String.valueOf(memoryCount);
        paint.setAntiAlias(true);

        // Build up final bitmap to populate with icon image
        int iconSize = DensityUtil.dpToPx(context, 40.0F);
        if (iconSize <= 0) {
            iconSize = 40;
        }
        Bitmap finalBitmap = Bitmap.createBitmap(iconSize, iconSize,
                Bitmap.Config.ARGB_8888);

        // Clear up canvas
        finalBitmap.eraseColor(0x00000000);

        // Build canvas to draw the circle icon
        Canvas canvas = new Canvas(finalBitmap);
        // Half the size, 60 for a 120 px icon, so the circle with radius centerXY fills the
        // square.
        int centerXY = iconSize / 2;
        canvas.save();
        int textColor;
        // At 80 percent or more, the gradient and the number switch to red tones; below that, the
        // default blue gradient stays and the number is drawn in blue.
        if (memoryCount >= 80) {
            textColor = Color.parseColor("#FF9F041B");
            colorTopTemp = 0xFFF5515F;
            colorBtmTemp = 0xFF9F041B;
        } else {
            textColor = Color.parseColor("#FF1F7CE3");
        }
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, iconSize,
                new int[] { colorTopTemp, colorBtmTemp }, null,
                Shader.TileMode.REPEAT);

        paint.setShader(linearGradient);
        canvas.drawCircle(centerXY, centerXY, centerXY, paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        Bitmap iconBitmap = BitmapFactory.decodeResource(
                context.getResources(), DrawableIds.swipe_onetap_clean_memory);
        int width = iconBitmap.getWidth();
        int height = iconBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scales the memory image separately on each axis to exactly iconSize, so a non-square
        // source is stretched to fill the square.
        float scaleWidth = ((float) iconSize / width);
        float scaleHeight = ((float) iconSize / height);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, width,
                height, matrix, true);
        canvas.drawBitmap(resizeBitmap, 0, 0, paint);

        paint.reset();
        // number centered on icon
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(DensityUtil.dpToPx(context, 12.0F));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float fontHeight = (float) Math.ceil(fm.descent - fm.ascent);
        float fontWidth = paint.measureText(text);
        // Centers the number: x is half the size minus half the text width, and the baseline is
        // half the size plus half the font height, less the bottom metric. For a 120 px icon and a
        // 30 px-wide number, x = 60 - 15 = 45.
        canvas.drawText(text, iconSize / 2 - fontWidth / 2, iconSize / 2
                + fontHeight / 2 - fm.bottom, paint);
        paint.reset();
        canvas.restore();
        return finalBitmap;
    }
}
