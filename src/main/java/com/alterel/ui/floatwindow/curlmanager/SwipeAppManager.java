/*
 * Maintains two ordered lists of floating-window entries: a recent list (apps, contacts,
 * notification entries, a memory-tool entry and an all-apps entry) and a favourite list. load runs
 * once per instance and builds both: favourites first, then saved recent entries, topped up from
 * running or recent-task apps and then from favourites. After each change, addContactItem,
 * addRecentItem and insertRecentItemSecond renumber color indexes by position, persist the list as
 * JSON through a background task and re-append the all-apps entry. The static caps maxAppCount and
 * maxFavouriteCount bound both lists, and load sets them from a style code.
 */
package com.alterel.ui.floatwindow.curlmanager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alterel.e.installed.InstalledPackages;
import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.alterel.swipe.SwipePrefs;
import com.alterel.ui.curl.control.CurlController;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.AllAppsItem;
import com.alterel.ui.floatwindow.item.AppItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.ContactItem;
import com.alterel.ui.floatwindow.item.MemoryTool;
import com.alterel.ui.floatwindow.item.NotificationTool;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.R;
import com.cmcm.swiper.PackageFilter;
import com.cmcm.swiper.notify.NotificationStore;
import com.cmcm.swiper.widget.SafeShowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.alterel.curlfloat.util.device.CameraSupport;

public final class SwipeAppManager
{
    /**
     * load replaces this with the static ChatAppPackages set itself rather than a copy.
     * addMatchingInstalled picks only installed packages in this set, and the general favourite
     * pass skips them.
     */
    HashSet<String>           excludedPackages;
    /**
     * addPendingFavourites puts installed, allowed packages named here first among the default
     * favourites. The other favourite passes skip them, so no package is added twice.
     */
    ArrayList<String>         hiddenPackages;
    /**
     * After every mutating call, each entry's color index equals its position in this list.
     */
    public ArrayList<BaseFloatItem> recentApps;
    /**
     * Stays null until buildFavourites runs while PackageFilter is initialized. buildFavourites
     * only rebuilds when this is null, so reset is the way to force a rebuild.
     */
    public ArrayList<BaseFloatItem> favouriteApps;

    private Handler            mainHandler;
    /**
     * Set when the saved favourite order is not ":default", or after saveFavouriteOrder. It
     * selects the saved-order branch in buildFavourites and turns off both the periodic curl reset
     * and the padFavourites trim.
     */
    public boolean             favouriteEdited;
    /**
     * Makes load a no-op until reset clears it.
     */
    private boolean            initialized;
    /**
     * Time in milliseconds of the last resetCurl call. checkPeriodicRefresh compares it with the
     * current time so that the reset runs at most once per 60 seconds.
     */
    long lastRefreshTime;
    private final StringCallback refreshCallback;

	/**
	 * Clearing initialized lets the next load rebuild everything. Nulling favouriteApps makes the
	 * next buildFavourites recreate that list. recentApps is kept, but load overwrites it from
	 * prefs.
	 */
	public final void reset() {
		this.listener = null;
		this.initialized = false;

		this.favouriteApps = null;
	}

    /** 保存弹窗常用应用的顺序 */
	public final void saveFavouriteOrder(String orderString) {
		// A null string is ignored and favouriteEdited is left unchanged.
		if (orderString == null) {
			return;
		}
		// The flag is set even when orderString is ":default". buildFavourites then takes its
		// edited branch and falls back to the memory tool plus an add slot.
		this.favouriteEdited = true;
		FlowPreferences.getInstance(this.context).putString(
				"SWIPE_FAVOURITE_EDITED_APPS", orderString);
	}

    /**
     * Sorts items in place with ToolRankComparator, then joins each non-placeholder entry as
     * "key,colorIndex" with ';'. For example, A(color 0), B(color 1) and then an AddAppItem give
     * "A,0;B,1;". An entry with an empty key still adds its ';', which leaves an empty piece that
     * buildFavourites skips. When fromRecentApp is true, favouriteApps must already be non-null,
     * because it is cleared and refilled from the sorted items.
     */
    public final String encodeItems(ArrayList<BaseFloatItem> items, boolean fromRecentApp) {
        if (items == null) {
            return null;
        }
        Collections.sort(items, new ToolRankComparator());
        if (fromRecentApp) {
            this.favouriteApps.clear();
            Iterator<BaseFloatItem> itemIter = items.iterator();

            while (itemIter.hasNext()) {
                BaseFloatItem item = itemIter.next();
                if (!(item instanceof AddAppItem)) {
                    this.favouriteApps.add(item);
                }
            }

            // Keeps at least one tappable add slot so the favourite panel is never empty.
            if (this.favouriteApps.isEmpty()) {
                favouriteApps.add(new AddAppItem(0, 2));
            }
        }

        StringBuilder encodedItems = new StringBuilder();
        for (int i = 0; i < items.size(); ++i) {
            BaseFloatItem item = items.get(i);
            if (!(item instanceof AddAppItem)) {
                if (!TextUtils.isEmpty(item.getKey())) {
                    encodedItems.append(item.getKey() + ',' + item.getColorIndex());
                }
                if (i != items.size() - 1) {
                    encodedItems.append(';');
                }
            }
        }

        return encodedItems.toString();
    }

	/**
	 * Private, so getInstance is the only way to get an instance. packageManager is set only when
	 * AppContextHolder supplies a context. Without one, createItem would fail on its first lookup.
	 */
	private SwipeAppManager() {
		this.excludedPackages = new HashSet();
		this.hiddenPackages = new ArrayList();
		this.recentApps = new ArrayList();
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.favouriteApps = null;
		this.favouriteEdited = false;
		this.initialized = false;
		this.lastRefreshTime = 0L;
		this.refreshCallback = new RecentAppListListener(this);

		AppContextHolder.getInstance();
		this.context = AppContextHolder.getContext();
		if (this.context != null) {
			AppContextHolder.getInstance();
			this.packageManager = AppContextHolder.getContext().getPackageManager();
		}
	}

