/*
 * Connects a SmsLoginActivity to its layout. The constructor finds each required view and assigns
 * the activity's @BindView fields. It also gives four views click listeners that all call the
 * activity's onClick(View), which switches on the view id. The clickable views are kept here as
 * well so unbind can detach their listeners. unbind may run only once and clears both the activity
 * fields and the listeners.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.baselibrary.widget.ClearEditText;
import com.renvenia.baselibrary.widget.CountdownView;
import com.renvenia.style.R;

public class SmsLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses null to reject a repeated call.
   */
  private SmsLoginActivity target;

  private View mIbBackView;

  private View mTvPhoneLoginView;

  private View mCountdownClickView;

  /**
   * tv_privacy_protocol has no activity field, so this is the only reference through which its
   * listener can be removed.
   */
  private View mTvPrivacyProtocolView;

  public SmsLoginActivity_ViewBinding(SmsLoginActivity target) {
    // Searches the window's decor view, so the content layout must already be set. A missing id
    // makes the required lookup throw with the quoted field description.
    this(target, target.getWindow().getDecorView());
  }

  public SmsLoginActivity_ViewBinding(SmsLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", AppCompatImageButton.class);
    mIbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids must match the activity's @BindView declarations. The cast to the declared type
    // fails if the layout uses a different view class.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", ClearEditText.class);
    target.mEtPhoneSms = Utils.findRequiredViewAsType(source, R.id.et_phone_sms, "field 'mEtPhoneSms'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'mTvPhoneLogin' and method 'onClick'");
    target.mTvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'mTvPhoneLogin'", TextView.class);
    mTvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The countdown view is both the mCountdownView field and a click source. onClick disables it
    // while a code request is pending.
    view = Utils.findRequiredView(source, R.id.count_down_view, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.count_down_view, "field 'mCountdownView'", CountdownView.class);
    mCountdownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    // Only a listener is bound here, matching the tv_privacy_protocol id in the activity's
    // @OnClick list.
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onClick'");
    mTvPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mEtPhoneNum = null;
    target.mEtPhoneSms = null;
    target.mTvPhoneLogin = null;
    target.mCountdownView = null;
    target.mIvWechat = null;

    // Each listener captures target. Removing the listeners keeps the view tree from holding the
    // activity after unbind.
    mIbBackView.setOnClickListener(null);
    mIbBackView = null;
    mTvPhoneLoginView.setOnClickListener(null);
    mTvPhoneLoginView = null;
    mCountdownClickView.setOnClickListener(null);
    mCountdownClickView = null;
    mTvPrivacyProtocolView.setOnClickListener(null);
    mTvPrivacyProtocolView = null;
  }
}
