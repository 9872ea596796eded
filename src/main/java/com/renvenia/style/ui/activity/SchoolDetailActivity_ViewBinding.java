/*
 * Connects SchoolDetailActivity's annotated fields and click handler to its layout views. The
 * constructor finds each view by id, casts it to the field's type and stores it on the target. It
 * wires the menu and back icons to target.onClick through DebouncingOnClickListener, which drops
 * rapid repeated taps. unbind reverses this and may be called only once.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.style.R;

public class SchoolDetailActivity_ViewBinding implements Unbinder {
  private SchoolDetailActivity target;

  private View ivRightOpoView;
  private View ivBackView;

  /**
   * Binds against the activity window's decor view, so the content layout must already be set.
   */
  public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required id that is missing or of the wrong type makes the Utils lookups throw, naming the
   * field or method in the message. The back icon gets a listener but no field.
   */
  public SchoolDetailActivity_ViewBinding(final SchoolDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.c_title_view, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_opo, "field 'mIvRightOpo' and method 'onClick'");
    target.mIvRightOpo = Utils.castView(view, R.id.iv_right_opo, "field 'mIvRightOpo'", ImageView.class);
    ivRightOpoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLContent = Utils.findRequiredViewAsType(source, R.id.l_content, "field 'mLContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. The target's fields
   * and both listeners are cleared so that the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    SchoolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mTvTitle = null;
    target.mIvRightOpo = null;
    target.mLContent = null;

    ivRightOpoView.setOnClickListener(null);
    ivRightOpoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
