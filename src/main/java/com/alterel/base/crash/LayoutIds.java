package com.alterel.base.crash;

import com.cmcm.iswipe.R;

/**
 * Layouts of the crash log screen.
 */
final class LayoutIds {
    static final int main = R.layout.crash_log_main;
}
