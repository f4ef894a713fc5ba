package com.drarivik.cloudconfig.deepcloudconfig;

import android.content.Context;
import android.content.Intent;

import com.cm.kinfoc.InfocReport;
import com.drarivik.cloudconfig.api.ConfigManager;
import com.drarivik.cloudconfig.env.CloudConfigEnv;
import com.drarivik.cloudconfig.state.ConfigState;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Fetches the product's config from the config server, stores it under configKey and has the
 * repository read it. The app sets context, configKey and initialized at start.
 */
public final class CloudConfigLoader {

    static final String SERVER = "http://cloudconfig.example/config";

    private static CloudConfigLoader instance;

    public Context context;
    public String keyPrefix = "cloud_config_";
    public String keySuffix = "_data";
    public String configKey;
    public boolean initialized;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "cloudconfig");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized CloudConfigLoader getInstance() {
        if (instance == null) {
            instance = new CloudConfigLoader();
        }
        return instance;
    }

    /**
     * Fetches the config at once when none is stored yet.
     */
    public void init() {
        if (initialized && !ConfigRepository.prefs(context).contains(configKey)) {
            refreshConfig();
        }
    }

    /**
     * Fetches the config on the caller's thread, so it is stored when this returns; a caller on
     * the main thread uses refreshConfig.
     */
    public void refresh() {
        fetch();
    }

    /**
     * Queues the fetch on the loader's own thread.
     */
    public void refreshConfig() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                fetch();
            }
        });
    }

    /**
     * Reports that a config category was used, as the event table of the reports.
     */
    public void reportEvent(String category) {
        InfocReport report = new InfocReport("cloudconfig_event");
        report.set("product", CloudConfigEnv.getProduct());
        report.set("category", category);
        report.report();
    }

    /**
     * Asks for a config newer than the stored one, naming the app's ids from its ConfigProvider:
     * 200 brings it, 304 means the stored one stands.
     */
    private void fetch() {
        if (!initialized || !CloudConfigEnv.isInitFinished() || !ConfigState.isNetworkAvailable(context)) {
            return;
        }
        ConfigRepository repository = ConfigRepository.getInstance();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(SERVER + "?product="
                    + URLEncoder.encode(CloudConfigEnv.getProduct(), "UTF-8")
                    + "&lang=" + URLEncoder.encode(Locale.getDefault().toString(), "UTF-8")
                    + "&version=" + repository.getVersion()
                    + "&clientid=" + URLEncoder.encode(ConfigManager.getClientId(), "UTF-8")
                    + "&sessionid=" + URLEncoder.encode(ConfigManager.getSessionId(), "UTF-8")
                    + "&deviceid=" + URLEncoder.encode(ConfigManager.getDeviceId(), "UTF-8")).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            String json = body.toString("UTF-8");
            repository.parse(json);
            ConfigRepository.prefs(context).edit().putString(configKey, json).apply();
            context.sendBroadcast(new Intent(CloudDataChangeReceiver.ACTION).setPackage(context.getPackageName()));
        } catch (Exception e) {
            // Offline or a broken answer: the stored config stays until the next refresh.
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
