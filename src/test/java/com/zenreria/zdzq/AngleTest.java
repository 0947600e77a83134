/*
 * Robolectric tests of the protractor screen. Before each test, a back-facing camera with id 0 is
 * registered on the shadow CameraManager and AngleActivity is taken through setup, so AngleCamera
 * has a back camera to find. One test grants CAMERA and follows the camera button from showing the
 * preview to destroying the activity. The other leaves the permission ungranted and checks that
 * only the request is made.
 */
package com.zenreria.zdzq;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.activty.AngleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** The protractor's camera preview behind the CAMERA permission, on a back camera added to the host. */
@RunWith(RobolectricTestRunner.class)
public class AngleTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<AngleActivity> controller;
    private AngleActivity angle;
    private TextureView preview;

    @Before
    public void addBackCameraAndStart() {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // The camera is registered before the activity exists, so any camera lookup the activity
        // makes sees id 0.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        controller = Robolectric.buildActivity(AngleActivity.class).setup();
        angle = controller.get();
        preview = angle.findViewById(R.id.texture_view);
    }

    @Test
    public void cameraButtonShowsThePreviewAndDestroyClosesTheCamera() throws Exception {
        // Granting before the click makes PermissionUtils.request call back at once, with no
        // system dialog.
        shadowOf((android.app.Application) app).grantPermissions(CAMERA);
        angle.findViewById(R.id.btn_camera).performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Robolectric never creates the surface, so the test calls the listener AngleCamera
        // installed itself; open ignores the width and height.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        // Idling the main looper delivers onOpened, which the camera posts through AngleCamera's
        // main-looper handler.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow keeps the device it opened last in a static field, read here by reflection.
        // Creating a request on it must succeed now, which shows the device is open.
        CameraDevice camera = ReflectionHelpers.getStaticField(ShadowCameraManager.class, "lastDevice");
        camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

        // A second click hides the preview again.
        angle.findViewById(R.id.btn_camera).performClick();
        assertEquals(View.INVISIBLE, preview.getVisibility());
        angle.findViewById(R.id.btn_back).performClick();
        assertTrue(angle.isFinishing());
        // After destroy the device must be closed, which the final assertion checks through the
        // IllegalStateException a closed camera2 device throws.
        controller.destroy();
        assertThrows(IllegalStateException.class, () -> camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
    }

    @Test
    public void withoutPermissionTheCameraIsAskedForAndNotOpened() {
        // Without a grant, the click shows the reason toast and asks only for CAMERA.
        angle.findViewById(R.id.btn_camera).performClick();
        assertEquals("相机权限：用于量角器功能", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(angle).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        // A denial fed through the activity reaches PermissionUtils, which drops the callback. The
        // preview stays hidden and no surface listener was ever set, so the camera never started.
        angle.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertNull(preview.getSurfaceTextureListener());
    }
}
