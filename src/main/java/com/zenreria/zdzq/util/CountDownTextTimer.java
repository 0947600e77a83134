/*
 * CountDownTimer that writes the remaining time as zero-padded "mm:ss" into a TextView on each
 * tick and does nothing on finish.
 */
package com.zenreria.zdzq.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTextTimer extends CountDownTimer {
    private  TextView textView;

    /**
     * Must be called before start, because onTick uses the field without a null check.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }


    public CountDownTextTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    @Override
    public void onTick(long millisUntilFinished) {
        String text   = formatTime(millisUntilFinished);
       textView.setText(text);
    }
    @Override
    public void onFinish() {
    }
    public static String formatTime(long millisUntilFinished) {
        String text = "";
        int minute;
        int second;
        // Leftover milliseconds are truncated, and minutes never roll into hours. For example,
        // 125000 ms gives "02:05", and 3725000 ms gives "62:05".
        long seconds = millisUntilFinished / 1000;
        minute = (int) (seconds / 60);
        second = (int) (seconds % 60);
        if (minute < 10) {
            if (second < 10) {
                text = "0" + minute + ":0" + second;
            } else {
                text = "0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                text = minute + ":0" + second;
            } else {
                text = minute + ":" + second;
            }
        }
        return text;
    }
}
