package com.alterel.bitloader;

import com.cmcm.iswipe.R;

/**
 * Drawables of the loader: the error image, the photo grid's background and a missing photo.
 */
final class ResourceIds {
	static final int broken_file_icon = R.drawable.broken_file_icon;
	static final int icon_view_background = R.drawable.icon_view_background;
	static final int junk_tag_photo_scolled_empty = R.drawable.junk_tag_photo_scolled_empty;
}
