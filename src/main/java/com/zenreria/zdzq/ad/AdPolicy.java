/*
 * Reads one boolean flag from resources through the app context that Utils holds, so it works only
 * after Utils.init has run in App.onCreate.
 */
package com.zenreria.zdzq.ad;

import com.blankj.utilcode.util.Utils;
import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;

public class AdPolicy {
    /**
     * Read from the use_primary_beian setting in res/values/config.xml.
     */
    public static boolean usePrimaryBeian() {
        return Utils.getApp().getResources().getBoolean(R.bool.use_primary_beian);
    }
}
