/*
 * Connects a LoginActivity's view fields and click handling to the views in its layout, and undoes
 * both on unbind. The constructor looks up each required view by id and casts it into the matching
 * field. On each of the four clickable views it installs a DebouncingOnClickListener that forwards
 * to the activity's onClick. Those four views are kept in fields, so unbind can remove their
 * listeners after clearing the activity's fields. unbind works only once, because the first call
 * sets the target to null.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.baselibrary.widget.ClearEditText;
import com.renvenia.style.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0800a1;

  private View view7f0801d4;

  private View view7f0801e2;

  private View view7f0800c8;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source, and quotes this description
    // in the error.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", AppCompatImageButton.class);
    view7f0800a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", ClearEditText.class);
    target.mEtPhonePwd = Utils.findRequiredViewAsType(source, R.id.et_phone_pwd, "field 'mEtPhonePwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'mTvPhoneLogin' and method 'onClick'");
    target.mTvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'mTvPhoneLogin'", TextView.class);
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_privacy_protocol, "field 'mTvPrivacyProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_login, "field 'mTvSmsLogin' and method 'onClick'");
    target.mTvSmsLogin = Utils.castView(view, R.id.tv_sms_login, "field 'mTvSmsLogin'", TextView.class);
    view7f0801e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_wechat has no field on the activity; only its click is bound, and the view is kept solely
    // so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mEtPhoneNum = null;
    target.mEtPhonePwd = null;
    target.mTvPhoneLogin = null;
    target.mTvPrivacyProtocol = null;
    target.mTvSmsLogin = null;

    // Removing the listeners stops these views from holding the activity through the forwarding
    // listeners.
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
  }
}
