/*
 * Runs the main screen: a navigation drawer around a HomeFragment, with items for about, share,
 * rating and exit. Rating chains dialogs: each star value is saved to the Firebase database, 4 or
 * 5 leads to a store prompt when online, and any other value opens a feedback form and hides the
 * rating item on later launches through a saved count of 100. Each start fetches Remote Config and
 * copies its ad flags into the RemoteData preferences off the main thread; the rewarded-ad flag
 * read from there decides whether a rewarded ad loads. Exit shows that ad when it is ready, and
 * its end stops the process.
 */
package com.syrelin.Activity;

import static android.os.Process.killProcess;
import static android.os.Process.myPid;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.syrelin.Model.User;
import com.syrelin.R;
import com.syrelin.fragments.HomeFragment;
import com.syrelin.utils.PrefsHelper;

import java.util.UUID;

public class MainNavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {

    /**
     * Root reference of the Firebase database, set in onCreate; saveUserRating and saveFeedback
     * need it to be set first.
     */
    private DatabaseReference database;
    /**
     * The value stored under "count" in the Swift preferences; 100 means the user already rated
     * below 4, and the rate item stays hidden.
     */
    int rateCount;
    NavigationView navigationView;
    public RewardedVideoAd rewardedAd;
    /**
     * Read once in onCreate from the cached BLOCK_REWARDED_FINISHED_AD flag; when it is true,
     * rewardedAd is never created, and showRewardedAdOrExit checks this same flag before touching
     * it.
     */
    boolean rewardedAdBlocked;
    AlertDialog.Builder exitDialogBuilder;
    FirebaseRemoteConfig remoteConfig;

    private  void showFeedbackDialog(){

        // Locks to portrait while the dialog is open; No, or Submit with feedback, restores
        // sensor orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.feedback_layout, null);
        dialogBuilder.setView(dialogView);

        // The dialog is shown before its buttons are wired; the buttons belong to the inflated
        // custom view, so closing goes through dismiss in their handlers rather than through
        // builder buttons.
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        final EditText feedbackInput = dialogView.findViewById(R.id.edt_feedback);
        Button positiveButton = dialogView.findViewById(R.id.positive);
        Button negativeButton = dialogView.findViewById(R.id.negative);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text leaves the dialog open and shows a prompt; non-empty text is written
                // as a new Feedback entry before the dialog closes.
                if(!TextUtils.isEmpty(feedbackInput.getText().toString())){
                    saveFeedback(feedbackInput.getText().toString());
                    Toast.makeText(MainNavigationActivity.this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }else{
                    Toast.makeText(MainNavigationActivity.this, "Please enter your feedback", Toast.LENGTH_SHORT).show();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });

    }

    /**
     * Asks a user who gave 4 or 5 stars to rate the app in the store, and keeps portrait locked
     * until either button is pressed.
     */
    private void showRateAppDialog(){

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.rating_dialog, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        Button positiveButton = dialogView.findViewById(R.id.positive);
        Button negativeButton = dialogView.findViewById(R.id.negative);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getPackageName();
                // Tries the market scheme first so the store app opens; when no activity handles
                // it, the same package page is opened as a web URL instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });
    }

