package com.alterel.curlfloat.util.device;

import android.hardware.Camera;

/**
 * Whether the device has a camera, for the camera shortcut of the panel.
 */
public final class CameraSupport {
    public static boolean isSupported() {
        try {
            return Camera.getNumberOfCameras() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
