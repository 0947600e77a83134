/*
 * Settings screen that puts a back button on the top bar and keeps the personalized-recommendation
 * icon in step with PersonalizedSwitch. It routes taps on the privacy, policy, feedback, about and
 * toggle views through viewClick. The click wiring lives in SettingActivity_ViewBinding, so a new
 * clickable row needs both an id case here and a listener there.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.ad.PersonalizedSwitch;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    /**
     * 返回
     */
    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));

        // The icon is read from the stored flag on each init, so it matches the value viewClick
        // last saved.
        if (PersonalizedSwitch.isEnabled())
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        else
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);

    }

    @OnClick
    public void viewClick(View v) {
        Intent intent = null;
        // Privacy and policy open PrivacyActivity with mode 0 or 1 and return at once. Feedback
        // and about only build an intent, which is started after the switch.
        switch (v.getId()) {
            case R.id.layoutPrivacy:
                PrivacyActivity.start(context, 0);
                return;
            case R.id.policy:
                PrivacyActivity.start(context, 1);
                return;
            case R.id.feedback:
                intent = new Intent(context, FeedbackActivity.class);
                break;
            case R.id.layoutAbout:
                intent = new Intent(context, AboutActivity.class);
                break;
            // The flag and the icon flip together. Intent stays null in this case, so falling
            // through to default starts nothing.
            case R.id.qib_user_notice:
                if (PersonalizedSwitch.isEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PersonalizedSwitch.setEnabled(false);
                    Toast.makeText(context, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    PersonalizedSwitch.setEnabled(true);
                    Toast.makeText(context, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
