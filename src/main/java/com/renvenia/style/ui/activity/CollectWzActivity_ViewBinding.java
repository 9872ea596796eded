/*
 * Binds CollectWzActivity's title views and recycler view to views found under a root view and
 * nulls them on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * fails when the id is missing or has the wrong type. A second unbind throws because the stored
 * target is cleared the first time.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.style.R;

public class CollectWzActivity_ViewBinding implements Unbinder {
  private CollectWzActivity target;

  public CollectWzActivity_ViewBinding(CollectWzActivity target) {
    // The root is the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CollectWzActivity_ViewBinding(CollectWzActivity target, View source) {
    this.target = target;

    target.mCTitleView = Utils.findRequiredViewAsType(source, R.id.c_title_view, "field 'mCTitleView'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The recycler view here uses the id recyclerView, not the recycler_view used by the other
    // screens' layouts.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectWzActivity target = this.target;
    // Guards against unbinding twice; the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleView = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