	/**
	 * Runs once per instance until reset. Style codes 10101001 and 10204001 give caps of 9 apps
	 * and 10 favourites. Codes 20303001 and 20404001 give 8 and 9. Any other code keeps the
	 * current static values, which start at 9 and 10. The caps are static, so they also apply to
	 * every later call on any list.
	 */
	public final synchronized void load(int style) {
		if (!this.initialized) {
			switch (style) {
			case 10101001:
			case 10204001:
				maxAppCount = 9;
				maxFavouriteCount = 10;
				break;
			case 20303001:
			case 20404001:
				maxAppCount = 8;
				maxFavouriteCount = 9;
			}

			String savedOrder = FlowPreferences.getInstance(this.context)
					.getSwipeFavouriteEditedApps();

			// Anything other than the literal ":default" counts as a user-edited order, including
			// null.
			this.favouriteEdited = !":default".equals(savedOrder);
			this.initialized = true;
			SwipeHelper.getInstance();
			// This shares the static set, so excludedPackages and ChatAppPackages are the same
			// object from here on.
			this.excludedPackages = ChatAppPackages;

			// Favourites are built before the recent list because the top-up step below copies
			// from favouriteApps. If PackageFilter is not initialized yet, favouriteApps can still
			// be null here, which is why that step checks for null.
			buildFavourites();

			ArrayList<BaseFloatItem> installedApps;

			// From Lollipop on, the list comes only from running processes. Older releases try
			// recent tasks first and use running processes only when that gives nothing. Either
			// source may start with the memory-tool entry from addCleanAppEntry.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				installedApps = getRunningApps(this.context);
			else {
				installedApps = getRecentTaskApps(this.context);
				if (installedApps.size() == 0) {
					installedApps = getRunningApps(this.context);
				}
			}

			AppContextHolder.getInstance();
			// Saved entries come first and keep their saved order. parseJson reads at most
			// maxAppCount positions and drops packages that are no longer installed.
			this.recentApps = parseJson(SwipePrefs.getInstance(AppContextHolder.getContext())
					.prefs.getString("recent_app_list", null));
			ArrayList<String> names = new ArrayList();

			for (int i = 0; i < this.recentApps.size(); i++) {
				BaseFloatItem appItem = this.recentApps.get(i);
				names.add(appItem.getKey());
			}

			// Tops up with live apps whose keys are not saved yet and stops at maxAppCount. For
			// example, with a cap of 9 and 6 saved entries, at most 3 new apps are appended.
			if (this.recentApps.size() < maxAppCount) {
				try {
					for (int k = 0; k < installedApps.size(); k++) {
						if (!names.contains(installedApps.get(k).getKey())) {
							BaseFloatItem item = installedApps.get(k);
							this.recentApps.add(item);
						}
						if (this.recentApps.size() >= maxAppCount) {
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Rebuilt because the top-up above added keys that the favourite pass must also treat
			// as present.
			names.clear();
			Iterator<BaseFloatItem> itr = this.recentApps.iterator();

            while (itr.hasNext()) {
                BaseFloatItem item = itr.next();
                names.add(item.getKey());
            }

            // Favourites are copied only when there are at least maxAppCount of them. Each is
            // re-created as a type 0 entry of its own kind: AppItem, MemoryTool or AllAppsItem.
            // Other kinds, such as AddAppItem, are skipped.
            if (this.recentApps.size() < maxAppCount && favouriteApps != null) {
			    if (favouriteApps.size() >= maxAppCount) {

				    for (int i = 0; i < favouriteApps.size(); i++) {
					    if (this.recentApps.size() == maxAppCount) {
						    break;
					    }
					    BaseFloatItem item = favouriteApps.get(i);
					    if (!names.contains(item.getKey())) {
						    if ((item instanceof AppItem))
							    this.recentApps.add(newAppEntry(item.getKey(),
									    item.getColorIndex(),
									    item.getDescription(), 0));
						    else if ((item instanceof MemoryTool))
							    this.recentApps.add(newAppItem(item.getKey(),
									    item.getColorIndex(),
									    item.getDescription(), 0));
						    else if ((item instanceof AllAppsItem)) {
							    this.recentApps.add(newSecondaryAppItem(
									    item.getKey(), item.getColorIndex(),
									    item.getDescription(), 0));
						    }
					    }
                    }
                }
            }

			// Renumbering before saving keeps each saved color index equal to its position.
			for (int k = 0; k < this.recentApps.size(); k++) {
				BaseFloatItem item = this.recentApps.get(k);
				item.setColorIndex(k);
			}
			saveToPrefs(this.recentApps);

			// Notification entries are merged only after the list has been saved. Each insert
			// saves again.
			reloadNotifications();

			fillAllAppsEntry();

			checkPeriodicRefresh();
		}
	}

    /**
     * Asks CurlController to reset only when favourites are not user-edited, the host package name
     * starts with the given prefix, and more than 60000 ms have passed. On the first call
     * lastRefreshTime is 0, so the time test passes.
     */
    private void checkPeriodicRefresh() {
        if (!this.favouriteEdited && this.context.getPackageName().startsWith("com.alterel.mguard")
				&& 60000L < System
						.currentTimeMillis() - this.lastRefreshTime) {
			this.lastRefreshTime = System.currentTimeMillis();
			CurlController.getInstance().resetCurl(this.refreshCallback);
		}
	}

	/**
	 * Contacts match on phone number and the SMS flag. If the existing match is active and the new
	 * item is not, the old one is only deactivated, and the list is returned without saving or
	 * reordering. Otherwise the old match is removed and the new item is inserted at the front.
	 */
	public final synchronized ArrayList<BaseFloatItem> addContactItem(
			ContactItem newItem) {
        Iterator<BaseFloatItem> iter = this.recentApps.iterator();

		while (iter.hasNext()) {
			BaseFloatItem item = iter.next();
			if ((item instanceof ContactItem)) {
				ContactItem otherItem = (ContactItem) item;

                if ((otherItem.phoneNumber.equals(newItem.phoneNumber))
						&& (otherItem.isSms == newItem.isSms)) {
					if (!newItem.active && otherItem.active) {
						otherItem.setActive(false);
						return this.recentApps;
					}

					this.recentApps.remove(otherItem);

					break;
				}
			}
		}

		// Slot 1 is used when the camera is supported and not turned off by preference, which
		// leaves slot 0 in front of it. add(1, …) needs the list to hold at least one entry.
		if ((CameraSupport.isSupported())
				&& (!FlowPreferences.getInstance(this.context).getBoolean(
						"SWIPE_NO_USER_CAMERA", false)))
			this.recentApps.add(1, newItem);
		else {
			this.recentApps.add(0, newItem);
		}
		// At most five contacts are kept, and those furthest back are dropped. For example, with
		// seven contacts, contacts[6] and then contacts[5] are removed.
		ArrayList<ContactItem> contacts = new ArrayList();

		iter = this.recentApps.iterator();

		while (iter.hasNext()) {
			BaseFloatItem recentItem = iter.next();
			if ((recentItem instanceof ContactItem)) {
				contacts.add((ContactItem) recentItem);
			}
		}

		for (int i = contacts.size(); i > 5; i--) {
			this.recentApps.remove(contacts.get(i - 1));
		}
		// Trims from the end down to maxAppCount, which can drop the all-apps entry.
		// fillAllAppsEntry then appends a new one, so the list can end at maxAppCount + 1 entries.
		for (int i = this.recentApps.size(); i > maxAppCount; i--) {
			this.recentApps.remove(i - 1);
		}
		for (int i = 0; i < this.recentApps.size(); i++) {
			BaseFloatItem item = this.recentApps.get(i);
			item.setColorIndex(i);
		}
		saveToPrefs(this.recentApps);

		fillAllAppsEntry();
		return this.recentApps;
	}

	/**
	 * Packages PackageFilter does not allow are ignored and the list is returned unchanged. A match
	 * by key or by title alone leaves the order as is; only entries matching both move to the
	 * front. When the list is full, the entry at maxAppCount-1 is dropped before inserting.
	 */
	public final synchronized ArrayList<BaseFloatItem> addRecentItem(
			BaseFloatItem newItem) {
		if (this.recentApps == null) {
			this.recentApps = new ArrayList();
		}
		if (!PackageFilter.getInstance(this.context).isPackageAllowed(newItem.getKey())) {
			return this.recentApps;
		}

		// Keys and titles are collected separately, so a match on either one alone sends the item
		// down the existing-entry branch.
		ArrayList<String> keys = new ArrayList();
		ArrayList names = new ArrayList();

        Iterator<BaseFloatItem> iter = this.recentApps.iterator();

		while (iter.hasNext()) {
			BaseFloatItem item = iter.next();
			keys.add(item.getKey());
			names.add(item.getTitle());
		}
		if ((keys.contains(newItem.getKey()))
				|| (names.contains(newItem.getTitle()))) {
			for (int i = 0; i < this.recentApps.size(); i++) {
				if ((this.recentApps.get(i).getKey().equals(newItem.getKey()))
						&& (this.recentApps.get(i).getTitle()
								.equals(newItem.getTitle()))) {
					this.recentApps.remove(i);
					this.recentApps.add(0, newItem);
				}

			}

			for (int i = 0; i < this.recentApps.size(); i++) {
				BaseFloatItem item = this.recentApps.get(i);
				item.setColorIndex(i);
			}

		} else if (this.recentApps.size() < maxAppCount) {
			this.recentApps.add(0, newItem);
		} else if (this.recentApps.size() >= maxAppCount) {
			// The list is full, so the entry at maxAppCount-1 is dropped. An all-apps entry
			// sitting at index maxAppCount survives. For example, with a cap of 9 and ten entries,
			// index 8 goes, the new item goes to 0, and all-apps stays last at index 9.
			this.recentApps.remove(maxAppCount - 1);
			this.recentApps.add(0, newItem);
		}

		// Renumbering after any of the three branches keeps color indexes equal to positions.
		for (int i = 0; i < this.recentApps.size(); i++) {
			BaseFloatItem item = this.recentApps.get(i);
			item.setColorIndex(i);
		}

		saveToPrefs(this.recentApps);

		fillAllAppsEntry();
		return this.recentApps;
	}

	/** Insert Second App to the queue */
	public final synchronized ArrayList<BaseFloatItem> insertRecentItemSecond(
			BaseFloatItem newItem) {
		if (this.recentApps == null) {
			this.recentApps = new ArrayList();
		}
		if (!PackageFilter.getInstance(this.context).isPackageAllowed(newItem.getKey())) {
			return this.recentApps;
		}

        ArrayList<String> keys = new ArrayList();
        ArrayList names = new ArrayList();

        Iterator<BaseFloatItem> iter = this.recentApps.iterator();

        while (iter.hasNext()) {
            BaseFloatItem item = iter.next();
            keys.add(item.getKey());
            names.add(item.getTitle());
        }
        if ((keys.contains(newItem.getKey()))
                || (names.contains(newItem.getTitle()))) {
            for (int i = 0; i < this.recentApps.size(); i++) {
                if ((this.recentApps.get(i).getKey().equals(newItem.getKey()))
                        && (this.recentApps.get(i).getTitle()
                        .equals(newItem.getTitle()))) {
                    this.recentApps.remove(i);
                    // min(1, size) falls back to slot 0 when removing the match emptied the list.
                    this.recentApps.add(Math.min(1, this.recentApps.size()), newItem);
                }

            }

            for (int i = 0; i < this.recentApps.size(); i++) {
                BaseFloatItem item = this.recentApps.get(i);
                item.setColorIndex(i);
            }

        } else if (this.recentApps.size() < maxAppCount) {
            // On an empty list min(1, size) is 0, so the first item goes to the front.
            this.recentApps.add(Math.min(1, this.recentApps.size()), newItem);
        } else if (this.recentApps.size() >= maxAppCount) {
            this.recentApps.remove(maxAppCount - 1);
            this.recentApps.add(1, newItem);
        }

        for (int i = 0; i < this.recentApps.size(); i++) {
            BaseFloatItem item = this.recentApps.get(i);
            item.setColorIndex(i);
        }

        saveToPrefs(this.recentApps);

        fillAllAppsEntry();
		return this.recentApps;
	}

	/**
	 * Adds the all-apps entry when no key contains its marker string. The entry is built with
	 * color maxAppCount and placed last, after which all entries are renumbered by position.
	 */
	public final void fillAllAppsEntry() {
        boolean hasAllAppEntry = false;
        for (int i = 0; i < this.recentApps.size(); i++) {
            if (this.recentApps.get(i).getKey()
                    .contains("APPLICATION_ALL_APP_PKG")) {
                hasAllAppEntry = true;
                break;
            }
        }

        if (hasAllAppEntry)
            return;
        if (this.recentApps.size() <= maxAppCount) {
            this.recentApps.add(newSecondaryAppItem(
                    "APPLICATION_ALL_APP_PKG", maxAppCount, this.context
                            .getString(R.string.swipe_all_apps), 0));
        } else {
            for (int i = maxAppCount; i < this.recentApps
                    .size(); i++) {
                this.recentApps.remove(i);
            }
            this.recentApps.add(newSecondaryAppItem(
                    "APPLICATION_ALL_APP_PKG", maxAppCount, this.context
                            .getString(R.string.swipe_all_apps), 0));
        }
        // Renumbering is needed because the appended entry's color maxAppCount may not match its
        // actual position.
        for (int i = 0; i < this.recentApps
                .size(); i++) {
            this.recentApps.get(i).setColorIndex(i);
        }
    }

	/**
	 * The JSON snapshot is built on the caller's thread before posting. The background task
	 * receives both the list and this snapshot.
	 */
	public final void saveToPrefs(ArrayList<BaseFloatItem> apps) {
		JSONObject json = toJson(apps);
		BackgroundThread.post(new SaveRecentAppsTask(this, apps, json));
	}

	/**
	 * Each entry is written under its position as a string key: "0", "1" and so on. Contacts
	 * become nested objects; other entries become their key string. For example, [A, contact, A]
	 * gives {"0":"A","1":{…}} and no "2". parseJson then stops reading at position 2. A
	 * JSONException ends the loop and returns what was written so far.
	 */
	private static JSONObject toJson(ArrayList<BaseFloatItem> apps) {
		JSONObject rst = new JSONObject();
		HashSet<String> written = new HashSet();
		try {
			for (int i = 0; i < apps.size(); i++) {
				BaseFloatItem app = apps.get(i);
				if ((app instanceof ContactItem)) {
					ContactItem item = (ContactItem) app;
					JSONObject contactJson = new JSONObject();
					contactJson.put("mPhoneNumber", item.phoneNumber);
					contactJson.put("mIconUrl", item.photoUri);
					contactJson.put("isSMS", item.isSms);
					contactJson.put("mName", item.getRawTitle());
					contactJson.put("mColorIndex", item.avatarColorIndex);
					rst.put(String.valueOf(i), contactJson);
				} else {
					String key = app.getKey();
					// An app key already written at an earlier position is not
					// written again, so that position number is left absent.
					if (written.add(key)) {
						rst.put(String.valueOf(i), key);
					}
				}
			}
		} catch (JSONException e) {
		}
		return rst;
	}

	/**
	 * Reads positions "0" to maxAppCount-1 in order. The first absent or badly typed position
	 * throws JSONException, which ends reading and returns the entries built so far. Empty or null
	 * text gives an empty list. Apps that createItem rejects are dropped, so the result can be
	 * shorter than the saved list.
	 */
	private ArrayList<BaseFloatItem> parseJson(String s) {
		ArrayList<BaseFloatItem> rst = new ArrayList();
		if (TextUtils.isEmpty(s)) {
			return rst;
		}
		try {
			JSONObject all = new JSONObject(s);

            for (int i = 0; i < maxAppCount; i++) {
                // JSONObject.get throws for an absent position, which ends the whole read.
                Object entry = all.get(String.valueOf(i));
                if ((entry instanceof JSONObject)) {
                    JSONObject contactJson = (JSONObject) entry;
                    ContactItem contact = new ContactItem();
                    contact.phoneNumber = contactJson.getString("mPhoneNumber");

                    contact.photoUri = (contactJson.has("mIconUrl") ? contactJson
                            .getString("mIconUrl") : null);
                    contact.isSms = contactJson.getBoolean("isSMS");
                    contact.setTitle(contactJson.has("mName") ? contactJson
                            .getString("mName") : null);
                    // The color index value is not kept, but a missing or non-integer value still
                    // throws and ends reading. load renumbers positions anyway.
                    contactJson.getInt("mColorIndex");
                    ContactItem.doNothing();
                    rst.add(contact);
                } else {
                    // A plain string entry is treated as a package name. The -1 color is a
                    // placeholder that load overwrites when it renumbers.
                    BaseFloatItem item = createItem((String) entry, -1);
                    if (item != null) {
                        rst.add(item);
                    }
                }
            }

        } catch (JSONException e) {
        }
        return rst;
	}

	/**
	 * Returns null for disallowed packages, for the clean-memory key and for uninstalled packages.
	 */
	public final BaseFloatItem createItem(String app, int colorIndex) {
		AppItem item = null;
		try {
			// The package lookup throws NameNotFoundException for packages that are not installed.
			// That exception is caught, so null is returned.
			if ((PackageFilter.getInstance(this.context).isPackageAllowed(app)) && (!app.equals("APPLICATION_CLEAN_APP_PKG"))) {
				ApplicationInfo info = this.packageManager.getApplicationInfo(
						app, PackageManager.GET_META_DATA);
				item = newAppEntry(app, colorIndex, info.loadLabel(
						this.packageManager).toString(), 0);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Exact, case-sensitive match against ContactAppPackages. Null or empty input gives false.
	 */
	public static boolean isCallApp(String pn) {
		if (!TextUtils.isEmpty(pn)) {
            for (String s : ContactAppPackages) {
                if (pn.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

	/**
	 * Exact, case-sensitive match against SmsAppPackages. Null or empty input gives false.
	 */
	public static boolean isSmsApp(String pn) {
		if (!TextUtils.isEmpty(pn)) {
            for (String s : SmsAppPackages) {
                if (pn.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

	/**
	 * Each active, unselected entry whose key equals packageName is deactivated and replaced in
	 * place by a new AppItem with the same color, title and type. This also turns a notification
	 * entry back into a plain app entry. With an empty name nothing is replaced, but the listener
	 * is still given the list.
	 */
	public final void refreshPackage(String packageName) {
		SwipeHelper.getInstance().swipeApi.refresh();

		for (int i = 0; i < this.recentApps.size(); i++) {
			BaseFloatItem tool = this.recentApps.get(i);

			if ((TextUtils.isEmpty(packageName))
					|| (!packageName.equals(tool.getKey())) || (!tool.isActive())) {
				continue;
			}
			if (this.recentApps.get(i).selected) {
				continue;
			}
			this.recentApps.get(i).setActive(false);
			this.recentApps.remove(i);
			this.recentApps.add(i, newAppEntry(packageName,
					tool.getColorIndex(), tool.getTitle(),
					tool.getType()));
		}

		if (this.listener != null)
			this.listener.accept(this.recentApps);
	}

	/**
	 * Messages are copied and reversed, so the newest-listed one is handled last. Each one is
	 * inserted at the front (or second) slot, so the first message in the center's list ends up
	 * nearest the front. Packages blocked in PackageFilter are skipped.
	 */
	public final void reloadNotifications() {
		// This is the local PackageManager from the context, not the field, so it works even when
		// the field was never set.
		PackageManager packageManager = this.context.getPackageManager();

		List<KMultiMessage> messages = NotificationStore.getInstance()
				.messages;
		List<IMessage> drawerMessages = new ArrayList();

		// When the notification store has no list, drawerMessages stays empty and only the
		// listener call below runs.
		if (messages != null) {
			drawerMessages.clear();
			Iterator<KMultiMessage> itr = messages.iterator();

			while (itr.hasNext()) {
				KMultiMessage msg = itr.next();
                drawerMessages.add(msg);
            }
            Collections.reverse(drawerMessages);
        }

        Iterator<IMessage> iter = drawerMessages.iterator();

		while (iter.hasNext()) {
			IMessage msg = iter.next();
			if (!PackageFilter.getInstance(this.context).isPackageAllowed(
					msg.getPackageName()))
				continue;
			int index = indexOfPackage(msg.getPackageName(),
					this.recentApps);
			// The package has no entry yet, so its label is read from the package manager. Any
			// failure, such as an uninstalled package, is printed and that message is skipped.
			if (index == -1) {
				try {
					String label = packageManager
							.getPackageInfo(msg.getPackageName(), 0).applicationInfo
							.loadLabel(packageManager).toString();
					BaseFloatItem item = newMessageItem(msg.getPackageName(),
							label, msg);
					if ((CameraSupport.isSupported())
							&& (!FlowPreferences.getInstance(this.context)
									.getBoolean("SWIPE_NO_USER_CAMERA", false)))
						insertRecentItemSecond(item);
					else {
						addRecentItem(item);
					}
					ModuleRegistry.getInstance().getModule();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ModuleRegistry.getInstance().getModule();

				// The existing entry's title is reused, so the key-and-title match in
				// addRecentItem or insertRecentItemSecond succeeds. The old entry is therefore
				// replaced by the notification entry instead of being added a second time. The
				// entry at index must be an AppItem for the cast to succeed.
				String title = ((AppItem) this.recentApps.get(index))
						.getTitle();
				BaseFloatItem item = newMessageItem(msg.getPackageName(),
						title, msg);
				if ((CameraSupport.isSupported())
						&& (!FlowPreferences.getInstance(this.context)
								.getBoolean("SWIPE_NO_USER_CAMERA", false)))
					insertRecentItemSecond(item);
				else {
					addRecentItem(item);
				}
			}
		}

		if (this.listener != null)
			this.listener.accept(this.recentApps);
	}

	/**
	 * Returns the first position whose key equals s exactly, or -1 for a null or empty list or no
	 * match.
	 */
	private static int indexOfPackage(String s, ArrayList<BaseFloatItem> all) {
		if ((all == null) || (all.size() == 0)) {
			return -1;
		}
		for (int i = 0; i < all.size(); i++) {
			BaseFloatItem item = all.get(i);
			if (item.getKey().equals(s)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns null, leaving favouriteApps untouched, until PackageFilter is initialized. The list
	 * is built only while favouriteApps is null. Later calls just pad and renumber the existing
	 * list.
	 */
	private synchronized ArrayList<BaseFloatItem> buildFavourites() {
		AppContextHolder.getInstance();
		if (!PackageFilter.getInstance(AppContextHolder.getContext()).initialized) {
			return null;
		}
		AppContextHolder.getInstance();
		PackageManager packageManager = AppContextHolder.getContext()
				.getPackageManager();

		checkPeriodicRefresh();
		try {
			List<PackageInfo> installed;
			if (this.favouriteApps == null) {
				installed = InstalledPackages.getInstance().provider.getAllPackages();

				if ((this.favouriteEdited) && (installed != null)) {
					this.favouriteApps = new ArrayList();
					String orderString = FlowPreferences.getInstance(
							this.context).getSwipeFavouriteEditedApps();
					// The saved order is read as "package,color" pieces separated by ';', for
					// example "X,3;Y,0". The two special keys become the all-apps and memory-tool
					// entries. Unknown or uninstalled packages are skipped. A piece without a
					// comma throws, and the catch below returns the partial list.
					if (!":default".equals(orderString)) {
						String[] orders = orderString.split(";");
						for (String order : orders) {
							// Hitting the cap returns straight away, which skips padding and
							// renumbering, so the saved colors stay as parsed.
							if (this.favouriteApps.size() >= maxFavouriteCount) {
								return this.favouriteApps;
							}

							if (TextUtils.isEmpty(order)) {
								continue;
							}

							String[] parts = order.split(",");
							String p = parts[0];
							int color = Integer.parseInt(parts[1]);

							PackageInfo pi = findPackageInfo(p, installed);

							if ("APPLICATION_ALL_APP_PKG".equals(p))
								this.favouriteApps
                                        .add(newSecondaryAppItem(
                                                "APPLICATION_ALL_APP_PKG", color,
                                                this.context
                                                        .getString(R.string.swipe_all_apps), 2));
                            else if ("APPLICATION_CLEAN_APP_PKG"
									.equals(p))
								this.favouriteApps
										.add(newAppItem(
                                                "APPLICATION_CLEAN_APP_PKG", color,
                                                this.context
                                                        .getString(R.string.notif_memory_txt),
												2));
                            else if (pi != null) {
								this.favouriteApps.add(newAppEntry(
                                        pi.packageName, color,
                                        pi.applicationInfo
                                                .loadLabel(packageManager)
                                                .toString(), 2));
                            }
                        }
                    } else {
                        // Reached when the edited flag is set but the stored order is still
                        // ":default". The list becomes the memory tool at color 0 plus an add slot
                        // at color 1.
                        this.favouriteApps.add(newAppItem(
                                "APPLICATION_CLEAN_APP_PKG", 0, this.context
                                        .getString(R.string.notif_memory_txt), 2));

                        this.favouriteApps.add(new AddAppItem(1, 2));
                    }
                } else if (installed != null) {
					// The default order is the memory tool, then packages in hiddenPackages, then
					// installed packages in excludedPackages, then any other allowed apps. Each is
					// checked against maxFavouriteCount, and each takes the current list size as
					// its color.
					this.favouriteApps = new ArrayList();
					this.favouriteApps.add(newAppItem(
                            "APPLICATION_CLEAN_APP_PKG", 0, this.context
                                    .getString(R.string.notif_memory_txt), 2));

                    addPendingFavourites(installed);
                    if (this.favouriteApps.size() >= maxFavouriteCount) {
						return this.favouriteApps;
					}

					addMatchingInstalled(
							this.favouriteApps.size(), installed);
					if (this.favouriteApps.size() >= maxFavouriteCount) {
						return this.favouriteApps;
					}
					// The host package itself and packages PackageFilter rejects are never offered
					// as favourites.
					for (PackageInfo pi1 : installed) {
						if ((!isSupportedPackage(pi1.packageName))
								|| (pi1.packageName.equals(this.context
										.getPackageName()))) {
							continue;
						}
						if ((!this.hiddenPackages
								.contains(pi1.packageName))
								&& (!this.excludedPackages
										.contains(pi1.packageName))) {
							BaseFloatItem item = newAppEntry(
									pi1.packageName,
									this.favouriteApps.size(),
									pi1.applicationInfo.loadLabel(
											packageManager).toString(), 2);
							this.favouriteApps.add(item);
						}
						if (this.favouriteApps.size() >= maxFavouriteCount)
							break;
					}
				} else {
					// The installed list is unavailable, so the list starts empty and gets only
					// the add placeholder below.
					this.favouriteApps = new ArrayList();
				}
			}

			if (this.favouriteApps.isEmpty()) {
				this.favouriteApps.add(new AddAppItem(0, 2));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return this.favouriteApps;
		}

		padFavourites();

		// Positions replace any parsed or assigned colors, so later firstFreeSlot calls see
		// indexes 0 to n-1.
		for (int k = 0; k < this.favouriteApps.size(); k++) {
			BaseFloatItem item = this.favouriteApps.get(k);

			item.setColorIndex(k);
		}
		return this.favouriteApps;
	}

	/**
	 * When the list is full and not user-edited, the last entry is replaced by an add slot. For
	 * example, with a cap of 10 and colors 0 to 9, color 9 is removed, firstFreeSlot returns 9,
	 * and AddAppItem(9) is appended. When there is room and no add slot yet, one is appended.
	 */
	private void padFavourites() {
		if ((this.favouriteApps.size() >= maxFavouriteCount)
				&& (!this.favouriteEdited)) {
			this.favouriteApps.remove(this.favouriteApps.size() - 1);
			AddAppItem empty = new AddAppItem(
					firstFreeSlot(this.favouriteApps), 2);
			this.favouriteApps.add(empty);
		}
		if (maxFavouriteCount > this.favouriteApps.size()) {
			boolean hasEmpty = false;
            Iterator<BaseFloatItem> iter = this.favouriteApps.iterator();
            while (iter.hasNext()) {
                BaseFloatItem item = iter.next();
                if ((item instanceof AddAppItem)) {
                    hasEmpty = true;
                    break;
                }
            }

            if (!hasEmpty) {
				AddAppItem empty = new AddAppItem(
						firstFreeSlot(this.favouriteApps), 2);
				this.favouriteApps.add(empty);
			}
		}
	}

	/**
	 * Returns the smallest color in the range 0 to maxFavouriteCount-1 that no item uses. Colors
	 * {0, 1, 3} give 2. If every color is used, 0 is returned.
	 */
	public static int firstFreeSlot(ArrayList<BaseFloatItem> items) {
        for (int i = 0; i < maxFavouriteCount; i++) {
            boolean taken = false;
            Iterator<BaseFloatItem> iter = items.iterator();
            while (iter.hasNext()) {
                BaseFloatItem item = iter.next();
                if (i == item.getColorIndex()) {
                    taken = true;
                }
            }
            if (!taken) {
                return i;
            }
        }
        return 0;
    }

	/**
	 * Exact package-name match. Returns null when the package is not installed.
	 */
	private static PackageInfo findPackageInfo(String pn,
			List<PackageInfo> apps) {
        Iterator<PackageInfo> iter = apps.iterator();

		while (iter.hasNext()) {
			PackageInfo pi = iter.next();
			if (pn.equals(pi.packageName)) {
				return pi;
			}
		}
		return null;
	}

	/**
	 * Adds installed packages that are in excludedPackages, not in hiddenPackages, allowed and not
	 * the host package, using index as the color. It returns the advanced index, which
	 * buildFavourites does not use; buildFavourites rechecks the list size instead.
	 */
	private int addMatchingInstalled(int index, List<PackageInfo> installed) {
		AppContextHolder.getInstance();
		PackageManager packageManager = AppContextHolder.getContext()
				.getPackageManager();

        Iterator<PackageInfo> itr = installed.iterator();
        while (itr.hasNext()) {
            PackageInfo pi = itr.next();
            if (pi.packageName.equals(this.context.getPackageName())) {
                continue;
            }
            if ((!this.hiddenPackages.contains(pi.packageName))
                    && (this.excludedPackages.contains(pi.packageName))
                    && (isSupportedPackage(pi.packageName))) {
                BaseFloatItem item = newAppEntry(pi.packageName, index,
                        pi.applicationInfo.loadLabel(packageManager)
                                .toString(), 2);
                this.favouriteApps.add(item);
                index++;
            }
            if (index >= maxFavouriteCount) {
                return index;
            }
        }
        return index;
    }

    /**
     * Adds each allowed package from hiddenPackages, in its stored order, when a case-insensitive
     * match exists in apps. Colors continue from the current favourite count. Stops once
     * maxFavouriteCount is reached. With null or empty apps, it returns the current size and adds
     * nothing.
     */
    private synchronized int addPendingFavourites(List<PackageInfo> apps) {
		AppContextHolder.getInstance();
		PackageManager packageManager = AppContextHolder.getContext()
				.getPackageManager();
		int colorIndex = this.favouriteApps.size();
		if ((apps == null) || (apps.isEmpty())) {
			return colorIndex;
		}

        Iterator<String> itr1 = this.hiddenPackages.iterator();
        while (itr1.hasNext()) {
            String topHiddenApp = itr1.next();
            if (!isSupportedPackage(topHiddenApp)) {
                continue;
            }
            PackageInfo pInfo = null;
            Iterator<PackageInfo> itr2 = apps.iterator();
            while (itr2.hasNext()) {
                PackageInfo pkg = itr2.next();
                if (!topHiddenApp.equalsIgnoreCase(pkg.packageName)) {
                    continue;
                }
                pInfo = pkg;
                break;
            }
            if (pInfo != null)
                try {
                    this.favouriteApps
                            .add(newAppEntry(pInfo.packageName,
                                    colorIndex, pInfo.applicationInfo
                                    .loadLabel(packageManager)
                                    .toString(), 2));

                    colorIndex++;
                    if (colorIndex >= maxFavouriteCount) {
                        return colorIndex;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return colorIndex;
    }

	private boolean isSupportedPackage(String packageName)
	{
		return PackageFilter.getInstance(this.context).isPackageAllowed(packageName);
	}

	/**
	 * Builds app entries from running processes, using the first package listed for each one. It
	 * skips duplicates, packages PackageFilter rejects, the host package, and system or updated
	 * system apps. Scanning stops after maxAppCount apps, so the result can hold that many plus a
	 * leading memory-tool entry.
	 */
	public final ArrayList<BaseFloatItem> getRunningApps(Context context) {
		PackageManager pm = context.getPackageManager();

		List<ActivityManager.RunningAppProcessInfo> procList = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();

		ArrayList<BaseFloatItem> newApps = new ArrayList();
		addCleanAppEntry(newApps);
		ArrayList<String> tempApps = new ArrayList();

		if (procList != null) {
			int index = 0;

            Iterator<ActivityManager.RunningAppProcessInfo> iter = procList.iterator();

			while (iter.hasNext()) {
				ActivityManager.RunningAppProcessInfo proc = iter.next();

				try {
					if ((proc.pkgList == null)
							|| (proc.pkgList.length == 0)) {
						continue;
					}
					PackageInfo pInfo = pm.getPackageInfo(
							proc.pkgList[0], 0);

					String packageName = pInfo.packageName;

					if ((tempApps.contains(packageName))
							|| (!PackageFilter.getInstance(this.context).isPackageAllowed(packageName))) {
						continue;
					}
					ApplicationInfo appInfo = pInfo.applicationInfo;

					if ((packageName.equals(context.getPackageName()))
							|| ((appInfo != null)
                            && (((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) || ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0))))
						continue;
					String title = appInfo.loadLabel(pm).toString();

					tempApps.add(packageName);
					BaseFloatItem item = newAppEntry(packageName, index,
							title, 0);

					newApps.add(item);
					// index counts only app entries. The memory-tool entry added earlier does not
					// count toward the cap, and its color may repeat one of these; load renumbers
					// later.
					index++;
					if (index != maxAppCount)
						continue;
					return newApps;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return newApps;
	}

	/**
	 * Reads up to 15 recent tasks and resolves each base intent with the launcher category. It
	 * takes the first match after sorting by display name. Entries whose package or label has
	 * already been taken are skipped. Stops after maxAppCount apps.
	 */
	public final ArrayList<BaseFloatItem> getRecentTaskApps(Context context) {
		PackageManager pm = context.getPackageManager();

		List<ActivityManager.RecentTaskInfo> tasks = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRecentTasks(
				15, 0);

		ArrayList<BaseFloatItem> newApps = new ArrayList();
		addCleanAppEntry(newApps);
		ArrayList<String> tempApps = new ArrayList();
		ArrayList names = new ArrayList();

		int index = 0;

        Iterator<ActivityManager.RecentTaskInfo> iter = tasks.iterator();

		while (iter.hasNext()) {
            ActivityManager.RecentTaskInfo rti = iter.next();
            Intent intent = new Intent(rti.baseIntent);

            intent.addCategory("android.intent.category.LAUNCHER");

            List<ResolveInfo> activities = pm.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);

            Collections.sort(activities, new ResolveInfo.DisplayNameComparator(pm));
            if (activities.size() == 0) {
                continue;
            }
            ResolveInfo r = activities.get(0);
            String packageName = r.activityInfo.packageName;
            if (!PackageFilter.getInstance(this.context).isPackageAllowed(packageName)) {
                continue;
            }
            String title = r.loadLabel(pm).toString();

            // Both lists grow together, so the size checks only let the very first app through
            // before any duplicate test.
            if ((tempApps.size() > 0)
                    && (names.size() > 0)
                    && ((tempApps.contains(packageName))
                    || (names.contains(title))))
                continue;
            BaseFloatItem item = newAppEntry(packageName, index, title,
                    0);
            newApps.add(item);
            tempApps.add(packageName);
            names.add(title);
            index++;
            if (index == maxAppCount) {
                return newApps;
            }
        }

		return newApps;
	}

	/**
	 * Adds the memory-tool entry at most once per install. The SWIPE_NEW_USER_RECENT_APP
	 * preference is set after the first add, and every later call then adds nothing. The color is
	 * 1 when the camera slot is in use, and 0 otherwise.
	 */
	private void addCleanAppEntry(ArrayList<BaseFloatItem> newApps) {
		if ((this.context != null)
				&& (!FlowPreferences.getInstance(this.context).getBoolean(
						"SWIPE_NEW_USER_RECENT_APP", false))) {
			if (CameraSupport.isSupported()
					&& !FlowPreferences.getInstance(this.context).getBoolean(
						"SWIPE_NO_USER_CAMERA", false)) {
				BaseFloatItem item = newAppItem(
                        "APPLICATION_CLEAN_APP_PKG", 1,
                        this.context.getString(R.string.notif_memory_txt), 0);
				newApps.add(item);
				FlowPreferences
						.getInstance(this.context).putBoolean(
								"SWIPE_NEW_USER_RECENT_APP", true);
			} else {
				BaseFloatItem item = newAppItem(
                        "APPLICATION_CLEAN_APP_PKG", 0,
                        this.context.getString(R.string.notif_memory_txt), 0);
				newApps.add(item);
				FlowPreferences
						.getInstance(this.context).putBoolean(
								"SWIPE_NEW_USER_RECENT_APP", true);
			}
		}
	}

	/**
	 * Builds a MemoryTool entry. No icon view is bound to it.
	 */
	public static MemoryTool newAppItem(String key,
			int colorIndex, String title, int type) {
		MemoryTool item = new MemoryTool();

		item.setKey(key);
		item.setColorIndex(colorIndex);
		item.setTitle(title);
		item.setType(type);

		return item;
	}

	/**
	 * Builds an AllAppsItem entry. No icon view is bound to it.
	 */
	public static AllAppsItem newSecondaryAppItem(String key, int colorIndex, String title, int type) {
		AllAppsItem item = new AllAppsItem();
		item.setKey(key);
		item.setColorIndex(colorIndex);
		item.setTitle(title);
		item.setType(type);
		return item;
	}

	/**
	 * Builds an AppItem and binds a new SafeShowView created from the application context, so it
	 * can run without an activity.
	 */
	public static AppItem newAppEntry(String key,
			int colorIndex, String title, int type) {
		AppItem item = new AppItem();

		item.setKey(key);
		item.setColorIndex(colorIndex);
		item.setTitle(title);
		item.setType(type);

		AppContextHolder.getInstance();
		Context context = AppContextHolder.getContext();
		item.bindIcon(new SafeShowView(context));

		return item;
	}

	/**
	 * Wraps the message in a NotificationTool with type 0 and binds an icon view. The color index
	 * is not set here; callers renumber after inserting.
	 */
	private static AppItem newMessageItem(String key, String title,
			IMessage msg) {
		NotificationTool item = new NotificationTool(
				msg);

		item.setKey(key);
		item.setTitle(title);
		item.setType(0);

		AppContextHolder.getInstance();
		Context context = AppContextHolder.getContext();
		item.bindIcon(new SafeShowView(context));

		return item;
	}

	/**
	 * Looks the given string up through the contacts PhoneLookup filter URI and uses only the
	 * first row. It returns null when nothing matches. The ContactItem gets a display name, number
	 * and thumbnail URI, with the SMS and active flags left at their defaults. The cursor is
	 * closed in the finally block even if reading a column fails.
	 */
	public final ContactItem findContact(String name) {
		ContactItem contactItem = null;
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(name));

		Cursor cursor = this.context.getContentResolver().query(uri,
				new String[] { "display_name", "photo_thumb_uri", "number" },
				null, null, null);
		try {
			if ((cursor != null) && (cursor.getCount() > 0)) {
				cursor.moveToNext();

				String displayName = cursor.getString(cursor
						.getColumnIndex("display_name"));
				String photoUri = cursor.getString(cursor
						.getColumnIndex("photo_thumb_uri"));
				String num = cursor.getString(cursor
						.getColumnIndex("number"));

				contactItem = new ContactItem();
				contactItem.setTitle(displayName);
				contactItem.phoneNumber = num;
				contactItem.photoUri = photoUri;
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contactItem;
	}

	/**
	 * The instance is created on the first call and reused afterwards. This method is not
	 * synchronized.
	 */
	public static SwipeAppManager getInstance() {
		if (instance == null) {
			instance = new SwipeAppManager();
		}
		return instance;
	}

	/**
	 * Can return null when PackageFilter is not initialized and favourites have never been built.
	 */
	public final ArrayList<BaseFloatItem> getFavourites() {
		buildFavourites();
		return this.favouriteApps;
	}

    public boolean compactMode;

    /**
     * Static, so every instance shares it. It starts at 9 in the static initializer and load may
     * change it.
     */
    public static int maxAppCount;
    public static int maxFavouriteCount;

    /**
     * Receives the recent list after refreshPackage and reloadNotifications. reset clears it.
     */
    public ToolListCallback listener;

    public Context context;
    public PackageManager packageManager;

	/**
	 * The fixed package list that isCallApp checks against.
	 */
	private static final String[] ContactAppPackages = { "am.sunrise.android.calendar",
			"ch.threema.app", "co.vine.android", "com.android.calendar",
			"com.android.contacts", "com.android.dialer", "com.android.email",
			"com.android.htccontacts", "com.android.htcdialer",
			"com.android.incallui", "com.android.phone",
			"com.android.server.telecom", "com.android.vending",
			"com.anod.calendar", "com.anydo.cal", "com.app.muae",
			"com.askfm", "com.asus.asusincallui", "com.asus.contacts",
			"com.asus.email", "com.aws.android", "com.aws.android.elite",
			"com.azarlive.android", "com.badoo.mobile", "com.baidu.tieba",
			"com.bbm", "com.beetalk", "com.browan.freeppmobile.android",
			"com.bsb.hike", "com.byagowi.persiancalendar", "com.cfinc.calendar",
			"com.cfinc.coletto", "com.chaatz", "com.chatous.chatous",
			"com.contapps.android", "com.digibites.calendar",
			"com.enflick.android.TextNow", "com.facebook.katana",
			"com.facebook.orca", "com.fsck.k9", "com.fsp.android.friendlocator",
			"com.futurebits.instamessage.free",
			"com.gau.go.launcherex.gowidget.calendarwidget", "com.gogii.textplus",
			"com.google.android.apps.googlevoice",
			"com.google.android.apps.hangoutsdialer",
			"com.google.android.apps.plus", "com.google.android.calendar",
			"com.google.android.dialer", "com.google.android.talk",
			"com.google.android.youtube", "com.groupme.android",
			"com.hellotext.hello", "com.htc.calendar", "com.htc.contacts",
			"com.icq.mobile.client", "com.igg.android.im", "com.immomo.momo",
			"com.imo.android.imoim", "com.imo.android.imoimbeta",
			"com.instagram.android", "com.ipart.android",
			"com.itbenefit.android.calendar", "com.josegd.monthcalwidget",
			"com.kakao.talk", "com.kfactormedia.mycalendarmobile",
			"com.lenovo.ideafriend", "com.linkedin.android", "com.loudtalks",
			"com.machipopo.machi2", "com.macropinch.swan", "com.modoohut.dialer",
			"com.monkeyinferno.bebo", "com.myyearbook.m",
			"com.nhn.android.band", "com.nimbuzz", "com.oovoo",
			"com.path.paperboy", "com.perm.kate_new_2", "com.pinger.ppa",
			"com.pinger.textfree", "com.pinterest",
			"com.popularapp.periodcalendar", "com.quoord.tapatalkpro.activity",
			"com.qzone", "com.rebelvox.voxer", "com.sec.chaton",
			"com.securesoltuion.app.blocksmscall",
			"com.sgiggle.production", "com.sina.weibo", "com.skout.android",
			"com.skt.prod.dialer", "com.skype.polaris", "com.skype.raider",
			"com.skype.rover", "com.snapchat.android",
			"com.sonyericsson.android.socialphonebook",
			"com.talkatone.android", "com.talkray.client",
			"com.telcentris.voxox", "com.tencent.mm", "com.tencent.mobileqq",
			"com.tencent.mobileqqi", "com.textmeinc.textme", "com.textra",
			"com.timleg.egoTimerLight", "com.truecaller.phoneapp",
			"com.tumblr", "com.twitter.android", "com.unearby.sayhi",
			"com.viber.voip", "com.vkontakte.android",
			"com.welove520.welove", "com.whatsapp",
			"com.yahoo.mobile.client.android.im",
			"com.yahoo.mobile.client.android.mail",
			"com.yulong.android.contacts.dial", "com.zemdialer",
			"com.zing.zalo", "de.gmx.mobile.android.mail", "flipboard.app",
			"gogolook.callgogolook2", "io.avocado.android",
			"jp.co.johospace.jorte", "jp.naver.line.android", "kik.android",
			"kr.co.tictocplus", "lifeisbetteron.com", "me.dingtone.app.im",
			"me.zing.vn", "mong.moptt", "net.daum.android.solcalendar",
			"net.lovoo.android", "netgenius.bizcal", "org.telegram.messenger",
			"org.telegram.messenger.erick", "org.withouthat.acalendar",
			"ru.mail", "ru.mail.my", "ru.mamba.client", "ru.ok.android",
			"sg.bigo", "younow.live", "com.sonyericsson.conversations",
            "com.jaumo", "kr.co.vcnc.android.couple", "com.nike.plusgps",
            "com.myfitnesspal.android", "com.babycenter.pregnancytracker",
            "com.waplog.social", "com.google.android.gm", "com.outlook.Z7",
            "ru.mail.mailapp", "com.dietcoacher.sos", "com.gowiper.android",
            "mobisocial.omlet", "com.weheartit", "com.tinymission.dailyworkoutsfree",
            "com.pof.android", "com.taggedapp", "com.minus.android",
            "com.my.mail", "com.mailboxapp", "com.microsoft.office.outlook",
            "com.cloudmagic.mail", "com.mail.emails", "com.mail.mobile.android.mail",
            "com.aol.mobile.aolapp", "org.kman.AquaMail", "com.google.android.apps.inbox",
            "com.clearhub.wl", "com.nhn.android.mail", "net.daum.android.mail",
            "com.yahoo.mobile.client.android.mail.att", "ru.yandex.mail",
            "com.dailymail.online", "com.sonyericsson.extras.liveware.extension.mail",
            "de.web.mobile.android.mail", "com.rediff.mail.and",
            "ru.mail.cloud", "com.sfr.android.sfrmail", "ru.mail.mailnews",
            "ru.mail.love", "com.wsl.noom", "com.northpark.drinkwater",
            "com.caynax.a6w", "com.zoosk.zoosk", "com.waze",
            "com.okcupid.okcupid", "com.foursquare.robin", "com.chatous.pointblank",
            "com.popularapp.sevenmins", "com.mapmyrun.android2", "com.skimble.workouts",
            "com.northpark.pushups", "com.ebay.mobile", "com.amazon.mShop.android.shopping", "com.contextlogic.wish",
            "com.walmart.android", "com.whaleshark.retailmenot", "com.groupon", "com.hm", "com.target.ui",
            "com.amazon.ember.android", "com.wallapop", "com.contextlogic.geek", "com.duowan.mobile", "com.renren.mobile.android"};

	/**
	 * The fixed package list that isSmsApp checks against.
	 */
	private static final String[] SmsAppPackages = { "com.android.mms",
		"com.asus.message",
		"com.att.android.mobile.attmessages",
		"com.handcent.nextsms",
		"com.htc.mms",
		"com.htc.sense.mms",
		"com.jb.gosms",
		"com.jb.zerosms",
		"com.motorola.messaging",
		"com.p1.chompsms",
		"com.pantech.app.mms",
		"com.smitten.slidingmms" ,"com.verizon.messaging.vzmsgs"
        , "com.google.android.apps.messaging"};

	/**
	 * load assigns this set to excludedPackages. addMatchingInstalled then places installed
	 * members of it early in the default favourites.
	 */
	private static HashSet<String> ChatAppPackages = new HashSet();
	private static HashSet<String> SocialAppPackages;
	private static SwipeAppManager instance = null;

	static {
		ChatAppPackages.add("com.tencent.mobileqq");
		ChatAppPackages.add("com.tencent.mm");
		ChatAppPackages.add("com.sina.weibo");
		ChatAppPackages.add("com.twitter.android");
		ChatAppPackages.add("com.tencent.mobileqqi");
		ChatAppPackages.add("com.tencent.hd.qq");
		ChatAppPackages.add("com.tencent.qqlite");
		ChatAppPackages.add("com.sina.weibotab");
		ChatAppPackages.add("com.baidu.BaiduMap");
		ChatAppPackages.add("com.autonavi.minimap");
		ChatAppPackages.add("com.taobao.taobao");
		ChatAppPackages.add("com.taobao.apad");
		ChatAppPackages.add("com.eg.android.AlipayGphone");
		ChatAppPackages.add("com.tencent.news");
		ChatAppPackages.add("com.youku.phone");
		ChatAppPackages.add("com.tencent.qqlive");
		ChatAppPackages.add("com.telbenex.cb");
		ChatAppPackages.add("com.tencent.mtt");
		ChatAppPackages.add("com.UCMobile.intl");
		ChatAppPackages.add("com.uc.browser.en");
		ChatAppPackages.add("com.UCMobile");
		ChatAppPackages.add("com.uc.browser.hd");
		ChatAppPackages.add("com.android.chrome");
		ChatAppPackages.add("com.chrome.deviceextras.samsung");
        ChatAppPackages.add("com.chrome.beta");

		SocialAppPackages = new HashSet();
		SocialAppPackages.add("com.facebook.orca");
		SocialAppPackages.add("com.facebook.katana");
		SocialAppPackages.add("com.whatsapp");
		SocialAppPackages.add("com.twitter.android");
		SocialAppPackages.add("com.instagram.android");
		SocialAppPackages.add("com.skype.raider");
		SocialAppPackages.add("jp.naver.line.android");
		SocialAppPackages.add("com.kakao.talk");
		SocialAppPackages.add("com.google.android.youtube");
		SocialAppPackages.add("om.google.android.youtube.tv");
		SocialAppPackages.add("com.google.android.youtube.googletv");
		SocialAppPackages.add("com.google.android.apps.youtube.kids");
        SocialAppPackages.add("com.google.android.gm");
        SocialAppPackages.add("com.snapchat.android");

		// These defaults apply until load receives one of its known style codes.
		maxAppCount = 9;
		maxFavouriteCount = 10;
	}
}
