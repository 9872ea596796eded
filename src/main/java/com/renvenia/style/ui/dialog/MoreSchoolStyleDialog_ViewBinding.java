/*
 * Looks up the list and the state view in the dialog layout and stores them in
 * MoreSchoolStyleDialog's fields. If either id is missing or has the wrong type, the constructor
 * throws.
 */
package com.renvenia.style.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.style.R;
import com.renvenia.style.view.SimpleMultiStateView;

public class MoreSchoolStyleDialog_ViewBinding implements Unbinder {
  private MoreSchoolStyleDialog target;

  public MoreSchoolStyleDialog_ViewBinding(MoreSchoolStyleDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSimpleMultiStateView = Utils.findRequiredViewAsType(source, R.id.mSimpleMultiStateView, "field 'mSimpleMultiStateView'", SimpleMultiStateView.class);
  }

  @Override
  public void unbind() {
    // No listeners are bound, so unbinding only clears the two fields; a second call throws
    // because target is already null.
    MoreSchoolStyleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSimpleMultiStateView = null;
  }
}
