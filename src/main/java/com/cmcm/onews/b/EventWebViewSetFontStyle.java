/*
 * Carries one font style integer, posted by EventPoster.postFontStyle, for listeners to read from
 * the public field.
 */
package com.cmcm.onews.b;

public final class EventWebViewSetFontStyle extends BaseEvent {
    public int fontStyle;

    public EventWebViewSetFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public final String toString() {
        return String.format("EventWebViewSetFontStyle %s -> %s", super.toString(), fontStyle);
    }
}
