/*
 * Holds the process-wide list of search engines and the current choice among them. Construction
 * posts a SearchEngineLoadTask that fills the list from the saved file or from assets. Later, the
 * VersionedTask hooks import an updated engine file, replace the list, notify change listeners,
 * reselect an engine, and write the file to enginesFilePath for the next load. Callers register an
 * EnginesLoadedCallback, which runs at once when loaded is true or is queued until the load task
 * delivers it. The pendingCallbacks list also serves as the lock guarding engines and loaded.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.android.collect.Lists;
import com.telbenex.business.sdk.SearchPrefs;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.RequestQueueHolder;
import com.telbenex.business.sdk.data_manage.DataChangeListener;
import com.telbenex.business.sdk.data_manage.VersionedTask;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that manages and loads the search engines.
 *
 */
public final class SearchEngineManager implements VersionedTask {

    /**
     * Taken from SdkCommonUtils and possibly null; in that case the engine file path is just the
     * bare file name.
     */
    Context context;

    /**
     * Rank of the engine treated as the list default. It starts at 5 and is replaced by the load
     * task and by each applied update. applyEngines compares the selection against it to tell
     * whether the user was still on the default.
     */
    int defaultEngineId = 5;

    /**
     * Replaced only under the pendingCallbacks lock. Callbacks receive this same list object.
     */
    List<SearchEngineInfo> engines = new ArrayList<SearchEngineInfo>();

    /**
     * Path of the persisted engine JSON. The load task reads it and importEnginesFile writes it.
     */
    String enginesFilePath = "";

    List<EngineSelectionListener> selectionListeners;

    /**
     * Null until a load or an applied update resolves an engine.
     */
    public SearchEngineInfo selectedEngine;

    /**
     * Holds weak references, so a queued caller can be collected before loading completes. It is
     * also the monitor for engines and loaded.
     */
    List<WeakReference<EnginesLoadedCallback>> pendingCallbacks =
            new ArrayList<WeakReference<EnginesLoadedCallback>>();

    /**
     * Iterated under its own lock in applyEngines, which passes each listener the newly parsed
     * list.
     */
    public List<EnginesChangedListener> changeListeners =
            new ArrayList<EnginesChangedListener>();

    private static SearchEngineManager instance;

    /**
     * Read and written only while holding the pendingCallbacks lock.
     */
    boolean loaded;

    boolean dirty;

    com.android.volley.RequestQueue requestQueue;

    /**
     * Get the singleton instance.
     *
     * @return  Newly or existed instance.
     */
    public static synchronized SearchEngineManager getInstance() {
        // getInstance is synchronized, so concurrent first calls create a single instance and the
        // load task is posted only once.
        if (instance == null) {
            instance = new SearchEngineManager();
        }
        return instance;
    }

    /**
     * Builds the file path from the internal files dir, then the external one, and otherwise uses
     * the bare name. The load task is posted last, after the path, context and queue it may read
     * have been set.
     */
    private SearchEngineManager() {
        context = SdkCommonUtils.getInstance().getContext();
        if (context != null && context.getFilesDir() != null) {
            enginesFilePath = context.getFilesDir().getAbsolutePath() + "/";
        } else if (context != null && context.getExternalFilesDir(null) != null) {
            enginesFilePath = context.getExternalFilesDir(null).getAbsolutePath() + "/";
        }
        enginesFilePath += "searchEngine.json";

        requestQueue = RequestQueueHolder.getRequestQueue(context);
        selectionListeners = new ArrayList<EngineSelectionListener>();

        DelayedTaskPoster.post(2, new SearchEngineLoadTask(this));
    }

    /**
     * Returns the first engine whose selected flag is set, else the first engine, or null for a
     * null or empty list. For example, flags [false, true, true] return the second engine.
     */
    static SearchEngineInfo pickDefaultEngine(List<SearchEngineInfo> engines) {
        if (engines != null && engines.size() > 0) {
            for (SearchEngineInfo info : engines) {
                if (info.selected) {
                    return info;
                }
            }
            return engines.get(0);
        }
        return null;
    }

