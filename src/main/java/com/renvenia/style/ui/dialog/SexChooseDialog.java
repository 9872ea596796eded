/*
 * Bottom dialog for choosing a sex. It overrides base-class hooks to supply the animation style,
 * the layout and the window settings, and maps taps on three buttons to OnChooseSex. The male and
 * female buttons pass a fixed string to onChooseSex, and cancel calls cancel. None of these taps
 * dismisses the dialog in this class.
 */
package com.renvenia.style.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseDialogFragment;

/**
 * 功能：选择性别的对话框
 */
public class SexChooseDialog extends BaseDialogFragment {
    /**
     * 性别全局变量
     */
    private String mSex;

    private OnChooseSex mOnChooseSex;

    public void setOnChooseSex(OnChooseSex onChooseSex) {
        this.mOnChooseSex = onChooseSex;
    }

    public interface OnChooseSex {
        //选择男或者女
        void onChooseSex(String sex);

        //取消操作
        void cancel();
    }

    /**
     * 初始化
     */
    @Override
    protected void initDialogAnim() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fromBottomToTop);
    }

    /**
     * 返回对话框的布局
     */
    @Override
    protected Object getContentView() {
        // Gives the layout as a resource id, boxed as an Integer to fit the Object return type.
        return R.layout.dialog_sex_choose;
    }

    /**
     * @param dialog 当前的对话框
     *               功能：设置dialog的参数
     */
    @Override
    protected void setWindowAttributes(Dialog dialog) {
        Window window = dialog.getWindow();
        // Touching outside cancels the dialog even when the window is null.
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Both sides are based on the screen width, so on a 1080-pixel screen the window is
            // 1026 by 702 pixels.
            window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.95), ScreenUtils.getScreenWidth() * 65 / 100);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0f000000")));
        }
    }

    /**
     * @param view   当前的view
     * @param bundle 传的参数
     */
    @Override
    protected void onBindView(View view, Bundle bundle) {
    }

    @OnClick({R.id.tv_man, R.id.tv_woman, R.id.tv_cancel})
    public void onChooseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_man:
                // mSex keeps the last choice, but here only the value passed to the listener is
                // used.
                mSex= "男";
                if (mOnChooseSex != null) {
                    mOnChooseSex.onChooseSex(mSex);
                }
                break;
            case R.id.tv_woman:
                mSex= "女";
                if (mOnChooseSex != null) {
                    mOnChooseSex.onChooseSex(mSex);
                }
                break;
            case R.id.tv_cancel:
                // Exceptions thrown by the listener's cancel are printed and swallowed; exceptions
                // from onChooseSex are not caught.
                try {
                    if (mOnChooseSex != null) {
                        mOnChooseSex.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


}
