/*
 * Looks up the fragment's recycler and refresh views in the inflated layout by id and type and
 * assigns them to its fields; unbind sets those fields back to null.
 */
package com.renvenia.style.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.style.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YearBooksFragment_ViewBinding implements Unbinder {
  private YearBooksFragment target;

  public YearBooksFragment_ViewBinding(YearBooksFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YearBooksFragment target = this.target;
    // unbind may run only once per binding, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
