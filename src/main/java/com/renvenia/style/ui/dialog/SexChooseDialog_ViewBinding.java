/*
 * Attaches SexChooseDialog.onChooseClick to the cancel, male and female views of the dialog
 * layout. No dialog fields are bound, so only the views are kept, for removing their listeners
 * later.
 */
package com.renvenia.style.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.style.R;

public class SexChooseDialog_ViewBinding implements Unbinder {
  private SexChooseDialog target;

  private View tvCancelView;

  private View tvManView;

  private View tvWomanView;

  public SexChooseDialog_ViewBinding(final SexChooseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws on a missing id, so the layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onChooseClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man, "method 'onChooseClick'");
    tvManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "method 'onChooseClick'");
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes a second unbind throw. Because no dialog fields need clearing, the
    // field is checked directly without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
  }
}
