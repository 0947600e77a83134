/*
 * Wraps two QMUIStatusBarHelper calls on the given activity: translucent runs first, then the icon
 * mode is set.
 */
package com.zenreria.zdzq.view.helper;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Lays a full-screen page under a translucent status bar with light icons.
 */
public class StatusBarHelper {
    public static void apply(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }
}
