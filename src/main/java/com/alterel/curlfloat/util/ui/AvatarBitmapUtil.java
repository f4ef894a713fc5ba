/*
 * Turns text into 40 dp circular avatar bitmaps and provides bitmap helpers for circle cropping
 * and file decoding. Each avatar method styles an off-screen text view over a CircleDrawable,
 * measures and lays it out as a fixed square, then copies its drawing cache into a new bitmap.
 * createFontAvatar keeps one asset typeface in two unsynchronized static fields that all its calls
 * share. The decode helpers either choose a power-of-two sample size from a bounds-only pass or
 * rescale from a fixed density to the screen's.
 */
package com.alterel.curlfloat.util.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.swiper.AppContextHolder;

public final class AvatarBitmapUtil {
    /**
     * Shared by all createFontAvatar calls; it stays null after a failed load, so the next call
     * tries loading again.
     */
    private static Typeface font;
    private static String currentFontPath = "";

    /**
     * Swallows any failure and returns null, which leaves the text view on its default typeface.
     */
    private static Typeface loadFont(Context context, String fontPath) {
        Typeface font = null;
        try {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontPath);
        } catch (Exception e) {
        }
        return font;
    }

    public static BitmapDrawable createFontAvatar(
      Context context, String fontPath,
      String text,
      int fontColor, int strokeColor, int fillColor) {
        Bitmap bm;
        try {
            // A null or empty path never forces a reload, so the current typeface stays in use; a
            // different non-empty path replaces it for all later calls.
            boolean needReloadFont =
              !TextUtils.isEmpty(fontPath) && !currentFontPath.equals(fontPath);
            if (font == null || needReloadFont) {
                font = loadFont(context, fontPath);
                currentFontPath = fontPath;
            }
            SwitchTextView textView = new SwitchTextView(context);
            textView.setTypeface(font);
            // The view shows the text as decoded by parseHexText, not as given.
            textView.setText(parseHexText(text));
            textView.setTextColor(fontColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            CircleDrawable bitmapDrawable = new CircleDrawable(context,
                    DensityUtil.dpToPx(context, 40.0F),
                    DensityUtil.dpToPx(context, 40.0F),
                    fillColor, strokeColor);
            textView.setBackgroundDrawable(bitmapDrawable);
            textView.setGravity(Gravity.CENTER);
            // Measuring with AT_MOST and then laying out a fixed 40 dp square makes the drawing
            // cache that square, whatever the size of the text.
            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 40.0F),
                            View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 40.0F),
                            View.MeasureSpec.AT_MOST));
            textView.layout(0, 0, DensityUtil.dpToPx(context, 40.0F), DensityUtil.dpToPx(context, 40.0F));
            textView.setDrawingCacheEnabled(true);
            // The copy owns its pixels, so the cache can be disabled and destroyed right after.
            bm = Bitmap.createBitmap(textView.getDrawingCache());
            textView.setDrawingCacheEnabled(false);
            textView.destroyDrawingCache();

        } catch (Exception e) {
            bm = null;
        }
        // Never returns null; after an exception the drawable wraps a null bitmap.
        return new BitmapDrawable(context.getResources(), bm);
    }

    /**
     * Same pipeline as createFontAvatar, but a ContactTextView shows the text as given, in its
     * default typeface.
     */
    public static BitmapDrawable createContactAvatar(
      Context context, String
      text, int fontColor,
      int strokeColor,
      int fillColor) {
        Bitmap bm;
        try {
            ContactTextView textView = new ContactTextView(context);
            textView.setText(text);
            textView.setTextColor(fontColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            CircleDrawable bitmapDrawable = new CircleDrawable(context,
                    DensityUtil.dpToPx(context, 40.0F),
                    DensityUtil.dpToPx(context, 40.0F),
                    fillColor, strokeColor);
            textView.setBackgroundDrawable(bitmapDrawable);
            textView.setGravity(Gravity.CENTER);
            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 40.0F),
                            View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 40.0F),
                            View.MeasureSpec.AT_MOST));
            textView.layout(0, 0, DensityUtil.dpToPx(context, 40.0F), DensityUtil.dpToPx(context, 40.0F));
            textView.setDrawingCacheEnabled(true);
            bm = Bitmap.createBitmap(textView.getDrawingCache());
            textView.setDrawingCacheEnabled(false);
            textView.destroyDrawingCache();

        } catch (Exception e) {
            bm = null;
        }
        return new BitmapDrawable(context.getResources(), bm);
    }

    /**
     * Reads hex code units separated by the letter U in either case. For example, "u41U42" splits
     * into "", "41" and "42", skips the empty piece and yields "AB". A non-hex piece makes the
     * whole result empty rather than partial, and a null input throws to the caller. The char cast
     * keeps only the low 16 bits of each value.
     */
    private static String parseHexText(String content) {
        String text = "";
        try {
            StringBuffer sb = new StringBuffer();
            String[] items = content.toUpperCase().split("U");
            for (int i = 0; i < items.length; i++) {
                if (!items[i].equals("")) {
                    sb.append((char) Integer.parseInt(items[i].trim(), 16));
                }
            }
            text = sb.toString();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return text;
    }

    /**
     * Draws an opaque oval on a transparent canvas, then scales the source into the same rect with
     * SRC_IN, which keeps source pixels only where the oval has alpha. The input is recycled, so
     * callers must not use it afterwards.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, output.getWidth(), output.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rectF,
                paint);
        bitmap.recycle();
        return output;
    }

    public static boolean isBitmapEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 先只解码尺寸，以便计算采样率
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Example: a 4000x3000 image for a 1000x750 target has halves of 2000 and 1500. Both exceed
     * the target at 1, so the size doubles to 2. At 2, 1000 is not above 1000, so 2 is returned
     * and the decode is 2000x1500. Sources already within the target on both axes get 1.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth,
      int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // 取使半边长仍大于目标尺寸的最大2的幂作为采样率
            while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeScaledFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The file counts as 320 dpi and is scaled to the screen density: on a 480 dpi screen
            // a 100-pixel-wide image decodes 150 pixels wide.
            options.inDensity = 320;
            AppContextHolder.getInstance();
            options.inTargetDensity =
              AppContextHolder.getContext().getResources().getDisplayMetrics()
                .densityDpi;
            options.inScaled = true;
            options.inSampleSize = 1;
            options.inDither = false;
            return BitmapFactory.decodeFile(path, options);
        }
    }

}
