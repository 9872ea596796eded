/*
 * Switches a FrameLayout between its first XML child and three overlay layouts: empty, error and
 * loading. Each overlay is inflated on first use from the resource given to the chainable setters,
 * or from an app default, and is then cached by state. showState hides every known view except the
 * target. Setters alone don't replace cached overlays; build() must follow them to drop the cache.
 * Tapping the error overlay switches to loading and then calls the reload listener.
 */
package com.renvenia.style.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.renvenia.style.R;

/**
 * 多状态布局：XML 中的子 View 是内容，空、错误（重试）、加载中的状态布局在第一次显示时才加载并盖在内容上，
 * 任意时刻只显示其中一种状态。
 */
public class SimpleMultiStateView extends FrameLayout {

    /**
     * These are keys into mStateViews; STATE_CONTENT is never stored there.
     */
    private static final int STATE_CONTENT = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_LOADING = 3;

    /**
     * Zero means unset, and getStateView then picks the default layout.
     */
    @LayoutRes
    private int mEmptyResId;
    @LayoutRes
    private int mRetryResId;
    @LayoutRes
    private int mLoadingResId;

    /** 已加载的状态布局 */
    private final SparseArray<View> mStateViews = new SparseArray<>();
    /** 内容布局（XML 中的子 View） */
    private View mContentView;

    private OnReLoadListener mReLoadListener;

    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only child 0 counts as content; any other XML children are left alone by showState.
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    public SimpleMultiStateView setEmptyResource(@LayoutRes int emptyResId) {
        mEmptyResId = emptyResId;
        return this;
    }

    public SimpleMultiStateView setRetryResource(@LayoutRes int retryResId) {
        mRetryResId = retryResId;
        return this;
    }

    public SimpleMultiStateView setLoadingResource(@LayoutRes int loadingResId) {
        mLoadingResId = loadingResId;
        return this;
    }

    /**
     * 无网络时显示错误（重试）布局，不单独保存
     */
    public SimpleMultiStateView setNoNetResource(@LayoutRes int noNetResId) {
        return this;
    }

    /**
     * 应用设置的资源：已加载的状态布局会被移除，下次显示时按新资源加载
     */
    public SimpleMultiStateView build() {
        // Removes the views from this layout as well as from the cache, so old overlays stop being
        // drawn.
        for (int i = 0; i < mStateViews.size(); i++) {
            removeView(mStateViews.valueAt(i));
        }
        mStateViews.clear();
        return this;
    }

    /**
     * 设置重试回调：点击错误布局时先显示加载中，再回调
     */
    public void setonReLoadlistener(OnReLoadListener listener) {
        mReLoadListener = listener;
    }

    public void showContent() {
        showState(STATE_CONTENT);
    }

    public void showEmptyView() {
        showState(STATE_EMPTY);
    }

    public void showErrorView() {
        showState(STATE_ERROR);
    }

    public void showLoadingView() {
        showState(STATE_LOADING);
    }

    private void showState(int state) {
        // With no content child, showContent still hides every overlay and leaves nothing visible.
        View target = state == STATE_CONTENT ? mContentView : getStateView(state);
        if (mContentView != null) {
            // Example: showErrorView inflates the error overlay, hides content and shows the
            // overlay. A later showLoadingView inflates loading and hides both content and error.
            mContentView.setVisibility(target == mContentView ? VISIBLE : GONE);
        }
        for (int i = 0; i < mStateViews.size(); i++) {
            View view = mStateViews.valueAt(i);
            view.setVisibility(view == target ? VISIBLE : GONE);
        }
    }

    /**
     * 取状态布局，没有时加载并添加到最上层；未设置资源时使用应用默认的状态布局
     */
    private View getStateView(int state) {
        View view = mStateViews.get(state);
        if (view != null) {
            return view;
        }
        int layoutId;
        switch (state) {
            case STATE_EMPTY:
                layoutId = mEmptyResId != 0 ? mEmptyResId : R.layout.layout_page_empty;
                break;
            case STATE_ERROR:
                layoutId = mRetryResId != 0 ? mRetryResId : R.layout.layout_page_error;
                break;
            default:
                layoutId = mLoadingResId != 0 ? mLoadingResId : R.layout.layout_page_loading;
                break;
        }
        // Inflated with this as parent to get layout params, but attached only by addView below.
        view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (state == STATE_ERROR) {
            // showLoadingView runs first, so the loading overlay is already up when the listener
            // starts its work.
            view.setOnClickListener(v -> {
                showLoadingView();
                if (mReLoadListener != null) {
                    mReLoadListener.onReload();
                }
            });
        } else {
            // 拦截点击，避免穿透
            view.setClickable(true);
        }
        // Added last, so it draws above the content child.
        addView(view);
        // Stays cached until build() clears it.
        mStateViews.put(state, view);
        return view;
    }

    /**
     * 重新加载回调
     */
    public interface OnReLoadListener {
        void onReload();
    }
}
