package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_icon_move: how far the icon and the text of a tool moved, and the toast's slide
 * length.
 */
public final class InfocSwipeIconMoveInfo extends InfocReport {

    public InfocSwipeIconMoveInfo() {
        super("cmswipe_icon_move");
    }

    public final InfocSwipeIconMoveInfo setIconMovedRightX(int iconmovedRightX) {
        set("iconmoved_right_x", iconmovedRightX);
        return this;
    }

    public final InfocSwipeIconMoveInfo setIconMovedLeftX(int iconmovedLeftX) {
        set("iconmoved_left_x", iconmovedLeftX);
        return this;
    }

    public final InfocSwipeIconMoveInfo setIconMovedUpY(int iconmovedUpY) {
        set("iconmoved_up_y", iconmovedUpY);
        return this;
    }

    public final InfocSwipeIconMoveInfo setIconMovedDownY(int iconmovedDownY) {
        set("iconmoved_down_y", iconmovedDownY);
        return this;
    }

    public final InfocSwipeIconMoveInfo setTextMovedRightX(int textmovedRightX) {
        set("textmoved_right_x", textmovedRightX);
        return this;
    }

    public final InfocSwipeIconMoveInfo setTextMovedLeftX(int textmovedLeftX) {
        set("textmoved_left_x", textmovedLeftX);
        return this;
    }

    public final InfocSwipeIconMoveInfo setTextMovedUpY(int textmovedUpY) {
        set("textmoved_up_y", textmovedUpY);
        return this;
    }

    public final InfocSwipeIconMoveInfo setTextMovedDownY(int textmovedDownY) {
        set("textmoved_down_y", textmovedDownY);
        return this;
    }

    public final InfocSwipeIconMoveInfo setToastAnimationOutLength(int toastanimationOutLength) {
        set("toastanimation_out_length", toastanimationOutLength);
        return this;
    }
}
