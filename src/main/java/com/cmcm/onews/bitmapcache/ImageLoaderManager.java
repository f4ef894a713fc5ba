/*
 * Owns the Volley request queue and image loader used to fetch images. Images are held in a memory
 * bitmap cache sized from the device's memory class and a disk cache in the icon cache directory.
 * The singleton is built lazily, and its constructor calls initCache, which calls initVolley, so
 * setAppContext must come before the first getInstance. initWithSize and initWithListener run the
 * setup again with a new size or cache. Loads are issued on the main thread, and every request of
 * the queue passes through TracingHttpStack, which reports each fetch.
 */
package com.cmcm.onews.bitmapcache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.c.PlainReportExt;
import com.cmcm.onews.sdk.NewsLog;

import java.io.File;

public class ImageLoaderManager {

    private static volatile ImageLoaderManager instance = null;

    private PlainReportExt tracer = new PlainReportExt("volley_tracer");

    public RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private static Context appContext;
    private Handler handler;

    private static int cacheSize = 0;

    /**
     * The size is stored before getInstance, so on a first call the constructor's setup already
     * uses it. initCache then runs again and builds a new image loader while keeping the existing
     * queue.
     */
    public static void initWithSize(Context context, int size) {
        cacheSize = size;
        getInstance().initCache(context);
    }

    /**
     * Builds a new image loader on the given memory cache, reusing the request queue if one
     * already exists.
     */
    public static void initWithListener(Context context, ImageLoader.ImageCache listener) {
        getInstance().initVolley(context, listener);
    }

    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    private ImageLoaderManager() {
        initCache(appContext);
    }

    /**
     * Shared listener for loadImage; it only writes logs.
     */
    private ImageLoader.ImageListener responseListener = new ResponseListener(this);

    public static void setAppContext(Context context) {
        appContext = context;
    }

    private synchronized void initVolley(Context context, ImageLoader.ImageCache listener) {
        // Initialises the directory helper, naming the external fallback folder after the package
        // with a _volley suffix.
        if (!ImageCacheDir.initialized) {
            ImageCacheDir.init(context, context.getPackageName() + "_volley");
        }
        File dir = null;
        String iconCacheDir = ImageCacheDir.getIconCacheDir();
        // Falls back to cm_image_cache under the internal cache directory when no icon cache
        // directory is available.
        if (!TextUtils.isEmpty(iconCacheDir)) {
            dir = new File(iconCacheDir);
        } else {
            File cacheDir = context.getCacheDir();
            if (cacheDir == null) {
                dir = null;
            } else {
                String rootDir = cacheDir.getAbsolutePath();
                dir = new File(rootDir + "/cm_image_cache/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
        }
        // With no directory, setup stops and imageLoader keeps its old value, which is null on a
        // first run, so getImageLoader would then throw.
        if (dir == null) {
            return;
        }

        // HttpUrlConnection: the HttpClient branch for API levels below 9 is left out, as its
        // AndroidHttpClient is not in the Android this builds against.
        HurlStack tempStack = new HurlStack();

        TracingHttpStack trackStack = new TracingHttpStack(this, tempStack);

        if (requestQueue == null) {
            // The disk cache holds up to 100 MB, which is 104857600 bytes. The queue is created
            // and started only once, and later calls keep it.
            requestQueue = new RequestQueue(new DiskBasedCache(dir, 100 * 1024 * 1024), trackStack);
            requestQueue.start();
        }
        // A new ImageLoader is built on every call, so the last memory cache passed in is the one
        // used.
        imageLoader = new ImageLoader(requestQueue, listener);
    }

    private synchronized void initCache(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // One eighth of the memory class in bytes: a class of 64 gives 67108864 / 8 = 8388608
        // bytes.
        int cacheS = am.getMemoryClass() * 1024 * 1024 / 8;
        // A requested size is kept only if it is nonzero and within this limit; for example, 16 MB
        // against an 8 MB limit becomes 8 MB.
        if (!(cacheSize != 0 && cacheSize <= cacheS)) {
            cacheSize = cacheS;
        }
        if (NewsLog.DEBUG)
            NewsLog.logVolley(" * CACHE SIZE : " + cacheSize);

        initVolley(context, new RemovableBitmapCache(this, cacheSize));
    }

    public final synchronized ImageLoader getImageLoader() {
        if (imageLoader == null)
            throw new IllegalStateException("ImageLoader not initialized");
        return imageLoader;
    }

    public final synchronized void loadImage(String imageUrl) {
        loadImageInternal(imageUrl, responseListener);
    }

    private synchronized void loadImageInternal(String imageUrl, ImageLoader.ImageListener listener) {
        // A null URL is ignored and no callback follows.
        if (imageUrl != null) {
            // Volley's ImageLoader.get must run on the main thread, so other threads post a task
            // there instead of calling it directly.
            boolean isUiThread = Looper.myLooper() == Looper.getMainLooper();
            if (isUiThread) {
                getImageLoader().get(imageUrl, listener);
            } else {
                if (handler == null) {
                    // The main-looper handler is made on first use from another thread and then
                    // reused.
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new LoadImageTask(this, imageUrl, listener));
            }
        }
    }
}
