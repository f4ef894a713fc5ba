/*
 * Loads the engine list in the background. It reads the saved engine JSON, falls back to a bundled
 * asset chosen by device id, parses the result into the manager's list, resolves the selected
 * engine, and then delivers the list to callbacks queued before loading finished. It shares the
 * manager's engines, selectedEngine, defaultEngineId and loaded fields, and locks on
 * pendingCallbacks just as addEnginesCallback does.
 */
package com.telbenex.business.sdk.search.views;

import android.text.TextUtils;

import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.utils.AssetReader;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Task to load search engines.
 *
 */
final class SearchEngineLoadTask implements Runnable {

    final SearchEngineManager manager;

    SearchEngineLoadTask(SearchEngineManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // The saved file at enginesFilePath takes priority over the assets; only an empty result
        // triggers the asset fallback below.
        String jsonData = SdkCommonUtils.readFileToString(manager.enginesFilePath) ;
        if (TextUtils.isEmpty(jsonData)) {
            // use default engine in assets
            String deviceId = DeviceInfoSingleton.getInstance().getDeviceId();
            // Two pairs of device ids map to dedicated assets, and every other id uses the generic
            // search_engine asset.
            if (deviceId.equals("iswipe") || "cm_worker".equals(deviceId)) {
                jsonData = AssetReader.readAssetText(manager.context, "search_engine",
                        "search_engine_iswipe");
            } else if (deviceId.equals("iswipe_cn")
                    || "cm_worker_cn".equals(deviceId)) {
                jsonData = AssetReader.readAssetText(manager.context, "search_engine",
                        "search_engine_iswipe_cn");
            } else {
                jsonData = AssetReader.readAssetText(manager.context, "search_engine",
                        "search_engine");
            }
        }

        // forceRecover stays false unless the JSON sets it. If parsing throws, the engine list
        // keeps whatever it held before.
        boolean forceRecover = false;
        List<SearchEngineInfo> retrievedEngines = null;
        try {
            JSONObject json = new JSONObject(jsonData);
            forceRecover = json.isNull("force_recover") ? false
                    : json.getBoolean("force_recover");
            retrievedEngines = SearchEngineManager.parseEngines(json);
            // The list is cleared and refilled under the pendingCallbacks lock, so code holding
            // that lock never sees a half-filled list.
            synchronized (manager.pendingCallbacks) {
                manager.engines.clear();
                manager.engines.addAll(retrievedEngines);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The selection is resolved only when at least one engine exists. With an empty list,
        // selectedEngine and defaultEngineId keep their earlier values, but the queued callbacks
        // still run below.
        if (manager.engines.size() > 0) {
            SearchEngineInfo defautInfo = SearchEngineManager.pickDefaultEngine(manager.engines);
            // -999 means no default. The same sentinel is checked against the saved preference
            // below.
            manager.defaultEngineId = defautInfo != null ? defautInfo.rank : -999;
            // force_recover replaces any earlier selection with the list's default engine.
            if (forceRecover) {
                manager.selectedEngine = SearchEngineManager.pickDefaultEngine(manager.engines);
            }
            // selected engine is null
            if (manager.selectedEngine == null) {
                // A null selection is otherwise restored from the id saved in preferences. For
                // example, a saved id of 3 picks the engine whose rank is 3, if one exists.
                int defaultEngineId = SearchEngineManager.getDefaultEngineId();
                if (defaultEngineId != -999) {
                    manager.selectedEngine =
                            SearchEngineManager.findEngineById(manager.engines, defaultEngineId);
                }
            }
            // still null
            if (manager.selectedEngine == null) {
                // If the saved id matched nothing, this falls back to the first engine flagged
                // selected, or else the first engine.
                manager.selectedEngine = SearchEngineManager.pickDefaultEngine(manager.engines);
            }
        }

        // loaded is set and the queue drained under one lock. A callback added at the same time is
        // therefore either queued and notified here, or called directly by addEnginesCallback.
        // References already collected are skipped.
        synchronized (manager.pendingCallbacks) {
            manager.loaded = true;
            for (WeakReference<EnginesLoadedCallback> reference : manager.pendingCallbacks) {
                EnginesLoadedCallback callback = reference.get();
                if (callback != null) {
                    callback.onEnginesLoaded(manager.engines);
                }
            }
            // The queue is cleared after delivery, so each queued callback is notified at most
            // once.
            manager.pendingCallbacks.clear();
        }
    }
}
