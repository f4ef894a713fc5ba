/*
 * Handles a tap on an app cell's check mark in the add-apps grid. Taps are ignored while a removal
 * animation runs. In category mode, checking another app when the selection is full shows a toast
 * naming the limit instead. Otherwise the tap flips the item's checked state and the image's
 * selected state. In compact mode an unchecked cell is then animated out, the listener is told the
 * new state, and in category mode the title is rewritten with the selected count and the limit.
 */
package com.cmcm.iswipe.widget;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.bean.AppCacheInfo;

final class AppCheckClickListener implements View.OnClickListener {
    final AppCategoryAddGridAdapter adapter;
    final AppCacheInfo item;
    final ImageView imageView;
    final int position;

    AppCheckClickListener(final AppCategoryAddGridAdapter adapter,
                          final AppCacheInfo item, final ImageView imageView,
                          final int position) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        // The flag is cleared when the removal animation ends. Ignoring taps until then stops a
        // second change from acting on a position whose item is about to be removed.
        if (this.adapter.animating) {
            return;
        }

        if (this.adapter.isCategoryMode
                && AppCategoryAddGridAdapter.isSelectionFull(this.adapter) && !this.item.checked) {
            Toast.makeText(
                    SwipeApplication.getAttachedBaseContext(),
                    Html.fromHtml(adapter.context.getString(
                            R.string.swipe_add_apps_more_than_ten,
                            AppCategoryAddGridAdapter.getMaxSelectable())),
                    Toast.LENGTH_SHORT).show();
        } else {
            this.item.checked = !this.item.checked;
            this.imageView.setSelected(this.item.checked);

            if (this.adapter.isCompact && !this.item.checked) {
                AppCategoryAddGridAdapter.startRemoveAnim(this.adapter, v,
                        this.position);
            }

            if (null != this.adapter.listener) {
                this.adapter.listener.onAppSelected(this.item.checked,
                        this.item);
            }

            if (this.adapter.isCategoryMode && null != this.adapter.titleView) {
                this.adapter.titleView
                        .setText(Html
                                .fromHtml(adapter.context
                                        .getString(
                                                R.string.swipe_add_apps_title,
                                                AppCategoryAddGridAdapter
                                                        .countSelected(this.adapter),
                                                AppCategoryAddGridAdapter
                                                        .getMaxSelectable())));
            }
        }
    }
}
