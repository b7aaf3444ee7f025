/*
 * Drives MainNavigationActivity through its navigation drawer under Robolectric. Each test builds
 * a fresh activity with startHome and picks menu items with choose. It then inspects the started
 * Intents, the latest dialog or toast, SharedPreferences and the FirebaseDatabase values map,
 * which AppTest empties before each test. The rating and feedback tests count writes by key
 * prefix, and the remote config test seeds server values before the activity starts. The last test
 * checks MainActivityHome's grid and its exit dialog.
 */
package com.syrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.syrelin.Activity.AboutActivity;
import com.syrelin.Activity.MainActivityHome;
import com.syrelin.Activity.MainNavigationActivity;
import com.syrelin.Model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The drawer, its dialogs, exit, remote config, the FAB, MainActivityHome. */
public class DrawerTest extends AppTest {
    /**
     * Every startHome reassigns this, so a second call replaces the activity under test while the
     * SharedPreferences written by the first one remain.
     */
    private MainNavigationActivity home;

    /**
     * setup() runs create, start and resume, so the drawer, its menu and the toolbar exist by the
     * time this returns.
     */
    private void startHome() {
        home = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
    }

    /**
     * Fires the item as if it were tapped in the drawer. It then idles the main looper so that
     * posted work, such as closing the drawer or showing a dialog, is done before any assertion.
     */
    private void choose(int menuId) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(menuId, 0);
        idleMainLooper();
    }

    /**
     * Returns whichever dialog was shown most recently, so the same call before and after an
     * action can return different dialogs.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Opens the rate-us dialog and sets its RatingBar. Callers check the rating listener's
     * effects, such as the stored record and the next dialog, once the looper has idled.
     */
    private void rate(float stars) {
        choose(R.id.nav_rate_us);
        ((RatingBar) dialog().findViewById(R.id.rate)).setRating(stars);
        idleMainLooper();
    }

    /** The values stored under a top-level key of the Firebase stand-in. */
    private static long stored(String key) {
        // Keys are slash-separated paths. Counting those that start with "Users/" gives the number
        // of records written under Users, and the trailing slash keeps a key like "UsersX" out of
        // the count.
        return FirebaseDatabase.getInstance().values.keySet().stream().filter(path -> path.startsWith(key + "/")).count();
    }

    @Test
    public void aboutOpensAboutActivity() {
        startHome();
        choose(R.id.nav_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheAppLinkAsPlainText() {
        startHome();
        choose(R.id.nav_share);
        // getNextStartedActivity pops the oldest unread started Intent, so each call reads a new
        // one.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.syrelin"));
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /**
     * Rates three times: 5 stars online, then 4 stars dismissed with negative, then 5 stars with
     * no network. Each rating writes one User record, which is why the count is 3 at the end.
     */
    @Test
    public void highRatingIsStoredAndAsksForAStoreRatingOrThanksOffline() {
        startHome();
        rate(5);
        // Only one value exists at this point, so the first value is the new User. Its rating is
        // the float's text, so 5 becomes "5.0".
        assertEquals("5.0", ((User) FirebaseDatabase.getInstance().values.values().iterator().next()).rating);
        dialog().findViewById(R.id.positive).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.syrelin", store.getDataString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, home.getRequestedOrientation());

        rate(4);
        dialog().findViewById(R.id.negative).performClick();
        assertFalse(dialog().isShowing());

        // With no active network, a high rating gives the thank-you toast instead of a store
        // Intent.
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rate(5);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(3, stored("Users"));
    }

    /**
     * A rating of 2 hides the rate-us item and writes 100 under "Swift" in the "count" preferences
     * file. The feedback dialog that follows rejects empty text and stays open, accepts non-empty
     * text, and writes one Feedback record.
     */
    @Test
    public void lowRatingHidesRateUsAndAsksForFeedback() {
        startHome();
        rate(2);
        assertEquals(1, stored("Users"));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertFalse(drawer.getMenu().findItem(R.id.nav_rate_us).isVisible());
        assertEquals(100, home.getSharedPreferences("count", Context.MODE_PRIVATE).getInt("Swift", 0));

        Dialog feedback = dialog();
        feedback.findViewById(R.id.positive).performClick();
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("More examples please");
        feedback.findViewById(R.id.positive).performClick();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowing());
        assertEquals(1, stored("Feedback"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, home.getRequestedOrientation());

        // Rebuilding the activity shows that the hidden item is restored from stored state, not
        // only kept on the live menu.
        startHome();
        drawer = home.findViewById(R.id.nav_view);
        assertFalse(drawer.getMenu().findItem(R.id.nav_rate_us).isVisible());
    }

    /**
     * The first Back only closes the open drawer. The second Back asks to exit, and the negative
     * button dismisses the dialog while leaving the activity running.
     */
    @Test
    public void backClosesTheDrawerThenAsksBeforeExiting() {
        startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        home.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        home.onBackPressed();
        AlertDialog exit = (AlertDialog) dialog();
        assertEquals("Are you sure you want to exit?", message(exit));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        // The drawer's exit item opens the same confirmation as Back.
        choose(R.id.nav_exit);
        assertEquals("Are you sure you want to exit?", message(dialog()));
    }

    /**
     * The server values are put before startHome so that the fetch made at start sees them. Flags
     * that are not put here are expected to be stored as false.
     */
    @Test
    public void remoteConfigReachesRemoteDataAndBlocksTheRewardedAdNextStart() throws InterruptedException {
        Map<String, String> server = FirebaseRemoteConfig.getInstance().serverValues;
        server.put("BLOCK_IMAGE_AD", "true");
        server.put("BLOCK_REWARDED_FINISHED_AD", "true");
        server.put("VERSION", "2.0");
        startHome();
        // The block flag has no effect on the start that fetches it, so rewardedAd is still
        // created here.
        assertNotNull(home.rewardedAd);

        SharedPreferences remoteData = home.getSharedPreferences("RemoteData", Context.MODE_PRIVATE);
        // The fetched values are written off the main thread, so this polls up to 100 times at 20
        // ms, about two seconds, until VERSION appears.
        for (int i = 0; i < 100 && !remoteData.contains("VERSION"); i++) {
            Thread.sleep(20);
        }
        assertEquals("2.0", remoteData.getString("VERSION", null));
        assertTrue(remoteData.getBoolean("BLOCK_IMAGE_AD", false));
        // Each default passed to getBoolean is the opposite of the expected value, so a key that
        // was never written fails the check.
        assertFalse(remoteData.getBoolean("BLOCK_VIDEO_AD", true));
        assertFalse(remoteData.getBoolean("BLOCK_BANNER_AD", true));
        assertFalse(remoteData.getBoolean("BLOCK_REWARDED_AD", true));
        assertTrue(remoteData.getBoolean("BLOCK_REWARDED_FINISHED_AD", false));

        // On the second start the stored BLOCK_REWARDED_FINISHED_AD is true, so no rewarded ad is
        // created.
        startHome();
        assertNull(home.rewardedAd);
    }

    @Test
    public void fabShowsTheSnackbarAndTheMenuHasSettings() {
        startHome();
        // The snackbar is shown through a post, so the looper is idled before its text view is
        // looked up.
        home.findViewById(R.id.fab).performClick();
        idleMainLooper();
        TextView snackbar = home.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Replace with your own action", snackbar.getText().toString());
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));
    }

    @Test
    public void mainActivityHomeShows15TopicsAndAsksBeforeExiting() {
        // MainActivityHome shows 15 items in its grid and has the same exit confirmation as the
        // drawer screen.
        MainActivityHome older = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        assertEquals(15, ((RecyclerView) older.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        older.onBackPressed();
        AlertDialog exit = (AlertDialog) dialog();
        assertEquals("Are you sure you want to exit?", message(exit));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertFalse(exit.isShowing());
    }
}
