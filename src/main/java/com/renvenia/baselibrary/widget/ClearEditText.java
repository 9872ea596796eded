/*
 * An AppCompatEditText that puts a drawn clear icon in its end compound-drawable slot while it has
 * focus and contains text. Text changes and focus changes both call updateClearIcon, which adds or
 * removes the icon. onTouchEvent intercepts touches on that slot and clears the text on release.
 * The icon is a ShapeDrawable drawn in code, so no image resource is needed.
 */
package com.renvenia.baselibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在末尾显示清除图标，点击图标清空内容
 */
public class ClearEditText extends AppCompatEditText {

    /** 清除图标 */
    private final Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        // Each constructor builds the icon before initView, because the first updateClearIcon call
        // in initView needs it.
        mClearDrawable = createClearDrawable();
        initView();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = createClearDrawable();
        initView();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = createClearDrawable();
        initView();
    }

    private Drawable createClearDrawable() {
        Drawable drawable = new ClearDrawable();
        // 18 dp converted to pixels, so a density of 3 gives 54 px. The bounds must be set here
        // because setCompoundDrawablesRelative draws a drawable with the bounds it already has.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    private void initView() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the initial state, which hides the icon unless the view already has focus and text.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    /**
     * 有焦点且有内容时显示清除图标，其余时候隐藏
     */
    private void updateClearIcon() {
        // Returns early for calls that arrive before the constructor has assigned the field.
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = visible ? mClearDrawable : null;
        // Index 2 is the end slot. Skipping when it already holds the wanted drawable avoids
        // resetting the compound drawables on every keystroke.
        if (drawables[2] == end) {
            return;
        }
        // The start, top and bottom drawables are passed back unchanged, so only the end slot is
        // touched.
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }

    /**
     * 图标可见时，落在图标区域内的触摸由这里处理，抬起时清空内容
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawablesRelative()[2] == mClearDrawable) {
            float x = event.getX();
            boolean onIcon;
            // In right-to-left layouts the end slot sits on the left, so the hit area is
            // everything left of the total left padding, which includes the icon width.
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                onIcon = x <= getTotalPaddingLeft();
            } else {
                // getTotalPaddingRight covers the icon plus padding; for example, with a 300 px
                // wide view and 70 px of total right padding, touches at x >= 230 hit the icon.
                onIcon = x >= getWidth() - getTotalPaddingRight();
            }
            if (onIcon) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                // Every event on the icon is consumed, not just the release, so none of them
                // reaches the base EditText touch handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 灰色圆形中间一个白色叉号
     */
    private static final class ClearDrawable extends ShapeDrawable {

        private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable() {
            super(new OvalShape());
            getPaint().setColor(0xFFC4C4C4);
            mLinePaint.setColor(Color.WHITE);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws the filled grey oval first so the white cross is painted on top of it.
            super.draw(canvas);
            Rect bounds = getBounds();
            // The cross arms start 30% in from each edge and the stroke is a tenth of the width;
            // for example, a 54 px icon gets a 16.2 px inset and a 5.4 px stroke.
            float inset = bounds.width() * 0.3f;
            mLinePaint.setStrokeWidth(bounds.width() / 10f);
            canvas.drawLine(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, mLinePaint);
            canvas.drawLine(bounds.right - inset, bounds.top + inset, bounds.left + inset, bounds.bottom - inset, mLinePaint);
        }
    }
}
