package com.syrelin.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syrelin.R;

/**
 * Plain screen showing the app's name, opened from the drawer's "About".
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set; no extras are read and no state is kept.
        setContentView(R.layout.activity_about);
    }
}
