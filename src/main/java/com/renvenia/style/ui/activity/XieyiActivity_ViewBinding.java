/*
 * Binds the activity's title bar, title text and web view from its view tree, and sends clicks on
 * the back view to the activity's onClick. unbind reverses every step and can run only once.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.style.R;

public class XieyiActivity_ViewBinding implements Unbinder {
  private XieyiActivity target;

  private View ivBackView;

  /**
   * Searches from the window's decor view, so all four ids must be somewhere in the activity's
   * inflated layout.
   */
  public XieyiActivity_ViewBinding(XieyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XieyiActivity_ViewBinding(final XieyiActivity target, View source) {
    this.target = target;

    View view;
    target.mCTitleView = Utils.findRequiredViewAsType(source, R.id.c_title_view, "field 'mCTitleView'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // clearing the fields again.
    XieyiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleView = null;
    target.mTvTitle = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
