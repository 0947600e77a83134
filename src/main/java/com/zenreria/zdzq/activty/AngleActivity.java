/*
 * Shows the angle screen with a back button and a camera toggle over a texture view. The first
 * toggle asks for camera permission, and on grant openCamera shows the texture view and starts an
 * AngleCamera on it. The next toggle only hides the view. The anonymous listeners reach private
 * state through the static accessor methods. Views are looked up once and memoised in
 * findViewCached, and onDestroy releases whatever camera was started.
 */
package com.zenreria.zdzq.activty;

import android.Manifest;
import android.os.Build;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.util.AngleCamera;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.util.PermissionUtils;
import com.zenreria.zdzq.view.helper.StatusBarHelper;

import java.util.HashMap;

public final class AngleActivity extends AdActivity {
    private AngleCamera angleCamera;
    /**
     * Toggle state, set to true as soon as the permission request is made rather than when the
     * camera actually starts.
     */
    private boolean cameraOn;
    /**
     * Raw map from view id to view, created lazily on the first lookup.
     */
    private HashMap viewCache;

    public static final boolean isCameraOn(AngleActivity activity) {
        return activity.cameraOn;
    }

    public static final void startCameraFromClick(AngleActivity activity) {
        activity.openCamera();
    }

    public static final void setCameraOn(AngleActivity activity, boolean cameraOn) {
        activity.cameraOn = cameraOn;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP )
    private final void openCamera() {
        TextureView textureView = (TextureView)this.findViewCached(com.zenreria.zdzq.R.id.texture_view);
        textureView.setVisibility(View.VISIBLE);
        // The camera is built and started at most once per activity. Later toggles just make the
        // view visible again, because hiding it never stops the camera.
        if (this.angleCamera == null) {
            this.angleCamera = new AngleCamera(this, textureView);
            this.angleCamera.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_angle;
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null lookup result is stored too, but get returns null for it, so such ids are looked
        // up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void init() {
        StatusBarHelper.apply(this);
        this.cameraOn = false;
        this.findViewCached(com.zenreria.zdzq.R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        this.findViewCached(com.zenreria.zdzq.R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When the toggle is off, the flag is flipped on and the camera opens only if the
                // permission callback reports a grant.
                if (!AngleActivity.isCameraOn(AngleActivity.this)) {
                    AngleActivity.setCameraOn(AngleActivity.this, true);
                    PermissionUtils.request(AngleActivity.this, "相机权限：用于量角器功能", new PermissionUtils.PermissionCallback() {
                     @Override
                     public void onGranted() {
                         AngleActivity.startCameraFromClick(AngleActivity.this);
                     }
                   },
                            Manifest.permission.CAMERA);
                } else {
                    // Turning off only hides the preview; the camera keeps running until
                    // onDestroy.
                    findViewCached(com.zenreria.zdzq.R.id.texture_view).setVisibility(View.INVISIBLE);
                    AngleActivity.setCameraOn(AngleActivity.this, false);
                }

            }
        });
    }

    @Override
    @RequiresApi(
           api = Build.VERSION_CODES.LOLLIPOP
    )
    protected void onDestroy() {
        super.onDestroy();
        // The camera exists only if permission was granted at least once, so this check covers
        // screens that never opened it.
        if (this.angleCamera != null) {
            this.angleCamera.release();
        }

        this.angleCamera = null;
    }
}
