/*
 * Caches the views of one message row: header views found under the container, plus ten line views
 * kept in subViews.
 */
package com.cmcm.swiper.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView.ViewHolder;
import com.cmcm.swiper.ViewIds;

public final class MessageViewHolder extends ViewHolder {
    public View container;

    public ImageView avatarView;
    public ImageView logoView;
    public TextView authorView;
    public TextView countView;
    public TextView tipsView;
    public TextView replayView;
    public View subLayout;
    
    public TextView[] subViews;

    public MessageViewHolder(View itemView) {
        super(itemView);

        // Every other view is searched inside this container, so the layout must nest them under
        // it.
        container = itemView.findViewById(ViewIds.messenger_font);
        avatarView = (ImageView) container.findViewById(ViewIds.messenger_avatar);
        logoView = (ImageView) container.findViewById(ViewIds.messenger_logo);
        authorView = (TextView) container.findViewById(ViewIds.messenger_author);
        countView = (TextView) container.findViewById(ViewIds.messenger_count);
        tipsView = (TextView) container.findViewById(ViewIds.messenger_tips);
        replayView = (TextView) container.findViewById(ViewIds.messenger_replay);
        subLayout = container.findViewById(ViewIds.messenger_sub_layout);

        // Ten slots match the adapter's ten-line limit; each is looked up as messenger_sub0 plus
        // i, which requires the ten sub-view IDs to be consecutive integers in order.
        subViews = new TextView[10];
        final int len = subViews.length;
        for (int i = 0; i < len; ++i) {
            TextView sub = (TextView) subLayout.findViewById(ViewIds.messenger_sub0 + i);
            subViews[i] = sub;
        }
    }
}
