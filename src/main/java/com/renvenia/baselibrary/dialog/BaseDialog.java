/*
 * Extends AppCompatDialog only so callers can pick the window animation through the AnimStyle
 * enum, whose values each carry a style resource id.
 */
package com.renvenia.baselibrary.dialog;

import android.content.Context;
import android.view.Window;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * 对话框基类，可设置窗口动画
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * 设置窗口进出动画
     */
    public void setAnimStyle(AnimStyle animStyle) {
        Window window = getWindow();
        // An id of 0, as with DEFAULT, leaves the theme's animation in place; a null window or
        // null style is skipped the same way.
        if (window != null && animStyle != null && animStyle.getAnimId() != 0) {
            window.setWindowAnimations(animStyle.getAnimId());
        }
    }

    /**
     * 窗口动画样式
     */
    public enum AnimStyle {
        /** 主题默认动画 */
        DEFAULT(0),
        /** 仿 iOS 的缩放淡入淡出 */
        IOS(android.R.style.Animation_Dialog);

        private final int mAnimId;

        AnimStyle(@StyleRes int animId) {
            mAnimId = animId;
        }

        @StyleRes
        public int getAnimId() {
            return mAnimId;
        }
    }
}
