/*
 * Writes the given JSON object, as a string, under the "recent_app_list" preference key. It
 * reaches SwipePrefs through the manager's context and commits the edit with EditorHelper.
 */
package com.alterel.ui.floatwindow.curlmanager;

import android.content.SharedPreferences;

import com.alterel.swipe.SwipePrefs;

import java.util.ArrayList;

import org.json.JSONObject;
import com.alterel.swipe.EditorHelper;

final class SaveRecentAppsTask implements Runnable {
    final SwipeAppManager manager;
    final JSONObject json;
    final ArrayList items;
    SaveRecentAppsTask(SwipeAppManager manager, ArrayList items, JSONObject json) {
        this.manager = manager;
        this.items = items;
        this.json = json;
    }

    @Override
    public final void run() {
      // Holds the items list's monitor during the write, so code that also synchronizes on that
      // list waits until the write finishes.
      synchronized(items) {
        SwipePrefs swipePrefs = SwipePrefs.getInstance(manager.context);
        String s = json.toString();
        SharedPreferences.Editor editor = swipePrefs.prefs.edit();
        editor.putString("recent_app_list", s);
        EditorHelper.save(editor);
      }
    }
}
