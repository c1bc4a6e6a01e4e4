package com.tl.mailaimai.view.MyRatingBar;

/**
 * Told the new star count when the user taps a star of a MyRatingBar.
 */
public interface mOnRateBarListener {
    void rateBar(int score);
}