    /**
     * Linear search by rank that returns the first match, or null for a null list or no match.
     */
    static SearchEngineInfo findEngineById(List<SearchEngineInfo> engines, int id) {
        if (engines != null) {
            for (SearchEngineInfo info : engines) {
                if (info.rank == id) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * A position outside the list is ignored completely: no selection change, no preference write
     * and no listener call. The preference is written only when the rank differs from the stored
     * one. Listeners run synchronously on the caller's thread.
     */
    public final void selectEngine(int position) {
        if (position >= 0 && position < engines.size()) {
            selectedEngine = engines.get(position);
            SearchPrefs preferences = DataClientHolder.getInstance().client;
            int engineId = selectedEngine.rank;
            if (engineId != preferences.getDefaultEngineId()) {
                preferences.writePref("default", "default_engine_id", engineId);
            }
            if (selectionListeners != null && selectionListeners.size() > 0) {
                for (EngineSelectionListener listener : selectionListeners) {
                    listener.onEngineSelected(selectedEngine);
                }
            }
        }
    }

    static int getDefaultEngineId() {
        SearchPrefs preferences = DataClientHolder.getInstance().client;
        return preferences.getDefaultEngineId();
    }

    /**
     * Builds one SearchEngineInfo per element of the engines array, copying only keys that are
     * present and non-null. A missing engines key yields an empty list, and an element that is not
     * an object throws JSONException.
     */
    static List<SearchEngineInfo> parseEngines(JSONObject result) throws JSONException {
        List<SearchEngineInfo> parsedEngines = Lists.newArrayList();
        if (!result.isNull("engines")) {
            JSONArray jsonEngines = result.getJSONArray("engines");

            for (int i = 0; i < jsonEngines.length(); i++) {
                JSONObject jsonObject = jsonEngines.getJSONObject(i);
                SearchEngineInfo engine = new SearchEngineInfo();
                if (!jsonObject.isNull("id")) {
                    engine.rank = jsonObject.optInt("id");
                }
                if (!jsonObject.isNull("default")) {
                    engine.selected = jsonObject.optBoolean("default");
                }
                if (!jsonObject.isNull("name")) {
                    engine.name = jsonObject.getString("name");
                }
                if (!jsonObject.isNull("url")) {
                    engine.urlTemplate = jsonObject.getString("url");
                }
                if (!jsonObject.isNull("encoding")) {
                    engine.iconUrl = jsonObject.getString("encoding");
                }
                if (!jsonObject.isNull("icon")) {
                    engine.label = jsonObject.getString("icon");
                }
                engine.icon = SearchEngineManager.getInstance().loadAssetBitmap(engine.label);
                parsedEngines.add(engine);
            }
        }
        return parsedEngines;
    }

    public static Bitmap loadAssetBitmap(String url) {
        Bitmap icon = null;
        if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("asset://")) {
            InputStream is = null;
            String asset = url.substring(8);
            try {
                is = SdkCommonUtils.getInstance().getContext().getAssets().open(asset);
                icon = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                // do nothing
            } finally {
                // The stream is closed in the finally block, so it is released whether or not
                // decoding succeeded.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // do nothing
                    }
                }
            }
        }
        return icon;
    }

    /**
     * A null callback is ignored. If loading is already done, the callback runs at once on the
     * caller's thread. Otherwise it is held only weakly, so the caller must keep its own reference
     * until it is notified.
     */
    public final void addEnginesCallback(EnginesLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (pendingCallbacks) {
            if (loaded) {
                callback.onEnginesLoaded(engines);
            } else {
                WeakReference<EnginesLoadedCallback> reference =
                        new WeakReference<EnginesLoadedCallback>(callback);
                pendingCallbacks.add(reference);
            }
        }
    }

    @Override
    public final boolean loadFile(String path) {
        // Delegates to the same import used by bindListener.
        return importEnginesFile(path);
    }

    @Override
    public final void bindListener(String path, DataChangeListener listener) {
        // The import runs first, and its result is then reported under type 1, the same value
        // getType returns.
        boolean success = importEnginesFile(path);
        if (listener != null) {
            listener.onDataChanged(1, success);
        }
    }

