/*
 * Persists, for each package, when a tip was last recorded and whether it is suppressed for good,
 * and answers whether the tip may show again. Entries live in one SharedPreferences string. They
 * are loaded lazily on the first record or shouldShowTip call and rewritten whole on every record.
 * A single process-wide instance guards the list with lock.
 */
package com.cmcm.swiper.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alterel.swipe.EditorHelper;
import com.cmcm.swiper.AppContextHolder;

import java.util.ArrayList;

public final class AbuseConfigStore {
	/**
	 * One day in milliseconds, 86,400,000, which fits in an int before widening to long.
	 */
	private static long expiryMillis = 24 * 3600 * 1000; // 24 hours
	private Context context = null;
	private SharedPreferences prefs = null;
	private ArrayList<AbuseEntry> entries = null;
	private Object lock = new Object();
	private String prefsKey = "abuse_config";
    private static AbuseConfigStore instance;

    /**
     * Built on the first call from the context held by AppContextHolder; synchronized so two
     * threads cannot create two stores.
     */
    public static synchronized AbuseConfigStore getInstance() {
        if (instance == null) {
            AppContextHolder.getInstance();
            instance = new AbuseConfigStore(AppContextHolder.getContext());
        }
        return instance;
    }

	private AbuseConfigStore(Context context) {
		this.context = context;
		this.prefs = this.context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
	}

	/**
	 * Runs once, because later calls see a non-null list and return. Blank or absent data leaves
	 * an empty list, and pieces that fail to parse are skipped, so one bad entry does not lose the
	 * rest.
	 */
	private void load() {
		synchronized (lock) {
			if (entries != null) {
				return;
			}
			ArrayList<AbuseEntry> list = new ArrayList<AbuseEntry>();
			
			// The stored value uses the same key as the preferences file name. The trailing * that
			// record writes yields no empty piece, because split drops trailing empty strings.
			String raw = this.prefs.getString(this.prefsKey, null);
			if (!TextUtils.isEmpty(raw)) {
				
				// entry1*entry2*...*entryN
				String[] subs = raw.split("\\*");
				if (subs != null && subs.length > 0) {
					for (String sub : subs) {
						AbuseEntry entry = AbuseEntry.parse(sub);
						if (entry != null) {
							list.add(entry);
						}
					}
				}
			}
			entries = list;
		}
	}

    /**
     * Keeps at most one entry per package: the first match is removed, a new entry is appended at
     * the end, and the whole list is re-serialised as entry*entry* with a trailing separator. A
     * package name containing * or | would not read back as the same entry.
     */
    public final void record(String packageName, long timestamp, boolean permanent) {
        load();
        synchronized (lock) {
            // 1. remove existing entry if there is any
            for (int i = 0; i < entries.size(); i ++) {
                if (entries.get(i).packageName.equals(packageName)) {
                    entries.remove(i);
                    break;
                }
            }
            // 2. add an entry
            AbuseEntry entry = new AbuseEntry();
            entry.packageName = packageName;
            entry.timestamp = timestamp;
            entry.permanent = permanent;
            entries.add(entry);
            // 3. save all
            final ArrayList<AbuseEntry> list = entries;
            StringBuilder sb = new StringBuilder();
            for (AbuseEntry e : list) {
                sb.append(e.toString()).append("*");
            }
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString(this.prefsKey, sb.toString());
            EditorHelper.save(editor);
        }
    }


    /**
     * Unknown packages return true and permanent entries return false. Otherwise the result is
     * true only once a full day has passed since the timestamp. Example: an entry recorded at T
     * gives false at T+23h and true at T+25h.
     */
    public final boolean shouldShowTip(String packageName) {
        load();
        synchronized (lock) {
            for (AbuseEntry entry : entries) {
                if (entry.packageName.equals(packageName)) {
                    return (entry.permanent ? false : ((entry.timestamp + AbuseConfigStore.expiryMillis) < System
                            .currentTimeMillis()));
                }
            }
            return true;
        }
    }
}
