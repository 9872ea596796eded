/*
 * Binds PersonalFragment's views for Butter Knife. The constructor fills the five annotated view
 * fields and gives nine views a debouncing click listener that forwards to target.onClick. It
 * keeps its own references to those nine views so unbind can remove the listeners. unbind clears
 * both the fragment's fields and these references.
 */
package com.renvenia.style.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.style.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds null and throws.
   */
  private PersonalFragment target;

  private View ivAvatarView;

  private View tvEditInfoView;

  private View tvLogoutView;

  private View tvPersonalInfoView;

  private View tvAboutUsView;

  private View tvXieyiView;

  private View tvLinkUsView;

  private View lClearCacheView;

  private View tvCollectView;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'mTvUserNick'", TextView.class);
    // iv_avatar is both a bound field and a click source, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_edit_info is likewise both field and click source.
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'mTvEditInfo' and method 'onClick'");
    target.mTvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'mTvEditInfo'", TextView.class);
    tvEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only carry a click handler are not stored on the target; they are kept here
    // solely so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_info, "method 'onClick'");
    tvPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_us, "method 'onClick'");
    tvLinkUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_clear_cache, "method 'onClick'");
    lClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view has been destroyed.
    target.mTvCacheSize = null;
    target.mTvPhoneNum = null;
    target.mTvUserNick = null;
    target.mIvAvatar = null;
    target.mTvEditInfo = null;

    // Removing each listener drops the view's link back to the target fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvEditInfoView.setOnClickListener(null);
    tvEditInfoView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvPersonalInfoView.setOnClickListener(null);
    tvPersonalInfoView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvLinkUsView.setOnClickListener(null);
    tvLinkUsView = null;
    lClearCacheView.setOnClickListener(null);
    lClearCacheView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
  }
}
