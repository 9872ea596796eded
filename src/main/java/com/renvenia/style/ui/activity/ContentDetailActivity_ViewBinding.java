/*
 * Binds the detail activity's view fields to their layout ids, and routes the back and right-opo
 * taps to the activity's onClick through debouncing listeners. The constructor runs the lookups
 * once against a root view. unbind clears every field and both listeners, and a second unbind call
 * throws.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.style.R;

/**
 * 内容详情页
 */

public class ContentDetailActivity_ViewBinding implements Unbinder {
    private ContentDetailActivity target;

    /**
     * Keeps the views that received click listeners so unbind can detach them.
     */
    private View view7f0800c5;

    private View view7f0800b6;

    public ContentDetailActivity_ViewBinding(ContentDetailActivity target) {
        // The window's decor view serves as the search root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ContentDetailActivity_ViewBinding(final ContentDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error ButterKnife raises when a required
        // view is missing from the layout.
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.c_title_view, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'mTvTotalPage'", TextView.class);
        target.mTvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'mTvCurrentPage'", TextView.class);
        target.tv_next_page = Utils.findRequiredViewAsType(source, R.id.tv_next_page, "field 'tv_next_page'", TextView.class);
        target.mTvShangYe = Utils.findRequiredViewAsType(source, R.id.tv_shang_ye, "field 'mTvShangYe'", TextView.class);
        // One lookup serves both purposes: it fills mIvRightOpo and registers the click handler,
        // so the view is found only once.
        view = Utils.findRequiredView(source, R.id.iv_right_opo, "field 'mIvRightOpo' and method 'onClick'");
        target.mIvRightOpo = Utils.castView(view, R.id.iv_right_opo, "field 'mIvRightOpo'", ImageView.class);
        view7f0800c5 = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the current click is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLContent = Utils.findRequiredViewAsType(source, R.id.l_content, "field 'mLContent'", NestedScrollView.class);
        target.mLPageControl = Utils.findRequiredViewAsType(source, R.id.l_page_control, "field 'mLPageControl'", LinearLayout.class);
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        // The back view is bound only for its click and is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0800b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContentDetailActivity target = this.target;
        // target is cleared first, so a repeated unbind is caught here before fields are nulled
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConstraintLayout = null;
        target.mTvTitle = null;
        target.mTvTotalPage = null;
        target.mTvCurrentPage = null;
        target.tv_next_page = null;
        target.mTvShangYe = null;
        target.mIvRightOpo = null;
        target.mLContent = null;
        target.mLPageControl = null;
        target.mView = null;

        // Removing the listeners drops their references to the activity.
        view7f0800c5.setOnClickListener(null);
        view7f0800c5 = null;
        view7f0800b6.setOnClickListener(null);
        view7f0800b6 = null;
    }
}
