/*
 * Base for dialog fragments that fixes the setup order. onCreate runs the subclass animation hook
 * and captures the host activity and context. onCreateView builds the root from getContentView,
 * binds ButterKnife to it, then calls onBindView. onStart applies window attributes to the dialog
 * captured in onCreateView. It also reports page start and end to Umeng on resume and pause, and
 * releases the binding on destroy.
 */
package com.renvenia.style.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

/**
 * <p>描述：DialogFramgent 基类</p>
 */
public abstract class BaseDialogFragment extends DialogFragment {


    protected final String TAG = getClass().getName();

    /**
     * 界面显示的所有视图的根布局
     */
    private View rootView;

    protected AppCompatActivity mActivity;
    protected Context mContext;
    private Unbinder mUnbinder;
    private Dialog mDialog;

    /**
     * 得到界面显示的视图，必须返回 layoutId（int） 或者view（view）
     */
    protected abstract Object getContentView();

    /**
     * 设置界面window 属性
     *
     * @param dialog
     */
    protected abstract void setWindowAttributes(Dialog dialog);

    protected abstract void onBindView(View view, Bundle savedInstanceState);

    /**
     * 设置界面动画
     */
    protected abstract void initDialogAnim();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogAnim();
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        mActivity = (AppCompatActivity) getActivity();
        mContext = getContext();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getContentView is called up to three times here, so it must return the same value on
        // each call. A layout id is inflated without attaching, a View is used as is, and anything
        // else throws.
        if (getContentView() instanceof Integer) {
            rootView = inflater.inflate((Integer) getContentView(), container, false);
        } else if (getContentView() instanceof View) {
            rootView = (View) getContentView();
        } else {
            throw new RuntimeException("布局内容只能是 LayoutId 或 View");
        }
        if (rootView == null) {
            throw new RuntimeException("布局内容 LayoutId 或 View 等于Null");
        }
        // Binding comes before onBindView so annotated fields are already set when the subclass
        // hook runs.
        mUnbinder = ButterKnife.bind(this, rootView);
        //在视图被创建后调用
        onBindView(rootView, savedInstanceState);
        mDialog = getDialog();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mDialog holds whatever getDialog returned in onCreateView, which has already run by the
        // time onStart applies the window attributes.
        setWindowAttributes(mDialog);
    }


    /**
     * 获取根布局中的view
     *
     * @param <T>
     * @param id
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        // Throws if called before onCreateView has produced a root view.
        if (rootView == null) {
            throw new NullPointerException("根布局等于NULL");
        } else {
            return rootView.findViewById(id);
        }
    }

    /**
     * 友盟
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    /**
     * 友盟
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }


}
