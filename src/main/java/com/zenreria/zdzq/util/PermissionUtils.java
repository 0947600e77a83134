/*
 * Asks for runtime permissions and runs a callback once all of them are held. request keeps at
 * most one pending callback in a static field, and AdActivity forwards each result here.
 * onRequestPermissionsResult clears that field before it checks the results, so a callback runs at
 * most once and a denial drops it silently.
 */
package com.zenreria.zdzq.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions. The answer to a request reaches onRequestPermissionsResult through the base
 * activity.
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 1001;
    /**
     * Only one request can be pending; a second request before the answer replaces the first
     * callback.
     */
    private static PermissionCallback pending;

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Calls onGranted at once when all permissions are held; else shows reason and asks the system.
     */
    public static void request(Activity activity, String reason, PermissionCallback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // With &= every permission is checked, and a single missing one is enough to make the
            // request.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        pending = callback;
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionCallback callback = pending;
        // A result with another request code returns before pending is cleared, so the stored
        // callback keeps waiting.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pending = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Android reports an interrupted request with empty arrays, which pass the loop above;
        // this check keeps such a result from counting as granted.
        if (grantResults.length > 0) {
            callback.onGranted();
        }
    }
}
