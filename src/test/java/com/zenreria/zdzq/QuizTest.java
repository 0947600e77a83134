/*
 * Robolectric tests of the quiz screen and the level rules, run on the database App seeds at
 * start. start builds picActivity with a TYPE extra. answer lets posted work run, finds the right
 * option row from the current Dtmodel, and taps it or another row. lastTip reads the first text of
 * the newest dialog, which is how the QMUI tips are checked. The first test walks one level's
 * questions and controls; the second checks unlocking, passing and the end of the list.
 */
package com.zenreria.zdzq;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.activty.picActivity;
import com.zenreria.zdzq.adapter.PicAdapter;
import com.zenreria.zdzq.entity.Dtmodel;
import com.zenreria.zdzq.entity.dmodel;
import com.zenreria.zdzq.util.CommonUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The quiz screen and the level rules, on the database the app fills at start. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private ActivityController<picActivity> controller;
    private picActivity quiz;

    private void start(int type) {
        // setup takes the activity through create, start and resume, so onResume has already
        // chosen the questions for the type.
        controller = Robolectric.buildActivity(picActivity.class, new Intent().putExtra("TYPE", type)).setup();
        quiz = controller.get();
    }

    private void click(int id) {
        quiz.findViewById(id).performClick();
    }

    /** Taps the right option of the current question, or a wrong one. */
    private void answer(boolean right) {
        // Idling first lets the tips and moves posted by the previous tap run, and lays out the
        // option rows.
        shadowOf(getMainLooper()).idle();
        // answer is 1 to 4, so subtracting 1 gives the option row. (correct + 1) % 4 is always a
        // different row: answer 4 gives row 3 as the right one and row 0 as the wrong one.
        int correct = quiz.getModelList().get(picActivity.getPosition(quiz)).answer - 1;
        RecyclerView options = quiz.findViewById(R.id.list2);
        options.getChildAt(right ? correct : (correct + 1) % 4).performClick();
    }

    private static String lastTip() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The first text that view or a view inside it shows. */
    private static String text(View view) {
        String found = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // The search is depth-first and stops at the first non-empty text, so a tip's icon and
        // empty views don't hide its message.
        for (int i = 0; found.isEmpty() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = text(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static dmodel level(int id) {
        return LitePal.where("id = ?", String.valueOf(id)).find(dmodel.class).get(0);
    }

    @Test
    public void quizShowsQuestionsAndStepsThroughThem() {
        start(0);
        List<Dtmodel> bank = LitePal.where("type = ?", "第一关").find(Dtmodel.class);
        Dtmodel first = bank.get(0);
        assertEquals(first.content, text(quiz.findViewById(R.id.question)));
        PicAdapter options = (PicAdapter) ((RecyclerView) quiz.findViewById(R.id.list2)).getAdapter();
        assertEquals(Arrays.asList(first.optiona, first.optionb, first.optionc, first.optiond), options.getData());

        // On the first question, previous only shows a tip.
        click(R.id.previous);
        assertEquals("已经是第一个了", lastTip());
        answer(true);
        assertEquals("恭喜您答对了", lastTip());
        // A right answer saves pass, and the screen moves on to the next question.
        assertEquals(1, CommonUtils.countPassed("第一关"));
        assertEquals(bank.get(1).content, text(quiz.findViewById(R.id.question)));
        answer(false);
        assertEquals("您答错了", lastTip());
        // A wrong answer also moves on but leaves the passed count at 1.
        assertEquals(1, CommonUtils.countPassed("第一关"));
        assertEquals(bank.get(2).content, text(quiz.findViewById(R.id.question)));
        click(R.id.hint);
        // The hint tip must show the third question's option b text.
        assertEquals(bank.get(2).optionb, lastTip());

        // After pause and resume, the first question's saved pass must read 1 in the screen's
        // list.
        controller.pause().resume();
        assertEquals(1, quiz.getModelList().get(0).pass);
        while (picActivity.getPosition(quiz) < bank.size() - 1) {
            click(R.id.next);
        }
        // On the last question, the next button's image is sure_icon. One more tap shows the end
        // tip and closes the screen.
        assertEquals(R.mipmap.sure_icon, shadowOf(((ImageView) quiz.findViewById(R.id.next)).getDrawable()).getCreatedFromResId());
        assertFalse(quiz.isFinishing());
        click(R.id.next);
        assertEquals("已经是最后了", lastTip());
        assertTrue(quiz.isFinishing());

        // Type 4 is the first subject row, and its back button must close the screen.
        start(4);
        click(R.id.back);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void levelRulesAndEndOfList() {
        // A thirteenth 第一关 question with answer 1 and no options is added, so the level holds one
        // more question than the 12 seeded.
        Dtmodel extra = new Dtmodel();
        extra.type = "第一关";
        extra.answer = 1;
        extra.save();
        start(0);
        // Thirteen right answers pass every question. The last one brings the end-of-list tip but
        // keeps the screen open, unlocks level 2 and marks level 1 passed.
        for (int i = 0; i < 13; i++) {
            answer(true);
        }
        assertEquals("已经是最后一个了", lastTip());
        assertFalse(quiz.isFinishing());
        assertEquals(1, level(2).islock);
        assertEquals(1, level(1).ispass);

        start(1);
        // One wrong answer out of twelve leaves 11 passed, which must neither unlock level 3 nor
        // mark level 2 passed.
        answer(false);
        for (int i = 0; i < 11; i++) {
            answer(true);
        }
        assertEquals(11, CommonUtils.countPassed("第二关"));
        assertEquals(0, level(3).islock);
        assertEquals(0, level(2).ispass);

        // Type 3 is the fourth level. Three next taps there must end with the all-cleared tip,
        // mark row 4 passed and close the screen.
        start(3);
        click(R.id.next);
        click(R.id.next);
        click(R.id.next);
        assertEquals("您已经通关了", lastTip());
        assertEquals(1, level(4).ispass);
        assertTrue(quiz.isFinishing());
    }
}
