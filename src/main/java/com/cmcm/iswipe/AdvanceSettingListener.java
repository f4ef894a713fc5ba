/*
 * Receives the int reported through OnIntSelectedListener and hands it, in this order, to
 * AdvanceSettingActivity.onAsideTimeSelected and then to the held activity's setAsideTimeText.
 */
package com.cmcm.iswipe;

import com.cmcm.iswipe.widget.OnIntSelectedListener;

final class AdvanceSettingListener implements OnIntSelectedListener
{
    final AdvanceSettingActivity activity;

    AdvanceSettingListener( AdvanceSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onSelected( int selYear )
    {
        AdvanceSettingActivity.onAsideTimeSelected( activity, selYear );
        activity.setAsideTimeText( selYear );
    }
}
