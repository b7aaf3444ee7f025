package com.syrelin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app's AsyncTasks when a test asks, so each test knows what has loaded, and starts
 * every test with empty Firebase stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<Runnable> backgroundWork = new ArrayList<>();

    @Before
    public void holdBackgroundWork() {
        // The shared instances outlive a test, so stored and server values are emptied first.
        FirebaseDatabase.getInstance().values.clear();
        FirebaseRemoteConfig.getInstance().serverValues.clear();
        // AsyncTasks now queue here instead of running, until a test calls runBackgroundWork.
        ShadowPausedAsyncTask.overrideExecutor(backgroundWork::add);
    }

    /** Runs the AsyncTasks started so far, then delivers their results on the main thread. */
    protected void runBackgroundWork() {
        // Checked on each pass, so tasks started by an earlier task's results also run, in start
        // order.
        while (!backgroundWork.isEmpty()) {
            backgroundWork.remove(0).run();
            idleMainLooper();
        }
    }

    protected static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
