/*
 * Pages three fixed images in a ViewPager and opens a screen when a page is tapped: interview
 * questions, the quiz or programs. Each page view serves as its own key; it is added in
 * instantiateItem and removed in destroyItem.
 */
package com.syrelin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrelin.Activity.ContentActivityList;
import com.syrelin.Activity.QuizActivity;
import com.syrelin.R;

import java.util.List;

public class SliderAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> pageItems;
    /**
     * Is indexed by page position, so pageItems must hold at most three entries or instantiateItem
     * goes past the array.
     */
    int[] images = {R.drawable.interviews_questionn, R.drawable.quizz_section, R.drawable.programs};
    /**
     * Holds only the image of the page created last.
     */
    ImageView currentImage;

    public SliderAdapter(Context context, List<Integer> pageItems, List<String> categories) {
        this.context = context;
        this.pageItems = pageItems;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object obj) {
        ((ViewPager) container).removeView((View) obj);
    }

    @Override
    public int getCount() {
        // The page count comes from pageItems, while the images come from the fixed array.
        return pageItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_slider, null);
        currentImage = view.findViewById(R.id.img_topic);
        currentImage.setBackgroundResource(images[position]);
        ((ViewPager) container).addView(view, 0);
        // The click handler casts context to Activity, so the adapter must be built with an
        // Activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 and 2 open ContentActivityList with a table name and a chapter
                // title, 1 opens QuizActivity, and any other position does nothing.
                switch (position) {
                    case 0:
                        ((Activity) context).startActivity(new Intent(context, ContentActivityList.class).putExtra("TableName", "InterviewQuestions").putExtra("chaptername", "Interview Questions"));
                        break;
                    case 1:
                        ((Activity) context).startActivity(new Intent(context, QuizActivity.class));
                        break;
                    case 2:
                        ((Activity) context).startActivity(new Intent(context, ContentActivityList.class).putExtra("TableName", "Programs").putExtra("chaptername", "Programs"));
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == obj;
    }
}
