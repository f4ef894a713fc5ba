/*
 * Keeps one process-wide choice of flash light back end, built from the application context.
 * resolveController tries the back ends in a fixed order and stores the first whose isAvailable is
 * true; isAvailable resolves first, while isOn only reads whatever has been resolved so far and is
 * false before that.
 */
package com.cmcm.iswipe.light;

import android.content.Context;
import android.os.Build;

import com.cmcm.iswipe.system.DeviceInfo;

public final class FlashLightManager
{
  private static FlashLightManager instance;
  FlashLight controller = null;
  private Context appContext;

  private FlashLightManager(Context paramContext)
  {
    this.appContext = paramContext.getApplicationContext();
  }

  public static synchronized FlashLightManager getInstance(Context paramContext)
  {
	  
    if (instance == null)
      instance = new FlashLightManager(paramContext);
    return instance;
  }

  // Picks the first available flash light implementation and caches it.
  final FlashLight resolveController()
  {
	  if (controller == null)
	  {
		  Context me = this.appContext;
		  String model = Build.MODEL.toLowerCase();
		FlashLight hardwareService;
		// The legacy-camera back end is tried only for the two listed model prefixes or when
		// DeviceInfo prefers or requires it; otherwise the && chain is already true and
		// CameraFlashLight is never built.
		if(!model.startsWith("gt-s5830") && !model.startsWith("gt-s5838") && !DeviceInfo.prefersCameraFlash() && !DeviceInfo.requiresCameraFlash() || !(hardwareService =  new CameraFlashLight(me)).isAvailable())
		{
			hardwareService = new SysfsFlashLight();
			if(!hardwareService.isAvailable())
			{
				hardwareService = new LedLightCamera(me);
				if(!hardwareService.isAvailable())
				{
					hardwareService = new HardwareServiceFlashLight();
					// On API 23 and later a failed hardware-service probe falls back to
					// Camera2FlashLight, whose instance is kept when available; SpotlightFileLight
					// is the last resort.
					if(!hardwareService.isAvailable() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(hardwareService = new Camera2FlashLight(me)).isAvailable()))
					{
						hardwareService = new SpotlightFileLight();
						if(!hardwareService.isAvailable())
						{
							// A null result leaves controller null, so the next call repeats the
							// whole search.
							hardwareService = null;
						}
					}
				}
			}
		}
		controller = hardwareService;
	  }
    return  controller;
  }

  public final boolean isAvailable()
  {
    resolveController();
    if (this.controller != null)
      return this.controller.isAvailable();
    return false;
  }

  public final boolean isOn()
  {
    if (this.controller != null)
      return this.controller.isOn();
    return false;
  }
}
