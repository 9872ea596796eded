/*
 * Binds BooksPeriodsActivity's four annotated view fields to views found under a root view and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as that root. Each lookup goes through Utils.findRequiredViewAsType, which fails when the id is
 * missing or the view has another type. unbind may run only once per binding.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.style.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BooksPeriodsActivity_ViewBinding implements Unbinder {
  private BooksPeriodsActivity target;

  /**
   * Looks views up in the whole window, so the content layout must already be set when this runs.
   */
  public BooksPeriodsActivity_ViewBinding(BooksPeriodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BooksPeriodsActivity_ViewBinding(BooksPeriodsActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails.
    target.mCTitleView = Utils.findRequiredViewAsType(source, R.id.c_title_view, "field 'mCTitleView'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BooksPeriodsActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleView = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
