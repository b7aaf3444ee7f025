/*
 * Lists topics as cards, each showing a question with its number in a colored circle, and reports
 * the tapped row's position to a TopicClickListener. The list, context and listener all come from
 * the constructor.
 */
package com.syrelin.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.Model.TopicListModel;
import com.syrelin.R;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicViewHolder> {

    List<TopicListModel> topics = new ArrayList<>();
    private TopicClickListener listener;
    /**
     * Is used only to resolve the circle color while binding.
     */
    public Context context;

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_listview_layout,parent,false);
        return new TopicViewHolder(view);
    }
    public interface TopicClickListener {
        /**
         * Gets the row position rather than the TopicListModel.
         */
        public void onTopicClick(int position);
    }
    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        // Any exception while binding is dropped silently, leaving the row partly filled.
        try {
            holder.questionText.setText(topics.get(position).getQuestion());
            // Each bind sets the circle drawable, then casts the background to GradientDrawable to
            // tint it with the primary color; a background of another type throws here, and the
            // exception is swallowed below.
            holder.numberText.setBackgroundResource(R.drawable.circular_textview);
            holder.numberText.setText(topics.get(position).getQuestion_no());
            GradientDrawable gradientDrawable = (GradientDrawable) holder.numberText.getBackground();
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    listener.onTopicClick(position);
                }
            });
        }catch (Exception ignoredEx){}

    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView questionText, numberText;
        CardView card;
        LinearLayout layout;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.txt_list);
            numberText = itemView.findViewById(R.id.txt_no);
            card = itemView.findViewById(R.id.card_view);
            layout = itemView.findViewById(R.id.linear_lyt);
        }
    }

    /**
     * Replaces the initial empty list with the given one, which is used as it is and not copied.
     */
    public TopicListAdapter(Context context, List<TopicListModel> topics, TopicClickListener listener) {
        this.context = context;
        this.topics = topics;
        this.listener = listener;
    }

}
