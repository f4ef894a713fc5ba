/*
 * Runnable that loads one image for a view on a worker thread and posts the result to the main
 * thread. It gives up if its key is no longer the view's pending path or it has been cancelled.
 * Otherwise it uses the cached bitmap for the url or builds one by task type: a package icon, an
 * APK archive icon, or a grid of up to four photo or video thumbnails. The result is cached under
 * the url. A missing result, or a view tag that no longer matches, shows the broken-file resource
 * instead.
 */
package com.alterel.bitloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alterel.bitloader.BitmapLoader.TaskType;
import com.alterel.bitloader.task.TaskCancelGuard;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageLoadTask implements Runnable {
	/**
	 * The Handler binds to the looper of the thread that first uses this class; loadImage does
	 * that on the main thread, so posts reach the UI.
	 */
	static Handler mainHandler = new Handler();
	private static int errorResId;
	ImageView view;
	BitmapLoader loader;
	String url;
	/**
	 * Null from the constructor; a PHOTO_GALLARY task reads its GridBitmapLoader from here, so it
	 * must be set before run.
	 */
	Object extra;
	String key;
	TaskType taskType;
	TaskCancelGuard guard;
	/**
	 * -1 turns off the check that compares the view's tag against this value.
	 */
	int viewTag;
	AtomicBoolean cancelled = new AtomicBoolean(false);

	static {
		errorResId = ResourceIds.broken_file_icon;
	}

	public ImageLoadTask(ImageView view, BitmapLoader loader, String url,
			String cacheKey, TaskType taskType) {
		this.view = view;
		this.loader = loader;
		this.url = url;
		this.extra = null;
		this.key = cacheKey;
		this.taskType = taskType;
		this.viewTag = -1;
	}

	@Override
	public final void run() {
		if ((this.guard == null) || (!this.guard.shouldCancel())) {
			String viewPendingPath = this.loader.getPendingPath(view);

			// A view that has since requested another key, or a cancelled task, makes the task do
			// nothing at all.
			if ((!this.key.equals(viewPendingPath)) || (this.cancelled.get())) {
				return;
			}
			if (TextUtils.isEmpty(this.url)) {
				showBitmap(this.view, BitmapLoader.getInstance()
						.getDefaultIcon());
				return;
			}
			Bitmap bitmap = this.loader.getCachedBitmap(this.url);
			if (bitmap == null) {
				switch (taskType) {
				case UNINSTLLED_APK:
					bitmap = loadUninstalledIcon(this.loader.context, this.url);
					break;
				case INSTALLED_APK:
				case GCM_ICON:
				case GUIDE_CUSTOM:
					// A message's and the guide's icons are those of the package named.
					bitmap = loadInstalledIcon(this.loader.context, this.url);
					break;
				case PHOTO_GALLARY: {
					// Compose up to four thumbnails into one square grid image
					Context context = this.loader.context;
					GridBitmapLoader grid = (GridBitmapLoader) this.extra;
					String[] paths = grid.paths;
					if (paths != null && paths.length != 0) {
						// At most the first four paths are drawn.
						String[] shown = new String[paths.length > 4 ? 4 : paths.length];
						for (int i = 0; i < shown.length; i++) {
							shown[i] = paths[i];
						}
						// For a size of 150, spacing is 10 and each of the two-per-row cells is
						// (150 - 30) / 2 = 60 pixels.
						grid.spacing = grid.size / 15;
						if (shown.length == 1) {
							grid.cellSize = grid.size;
						} else {
							grid.cellSize = (grid.size - 3.0F * grid.spacing) / 2.0F;
						}
						bitmap = Bitmap.createBitmap(grid.size, grid.size, Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(bitmap);
						BitmapDrawable background = (BitmapDrawable) context.getResources()
								.getDrawable(ResourceIds.icon_view_background);
						// The background is stretched over the whole square before any thumbnails
						// are drawn.
						canvas.drawBitmap(background.getBitmap(), GridBitmapLoader.getSourceRect(background.getBitmap()),
								new Rect(0, 0, grid.size, grid.size), null);
						for (int i = 0; i < shown.length; i++) {
							String path = shown[i];
							Bitmap thumb;
							if (GridBitmapLoader.OtherScheme.ofUri(path) == GridBitmapLoader.OtherScheme.VIDEO) {
								thumb = ThumbnailUtils.createVideoThumbnail(
										GridBitmapLoader.OtherScheme.VIDEO.crop(path), 1);
							} else {
								// The image's size is read first without decoding its pixels, to
								// choose a sample size that keeps memory low.
								int reqWidth = grid.size;
								int reqHeight = grid.size;
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inJustDecodeBounds = true;
								BitmapFactory.decodeFile(path, options);
								int widthRatio = (int) Math.ceil((float) options.outWidth / reqWidth);
								int heightRatio = (int) Math.ceil((float) options.outHeight / reqHeight);
								// Sampling happens only when both sides exceed the target, using
								// the larger ratio; a 4000x3000 photo for size 150 gives ratios 27
								// and 20, so 27 is used.
								if (widthRatio > 1 && heightRatio > 1) {
									if (widthRatio > heightRatio) {
										options.inSampleSize = widthRatio;
									} else {
										options.inSampleSize = heightRatio;
									}
								}
								options.inJustDecodeBounds = false;
								thumb = BitmapFactory.decodeFile(path, options);
							}
							if (thumb == null) {
								// An image that cannot be decoded is shown as a placeholder
								// resource rather than an empty cell.
								thumb = BitmapFactory.decodeResource(context.getResources(),
										ResourceIds.junk_tag_photo_scolled_empty);
							}
							if (thumb != null) {
								Rect src = GridBitmapLoader.getSourceRect(thumb);
								int count = shown.length;
								RectF dst;
								// For size 150: one image fills the square; two sit side by side
								// at x 10 and 80 with top 45; three put one centered at the top
								// (45,10) and two below at top 80; four form a 2x2 grid at x 10/80
								// and y 10/80.
								if (count == 1) {
									dst = new RectF(0.0F, 0.0F, grid.size, grid.size);
								} else if (count == 2) {
									float spacing = grid.spacing;
									float left = i * (grid.cellSize + grid.spacing) + spacing;
									float top = (grid.size - grid.cellSize) / 2.0F;
									dst = new RectF(left, top, grid.cellSize + left, grid.cellSize + top);
								} else if (count == 3) {
									if (i == 0) {
										dst = new RectF((grid.size - grid.cellSize) / 2.0F, grid.spacing,
												(grid.size + grid.cellSize) / 2.0F, grid.spacing + grid.cellSize);
									} else {
										float spacing = grid.spacing;
										float left = (i - 1) * (grid.cellSize + grid.spacing) + spacing;
										float topSpacing = grid.spacing;
										float top = grid.spacing + grid.cellSize + topSpacing;
										dst = new RectF(left, top, grid.cellSize + left, grid.cellSize + top);
									}
								} else {
									float spacing = grid.spacing;
									float left = i % 2 * (grid.cellSize + grid.spacing) + spacing;
									float topSpacing = grid.spacing;
									float top = i / 2 * (grid.cellSize + grid.spacing) + topSpacing;
									dst = new RectF(left, top, grid.cellSize + left, grid.cellSize + top);
								}
								canvas.drawBitmap(thumb, src, dst, null);
								// Each thumbnail is recycled once it is drawn, since only the
								// composed bitmap is kept.
								thumb.recycle();
							}
						}
						break;
					}
					// An empty path list gives no bitmap, so the error resource is shown.
					bitmap = null;
					break;
				}
				default:
					bitmap = null;
					break;
				}
				// The result is cached under the url, the same key loadImage checks before queuing
				// a task.
				if ((bitmap != null) && (!bitmap.isRecycled()))
					this.loader.cacheBitmap(this.url, bitmap);
			}
			// A tag check applies only when viewTag was set and the view has a tag; the tag's text
			// must parse as an int.
			if ((bitmap == null)
					|| ((this.viewTag != -1)
							&& (view.getTag() != null) && (this.viewTag != Integer
								.parseInt(view.getTag().toString())))) {

				ImageView bitmapView = view;
				int resId = errorResId;
				// A resource id of 0 means no error image is posted.
				if ((resId != 0) && (bitmapView != null))
					mainHandler.post(new SetResourceTask(this,
							bitmapView, resId));
			} else {
				showBitmap(view, bitmap);
			}
		}
	}

	private void showBitmap(ImageView bitmapView, Bitmap bitmap) {
		if ((bitmap != null) && (bitmapView != null))
			mainHandler.post(new SetBitmapTask(this, bitmapView,
					bitmap));
	}

	/**
	 * Returns the cached or freshly scaled package icon; other exceptions give null, but running
	 * out of memory is rethrown with the package name and APK size added.
	 */
	private static Bitmap loadInstalledIcon(Context context, String name) {
		Bitmap bitmap = null;
		// Stays -1 when the APK size cannot be read.
		long l = -1L;
		try {
			bitmap = BitmapLoader.getInstance().loadPackageIcon(name);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			try {
				PackageManager packageManager = context.getPackageManager();
				ApplicationInfo ai = packageManager.getApplicationInfo(name, 0);
				File f = new File(ai.publicSourceDir);
				l = f.length();
			} catch (Throwable t) {
			}
			throw new OutOfMemoryError("Load Installed Icon: " + name + " - size:" + l);
		}
		return bitmap;
	}

	private static Bitmap loadUninstalledIcon(Context context, String path) {
		Bitmap bitmap = null;
		try {
			// Only paths ending in ".apk" are read; others give null.
			if (path
					.endsWith(".apk")) {
				PackageInfo pi = context.getPackageManager()
						.getPackageArchiveInfo(path, 1);
				if (pi != null) {
					ApplicationInfo ai = pi.applicationInfo;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						// Pointing both source paths at the archive lets loadIcon read the icon
						// from the uninstalled file.
						ai.sourceDir = path;
						ai.publicSourceDir = path;
					}
					Drawable drawable = ai.loadIcon(context
							.getPackageManager());
					// A drawable that is not a BitmapDrawable throws ClassCastException, which is
					// caught below and gives null.
					bitmap = ((BitmapDrawable) drawable).getBitmap();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		new StringBuilder("end:Uninstalled:").append(
				bitmap == null ? "failed" : "success").append(path);
		return bitmap;
	}

}
