/*
 * Controls the torch through the camera2 CameraManager on API 23 and later. isAvailable must run
 * first: it scans the camera list, stores the first back-facing id in cameraId and checks that
 * this camera reports a flash. toggle then switches torch mode on that id and tracks the state
 * itself in torchOn rather than asking the camera.
 */
package com.cmcm.iswipe.light;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.M)
public final class Camera2FlashLight extends FlashLight
{
  /**
   * Only toggle changes it, and only after setTorchMode returns without throwing.
   */
  boolean torchOn = false;
  CameraManager cameraManager;
  String cameraId;

  public Camera2FlashLight(Context context)
  {
	this.cameraManager = (CameraManager)context.getSystemService(
			Context.CAMERA_SERVICE);
    this.cameraId = null;
  }

  @Override
  public final boolean isAvailable()
  {
	  // Cleared on each call so a failed scan leaves no stale id for toggle. Example: ids "0"
	  // (back) and "1" (front) give cameraId "0"; with no back-facing camera it stays null and the
	  // method returns false.
	  cameraId = null;
	  boolean available = true;
		try
		{
			CameraManager cameraManager2 = cameraManager;
			String[] cameraIds = cameraManager2.getCameraIdList();
			int i = cameraIds.length;
			for (int j = 0; j < i; j++)
			{
				String id = cameraIds[j];
				CameraCharacteristics localCameraCharacteristics = cameraManager2.getCameraCharacteristics(id);
				int facing = localCameraCharacteristics.get(CameraCharacteristics.LENS_FACING).intValue();
				if (facing == CameraCharacteristics.LENS_FACING_BACK)
				{
					cameraId = id;
					break;
				}
			}
			if (cameraId == null)
			{
				Log.d("LedLightBase", "LedLightServiceManager isAvailable mCameraId is null ");
				return false;
			}
			CameraCharacteristics localCameraCharacteristics2 = cameraManager.getCameraCharacteristics(cameraId);
			boolean hasFlash = localCameraCharacteristics2.get(CameraCharacteristics.FLASH_INFO_AVAILABLE).booleanValue();
			if (!hasFlash) {
				available = false;
			}
		}
		catch (CameraAccessException localCameraAccessException)
		{

			Log.d("LedLightBase", "LedLightServiceManager isAvailable get a error " + localCameraAccessException);
			return false;
		}
		return available;
  }

  @Override
  public final boolean isOn()
  {
    return this.torchOn;
  }

  @Override
  public final boolean toggle(LightCallback callback)
  {
    if (isOn())
    {
      try
      {
        // If isAvailable never found a camera, this branch is skipped, torchOn is left unchanged
        // and no camera call is made.
        if ((this.cameraManager != null) && (this.cameraId != null))
        {
          this.cameraManager.setTorchMode(this.cameraId, false);
          this.torchOn = false;
        }
      }
      catch (CameraAccessException localCameraAccessException2)
      {
        Log.d("LedLightBase", "LedLightServiceManager stop exception", localCameraAccessException2);
      }
      // Reached after the try block, so listeners hear the new state even when the camera call
      // threw or was skipped; toggle returns false in both branches.
      callback.onLightChanged(false);
    }
    else
    {
      try
      {
        Log.d("LedLightBase", "LedLightServiceManager startLight start exception");
        if ((this.cameraManager != null) && (this.cameraId != null))
        {
          this.cameraManager.setTorchMode(this.cameraId, true);
          this.torchOn = true;
        }
      }
      catch (CameraAccessException localCameraAccessException1)
      {
        Log.d("LedLightBase", "LedLightServiceManager start exception", localCameraAccessException1);
      }
      callback.onLightChanged(true);
    }
    return false;
  }
}
