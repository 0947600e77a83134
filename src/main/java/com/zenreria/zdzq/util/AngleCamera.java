/*
 * Live camera preview for the protractor. start waits for the TextureView's surface. open then
 * finds the first back-facing camera and opens it asynchronously, and onOpened hands over to
 * startPreview, which builds a capture session on that surface and repeats a preview request. All
 * camera callbacks run on a main-looper handler. release may come before or after the device
 * opens, and the released flag covers the case where it comes first.
 */
package com.zenreria.zdzq.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Collections;

/**
 * Opens the back camera through camera2 and shows its preview in a TextureView once its surface is
 * available. The caller holds the CAMERA permission.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AngleCamera {
    private final Activity activity;
    private final TextureView textureView;
    /**
     * Camera and session callbacks are delivered through this handler, so they run on the main
     * thread and not on a camera thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Surface surface;
    private CameraDevice device;
    private CameraCaptureSession session;
    /**
     * Set by release and never cleared, so an instance can't be restarted: after release, a later
     * onOpened closes the device at once.
     */
    private boolean released;

    public AngleCamera(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
    }

    public void start() {
        // When the surface already exists the listener would never fire, so open is called
        // directly.
        if (textureView.isAvailable()) {
            open(textureView.getSurfaceTexture());
            return;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                open(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself once it is
                // destroyed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void open(SurfaceTexture surfaceTexture) {
        // One Surface serves as both the request target and the only session output, and release
        // frees it.
        surface = new Surface(surfaceTexture);
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Only the first camera id whose LENS_FACING is back is opened, and the return ends
            // the loop. With no back camera, nothing opens and nothing is logged.
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // A camera may report no LENS_FACING, so the null check comes before the Integer
                // is unboxed for the comparison.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    manager.openCamera(id, new CameraDevice.StateCallback() {
                        @Override
                        public void onOpened(@NonNull CameraDevice camera) {
                            device = camera;
                            // A release that ran while the open was pending found device still
                            // null, so the device is closed here instead of being previewed.
                            if (released) {
                                release();
                            } else {
                                startPreview();
                            }
                        }

                        @Override
                        public void onDisconnected(@NonNull CameraDevice camera) {
                            // Disconnect and error both call release, which also sets released, so
                            // this instance stays stopped afterwards.
                            release();
                        }

                        @Override
                        public void onError(@NonNull CameraDevice camera, int error) {
                            release();
                        }
                    }, handler);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            Log.e("AngleCamera", "open", e);
        }
    }

    private void startPreview() {
        try {
            // startPreview is called only from onOpened, so device is not null here.
            CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(surface);
            // camera2 accepts a request only for targets that belong to the session's outputs, so
            // both use the same surface.
            device.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession captureSession) {
                    // Kept so that release can close it.
                    session = captureSession;
                    try {
                        // The repeating request keeps frames flowing until the session closes; a
                        // session that is already closed throws IllegalStateException, which is
                        // caught as well.
                        captureSession.setRepeatingRequest(request.build(), null, handler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        Log.e("AngleCamera", "preview", e);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession captureSession) {
                }
            }, handler);
        } catch (CameraAccessException e) {
            Log.e("AngleCamera", "preview", e);
        }
    }

    /**
     * Closes the session and the device and releases the surface; a device that opens later is closed at once.
     */
    public void release() {
        // The flag is set first, so an open still in flight sees it in onOpened.
        released = true;
        // The session is closed before its device and the surface is released last; each field is
        // set to null, so a second call does nothing.
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
