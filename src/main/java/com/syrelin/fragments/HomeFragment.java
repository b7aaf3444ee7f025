/*
 * Builds the home screen: a two-column grid of chapter tiles, a three-page colour slider that a
 * timer advances, a search box that filters the grid, and a rewarded video ad. onCreateView calls
 * initViews, which sets up the slider and the grid adapter and then starts LoadChaptersTask. That
 * task fills the static chapters list and refreshes counts through DatabaseHelper in the
 * background, then hands the list to the adapter on the UI thread. Tapping a tile opens
 * ContentActivityList for that tile's table. Database setup failures are written to Firebase under
 * "Error" by logError.
 */
package com.syrelin.fragments;

import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.syrelin.Activity.ContentActivityList;
import com.syrelin.Model.DatabaseError;
import com.syrelin.R;
import com.syrelin.adapter.CategoryAdapter;
import com.syrelin.adapter.SliderAdapter;
import com.syrelin.classes.Category;
import com.syrelin.classes.DatabaseHelper;
import com.syrelin.classes.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class HomeFragment extends Fragment implements CategoryAdapter.CategoryClickListener,com.google.android.gms.ads.reward.RewardedVideoAdListener {
    /**
     * Static, so all instances share it; loadChapters replaces it with a new list each time it
     * runs, and onPostExecute passes it to the adapter.
     */
    public static LinkedList<Category> chapters;
    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    CategoryAdapter adapter;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    DatabaseHelper database;
    private com.google.firebase.database.DatabaseReference reference;
    /**
     * Holds the table name of the most recently tapped category; it is empty until the first tap.
     */
    String tableName = "";
    ProgressBar progressBar;
    ViewPager viewPager;
    Timer slideTimer;
    TabLayout tabLayout;
    /**
     * colors and colorNames are parallel lists, so index i of each describes slide i, and
     * colors.size() sets where SlideTimerTask wraps.
     */
    List<Integer> colors;
    List<String> colorNames;

    public HomeFragment() {
    }
     @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // initViews must run first because it creates the adapter that the search listener
        // filters; likewise initRewardedAd must precede loadRewardedAd, which uses the rewardedAd
        // field.
        initViews(view);
        setupSearch(view);
        initRewardedAd();
        loadRewardedAd();
        return view;
    }
    public void initViews(View view) {
        progressBar=view.findViewById(R.id.prg_bar_circular);
        recyclerView=view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // The span count of 2 matches the two columns of the GridLayoutManager below.
        recyclerView.addItemDecoration(new GridSpacingDecoration(2,10,false));
        gridLayoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        reference= FirebaseDatabase.getInstance().getReference();
        viewPager=view.findViewById(R.id.viewPager);
        tabLayout=view.findViewById(R.id.indicator);
        colors=new ArrayList<>();
        colors.add(Color.RED);
        colors.add(Color.GREEN);
        colors.add(Color.BLUE);
        colorNames=new ArrayList<>();
        colorNames.add("RED");
        colorNames.add("GREEN");
        colorNames.add("BLUE");
        viewPager.setAdapter(new SliderAdapter(getActivity(),colors,colorNames));
        // Passing true as autoRefresh keeps the indicator tabs in step with the adapter's pages.
        tabLayout.setupWithViewPager(viewPager,true);

        // If scheduling throws, the trace is printed and the slider simply stays on its current
        // page.
        try {
            slideTimer= new Timer();
            TimerTask updateTimer = new SlideTimerTask();
            // First slide after 3 seconds, then one every 4.5 seconds; onDestroy cancels this timer, and
            // without that it would keep firing after the view is gone.
            slideTimer.scheduleAtFixedRate(updateTimer, 3000, 4500);
        } catch (Exception e) {
            e.printStackTrace();


        }
        // The adapter must exist before the task starts, because onPostExecute calls
        // adapter.setItems.
        setupAdapter();
        new LoadChaptersTask().execute();
    }

    public void initRewardedAd() {
         // MobileAds returns a single rewarded ad object for the activity, and this fragment
         // receives all of its callbacks.
         rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedAd.setRewardedVideoAdListener(this);
    }

    public void loadRewardedAd() {
        // The outcome arrives in onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad, both of
        // which are empty here, so nothing reacts to it.
        rewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new com.google.android.gms.ads.AdRequest.Builder().build());
    }
    /**
     * Runs on the background thread of LoadChaptersTask. A prepare failure is logged and turned
     * into an Error, and an open failure is logged and rethrown. Either way it escapes
     * doInBackground.
     */
    public  void setupDatabase()
    {
        database=new DatabaseHelper(getActivity());
        try {

            database.prepareDatabase();
        }
        catch (Exception ioe)
        {
            logError(ioe.getMessage());
            // Error is not an Exception subclass, so ordinary catch (Exception) handlers further
            // up do not stop it.
            throw new Error("Unable to create database");
        }
        try {
            database.openDatabase();
        }
        catch (SQLException sqle)
        {
            logError(sqle.getMessage());
            throw sqle;
        }
    }
    public void setupSearch(View v)
    {
        EditText edtSearch=v.findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any exception from filtering is swallowed, so a bad query leaves the grid as it
                // was instead of crashing the screen.
                try {
                    if (editable != null)
                        adapter.filter(editable.toString());
                }
                catch (Exception ex)
                {

                }
            }
        });

    }
    public void setupAdapter()
    {

        adapter = new CategoryAdapter(getActivity(),this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onPause() {
        // The ad is paused and resumed in step with the fragment's lifecycle; the null checks
        // cover lifecycle calls made before the ad exists.
        if (rewardedAd != null) {
            rewardedAd.pause(getActivity());
        }
        super.onPause();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onResume() {
        if (rewardedAd != null) {
            rewardedAd.resume(getActivity());
        }
        super.onResume();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onDestroy() {
        if (rewardedAd != null) {
            rewardedAd.destroy(getActivity());
        }
        // The timer is cancelled before super.onDestroy so no slide task posts to a torn-down view.
        if (slideTimer!=null)
            slideTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int error) {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }
    public void logError(String message)
    {
        // Each report gets its own child under "Error". A random UUID with its hyphens removed (36
        // characters become 32 hex digits) serves as the key, so reports never overwrite one
        // another.
        String device=android.os.Build.MODEL;
        String androidVersion=android.os.Build.VERSION.RELEASE;
        DatabaseError error = new DatabaseError(message, device, androidVersion);
        String key= UUID.randomUUID().toString().replace("-", "");
        reference.child("Error").child(key).setValue(error);
    }
    @Override
    public void onCategoryClick(Category category) {
        try
        {
            // The extra keys "TableName" and "chaptername" are case-sensitive and must match what
            // the receiving activity reads.
            tableName=category.getTableName();
            String chaptername=category.getChapterName();

            Intent intent=new Intent(getActivity(), ContentActivityList.class);
            intent.putExtra("TableName",tableName);
            intent.putExtra("chaptername",chaptername);
            startActivity(intent);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    public void loadChapters()
    {
        // Builds a new list each call, and the order of the adds is the order of the grid. The
        // "\n" sequences in the titles break tile labels across lines, and the second argument is
        // the table name later passed to ContentActivityList.
        chapters=new LinkedList<>();
        chapters.add(new Category("Swift \n Basic", "SwiftBasic", 0, R.drawable.swift_basic));
        chapters.add(new Category("Constants \n&\n Variables", "ConstantsAndVariable", 0, R.drawable.const_var));
        chapters.add(new Category("Type \n Annotations", "TypeAnnotations", 0,  R.drawable.type_annotations));
        chapters.add(new Category("Operators", "Operators", 0, R.drawable.operator));
        chapters.add(new Category("Optionals", "Optionals", 0, R.drawable.optionals));
        chapters.add(new Category("Control \n  Flow", "ControlFlow", 0,R.drawable.control_flow));
        chapters.add(new Category("String \n&\n Character","StringAndCharacter", 0, R.drawable.string_and_character));
        chapters.add(new Category("Arrays", "Arrays", 0, R.drawable.arrays));
        chapters.add(new Category("Sets", "Sets", 0, R.drawable.sets));
        chapters.add(new Category("Dictionary", "Dictionary", 0, R.drawable.dictionary));
        chapters.add(new Category("Function", "Function", 0, R.drawable.functions));
        chapters.add(new Category("Tuples", "Tuples", 0, R.drawable.tuples));
        chapters.add(new Category("Closures", "Closures", 0, R.drawable.closures));
        chapters.add(new Category("Enumeration", "Enumeration", 0, R.drawable.enumeration));
        chapters.add(new Category("Classes \n&\n Structure", "ClassesAndStructure", 0, R.drawable.class_and_structure));

    }
    // Advances the slider one page, wrapping back to the first page
    private class SlideTimerTask extends TimerTask {

        @Override
        public void run() {
            // Timer runs this on its own thread, and ViewPager may only be changed on the main
            // thread, so the page change is posted there.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // With three colours: from page 0 it moves to 1, from 1 to 2, and from page 2
                    // (size - 1) it wraps back to 0.
                    if (viewPager.getCurrentItem() < colors.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else
                        viewPager.setCurrentItem(0);
                }
            });
        }
    }
    /**
     * Loads the chapter list and refreshes counts off the main thread, then publishes the result
     * on it.
     */
    private class LoadChaptersTask extends AsyncTask<Void,Void,String>{

        @Override
        protected String doInBackground(Void... voids) {
            // chapters must be filled and the database opened before refreshCounts runs on it; a
            // setupDatabase failure ends the task before refreshCounts is reached.
            loadChapters();
            setupDatabase();
            database.refreshCounts();



            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The database is closed before the list is published, and any exception in either
                // step is only printed, which leaves the grid empty.
                database.close();
                adapter.setItems(chapters);

            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

}
