/*
 * Posted by ThemeImageLoadListener two seconds after a failed image load; it stops the loading
 * animator and hides the placeholder.
 */
package com.cmcm.iswipe;

import android.view.View;

final class DelayedHideTask implements Runnable {

    final ThemeImageLoadListener parent;

    DelayedHideTask(ThemeImageLoadListener parent){
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.animator.cancel();
        this.parent.placeholderView.setVisibility(View.GONE);
    }
}
