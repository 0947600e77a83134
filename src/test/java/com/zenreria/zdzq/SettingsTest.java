/*
 * Robolectric tests of the settings screen. Each test gets a fresh SettingActivity through the
 * field, taps rows or buttons by view id, and then checks the intent that was started, the page
 * that intent builds, the latest toast, or the notice switch icon. open() is the shared path from
 * a tapped row to a running target screen, so every page test also checks which activity class the
 * row starts.
 */
package com.zenreria.zdzq;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.activty.*;
import com.zenreria.zdzq.ad.PersonalizedSwitch;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit makes a new instance of the test class for each test method, so every test starts from
     * its own settings screen. setup() drives that screen through create, start and resume.
     */
    private final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

    /** Taps a settings row and starts the screen it asks for. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        settings.findViewById(row).performClick();
        // Runs anything the click posted to the main looper, so an activity started from a posted
        // task is recorded before the next line reads it.
        shadowOf(getMainLooper()).idle();
        // Takes the oldest recorded start off the shadow's queue and gives null when there is
        // none. Each call uses up one start, so two rows tapped one after the other give their
        // intents back in the order they were tapped.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // If the row started nothing, the intent is null and this line throws NullPointerException
        // rather than failing the assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The target is built with the intent the row sent, so its extras reach the page as they
        // would on a device.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String title(Activity screen) {
        // The title sits on the top bar inside QMUITopBarLayout, not on the layout itself.
        return ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int icon(SettingActivity screen) {
        // Compares the resource id the drawable was loaded from rather than its pixels, so two
        // mipmaps that look the same still count as different.
        return shadowOf(((ImageView) screen.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsRowsOpenTheirPagesAndBackFinishes() {
        assertEquals("我的", title(settings));
        open(R.id.feedback, FeedbackActivity.class);
        open(R.id.layoutAbout, AboutActivity.class);
        // The QMUI back item, not the system back key, is what is expected to finish the settings
        // screen.
        settings.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void userNoticeSwitchFlipsAndIsKept() {
        // Expects the switch to be on before the first tap.
        assertEquals(R.mipmap.icon_set_notice_open, icon(settings));
        settings.findViewById(R.id.qib_user_notice).performClick();
        assertEquals(R.mipmap.icon_set_notice_close, icon(settings));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        // The tap must change the shared flag as well as the icon.
        assertFalse(PersonalizedSwitch.isEnabled());
        // A newly built settings screen must read the kept state, so the flip has to outlive the
        // activity that made it.
        assertEquals(R.mipmap.icon_set_notice_close, icon(Robolectric.buildActivity(SettingActivity.class).setup().get()));
    }

    @Test
    public void privacyPagesShowTheTextOfTheirType() {
        PrivacyActivity policy = open(R.id.layoutPrivacy, PrivacyActivity.class);
        assertEquals("隐私政策", title(policy));
        assertEquals(policy.getString(R.string.privacy_policy), text(policy, R.id.text));
        // Both rows start the same class, so the title and text the page shows must come from the
        // intent each row sends.
        PrivacyActivity agreement = open(R.id.policy, PrivacyActivity.class);
        assertEquals("用户协议", title(agreement));
        assertEquals(agreement.getString(R.string.user_agreement), text(agreement, R.id.text));
    }

    @Test
    public void feedbackGoesToTheMailAppOnlyWithText() {
        FeedbackActivity feedback = open(R.id.feedback, FeedbackActivity.class);
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // With empty content the submit button only shows a toast and must start nothing.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.content)).setText("题目再多一些");
        feedback.findViewById(R.id.submit).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertEquals("题目再多一些", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The feedback page closes itself once the mail intent has been started.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndBeian() {
        AboutActivity about = open(R.id.layoutAbout, AboutActivity.class);
        assertEquals("版本 1.0", text(about, R.id.version));
        assertEquals(about.getString(R.string.beianhao), text(about, R.id.beian));
    }
}
