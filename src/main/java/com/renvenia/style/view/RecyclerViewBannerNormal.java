/*
 * Pages through image urls in a horizontal RecyclerView that a PagerSnapHelper stops on whole
 * pages, loads each with Glide and reports taps by list index. Auto-play is a main-looper task
 * that reposts itself and advances mCurrentIndex every PLAY_INTERVAL. A scroll listener resets
 * that index when a manual swipe settles, so the next step continues from the visible page. The
 * task is removed on detach and posted again on attach, but only while setPlaying(true) is in
 * force. The adapter has no items until initBannerImageView supplies urls.
 */
package com.renvenia.style.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvenia.style.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：横向 RecyclerView 每页一张图片，播放时每隔几秒切到下一张，点击回调图片下标
 */
public class RecyclerViewBannerNormal extends FrameLayout {

    /** 自动切换间隔 */
    private static final long PLAY_INTERVAL = 4000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final BannerAdapter mAdapter = new BannerAdapter();

    /**
     * Holds its own copy of the caller's list, so later changes to that list don't reach the
     * adapter until initBannerImageView runs again.
     */
    private final List<String> mUrls = new ArrayList<>();
    private OnBannerItemClickListener mItemClickListener;
    /** 当前显示的下标 */
    private int mCurrentIndex;
    /** 是否在自动播放 */
    private boolean mIsPlaying;

    /**
     * Keeps running with zero or one url, just without moving, so stepping starts as soon as a
     * longer list is set.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                // Example with 3 urls: 0 goes to 1, then 2, then (2+1)%3 = 0, which jumps straight
                // back instead of smooth-scrolling across every page.
                mCurrentIndex = (mCurrentIndex + 1) % mUrls.size();
                if (mCurrentIndex == 0) {
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mRecyclerView.smoothScrollToPosition(mCurrentIndex);
                }
            }
            // Reposts itself, so only removeCallbacks in setPlaying or onDetachedFromWindow ends
            // the loop.
            mHandler.postDelayed(this, PLAY_INTERVAL);
        }
    };

    public RecyclerViewBannerNormal(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Makes a fling stop on one page; the listener below reads which page that is once
        // scrolling is idle.
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        // 手动滑动停下后记录当前下标，自动播放从这里继续
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = mSnapHelper.findSnapView(mLayoutManager);
                    if (snapView != null) {
                        int position = mLayoutManager.getPosition(snapView);
                        if (position != RecyclerView.NO_POSITION) {
                            mCurrentIndex = position;
                        }
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置图片地址和点击回调，从第一张开始显示
     *
     * @param urls     图片地址
     * @param listener 点击回调，参数为图片在 urls 中的下标
     */
    public void initBannerImageView(List<String> urls, OnBannerItemClickListener listener) {
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mItemClickListener = listener;
        // Reset so that auto-play's next step goes to index 1 of the new list.
        mCurrentIndex = 0;
        mAdapter.notifyDataSetChanged();
        // Jumps without animation, so a new list always starts on its first page.
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * 开始或停止自动播放
     */
    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
        // Removed first, so repeated setPlaying(true) calls don't stack tasks and speed up
        // switching.
        mHandler.removeCallbacks(mPlayTask);
        if (playing) {
            mHandler.postDelayed(mPlayTask, PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a full interval after reattach, because onDetachedFromWindow dropped the
        // pending task.
        if (mIsPlaying) {
            mHandler.removeCallbacks(mPlayTask);
            mHandler.postDelayed(mPlayTask, PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(imageView) {
            };
            // The listener is set once per holder, and the position is read at click time because
            // recycled holders show other items.
            imageView.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                // The position is NO_POSITION while the item is removed or rebound, and such taps
                // are dropped.
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // The same drawable fills the view while the image loads and when it fails.
            Glide.with(imageView)
                    .load(mUrls.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.banner_replace_icon)
                            .error(R.mipmap.banner_replace_icon))
                    .into(imageView);
        }

        @Override
        public int getItemCount() {
            return mUrls.size();
        }
    }

    /**
     * 轮播图点击回调
     */
    public interface OnBannerItemClickListener {
        /**
         * @param position 图片在 urls 中的下标
         */
        void onItemClick(int position);
    }
}
