/*
 * Singleton that loads app icons, APK icons and photo grids into ImageViews off the main thread,
 * backed by an in-memory bitmap cache. A request checks the cache on the main thread, records
 * which cache key the view is now waiting for, and queues an ImageLoadTask or ActivityIconTask on
 * a worker pool. The task decodes the image, caches it and posts it back to the main thread,
 * dropping it if the view has since asked for something else. AppContext must be given its Context
 * before the first getInstance call.
 */
package com.alterel.bitloader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import android.util.ArrayMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {
	/**
	 * What a path names: an installed package, an APK file, a photo grid, the icon of the app that
	 * posted a message, or the app's own guide.
	 */
	public enum TaskType {
		INSTALLED_APK, UNINSTLLED_APK, PHOTO_GALLARY, GCM_ICON, GUIDE_CUSTOM
	}

	public static final String TAG = BitmapLoader.class.getSimpleName();
	/**
	 * Built once in the static block and read only by the constructor.
	 */
	private static LoaderConfig loaderConfig;
	private static BitmapLoader instance;
	Context context;
	private static Bitmap defaultIcon;
	/**
	 * Keys are image paths, package names or built cache keys; every access here synchronizes on
	 * this object.
	 */
	private BitmapCache<String, Bitmap> cache;
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private Object lock = new Object();
	/**
	 * Maps a view's hash code to the key of its latest request; a task whose key no longer matches
	 * gives up, so a reused view never shows an older image.
	 */
	private final ArrayMap<Integer, String> pendingPaths = new ArrayMap<Integer, String>();

	static {
		loaderConfig = new LoaderConfig();
		loaderConfig.threadCount = 1;
		// One twentieth of the maximum heap, in bytes, because the cache measures entries in
		// bytes; a 256 MB heap gives about 12.8 MB.
		loaderConfig.cacheSize = (int) (Runtime.getRuntime().maxMemory() / 20L);
	}

	public final Bitmap getDefaultIcon() {
		// The default icon is decoded again if it was never made or has been recycled.
		if (defaultIcon == null || defaultIcon.isRecycled()) {
			defaultIcon = BitmapFactory.decodeResource(context.getResources(),
					android.R.drawable.sym_def_app_icon);
		}
		return defaultIcon;
	}

	public static synchronized BitmapLoader getInstance() {
		if (instance == null) {
			instance = new BitmapLoader(loaderConfig);
		}
		return instance;
	}

	private BitmapLoader(final LoaderConfig config) {
		// With threadCount 1 the pool has one worker, so queued tasks run one at a time in
		// submission order.
		this.executor = Executors.newFixedThreadPool(config.threadCount);
		this.cache = new BitmapMemoryCache(config.cacheSize);
		this.context = AppContext.getInstance().context;
		// Decoding the default icon here makes a missing Context fail at construction time.
		getDefaultIcon();
	}

	public final void displayAppIcon(ImageView imageView, ActivityInfo ai) {
		// Views may only be touched on the main thread, so calls from any other thread throw.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			throw new RuntimeException("不可以在UI线程外调用loadDrawable方法");
		}

		if (imageView != null) {
			if (ai == null) {
				imageView.setImageBitmap(getDefaultIcon());
			} else {
				// The activity class name followed by the package name identifies the icon.
				String name = new StringBuilder().append(ai.name)
						.append(ai.packageName).toString();
				// With the fixed 40x40 size, a name "com.a.Mainacom.a" gives the key
				// "com.a.Mainacom.a_40x40".
				String key = CacheKeys.buildCacheKey(name,
						ThumbnailSize.getInstance());
				Bitmap cachedBitmap = getCachedBitmap(key);
				if (cachedBitmap == null || cachedBitmap.isRecycled()) {
					if (TextUtils.isEmpty(name)) {
						imageView.setImageBitmap(getDefaultIcon());
					} else {
						// The view is cleared so it shows no stale icon while the task runs.
						imageView.setImageBitmap(null);
						ActivityIconTask task = new ActivityIconTask(
								imageView, instance, ai, key);
						this.executor.execute(new LoaderTaskWrapper(this, task));
					}
				} else {
					imageView.setImageBitmap(cachedBitmap);
				}
			}
		}
	}

	/**
	 * Holding the cache's lock makes the lookup and the removal of a recycled entry one step; a
	 * recycled bitmap is removed and reported as missing.
	 */
	public final Bitmap getCachedBitmap(String key) {
		synchronized (this.cache) {
			if (TextUtils.isEmpty(key))
				return null;
			Bitmap bitmap = this.cache.get(key);
			if ((bitmap != null) && (bitmap.isRecycled())) {
				this.cache.remove(key);
				return null;
			}
			return bitmap;
		}
	}

	public final void cacheBitmap(String name, Bitmap bitmap) {
		synchronized (this.cache) {
			this.cache.put(name, bitmap);
		}
	}

	public final void clearCache() {
		this.cache.clear();
	}

	/**
	 * Synchronized so that the cache check, the pending-path update and the submission happen
	 * together for each request.
	 */
	public final synchronized void loadImage(ImageView target, String url, TaskType taskType) {
		assert !TextUtils.isEmpty(url);

		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			throw new RuntimeException("不可以在UI线程外调用loadDrawable方法");
		}
		target.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		// The cache is searched by the raw url, which is what ImageLoadTask stores under.
		Bitmap cachedBitmap = getCachedBitmap(url);
		if (cachedBitmap != null && !cachedBitmap.isRecycled())
		{
			target.setImageBitmap(cachedBitmap);
		}
		else
		{
			if (TextUtils.isEmpty(url)) {
				target.setImageBitmap(getDefaultIcon());
			} else {
				// The built key, not the url, marks the view's pending request; the task compares
				// it against the view's entry before doing any work.
				String key = CacheKeys.buildCacheKey(url, ThumbnailSize.getInstance());
				setPendingPath(target, key);
				ImageLoadTask task = new ImageLoadTask(target, instance, url, key, taskType);
				this.executor.execute(new ImageTaskWrapper(this, task));
			}
		}
	}

	public final void requestImage(ImageView view, String path, TaskType taskType) {
		loadImage(view, path, taskType);
	}

	/**
	 * Entries are keyed by hash code, so two views with equal hash codes would share one entry.
	 */
	final String getPendingPath(ImageView view) {
		synchronized (lock) {
			return this.pendingPaths.get(view.hashCode());
		}
	}

	final void setPendingPath(ImageView view, String path) {
		synchronized (lock) {
			this.pendingPaths.put(view.hashCode(), path);
		}
	}

  /**
   * Returns a package's icon scaled to 50 dp square, caching it under the package name; on any
   * failure it returns the default icon, which is not cached, so the next call tries again.
   */
  public final Bitmap loadPackageIcon(String pkgName)
  {
    if (TextUtils.isEmpty(pkgName)) {
      return getDefaultIcon();
    }
    Bitmap iconBitmap = getCachedBitmap(pkgName);
    if (iconBitmap == null) {
      try {
        Drawable drawable = this.context.getPackageManager().getApplicationIcon(pkgName);

        // Unit 1 is dip, so at a density of 2.0 this gives 100 pixels.
        int size = (int)TypedValue.applyDimension(1, 50.0F, this.context.getResources().getDisplayMetrics());

        Matrix matrix = new Matrix();
        Bitmap bitmap = ActivityIconTask.toBitmap(drawable);
        int byteCount = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Width and height are scaled on their own to reach a square; a 192x192 icon at 100 pixels
        // uses a factor of about 0.52 on both axes.
        float scaleWidth = (float) size / byteCount;
        float scaleHeight = (float) size / height;
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, byteCount, height, matrix, false);
        if ((bmp != null) && (!bmp.isRecycled())) {
          // An immutable copy of the scaled bitmap is what gets cached.
          iconBitmap = bmp.copy(bmp.getConfig(), false);
        }
        if ((iconBitmap != null) && (!iconBitmap.isRecycled())) {
          this.cache.put(pkgName, iconBitmap);
          return iconBitmap;
        }
      }
      catch (OutOfMemoryError e)
      {
        e.printStackTrace();
        // After running out of memory the method asks for a garbage collection and falls through
        // to the default icon.
        System.gc();
      } catch (Exception e) {
        e.printStackTrace();
      } catch (ExceptionInInitializerError e) {
        e.printStackTrace();
      }
      iconBitmap = getDefaultIcon();
    }
    return iconBitmap;
  }
}
