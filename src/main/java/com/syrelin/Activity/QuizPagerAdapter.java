/*
 * Supplies quiz pages to a pager from the static QuizActivity.quizzes list, building each page
 * with QuizActivity.QuizFragment.newInstance and its position.
 */
package com.syrelin.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syrelin.Model.Option;
import com.syrelin.Model.Quiz;

import java.util.ArrayList;
import java.util.List;

class QuizPagerAdapter extends FragmentPagerAdapter {
    private List<Quiz> listQuiz = new ArrayList<Quiz>();
    List<Option> listOption = new ArrayList<Option>();
    public QuizPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        if (QuizActivity.quizzes != null) {
            // There is one page more than there are quizzes, so with 5 quizzes the pager asks for
            // positions 0 to 5.
            return QuizActivity.quizzes.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return QuizActivity.QuizFragment.newInstance(position);
    }
}
