/*
 * Drives the system Settings app through accessibility to force-stop one package. forceStop opens
 * the package's app info screen, and each Settings event then moves a state machine on: it finds
 * and clicks the force-stop button (STATE_IDLE), confirms the dialog (STATE_STOP), and waits for
 * the return to app info (STATE_DIALOG). A 5-second timer, restarted at each step change, ends a
 * stuck run with -1 through StopTimeoutTask. In STATE_STOP, RootWindowScanTask polls the active
 * window every 300 ms, and finish resets the shared fields and reports to the listener.
 */
package com.alterel.boost.acc.service;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.alterel.boost.acc.util.DeviceBrand;
import com.alterel.sharepro.ShareSpHelper;

import java.util.LinkedList;
import java.util.List;

public class AccessibilityForceStopController implements AccServiceEventHandler {
	private static AccessibilityForceStopController instance = null;
	/**
	 * Null until setService and again after onUnbind; forceStop refuses to start while it is null.
	 */
	AccessibilityKillService service;
	String targetPackage;
	/**
	 * Holds the roots already acted on in this run; a root found here makes performButtonClick
	 * report 4 instead of clicking again. It is cleared at each forceStop.
	 */
	LinkedList<AccessibilityNodeInfo> visitedNodes = new LinkedList<AccessibilityNodeInfo>();
	int state = STATE_IDLE;
	/**
	 * True from forceStop until finish; events and the timeout task do nothing while it is false.
	 */
	boolean active = false;
	int phase = TASK_FORCE_STOP;
	StopResultListener resultListener = null;
	SettingsEventListener settingsListener = null;
	Resources settingsResources = null;
	private int stopResult = 0;

	/**
	 * Bound to the looper of the thread that creates the instance; the timeout and scan tasks run
	 * there.
	 */
	Handler handler = new Handler();
	Runnable timeoutTask = new StopTimeoutTask(this);
	Runnable rootScanTask = new RootWindowScanTask(this);

	final static int STATE_IDLE = 1;
	final static int STATE_STOP = 2;
	final static int STATE_DIALOG = 3;
	public final static int TASK_IDLE = 0;
	public final static int TASK_FORCE_STOP = 1;
	public final static int TASK_UNINSTALL = 2;
	public final static int TASK_FORCE_STOP_NO_WAKE = 3;
	public final static int TASK_FORCE_STOP_NO_WAKE_USER = 4;

	public final static int STOPRESULT_CLICK_OK = 1;
	public final static int STOPRESULT_CLICK_NODE = 2;
	public final static int STOPRESULT_CLICK_BTN = 3;

	public static AccessibilityForceStopController getInstance() {
		if (instance == null) {
			synchronized (AccessibilityForceStopController.class) {
				instance = new AccessibilityForceStopController();
			}
		}

		return instance;
	}

	/**
	 * Starts a force-stop run for the package: opens its app info screen in Settings, whose events
	 * then lead the clicks; the listener hears the result. False while the service is not bound.
	 */
	public final boolean forceStop(String pkg, StopResultListener listener) {
		if (service == null || TextUtils.isEmpty(pkg)) {
			return false;
		}
		targetPackage = pkg;
		resultListener = listener;
		phase = TASK_FORCE_STOP;
		stopResult = 0;
		visitedNodes.clear();
		active = true;
		// Starts the timeout before the Settings screen opens, so a run that never gets an event
		// still ends with -1.
		scheduleTimeout(STATE_IDLE);
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
		// A service has no task of its own, so NEW_TASK is needed to start the activity;
		// NO_HISTORY drops the screen from history once it is left.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
		service.startActivity(intent);
		return true;
	}

	@Override
	public final void setService(AccessibilityKillService service) {
		this.service = service;
	}

