package com.alterel.ui.capture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alterel.swipe.SwipeHelper;

final class EditImageListener implements View.OnClickListener {

    /**
     * 所属Fragment.
     */
    final PictureShareFrament fragment;

    EditImageListener( PictureShareFrament fragment ) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick( View view ) {
        // Without a URI the click does nothing and the activity stays open.
        if ( fragment.pictureUri != null ) {
            SwipeHelper.getInstance().swipeApi.reportCaptureAction( 4 );

            final Intent edit = new Intent( Intent.ACTION_EDIT );
            edit.setDataAndType( fragment.pictureUri, "image/*" );
            fragment.startActivity( edit );

            final Activity act = fragment.getActivity();
            act.finish();
        }
    }
}
