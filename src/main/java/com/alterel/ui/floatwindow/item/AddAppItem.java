/*
 * A tappable "add" entry in the float window. Executing it does nothing, and its title depends on
 * the type given to it. Each constructor reads the application context from AppContextHolder and
 * sets a title only when that context is non-null. The boolean constructor can also suppress both
 * the title and the icon.
 */
package com.alterel.ui.floatwindow.item;

import android.content.Context;
import android.widget.ImageView;

import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.StringIds;

public final class AddAppItem extends BaseFloatItem {
	/**
	 * When true, the title is never set and bindIcon clears the image.
	 */
	public boolean hideLabel = false;

	public AddAppItem() {
		AppContextHolder.getInstance();
		final Context context = AppContextHolder.getContext();
		if (context != null) {
			applyLabel(context);
		}
	}
	
	public AddAppItem(int color, int type) {
	    this.setColorIndex(color);
	    this.setType(type);

		AppContextHolder.getInstance();
		final Context context = AppContextHolder.getContext();
	    if (context != null) {
	        applyLabel(context);
	    }
	}
	
	public AddAppItem(boolean hidelabel, int type) {
		this.hideLabel = hidelabel;
		this.setType(type);
		
		AppContextHolder.getInstance();
		final Context context = AppContextHolder.getContext();
		if (context != null && !hideLabel) {
			applyLabel(context);
		}
	}
	
	@Override
	public final boolean isDirectAction() {
		return false;
	}
	
	@Override
	public final void execute() {
	}

	@Override
	public final void bindIcon(ImageView view) {
		// Clearing the drawable with null removes whatever image the view showed before.
		if (hideLabel) {
			view.setImageDrawable(null);
		} else {
			view.setImageResource(DrawableIds.swipe_add_icon);
		}
	}

	@Override
	public final void refreshTitle() {
	}
	
	/**
	 * Type 1 gets the tools_add string and type 2 gets swipe_add_app. Any other type, including 0
	 * from the no-argument constructor, leaves the title untouched.
	 */
	private void applyLabel(final Context context) {
		if (type == 1) {
		    this.setTitle(context.getString(StringIds.tools_add));
		} else if (type == 2) {
		    this.setTitle(context.getString(StringIds.swipe_add_app));
		}
	}
}
