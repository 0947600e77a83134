/*
 * About screen: after the base class inflates activity_about, init titles the top bar and fills
 * two text views, one with the app's version name. The beian text goes through setText(int), so
 * getBeianResId must return a string resource id.
 */
package com.zenreria.zdzq.activty;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.util.CommonUtils;

/**
 * App name, version name and the beian number that AdPolicy selects.
 */
public class AboutActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        initTopBar("关于我们");
        ((TextView) findViewById(R.id.version)).setText("版本 " + AppUtils.getAppVersionName());
        ((TextView) findViewById(R.id.beian)).setText(CommonUtils.getBeianResId());
    }
}
