/*
 * Runs delayed camera steps posted by CameraFlashLight. Message 0 sets the flash mode to off;
 * message 1 triggers autofocus, reapplies the owner's saved flashMode, then stops preview,
 * releases the camera, clears the owner's camera reference and marks it as off.
 */
package com.cmcm.iswipe.light;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

final class CameraFlashHandler extends Handler
{
	final CameraFlashLight owner;

	CameraFlashHandler(CameraFlashLight flashLight)
	{
		this.owner = flashLight;
	}

	@Override
	public final void handleMessage(Message msg)
	{
	switch (msg.what){
	case 0: 
		// The camera may already be gone when the delayed message arrives, so both cases check for
		// null before touching it.
		if (owner.camera != null)
        {
          Camera.Parameters localParameters2 = this.owner.camera.getParameters();
          localParameters2.setFlashMode("off");
          this.owner.camera.setParameters(localParameters2);
        }
	break;
	case 1: 
		if (owner.camera != null)
        {
          this.owner.camera.autoFocus(this.owner);
          Camera.Parameters localParameters1 = this.owner.camera.getParameters();
          localParameters1.setFlashMode(this.owner.flashMode);
          this.owner.camera.setParameters(localParameters1);
          this.owner.camera.stopPreview();
          this.owner.camera.release();
          this.owner.camera = null;
          this.owner.flashOn = false;
        }
	break;
	default: 
		break;
	}
	}
}
