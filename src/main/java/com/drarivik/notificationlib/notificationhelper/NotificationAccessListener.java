/*
 * On devices below Android 4.3, captures posted notifications through accessibility events, wraps
 * each in a StatusBarNotification built by reflection, and feeds it to a NotificationListener that
 * is created and driven by hand. onServiceConnected subscribes to notification-state events and
 * creates the listener, onAccessibilityEvent rebuilds each notification and calls
 * onNotificationPosted, and onDestroy tears the listener down. On 4.3 and later these three
 * methods do nothing. The static context is set from whichever entry point runs first.
 */
package com.drarivik.notificationlib.notificationhelper;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class NotificationAccessListener extends AccessibilityService {

	private final AccessibilityServiceInfo mInfo = new AccessibilityServiceInfo();
	/**
	 * Used as a plain object rather than a system-bound service: created in onServiceConnected or
	 * lazily on the first event, and destroyed and cleared in onDestroy.
	 */
	private NotificationListener listener = null;
	/**
	 * Static reference to this service shared across instances; set in onStartCommand and on the
	 * first handled event if still null.
	 */
	public static Context context;
	private List<String> pendingPackages = new ArrayList<String>();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    context = this;
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		// The platform notification listener API arrives with 4.3, so below it accessibility
		// events are the path used here; on newer versions every event is ignored.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 
				&& event != null) {
		    String pkgName = (String) event.getPackageName();
		    // An event without a package name is dropped before anything is built.
		    if(pkgName == null) {
		        return;
            }
		    if(context == null) {
        		context = this;
        	}
			if(event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED){
				long time = event.getEventTime();
				// The notification arrives as the event's parcelable data; null or any other
				// parcelable type fails the instanceof check and is skipped.
				Parcelable p = event.getParcelableData();
				if(p instanceof Notification){
					StatusBarNotification statusBarNotification = buildStatusBarNotification(pkgName,(Notification)p,time);
					// Creates the listener if an event comes before onServiceConnected or after
					// onDestroy cleared it; onCreate is called by hand because this instance is
					// not started by the system.
					if(listener == null){
						listener = new NotificationListener();
						listener.onCreate();
					}
					listener.onNotificationPosted(statusBarNotification);
					List<CharSequence> list = event.getText();
					if(list.size()>0){
						for(CharSequence msg : list){
							msg.toString();
						}
					}
				}
	        }
		}
	}

	@Override
	public void onInterrupt() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only below 4.3 can a listener exist here, so only then is it destroyed and the field
		// cleared, letting a later event recreate it.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
			if(listener != null){
				 listener.onDestroy();
				 listener = null;
			 }
		}
	}

	@Override
	public void onServiceConnected() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			listener = new NotificationListener();
			// Subscribes only to notification-state events with haptic feedback;
			// notificationTimeout makes the system wait 80 ms after the latest event of a type
			// before delivering it.
			final AccessibilityServiceInfo info = new AccessibilityServiceInfo();
			info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
			info.feedbackType = AccessibilityServiceInfo.FEEDBACK_HAPTIC;
			info.notificationTimeout = 80;
			this.setServiceInfo(info);
			// Called after setServiceInfo; since the listener is a plain object, its onCreate must
			// be invoked by hand.
			listener.onCreate();
		}
	}

	/**
	 * Builds a StatusBarNotification through reflection, falling back to the
	 * public constructor with the most parameters.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static StatusBarNotification buildStatusBarNotification(String packageName, Notification notification,long time) {
        StatusBarNotification statusBarNotification = null;

        Constructor<StatusBarNotification> constructor = null;
        try {
            // First tries a public constructor taking (String, int, String, int, int, int,
            // Notification); where the platform lacks it, getConstructor throws, constructor stays
            // null and the fallback below is used.
            constructor = StatusBarNotification.class.getConstructor(String.class, int.class, String.class, int.class, int.class,int.class, Notification.class);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        }

        if (constructor != null) {
            try {
                // Only the package and notification come from the event; the int arguments are 0
                // and the tag is fixed. Any reflective failure leaves the result null for the
                // fallback.
                statusBarNotification = constructor.newInstance(packageName, 0, "tag_below_4.3", 0,
                        0, 0, notification);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // Fallback: picks the public constructor with the most parameters. Because the comparison
        // is >=, a later constructor with the same count replaces an earlier one; for counts 7, 8,
        // 8 in that order, the second 8-parameter constructor is chosen.
        if (statusBarNotification == null) {
            Class<StatusBarNotification> clazz = StatusBarNotification.class;
            Constructor[] constructors = clazz.getConstructors();
            if (constructors.length > 0) {
                int maxParamCount = 0;
                for (int i = 0; i < constructors.length; i++) {

                    if (constructors[i].getParameterTypes().length >= maxParamCount) {
                        maxParamCount = constructors[i].getParameterTypes().length;
                        constructor = constructors[i];
                    }
                }

                if (constructor != null) {
                    Class<?> paramTypes[] = constructor.getParameterTypes();
                    try {
                        // Only 7, 8 and 10 parameter shapes are handled; any other count leaves
                        // the result null and the method returns null.
                        switch (paramTypes.length) {
                            case 7 : {
                                statusBarNotification = constructor.newInstance(packageName, 0, "tag_below_4.3", 0, 0,0, notification);
                                Log.d("sbn", "cons2");
                                break;
                            }
                            case 8 :
                                try {
                                    // Obtains a UserHandle by writing an int 0 into a fresh Parcel
                                    // and reading it back with UserHandle.readFromParcel; the
                                    // parcel is recycled once the handle is read.
                                    Parcel in = Parcel.obtain();
                                    in.writeInt(0);
                                    UserHandle handle = UserHandle.readFromParcel(in);
                                    in.recycle();
                                    statusBarNotification = constructor.newInstance(packageName, 0,
                                            "tag_below_4.3", 0, 0, 0, notification, handle);
                                    Log.d("sbn", "cons3");
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // The ten-parameter shape takes an extra argument after the package,
                            // passed as null, and ends with the event time taken from the
                            // accessibility event.
                            case 10 : {
                                Parcel in = Parcel.obtain();
                                in.writeInt(0);
                                UserHandle handle = UserHandle.readFromParcel(in);
                                in.recycle();
                                statusBarNotification = constructor.newInstance(packageName, null,0, "tag_below_4.3", 0, 0,0, notification, handle,time);
                                Log.d("sbn", "cons4");
                                break;
                            }
                          }
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Null when no constructor shape matched or every reflective call failed; the listener's
        // onNotificationPosted returns early for null.
        return statusBarNotification;

    }
}
