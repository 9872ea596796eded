/*
 * Connects IndexFragment's annotated fields to views found under a given root view, and routes
 * clicks on seven views to the fragment's onClick. The constructor does all the wiring in one
 * pass. Views with only a field are looked up with their type in one step. Views with both a field
 * and a click handler are found first, then cast, then given a listener. Three views get a
 * listener without a field. unbind reverses this: it clears the fields, then removes each listener
 * it set.
 */
package com.renvenia.style.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.baselibrary.widget.RxTextViewVertical;
import com.renvenia.style.R;
import com.renvenia.style.view.RecyclerViewBannerNormal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps the target and every view that got a listener, so unbind can clear exactly those listeners
 * later.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a second unbind sees null and throws.
   */
  private IndexFragment target;

  /**
   * This field and the six that follow each hold one clickable view, stored in the order its
   * listener was attached in the constructor.
   */
  private View view7f0801d0;

  private View view7f0800c0;

  private View view7f0801b9;

  private View view7f0801e3;

  private View view7f0801c3;

  private View view7f0801c4;

  private View view7f0800c6;

  /**
   * The source is the fragment's root view. A missing view, or one of the wrong type, makes the
   * required lookup fail with an exception naming the field or method in its description string,
   * so the layout must contain every id used here.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mCTitleView = Utils.findRequiredViewAsType(source, R.id.c_title_view, "field 'mCTitleView'", ConstraintLayout.class);
    target.mViewBannerNormal = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'mViewBannerNormal'", RecyclerViewBannerNormal.class);
    target.mRxTextVertical = Utils.findRequiredViewAsType(source, R.id.rx_text_vertical, "field 'mRxTextVertical'", RxTextViewVertical.class);
    target.mRvHomeBooks = Utils.findRequiredViewAsType(source, R.id.rv_home_books, "field 'mRvHomeBooks'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This view is both a field and a click source, so it is looked up once and that same View is
    // cast for the field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_open_log, "field 'mTvOpenLog' and method 'onClick'");
    target.mTvOpenLog = Utils.castView(view, R.id.tv_open_log, "field 'mTvOpenLog'", TextView.class);
    view7f0801d0 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before handing the view to
    // target.onClick, which picks the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_books, "field 'mIvNewBooks' and method 'onClick'");
    target.mIvNewBooks = Utils.castView(view, R.id.iv_new_books, "field 'mIvNewBooks'", ImageView.class);
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBooksTitle = Utils.findRequiredViewAsType(source, R.id.tv_books_title, "field 'mTvBooksTitle'", TextView.class);
    target.mTvBooksQk = Utils.findRequiredViewAsType(source, R.id.tv_books_qk, "field 'mTvBooksQk'", TextView.class);
    target.mTvBooksNo = Utils.findRequiredViewAsType(source, R.id.tv_books_no, "field 'mTvBooksNo'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_free_read, "field 'mTvFreeRead' and method 'onClick'");
    target.mTvFreeRead = Utils.castView(view, R.id.tv_free_read, "field 'mTvFreeRead'", TextView.class);
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view7f0801e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_more, tv_more_periods and iv_search have no field in the fragment, so only a listener is
    // attached and the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view7f0801c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_periods, "method 'onClick'");
    view7f0801c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // Guards against a double unbind; the target is cleared before any other work, so a repeated
    // call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding these views after unbinding.
    target.mCTitleView = null;
    target.mViewBannerNormal = null;
    target.mRxTextVertical = null;
    target.mRvHomeBooks = null;
    target.mRefreshLayout = null;
    target.mTvOpenLog = null;
    target.mIvNewBooks = null;
    target.mTvBooksTitle = null;
    target.mTvBooksQk = null;
    target.mTvBooksNo = null;
    target.mTvUnitPrice = null;
    target.mTvTotalPrice = null;
    target.mTvFreeRead = null;
    target.mTvTitle = null;

    // Removing each listener drops the anonymous listener, which captured the target, from the
    // view.
    view7f0801d0.setOnClickListener(null);
    view7f0801d0 = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
  }
}
