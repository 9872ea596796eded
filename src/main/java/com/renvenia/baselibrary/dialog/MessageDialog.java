/*
 * Builds a message dialog with confirm and cancel buttons. The Builder inflates its layout up
 * front, so setTitle, setMessage and the button setters write straight into the views, whether the
 * dialog exists yet or not. show() creates the BaseDialog once through the base builder and then
 * reuses it. Both buttons go through onClick to the listener, which receives that dialog.
 */
package com.renvenia.baselibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvenia.style.R;

/**
 * 消息对话框：标题、内容、确定和取消按钮
 */
public final class MessageDialog {

    /**
     * Private constructor: only the nested Builder and OnListener are meant to be used.
     */
    private MessageDialog() {
    }

    public static final class Builder extends BaseProjectDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        private OnListener mListener;
        private BaseDialog mDialog;

        public Builder(Activity activity) {
            super(activity);
            // Inflated with no parent, because the view becomes the dialog's content in create().
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null, false);
            mTitleView = view.findViewById(R.id.tv_message_title);
            mMessageView = view.findViewById(R.id.tv_message_message);
            mCancelView = view.findViewById(R.id.tv_message_cancel);
            mConfirmView = view.findViewById(R.id.tv_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);

            setContentView(view);
            // Four fifths of the screen width, with integer math truncating; for example, a 1080
            // px wide screen gives 864 px.
            setWidth(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5);
            setGravity(Gravity.CENTER);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
        }

        /**
         * 设置标题，为空时隐藏标题
         */
        public Builder setTitle(CharSequence title) {
            mTitleView.setText(title);
            // TextUtils.isEmpty treats null and an empty string alike, so both hide the title.
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * 设置内容
         */
        public Builder setMessage(CharSequence message) {
            mMessageView.setText(message);
            return this;
        }

        /**
         * 设置确定按钮文字
         */
        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * 设置取消按钮文字，为空时隐藏取消按钮
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * 设置按钮回调，回调里自行关闭对话框
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * 创建并显示对话框
         */
        public BaseDialog show() {
            if (mDialog == null) {
                // The dialog is created on the first show only, so later calls show the same
                // dialog. Text setters called after that still change its views, but size, gravity
                // or animation setters do not.
                mDialog = create();
            }
            mDialog.show();
            return mDialog;
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before show() has created the dialog are ignored.
            if (mDialog == null) {
                return;
            }
            // The buttons are told apart by identity, since this Builder is the click listener for
            // both.
            if (v == mConfirmView) {
                mListener.onConfirm(mDialog);
            } else if (v == mCancelView) {
                mListener.onCancel(mDialog);
            }
        }
    }

    /**
     * 按钮点击回调
     */
    public interface OnListener {

        /**
         * 点击确定
         */
        void onConfirm(Dialog dialog);

        /**
         * 点击取消
         */
        void onCancel(Dialog dialog);
    }
}
