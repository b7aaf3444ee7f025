/*
 * Exercises QuizActivity's tabbed quiz under Robolectric: 15 tabs, with 14 question pages and a
 * final Finished page. Helpers find each page's fragment by the tag a ViewPager fragment adapter
 * gives it, bind option rows directly, and look up the right option in the static
 * QuizActivity.quizzes list. A right answer moves to the next tab after 1200 ms on the main
 * looper, so tests advance the looper's clock instead of sleeping.
 */
package com.syrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrelin.Activity.QuizActivity;
import com.syrelin.Model.Option;
import com.syrelin.adapter.OptionAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/** The quiz, run from QuizActivity. */
public class QuizTest extends AppTest {
    private QuizActivity quiz;
    private TabLayout tabs;

    @Before
    public void tickSoundPlays() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private void startQuiz() {
        quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        tabs = quiz.findViewById(R.id.tabs);
    }

    private View page(int position) {
        // "android:switcher:<container id>:<position>" is the tag a FragmentPagerAdapter gives its
        // fragments. Only pages the pager has already created are found.
        return quiz.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    /** Binds the option row at a position of a page the way its list does. */
    private View option(int page, int position) {
        RecyclerView options = page(page).findViewById(R.id.my_recycler_view);
        RecyclerView.ViewHolder holder = options.getAdapter().createViewHolder(options, 0);
        options.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private void choose(int page, int position) {
        option(page, position).findViewById(R.id.rd_option).performClick();
    }

    private void answer(int page) {
        page(page).findViewById(R.id.btn_answer).performClick();
    }

    /**
     * Returns the index of the first option flagged as the right answer, and throws if the
     * question has none.
     */
    private int rightOption(int question) {
        List<Option> options = QuizActivity.quizzes.get(question).getListOption();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isRightAnswer()) {
                return i;
            }
        }
        throw new AssertionError();
    }

    private void answerRight(int question) {
        choose(question, rightOption(question));
        answer(question);
        // Waits exactly the delay after which a right answer moves to the next tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    private static int background(View row) {
        // After an answer the row's background is a ColorDrawable, so its colour can be compared
        // directly.
        return ((ColorDrawable) row.findViewById(R.id.quiz_layout).getBackground()).getColor();
    }

    private static int icon(View row) {
        // Returns the drawable resource the icon was created from, so it can be compared with tick
        // and cross.
        return shadowOf(row.findViewById(R.id.img_correct).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsEachQuestionInATabThenFinished() {
        startQuiz();
        assertEquals(15, tabs.getTabCount());
        assertEquals("Questions: 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Finished", tabs.getTabAt(14).getText().toString());
        assertTrue(((TextView) page(0).findViewById(R.id.txt_question)).getText().toString().startsWith("Q.1 "));
    }

    @Test
    public void answerWithNothingChosenAsksForAnOption() {
        startQuiz();
        answer(0);
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOptionTurnsRedWithCrossAndVibrates() {
        startQuiz();
        // Picks option 1 when option 0 is right and option 0 otherwise, so the choice is always
        // wrong.
        int wrong = rightOption(0) == 0 ? 1 : 0;
        choose(0, wrong);
        answer(0);
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        View row = option(0, wrong);
        assertEquals(Color.parseColor("#e57373"), background(row));
        assertEquals(R.drawable.cross, icon(row));
        Vibrator vibrator = (Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE);
        // A wrong answer vibrates for 100 ms and leaves the quiz on the first tab.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void rightOptionTurnsGreenWithTickAndMovesOnAfter1200ms() {
        startQuiz();
        choose(0, rightOption(0));
        answer(0);
        View row = option(0, rightOption(0));
        assertEquals(Color.parseColor("#aed581"), background(row));
        assertEquals(R.drawable.tick, icon(row));
        // Still on tab 0 at 1100 ms and on tab 1 at 1200 ms, which pins the delay between those
        // two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0, tabs.getSelectedTabPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void answeringAll14EndsOnFinishedWithItsDialog() {
        startQuiz();
        for (int question = 0; question < 14; question++) {
            answerRight(question);
        }
        // Fourteen right answers step from tab 0 to tab 14, the Finished page, and show the finish
        // dialog. Its positive button dismisses it.
        assertEquals(14, tabs.getSelectedTabPosition());
        assertEquals("Quiz Finished", ((TextView) page(14).findViewById(R.id.txt_finished)).getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have finished the Quiz.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSecondQuizStartsAtQuestion1() {
        // A new QuizActivity after answering five questions starts again at question 1, so
        // answering it right moves to tab 1, not tab 6.
        startQuiz();
        for (int question = 0; question < 5; question++) {
            answerRight(question);
        }
        quiz.finish();

        startQuiz();
        answerRight(0);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void tappingTheChosenOptionAgainLeavesNothingChosen() {
        startQuiz();
        choose(0, rightOption(0));
        // Tapping the chosen option a second time unchooses it, so answering then asks for an
        // option.
        choose(0, rightOption(0));
        answer(0);
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingFinishedFromQuestion1FinishesTheFinishedPage() {
        startQuiz();
        // Jumping straight to Finished still shows its text, while page 13, which was never
        // answered, keeps its quiz layout visible.
        tabs.getTabAt(14).select();
        assertEquals("Quiz Finished", ((TextView) page(14).findViewById(R.id.txt_finished)).getText().toString());
        assertEquals(View.VISIBLE, page(13).findViewById(R.id.ll_quiz_layout).getVisibility());
    }

    @Test
    public void choosingFinishedWhileARightAnswerWaitsStaysOnFinished() {
        startQuiz();
        choose(0, rightOption(0));
        answer(0);
        // Selecting Finished while a right answer's delayed move is pending keeps the selection on
        // Finished after the delay runs.
        tabs.getTabAt(14).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(14, tabs.getSelectedTabPosition());
    }

    @Test
    public void aTickedCheckboxIsTheChosenOption() {
        startQuiz();
        RecyclerView options = page(0).findViewById(R.id.my_recycler_view);
        ((OptionAdapter) options.getAdapter()).setOptions(QuizActivity.quizzes.get(0).getListOption(), "checkbox");
        option(0, rightOption(0)).findViewById(R.id.chk_option).performClick();
        answer(0);
        assertEquals(Color.parseColor("#aed581"), background(option(0, rightOption(0))));
    }
}
