/*
 * Waits for a preview surface before opening the light: once the surface is created it hands the
 * stored LedLightCamera and callback to LedLightCamera.openFlashLightInternal and ignores any
 * exception. Surface changes and destruction do nothing.
 */
package com.cmcm.iswipe.light;

import android.view.SurfaceHolder;

final class CameraSurfaceCallback
  implements SurfaceHolder.Callback
{
  final LedLightCamera camera;
  LightCallback callback;

  public CameraSurfaceCallback(LedLightCamera camera, LightCallback callback)
  {
	  this.camera = camera;
	  this.callback = callback;
  }

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder)
  {
    try
    {
      LedLightCamera.openFlashLightInternal(camera, callback);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder)
  {
  }
}
