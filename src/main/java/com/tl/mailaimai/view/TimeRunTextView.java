package com.tl.mailaimai.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * TextView counting down whole seconds as HH:mm:ss. startTime takes the seconds left.
 */
public class TimeRunTextView extends TextView {

    private Handler mHandler;
    private long mSecondsLeft;
    private OnTimeViewListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            showTime();
            if (mSecondsLeft <= 0) {
                if (mListener != null) mListener.onTimeEnd();
            } else if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TimeRunTextView(Context context) {
        super(context);
    }

    public TimeRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeViewListener(OnTimeViewListener listener) {
        mListener = listener;
    }

    /**
     * Starts (or restarts) the countdown from the given number of seconds. Zero or less shows
     * 00:00:00 and ends at once.
     */
    public void startTime(long seconds) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.removeCallbacks(mTick);
        mSecondsLeft = Math.max(0, seconds);
        showTime();
        if (mListener != null) mListener.onTimeStart();
        if (mSecondsLeft <= 0) {
            if (mListener != null) mListener.onTimeEnd();
        } else {
            mHandler.postDelayed(mTick, 1000);
        }
    }

    /**
     * Stops the countdown and keeps the time shown.
     */
    public void stopTime() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTick);
        }
    }

    /**
     * Drops every pending tick and the handler itself; startTime makes a new one.
     */
    public void recycleHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void showTime() {
        long s = Math.max(0, mSecondsLeft);
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    public interface OnTimeViewListener {
        void onTimeStart();

        void onTimeEnd();
    }
}
