/*
 * Base for lazily loaded fragments. The root view is inflated once and kept in mRootView, and
 * ButterKnife and bindView run in onActivityCreated. lazyData fires only once the view is created
 * and setUserVisibleHint has reported the fragment visible, whichever happens second. The class
 * also offers a multi-state page helper, a dialog that opens this app's system settings page, and
 * Umeng page start and end reporting.
 */
package com.renvenia.style.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvenia.style.R;
import com.renvenia.style.view.SimpleMultiStateView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();

    protected View mRootView;

    protected SimpleMultiStateView mSimpleMultiStateView;

    /**
     * 上下文
     */
    protected Context mContext;

    private Unbinder unbinder;

    /**
     * 是否对用户可见
     */
    protected boolean mIsVisible = false;
    /**
     * 是否加载完成
     * 当执行完onCreateView,View的初始化方法后方法后即为true
     */
    private boolean mIsInit = false;

    protected Activity mActivity;


    /**
     * 获取布局文件
     */
    protected abstract int getContentLayout();


    /**
     * 与View建立关联
     */
    protected abstract void bindView(View view, Bundle savedInstanceState);

    /**
     * 加载数据
     */
    protected void lazyData() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later onCreateView the kept root is reused. It is first removed from its old
        // parent, since a View that has a parent cannot be added to another.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = createView(inflater, container, savedInstanceState);
        }
        // mIsInit is raised on every onCreateView, including reuse, so a recreated view can
        // trigger lazyData again the next time the fragment is reported visible.
        mContext = mRootView.getContext();
        mIsInit = true;
        return mRootView;
    }


    private View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mActivity is set only when the root is first inflated; later reuses keep the earlier
        // value.
        mActivity = getActivity();
        //初始化布局
        return inflater.inflate(getContentLayout(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mRootView == null) {
            throw new RuntimeException("布局内容 LayoutId 或 View 为 Null ,请检查");
        }
        unbinder = ButterKnife.bind(this, mRootView);
        bindView(mRootView, savedInstanceState);
        loadData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        // If the hint arrives before onCreateView, mIsInit is false and nothing loads here;
        // onActivityCreated loads once the view is bound.
        if (mIsVisible) {
            loadData();
        }
    }

    private void loadData() {
        // Both flags are cleared after loading, so lazyData runs at most once per view creation.
        // For example, hint true, then false, then true again does not reload unless onCreateView
        // has set mIsInit in between.
        if (mIsInit && mIsVisible) {
            lazyData();
            //防止重复加载数据
            mIsInit = false;
            mIsVisible = false;
        }
    }


    /**
     * 初始化状态页
     */
    protected void initStateView() {
        // The view is looked up once and cached; getView throws if this runs before the root
        // exists.
        if (mSimpleMultiStateView == null) {
            mSimpleMultiStateView = getView(R.id.mSimpleMultiStateView);
        }
        mSimpleMultiStateView.setEmptyResource(R.layout.layout_page_empty)
                .setRetryResource(R.layout.layout_page_error)
                .setLoadingResource(R.layout.layout_page_loading)
                .setNoNetResource(R.layout.layout_page_error)
                .build()
                .setonReLoadlistener(this::onRetry);
    }

    protected void onRetry() {
    }


    protected <T extends View> T getView(@IdRes int id) {
        if (mRootView == null) {
            throw new NullPointerException("根布局不能是空");
        } else {
            return mRootView.findViewById(id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * 提示用户开启权限
     */
    protected void showMissingPermissionDialog() {
        // Uses mActivity, which createView sets, so this must be called after the root has been
        // inflated.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        // 拒绝
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });

        // 设置
        builder.setPositiveButton(R.string.setting, (dialog, which) -> startAppSettings());

        // Back press and outside touches do not close the dialog, so only the two buttons can.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的settings
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the settings screen which app's details page to open.
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
