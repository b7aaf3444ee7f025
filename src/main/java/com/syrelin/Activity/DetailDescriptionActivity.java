package com.syrelin.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syrelin.Model.TopicListModel;
import com.syrelin.R;

import java.util.List;

/**
 * Shows one topic of a chapter: the 1-based "position" of the "list" extra, titled with
 * "chaptername". Up ends it with RESULT_OK, which closes the topic list too; Back returns to it.
 */
public class DetailDescriptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_description);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Cleared so the toolbar_title view below carries the chapter name instead of a second
        // title.
        getSupportActionBar().setTitle(null);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("chaptername"));

        // The caller passes the whole chapter list, not just the one topic.
        List<TopicListModel> topics = (List<TopicListModel>) getIntent().getSerializableExtra("list");
        // position is 1-based: 2 selects index 1. A missing extra reads as 1, the first topic.
        TopicListModel topic = topics.get(getIntent().getIntExtra("position", 1) - 1);
        ((TextView) findViewById(R.id.txt_no)).setText(topic.getQuestion_no());
        ((TextView) findViewById(R.id.txt_question)).setText(topic.getQuestion());
        ((TextView) findViewById(R.id.txt_description)).setText(topic.getDescription());
    }
}
