/*
 * Runs a single-choice quiz. A fixed JSON list of questions is parsed into the static quizzes
 * list, and one tab is built per question plus a final Finished tab. A ViewPager and the TabLayout
 * are linked both ways. Selecting a tab registers that page's QuizFragment as fragmentListener and
 * sends it one of the QuizFragmentListener callbacks; a correct answer in a page later selects the
 * next tab through the static tabLayout and currentPosition. Three kinds of ad are involved: a
 * native ad in the static nativeAd shown on question pages, a rewarded ad offered after the finish
 * dialog, and a video native ad on the finished page, each skippable through PrefsHelper flags.
 */
package com.syrelin.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrelin.Model.Option;
import com.syrelin.Model.Quiz;
import com.syrelin.R;
import com.syrelin.adapter.OptionAdapter;
import com.syrelin.ads.AdUnitIds;
import com.syrelin.listener.OptionListener;
import com.syrelin.utils.PrefsHelper;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Implements RewardedVideoAdListener so the rewarded ad created in initRewardedAd reports to this
 * activity. The static fields below are shared with the nested QuizFragment, which reads them
 * directly rather than through its arguments.
 */
public class QuizActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Index of the most recently selected tab. Each new quiz starts it at 0, and the tab listener
     * below writes it. The answer handler reads it to decide which tab comes next.
     */
    public static int currentPosition;
    /**
     * Parsed question list, set by loadQuizData; static so each QuizFragment page can index it
     * directly by its section number.
     */
    public static List<Quiz> quizzes;
    /**
     * Text shown in the custom toolbar title view, not in the action bar's own title.
     */
    static String title = "Quiz";
    /**
     * Static so the delayed runnable in QuizFragment.onClick can select the next tab.
     */
    static TabLayout tabLayout;
    /**
     * Most recent ad from loadNativeAd, shared by every page through showQuestionView.
     */
    static UnifiedNativeAd nativeAd;
    private ViewPager viewPager;
    private QuizPagerAdapter pagerAdapter;
    TextView titleView;
    ProgressBar progressBar;
    public RewardedVideoAd rewardedAd;
    /**
     * True when BLOCK_REWARDED_AD is set; in that case rewardedAd is never created and stays null.
     */
    boolean rewardedBlocked;
    /**
     * Only one fragment is registered at a time. Each fragment registers itself on attach, and the
     * tab listener registers the page of the selected tab before calling it.
     */
    QuizFragmentListener fragmentListener;

    /**
     * Called from the tab listener and from QuizFragment.onAttach; only one reference is held, so
     * the last call wins.
     */
    private void setFragmentListener(QuizFragmentListener listener) {
        fragmentListener = listener;
    }

    /**
     * loadQuizData must run before setupViews, because setupViews sizes the tab list from quizzes
     * and calling size() on a null list would throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        loadQuizData();
        setupViews();
    }

    /**
     * Replaces the static list on each call, so every new activity parses the same fixed questions
     * again. The TypeToken captures the generic List<Quiz> type Gson needs, which List.class alone
     * would lose.
     */
    public void loadQuizData() {

        Type listType = new TypeToken<List<Quiz>>() {

        }.getType();
        // Fourteen questions, all of type Radio, each with exactly one option whose isRightAnswer
        // is true; that flag is what QuizFragment.onClick checks. Option text is shown as written,
        // trailing spaces included.
        String jsonString = "[\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"continue\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"break\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"fallthrough\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"All of these\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"What are the control transfer statements used in Swift? \",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"Less Error Prone\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \" Swift provides safe memory management\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"Swift is fast\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"All of these\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"What are the advantages of Swift? \",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"Dictionary, Array and Set\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"Dictionary and Optional\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"Integer, String and Double\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"What are the collection types in Swift? \",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"Yes \"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"No\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"Is Swift an object-oriented programming language?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"Yes \"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"No\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"Is Swift faster than Objective - C?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"Eclipse\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"Xcode\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"PyCharm\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \" Which IDE is used for Swift programming?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"Yes \"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"No\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"In Swift, Is Semicolon mandatory at the end of the statement?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"numeric value\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"true or false\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"What are the values bool data type represents in swift?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"Yes \"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"No\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"Is the Swift case sensitive? e.g Name and name are two different variables?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"var\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"let\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"Which keyword is used to declare a constant value in swift?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"while loop repeatedly executes a block of code until a condition becomes false.\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"while loop repeatedly executes a block of code until a condition becomes true\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"What is a while loop?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \">=\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"==\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"===\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"Which are the operators used to check two string equal or not?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"Yes \"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"No\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"In Swift, Can Array contains duplicate elements?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"listOption\": [\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": false,\n" +
                "        \"option\": \"Yes \"\n" +
                "      },\n" +
                "      {\n" +
                "        \"explaination\": \"\",\n" +
                "        \"isRightAnswer\": true,\n" +
                "        \"option\": \"No\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"questions\": \"In Swift, can Set contain duplicate elements?\",\n" +
                "    \"type\": \"Radio\"\n" +
                "  }\n" +
                "]";
        // Malformed JSON would make Gson throw here, inside onCreate.
        quizzes = new Gson().fromJson(jsonString, listType);
    }

    /**
     * Builds the toolbar, the pager and the tabs, starts the ad loads allowed by the preference
     * flags, and adds the tab listener last.
     */
    public void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Clearing the action bar title leaves only the custom titleView text visible.
        getSupportActionBar().setTitle(null);
        titleView = findViewById(R.id.toolbar_title);

        progressBar = findViewById(R.id.prg_bar_circular);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The navigation arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pagerAdapter = new QuizPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);
        // These two listeners link pager and tabs both ways: swiping the pager selects the
        // matching tab, and selecting a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));


        // Both flags come from the RemoteData preferences, and true means that ad type is skipped.
        // rewardedBlocked is kept as a field because showRewardedAd checks it later, when
        // rewardedAd may never have been created.
        boolean blockImageAd = PrefsHelper.getBoolean(getApplicationContext(), "BLOCK_IMAGE_AD", "RemoteData");
        rewardedBlocked = PrefsHelper.getBoolean(getApplicationContext(), "BLOCK_REWARDED_AD", "RemoteData");
        if (!blockImageAd) {
            loadNativeAd();
        }

        if (!rewardedBlocked) {
            initRewardedAd();
            loadRewardedAd();
        }

        // A single line keeps a long title from wrapping inside the toolbar.
        titleView.setSingleLine(true);
        titleView.setText(title);


        // The first tab is selected before the tab listener is added, so a new quiz starts here.
        currentPosition = 0;
        // One tab per question plus a final "Finished" tab
        for (int i = 0; i < quizzes.size() + 1; i++) {
            // With the fourteen bundled questions the loop runs i from 0 to 14. That gives tabs
            // Questions: 1 to Questions: 14, plus Finished at position 14, which equals
            // quizzes.size() and is the value the tab listener tests.
            if (i == quizzes.size()) {

                tabLayout.addTab(tabLayout.newTab().setText("Finished"));
            } else {

                tabLayout.addTab(tabLayout.newTab().setText("Questions: " + String.valueOf(i + 1)));
            }
        }

        // The completion callback is empty, so nothing here waits on initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });
        // The adapter is set only after all tabs exist; the page-change listener added above then
        // keeps tab and page in step.
        viewPager.setAdapter(pagerAdapter);
        // This listener registers the selected tab's page as fragmentListener and sends it the
        // page change.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currentPosition is updated first so the delayed runnable in QuizFragment.onClick
                // advances from the tab now on screen.
                currentPosition = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
                // The pager has just attached the selected page; FragmentPagerAdapter tags it so.
                setFragmentListener((QuizFragmentListener) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + tab.getPosition()));
                // A position equal to quizzes.size() is the Finished tab, e.g. 14 with the
                // fourteen bundled questions.
                if (tab.getPosition() == quizzes.size()) {
                    fragmentListener.onQuizFinished();
                } else {
                    try {
                        // Even positions call onQuestionShown, which shows the quiz layout and the
                        // shared native ad. Odd positions call onQuestionHidden, which only hides
                        // the ad template. Tab 2 (Questions: 3) may show the ad; tab 3 (Questions:
                        // 4) hides it.
                        if (tab.getPosition() % 2 == 0) {
                            fragmentListener.onQuestionShown();
                        } else {
                            fragmentListener.onQuestionHidden();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };

        // Added after the tabs and the adapter, so building the tabs does not send any fragment
        // callbacks.
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * The rewarded callbacks are all empty: reward, close and load failure are ignored, and
     * nothing reloads the ad after it closes.
     */
    @Override
    public void onRewardedVideoAdClosed() {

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

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }


    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Creates the rewarded ad with this activity as its listener. It must run before
     * loadRewardedAd, which uses rewardedAd.
     */
    public void initRewardedAd() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
    }

    /**
     * Called once from setupViews; showRewardedAd shows the ad only if this load has completed by
     * then.
     */
    public void loadRewardedAd() {
        rewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    /**
     * Called from the finish dialog's Ok button. The rewardedBlocked check comes first because
     * rewardedAd stays null when the ad was blocked. If the ad has not loaded yet, nothing is
     * shown and no retry follows.
     */
    public void showRewardedAd() {
        if (!rewardedBlocked) {
            if (rewardedAd.isLoaded()) {
                rewardedAd.show();
            }
        }
    }

    /**
     * Requests a native ad with whatever AdUnitIds.nativeAdId holds at call time; after any
     * QuizFragment.onQuizFinished that field holds the video native ad id. The result goes to the
     * static nativeAd, which showQuestionView reads.
     */
    public void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdUnitIds.nativeAdId);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // The previous static ad is destroyed before it is replaced, so only the latest
                // loaded ad is kept.
                if (QuizActivity.nativeAd != null) {
                    QuizActivity.nativeAd.destroy();
                }
                QuizActivity.nativeAd = ad;
                Log.d("onUnifiedNativeAdLoaded", " called");
                // This only logs; showQuestionView repeats the body check before it displays the
                // ad.
                if (nativeAd.getBody() != null) {
                    Log.d("onUnifiedNativeAdLoaded", " Body called");
                }
            }
        };
        builder.forUnifiedNativeAd(listener);
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The rewarded ad receives destroy, pause and resume along with the activity. Each null check
     * covers the case where BLOCK_REWARDED_AD skipped initRewardedAd.
     */
    @Override
    public void onDestroy() {
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }
        super.onDestroy();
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

    /**
     * Shows one page: a question with its options, or the finished message. It implements the
     * activity's listener for tab callbacks, OptionListener for option taps from OptionAdapter,
     * and OnClickListener for the answer button.
     */
    public static class QuizFragment extends Fragment implements QuizFragmentListener, View.OnClickListener, OptionListener {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Static, so each bindViews call replaces it with the template of the page bound most
         * recently. Every page's showQuestionView and onQuestionHidden then act on that one view.
         */
        static TemplateView nativeAdTemplate;
        OptionAdapter optionAdapter;
        Button answerButton;
        TextView questionText;
        TextView finishedText;
        LinearLayout quizLayout;
        ImageView correctImage;
        View rootView;
        RecyclerView recyclerView;
        LinearLayoutManager layoutManager;
        /**
         * Video native ad loaded by loadAdInto for this page; it is replaced and destroyed in the
         * load callback and destroyed again in onDestroy.
         */
        private UnifiedNativeAd currentNativeAd;
        Vibrator vibrator;
        /**
         * Last option reported by the adapter; it stays null until the user taps one, and onClick
         * turns null into a prompt.
         */
        Option selectedOption;

        /**
         * The framework recreates fragments through a public no-argument constructor, so the
         * section number travels in the arguments set by newInstance.
         */
        public QuizFragment() {
        }



        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static QuizFragment newInstance(int sectionNumber) {
            QuizFragment fragment = new QuizFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Registers each asset view of the inflated ad layout with adView, fills it from nativeAd
         * and hides assets the ad lacks. Missing assets become INVISIBLE and keep their space,
         * except the icon, which becomes GONE. setNativeAd runs only after every asset view is
         * registered. With isFullWidth, the media view is stretched to the parent's width with
         * wrap-content height.
         */
        private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, boolean isFullWidth) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);

            if (isFullWidth){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mediaView.setLayoutParams(params);
            }

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // Assets missing from the ad are hidden.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            // The star rating arrives as a Double and is converted to float for the RatingBar.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeAd);

            // Video ads get lifecycle callbacks; onVideoEnd only calls through to the base class.
            VideoController vc = nativeAd.getVideoController();

            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();

                    }
                });
            }
        }

        /**
         * Requests a native ad from the video ad unit and, on success, shows it in the
         * fl_adplaceholder frame under parentView. parentView and isFullWidth are captured by the
         * anonymous listener, so they must stay effectively final. Load failures and clicks go to
         * an AdListener that does nothing with them.
         */
        private void loadAdInto(View parentView, boolean isFullWidth) {

            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), AdUnitIds.videoNativeAdId);
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    try {
                        // Destroying the old ad before storing the new one keeps at most one such
                        // ad per fragment.
                        if (currentNativeAd != null) {
                            currentNativeAd.destroy();
                        }
                        currentNativeAd = ad;
                        FrameLayout frameLayout = parentView
                                .findViewById(R.id.fl_adplaceholder);
                        // The ad layout is inflated with a null parent; removeAllViews then clears
                        // any earlier ad before addView inserts this one.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.layout_ad_unified, null);
                        populateNativeAd(ad, adView, isFullWidth);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            builder.forUnifiedNativeAd(listener);

            // Video in this ad starts muted.
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = videoOptionsBuilder.build();
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(videoOptions);
            NativeAdOptions adOptions = adOptionsBuilder.build();

            builder.withNativeAdOptions(adOptions);

            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                }
            };
            builder.withAdListener(adListener);
            builder.build().loadAd(new AdRequest.Builder().build()
            );
        }

        /**
         * Finds the page's views and wires the answer button to this fragment's onClick. It must
         * run before setupRecycler, which sets an adapter on recyclerView.
         */
        public void bindViews(View view) {
            nativeAdTemplate = view.findViewById(R.id.my_template);
            quizLayout = view.findViewById(R.id.ll_quiz_layout);
            finishedText = view.findViewById(R.id.txt_finished);
            answerButton = view.findViewById(R.id.btn_answer);
            questionText = view.findViewById(R.id.txt_question);
            correctImage = view.findViewById(R.id.img_correct);
            answerButton.setOnClickListener(this);
            recyclerView = view.findViewById(R.id.my_recycler_view);
            // setHasFixedSize tells the RecyclerView that changes to its items do not change its
            // own size.
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(itemDecoration);
            // Used by onClick for the wrong-answer buzz.
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            // The list is static and filled by the activity's loadQuizData; a null list here only
            // produces a toast.
            if (QuizActivity.quizzes == null) {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The adapter gets this fragment as its OptionListener, so a tap on an option reaches
         * onOptionSelected.
         */
        public void setupRecycler() {
            optionAdapter = new OptionAdapter(getActivity(), this);
            recyclerView.setAdapter(optionAdapter);
        }

        /**
         * Shows the quiz layout. The shared template is shown only when the activity's static
         * nativeAd has loaded with a body; otherwise it is removed with GONE.
         */
        public void showQuestionView() {
            quizLayout.setVisibility(View.VISIBLE);
            try {
                if (nativeAd != null) {
                    if (nativeAd.getBody() != null) {
                        nativeAdTemplate.setVisibility(View.VISIBLE);
                        nativeAdTemplate.setNativeAd(nativeAd);
                    } else {
                        nativeAdTemplate.setVisibility(View.GONE);
                    }
                } else {
                    nativeAdTemplate.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Ok dismisses the dialog and asks the host activity for its rewarded ad.
         */
        public void showFinishedDialog() {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setTitle("Finished");
            alertBuilder.setMessage("You have finished the Quiz.");
            alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ((QuizActivity) getActivity()).showRewardedAd();
                }
            });

            AlertDialog dialog = alertBuilder.show();
            // getButton returns null until the dialog is shown, so the color is set after show().
            TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.gray));
        }

        /**
         * Runs when the Finished tab is selected. It hides the question, shows the finished text
         * and the dialog, then loads a full-width video native ad into this page unless
         * BLOCK_VIDEO_AD is set.
         */
        @Override
        public void onQuizFinished() {
            quizLayout.setVisibility(View.GONE);
            finishedText.setText("Quiz Finished");
            finishedText.setVisibility(View.VISIBLE);
            showFinishedDialog();
            // This static assignment also changes the unit id that loadNativeAd uses from then on
            // in the process.
            AdUnitIds.nativeAdId = AdUnitIds.videoNativeAdId;
            boolean blockVideoAd = PrefsHelper.getBoolean(getActivity(), "BLOCK_VIDEO_AD", "RemoteData");
            if (!blockVideoAd) {
                // rootView is the view built in onCreateView, where loadAdInto finds
                // fl_adplaceholder.
                loadAdInto(rootView, true);
            }

        }

        @Override
        public void onQuestionShown() {
            finishedText.setText("");
            finishedText.setVisibility(View.GONE);
            showQuestionView();
        }

        @Override
        public void onQuestionHidden() {
            try {
                nativeAdTemplate.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onOptionSelected(Option option) {
            selectedOption = option;
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.btn_answer) {
                if (selectedOption == null) {
                    Toast.makeText(getActivity(), "Please select any option", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedOption.isRightAnswer()) {
                    answerButton.setVisibility(View.GONE);
                    // A new player is created for each correct answer; it is stopped and released
                    // inside the delayed runnable.
                    final MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.button_tick);
                    mp.start();
                    Handler handler = new Handler();
                    // Move on to the next tab once the tick sound has played
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mp.stop();
                            mp.release();

                            // currentPosition is read when the runnable runs, 1200 ms later.
                            // Answering the last question at position 13 selects position 14, the
                            // Finished tab, which triggers onQuizFinished.
                            TabLayout.Tab tab = QuizActivity.tabLayout.getTabAt(currentPosition + 1);
                            // Null when the user has already chosen the "Finished" tab.
                            if (tab != null) {
                                tab.select();
                            }
                        }
                    }, 1200);

                    // revealAnswers runs at once, so the answers stay visible during the delay
                    // before the page changes.
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                    optionAdapter.revealAnswers();
                } else {
                    optionAdapter.showWrongAnswer();
                    // Vibrates for 100 ms.
                    vibrator.vibrate(100);
                    Toast.makeText(getActivity(), "Wrong Answer", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Inflates the page, binds its views and sets up the adapter, then fills the question from
         * the section number argument. The index check leaves the Finished page, whose section
         * equals quizzes.size(), without question text or options; section 14 with 14 questions
         * skips it.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.fragment_quiz_layout, container, false);
            bindViews(rootView);
            setupRecycler();

            // Questions are numbered from 1 in the text, so section 0 shows Q.1.
            int number = getArguments().getInt(ARG_SECTION_NUMBER) + 1;
            if (quizzes.size() > getArguments().getInt(ARG_SECTION_NUMBER)) {
                questionText.setText("Q." + number + " " + quizzes.get(getArguments().getInt(ARG_SECTION_NUMBER)).getQuestions());
                optionAdapter.setOptions(QuizActivity.quizzes.get(getArguments().getInt(ARG_SECTION_NUMBER)).getListOption(), quizzes.get(getArguments().getInt(ARG_SECTION_NUMBER)).getType());
            }
            return rootView;
        }

        /**
         * Registering on attach means the most recently attached page receives the activity's
         * callbacks until a tab is selected, which registers that tab's page.
         */
        @Override
        public void onAttach(Context context) {
            // The cast requires the host to be a QuizActivity; any other host throws
            // ClassCastException.
            super.onAttach(context);
            ((QuizActivity) getActivity()).setFragmentListener(this);
        }



        /**
         * Destroys only this page's video ad; the activity's static nativeAd is left alone.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            if (currentNativeAd != null) {
                currentNativeAd.destroy();
            }
        }
    }

    /**
     * Callbacks the activity's tab listener sends to the registered page: onQuizFinished for the
     * Finished tab, onQuestionShown for even question positions and onQuestionHidden for odd ones.
     */
    public interface QuizFragmentListener {
        public void onQuizFinished();

        public void onQuestionShown();

        public void onQuestionHidden();
    }


}
