package com.alterel.ui.swipe;

/**
 * Empty interface; TipTextView only checks whether one is set before handling a click.
 */
public interface TipClickListener {
}
