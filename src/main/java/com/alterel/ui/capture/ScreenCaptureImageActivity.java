/*
 * Takes a screenshot through the MediaProjection API. launchCapture first requires mounted
 * external storage with more than 5 MiB free. onCreate asks the user for capture permission with
 * request code 100 and starts ImageHandlerThread. onActivityResult then gets the projection,
 * creates the /screenshots/ folder, and mirrors the default display into an ImageReader through a
 * virtual display, registering image, rotation and projection callbacks. onCaptureFinished closes
 * the activity, opens PictureShareFrament in CaptureCommonActivity when a path exists, and stops
 * the projection; static helpers let companion classes reach it and the stop flag.
 */
package com.alterel.ui.capture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.StringIds;

import java.io.File;
import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class ScreenCaptureImageActivity extends Activity
{
	/**
	 * Set in onActivityResult to the external storage root plus "/screenshots/".
	 */
	private static String saveDirectory;
	private MediaProjectionManager projectionManager;
    /**
     * Static, so it outlives this instance; onCaptureFinished stops it.
     */
    static MediaProjection mediaProjection;
	static final String TAG = ScreenCaptureImageActivity.class.getName();
	private int screenWidth;
	private int screenHeight;
	private int densityDpi;
	int captureCount;

    /**
     * Volatile so a write by requestStop on one thread is seen by readers on another.
     */
    volatile boolean stopRequested = false;
    VirtualDisplay virtualDisplay;
    ImageReader imageReader;
    RotationListener orientationListener;

    Handler backgroundHandler;
    Display  display;

	// Copies the pixels of the first plane row by row, skipping the row padding, into a bitmap.
	static Bitmap imageToBitmap(ScreenCaptureImageActivity activity, Image image)
	{
		Image.Plane[] planes = image.getPlanes();
		int width = image.getWidth();
		int height = image.getHeight();
		int pixelStride = planes[0].getPixelStride();
		// Bytes at the end of each source row beyond the pixels, e.g. width 1080, pixel stride 4
		// and row stride 4352 give 4352 - 4320 = 32.
		int rowPadding = planes[0].getRowStride() - pixelStride * width;
		int sourceOffset = 0;
		int targetOffset = 0;
		ByteBuffer buffer = planes[0].getBuffer();
		ByteBuffer pixelBuffer = ByteBuffer.allocate(width * height * 4);
		long startTime = System.currentTimeMillis();
		// Copies the whole plane into an array so the loop can index bytes directly.
		byte[] source = new byte[buffer.capacity()];
		buffer.get(source);
		byte[] target = new byte[width * height * 4];
		for (int row = 0; row < height; row++)
		{
			for (int column = 0; column < width; column++)
			{
				target[targetOffset] = source[sourceOffset];
				target[targetOffset + 1] = source[sourceOffset + 1];
				target[targetOffset + 2] = source[sourceOffset + 2];
				target[targetOffset + 3] = source[sourceOffset + 3];
				sourceOffset += pixelStride;
				// The target is packed at 4 bytes per pixel, so this step matches it when
				// pixelStride is 4, as with the RGBA_8888 reader built in setupVirtualDisplay.
				targetOffset += pixelStride;
			}
			// Skips the row padding so the next row starts at its real offset in the source.
			sourceOffset += rowPadding;
		}
		pixelBuffer.put(target, 0, target.length);
		// copyPixelsFromBuffer reads from the current position, so the buffer must be rewound
		// after the put.
		pixelBuffer.rewind();
		Log.v(TAG, "loop time = " + (System.currentTimeMillis() - startTime));
		Bitmap bitmap = Bitmap.createBitmap(activity.getResources().getDisplayMetrics(), width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(pixelBuffer);
		// Closes the frame here, which frees one of the reader's two image slots; callers must not
		// touch the image afterwards.
		image.close();
		return bitmap;
	}

	static void finishCapture(ScreenCaptureImageActivity activity, String path)
	{
		activity.onCaptureFinished(path);
	}

	static boolean requestStop(ScreenCaptureImageActivity activity)
	{
		activity.stopRequested = true;
		return true;
	}

	public static void launchCapture(Context context)
	{
		Log.v(TAG, "external storage state = " + Environment.getExternalStorageState() +
		", directory = " + Environment.getExternalStorageDirectory() +", size = "+getAvailableStorageBytes());
		// 5 * 1024 * 1024 = 5,242,880 bytes; free space must be strictly greater.
		boolean hasStorage = TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED) &&
				Environment.getExternalStorageDirectory() != null &&
				getAvailableStorageBytes() > 5 * 1024 * 1024;
		if(hasStorage)
		{
			Intent intent = new Intent(context, ScreenCaptureImageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		else
		{
			Toast.makeText(context, StringIds.swipe_capture_not_enough_storage, Toast.LENGTH_LONG).show();
		}
	}

	private static long getAvailableStorageBytes()
	{
		String directory = Environment.getExternalStorageDirectory().getPath();
		StatFs statFs = new StatFs(directory);
		long blocks = statFs.getBlockSize();
		long bavail = statFs.getAvailableBlocks();

		// Both factors are longs, so large volumes do not overflow, e.g. 4096 bytes × 1,000,000
		// blocks = 4,096,000,000.
		return blocks * bavail;
	}

	private void onCaptureFinished(String path)
	{
		// The share screen is then started from the application context, since this activity is
		// finishing.
		finish();

		if (!TextUtils.isEmpty(path))
		{
			Bundle args = new Bundle();
			args.putString("picture_path", path);

            AppContextHolder.getInstance();
            CaptureCommonActivity.startFragment(AppContextHolder.getContext(), PictureShareFrament.class, args);
		}

		// Reached on success and on every failure path, so the projection is stopped whenever a
		// capture ends here.
		if (mediaProjection != null)
		{
			mediaProjection.stop();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		// Request code 100 is the only one onActivityResult acts on.
		startActivityForResult(projectionManager.createScreenCaptureIntent(), 100);

		new ImageHandlerThread(this).start();
	}

    @Override
    protected void onStop()
    {
        super.onStop();
        SwipeHelper.getInstance().swipeApi.reportCaptureAction(13);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        // Reported for every result, before the request code is checked.
        SwipeHelper.getInstance().swipeApi.reportCaptureAction(14);

		if (requestCode != 100)
		{
			return;
		}

        // Null when the user declined the permission request, which ends the capture with no path.
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        if (null != mediaProjection)
        {
            saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/screenshots/";
            File file = new File(saveDirectory);
            if (!file.exists())
            {
                if (!file.mkdirs())
                {
                    Log.e(TAG, "failed to create file storage directory.");
                    // A null path finishes the activity and stops the projection without opening
                    // the share screen.
                    onCaptureFinished(null);
                    return;
                }
            }

            densityDpi   = getResources().getDisplayMetrics().densityDpi;
            display = getWindowManager().getDefaultDisplay();
            // Needs display, densityDpi and mediaProjection set first, hence this order.
            setupVirtualDisplay();

            orientationListener = new RotationListener(this, this);
            if (orientationListener.canDetectOrientation())
            {
                orientationListener.enable();
            }

            // Projection callbacks arrive on backgroundHandler, the same handler used for new
            // frames.
            mediaProjection.registerCallback(new ProjectionCallback(this), backgroundHandler);
        }
        else
        {
            onCaptureFinished(null);
        }


	}

	/**
	 * Reads the current display size on every call, so a call after rotation gets the swapped
	 * width and height.
	 */
	final void setupVirtualDisplay()
	{
		Point p = new Point();
		display.getSize(p);
		screenWidth = p.x;
		screenHeight = p.y;

		// Holds at most two frames at once, so each must be closed before more can be acquired.
		imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);

		// The virtual display matches the reader's size and density and draws into the reader's
		// surface.
		virtualDisplay = mediaProjection.createVirtualDisplay("screencap",
				screenWidth, screenHeight, densityDpi,
				DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
				imageReader.getSurface(), null, backgroundHandler);

		imageReader.setOnImageAvailableListener(new ImageAvailableListener(this), backgroundHandler);
	}

	// Returns the Pictures/Screenshots folder on external storage, creating it if needed.
	static String getScreenshotDirectory()
	{
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		String path;
		// Returns null without external storage; the mkdirs result is ignored, so the path comes
		// back even if creation failed.
		if (externalStorageDirectory == null)
		{
			path = null;
		}
		else
		{
			File picturesDirectory = new File(externalStorageDirectory, "Pictures");
			File screenshotsDirectory = new File(picturesDirectory, "Screenshots");
			screenshotsDirectory.mkdirs();
			path = screenshotsDirectory.getAbsolutePath();
		}
		return path;
	}

}
