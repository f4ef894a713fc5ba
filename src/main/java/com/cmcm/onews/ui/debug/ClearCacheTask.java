/*
 * Deletes all stored news through NewsStorage on a background thread. Back on the main thread it
 * shows a done toast, refreshes the activity's database size summary and restarts the app.
 */
package com.cmcm.onews.ui.debug;

import android.os.AsyncTask;

import com.cmcm.onews.storage.NewsStorage;

/**
 * 数据库删除异步任务类.
 */
final class ClearCacheTask extends AsyncTask<Integer, Void, String> {

    /**
     * 关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    ClearCacheTask(NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 异步任务的后台操作.
     * @param params 参数
     * @return 返回结果
     */
    @Override
    protected final String doInBackground(Integer... params) {
        NewsStorage.getInstance();
        NewsStorage.deleteAllNews();
        return "success";
    }

    /**
     * 异步任务开始前操作，在主线程中运行.
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 异步任务完成后操作，在主线程中运行.
     * @param result 异步操作的返回结果
     */
    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.showToast("删除完成");
        activity.updateDbSizeSummary();
        // The restart is issued last, after the toast and the summary refresh have been requested.
        NewsDebugSettingActivity.restartApp();
    }

}
