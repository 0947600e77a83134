/*
 * Common base of the app's screens, with one fixed order in onCreate. The context and activity
 * fields come first, then the subclass layout, then the ButterKnife binding, and init runs last,
 * so a subclass can use both fields and its bound views there. It also holds shared helpers for
 * the top bar, the banner slot and the timed tips. It passes permission results on to
 * PermissionUtils, and that is how a pending request there gets its answer.
 */
package com.zenreria.zdzq.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.util.PermissionUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout from getLayoutId(), binds ButterKnife, sets context and
 * activity, then calls init().
 */
public abstract class AdActivity extends AppCompatActivity {
    /**
     * Both fields hold this same activity; they are set before init so that subclass code and the
     * lambdas it creates can use them.
     */
    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // that is already inflated.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Titles the top bar and gives it a back button that finishes the screen.
     */
    protected void initTopBar(String title) {
        // Every layout whose screen calls this must contain a topbar view; otherwise findViewById
        // returns null and setTitle throws NullPointerException.
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    /**
     * Banner-ad stand-in: no ad network is called; the banner area shows a plain placeholder.
     */
    protected void loadBanner(FrameLayout bannerContainer, ViewGroup bannerView) {
        // A new TextView is created on each call, so calling this twice adds two banners to
        // bannerView.
        TextView banner = new TextView(this);
        banner.setText(R.string.banner_placeholder);
        bannerView.addView(banner);
        // The container is made visible only after the view has been added to it.
        bannerContainer.setVisibility(View.VISIBLE);
    }

    public void showNormalTip(View view, String message) {
        showTip(view, message, QMUITipDialog.Builder.ICON_TYPE_NOTHING);
    }

    public void showSuccessTip(View view, String message) {
        showTip(view, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    /**
     * Shows a short tip over the screen; view only times its dismissal.
     */
    private void showTip(View view, String message, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(message).create();
        dialog.show();
        // Dismissal is posted on the given view's handler 1500 ms later. The isDestroyed check
        // skips dismiss when the screen was torn down in the meantime.
        view.postDelayed(() -> {
            if (!isDestroyed()) {
                dialog.dismiss();
            }
        }, 1500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every screen built on this class needs this forwarding to complete
        // PermissionUtils.request; without it the pending callback would never run.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }
}