    @Override
    public final int getType() {
        return 1;
    }

    /**
     * Returns true only when the file exists, is non-empty, parses, and yields at least one
     * engine. In that case the JSON is written to enginesFilePath, replacing its previous
     * contents. A failed write does not change the return value.
     */
    private boolean importEnginesFile(String path) {
        boolean changed = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            try {
                String data = SdkCommonUtils.readFileToString(path);
                if (TextUtils.isEmpty(data)) {
                    return false;
                }
                JSONObject json = new JSONObject(data);
                changed = applyEngines(json);
                if (changed) {
                    // force_recover is stored as false, so the next startup load keeps the user's
                    // saved choice instead of forcing the default again.
                    json.put("force_recover", false);
                    FileOutputStream os = null;
                    try {
                        file = new File(enginesFilePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        os = new FileOutputStream(file);
                        os.write(json.toString().getBytes());
                        os.flush();
                    } catch (Exception e) {
                        // do nothing
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (Exception e) {
                                // do nothing
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        return changed;
    }

    /**
     * Replaces the list only when the JSON parses to at least one engine. A parse error or an
     * empty array leaves all state untouched and returns false.
     */
    private boolean applyEngines(JSONObject json) {
        boolean newEnginesApplied = false;
        if (json.length() != 0) {
            List<SearchEngineInfo> parsedEngines = Lists.newArrayList();

            try {
                parsedEngines.addAll(parseEngines(json));
            } catch (JSONException e) {
                // do nothing
            }

            newEnginesApplied = !parsedEngines.isEmpty();
            if (newEnginesApplied) {
                boolean forceRecover = false;
                try {
                    if (!json.isNull("force_recover")) {
                        forceRecover = json.getBoolean("force_recover");
                    }
                } catch (JSONException e) {
                    // do nothing
                }

                // Index of the new default in parsedEngines: the first flagged engine, else 0.
                int newDefault = -1;
                if (parsedEngines != null && parsedEngines.size() > 0) {
                    for (int j = 0; j < parsedEngines.size(); j++) {
                        if (parsedEngines.get(j).selected) {
                            newDefault = j;
                            break;
                        }
                    }
                    if (newDefault == -1) {
                        newDefault = 0;
                    }
                }
                int user = -1;

                // Without force_recover, the user's choice carries over. A user on the old default
                // moves to the new default; otherwise the same rank is looked up in the new list.
                // For example, with a selection of rank 7, an old default of 5 and new ranks [5,
                // 7], user becomes 1.
                if (!forceRecover) {
                    SearchEngineInfo engine = selectedEngine;
                    if (engine == null) {
                        user = -1;
                    } else {
                        int engineId = engine.rank;
                        if (engineId == defaultEngineId) {
                            user = newDefault;
                        } else {
                            user = -1;
                            if (parsedEngines != null && parsedEngines.size() > 0) {
                                for (int i = 0; i < parsedEngines.size(); i++) {
                                    if (parsedEngines.get(i).rank == engineId) {
                                        user = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    user = newDefault;
                }

                // defaultEngineId is updated only after the comparison above, which needs the old
                // default's rank.
                if (newDefault >= 0) {
                    defaultEngineId = parsedEngines.get(newDefault).rank;
                }
                // default_engine is not prepared in the parsed engines
                if (user < 0) {
                    user = newDefault;
                }
                synchronized (pendingCallbacks) {
                    this.engines.clear();
                    this.engines.addAll(parsedEngines);
                }
                // Listeners get the new list before selectEngine fires its selection callbacks.
                synchronized (changeListeners) {
                    for (EnginesChangedListener listener : changeListeners) {
                        if (listener != null) {
                            listener.onEnginesChanged(parsedEngines);
                        }
                    }
                }
                // Also writes the chosen rank to preferences when it differs from the stored one.
                selectEngine(user);
                synchronized (pendingCallbacks) {
                    // loaded is set here even if the load task has not run, so later callbacks are
                    // called at once. Callbacks already queued wait for the load task.
                    loaded = true;
                }
            }
        }
        return newEnginesApplied;
    }

}
