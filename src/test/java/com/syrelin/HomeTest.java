/*
 * Checks the home grid of chapters, its search box, the chapter-to-topics-to-detail flow,
 * DatabaseHelper queries, the slider and error logging against the bundled SQLite database, under
 * Robolectric. Loading runs as AsyncTasks that AppTest holds back, so tests call runBackgroundWork
 * wherever counts or topic lists must be loaded. The card and row helpers create and bind view
 * holders by hand, so they work without layout.
 */
package com.syrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.syrelin.Activity.ContentActivityList;
import com.syrelin.Activity.DetailDescriptionActivity;
import com.syrelin.Activity.MainNavigationActivity;
import com.syrelin.Activity.QuizActivity;
import com.syrelin.Model.DatabaseError;
import com.syrelin.Model.TopicListModel;
import com.syrelin.classes.DatabaseHelper;
import com.syrelin.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** The home grid, search, a chapter's topics, a topic, the slider, the error log. */
public class HomeTest extends AppTest {
    /**
     * File name of the app's database under its databases directory. It is used to open the copy
     * read-only and, in the failure test, to block that path.
     */
    private static final String DATABASE = "VuBYvcheU2V4CjQL3eVvA==.db";

    private MainNavigationActivity home;
    private RecyclerView grid;

    private void startHome() {
        home = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        grid = home.findViewById(R.id.recyclerView);
    }

    /** Binds the card at a position the way the grid does and returns its view. */
    private View card(int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Setting the text fires the search box's listener, which filters the grid at once, with no
     * background work.
     */
    private void search(String query) {
        ((EditText) home.findViewById(R.id.edt_search)).setText(query);
    }

    @Test
    public void homeShows15ChaptersWithTheirLessonCountsFromTheDatabase() {
        startHome();
        runBackgroundWork();

        assertEquals(15, grid.getAdapter().getItemCount());
        // Opened only after runBackgroundWork, so it reads the database file the app has prepared.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath(DATABASE).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        for (int i = 0; i < 15; i++) {
            long rows = DatabaseUtils.queryNumEntries(db, HomeFragment.chapters.get(i).getTableName());
            assertEquals(rows + " Lessons", text(card(i), R.id.txt_count));
        }
        db.close();
    }

    @Test
    public void searchFiltersCaseInsensitivelyAndClearingBringsBackAll() {
        startHome();
        search("s");
        runBackgroundWork();
        search("");
        assertEquals(15, grid.getAdapter().getItemCount());

        search("ARR");
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Arrays", text(card(0), R.id.mark));
        search("");
        assertEquals(15, grid.getAdapter().getItemCount());
    }

    @Test
    public void chapterCardOpensItsTopicsAndATopicOpensItsDetail() {
        startHome();
        runBackgroundWork();
        // Filtering first puts Arrays at position 0, so card(0) is that chapter.
        search("arrays");
        card(0).performClick();
        Intent chapter = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentActivityList.class.getName(), chapter.getComponent().getClassName());
        assertEquals("Arrays", chapter.getStringExtra("TableName"));
        assertEquals("Arrays", chapter.getStringExtra("chaptername"));

        ContentActivityList list = Robolectric.buildActivity(ContentActivityList.class, chapter).setup().get();
        runBackgroundWork();
        assertEquals("Arrays", text(list, R.id.toolbar_title));
        RecyclerView topics = list.findViewById(R.id.my_recycler_view);
        assertEquals(3, topics.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = topics.getAdapter().createViewHolder(topics, 0);
        // The row at index 1 shows question number "2". The position extra it sends is 2, which
        // DetailDescriptionActivity turns back into index 1 by subtracting one.
        topics.getAdapter().bindViewHolder(row, 1);
        assertEquals("2", text(row.itemView, R.id.txt_no));
        assertEquals("Accessing and modifying an array", text(row.itemView, R.id.txt_list));

        row.itemView.findViewById(R.id.linear_lyt).performClick();
        // The detail is started for a result, so the list can react when the detail ends.
        Intent topic = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(DetailDescriptionActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(2, topic.getIntExtra("position", 0));
        assertEquals("Arrays", topic.getStringExtra("TableName"));
        assertEquals("Arrays", topic.getStringExtra("chaptername"));
        assertEquals(3, topic.getIntExtra("Count", 0));
        assertEquals(3, ((List<TopicListModel>) topic.getSerializableExtra("list")).size());

        DetailDescriptionActivity detail = Robolectric.buildActivity(DetailDescriptionActivity.class, topic).setup().get();
        assertEquals("Arrays", text(detail, R.id.toolbar_title));
        assertEquals("2", text(detail, R.id.txt_no));
        assertEquals("Accessing and modifying an array", text(detail, R.id.txt_question));
        // Up sets RESULT_OK and finishes the detail. Delivering that result to the list finishes
        // the list as well, so Up leads back past the list.
        upButton(detail.findViewById(R.id.toolbar)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        shadowOf(list).receiveResult(topic, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aTableQueryKeepsItsArgumentsAndOrder() {
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.prepareDatabase();
        database.openDatabase();
        // Keeps rows whose question_no is greater than the bound "1" and sorts them descending. Of
        // the three Arrays rows, 2 and 3 remain, and 3 comes first, so the first question is
        // "Iterating over an array".
        Cursor cursor = database.queryTable("Arrays", new String[]{"question"}, "question_no > ?", new String[]{"1"}, null, null, "question_no DESC");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Iterating over an array", cursor.getString(0));
        cursor.close();
        database.close();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the toolbar's first ImageButton child, which is the navigation (Up) button.
     */
    private static View upButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no Up button");
    }

    @Test
    public void sliderPagesOpenInterviewQuestionsQuizAndPrograms() {
        startHome();
        ViewPager slider = home.findViewById(R.id.viewPager);
        // A null entry marks the middle page, which opens QuizActivity instead of a table list.
        String[] tables = {"InterviewQuestions", null, "Programs"};
        for (int page = 0; page < 3; page++) {
            ((View) slider.getAdapter().instantiateItem(slider, page)).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (tables[page] == null) {
                assertEquals(QuizActivity.class.getName(), started.getComponent().getClassName());
            } else {
                assertEquals(ContentActivityList.class.getName(), started.getComponent().getClassName());
                assertEquals(tables[page], started.getStringExtra("TableName"));
            }
        }
    }

    @Test
    public void databaseFailureIsLoggedWithDeviceModelAndVersion() {
        // mkdirs returns true only if it created the directory. A directory at the database path
        // makes preparation fail, and runBackgroundWork surfaces that failure as a
        // RuntimeException. By then an error record with Build.MODEL and Build.VERSION.RELEASE has
        // been written under an "Error/" key.
        File database = RuntimeEnvironment.getApplication().getDatabasePath(DATABASE);
        assertTrue(database.mkdirs());
        startHome();
        assertThrows(RuntimeException.class, this::runBackgroundWork);

        DatabaseError error = (DatabaseError) FirebaseDatabase.getInstance().values.values().iterator().next();
        assertEquals(Build.MODEL, error.deviceModel);
        assertEquals(Build.VERSION.RELEASE, error.version);
        assertTrue(FirebaseDatabase.getInstance().values.keySet().iterator().next().startsWith("Error/"));
    }
}
