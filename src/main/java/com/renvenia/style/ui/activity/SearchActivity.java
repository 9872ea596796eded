/*
 * Searches content by keyword and shows the hits in four result lists. Each list's click opens a
 * detail or catalogue screen with id, title and type extras. The search box's IME search action
 * runs goSearch, which posts the trimmed text and refills the lists. Tapping a category label
 * first narrows later searches to that category through mSearchType.
 */
package com.renvenia.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.baselibrary.widget.ClearEditText;
import com.renvenia.style.R;
import com.renvenia.style.adapter.SearchKqResultAdapter;
import com.renvenia.style.adapter.SearchSchoolResultAdapter;
import com.renvenia.style.adapter.SearchWzResultAdapter;
import com.renvenia.style.adapter.SearchZzResultAdapter;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.entity.SearchContent;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keyword search over four result sections: schools, qk, article titles and authors.
 * mSearchType decides which sections a search refreshes.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Search box; its hint changes to name the chosen category.
     */
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.c_search_view)
    ConstraintLayout mCSearchView;
    /**
     * Category picker. It is hidden once a category is tapped or a search succeeds.
     */
    @BindView(R.id.l_search_type)
    LinearLayoutCompat mLSearchType;
    @BindView(R.id.l_school)
    LinearLayout mLSchool;
    @BindView(R.id.rv_school)
    RecyclerView mRvSchool;
    @BindView(R.id.tv_more_school)
    TextView mTvMoreSchool;
    @BindView(R.id.l_qk)
    LinearLayout mLQk;
    @BindView(R.id.rv_qk)
    RecyclerView mRvQk;
    @BindView(R.id.tv_more_qk)
    TextView mTvMoreQk;
    @BindView(R.id.l_wz_title)
    LinearLayout mLWzTitle;
    @BindView(R.id.rv_wz_title)
    RecyclerView mRvWzTitle;
    @BindView(R.id.tv_more_wz_title)
    TextView mTvMoreWzTitle;
    @BindView(R.id.rv_zz)
    RecyclerView mRvZz;
    @BindView(R.id.tv_more_zz)
    TextView mTvMoreZz;
    @BindView(R.id.l_zz)
    LinearLayout mLZz;
    /**
     * Scroll view holding all result sections. It is shown after the first successful search.
     */
    @BindView(R.id.s_search_result)
    NestedScrollView mSSearchResult;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * goSearch clears and refills each of these lists in place, then notifies the adapter that was
     * built with that list.
     */
    private List<SearchContent.XyfcList> mXyfcLists;
    private SearchSchoolResultAdapter mSchoolResultAdapter;
    private List<SearchContent.QkList> mQkLists;
    private SearchKqResultAdapter mKqResultAdapter;
    private List<SearchContent.WzList> mWzTitleLists;
    private SearchWzResultAdapter mWzTitleResultAdapter;
    private List<SearchContent.ArticlerList> mZzLists;
    private SearchZzResultAdapter mZzResultAdapter;

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // Same spacing as other title bars: status bar height plus 11dp on top, and 11dp at the
        // bottom.
        mCSearchView.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(11), 0,
                SizeUtils.dp2px(11));
        // Only the IME search action starts a query. Returning false leaves the event unconsumed,
        // so the default handling of the editor action still runs.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                goSearch(mEtSearch.getText().toString().trim());
            }
            return false;
        });

        mXyfcLists = new ArrayList<>();
        mSchoolResultAdapter = new SearchSchoolResultAdapter(mXyfcLists);
        mRvSchool.setAdapter(mSchoolResultAdapter);
        // A click reads the row from the same list the adapter shows. Rows with an empty id are
        // ignored, which can include the placeholders goSearch adds, since it sets only their name
        // or title.
        mSchoolResultAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            String id = mXyfcLists.get(position).getId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            Intent intent = new Intent(SearchActivity.this, SchoolDetailActivity.class);
            intent.putExtra("title", mXyfcLists.get(position).getName());
            intent.putExtra("type", "school");
            intent.putExtra("id", id);
            startActivity(intent);
        });

        mQkLists = new ArrayList<>();
        mKqResultAdapter = new SearchKqResultAdapter(mQkLists);
        mRvQk.setAdapter(mKqResultAdapter);
        // Rows from this section open BookCatalogActivity with type "wz" rather than a detail
        // screen.
        mKqResultAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            SearchContent.QkList qkList = mQkLists.get(position);
            String id = qkList.getId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            String name = qkList.getName();
            Intent intent = new Intent(SearchActivity.this, BookCatalogActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", name);
            intent.putExtra("type", "wz");
            startActivity(intent);
        });

        mWzTitleLists = new ArrayList<>();
        mWzTitleResultAdapter = new SearchWzResultAdapter(mWzTitleLists);
        mRvWzTitle.setAdapter(mWzTitleResultAdapter);
        // Title hits open ContentDetailActivity with the "singel" extra, the row's name as title,
        // and type "wz".
        mWzTitleResultAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            SearchContent.WzList wzList = mWzTitleLists.get(position);
            String id = wzList.getId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            String title = wzList.getName();
            Intent intent = new Intent(SearchActivity.this, ContentDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("singel", "singel");
            intent.putExtra("title", title);
            intent.putExtra("type", "wz");
            startActivity(intent);
        });

        mZzLists = new ArrayList<>();
        mZzResultAdapter = new SearchZzResultAdapter(mZzLists);
        mRvZz.setAdapter(mZzResultAdapter);
        // Author hits also open ContentDetailActivity, but take the title from getTitle instead of
        // getName.
        mZzResultAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            SearchContent.ArticlerList articlerList = mZzLists.get(position);
            String id = articlerList.getId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            String title = articlerList.getTitle();
            Intent intent = new Intent(SearchActivity.this, ContentDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("singel", "singel");
            intent.putExtra("title", title);
            intent.putExtra("type", "wz");
            startActivity(intent);
        });

    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    /**
     * 0 refreshes every section. Values 1 to 4 are set only by the category taps in onClick and
     * select school, qk, article-title or author results; nothing shown resets the value to 0.
     */
    private int mSearchType = 0;

    /**
     * The keyword is sent unchecked under "info" with a fixed service id, so an empty box still
     * makes a request.
     */
    private void goSearch(String keyContent) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceId", "10004");
        map.put("info", keyContent);
        RetrofitHelper.getInstance().create(ApiService.class)
                .searchContent(map)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver<BaseResponse<SearchContent>>(this, new NetCallback<BaseResponse<SearchContent>>() {
                    @Override
                    public void onSuccess(BaseResponse<SearchContent> data) {
                        // A successful reply swaps the category picker for the results view.
                        mSSearchResult.setVisibility(View.VISIBLE);
                        mLSearchType.setVisibility(View.GONE);
                        SearchContent responseData = data.getResponseData();

                        List<SearchContent.XyfcList> xyfcList = responseData.getXyfcList();
                        // A section is refreshed when it is selected or when mSearchType is 0;
                        // otherwise the whole section is hidden. No shown code makes a hidden
                        // section visible again, so after a category is picked only that section
                        // stays visible.
                        if (mSearchType == 0 || mSearchType == 1) {
                            // With zero school hits, one placeholder row carrying only a name is
                            // appended, so the section shows a single "no results" line instead of
                            // an empty list.
                            mXyfcLists.clear();
                            if (xyfcList.size() == 0) {
                                SearchContent.XyfcList placeholder = new SearchContent.XyfcList();
                                placeholder.setName("暂无搜索内容");
                                xyfcList.add(placeholder);
                            }
                            mXyfcLists.addAll(xyfcList);
                            mSchoolResultAdapter.notifyDataSetChanged();
                        } else {
                            mLSchool.setVisibility(View.GONE);
                        }

                        if (mSearchType == 0 || mSearchType == 2) {
                            // Unlike the school section, this list is fetched only inside its
                            // branch; its placeholder is added before the old rows are cleared.
                            List<SearchContent.QkList> qkList = responseData.getQkList();
                            if (qkList.size() == 0) {
                                SearchContent.QkList placeholder = new SearchContent.QkList();
                                placeholder.setName("暂无搜索内容");
                                qkList.add(placeholder);
                            }
                            mQkLists.clear();
                            mQkLists.addAll(qkList);
                            mKqResultAdapter.notifyDataSetChanged();
                        } else {
                            mLQk.setVisibility(View.GONE);
                        }

                        if (mSearchType == 0 || mSearchType == 3) {
                            List<SearchContent.WzList> wzList = responseData.getWzList();
                            if (wzList.size() == 0) {
                                SearchContent.WzList placeholder = new SearchContent.WzList();
                                placeholder.setName("暂无搜索内容");
                                wzList.add(placeholder);
                            }
                            mWzTitleLists.clear();
                            mWzTitleLists.addAll(wzList);
                            mWzTitleResultAdapter.notifyDataSetChanged();
                        } else {
                            mLWzTitle.setVisibility(View.GONE);
                        }

                        if (mSearchType == 0 || mSearchType == 4) {
                            // The author placeholder uses setTitle because this type's text comes
                            // from the title field, as the click handler's getTitle shows. For
                            // example, with mSearchType 4 and no hits, the three other sections
                            // are hidden and this list holds one placeholder row.
                            List<SearchContent.ArticlerList> articlerList = responseData.getArticlerList();
                            if (articlerList.size() == 0) {
                                SearchContent.ArticlerList placeholder = new SearchContent.ArticlerList();
                                placeholder.setTitle("暂无搜索内容");
                                articlerList.add(placeholder);
                            }
                            mZzLists.clear();
                            mZzLists.addAll(articlerList);
                            mZzResultAdapter.notifyDataSetChanged();
                        } else {
                            mLZz.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String msg, String code) {

                    }
                }));
    }

    /**
     * Category taps change only the hint, the picker and mSearchType; the search itself waits for
     * the next IME search action. For example, tapping tv_kq_name sets mSearchType to 2, so the
     * next search refreshes the qk list and hides the other three sections.
     */
    @OnClick({R.id.tv_school_name, R.id.tv_kq_name, R.id.tv_wz_name, R.id.tv_zz_name, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_school_name:
                mEtSearch.setHint("搜索学校");
                mLSearchType.setVisibility(View.GONE);
                mSearchType = 1;
                break;
            case R.id.tv_kq_name:
                mEtSearch.setHint("搜索刊期");
                mLSearchType.setVisibility(View.GONE);
                mSearchType = 2;
                break;
            case R.id.tv_wz_name:
                mEtSearch.setHint("搜索文章标题");
                mLSearchType.setVisibility(View.GONE);
                mSearchType = 3;
                break;
            case R.id.tv_zz_name:
                mEtSearch.setHint("搜索作者");
                mLSearchType.setVisibility(View.GONE);
                mSearchType = 4;
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            default:
        }
    }
}
