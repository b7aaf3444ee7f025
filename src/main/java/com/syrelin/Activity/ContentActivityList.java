/*
 * Shows one chapter's topic list. The launching intent supplies a table name and a chapter name,
 * which are passed as arguments to a TopicListFragment placed in the frame layout, and the chapter
 * name also becomes the toolbar title. The toolbar arrow, the home menu item and the system back
 * key all go through onBackPressed. The static topic list held by TopicListFragment is emptied
 * when this activity is destroyed, so a later instance starts without it.
 */
package com.syrelin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syrelin.R;

import java.util.HashMap;

public class ContentActivityList extends AppCompatActivity {

    Toolbar toolbar;
    HashMap chapterNames;
    TextView toolbarTitle;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // When a child activity started with request code 501 returns RESULT_OK, this screen
        // closes too, so the user returns past it rather than to it.
        if (resultCode==RESULT_OK && reqCode == 501){
                finish();
        }
    }

    @Override
    public void onBackPressed() {

        try {
            // Checks the framework fragment manager's back stack: with no entries the activity
            // handles back normally, otherwise one entry is popped; any exception is only printed.
            if ( getFragmentManager().getBackStackEntryCount() == 0 ) {
                super.onBackPressed();
            } else {
                getFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setSingleLine(true);
        if (toolbar != null) {
			setSupportActionBar(toolbar);
        }
		// This is reached even when toolbar is null, so the layout must contain R.id.toolbar for
		// the action bar to exist here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {

            chapterNames = new HashMap<>();
            Bundle extras = getIntent().getExtras();
            chapterNames.put("Swift Basic",  "SwiftBasic");
            chapterNames.put("Constants & Variable", "ConstantsAndVariable");
            chapterNames.put("Type Annotations","TypeAnnotations");
            chapterNames.put("Operators","Operators");
            chapterNames.put("Optionals","Optionals");
            chapterNames.put("Control Flow","ControlFlow");
            chapterNames.put("String Character","StringAndCharacter");
            chapterNames.put("Arrays","Arrays");
            chapterNames.put("Sets","Sets");
            chapterNames.put("Dictionary","Dictionary");
            chapterNames.put("Function","Function");
            chapterNames.put("Tuples","Tuples");
            chapterNames.put("Closures","Closures");
            chapterNames.put("Enumeration","Enumeration");
            chapterNames.put("Classes & Structure","ClassesAndStructure");

            // Missing extras, or a missing TableName or chaptername string, throws here; the catch
            // below only prints it, so no fragment is added and the title stays empty.
            String topic = extras.getString("TableName").trim();
            // All spaces are removed, so a chaptername of "Control Flow" becomes "ControlFlow",
            // and this stripped form is used both as the title and as the fragment's chapterName
            // argument.
            String chapter = extras.getString("chaptername").replaceAll(" ", "");
            // Clearing the action bar's own title leaves toolbarTitle as the only visible title.
            getSupportActionBar().setTitle(null);
            toolbarTitle.setText(chapter);

            fragment = new com.syrelin.fragments.TopicListFragment();
            Bundle args = new Bundle();
            args.putString("TableName", topic);
            args.putString("chapterName", chapter);
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragment.setArguments(args);
            // The call uses replace rather than add, so a recreated activity swaps in a fresh
            // fragment instead of stacking a second one in the container.
            fragmentTransaction.replace(R.id.framelayout, fragment);
            fragmentTransaction.commit();


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // topics is a static field shared with TopicListFragment; it is emptied and nulled here so
        // its contents do not outlive this screen.
        if(com.syrelin.fragments.TopicListFragment.topics!=null){
            com.syrelin.fragments.TopicListFragment.topics.clear();
            com.syrelin.fragments.TopicListFragment.topics = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The toolbar's up arrow arrives as android.R.id.home and is handled the same way as the
        // back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
