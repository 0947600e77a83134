/*
 * Robolectric test of app start and the launcher. Robolectric creates App before the test, so the
 * database is already seeded when it runs. The test reads the nine row labels the adapter shows
 * and checks that the first level holds twelve questions. It then taps rows 5, 7 and 8 and checks
 * the intent each one starts.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenreria.zdzq.activty.AngleActivity;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.activty.SettingActivity;
import com.zenreria.zdzq.activty.picActivity;
import com.zenreria.zdzq.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts with its question bank, and the launcher's rows open the screens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherRowsOpenTheScreens() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = launcher.getListView();
        ListAdapter rows = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int row = 0; row < rows.getCount(); row++) {
            shown.append(rows.getItem(row)).append(' ');
        }
        // The println only echoes the rows to the test log; the assertion below does the check.
        System.out.println("Launcher shows: " + shown);
        assertEquals("第一关 第二关 第三关 第四关 语文 英语 数学 量角器 我的 ", shown.toString());
        // Twelve questions of type 第一关 show that the asset was read during App.onCreate.
        assertEquals(12, CommonUtils.countTotal("第一关"));

        // performItemClick with a null view still reaches onListItemClick with position 5, which
        // must start the quiz with TYPE extra 5.
        list.performItemClick(null, 5, 5);
        Intent quiz = shadowOf(launcher).getNextStartedActivity();
        assertEquals(picActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(5, quiz.getIntExtra("TYPE", -1));
        list.performItemClick(null, 7, 7);
        assertEquals(AngleActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Row 8 comes after the protractor row, so it must reach the settings branch.
        list.performItemClick(null, 8, 8);
        assertEquals(SettingActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
