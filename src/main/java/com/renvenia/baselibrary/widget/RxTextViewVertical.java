/*
 * A TextSwitcher that cycles through a list of strings. setFactory makes the switcher build its
 * TextView children through makeView, and setTextList shows the first entry without animation. A
 * self-reposting main-thread task then moves to the next entry every mStillTime milliseconds,
 * using the switcher's in and out animations. The task and the click listener share mCurrentId, so
 * a click reports the index currently on screen. Scrolling starts only after startAutoScroll,
 * pauses while the view is detached and resumes on reattach.
 */
package com.renvenia.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的文字轮播（公告栏），点击回调当前显示文字的下标
 */
public class RxTextViewVertical extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /** 主线程 Handler，驱动轮播 */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** 轮播的文字 */
    private final List<String> mTextList = new ArrayList<>();
    /** 当前显示的下标，没有文字时为 -1 */
    private int mCurrentId = -1;
    /** 每条文字停留的时间 */
    private long mStillTime = 3000;
    /** 是否在自动轮播 */
    private boolean mAutoScroll;

    /**
     * Read by makeView and applyStyle; changes made through setText(float, int, int) are also
     * pushed to the existing children.
     */
    private float mTextSize = 16;
    private int mPadding = 5;
    private int mTextColor = Color.BLACK;

    private OnItemClickListener mItemClickListener;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two texts the index does not move, but the task still reposts, so a
            // list set later through setTextList starts cycling without another startAutoScroll
            // call. With 3 texts the order is 0, 1, 2, 0.
            if (mTextList.size() > 1) {
                mCurrentId = (mCurrentId + 1) % mTextList.size();
                // This is TextSwitcher's animated setText, which swaps to the other child and runs
                // the in and out animations.
                setText(mTextList.get(mCurrentId));
            }
            // mStillTime is read on every post, so a setTextStillTime call affects the next wait.
            mHandler.postDelayed(this, mStillTime);
        }
    };

    public RxTextViewVertical(Context context) {
        this(context, null);
    }

    public RxTextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before any text is set, because the factory is asked for the switcher's two
        // child views here, using the style fields as they are at this moment.
        setFactory(this);
        setOnClickListener(v -> {
            // The bounds check keeps a stale index from reaching the listener after the list has
            // changed.
            if (mItemClickListener != null && !mTextList.isEmpty()
                    && mCurrentId >= 0 && mCurrentId < mTextList.size()) {
                mItemClickListener.onItemClick(mCurrentId);
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        applyStyle(textView);
        return textView;
    }

    private void applyStyle(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        textView.setPadding(mPadding, mPadding, mPadding, mPadding);
        textView.setTextColor(mTextColor);
    }

    /**
     * 设置轮播文字，立即显示第一条
     */
    public void setTextList(ArrayList<String> titles) {
        mTextList.clear();
        if (titles != null) {
            mTextList.addAll(titles);
        }
        if (mTextList.isEmpty()) {
            mCurrentId = -1;
            // setCurrentText switches without animation, and -1 marks that there is no item, so
            // clicks are ignored.
            setCurrentText("");
        } else {
            mCurrentId = 0;
            setCurrentText(mTextList.get(0));
        }
    }

    /**
     * 设置文字样式
     *
     * @param textSize  文字大小（sp）
     * @param padding   内边距（px）
     * @param textColor 文字颜色
     */
    public void setText(float textSize, int padding, int textColor) {
        // An overload unrelated to TextSwitcher's setText(CharSequence); it only restyles and does
        // not change the shown text.
        mTextSize = textSize;
        mPadding = padding;
        mTextColor = textColor;
        // The children already exist from setFactory, so they are restyled here instead of waiting
        // for makeView.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                applyStyle((TextView) child);
            }
        }
    }

    /**
     * 设置每条文字停留时间（毫秒）
     */
    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    /**
     * 设置进出动画时间（毫秒）：新文字从下方进入，旧文字向上移出
     */
    public void setAnimTime(long animDuration) {
        // Y moves from one own height below (1) to its place (0) for the incoming text, and from 0
        // to one height above (-1) for the outgoing text, which gives an upward scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 开始自动轮播
     */
    public void startAutoScroll() {
        mAutoScroll = true;
        mHandler.removeCallbacks(mScrollTask);
        // The first switch comes after one full still period, so the first text stays on screen
        // that long.
        mHandler.postDelayed(mScrollTask, mStillTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if startAutoScroll was called earlier, because the flag stays true across a
        // detach.
        if (mAutoScroll) {
            mHandler.removeCallbacks(mScrollTask);
            mHandler.postDelayed(mScrollTask, mStillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task without clearing mAutoScroll, so a later attach restarts it.
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        /**
         * @param position 当前显示文字在列表中的下标
         */
        void onItemClick(int position);
    }
}
