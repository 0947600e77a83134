/*
 * Answers whether the app may draw overlay windows, choosing a method by Android version. Android
 * 8.0 (API 26) exactly is handled by a probe: a zero-size overlay view is added and removed at
 * once, and success counts as permission. API 23 and above otherwise uses
 * Settings.canDrawOverlays. Older versions call the hidden AppOpsManager.checkOp through
 * reflection. Each path returns false on failure instead of throwing.
 */
package com.zenreria.zdzq.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class PermissionChecker {
    static boolean isOpAllowed(Context context) {
        // Any reflection or invocation failure falls through the empty catch, so the result stays
        // false.
        boolean allowed = false;
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            // 24: OP_SYSTEM_ALERT_WINDOW
            int result = (int)method.invoke(manager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            allowed = result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
        }
        return allowed;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean hasPermissionForO(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return false;
            } else {
                View view = new View(context);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 24, PixelFormat.TRANSPARENT);
                view.setLayoutParams(params);
                // addView throws when overlays are not permitted; that exception is the signal
                // caught below.
                windowManager.addView(view, params);
                // The view is removed immediately so the probe leaves nothing on screen.
                windowManager.removeView(view);
                return true;
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.e("hasPermissionForO e:" + e.toString());
            return false;
        }
    }

    //判断是否可创建窗口
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return hasPermissionForO(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return isOpAllowed(context);
        }
    }

}
