/*
 * Reports each given interest string to the server and, when a response has ret 0, records
 * onews_interest_report as true in ConfigPrefs. Strings are handled one at a time. Empty strings
 * and any string reached while offline are skipped. Every exception from building the request,
 * fetching or parsing is swallowed, so one failure does not stop the remaining strings.
 */
package com.cmcm.onews.loader;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.storage.ConfigPrefs;
import com.cmcm.onews.transport.HttpRequestHelper;
import com.cmcm.onews.transport.NewsRequest;
import com.cmcm.onews.util.NetworkUtil;

import org.json.JSONObject;

/**
 * @description: 兴趣列表上报
 * @thread: 独立工作线程
 */
public class ONewsInterestReport extends AsyncTask {

    @Override
    protected Object doInBackground(Object... params) {
        // params must be an array created as String[]; any other array type fails the cast.
        return reportInterest((String[]) params);
    }

    private static Integer reportInterest(String... interestIndexs) {
        for(String str : interestIndexs) {
            // Connectivity is rechecked for each string, so going offline partway through skips
            // the remaining strings without retrying them.
            boolean canAccessRemote = NetworkUtil.isWifiOrMobileConnected(NewsSdk.INSTAMCE.getAppContext());
            if(TextUtils.isEmpty(str) || !canAccessRemote) {
                continue;
            }

            try {
                NewsRequest request = NewsRequest.forInterest();
                request.setInterest(str);
                final String url = request.toUrl();
                final String rawString = HttpRequestHelper.fetchText(url);
                JSONObject jsonObject = new JSONObject(rawString);
                final int ret = jsonObject.optInt("ret");
                // optInt returns 0 when ret is absent or not a number, so such a response also
                // sets the flag.
                if (ret == 0) {
                    SharedPreferences.Editor editor = ConfigPrefs.getInstance(NewsSdk.INSTAMCE.getAppContext())
                        .preferences.edit();
                    editor.putBoolean("onews_interest_report", true);
                    // apply writes asynchronously and exists from API 9; older platforms fall back
                    // to the blocking commit.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        editor.apply();
                    } else {
                        editor.commit();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Always returns null, whatever the outcome of the reports.
        return null;
    }

    public ONewsInterestReport() {

    }

    @Override
    public String toString() {
        return super.toString();
    }
}
