/*
 * Drives the camera flash as a torch. isAvailable checks the flash feature found at class load, a
 * device blacklist and the camera's reported modes, then caches the answer. toggle from Ready adds
 * a 1x1 overlay SurfaceView as the preview target; when its surface is ready,
 * openFlashLightInternal opens the camera and sets torch mode. toggle from Opened restores the
 * saved flash mode and frees the camera and the overlay. The open and close steps share camera,
 * preview and status, and both run under the same lock.
 */
package com.cmcm.iswipe.light;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.system.DeviceInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Torch through the legacy Camera API. Status moves from Ready to Opening in toggle, then to
 * Opened in the surface callback, and back to Ready on toggle-off or on failure.
 */
public final class LedLightCamera extends FlashLight implements Camera.PreviewCallback {
    /**
     * Held by an open torch session and also opened briefly by isAvailable, whose finally block
     * releases the camera and clears this field on every exit.
     */
    Camera camera;
    SurfaceView preview;
    /**
     * Set true only after the torch preview starts and false after a clean close; toggle returns
     * it.
     */
    boolean flashOn = false;
    /**
     * Guards the open step in openFlashLightInternal and the close step in toggle.
     */
    Object lock = new Object();
    /**
     * Picture size with the smallest height found by the last successful probe.
     */
    private Camera.Size previewSize = null;
    /**
     * Preview frame rate recorded by the probe.
     */
    private int frameRate = 0;
    /**
     * Cached result of isAvailable. Null means it is not yet known or the last probe failed,
     * so the next call probes again.
     */
    private Boolean flashSupported = null;
    /**
     * Ready means no session, Opening means the overlay exists but the camera is not yet lit, and
     * Opened means the torch preview is running.
     */
    EnumStatus status = EnumStatus.Ready;
    /**
     * Flash mode read just before switching to torch and written back on close; starts as off.
     */
    String savedFlashMode = "off";
    private Context context;
    private static Boolean flashCache;
    /**
     * Blacklist result: 1 once a rule matches, otherwise it stays -1, so isDisabledDevice repeats
     * the lookup on each call.
     */
    private static int deviceFlashState;
    private String defaultFlashMode;
    private String defaultFocusMode;

    /**
     * Brand and model pairs, each compared case-insensitively with the running device.
     */
    private static final String[][] flashBlacklist;
    /**
     * Whether the system lists the camera flash feature; set once, at class load.
     */
    private static boolean hasFlashFeature;

    public LedLightCamera(Context context) {
        this.context = context;
    }

    static {
        LedLightCamera.flashCache = null;
        LedLightCamera.deviceFlashState = -1;
        // Runs at class load, so the application context must already exist.
        FeatureInfo[] systemAvailableFeatures = SwipeApplication.getAttachedBaseContext().getPackageManager().getSystemAvailableFeatures();
        // Linear scan that stops at the first feature named as the camera flash; a null array or
        // null entries leave this false.
        boolean find = false;
        if (systemAvailableFeatures != null) {
            int len = systemAvailableFeatures.length;
            int index = 0;
            while (index < len) {
                FeatureInfo feature = systemAvailableFeatures[index];
                if (feature != null && "android.hardware.camera.flash".equals(feature.name)) {
                    find = true;
                    break;
                } else {
                    index++;
                }
            }
        }
        LedLightCamera.hasFlashFeature = find;
        flashBlacklist = new String[][]{{"sony", "c2105"}, {"google", "nexus 7"}};
    }

    // Switches the torch on once the preview surface is ready; called from the surface callback.
    static void openFlashLightInternal(LedLightCamera light, LightCallback callback) {
        // Holds the lock so opening cannot interleave with the close branch of toggle.
        // Nothing happens unless status is still Opening.
        synchronized (light.lock) {
            try {
                // If status has left Opening, for example after toggle's open branch failed and
                // set Ready, this call does nothing.
                if (light.status == EnumStatus.Opening) {
                    if (LightFlags.enabled) {
                        Log.d("LedLightBase", " build= " + Build.BRAND + " Commons.GetPhoneModel()= " + DeviceInfo.getPhoneModel());
                    }
                    // An existing camera is reused; a new one is bound to the overlay's surface
                    // holder, so toggle must have set preview before this runs.
                    if (light.camera == null) {
                        light.camera = Camera.open();
                        if (light.camera != null) {
                            light.camera.setPreviewDisplay(light.preview.getHolder());
                        }
                    }
                    // Camera.open gave null, so the session is undone, the overlay removed, and
                    // onOpenFailed reported instead of onLightChanged.
                    if (light.camera == null) {
                        if (LightFlags.enabled) {
                            Log.d("LedLightBase", " open flashLight getCamera error");
                        }
                        light.status = EnumStatus.Ready;
                        if (light.preview != null) {
                            ((WindowManager) light.context.getSystemService("window")).removeView(light.preview);
                        }
                        if (callback != null) {
                            callback.onOpenFailed();
                        }
                    } else {
                        Camera.Parameters cameraParameters = light.camera.getParameters();
                        if (LightFlags.enabled) {
                            Log.d("LedLightBase", " openFlashLightInternal cameraParameters.getFlashMode = " + cameraParameters.getFlashMode());
                        }
                        // The mode is saved before torch is written, so the close branch of toggle
                        // can restore it.
                        light.savedFlashMode = cameraParameters.getFlashMode();
                        cameraParameters.setFlashMode("torch");
                        light.camera.setParameters(cameraParameters);
                        // The parameters are applied before startPreview; status becomes Opened
                        // and flashOn true only after both succeed.
                        light.camera.startPreview();
                        light.status = EnumStatus.Opened;
                        light.flashOn = true;
                        if (callback != null) {
                            callback.onLightChanged(true);
                        }
                    }
                }
            } catch (Exception e) {
                if (LightFlags.enabled) {
                    Log.d("LedLightBase", " open flashLight = " + e.toString());
                }
                light.status = EnumStatus.Ready;
                if (callback != null) {
                    callback.onLightChanged(false);
                }
                if (light.camera != null) {
                    light.camera.stopPreview();
                    light.camera.release();
                    light.camera = null;
                }
                if (light.preview != null) {
                    ((WindowManager) light.context.getSystemService("window")).removeView(light.preview);
                }
            }
        }
    }