	@Override
	public final void onAccessibilityEvent(AccessibilityEvent event) {
		if (active) {
			CharSequence pkgname = event.getPackageName();
			if (!TextUtils.isEmpty(pkgname)
					&& "com.android.settings".equals(pkgname)) {
				if (settingsListener != null) {
					settingsListener.onTargetForeground();
				}
				if (TASK_FORCE_STOP == phase
						|| TASK_FORCE_STOP_NO_WAKE == phase
						|| TASK_UNINSTALL == phase
						|| TASK_FORCE_STOP_NO_WAKE_USER == phase) {
					switch (state) {
					case STATE_IDLE:
						CharSequence className = event.getClassName();
						// Acts on content changes or on the app info or FrameLayout window class;
						// other Settings events in this state are dropped.
						if (!TextUtils.isEmpty(className)
								&& (AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED == event
										.getEventType()
										|| "com.android.settings.applications.InstalledAppDetailsTop"
												.equalsIgnoreCase(className
														.toString()) || "android.widget.FrameLayout"
										.equalsIgnoreCase(className.toString()))) {
							int performButtonClick = performButtonClick(
									event.getSource(), TASK_FORCE_STOP);
							// Mapping: not found (1) sets stopResult 2 and waits for the next
							// event; disabled (2) or already handled (4) sets 3 and breaks out to
							// finish(0); clicked (3) sets 1 and moves to STATE_STOP with a fresh
							// timeout.
							if (STOPRESULT_CLICK_OK == performButtonClick) {
								stopResult = STOPRESULT_CLICK_NODE;
							} else if (STOPRESULT_CLICK_NODE == performButtonClick
									|| 4 == performButtonClick) {
								stopResult = STOPRESULT_CLICK_BTN;
								break;
							} else if (STOPRESULT_CLICK_BTN == performButtonClick) {
								stopResult = STOPRESULT_CLICK_OK;
								scheduleTimeout(STATE_STOP);
							}
						}
						return;
					case STATE_STOP:
						CharSequence clsName = event.getClassName();
						if (!TextUtils.isEmpty(clsName)) {
							String clazz = clsName.toString();
							// Matches the listed dialog classes, plus any class whose lower-case
							// name contains "alertdialog", then searches that window for the
							// confirm button.
							if ("android.app.AlertDialog"
									.equalsIgnoreCase(clazz)
									|| "com.htc.widget.HtcAlertDialog"
											.equalsIgnoreCase(clazz)
									|| "com.yulong.android.view.dialog.AlertDialog"
											.equalsIgnoreCase(clazz)
									|| "com.htc.lib1.cc.widget.HtcAlertDialog"
											.equalsIgnoreCase(clazz)
									|| ( clazz.toLowerCase().contains("alertdialog"))) {
								handleRootWindow(event.getSource());
							}
						}
						return;
					case STATE_DIALOG:
						// Only a return to the app info screen or a FrameLayout window ends the
						// run; anything else keeps waiting until the timeout.
						if (!"com.android.settings.applications.InstalledAppDetailsTop"
								.equals(event.getClassName())
								&& !"android.widget.FrameLayout".equals(event
										.getClassName())) {
							return;
						}
						break;
					default:
						return;
					}
					// Reached only by a break above: a disabled or already handled force-stop
					// button, or the return after the confirm click. The run ends with result 0
					// and the stopResult set on the way.
					active = false;
					finish(0);
					if (!TextUtils.isEmpty(targetPackage)) {
					}
				}
			}
		}
	}

