/*
 * Robolectric tests of the utility classes. Each runs against the App started for that test, so
 * the seeded database and the HTTP setup from App.onCreate are already in place. The tests cover
 * pass counting and its text forms, the image lists and random picks, the countdown text, the
 * overlay permission check and the RxHttp configuration.
 */
package com.zenreria.zdzq;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.entity.Dtmodel;
import com.zenreria.zdzq.util.*;

import java.io.File;
import java.time.Duration;
import java.util.*;

import okhttp3.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

/** The helpers, on the app as it starts. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void progressCountsPassedQuestions() {
        // Marks the first three seeded 第一关 questions as passed and saves them, so the counts below
        // read 3 of 12.
        for (Dtmodel model : LitePal.where("type = ?", "第一关").find(Dtmodel.class).subList(0, 3)) {
            model.pass = 1;
            model.save();
        }
        assertEquals(12, CommonUtils.countTotal("第一关"));
        assertEquals(3, CommonUtils.countPassed("第一关"));
        assertEquals("3/12", CommonUtils.getPassAndTotalText("第一关"));
        // 3 of 12 is 25 percent, written with no percent sign. A type with no questions must give
        // 0/0 and 0 rather than fail on a division by zero.
        assertEquals("25", CommonUtils.getPassPercentText("第一关"));
        assertEquals("0/0", CommonUtils.getPassAndTotalText("物理"));
        assertEquals("0", CommonUtils.getPassPercentText("物理"));
    }

    @Test
    public void pickersGiveTheirImages() {
        // tabIcons must hold four distinct ids.
        assertEquals(4, new HashSet<>(CommonUtils.tabIcons()).size());
        assertEquals(Arrays.asList(R.mipmap.img1, R.mipmap.img2, R.mipmap.img3, R.mipmap.img4, R.mipmap.img5,
                R.mipmap.img6, R.mipmap.img7, R.mipmap.img8), ImagePresets.imageList());
        List<Integer> titles = QdImagePicker.qdImageList();
        // The title list holds 49 distinct images, and each of 200 random picks must come from it.
        assertEquals(49, new HashSet<>(titles).size());
        for (int i = 0; i < 200; i++) {
            assertTrue(titles.contains(QdImagePicker.randomQdImage()));
            // randomInt(3, 5) giving only 3 or 4 over 200 draws shows the upper bound is left out.
            assertTrue(Arrays.asList(3, 4).contains(CommonUtils.randomInt(3, 5)));
        }
    }

    @Test
    public void countdownWritesMinutesAndSeconds() {
        TextView text = new TextView(app);
        // 200 seconds in one-second ticks. After 75.5 seconds the latest tick, at 75 seconds,
        // leaves 125 seconds, which is written as 02:05.
        CountDownTextTimer timer = new CountDownTextTimer(200_000, 1000);
        timer.setTextView(text);
        timer.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(75_500));
        assertEquals("02:05", text.getText().toString());
    }

    @Test
    public void overlayCheckFollowsSettings() {
        // The checker must follow the value ShadowSettings gives for the overlay setting in both
        // directions.
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(PermissionChecker.canDrawOverlays(app));
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(PermissionChecker.canDrawOverlays(app));
    }

    @Test
    public void httpIsSetUpAtStart() {
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        // Connect, read and write timeouts must all be 10 seconds.
        assertEquals(Arrays.asList(10_000, 10_000, 10_000),
                Arrays.asList(client.connectTimeoutMillis(), client.readTimeoutMillis(), client.writeTimeoutMillis()));
        HttpUrl url = HttpUrl.get("https://example.com/quiz");
        // Saving a cookie through the client's jar must write a file named after the host under
        // RxHttpCookie in the external cache dir, which shows the jar writes to disk.
        client.cookieJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=42; Max-Age=600")));
        assertTrue(new File(app.getExternalCacheDir(), "RxHttpCookie/example.com").exists());
        assertTrue(RxHttpPlugins.isDebug());
        // The cache lives in RxHttpCache with a 100000-byte limit, reads the cache only when the
        // network request fails, and leaves the time key out of cache keys.
        assertEquals(new File(app.getExternalCacheDir(), "RxHttpCache"), RxHttpPlugins.getCacheDir());
        assertEquals(100000L, RxHttpPlugins.getCacheMaxSize());
        assertEquals(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, RxHttpPlugins.getCacheMode());
        assertEquals(Collections.singletonList("time"), RxHttpPlugins.getExcludeCacheKeys());
    }
}
