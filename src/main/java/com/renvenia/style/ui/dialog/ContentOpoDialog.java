/*
 * Builds a small popup menu with home, share and collect entries near the top end of the screen,
 * and passes taps on them to an OnContentOpoListener. The constructor inflates and binds the
 * views, builds the BaseDialog, then sets up the collect entry from the two values it is given.
 * show and dismiss then act on that one dialog. The collect state is fixed at construction and is
 * passed back unchanged on a collect tap, so the listener decides the new state.
 */
package com.renvenia.style.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.renvenia.baselibrary.dialog.BaseDialog;
import com.renvenia.baselibrary.dialog.BaseProjectDialogFragment;
import com.renvenia.style.R;

public class ContentOpoDialog extends BaseProjectDialogFragment {
    /**
     * 首页
     */
    @BindView(R.id.tv_index_page)
    TextView mTvIndexPage;
    /**
     * 分享到
     */
    @BindView(R.id.tv_share)
    TextView mTvShare;
    /**
     * 是否收藏
     */
    @BindView(R.id.tv_collect)
    TextView mTvCollect;

    private BaseDialog mDialog;
    /**
     * Collect state given to the constructor; nothing in this class changes it afterwards.
     */
    private boolean mIsConetentColect;
    private OnContentOpoListener mOpoListener;

    /**
     * 构造方法
     */
    public ContentOpoDialog(AppCompatActivity activity, int yPosition, String entryFrom, boolean isConetentColect) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_content_opo, null, false);
        mIsConetentColect = isConetentColect;
        // Binding must come before the window and collect-icon setup below, which use the bound
        // mTvCollect.
        ButterKnife.bind(this, dialogView);
        mDialog = new Builder<>(activity)
                .setContentView(dialogView)
                .setWidth(SizeUtils.dp2px(130))
                .setGravity(Gravity.END | Gravity.TOP)
                .setAnimStyle(BaseDialog.AnimStyle.IOS)
                .setCancelable(true)
                .create();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With END and TOP gravity, y is measured down from the top edge and x in from the end
        // edge. The menu therefore sits yPosition pixels down and 12dp in from the end.
        layoutParams.y = yPosition;
        layoutParams.x = SizeUtils.dp2px(12);
        window.setAttributes(layoutParams);
        //来源为 wz 时才显示收藏
        mTvCollect.setVisibility(TextUtils.equals(entryFrom, "wz") ? View.VISIBLE : View.GONE);
        // The icon is set from the flag even when the entry is hidden.
        if (mIsConetentColect) {
            mTvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.mipmap.ic_collect_yes), null, null, null);
        } else {
            mTvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.mipmap.ic_collect_no), null, null, null);
        }

    }

    /**
     * 展示
     */
    public void show() {
        try {
            // The isShowing check turns repeated show calls into no-ops; any exception thrown
            // while showing is printed and swallowed.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 消失
     */
    @Override
    public void dismiss() {
        // Overrides the fragment's dismiss so that it closes the BaseDialog built in the
        // constructor, and does nothing when that dialog is not showing.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.tv_index_page, R.id.tv_share, R.id.tv_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_index_page:
                if (mOpoListener != null) {
                    mOpoListener.onPageToIndex();
                }
                break;
            case R.id.tv_share:
                if (mOpoListener != null) {
                    mOpoListener.onShareTo();
                }
                break;
            case R.id.tv_collect:
                if (mOpoListener != null) {
                    // Passes the state as it was before the tap. Only a collect tap closes the
                    // menu; home and share leave it open.
                    mOpoListener.onCollectChange(mIsConetentColect);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public OnContentOpoListener getOpoListener() {
        return mOpoListener;
    }

    public void setOpoListener(OnContentOpoListener listener) {
        mOpoListener = listener;
    }

    public interface OnContentOpoListener {
        void onPageToIndex();

        void onShareTo();

        void onCollectChange(boolean isCollect);

    }
}
