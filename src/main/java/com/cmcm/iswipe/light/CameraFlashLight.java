/*
 * Drives the flash through the legacy Camera API by opening the camera, setting flash mode "on"
 * and running a preview with autofocus. Turning off either releases the camera at once or, when
 * DeviceInfo asks for a delayed release, posts message 1 to CameraFlashHandler, which releases it
 * 100 ms later. The class is its own autofocus callback, and listeners are told the new state
 * before the camera work starts.
 */
package com.cmcm.iswipe.light;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

import com.cmcm.iswipe.system.DeviceInfo;

public final class CameraFlashLight extends FlashLight
  implements Camera.AutoFocusCallback
{
  /**
   * Shared with CameraFlashHandler, which reads it and sets it to null after a delayed release.
   */
  Camera camera;
  boolean flashOn = false;
  private Context context = null;
  String flashMode = "off";
  /**
   * Created with no Looper argument, so its messages run on the looper of the thread that
   * constructs this object.
   */
  private Handler handler = new CameraFlashHandler(this);

  public CameraFlashLight(Context context)
  {
    this.context = context;
  }

  @Override
  public final boolean isAvailable()
  {
    return true;
  }

  @Override
  public final boolean isOn()
  {
    return this.flashOn;
  }

  @Override
  public final boolean toggle(LightCallback lightListener)
  {
    if (!isOn())
    {
      try
      {
        lightListener.onLightChanged(true);
        // The first path keeps flash mode on; the second also saves the mode in flashMode and
        // posts message 0, which sets the flash mode to off after 100 ms.
        if ((DeviceInfo.prefersCameraFlash()) || (DeviceInfo.requiresCameraFlash()))
        {
          this.camera = Camera.open();
          Camera.Parameters localParameters = this.camera.getParameters();
          localParameters.setFlashMode("on");
          this.camera.startPreview();
          this.camera.stopPreview();
          this.camera.setParameters(localParameters);
          this.camera.startPreview();
          this.camera.autoFocus(this);
          this.flashOn = true;
        }
        else
        {
          this.camera = Camera.open();
          Camera.Parameters localParameters = this.camera.getParameters();
          localParameters.setFlashMode("on");
          this.camera.cancelAutoFocus();
          this.camera.startPreview();
          this.camera.stopPreview();
          this.flashMode = localParameters.getFlashMode();
          this.camera.setParameters(localParameters);
          this.camera.startPreview();
          this.camera.autoFocus(this);
          this.handler.sendEmptyMessageDelayed(0, 100L);
          this.flashOn = true;
        }
        onFlashStarted(this.context);
      }
      catch (Exception e)
      {
        // Any failure while opening reports off to the listener; the method still returns true.
        lightListener.onLightChanged(false);
        reset();
      }
      return true;
    }
    try
    {
    	lightListener.onLightChanged(false);
    	if (this.camera != null)
    	{
    		// This path leaves flashOn true and camera set until the handler's message 1 runs and
    		// releases the camera.
    		if (DeviceInfo.needsDelayedFlashRelease())
    		{
    			if (this.camera != null)
    			{
    				Camera.Parameters localParameters = this.camera.getParameters();
    				localParameters.setFlashMode("on");
    				this.camera.setParameters(localParameters);
    				this.camera.cancelAutoFocus();
    				this.camera.stopPreview();
    				this.camera.startPreview();
    				localParameters.setFlashMode("on");
    				this.camera.setParameters(localParameters);
    				this.handler.sendEmptyMessageDelayed(1, 100L);
    			}
    			return true;
    		}
    		Camera.Parameters localParameters = this.camera.getParameters();
    		localParameters.setFlashMode("off");
    		this.camera.setParameters(localParameters);
    		this.camera.cancelAutoFocus();
    		this.camera.stopPreview();
    		this.camera.release();
    		this.flashOn = false;
    		this.camera = null;
    		return true;
    	}
    }
    catch (Exception e)
    {
    	return true;
    }
    finally
    {
    	// Runs on every exit from the off branch, including the early returns and the swallowed
    	// exception.
    	reset();
    }
    return true;
  }

  @Override
  public final void onAutoFocus(boolean paramBoolean, Camera camera)
  {
  }
}
