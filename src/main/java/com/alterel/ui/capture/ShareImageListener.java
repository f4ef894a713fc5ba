package com.alterel.ui.capture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alterel.swipe.SwipeHelper;

final class ShareImageListener implements View.OnClickListener {

    /**
     * 所属Fragment.
     */
    final PictureShareFrament fragment;

    /**
     * constructor.
     * @param fragment 所属的Fragment.
     */
    ShareImageListener( PictureShareFrament fragment ) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick( View view ) {
        // A null URI leaves the click without effect.
        if ( fragment.pictureUri != null ) {
            SwipeHelper.getInstance().swipeApi.reportCaptureAction( 3 );

            final Intent share = new Intent( "android.intent.action.SEND" );
            share.setType( "image/*" );
            share.putExtra( Intent.EXTRA_STREAM, fragment.pictureUri );
            // NEW_TASK starts the receiving app in its own task, apart from the activity that is
            // finished right after.
            share.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            fragment.startActivity( share );

            final Activity act = fragment.getActivity();
            act.finish();
        }
    }
}
