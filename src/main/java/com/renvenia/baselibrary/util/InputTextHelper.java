/*
 * Keeps a button's enabled state in step with a set of text fields. The helper registers itself as
 * the TextWatcher of each added field, and after any edit it enables the button only when every
 * field holds non-blank text. It can optionally dim the button to half opacity while disabled.
 */
package com.renvenia.baselibrary.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框联动：所有输入框都有内容时按钮才可点击
 */
public final class InputTextHelper implements TextWatcher {

    /** 操作按钮 */
    private final View mView;
    /** 是否用透明度表示不可点击 */
    private final boolean mAlpha;
    /** 监听的输入框 */
    private final List<TextView> mViewSet = new ArrayList<>();

    /**
     * @param view  跟随输入框状态变化的按钮
     * @param alpha true 时按钮不可点击会以半透明显示
     */
    public InputTextHelper(View view, boolean alpha) {
        mView = view;
        mAlpha = alpha;
    }

    /**
     * 添加输入框，并立即刷新按钮状态
     */
    public void addViews(TextView... views) {
        for (TextView view : views) {
            // A field already in the list is skipped, so the helper is never registered twice on
            // it.
            if (!mViewSet.contains(view)) {
                view.addTextChangedListener(this);
                mViewSet.add(view);
            }
        }
        notifyChanged();
    }

    /**
     * 移除所有输入框的监听
     */
    public void removeViews() {
        // Only detaches the listeners and empties the list; the button keeps its last state.
        for (TextView view : mViewSet) {
            view.removeTextChangedListener(this);
        }
        mViewSet.clear();
    }

    /**
     * 每个输入框都有内容时启用按钮，否则禁用
     */
    private void notifyChanged() {
        // Starts false for an empty list, so a helper with no fields keeps the button disabled;
        // trim makes whitespace-only text count as empty.
        boolean enabled = !mViewSet.isEmpty();
        for (TextView view : mViewSet) {
            if (view.getText().toString().trim().isEmpty()) {
                enabled = false;
                break;
            }
        }
        setEnabled(enabled);
    }

    private void setEnabled(boolean enabled) {
        mView.setEnabled(enabled);
        if (mAlpha) {
            mView.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
