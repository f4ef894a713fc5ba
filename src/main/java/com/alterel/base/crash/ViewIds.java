package com.alterel.base.crash;

import com.cmcm.iswipe.R;

/**
 * Views of the crash log screen.
 */
final class ViewIds {
    static final int loglist = R.id.loglist;
    static final int log_text = R.id.log_text;
    static final int nodata = R.id.nodata;
}
