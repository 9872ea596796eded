/*
 * Binds GuidePageActivity's banner and enter button from a root view and clears them on unbind. No
 * click bindings are made, since the activity sets its button listener itself.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.baselibrary.banner.BGABanner;
import com.renvenia.style.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    // The activity's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'mBGABanner'", BGABanner.class);
    target.mIvEnterApp = Utils.findRequiredViewAsType(source, R.id.iv_enter_app, "field 'mIvEnterApp'", TextView.class);
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBGABanner = null;
    target.mIvEnterApp = null;
  }
}
