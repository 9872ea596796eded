/*
 * Shows a list of IndexSchoolStyle items in a sized dialog and reports the tapped item through
 * OnClickIndexSchoolListener. The constructor inflates and binds the layout and sizes and builds
 * the BaseDialog. It then either shows the empty state or sets an adapter whose item clicks close
 * the dialog and pass the chosen item on. show and dismiss act on that dialog, and onDestroy
 * releases the bindings.
 */
package com.renvenia.style.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.renvenia.baselibrary.dialog.BaseDialog;
import com.renvenia.baselibrary.dialog.BaseProjectDialogFragment;
import com.renvenia.style.R;
import com.renvenia.style.adapter.IndexSchoolStyleAdapter;
import com.renvenia.style.entity.IndexSchoolStyle;
import com.renvenia.style.view.SimpleMultiStateView;

import java.util.ArrayList;

public class MoreSchoolStyleDialog extends BaseProjectDialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSimpleMultiStateView)
    SimpleMultiStateView mSimpleMultiStateView;
    private final BaseDialog mDialog;
    private OnClickIndexSchoolListener mOnClickIndexSchoolListener;
    /**
     * Kept so that onDestroy can clear the bound view fields.
     */
    private final Unbinder mUnbinder;

    /**
     * 构造方法
     */
    public MoreSchoolStyleDialog(AppCompatActivity activity, ArrayList<IndexSchoolStyle> list) {
        int size;
        // 弹出框的布局
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_school_style, null, false);
        mUnbinder = ButterKnife.bind(this, view);

        //宽为屏宽的85%，高为宽的1.3倍
        size = ScreenUtils.getScreenWidth() * 85 / 100;
        mDialog = new Builder<>(activity)
                .setContentView(view)
                .setWidth(size)
                .setHeight(size * 13 / 10)
                .create();

        // list must not be null. An empty list shows the empty view and sets no adapter, so there
        // is nothing to tap.
        if (list.size() == 0) {
            mSimpleMultiStateView.showEmptyView();
        } else {
            IndexSchoolStyleAdapter schoolStyleAdapter = new IndexSchoolStyleAdapter(list);
            mRecyclerView.setAdapter(schoolStyleAdapter);
            mSimpleMultiStateView.showContent();
            //点击条目关闭弹窗并回调所选对象
            schoolStyleAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // The dialog closes before the listener runs, so with no listener set a tap only
                // closes it.
                dismiss();
                if (mOnClickIndexSchoolListener != null) {
                    mOnClickIndexSchoolListener.onClickIndexSchool(list.get(position));
                }
            });
        }
    }

    /**
     * 展示
     */
    public void show() {
        try {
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
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setOnClickIndexSchoolListener(OnClickIndexSchoolListener onClickIndexSchoolListener) {
        this.mOnClickIndexSchoolListener = onClickIndexSchoolListener;
    }

    public interface OnClickIndexSchoolListener {
        void onClickIndexSchool(IndexSchoolStyle schoolStyle);
    }
}
