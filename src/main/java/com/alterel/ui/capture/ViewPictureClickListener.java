/*
 * Opens the saved capture in an external image viewer when the thumbnail is tapped, reports share
 * action 5, and closes the hosting activity; taps do nothing while pictureUri is null.
 */
package com.alterel.ui.capture;

import android.content.Intent;
import android.view.View;

import com.alterel.swipe.SwipeHelper;

final class ViewPictureClickListener implements View.OnClickListener
{
    final PictureShareFrament fragment;

    ViewPictureClickListener(PictureShareFrament f)
    {
        fragment = f;
    }

    @Override
    public final void onClick(View view)
    {
        if (null != fragment.pictureUri)
        {
            SwipeHelper.getInstance().swipeApi.reportShareAction(5);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fragment.pictureUri, "image/*");
            fragment.startActivity(intent);

            // Finishing the host after starting the viewer removes the share screen.
            fragment.getActivity().finish();
        }
    }
}
