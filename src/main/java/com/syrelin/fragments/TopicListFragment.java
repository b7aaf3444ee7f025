/*
 * Shows the topics of one chapter as a vertical list with dividers. onCreateView creates the
 * DatabaseHelper and views, and onActivityCreated starts LoadTopicsTask only while the static
 * topics list is null. The task shows a progress dialog and calls loadTopics in the background,
 * which reads every row of the table named by the "TableName" argument and decrypts each
 * description with UndoClass. It then attaches a new adapter. Tapping a row opens
 * DetailDescriptionActivity with the row's position, the table, the row count and the whole list.
 */
package com.syrelin.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.syrelin.Activity.DetailDescriptionActivity;
import com.syrelin.Model.DatabaseError;
import com.syrelin.Model.TopicListModel;
import com.syrelin.R;
import com.syrelin.UndoClass;
import com.syrelin.adapter.TopicListAdapter;
import com.syrelin.classes.DatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TopicListFragment extends Fragment implements TopicListAdapter.TopicClickListener {

    String tableName, chapterName;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    private TopicListAdapter adapter;
    DatabaseHelper database;
    List<String> topicList = new ArrayList<>();
    Cursor cursor = null;
    /**
     * Row count of the last query, forwarded to the detail screen as "Count".
     */
    int count = 0;
    UndoClass undoClass;
    private com.google.firebase.database.DatabaseReference reference;
    public static List<TopicListModel> topics;

    public TopicListFragment() {
    }

    public void setupViews(View view) {
        undoClass = new UndoClass(getActivity());
        reference = FirebaseDatabase.getInstance().getReference();
        recyclerView = view.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    /**
     * Requires arguments containing "TableName". Prepare and open failures are logged and
     * escalated just as in HomeFragment. Column 0 becomes question_no, column 1 the question and
     * column 2 the decrypted description, and an empty table returns an empty list.
     */
    public List<TopicListModel> loadTopics(){
        try {
            database.prepareDatabase();
        } catch (Exception ioe) {
            logError(ioe.getMessage());
            throw new Error("Unable to create database");

        }
        try {
            database.openDatabase();
        } catch (SQLException sqle) {
            logError(sqle.getMessage());
            throw sqle;
        }
        tableName = getArguments().getString("TableName");
        chapterName = getArguments().getString("chapterName");
        cursor = database.queryTable(tableName, null, null, null, null, null, null);
        count = cursor.getCount();
        // For a table named "Arrays" with no rows, the logged message is "DataBase Error Arrays".
        if (count == 0) {
            logError("DataBase Error " + tableName);
        }
        // The static field is assigned before the loop, so it is non-null even when the query
        // returns no rows.
        topics = new ArrayList<>();
        while (cursor.moveToNext()) {
            TopicListModel topicListModel = new TopicListModel();
            topicListModel.setQuestion(cursor.getString(1));
            topicListModel.setQuestion_no(cursor.getString(0));
            try {
                // If decryption fails, the row is still added, only without a description.
                topicListModel.setDescription(undoClass.decrypt(cursor.getString(2)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            topics.add(topicListModel);

        }
        // The cursor and database are closed only on this normal path; an exception in the loop
        // skips both.
        cursor.close();
        database.close();
        return topics;

    }
    public void setAdapterData(List<TopicListModel> topics){
        adapter = new TopicListAdapter(getActivity(), topics, this);
        recyclerView.setAdapter(adapter);
    }
    public void logError(String message) {
        String device = android.os.Build.MODEL;
        String androidVersion = android.os.Build.VERSION.RELEASE;
        DatabaseError error = new DatabaseError(message, device, androidVersion);
        String key = UUID.randomUUID().toString().replace("-", "");
        reference.child("Error").child(key).setValue(error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_topic_list, container, false);
        // Created here so that loadTopics, which runs later on the task's thread, has a helper to
        // prepare and open.
        database = new DatabaseHelper(getActivity());
        setupViews(view);

        return view;
    }


    @Override
    public void onTopicClick(int position) {
        Intent intent = new Intent(getActivity(), DetailDescriptionActivity.class);
        // Position is sent 1-based: tapping the first row (position 0) sends 1.
        intent.putExtra("position", position + 1);
        intent.putExtra("TableName", tableName);
        intent.putExtra("chaptername", chapterName);
        intent.putExtra("Count", count);
        // The cast works because loadTopics stores an ArrayList; before loading finishes the extra
        // is null.
        intent.putExtra("list", (Serializable) topics);
        // Started on the host activity, so the 501 result reaches the activity's onActivityResult,
        // not this fragment's.
        getActivity().startActivityForResult(intent, 501);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // topics is static, so it is cleared here; otherwise onActivityCreated on the next instance would see old
        // data and skip the load.
        if (topics!=null)
        {
            topics.clear();
            topics=null;
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null static list means topics are already loaded, so no task starts.
        if (topics==null)
            new LoadTopicsTask().execute();

    }
    private class LoadTopicsTask extends AsyncTask<Object,Object,List<TopicListModel>> {
        /**
         * Shadows the outer static topics, although loadTopics fills that one too.
         */
        List<TopicListModel> topics;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            progressDialog=ProgressDialog.show(getActivity(),"Loading....","");
        }

        @Override
        protected List doInBackground(Object... objects) {

            // Exceptions are caught and the task returns null, but an Error thrown by loadTopics
            // is not caught here.
            try {
                topics=loadTopics();
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return topics;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
        }

        @Override
        protected void onPostExecute(List<TopicListModel> topics) {
            progressDialog.dismiss();
            // A null result means loading failed, and the list is left without an adapter.
            if (!isCancelled() && topics != null){
                setAdapterData(topics);
            }

        }
    }

}
