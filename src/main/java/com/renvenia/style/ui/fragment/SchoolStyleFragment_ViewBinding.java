/*
 * Wires SchoolStyleFragment's annotated view fields and its click handler to views in the inflated
 * layout. The constructor finds each required view by id, casts it to the field's type and assigns
 * it to the target. It then attaches debouncing click listeners to the location row and icon, and
 * both listeners forward to onClick. unbind reverses all of this once, clearing the target's view
 * fields and both listeners.
 */
package com.renvenia.style.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.style.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SchoolStyleFragment_ViewBinding implements Unbinder {
  private SchoolStyleFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View lLocationView;

  private View ivLocationView;

  public SchoolStyleFragment_ViewBinding(final SchoolStyleFragment target, View source) {
    this.target = target;

    // If an id is missing from the layout, the lookup fails and names the quoted field or method
    // in its message.
    target.mCTitleView = Utils.findRequiredViewAsType(source, R.id.c_title_view, "field 'mCTitleView'", ConstraintLayout.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mExList = Utils.findRequiredViewAsType(source, R.id.ex_list, "field 'mExList'", ExpandableListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.l_location, "method 'onClick'");
    lLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolStyleFragment target = this.target;
    // target acts as the bound flag. It is null after the first unbind, so a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleView = null;
    target.mTvLocation = null;
    target.mTvTitle = null;
    target.mExList = null;
    target.mRefreshLayout = null;

    lLocationView.setOnClickListener(null);
    lLocationView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
