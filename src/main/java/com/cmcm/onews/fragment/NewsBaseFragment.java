/*
 * Base support Fragment that reads its scenario from arguments, tracks view and visibility flags,
 * and times reading. onResume restarts readTimer only while visibleToUser is true, onPause pauses
 * it, and onDestroyView clears both flags. onDetach and onDestroy are final, so subclasses hook in
 * elsewhere. Incoming events are dropped once the activity is gone; other events are only logged
 * by type.
 */
package com.cmcm.onews.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.cmcm.onews.b.BaseEvent;
import com.cmcm.onews.b.EventClearOffline;
import com.cmcm.onews.b.EventImageConfig;
import com.cmcm.onews.b.EventNewsAdClick;
import com.cmcm.onews.b.EventNewsBody;
import com.cmcm.onews.b.EventNewsOpen;
import com.cmcm.onews.b.EventOffline;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.util.ElapsedTimer;

import java.lang.reflect.Field;

public class NewsBaseFragment extends Fragment {

    /**
     * Null when no arguments were given or they lack the :scenario entry.
     */
    protected ONewsScenario scenario;

    protected Handler handler = new Handler();
    protected String channelId = null;
    protected volatile boolean loading = false;
    protected volatile boolean viewCreated = false;
    /**
     * No code in this class sets it true, so unless a subclass does, onResume never restarts the
     * timer.
     */
    protected volatile boolean visibleToUser = false;
    protected ElapsedTimer readTimer = new ElapsedTimer();

    /**
     * Creation time in whole seconds: 5,400,250 ms becomes 5,400 after integer division.
     */
    protected long startTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            scenario = args.getParcelable(":scenario");
        }
        startTime = System.currentTimeMillis() / 1000;
    }

    protected final boolean isActivityFinished() {
        Activity activity = getActivity();
        // A detached fragment has no activity, so it counts as finished and callers skip their
        // work.
        return activity == null ? true : activity.isFinishing();
    }


    @Override
    public final void onDetach() {
        super.onDetach();
        if (NewsLog.enabled) {
            NewsLog.info("NewsListFragment onDetach");
        }
        // Clear the Fragment's internal field "D" by reflection
        try {
            // getDeclaredField throws if no field of that name exists; the catch only prints, so
            // detach still completes.
            Field field = Fragment.class.getDeclaredField("D");
            field.setAccessible(true);
            field.set(this,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (NewsLog.enabled) {
            NewsLog.info("NewsListFragment onResume");
        }
        if (visibleToUser) {
            // Overwrites any earlier start value with the current time in milliseconds.
            readTimer.startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (NewsLog.enabled) {
            NewsLog.info("NewsListFragment onPause");
        }
        // Runs whether or not the fragment was visible.
        readTimer.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (NewsLog.enabled) {
            NewsLog.info("NewsBaseFragment onDestroyView");
        }
        // Cleared so that a resume after the view is rebuilt does not restart the timer until
        // visibility is set again.
        viewCreated = false;
        visibleToUser = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (NewsLog.enabled) {
            NewsLog.info("NewsListFragment onDestroy");
        }
    }

	public void onEventInUiThread(BaseEvent event) {
        if (NewsLog.enabled) {
            NewsLog.info("onEventInUiThread ");
        }

		// Events arriving after the activity finished or detached are ignored before any type
		// check.
		if(isActivityFinished()){
			return;
		}

        if (event instanceof EventImageConfig) {
            if (NewsLog.enabled) {
                NewsLog.info("onHandleEvent_EventImageConfig ");
            }
        } else if (event instanceof EventClearOffline) {
            if (NewsLog.enabled) {
                NewsLog.info("onHandleEvent_EventClearOffline ");
            }
        } else if (event instanceof EventNewsOpen) {
            if (NewsLog.enabled) {
                NewsLog.info("onHandleEvent_EventNewsRead ");
            }
        } else if (event instanceof EventOffline) {
            if (NewsLog.enabled) {
                NewsLog.info("onHandleEvent_EventOffline ");
            }
        } else if (event instanceof EventNewsBody) {
            EventNewsBody evt = (EventNewsBody) event;
            // Without braces this if guards only the next line; evt.scenario must be non-null
            // while logging is on.
            if (NewsLog.enabled) 
            NewsLog.info("onHandleEvent_EventBookmarkRemove  category : " + (int) evt.scenario.getByte1());
        } else if (event instanceof EventNewsAdClick) {
            if (NewsLog.enabled) {
                NewsLog.info("onHandleEvent_EventNewsAdClick ");
            }
        }
	}



}