    /**
     * First dialog of the rating flow; only the star bar is active, because the button row and the
     * tips are hidden and the button handlers only show toasts.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void showRatingDialog(){

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_signin, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        RatingBar rate = dialogView.findViewById(R.id.rate);
        RelativeLayout buttonLayout = dialogView.findViewById(R.id.buttonLayout);
        TextView ratingTips = dialogView.findViewById(R.id.rate_tips);
        Button positiveButton = dialogView.findViewById(R.id.positive);
        Button negativeButton = dialogView.findViewById(R.id.negative);

        buttonLayout.setVisibility(View.GONE);
        ratingTips.setVisibility(View.GONE);

        rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Every rating change is stored as a new Users entry, with the float written as
                // text, so 4.0 becomes "4.0".
                saveUserRating(String.valueOf(rating));
                // Orientation is unlocked here because each follow-up dialog locks it again
                // itself.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                // Only exactly 4.0 or 5.0 counts as high; any other value, such as 3.0, goes to
                // the feedback branch.
                if (rating == 5.0 || rating == 4.0) {

                    dialog.dismiss();
                    // When offline, the store prompt is skipped and only a thank-you toast
                    // appears, and the rate item stays visible.
                    if (isNetworkAvailable(MainNavigationActivity.this)){
                        showRateAppDialog();
                    }else{
                        Toast.makeText(MainNavigationActivity.this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                    }
                }else{

                    dialog.dismiss();
                    navigationView.getMenu().findItem(R.id.nav_rate_us).setVisible(false);
                    // Saving 100 as the count makes onCreate hide the rate item on later launches,
                    // matching the hide done just above for this session.
                    PrefsHelper.saveInt(MainNavigationActivity.this, "Swift", 100, "count");
                    showFeedbackDialog();
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainNavigationActivity.this, "Sure", Toast.LENGTH_SHORT).show();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainNavigationActivity.this, "Not Now", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRewardedVideoAdClosed() {

        // This callback and onRewardedVideoCompleted end the process, matching the exit flow where the rewarded ad is
        // shown before quitting.
        killProcess(myPid());
        System.exit(0);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Replaces whatever is in the home container with a new HomeFragment; onCreate calls this on
     * every creation.
     */
    public void showHomeFragment(){

        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.framelayout_homescreen, homeFragment);
        ft.commit();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }
    /**
     * Fetches Remote Config with a minimum fetch interval of zero, so each call asks the server
     * instead of reusing an earlier fetch.
     */
    public void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(0);
        FirebaseRemoteConfigSettings settings = builder.build();
        remoteConfig.setConfigSettingsAsync(settings);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(MainNavigationActivity.this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {

                        if (task.isSuccessful()) {
                            boolean resultUpdate = task.getResult();
                        }

                        // syncRemoteConfig runs whether or not the fetch succeeded, and on failure
                        // it stores the values that were already active. It runs on AsyncTask's
                        // background executor, which keeps the preference writes off the main
                        // thread.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                syncRemoteConfig();
                            }
                        });
                    }
                });
    }

    @Override
    public void onRewardedVideoCompleted() {

        killProcess(myPid());
        System.exit(0);
    }

    /**
     * Must run before loadRewardedAd, which uses rewardedAd; this activity receives all of the
     * ad's callbacks.
     */
    public void initRewardedAd() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(MainNavigationActivity.this);
        rewardedAd.setRewardedVideoAdListener(this);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    /**
     * True only when an active network exists and reports that it is connected; with no active
     * network it returns false without calling isConnected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public void loadRewardedAd() {
        // Starts loading into rewardedAd with a default request; isLoaded in showRewardedAdOrExit
        // becomes true only after this load finishes.
        rewardedAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    /**
     * The same confirmation as on the home screen, except that Yes goes through
     * showRewardedAdOrExit, so an ad may play before the process ends; tapping outside does not
     * dismiss it.
     */
    public void showExitDialog() {
        exitDialogBuilder = new AlertDialog.Builder(this);
        exitDialogBuilder.setMessage("Are you sure you want to exit?");
        exitDialogBuilder.setCancelable(false);
        exitDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                showRewardedAdOrExit();

            }
        });
        exitDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        exitDialogBuilder.create().show();
    }
    /**
     * Copies five ad-blocking flags and the VERSION string into the RemoteData preferences under
     * the same key names; onCreate reads BLOCK_REWARDED_FINISHED_AD from there on the next launch.
     */
    public void syncRemoteConfig() {
        boolean blockImageAd = remoteConfig.getBoolean("BLOCK_IMAGE_AD");
        boolean blockVideoAd = remoteConfig.getBoolean("BLOCK_VIDEO_AD");
        boolean blockBannerAd = remoteConfig.getBoolean("BLOCK_BANNER_AD");
        boolean blockRewardedAd = remoteConfig.getBoolean("BLOCK_REWARDED_AD");
        boolean blockRewardedFinishedAd = remoteConfig.getBoolean("BLOCK_REWARDED_FINISHED_AD");
        String version = remoteConfig.getString("VERSION");

        PrefsHelper.saveBoolean(getApplicationContext(), "BLOCK_IMAGE_AD", blockImageAd, "RemoteData");
        PrefsHelper.saveBoolean(getApplicationContext(), "BLOCK_VIDEO_AD", blockVideoAd, "RemoteData");
        PrefsHelper.saveBoolean(getApplicationContext(), "BLOCK_BANNER_AD", blockBannerAd, "RemoteData");
        PrefsHelper.saveBoolean(getApplicationContext(), "BLOCK_REWARDED_AD", blockRewardedAd, "RemoteData");
        PrefsHelper.saveBoolean(getApplicationContext(), "BLOCK_REWARDED_FINISHED_AD", blockRewardedFinishedAd, "RemoteData");
        PrefsHelper.saveString(getApplicationContext(), "VERSION", version, "RemoteData");

    }

    /**
     * Sends a plain-text share intent containing the store link, and the system resolves which app
     * receives it.
     */
    public void shareApp(){

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: https://play.google.com/store/apps/details?id=com.syrelin&hl=en");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * When ads are allowed and one has loaded, this method only calls show, and the process ends
     * later in onRewardedVideoAdClosed or onRewardedVideoCompleted; otherwise the process ends at
     * once. The flag is checked first because rewardedAd is null when ads are blocked.
     */
    public void showRewardedAdOrExit(){
        if (rewardedAdBlocked == false) {
            if (rewardedAd.isLoaded()){
                rewardedAd.show();
            } else {

                killProcess(myPid());
                System.exit(0);
            }
        } else {
            killProcess(myPid());
            System.exit(0);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Exit and rate open dialogs over the screen and About starts AboutActivity; any other id
        // only closes the drawer.
        int id = item.getItemId();

        if (id == R.id.nav_about) {

            startActivity(new Intent(MainNavigationActivity.this, AboutActivity.class));

        } else if (id == R.id.nav_share) {
            shareApp();

        } else if (id == R.id.nav_rate_us) {

            showRatingDialog();

        } else if (id == R.id.nav_exit) {
            showExitDialog();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes for every item, and returning true marks the tapped item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void saveUserRating(String rate) {
        User user = new User(rate);
        // A random UUID with its hyphens removed gives a 32-character hex key, so each call adds a
        // new child instead of overwriting an existing one.
        String key = UUID.randomUUID().toString().replace("-", "");
        database.child("Users").child(key).setValue(user);
    }
    public void saveFeedback(String feedback) {
        // The feedback text is wrapped in the same single-string User object used for a rating,
        // but it is stored under Feedback.
        User user = new User(feedback);
        String key = UUID.randomUUID().toString().replace("-", "");
        database.child("Feedback").child(key).setValue(user);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; only when the drawer is already closed does it lead to
        // the exit dialog.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is cleared so the toolbar shows no text above the fragment.
        getSupportActionBar().setTitle(null);
        showHomeFragment();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation button; syncState sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        database = FirebaseDatabase.getInstance().getReference();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A count of 100 left by an earlier low rating keeps the rate item hidden.
        rateCount = PrefsHelper.getInt(this, "Swift", "count");
        if (rateCount == 100) {
            navigationView.getMenu().findItem(R.id.nav_rate_us).setVisible(false);
        }

        // The fetch is asynchronous, so the flag read next comes from preferences written by an
        // earlier sync, not by this fetch.
        initRemoteConfig();
        rewardedAdBlocked = PrefsHelper.getBoolean(getApplicationContext(), "BLOCK_REWARDED_FINISHED_AD", "RemoteData");
        if (rewardedAdBlocked == false) {
            initRewardedAd();
            loadRewardedAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_navigation, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // rewardedAd exists only when ads were not blocked at creation, so this method and the
        // pause and resume forwards each check it for null.
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (rewardedAd != null) {
            rewardedAd.pause(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (rewardedAd != null) {
            rewardedAd.resume(this);
        }
        super.onResume();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }
}
