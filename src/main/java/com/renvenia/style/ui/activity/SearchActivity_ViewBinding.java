/*
 * Connects a SearchActivity to its inflated views. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches click listeners to five views that all
 * forward to the activity's single onClick(View) method. Each clickable view is also kept in this
 * object's own fields, so unbind can later detach its listener. unbind may run only once: it
 * clears the activity's view fields and the listeners, after which this binding holds no reference
 * to the activity.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.baselibrary.widget.ClearEditText;
import com.renvenia.style.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value is how unbind detects a second
   * call.
   */
  private SearchActivity target;

  /**
   * One field is kept per clickable view so unbind can remove its listener. tv_cancel also fills
   * mTvCancel, but the four name views below have no field on the activity, so these fields are
   * the only references to them.
   */
  private View mTvCancelView;

  private View mTvSchoolNameView;

  private View mTvKqNameView;

  private View mTvWzNameView;

  private View mTvZzNameView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or the required lookups throw.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mCSearchView = Utils.findRequiredViewAsType(source, R.id.c_search_view, "field 'mCSearchView'", ConstraintLayout.class);
    View view;
    // Looked up once and used twice, as the mTvCancel field and as a click source. The quoted
    // description appears in the exception message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mTvCancelView = view;
    // Every listener in this class forwards to the same target.onClick, so the activity must tell
    // the views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLSearchType = Utils.findRequiredViewAsType(source, R.id.l_search_type, "field 'mLSearchType'", LinearLayoutCompat.class);
    target.mSSearchResult = Utils.findRequiredViewAsType(source, R.id.s_search_result, "field 'mSSearchResult'", NestedScrollView.class);
    target.mLSchool = Utils.findRequiredViewAsType(source, R.id.l_school, "field 'mLSchool'", LinearLayout.class);
    target.mRvSchool = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'mRvSchool'", RecyclerView.class);
    target.mTvMoreSchool = Utils.findRequiredViewAsType(source, R.id.tv_more_school, "field 'mTvMoreSchool'", TextView.class);
    target.mLQk = Utils.findRequiredViewAsType(source, R.id.l_qk, "field 'mLQk'", LinearLayout.class);
    target.mRvQk = Utils.findRequiredViewAsType(source, R.id.rv_qk, "field 'mRvQk'", RecyclerView.class);
    target.mTvMoreQk = Utils.findRequiredViewAsType(source, R.id.tv_more_qk, "field 'mTvMoreQk'", TextView.class);
    target.mLWzTitle = Utils.findRequiredViewAsType(source, R.id.l_wz_title, "field 'mLWzTitle'", LinearLayout.class);
    target.mRvWzTitle = Utils.findRequiredViewAsType(source, R.id.rv_wz_title, "field 'mRvWzTitle'", RecyclerView.class);
    target.mTvMoreWzTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_wz_title, "field 'mTvMoreWzTitle'", TextView.class);
    target.mLZz = Utils.findRequiredViewAsType(source, R.id.l_zz, "field 'mLZz'", LinearLayout.class);
    target.mRvZz = Utils.findRequiredViewAsType(source, R.id.rv_zz, "field 'mRvZz'", RecyclerView.class);
    target.mTvMoreZz = Utils.findRequiredViewAsType(source, R.id.tv_more_zz, "field 'mTvMoreZz'", TextView.class);
    // These four views only trigger onClick and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_school_name, "method 'onClick'");
    mTvSchoolNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kq_name, "method 'onClick'");
    mTvKqNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wz_name, "method 'onClick'");
    mTvWzNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zz_name, "method 'onClick'");
    mTvZzNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeated call
    // fails here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its view references once unbound. Any later read
    // of these fields in the activity yields null.
    target.mCSearchView = null;
    target.mTvCancel = null;
    target.mEtSearch = null;
    target.mLSearchType = null;
    target.mSSearchResult = null;
    target.mLSchool = null;
    target.mRvSchool = null;
    target.mTvMoreSchool = null;
    target.mLQk = null;
    target.mRvQk = null;
    target.mTvMoreQk = null;
    target.mLWzTitle = null;
    target.mRvWzTitle = null;
    target.mTvMoreWzTitle = null;
    target.mLZz = null;
    target.mRvZz = null;
    target.mTvMoreZz = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target and would otherwise keep the activity reachable from the view tree.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvSchoolNameView.setOnClickListener(null);
    mTvSchoolNameView = null;
    mTvKqNameView.setOnClickListener(null);
    mTvKqNameView = null;
    mTvWzNameView.setOnClickListener(null);
    mTvWzNameView = null;
    mTvZzNameView.setOnClickListener(null);
    mTvZzNameView = null;
  }
}
