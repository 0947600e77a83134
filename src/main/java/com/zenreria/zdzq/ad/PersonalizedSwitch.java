/*
 * Keeps one boolean in the private preferences file named ad, and reads it fresh on every call.
 */
package com.zenreria.zdzq.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Whether recommendations may be personalised. Stored in the app's preferences, so it outlives the
 * screen and the process; on until the user turns it off.
 */
public class PersonalizedSwitch {
    private static final String KEY = "personalized";

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("ad", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        // The default true makes a key that was never written read as on.
        return preferences().getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // an isEnabled call right after sees the new value.
        preferences().edit().putBoolean(KEY, enabled).apply();
    }
}
