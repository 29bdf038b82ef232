/*
 * Shows a list of Question items as rows, each with the question text and a Yes/No radio pair, and
 * reports taps to a listener. Binding restores a row's checked button from the question's stored
 * answer. Each tap passes the question, its current position and "Yes" or "No" to
 * indicatorAdapterListener.onindiSelected. The adapter never stores the answer itself, so a row
 * shows a new choice after rebinding only if the listener records it in the Question.
 */
package com.zalrilia.cerf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.cerf.Models.Question;

import java.util.List;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.MyViewHolder> {
    private List<Question> listItems;
    private indicatorAdapterListener listener;
    private Context context;
    private static final int FADE_DURATION = 3000; //FADE_DURATION in milliseconds

    public IndicatorAdapter(List<Question> listItems, Context context, indicatorAdapterListener listener) {
        this.listItems = listItems;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.indicator_display_layout, parent, false);


        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Question li = listItems.get(position);
        holder.name.setText(li.getQuestion());


        // Runs on every bind, so rows play the bubble animation again whenever they scroll back
        // into view.
        setFadeAnimation(holder.itemView);

        // A reused row may still show another question's answer.
        holder.actionGroup.clearCheck();
        // Only the exact strings "Yes" and "No" check a button; null or any other value leaves
        // both unchecked after clearCheck.
        if(li.getAns()!=null) {
            if(li.getAns().equals("Yes")){
                holder.action_yes.setChecked(true);
            }
            else if(li.getAns().equals("No")){
                holder.action_no.setChecked(true);

            }
        }


    }



    @Override
    public int getItemCount() {
        return listItems.size();
    }



    private void setFadeAnimation(View view) {
        Animation ani = AnimationUtils.loadAnimation(context,
                R.anim.bubble_animation);

        // Use bounce interpolator with amplitude 0.15 and frequency 15
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.15, 15);
        ani.setInterpolator(interpolator);
        view.startAnimation(ani);
    }

    /**
     * Grows the view horizontally from zero to full width, pivoting on its left edge, over
     * FADE_DURATION.
     */
    private void setScaleAnimation(View view) {

        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }


    public interface indicatorAdapterListener {
        void onindiSelected(Question listitem, int pos, String ans);
    }


    /**
     * Non-static so the click listeners can read the adapter's listItems and listener.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public RadioButton action_yes,action_no;
        public RadioGroup actionGroup;


        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);

            action_yes = view.findViewById(R.id.action_yes);
            action_no = view.findViewById(R.id.action_no);
            actionGroup = view.findViewById(R.id.actionGroup);


            // getAdapterPosition is read at click time rather than captured at bind, so a recycled
            // holder reports the row it currently shows.
            action_yes.setOnClickListener(v -> {
                listener.onindiSelected(listItems.get(getAdapterPosition()), getAdapterPosition(),"Yes");

            });

            action_no.setOnClickListener(v -> {

                listener.onindiSelected(listItems.get(getAdapterPosition()), getAdapterPosition(),"No");

            });
        }

    }


}
