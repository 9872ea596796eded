/*
 * Activity that shows the catalog of one journal issue, taken from the "id" extra, as an
 * expandable list of columns with their article titles. The request replaces two lists the
 * activity keeps: the columns that have articles, which the adapter reads directly, and every
 * article id of the issue in display order. A tapped article opens ContentDetailActivity with that
 * id list and the article's 1-based place in it. The state view switches between content, empty
 * and error pages, and its retry runs the same request again.
 */
package com.renvenia.style.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.style.R;
import com.renvenia.style.adapter.holder.BookCatalogChildViewHolder;
import com.renvenia.style.adapter.holder.BookCatalogViewHolder;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.entity.BookCatalog;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * classDesc: 期刊目录 <p>
 * The catalog of the issue in the "id" extra, its columns as groups of article titles. A tapped
 * article opens ContentDetailActivity paging over every article of the issue.
 */
public class BookCatalogActivity extends BaseActivity {

    /**
     * The same list object the adapter reads. It is cleared and refilled in place, never replaced,
     * so the adapter sees every reply.
     */
    private final List<BookCatalog> mCatalogs = new ArrayList<>();
    /**
     * All article ids, column by column in display order. For example, columns A [a1, a2] and B
     * [b1] give [a1, a2, b1], and tapping b1 sends position 3.
     */
    private final ArrayList<String> mArticleIds = new ArrayList<>();
    private CatalogAdapter mAdapter;
    private ExpandableListView mExList;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        ConstraintLayout titleView = findViewById(R.id.c_title_view);
        // The top padding is the status-bar height plus 13dp, so the title clears the status bar.
        titleView.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(13), 0, SizeUtils.dp2px(11));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        mExList = findViewById(R.id.ex_list);
        // Removes the list's built-in group arrow.
        mExList.setGroupIndicator(null);
        mAdapter = new CatalogAdapter(this, mCatalogs);
        mExList.setAdapter(mAdapter);
        // The article is looked up in mCatalogs, the list the adapter shows, so these positions
        // match the rows drawn.
        mExList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            BookCatalog.YyarticeList article = mCatalogs.get(groupPosition).getYyarticeList().get(childPosition);
            Intent intent = new Intent(this, ContentDetailActivity.class);
            intent.putExtra("title", article.getTitle());
            intent.putExtra("type", "wz");
            intent.putExtra("id", article.getId());
            // 1-based, as IndexFragment passes it.
            intent.putExtra("position", mArticleIds.indexOf(article.getId()) + 1);
            // An ArrayList is passed through the Serializable extra. If an id appears twice,
            // indexOf above returns the first match, so the position points at that earlier entry.
            intent.putExtra("array", mArticleIds);
            startActivity(intent);
            // Returning true marks the tap as handled.
            return true;
        });
        // Runs before the request so mSimpleMultiStateView is set before either callback uses it.
        initStateView();
        requestData(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry reloads the same issue id from the intent.
        requestData(getIntent().getStringExtra("id"));
    }

    private void requestData(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The serviceId picks the catalog call at the shared gateway.
        params.put("serviceId", "20004");
        RetrofitHelper.getInstance().create(ApiService.class)
                .catalogDetail(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver<>(this, new NetCallback<BaseResponse<List<BookCatalog>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BookCatalog>> response) {
                        // Both lists are cleared first so a retry or a repeated reply replaces the
                        // data instead of adding to it.
                        mCatalogs.clear();
                        mArticleIds.clear();
                        for (BookCatalog catalog : response.getResponseData()) {
                            // Columns without articles are left out, as IndexFragment skips them.
                            if (catalog.getYyarticeList() != null && catalog.getYyarticeList().size() > 0) {
                                mCatalogs.add(catalog);
                                for (BookCatalog.YyarticeList article : catalog.getYyarticeList()) {
                                    mArticleIds.add(article.getId());
                                }
                            }
                        }
                        // The redraw comes before expanding so the list knows the new group count,
                        // and then every column is opened.
                        mAdapter.notifyDataSetChanged();
                        for (int i = 0; i < mCatalogs.size(); i++) {
                            mExList.expandGroup(i);
                        }
                        // The page is empty when no column had any article, even if the reply
                        // listed columns.
                        if (mCatalogs.isEmpty()) {
                            mSimpleMultiStateView.showEmptyView();
                        } else {
                            mSimpleMultiStateView.showContent();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // The error page's retry leads back to onRetry, which sends the request
                        // again.
                        mSimpleMultiStateView.showErrorView();
                    }
                }));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_book_catalog;
    }

    /**
     * Columns as groups, their article titles as children.
     */
    private static class CatalogAdapter extends BaseExpandableListAdapter {

        private final Context mContext;
        private final List<BookCatalog> mCatalogs;

        CatalogAdapter(Context context, List<BookCatalog> catalogs) {
            mContext = context;
            mCatalogs = catalogs;
        }

        @Override
        public int getGroupCount() {
            return mCatalogs.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // No null check is needed because requestData keeps only columns whose article list is
            // non-empty.
            return mCatalogs.get(groupPosition).getYyarticeList().size();
        }

        @Override
        public BookCatalog getGroup(int groupPosition) {
            return mCatalogs.get(groupPosition);
        }

        @Override
        public BookCatalog.YyarticeList getChild(int groupPosition, int childPosition) {
            return mCatalogs.get(groupPosition).getYyarticeList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A view is inflated only when the list has none to reuse. A reused view keeps its
            // holder in the tag, which is read on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_book_catalog_group, parent, false);
                convertView.setTag(new BookCatalogViewHolder(convertView));
            }
            ((BookCatalogViewHolder) convertView.getTag()).mTvTitle.setText(getGroup(groupPosition).getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_book_catalog_child, parent, false);
                convertView.setTag(new BookCatalogChildViewHolder(convertView));
            }
            BookCatalogChildViewHolder holder = (BookCatalogChildViewHolder) convertView.getTag();
            // The title is set on each bind because the view may be reused from another row.
            holder.mTvTitle.setText(getChild(groupPosition, childPosition).getTitle());
            // No split line under a column's last article.
            holder.mSplitView.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets the activity's child-click listener receive taps.
            return true;
        }
    }
}
