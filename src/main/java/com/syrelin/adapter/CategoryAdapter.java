/*
 * Shows categories in a grid and filters them by name. setItems stores the full list in allItems
 * and shows it. filter builds a new visible list from allItems without changing it, and each bound
 * row reports its category to the CategoryClickListener on tap.
 */
package com.syrelin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.R;
import com.syrelin.classes.Category;

import java.util.LinkedList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    /**
     * Holds the rows currently shown; getItemCount and onBindViewHolder read only this list.
     */
    private LinkedList<Category> visibleItems = new LinkedList<>();
    /**
     * Holds the full list given to setItems; filter reads it as its source, and it stays null
     * until setItems runs.
     */
    private LinkedList<Category> allItems;
    CategoryClickListener listener;

    public CategoryAdapter(Context context, CategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (visibleItems != null) {
            return visibleItems.size();
        }
        return 0;
    }

    /**
     * Keeps each category whose name contains the text, ignoring case: text "ar" keeps "Arrays"
     * and "Variables" but not "Loops". An empty or null text restores every category.
     */
    public void filter(String text) {
        if (TextUtils.isEmpty(text)) {

            // A new list, since after setItems the visible list is the same object as allItems.
            setVisibleItems(new LinkedList<>(allItems));
        } else {
            LinkedList<Category> temp = new LinkedList<>();

            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i).getName().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(allItems.get(i));
                }
            }
            setVisibleItems(temp);
        }

    }

    /**
     * Shows the given list as it is, without copying it, and redraws all rows.
     */
    public void setVisibleItems(LinkedList<Category> visibleItems) {
        this.visibleItems = visibleItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, final int position) {
        // Any exception while binding is printed, and the row keeps whatever was set before the
        // exception.
        try {

            if (visibleItems != null) {
                holder.mark.setSingleLine(true);
                // Shows the mark on one line with every space removed, so "A B" reads "AB".
                holder.mark.setText(visibleItems.get(position).getMark().replaceAll(" ", ""));
            }
            // Only a count of exactly 1 reads "Lesson"; 0 reads "0 Lessons".
            if (visibleItems.get(position).getLessonCount() != 1) {
                holder.count.setText(String.valueOf(visibleItems.get(position).getLessonCount()) + " Lessons");
            } else {
                holder.count.setText(String.valueOf(visibleItems.get(position).getLessonCount()) + " Lesson");
            }
            holder.image.setBackgroundResource(visibleItems.get(position).getImageResource());
            holder.image.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the item at the position captured when this row was bound.
                    listener.onCategoryClick(visibleItems.get(position));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_layout, parent, false);
        return new CategoryViewHolder(view);
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView mark, count;
        LinearLayout layout;
        ImageView image;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mark = itemView.findViewById(R.id.mark);
            count = itemView.findViewById(R.id.txt_count);
            layout = itemView.findViewById(R.id.ll_main);
            image = itemView.findViewById(R.id.img_lesson);


        }
    }


    /**
     * Receives the tapped Category itself rather than its index into the visible list.
     */
    public interface CategoryClickListener {
        public void onCategoryClick(Category category);
    }

    /**
     * Uses one list object for both fields and redraws; filter later replaces only the visible
     * one.
     */
    public void setItems(LinkedList<Category> items) {
        allItems = items;
        visibleItems = items;
        notifyDataSetChanged();
    }
}
