/*
 * Connects SettingActivity's fields and click handler to views in the inflated layout. Both fields
 * are filled by required lookups. Then each of five ids gets a debouncing listener that forwards
 * the tapped view to viewClick, which tells the views apart by id.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // Required lookups fail when the id is missing from the layout or the view has another type,
    // so the layout and the field types must agree.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.qib_user_notice = Utils.findRequiredViewAsType(source, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_user_notice, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * Holds no references of its own and clears none of the target's fields.
   */
  @Override
  public void unbind() {
  }
}
