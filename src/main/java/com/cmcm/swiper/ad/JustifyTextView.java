/*
 * Replaces TextView's own drawing with a Paint copied from its size and colour, showing at most
 * two lines. Text that fits the content width less a 50-pixel margin is drawn as one centred line;
 * longer text is cut into width-limited pieces, the first drawn left-aligned and the second
 * ellipsized if still too wide. After drawing, the view height is set to the lines drawn times the
 * font's line height.
 */
package com.cmcm.swiper.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {
    private Paint paint;
    private String text = getText().toString();

    public JustifyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextSize(getTextSize());
        this.paint.setColor(getTextColors().getDefaultColor());
        this.paint.setAntiAlias(true);
    }

    @Override // android.widget.TextView, android.view.View
    protected void onDraw(Canvas canvas) {
        // Width inside the horizontal padding, used for centring and for the ellipsis test.
        float measuredWidth = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
        this.text = getText().toString();
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        float lineHeight = fontMetrics.bottom - fontMetrics.top;
        float lineAdvance = fontMetrics.descent - fontMetrics.ascent;
        // First baseline: with ascent -20, descent 5, top -22 and bottom 6, lineAdvance is 25 and
        // the baseline sits at 19.
        float baseline = lineAdvance - fontMetrics.bottom;
        String[] lines;
        String content = this.text;
        Paint paint = this.paint;
        float maxLineWidth = measuredWidth - 50.0f;
        int length = content.length();
        float measureText = paint.measureText(content);
        if (measureText <= maxLineWidth) {
            lines = new String[]{content};
        } else {
            // Break the text into pieces that fit the available width
            lines = new String[(int) Math.ceil(measureText / maxLineWidth)];
            int start = 0;
            int end = 1;
            int lineIndex = 0;
            while (start < length) {
                int nextIndex;
                // Grows end one character at a time; the first prefix that reaches the limit
                // becomes a line, including the character that crossed it, and the next line
                // starts there.
                if (paint.measureText(content, start, end) >= maxLineWidth) {
                    nextIndex = lineIndex + 1;
                    lines[lineIndex] = (String) content.subSequence(start, end);
                    start = end;
                } else {
                    nextIndex = lineIndex;
                }
                // At the end of the text the unfinished remainder is stored as the final piece.
                if (end == length) {
                    lines[nextIndex] = (String) content.subSequence(start, end);
                    break;
                }
                end++;
                lineIndex = nextIndex;
            }
        }
        int drawnLines = 0;
        int lineCount = lines.length;
        int arrayLength = lines.length;
        // At most two lines are drawn; an overlong second line is ellipsized
        for (int index = 0; index < arrayLength; index++) {
            String line = lines[index];
            drawnLines++;
            if (lineCount == 1) {
                // Centred: a 200-wide line in a 300-wide view starts at x = 50.
                canvas.drawText(line, 0.0f + ((measuredWidth - this.paint.measureText(line)) / 2.0f), baseline, this.paint);
            } else {
                if (drawnLines < 2) {
                    canvas.drawText(line, 0.0f, baseline, this.paint);
                    // Next baseline one line lower, e.g. 19 + 0 leading + 25 = 44.
                    baseline += fontMetrics.leading + lineAdvance;
                } else if (this.paint.measureText(line) >= measuredWidth - 50.0f) {
                    // Drops the last character and appends three dots.
                    canvas.drawText(new StringBuilder(line.substring(0, line.length() - 1)).append("...").toString(), 0.0f, baseline, this.paint);
                } else {
                    canvas.drawText(line, 0.0f, baseline, this.paint);
                }
                if (drawnLines >= 2) {
                    break;
                }
            }
        }
        // Two drawn lines with the metrics above give 2 × 28 = 56 pixels; a fractional line height
        // is truncated before multiplying.
        setHeight(drawnLines * ((int) lineHeight));
    }
}
