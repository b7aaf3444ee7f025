/*
 * Builds the home grid. Fifteen display labels and fifteen table keys are paired by index into
 * Category objects and shown two per row through a CategoryAdapter, with this activity registered
 * as the adapter's click listener. Pressing back asks for confirmation and ends the whole process
 * on Yes. Both lookup collections are emptied and released in onDestroy.
 */
package com.syrelin.Activity;

import static android.os.Process.killProcess;
import static android.os.Process.myPid;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.R;
import com.syrelin.adapter.CategoryAdapter;
import com.syrelin.classes.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MainActivityHome extends AppCompatActivity implements CategoryAdapter.CategoryClickListener {

    RecyclerView recyclerView;
    Toolbar toolbar;
    List topics;
    HashMap topicNames;
    AlertDialog.Builder exitDialogBuilder;

    @Override
    public void onBackPressed() {

        // A new builder is made on every back press; setCancelable(false) means the dialog closes
        // only through Yes or No, not by tapping outside it or pressing back.
        exitDialogBuilder = new AlertDialog.Builder(this);
        exitDialogBuilder.setMessage("Are you sure you want to exit?");
        exitDialogBuilder.setCancelable(false);
        exitDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Ends the app's own process rather than finishing this activity, so no earlier
                // activity in the task is resumed.
                killProcess(myPid());
                System.exit(0);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
			setSupportActionBar(toolbar);
        }
        toolbar.setTitle(" Home");
		getSupportActionBar().setTitle("  Home");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // The grid has two columns; setHasFixedSize tells RecyclerView that adapter changes do not
        // change its own size.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

        topics = new ArrayList<>();

        // Embedded \n breaks stack each label over two or three lines inside its grid cell.
        topics.add("Swift \n Basic");
        topics.add("Constants \n&\n Variable");
        topics.add("Type \n Annotations");
        topics.add("Operators");
        topics.add("Optionals");
        topics.add("Control \n  Flow");
        topics.add("String \n&\n Character");
        topics.add("Arrays");
        topics.add("Sets");
        topics.add("Dictionary");
        topics.add("Function");
        topics.add("Tuples");
        topics.add("Closures");
        topics.add("Enumeration");
        topics.add("Classes \n&\n Structure");

        topicNames = new HashMap<>();
        // Keys are Integer positions that match the order of topics above; for example, position 6
        // pairs "String \n&\n Character" with "StringAndCharacter".
        topicNames.put(0, "SwiftBasic");
        topicNames.put(1,"ConstantsAndVariable");
        topicNames.put(2,"TypeAnnotations");
        topicNames.put(3,"Operators");
        topicNames.put(4,"Optionals");
        topicNames.put(5,"ControlFlow");
        topicNames.put(6,"StringAndCharacter");
        topicNames.put(7,"Arrays");
        topicNames.put(8,"Sets");
        topicNames.put(9,"Dictionary");
        topicNames.put(10,"Function");
        topicNames.put(11,"Tuples");
        topicNames.put(12,"Closures");
        topicNames.put(13,"Enumeration");
        topicNames.put(14,"ClassesAndStructure");

        LinkedList<Category> categories = new LinkedList<>();
        // Label and key are paired by the index i; if topicNames had no entry for an index, get
        // would return null and that Category would receive a null key. Every category gets the
        // same drawable and the same 0 value.
        for (int i = 0; i < topics.size(); i++) {
            categories.add(new Category((String) topics.get(i), (String) topicNames.get(i), 0, R.drawable.swift_basic));
        }
        // The activity is passed both as the context and as the CategoryClickListener that
        // receives taps.
        CategoryAdapter adapter = new CategoryAdapter(this, this);
        adapter.setItems(categories);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onCategoryClick(com.syrelin.classes.Category category) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null checks skip the clearing when a collection was never built.
        if(topics!=null){
            topics.clear();
            topics = null;
        }
        if(topicNames!=null){
            topicNames.clear();
            topicNames = null;
        }
    }
}
