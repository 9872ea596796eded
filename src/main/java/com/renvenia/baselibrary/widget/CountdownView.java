/*
 * A text view that counts down on the main thread. run() saves the current text, disables the view
 * and starts a self-reposting ticker that shows the remaining seconds once a second. resetState()
 * cancels the ticker and restores the saved text and the enabled state, and detaching from the
 * window also calls it.
 */
package com.renvenia.baselibrary.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 验证码倒计时按钮：倒计时期间显示剩余秒数（如 "59秒"）并不可点击，结束后恢复原文字
 */
public class CountdownView extends AppCompatTextView {

    /** 秒数后缀 */
    private static final String TIME_UNIT = "秒";

    /** 主线程 Handler，每秒执行一次 */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 倒计时总秒数 */
    private int mTotalSecond = 60;
    /** 当前剩余秒数 */
    private int mCurrentSecond;
    /** 倒计时前的文字 */
    private CharSequence mRecordText;
    /** 是否正在倒计时 */
    private boolean mRunning;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // Shows the count and decrements it before waiting, so a total of 60 shows 60 down to
            // 1 for one second each, then resets at 0; a total of 0 or less resets at once.
            if (mCurrentSecond <= 0) {
                resetState();
                return;
            }
            setText(mCurrentSecond + TIME_UNIT);
            mCurrentSecond--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时总秒数
     */
    public void setTotalTime(int totalTime) {
        mTotalSecond = totalTime;
    }

    /**
     * 开始倒计时：立即显示总秒数，之后每秒减一，期间不可点击
     */
    public void run() {
        // Ignored while a countdown is active, so repeated clicks cannot restart the ticker or run
        // two at once.
        if (mRunning) {
            return;
        }
        mRunning = true;
        mRecordText = getText();
        setEnabled(false);
        mCurrentSecond = mTotalSecond;
        mTicker.run();
    }

    /**
     * 停止倒计时，恢复原文字并可点击
     */
    public void resetState() {
        mHandler.removeCallbacks(mTicker);
        if (mRunning) {
            mRunning = false;
            setText(mRecordText);
        }
        // Re-enables the view even when no countdown was running.
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口时停止倒计时，避免泄漏
        resetState();
        super.onDetachedFromWindow();
    }
}