    @Override
    public final boolean isAvailable() {
        // A cached true or false returns without touching the camera; null starts a fresh probe.
        if (flashSupported != null) {
            return flashSupported;
        }
        try {
            flashSupported = false;
            // A missing flash feature or a blacklisted device caches false without opening the
            // camera.
            flashSupported = hasFlashFeature && !isDisabledDevice() ? true : false;
            if (!flashSupported) {
                return false;
            }
            if (LightFlags.enabled) {
                Log.d("LedLightBase", " hasFlashLightFeature = " + hasFlashFeature + " !isDisaleFlash() = " + !isDisabledDevice());
            }
            // A null camera leaves the cache at null, so the next call probes again.
            camera = Camera.open();
            if (camera == null) {
                Log.e("LedLightBase", "light camera is not available cannot get a camera");
                flashSupported = null;
                return false;
            }
            Camera.Parameters cameraParameters = camera.getParameters();
            List<String> supportedModes = cameraParameters.getSupportedFlashModes();
            if (LightFlags.enabled) {
                Log.d("LedLightBase", " cameraParameters = " + cameraParameters);
            }
            defaultFocusMode = cameraParameters.getFocusMode();
            if (LightFlags.enabled) {
                Log.d("LedLightBase", " mDefaultFocusMode = " + defaultFocusMode);
            }
            // Torch support needs the mode name in the supported list; a missing list counts as
            // unsupported and is cached as false.
            if (supportedModes == null || supportedModes.indexOf("torch") == -1) {
                camera.release();
                camera = null;
                if (LightFlags.enabled) {
                    Log.e("LedLightBase", "light camera not support led");
                }
                flashSupported = false;
                return false;
            }
            defaultFlashMode = cameraParameters.getFlashMode();
            if (LightFlags.enabled) {
                Log.d("LedLightBase", " mDefaultFlashMode = " + defaultFlashMode);
            }
            if (LightFlags.enabled) {
                Log.d("LedLightBase", " cameraParameters.getFlashMode = " + cameraParameters.getFlashMode());
            }
            frameRate = cameraParameters.getPreviewFrameRate();
            if (LightFlags.enabled) {
                Log.d("LedLightBase", " mFps = " + frameRate);
            }
            List<Integer> frameRates = cameraParameters.getSupportedPreviewFrameRates();
            // A missing frame-rate list or picture-size list is also cached as unsupported.
            if (frameRates == null) {
                if (LightFlags.enabled) {
                    Log.e("LedLightBase", "light camera is not available have no frameRates");
                }
                camera.release();
                camera = null;
                flashSupported = false;
                return flashSupported;
            }
            List<Camera.Size> sizes = cameraParameters.getSupportedPictureSizes();
            if (LightFlags.enabled) {
                Log.d("LedLightBase", " sizes = " + sizes);
            }
            if (sizes == null) {
                if (LightFlags.enabled) {
                    Log.e("LedLightBase", "light camera is not available have no sizes");
                }
                camera.release();
                camera = null;
                flashSupported = false;
                return flashSupported;
            }
            // Starts from the current picture size and keeps any size with a strictly lower
            // height. Example: with a current height of 1080 and list heights 720, 480 and 960,
            // the loop takes 720, then 480, and skips 960, so the 480 size is kept.
            previewSize = cameraParameters.getPictureSize();
            int min = previewSize.height;
            Iterator<Camera.Size> iterator = sizes.iterator();
            while (iterator.hasNext()) {
                Camera.Size currentSize = iterator.next();
                if (currentSize.height >= min) {
                    continue;
                }
                previewSize = currentSize;
                min = previewSize.height;
            }
            if (LightFlags.enabled) {
                Log.d("LedLightBase", " mSize = " + previewSize);
            }
            flashSupported = true;

            return flashSupported;
        } catch (Exception e) {
            if (LightFlags.enabled) {
                Log.e("LedLightBase", "light camera not support: " + e);
            }
            if (camera != null) {
                camera.release();
                camera = null;
            }
            flashSupported = null;
        } finally {
            // On each exit, success included, the camera is released and the field cleared.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
        return false;
    }

    private static boolean isDisabledDevice() {
        // Returns true only when deviceFlashState is 1.
        boolean result = true;
        if (LightFlags.enabled) {
            Log.d("LedLightBase", " Build.BRAND= " + Build.BRAND + " Commons.GetPhoneModel()= " + DeviceInfo.getPhoneModel());
        }
        // The lookup runs while the state is unknown; once a rule has matched, later calls skip
        // it.
        if (LedLightCamera.deviceFlashState == -1) {
            String brand = Build.BRAND;
            // One brand is disabled for every model, matched after lower-casing the brand string.
            if (!TextUtils.isEmpty(brand) && "meizu".equals(brand.toLowerCase())) {
                deviceFlashState = 1;
            }
            // Exceptions from the comparisons are swallowed and leave the state as it was.
            try {
                int i = 0;
                while (i < flashBlacklist.length) {
                    if (Build.BRAND.equalsIgnoreCase(flashBlacklist[i][0]) && DeviceInfo.getPhoneModel().equalsIgnoreCase(flashBlacklist[i][1])) {
                        LedLightCamera.deviceFlashState = 1;
                        break;
                    } else {
                        i++;
                    }
                }
            } catch (Exception e) {
            }
        }
        if (LedLightCamera.deviceFlashState != 1) {
            result = false;
        }
        return result;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {

    }

    @Override
    public final boolean isOn() {
        // Opening counts as on, so callers see the light as on before the surface callback has lit
        // it.
        return status != EnumStatus.Ready;
    }

    @Override
    public final boolean toggle(LightCallback callback) {
        // From Opening, neither branch matches, and the current flashOn is returned unchanged.
        if (status == EnumStatus.Ready) {

            // Status moves to Opening before any other work, so a second toggle during setup takes
            // neither branch.
            status = EnumStatus.Opening;
            try {
                // callback is used without a null check, so this call needs a non-null callback;
                // the on state is reported before the torch is lit.
                callback.onLightChanged(true);
                SurfaceView view = new SurfaceView(context);
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                // The 1x1 window uses TYPE_TOAST from API 23 and TYPE_PHONE before that; it is
                // neither focusable nor touchable, so it does not take input.
                int windowType = WindowManager.LayoutParams.TYPE_PHONE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    windowType = WindowManager.LayoutParams.TYPE_TOAST;
                }
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(1, 1, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
                params.x = 0;
                params.y = 0;
                windowManager.addView(view, params);
                preview = view;
                // Opening finishes later, in CameraSurfaceCallback, once the surface is ready.
                preview.getHolder().addCallback(new CameraSurfaceCallback(this, callback));
                onFlashStarted(context);
            } catch (Exception e) {
                // A setup failure returns to Ready, releases any camera and rethrows to the
                // caller.
                status = EnumStatus.Ready;
                if (camera != null) {
                    camera.release();
                    camera = null;
                    reset();
                }
                throw e;
            }
        } else if (EnumStatus.Opened == status) {
            try {
                reset();
                callback.onLightChanged(false);
                synchronized (lock) {
                    // Records whether the overlay is already gone, so the error path does not
                    // remove it a second time.
                    boolean viewRemoved = false;
                    try {
                        // Checked again under the lock, because openFlashLightInternal changes
                        // camera and status under the same lock.
                        if (camera != null && status == EnumStatus.Opened) {
                            Camera.Parameters cameraParameters = camera.getParameters();
                            cameraParameters.setFlashMode(savedFlashMode);
                            camera.setParameters(cameraParameters);
                            camera.stopPreview();
                            WindowManager windowManager2 = (WindowManager) context.getSystemService("window");
                            windowManager2.removeView(preview);
                            viewRemoved = true;
                            camera.setPreviewCallback(null);
                            camera.setPreviewDisplay(null);
                            camera.release();
                            camera = null;
                            flashOn = false;
                            callback.onLightChanged(false);
                        }
                    } catch (Exception e) {
                        callback.onLightChanged(false);
                        status = EnumStatus.Ready;
                        if (camera != null) {
                            camera.stopPreview();
                            camera.release();
                            camera = null;
                        }
                        if (!viewRemoved) {
                            ((WindowManager) context.getSystemService("window")).removeView(preview);
                        }
                    }
                }
            } catch (Exception e) {
                status = EnumStatus.Ready;
                if (camera != null) {
                    camera.release();
                    camera = null;
                    reset();
                }
                throw e;
            }
            // Each close that does not rethrow ends at Ready, whether or not the inner error path
            // ran.
            status = EnumStatus.Ready;
        }
        // Returns flashOn as it stands; the open branch does not set it, because the torch comes
        // on later in the surface callback.
        return flashOn;
    }

    enum EnumStatus {
        Ready,
        Opening,
        Opened
    }
}
