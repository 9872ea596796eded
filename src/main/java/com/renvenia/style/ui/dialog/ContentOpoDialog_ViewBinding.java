/*
 * Finds the three menu entries of ContentOpoDialog in the inflated dialog view and stores them in
 * the dialog's fields. Taps on each go to its onClick, which tells them apart by view id.
 */
package com.renvenia.style.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.style.R;

public class ContentOpoDialog_ViewBinding implements Unbinder {
  private ContentOpoDialog target;

  /**
   * The three views are kept here so that unbind can remove their listeners after the dialog's
   * fields are cleared.
   */
  private View tvIndexPageView;

  private View tvShareView;

  private View tvCollectView;

  public ContentOpoDialog_ViewBinding(final ContentOpoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_index_page, "field 'mTvIndexPage' and method 'onClick'");
    target.mTvIndexPage = Utils.castView(view, R.id.tv_index_page, "field 'mTvIndexPage'", TextView.class);
    tvIndexPageView = view;
    // The debouncing listener drops a click that comes too soon after another, then passes the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContentOpoDialog target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIndexPage = null;
    target.mTvShare = null;
    target.mTvCollect = null;

    tvIndexPageView.setOnClickListener(null);
    tvIndexPageView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
  }
}
