/*
 * Shows a horizontally paged banner. setData builds one centre-cropped ImageView per model, a
 * private PagerAdapter hands those views to the ViewPager, and the caller's Adapter fills each one
 * as the pager instantiates it. A main-thread Handler advances the page every three seconds, but
 * only while auto play is on, there are at least two pages and the view is attached. Attach,
 * detach, setData and setAutoPlayAble all restart or cancel that single task. A bottom TextView
 * shows the tip whose index matches the selected page, and clicks reach the adapter only if that
 * same object also implements Delegate.
 */
package com.renvenia.baselibrary.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件：ViewPager 中每页一个 ImageView，由 {@link Adapter} 填充，点击回调 {@link Delegate}
 */
public class BGABanner extends RelativeLayout {

    /** 自动轮播间隔 */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    /**
     * Bound to the main looper so the auto-play task changes the ViewPager on the UI thread;
     * removeCallbacks on this handler is what cancels the task.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ViewPager mViewPager;
    /** 底部提示文字，没有提示时隐藏 */
    private final TextView mTipView;

    /**
     * mViews, mModels and mTips are index-aligned per page: after setData, mViews and mModels have
     * the same size, while mTips may be shorter or empty.
     */
    private final List<ImageView> mViews = new ArrayList<>();
    private final List<Object> mModels = new ArrayList<>();
    private final List<String> mTips = new ArrayList<>();

    /**
     * Stored with wildcards, so onItemClick and instantiateItem use raw casts to pass it a model
     * typed as Object.
     */
    private Adapter<?, ?> mAdapter;
    /** 是否自动轮播 */
    private boolean mAutoPlayAble = true;

    /**
     * Moves to the next page and wraps, so with 3 pages the order is 0, 1, 2, 0. It reposts itself
     * only while there is more than one page, so it stops by itself once setData leaves one page
     * or none.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mViews.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTipView = new TextView(context);
        mTipView.setTextColor(Color.WHITE);
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTipView.setGravity(Gravity.CENTER);
        mTipView.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mTipView, tipParams);

        // Kept for the view's lifetime; listeners given to setOnPageChangeListener are added next
        // to this one and do not replace it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTip(position);
            }
        });
    }

    /**
     * 设置是否自动轮播
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        // The flag is kept so that later setData calls and reattachment also honour it.
        mAutoPlayAble = autoPlayAble;
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * 设置填充每页的适配器；如果它同时是 {@link Delegate}，点击页面时会回调它
     */
    public void setAdapter(Adapter<?, ?> adapter) {
        mAdapter = adapter;
    }

    /**
     * 设置数据
     *
     * @param models 每页的数据
     * @param tips   每页的提示文字，可以为空
     */
    public void setData(List<?> models, List<String> tips) {
        mModels.clear();
        mTips.clear();
        // All three lists are cleared before refilling, so a null models list leaves the banner
        // with zero pages and a hidden tip.
        mViews.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        if (tips != null) {
            mTips.addAll(tips);
        }
        for (int i = 0; i < mModels.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A final copy of the loop index for the click lambda; the clicked view itself comes
            // back through the listener argument.
            final int position = i;
            imageView.setOnClickListener(v -> onItemClick((ImageView) v, position));
            mViews.add(imageView);
        }
        // A fresh adapter each time makes the ViewPager drop its old pages and instantiate every
        // position again, so the Adapter refills them from the new models.
        mViewPager.setAdapter(new BannerPagerAdapter());
        // The tip for page 0 is set directly here rather than waiting for a page-change callback.
        updateTip(0);
        startAutoPlay();
    }

    /**
     * 设置页面切换监听
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Adds to the pager's listeners rather than replacing them, so each call stacks one more
        // listener.
        mViewPager.addOnPageChangeListener(listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onItemClick(ImageView itemView, int position) {
        // A Delegate receives clicks only when it is the very object passed to setAdapter; with no
        // adapter, a click does nothing.
        if (mAdapter instanceof Delegate) {
            ((Delegate) mAdapter).onBannerItemClick(this, itemView, mModels.get(position), position);
        }
    }

    private void updateTip(int position) {
        // Positions past the end of mTips hide the tip; for example, 4 pages with 2 tips show text
        // on pages 0 and 1 only.
        if (position >= 0 && position < mTips.size()) {
            mTipView.setText(mTips.get(position));
            mTipView.setVisibility(VISIBLE);
        } else {
            mTipView.setVisibility(GONE);
        }
    }

    private void startAutoPlay() {
        // Removing first keeps at most one pending task, however often setData, setAutoPlayAble or
        // attachment call this.
        mHandler.removeCallbacks(mAutoPlayTask);
        // Nothing is posted while detached; onAttachedToWindow calls this again, so play starts
        // once the view is in a window.
        if (mAutoPlayAble && mViews.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending task so the handler stops advancing pages once the view has left the
        // window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's own ImageView as its key, so an identity
            // comparison is enough.
            return view == object;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView itemView = mViews.get(position);
            // The same ImageView instances are reused across instantiate calls and adapters, and
            // Android allows a view only one parent, so the view is detached before it is added
            // again.
            if (itemView.getParent() != null) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            container.addView(itemView);
            // fillBannerItem runs on every instantiation, not once per view, so the adapter must
            // cope with refilling a view it has already filled.
            if (mAdapter != null) {
                ((Adapter) mAdapter).fillBannerItem(BGABanner.this, itemView, mModels.get(position), position);
            }
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 填充每页内容
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * 页面点击回调
     */
    public interface Delegate<V extends View, M> {
        /**
         * Called from onItemClick with the model at the same index as the clicked page.
         */
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