	@Override
	public final void onServiceConnected() {
		if (service != null) {
			if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
				AccessibilityServiceInfo serviceInfo = service.getServiceInfo();
				if (serviceInfo != null) {
					// Default minimum gap in ms between events of one type; HTC devices use 500
					// and their own preference key.
					long notifyTime = 200;
					String key = "power_stop_event_notify_time";
					if(DeviceBrand.isHtc()) {
						notifyTime = 500;
						key = "power_stop_event_notify_time_special_device";
					}
					ShareSpHelper.getInstance(service.getApplicationContext());
					// A stored value overrides the default, and a negative one falls back to 500.
					notifyTime = ShareSpHelper.getLong(
							notifyTime,
							new String[] {
									Integer.toString(11),
									"boost_power", key });
					if (notifyTime < 0) {
						notifyTime = 500;
					}
					serviceInfo.notificationTimeout = notifyTime;
					service.setServiceInfo(serviceInfo);
					new StringBuilder(
							"onServiceConnected()  setNotifyTimeout=")
							.append(serviceInfo.notificationTimeout);
				}
			}

			AccServiceImpl proxy = AccServiceImpl
					.getInstance(service.getApplicationContext());
			IAccCallback uiCallback = proxy.getCallback();
			if (uiCallback != null) {
				try {
					// Tells the registered remote callback, if there is one, that the service is
					// enabled; a failed call is only printed.
					uiCallback.setEnabled(true);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public final boolean onUnbind() {
		// Without a service, forceStop returns false until setService runs again; returning false
		// asks the system not to call onRebind later.
		this.service = null;
		return false;
	}

	/**
	 * Restarts the 5-second timer and switches state in one step, so each state gets a full 5
	 * seconds.
	 */
	private void scheduleTimeout(int i) {
		handler.removeCallbacks(timeoutTask);
		handler.postDelayed(timeoutTask, 5000L);
		state = i;
	}

	/**
	 * Stops both tasks, resets state and phase, and reports result and detail once. It then drops
	 * the listener, so nothing more is reported after a run ends.
	 */
	final void finish(int result) {
		active = false;
		handler.removeCallbacks(timeoutTask);
		handler.removeCallbacks(rootScanTask);
		state = STATE_IDLE;
		phase = TASK_IDLE;
		if (resultListener != null) {
			resultListener.onStopResult(result, stopResult);
		}
		stopResult = 0;
		resultListener = null;
	}

	/**
	 * Searches for the dialog's OK button (task 2): not found sets detail 5, disabled or already
	 * handled sets 6, and clicked sets 4 and moves to STATE_DIALOG.
	 */
	void handleRootWindow(AccessibilityNodeInfo root) {
		int performButtonClick = performButtonClick(root, 2);
		if (STOPRESULT_CLICK_OK == performButtonClick) {
			stopResult = 5;
		} else if (STOPRESULT_CLICK_NODE == performButtonClick
				|| 4 == performButtonClick) {
			stopResult = 6;
		} else if (STOPRESULT_CLICK_BTN == performButtonClick) {
			stopResult = 4;
			scheduleTimeout(STATE_DIALOG);
		}

		// If the state is still STATE_STOP, no click happened, so the active window is rescanned
		// in 300 ms; the chain stops when a click changes the state or finish removes the task.
		if (STATE_STOP == state) {
			handler.removeCallbacks(rootScanTask);
			handler.postDelayed(rootScanTask, 300L);
		}
	}

	// Returns 1 when no button is found, 2 when it is disabled,
	// 3 when it was clicked and 4 when the node was already handled.
	@TargetApi(16)
	private int performButtonClick(AccessibilityNodeInfo root, int task) {
		int result = STOPRESULT_CLICK_OK;
		if (root != null) {
			AccessibilityNodeInfo button = null;

			// Tries the view id first where the id lookup exists (API 18), then each Settings
			// string name in turn, keeping the first match.
			if (TASK_FORCE_STOP == task) {
				if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR2) {
					button = findNodeByViewId(root,
							"com.android.settings:id/force_stop_button");
				}

				if (button == null) {
					button = findNodeByStringRes(root, "force_stop");
				}

				if (button == null) {
					button = findNodeByStringRes(root, "common_force_stop");
				}

				if (button == null) {
					button = findNodeByStringRes(root, "finish_application");
				}
			} else if (2 == task) {
				if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR2) {
					if(DeviceBrand.isHtc()) {
						button = findNodeByViewId(root,"com.htc:id/button1");
					}
					if (button == null) {
						button = findNodeByViewId(root,"android:id/button1");
					}
				}

				if (button == null) {
					button = findNodeByStringRes(root, "dlg_ok");
				}
			}
			if (null != button) {
				// Outside TASK_FORCE_STOP, a button that is found is never clicked and the result
				// is 4.
				if (visitedNodes.contains(root)
						|| (TASK_FORCE_STOP_NO_WAKE_USER == phase
								|| TASK_UNINSTALL == phase
								|| TASK_FORCE_STOP_NO_WAKE == phase)) {
					result = 4;
				} else {
					visitedNodes.add(root);
					if (button.isEnabled()) {
						button.performAction(16);

						button.recycle();
						button = null;
						result = STOPRESULT_CLICK_BTN;
					} else {
						button.recycle();
						button = null;
						result = STOPRESULT_CLICK_NODE;
					}
				}
			}
		}

		return result;
	}

	@TargetApi(18)
	private static AccessibilityNodeInfo findNodeByViewId(
			AccessibilityNodeInfo root, String viewId) {
		if ((root != null) && (!TextUtils.isEmpty(viewId))) {
			AccessibilityNodeInfo accessibilitynodeinfo = null;
			List<AccessibilityNodeInfo> list = root
					.findAccessibilityNodeInfosByViewId(viewId);
			if (list != null && list.size() > 0) {
				accessibilitynodeinfo = list.get(0);
			}
			return accessibilitynodeinfo;
		}
		return null;
	}

	private AccessibilityNodeInfo findNodeByStringRes(
			AccessibilityNodeInfo root, String resName) {
		AccessibilityNodeInfo result = null;
		if (root != null) {
			Resources res = getSettingsResources();
			if (res != null) {
				// Resolves the string by name inside the Settings package, so the text matches
				// that device's build and locale; a missing name gives 0 and no search is made.
				int resId = res.getIdentifier(resName, "string",
						"com.android.settings");
				if (resId != 0) {
					String text = res.getString(resId);
					List<AccessibilityNodeInfo> nodes = root
							.findAccessibilityNodeInfosByText(text);
					if (nodes != null && !nodes.isEmpty()) {
						if (nodes.size() > 0) {
							result = nodes.get(0);
						}
					}
				}
			}
		}
		return result;
	}

	private Resources getSettingsResources() {
		Resources result = null;
		// Settings resources are loaded once and cached; a failed lookup leaves the cache empty,
		// and the next call retries it.
		if (null != settingsResources) {
			result = settingsResources;
		} else {
			Context ctx = null;

			try {
				ctx = service.createPackageContext(
						"com.android.settings", 2);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			if (null != ctx) {
				settingsResources = ctx.getResources();
				result = settingsResources;
			}
		}
		return result;
	}

}
