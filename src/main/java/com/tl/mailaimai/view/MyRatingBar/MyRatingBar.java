/*
 * init builds the five fixed-size star ImageViews once. setRating clamps and stores the value, and
 * updateStars then relights the stars. setRateBarListener turns the stars' clickability on or off
 * along with the listener.
 */
package com.tl.mailaimai.view.MyRatingBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars. The rating is shown rounded to whole stars. Stars can be tapped only once a
 * listener is set; a tap on star i sets the rating to i + 1 and tells the listener.
 */
public class MyRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private float mRating;
    private mOnRateBarListener mListener;

    public MyRatingBar(Context context) {
        super(context);
        init();
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        int size = (int) (22 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int score = i + 1;
            ImageView star = new ImageView(getContext());
            star.setOnClickListener(v -> {
                if (mListener == null) return;
                setRating(score);
                mListener.rateBar(score);
            });
            // This must come after setOnClickListener, which makes the view clickable; without it
            // the stars would take taps before any listener is set.
            star.setClickable(false);
            addView(star, new LayoutParams(size, size));
        }
        updateStars();
    }

    public void setRateBarListener(mOnRateBarListener listener) {
        mListener = listener;
        // Passing null makes every star unclickable again.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(listener != null);
        }
    }

    public void setRating(float rating) {
        // Clamped to 0..5; for example, 7 becomes 5.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        updateStars();
    }

    public float getRating() {
        return mRating;
    }

    private void updateStars() {
        // Math.round rounds halves up: 3.5 lights four stars and 3.4 lights three.
        int lit = Math.round(mRating);
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < lit
                    ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }
}
