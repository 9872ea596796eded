/*
 * Lists the articles saved in the local collect-record table and lets the user open or remove
 * them. refreshList queries every record through the DAO and refills mCollectRecords, the list the
 * adapter renders. It runs in onResume and on retry. A tap opens ContentDetailActivity for that
 * one article, and a long press asks for confirmation before the record is deleted from both the
 * table and the list. The empty view is shown whenever the list ends up with no records.
 */
package com.renvenia.style.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvenia.baselibrary.dialog.MessageDialog;
import com.renvenia.style.R;
import com.renvenia.style.adapter.CollectWzAdapter;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.db.CollectRecordOpo;
import com.renvenia.style.db.dao.CollectRecord;
import com.renvenia.style.db.dao.CollectRecordDao;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * classDesc: 收藏文章  <p>
 */

public class CollectWzActivity extends BaseActivity {


    @BindView(R.id.c_title_view)
    ConstraintLayout mCTitleView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Renders mCollectRecords; row positions from its callbacks index straight into that list.
     */
    private CollectWzAdapter mWzAdapter;
    /**
     * Set in bindView; refreshList, which is called from onResume, depends on it being assigned
     * before then.
     */
    private CollectRecordDao mCollectRecordDao;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true,0.2f).init();
    }
    /**
     * Shared with mWzAdapter and changed only in place, so the adapter always shows its current
     * contents.
     */
    private List<CollectRecord> mCollectRecords;


    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // Runs first because refreshList and the delete flow switch mSimpleMultiStateView between
        // its empty and content states.
        initStateView();
        mCollectRecords = new ArrayList<>();
        // Top padding is the status bar height plus 13dp so the title clears the status bar;
        // bottom padding is 11dp.
        mCTitleView.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(13),0,SizeUtils.dp2px(11));
        mTvTitle.setText("我的收藏");
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        mWzAdapter = new CollectWzAdapter(mCollectRecords);
        mRecyclerView.setAdapter(mWzAdapter);
        mCollectRecordDao = CollectRecordOpo.getInstance().getCollectRecordDao();
        // A long press opens the confirmation dialog for removing that record, and is consumed so
        // the release does not also open the article.
        mWzAdapter.setOnItemLongClickListener((adapter, view1, position) -> {
            showDeleteDialog(position);
            return true;
        });
        mWzAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The detail screen gets a one-element array holding just this article's id, together
            // with the "singel" flag.
            ArrayList<String> articleIds = new ArrayList<>();
            CollectRecord collectRecord = mCollectRecords.get(position);
            articleIds.add(collectRecord.getId());

            Intent intent = new Intent(this, ContentDetailActivity.class);
            intent.putExtra("title", collectRecord.getTitle());
            intent.putExtra("type", "wz");
            intent.putExtra("singel", "1");
            intent.putExtra("id", collectRecord.getId());
            // The pay flag is read from the global user model at the moment of the tap.
            intent.putExtra("isPay", GlobalConfig.getInstance().getUserModel().getIsPay());
            intent.putExtra("position", 1);
            intent.putExtra("array", articleIds);
            startActivity(intent);
        });
    }

    /**
     * position is fixed when the dialog opens. The confirm button, labelled to keep the record,
     * only dismisses the dialog.
     */
    private void showDeleteDialog(int position) {
            new MessageDialog.Builder(this)
                    .setMessage("确定取消收藏")
                    .setTitle("警告")
                    .setConfirm("再想想")
                    .setCancel("确定")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                        }
                        // The "cancel" button confirms the removal
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                            // Deletes in order: the table row first, then the list entry, then a
                            // single-row removal notice so that only that row animates out. With
                            // three records, deleting position 1 leaves two, and the last one
                            // moves up.
                            CollectRecord collectRecord = mCollectRecords.get(position);
                            mCollectRecordDao.deleteInTx(collectRecord);
                            mCollectRecords.remove(position);
                            mWzAdapter.notifyItemRemoved(position);
                            ToastUtils.showShort("取消收藏成功");
                            // Removing the last record switches to the empty view.
                            if (mCollectRecords.size() == 0) {
                                mSimpleMultiStateView.showEmptyView();
                            }
                        }
                    }).show();
    }


    /**
     * Reloads on every return to the screen, so records saved or removed elsewhere show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Takes a full snapshot of the table, replaces the list in place and redraws it; no records
     * shows the empty view, otherwise the content is shown.
     */
    private void refreshList() {
        List<CollectRecord> list = mCollectRecordDao.queryBuilder().list();
        mCollectRecords.clear();
        mCollectRecords.addAll(list);
        mWzAdapter.notifyDataSetChanged();
        if (mCollectRecords.size() == 0) {
            mSimpleMultiStateView.showEmptyView();
        }else {
            mSimpleMultiStateView.showContent();
        }
    }

    /**
     * Retrying from the state view runs the same reload from the database.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        refreshList();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_collect_wz;
    }

}
