package com.syrelin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrelin.R;
import com.syrelin.classes.TypeWriter;

public class SplashScreen extends AppCompatActivity {
    TypeWriter typeWriter;
    ImageView image;
    Animation animation;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        typeWriter = findViewById(R.id.txt); // init TypeWriter View
        image = findViewById(R.id.img);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideanim);
        // Clears any text from the layout so the typing animation starts from an empty view.
        typeWriter.setText("");
        // Delay between characters in milliseconds; 17 characters at 80 ms take about 1.4 s, which
        // ends before the 2000 ms hand-off.
        typeWriter.setCharacterDelay(80);
        typeWriter.animateText("Swift Programming");
        image.startAnimation(animation);
        // After 2000 ms the main navigation screen opens and this screen finishes, so Back does
        // not return to the splash. Leaving the splash earlier cancels it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over

                // Start your app main activity

                Intent i = new Intent(getApplicationContext(), MainNavigationActivity.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
