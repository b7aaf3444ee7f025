/*
 * Shows a text one character more at a time, with characterDelay milliseconds between steps, by
 * reposting a Runnable on a Handler. With a text of n characters the Runnable runs n+1 times:
 * first it shows the empty prefix, and it stops after the full text is shown.
 */
package com.syrelin.classes;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriter extends AppCompatTextView {
    private CharSequence pendingText;
    private int charIndex;
    private long characterDelay = 500L;

    /**
     * The no-argument Handler uses the looper of the thread that builds the view, normally the UI
     * thread, so setText runs there.
     */
    private Handler handler = new Handler();
    private Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            setText(pendingText.subSequence(0, charIndex++));
            if (charIndex <= pendingText.length()) {
                handler.postDelayed(typeRunnable, characterDelay);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        pendingText = text;
        charIndex = 0;
        setText("");

        // Removing any pending step first stops a running animation, so it does not keep typing
        // alongside the new text.
        handler.removeCallbacks(typeRunnable);
        handler.postDelayed(typeRunnable, characterDelay);
    }

    /**
     * The new delay also applies to an animation already running, from its next step.
     */
    public void setCharacterDelay(long delay) {
        characterDelay = delay;
    }
}
