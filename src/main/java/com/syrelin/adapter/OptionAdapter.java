/*
 * Shows a question's options as radio or checkbox rows and keeps one selected index for the whole
 * list. A tap sets or clears that index and tells the OptionListener. revealAnswers marks rows
 * whose option is a right answer in green with a tick, and showWrongAnswer marks the selected row
 * in red with a cross. Each of those two calls clears the other's flag, and each one rebinds all
 * rows so the colors follow the flags.
 */
package com.syrelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.Model.Option;
import com.syrelin.R;
import com.syrelin.listener.OptionListener;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

    List<Option> options;
    LayoutInflater inflater;
    String type;
    /**
     * When true, the checked state and the green color follow isRightAnswer instead of the user's
     * choice.
     */
    boolean revealed;
    /**
     * When true, the selected row is drawn red with a cross on top of its normal drawing.
     */
    boolean wrongShown;
    OptionListener listener;

    public OptionAdapter(Context context, OptionListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (options != null) {
            return options.size();
        }
        return 0;
    }

    /**
     * Holds the index of the chosen option, or -1 for none. It is a single index, so even checkbox
     * rows have at most one checked at a time.
     */
    int selected = -1;

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        if (options != null) {
            // The type string picks which of the two controls the row shows and labels; the other
            // control is hidden.
            if (type.equalsIgnoreCase("radio")) {
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setText(options.get(position).getOption());
            } else if (type.equalsIgnoreCase("checkbox")) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setText(options.get(position).getOption());
            }
            // When revealed, right answers are checked, green and ticked, and every other row is
            // plain white and unchecked.
            if (revealed) {
                if (options.get(position).isRightAnswer()) {
                    holder.radioButton.setChecked(true);
                    holder.layout.setBackgroundColor(Color.parseColor("#aed581"));
                    holder.icon.setBackgroundResource(R.drawable.tick);
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.radioButton.setChecked(false);
                    holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                    holder.icon.setVisibility(View.GONE);
                }
            } else {
                // When not revealed, only the selected row is checked, and no row has a color or
                // an icon.
                holder.radioButton.setChecked(position == selected);
                holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.icon.setVisibility(View.GONE);
            }
            // A checkbox row shows the same checked state as the radio button.
            holder.checkBox.setChecked(holder.radioButton.isChecked());

            // Runs after the branches above so the red background and the cross override their
            // white background.
            if (wrongShown && position == selected) {
                holder.layout.setBackgroundColor(Color.parseColor("#e57373"));
                holder.icon.setBackgroundResource(R.drawable.cross);
                holder.icon.setVisibility(View.VISIBLE);
            }

            // The radio button and the checkbox share one click handler, so either row type
            // changes the selection.
            View.OnClickListener optionClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen option again clears the selection and any feedback, and
                    // tells the listener that nothing is chosen.
                    if (position == selected) {
                        listener.onOptionSelected(null);
                        holder.radioButton.setChecked(false);
                        selected = -1;
                        revealed = false;
                        wrongShown = false;
                        holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        holder.icon.setVisibility(View.GONE);
                    } else {
                        selected = position;
                        revealed = false;
                        wrongShown = false;
                        listener.onOptionSelected(options.get(selected));
                        holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        holder.icon.setVisibility(View.GONE);
                        // Rebinds every row so the previously selected one is unchecked; the
                        // clearing branch above updates only this row.
                        notifyDataSetChanged();
                    }
                }
            };
            holder.radioButton.setOnClickListener(optionClick);
            holder.checkBox.setOnClickListener(optionClick);

        }

    }

    /**
     * Draws the selected row as wrong; with no selection (-1) no row matches, so only the revealed
     * state is cleared.
     */
    public void showWrongAnswer() {
        wrongShown = true;
        revealed = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_data_option, parent, false);
        return new OptionViewHolder(view);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        CheckBox checkBox;
        LinearLayout layout;
        ImageView icon;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rd_option);
            checkBox = itemView.findViewById(R.id.chk_option);
            layout = itemView.findViewById(R.id.quiz_layout);
            icon = itemView.findViewById(R.id.img_correct);
        }
    }

    /**
     * Sets the list and its row type together, since binding reads both, and rebinds every row.
     */
    public void setOptions(List<Option> options, String type) {
        this.options = options;
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Shows the right answers and drops any wrong-answer marking.
     */
    public void revealAnswers() {
        revealed = true;
        wrongShown = false;
        notifyDataSetChanged();
    }
}
