/*
 * Holds a generic, self-typed Builder that collects a content view, size, gravity, animation and
 * cancel setting, then turns them into a BaseDialog with a transparent window. The enclosing
 * DialogFragment adds nothing of its own. Builder subclasses such as MessageDialog.Builder reuse
 * the setters and create().
 */
package com.renvenia.baselibrary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * 项目对话框基类，子类通过 {@link Builder} 创建 {@link BaseDialog}
 */
public class BaseProjectDialogFragment extends DialogFragment {

    /**
     * 对话框构建器
     *
     * @param <B> 具体的构建器类型，用于链式调用
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {

        /** 上下文 */
        private final Context mContext;
        /** 内容布局 */
        private View mContentView;
        /** 宽度 */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        /** 高度 */
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /** 重心 */
        private int mGravity = Gravity.CENTER;
        /** 动画样式 */
        private BaseDialog.AnimStyle mAnimStyle = BaseDialog.AnimStyle.DEFAULT;
        /** 是否可以取消 */
        private boolean mCancelable = true;

        /**
         * The context is used only by create(), to construct the dialog.
         */
        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置内容布局
         */
        public B setContentView(View view) {
            mContentView = view;
            // The unchecked cast to B lets a subclass declared as Builder<SubBuilder> keep
            // chaining its own setters; it holds as long as each subclass passes itself as B.
            return (B) this;
        }

        /**
         * 设置宽度（px）
         */
        public B setWidth(int width) {
            // Takes pixels or one of the LayoutParams constants; WRAP_CONTENT stays in place if
            // this is never called.
            mWidth = width;
            return (B) this;
        }

        /**
         * 设置高度（px）
         */
        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        /**
         * 设置窗口重心
         */
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        /**
         * 设置窗口动画
         */
        public B setAnimStyle(BaseDialog.AnimStyle animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        /**
         * 设置是否可以取消（返回键和点击外部）
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        /**
         * 创建对话框
         */
        public BaseDialog create() {
            // Each call builds a new dialog from the current settings; nothing here caches it.
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            // One flag drives both back-key and outside-touch cancelling, so the two cannot
            // differ.
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            // 透明窗口背景，由内容布局自己绘制背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Size and gravity are written into the window's attributes after setContentView and
            // then pushed back with setAttributes so they take effect.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            window.setAttributes(params);
            // Runs last; a DEFAULT style changes nothing here.
            dialog.setAnimStyle(mAnimStyle);
            return dialog;
        }
    }
}
