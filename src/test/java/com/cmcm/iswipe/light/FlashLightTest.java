package com.cmcm.iswipe.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;

import com.alterel.swipe.SwipeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {

    @Test
    public void thePanelsFlashlightTogglesTheTorchThroughTheCameraManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A back camera with a flash.
        CameraManager cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);

        // The flashlight tile's call starts the light service.
        SwipeHelper.getInstance().swipeApi.applyLedLight();
        Intent toggle = shadowOf(app).getNextStartedService();
        assertEquals(PermanentService.class.getName(), toggle.getComponent().getClassName());
        ServiceController<PermanentService> service = Robolectric.buildService(PermanentService.class, toggle)
                .create().startCommand(0, 1);
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        service.withIntent(toggle).startCommand(0, 2);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }
}
