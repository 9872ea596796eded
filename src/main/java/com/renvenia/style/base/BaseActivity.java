/*
 * Base for activities: onCreate inflates the subclass layout, sets it as the content view, binds
 * ButterKnife views, sets up the status bar and then calls bindView. Subclasses override
 * initImmersionBar to style the bar after super creates it. They call initStateView to wire the
 * loading, empty and error pages, and override onRetry to reload. Views bound in onCreate are
 * unbound in onDestroy.
 */
package com.renvenia.style.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.renvenia.style.R;
import com.renvenia.style.view.SimpleMultiStateView;

/**
 * Activity 基类：加载布局、绑定视图、沉浸式状态栏与状态页
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;

    protected SimpleMultiStateView mSimpleMultiStateView;

    /**
     * Kept from ButterKnife.bind so onDestroy can release the bound views.
     */
    private Unbinder mUnbinder;

    /**
     * 获取布局文件
     */
    protected abstract int getContentLayout();

    /**
     * 与View建立关联, runs after the views are bound.
     */
    protected abstract void bindView(View view, Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, and this same view is handed to bindView.
        View view = getLayoutInflater().inflate(getContentLayout(), null);
        setContentView(view);
        // Binding runs after setContentView because ButterKnife looks the views up in the
        // activity's content.
        mUnbinder = ButterKnife.bind(this);
        initImmersionBar();
        // Called last, so a subclass sees bound views and a set-up status bar.
        bindView(view, savedInstanceState);
    }

    /**
     * Subclasses call super first, then style mImmersionBar and init it again.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 初始化状态页, as BaseFragment does; the layout must hold mSimpleMultiStateView.
     */
    protected void initStateView() {
        // The state view is looked up only once, and a later call reuses it.
        if (mSimpleMultiStateView == null) {
            mSimpleMultiStateView = findViewById(R.id.mSimpleMultiStateView);
        }
        mSimpleMultiStateView.setEmptyResource(R.layout.layout_page_empty)
                .setRetryResource(R.layout.layout_page_error)
                .setLoadingResource(R.layout.layout_page_loading)
                .build()
                .setonReLoadlistener(this::onRetry);
    }

    /**
     * Does nothing by default. It is the reload hook the state view's retry calls, and subclasses
     * override it.
     */
    protected void onRetry() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
