package com.cm.kinfoc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cm.kinfoc.base.InfocEnv;
import com.cm.kinfoc.base.InfocServerControllerBase;
import com.cm.kinfoc.impl.InfocContextProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps reports in a local table until the report server has taken them. A report is sent at once
 * when a network is up; what could not be sent goes when Wi-Fi connects.
 */
public final class InfocReportManager {

    /** Reports sent in one request at most. */
    private static final int BATCH = 100;

    private static InfocReportManager instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "kinfoc");
            thread.setDaemon(true);
            return thread;
        }
    });
    private ReportStore store;
    private InfocContextProvider storeOwner;

    public static synchronized InfocReportManager getInstance() {
        if (instance == null) {
            instance = new InfocReportManager();
        }
        return instance;
    }

    void report(final String line) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ReportStore db = store();
                if (db == null) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("line", line);
                db.getWritableDatabase().insert("report", null, values);
                send(db);
            }
        });
    }

    public void onWifiConnected() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ReportStore db = store();
                if (db != null) {
                    send(db);
                }
            }
        });
    }

    private ReportStore store() {
        InfocContextProvider provider = InfocEnv.getProvider();
        // The table lives in the app's data; a provider set again brings its own.
        if (provider != null && provider != storeOwner) {
            store = new ReportStore(provider.getContext());
            storeOwner = provider;
        }
        return store;
    }

    /**
     * Posts the stored reports, one a line, and deletes those the server took.
     */
    private void send(ReportStore db) {
        InfocContextProvider provider = InfocEnv.getProvider();
        InfocServerControllerBase server = InfocServerControllerBase.getInstance();
        if (server == null || PhoneInfo.getNetworkType() == 0) {
            return;
        }
        while (true) {
            List<Long> ids = new ArrayList<Long>();
            StringBuilder body = new StringBuilder();
            Cursor cursor = db.getReadableDatabase().query("report", new String[]{"_id", "line"},
                    null, null, null, null, "_id", String.valueOf(BATCH));
            try {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(0));
                    body.append(cursor.getString(1)).append('\n');
                }
            } finally {
                cursor.close();
            }
            if (ids.isEmpty() || !post(server.getReportUrl() + "?product=" + provider.getProduct()
                    + "&ver=" + provider.getVersionCode(), body.toString())) {
                return;
            }
            SQLiteDatabase writable = db.getWritableDatabase();
            for (Long id : ids) {
                writable.delete("report", "_id = ?", new String[]{String.valueOf(id)});
            }
        }
    }

    private static boolean post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (TracerLog.enabled) {
                TracerLog.log("upload " + status);
            }
            return status == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            if (TracerLog.enabled) {
                TracerLog.log("upload failed " + e);
            }
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static final class ReportStore extends SQLiteOpenHelper {

        ReportStore(Context context) {
            super(context, "kinfoc.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE report (_id INTEGER PRIMARY KEY AUTOINCREMENT, line TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
