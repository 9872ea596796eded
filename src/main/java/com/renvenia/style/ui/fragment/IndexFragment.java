/*
 * Builds the home screen: it sizes the header and banner, then sends three independent requests
 * for banner images, school-style titles and a list of books. Banner images feed the auto-playing
 * banner. Up to six titles feed a vertical scrolling ticker, and the full school-style list is
 * kept for the "more" dialog. The first book fills the featured header and up to six of the rest
 * fill the grid. The book request sets mHomeBook, which the click handlers read, and
 * mIndexSchoolStyles, which the dialog reads. Pull-to-refresh and onRetry rerun only the banner
 * and book requests; each click opens a detail activity with "id", "title" and "type" extras.
 */
package com.renvenia.style.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.baselibrary.widget.RxTextViewVertical;
import com.renvenia.style.R;
import com.renvenia.style.adapter.HomeBookAdapter;
import com.renvenia.style.base.BaseFragment;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.BannerBean;
import com.renvenia.style.entity.BookCatalog;
import com.renvenia.style.entity.HomeBook;
import com.renvenia.style.entity.IndexSchoolStyle;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.renvenia.style.ui.activity.BookCatalogActivity;
import com.renvenia.style.ui.activity.BooksPeriodsActivity;
import com.renvenia.style.ui.activity.ContentDetailActivity;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.activity.SchoolDetailActivity;
import com.renvenia.style.ui.activity.SearchActivity;
import com.renvenia.style.ui.dialog.MoreSchoolStyleDialog;
import com.renvenia.style.view.RecyclerViewBannerNormal;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.c_title_view)
    ConstraintLayout mCTitleView;
    @BindView(R.id.recycler_banner)
    RecyclerViewBannerNormal mViewBannerNormal;
    @BindView(R.id.rx_text_vertical)
    RxTextViewVertical mRxTextVertical;
    @BindView(R.id.rv_home_books)
    RecyclerView mRvHomeBooks;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_open_log)
    TextView mTvOpenLog;
    @BindView(R.id.iv_new_books)
    ImageView mIvNewBooks;
    @BindView(R.id.tv_books_title)
    TextView mTvBooksTitle;
    @BindView(R.id.tv_books_qk)
    TextView mTvBooksQk;
    @BindView(R.id.tv_books_no)
    TextView mTvBooksNo;
    @BindView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_free_read)
    TextView mTvFreeRead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Ticker titles, rebuilt on each school-style success and capped at six entries by the loop
     * there.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Banner image URLs, one per BannerBean in server order, cleared and refilled on every banner
     * success.
     */
    private List<String> mBanners = new ArrayList<>();
    /**
     * The list given to the adapter. The book request clears and refills this same instance
     * instead of reassigning it, then calls notifyDataSetChanged. It never holds the featured
     * first book.
     */
    private List<HomeBook> mHomeBooks = new ArrayList<>();
    private HomeBookAdapter mBookAdapter;
    /**
     * The featured book (the first one in the book response). It stays null until a book request
     * returns at least one item, so the open-log, cover and free-read clicks do nothing before
     * that.
     */
    private HomeBook mHomeBook;
    private MainActivity mActivity;
    /**
     * The full school-style list, not capped like titleList; it is empty until the request
     * succeeds, and the dialog then shows nothing.
     */
    private ArrayList<IndexSchoolStyle> mIndexSchoolStyles;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity; the field
        // is later used as the dialog's context.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // The top padding is the status bar height plus 11dp, so the title row sits below the
        // status bar; the bottom gets the same 11dp.
        mCTitleView.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(11),
                0, SizeUtils.dp2px(11));
        ViewGroup.LayoutParams layoutParams = mViewBannerNormal.getLayoutParams();
        // Keeps the banner at a 720:294 ratio of the screen width. For example, a 1080 px wide
        // screen gives 1080 * 294 / 720f = 441 px.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 294 / 720f);
        mViewBannerNormal.setLayoutParams(layoutParams);
        initStateView();
        // Must be created before initSchoolStyle runs, because that callback clears and fills this
        // list.
        mIndexSchoolStyles = new ArrayList<>();
        mBookAdapter = new HomeBookAdapter(mHomeBooks);
        mRvHomeBooks.setAdapter(mBookAdapter);
        // The position indexes mHomeBooks, which excludes the featured book, so position 0 is the
        // second book of the server response.
        mBookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // 这里点击是跳转到期刊详情
            HomeBook homeBook = mHomeBooks.get(position);
            String id = homeBook.getId();
            String name = homeBook.getName();
            Intent intent = new Intent(mContext, BookCatalogActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", name);
            intent.putExtra("type", "wz");
            startActivity(intent);
        });
        // Reloads the banner and the book list but not the school styles. The spinner is stopped
        // by the book request's doFinally, so it ends when that request ends, whatever happens to
        // the banner request.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            initBanner();
            getQkByOrgId();
        });
        // The three requests start together, and their callbacks may arrive in any order; each one
        // updates only its own views.
        initBanner();
        initSchoolStyle();
        getQkByOrgId();
    }

    /**
     * 获取校园风采
     */
    private void initSchoolStyle() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("serviceId", "20008");
        hashMap.put("orgId", GlobalConfig.getInstance().getOrgId());
        ApiService apiService =
                RetrofitHelper.getInstance().create(ApiService.class);
        apiService.inidexSchoolStyle(hashMap)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<List<IndexSchoolStyle>>>() {
            @Override
            public void onSuccess(BaseResponse<List<IndexSchoolStyle>> response) {
                LogUtils.wTag("校园风采", GsonUtils.toJson(response));
                List<IndexSchoolStyle> schoolStyles = response.getResponseData();
                // The whole response goes to mIndexSchoolStyles for the dialog, while only the
                // first few titles go to the ticker.
                mIndexSchoolStyles.clear();
                mIndexSchoolStyles.addAll(schoolStyles);
                titleList.clear();
                for (int i = 0; i < schoolStyles.size(); i++) {
                    titleList.add(schoolStyles.get(i).getTitle());
                    // The break comes after the add, so index 5 is still added before the loop
                    // stops. A list of 10 yields titles 0 to 5, and a list of 3 yields all 3.
                    if (i > 4) {
                        break;
                    }
                }
                mRxTextVertical.setTextList(titleList);
                mRxTextVertical.setText(15, 5, 0xFF766156);
                mRxTextVertical.setTextStillTime(2000);
                mRxTextVertical.setAnimTime(300);
                // Ticker positions map straight onto schoolStyles, because the titles were added
                // in the same order starting at index 0.
                mRxTextVertical.setOnItemClickListener(position -> {
                    Intent intent = new Intent(mContext, SchoolDetailActivity.class);
                    intent.putExtra("title", schoolStyles.get(position).getTitle());
                    intent.putExtra("type", "school");
                    intent.putExtra("id", schoolStyles.get(position).getId());
                    startActivity(intent);
                });
                // Starts only after the text list and the click listener are in place, so the
                // first scroll already has both.
                mRxTextVertical.startAutoScroll();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        }));
    }

    @OnClick({R.id.iv_search, R.id.tv_more, R.id.iv_new_books, R.id.tv_free_read, R.id.tv_open_log, R.id.tv_title, R.id.tv_more_periods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_periods:
                Intent intent = new Intent(mContext, BooksPeriodsActivity.class);
                intent.putExtra("id", "20001");
                startActivity(intent);
                break;
            // Opens the featured book's catalog. Unlike the grid click, this intent carries no
            // "type" extra.
            case R.id.tv_open_log:
                if (mHomeBook != null) {
                    Intent catalogIntent = new Intent(mContext, BookCatalogActivity.class);
                    catalogIntent.putExtra("id", mHomeBook.getId());
                    catalogIntent.putExtra("title", mHomeBook.getName());
                    startActivity(catalogIntent);
                }
                break;
            case R.id.tv_more:
                //弹出更多校园风采
                showMoreSchoolStyle();
                break;
            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            // The cover image and the free-read label share one path: fetch the featured book's
            // catalog and open its first article.
            case R.id.iv_new_books:
            case R.id.tv_free_read:
                if (mHomeBook != null) {
                    requestData(mHomeBook.getId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示更多校园风采列表
     */
    private void showMoreSchoolStyle() {
        // Takes whatever mIndexSchoolStyles holds at the moment of the click. The item listener is
        // attached after show(), and it opens the detail page with the same extras the ticker
        // uses.
        MoreSchoolStyleDialog schoolStyleDialog = new MoreSchoolStyleDialog(mActivity, mIndexSchoolStyles);
        schoolStyleDialog.show();
        schoolStyleDialog.setOnClickIndexSchoolListener(schoolStyle -> {
            Intent intent = new Intent(getContext(), SchoolDetailActivity.class);
            intent.putExtra("title", schoolStyle.getTitle());
            intent.putExtra("type", "school");
            intent.putExtra("id", schoolStyle.getId());
            startActivity(intent);
        });
    }

    /**
     * 获取期刊目录并打开第一篇文章
     */
    private void requestData(String id) {
        // Flattens the article lists of every catalog, in order, into one list and opens the first
        // article, passing all article ids so the detail screen can move between them. For
        // example, catalogs A [a1, a2], B (no articles) and C [c1] give the array [a1, a2, c1],
        // and a1 opens with position 1.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("serviceId", "20004");
        ApiService apiService = RetrofitHelper.getInstance().create(ApiService.class);
        apiService.catalogDetail(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<List<BookCatalog>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BookCatalog>> response) {
                List<BookCatalog> catalogs = response.getResponseData();
                ArrayList<String> array = new ArrayList<>();
                ArrayList<BookCatalog.YyarticeList> yyarticeTotalList = new ArrayList<>();
                for (BookCatalog catalog : catalogs) {
                    List<BookCatalog.YyarticeList> yyarticeList = catalog.getYyarticeList();
                    // Catalogs whose article list is null or empty are skipped rather than
                    // aborting the walk.
                    if (yyarticeList != null && yyarticeList.size() > 0) {
                        yyarticeTotalList.addAll(catalog.getYyarticeList());
                    }
                }
                for (BookCatalog.YyarticeList article : yyarticeTotalList) {
                    array.add(article.getId());
                }
                if (yyarticeTotalList.size() > 0) {
                    Intent intent = new Intent(mContext, ContentDetailActivity.class);
                    intent.putExtra("title", yyarticeTotalList.get(0).getTitle());
                    intent.putExtra("type", "wz");
                    intent.putExtra("id", array.get(0));
                    // The position is 1-based, matching the banner, which sends position + 1.
                    intent.putExtra("position", 1);
                    intent.putExtra("array", array);
                    startActivity(intent);
                } else {
                    // Shown when no catalog holds any article, so nothing opens.
                    ToastUtils.showShort("暂无内容");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Only a toast: the home page already on screen stays.
                ToastUtils.showShort(errorMessage);
            }
        }));
    }


    /**
     * 首页期刊列表
     */
    private void getQkByOrgId() {
        ApiService apiService = RetrofitHelper.getInstance().create(ApiService.class);
        // doFinally runs after success or error, so a pull-to-refresh always stops spinning once
        // this request ends.
        apiService.getQkByOrgId("20001")
                .compose(new IoMainScheduler<>())
                .doFinally(() -> mRefreshLayout.finishRefresh())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<List<HomeBook>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HomeBook>> response) {
                List<HomeBook> homeBooks = response.getResponseData();
                // A null or empty result changes nothing: the old header and grid stay, and the
                // state view is not switched to content.
                if (homeBooks != null && homeBooks.size() > 0) {
                    mHomeBook = homeBooks.get(0);
                    Glide.with(mContext).load(mHomeBook.getBookImg())
                            .apply(new RequestOptions().error(R.mipmap.default_image).placeholder(R.mipmap.default_image))
                            .into(mIvNewBooks);
                    mTvBooksTitle.setText(mHomeBook.getQkTitle());
                    mTvBooksQk.setText(mHomeBook.getYear() + "年");
                    mTvBooksNo.setText("期号:" + mHomeBook.getName());
                    mTvTotalPrice.setText("￥" + mHomeBook.getYearAmount());
                    mTvUnitPrice.setText("￥" + mHomeBook.getAmount());
                    // Removing the featured book from the response list keeps it out of the grid.
                    // With 10 books, book 0 fills the header, 9 remain, and the grid shows the
                    // first 6 of those (the original books 1 to 6).
                    homeBooks.remove(0);
                    mHomeBooks.clear();
                    if (homeBooks.size() > 6) {
                        // addAll copies the elements of the subList view, so mHomeBooks does not
                        // depend on the response list afterwards.
                        mHomeBooks.addAll(homeBooks.subList(0, 6));
                    } else {
                        mHomeBooks.addAll(homeBooks);

                    }
                    mBookAdapter.notifyDataSetChanged();
                    // The content view is shown only after a non-empty book response. The book
                    // request's outcome decides the page state; banner and school-style failures
                    // do not.
                    mSimpleMultiStateView.showContent();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mSimpleMultiStateView.showErrorView();
            }
        }));
    }

    /**
     * 首页轮播图
     */
    private void initBanner() {
        // Rebuilds the banner on every call (first load, refresh or retry) and starts autoplay
        // after the images and the click listener are set.
        ApiService apiService = RetrofitHelper.getInstance().create(ApiService.class);
        apiService.getBanner("20002")
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<List<BannerBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BannerBean>> response) {
                List<BannerBean> bannerBeans = response.getResponseData();
                mBanners.clear();
                for (BannerBean bean : bannerBeans) {
                    mBanners.add(bean.bookimg);
                }
                mViewBannerNormal.initBannerImageView(mBanners, position -> {
                    // The id list is built at click time from the same bannerBeans this callback
                    // received. Clicking index 2 of 4 banners sends position 3 together with all 4
                    // ids.
                    ArrayList<String> array = new ArrayList<>();

                    for (int i = 0; i < bannerBeans.size(); i++) {
                        array.add(bannerBeans.get(i).getId());
                    }

                    String id = bannerBeans.get(position).getId();
                    String title = bannerBeans.get(position).title;
                    Intent intent = new Intent(mContext, ContentDetailActivity.class);

                    intent.putExtra("title", title);
                    intent.putExtra("position", position + 1);
                    intent.putExtra("type", "banner");
                    intent.putExtra("id", id);
                    intent.putExtra("array", array);
                    startActivity(intent);
                });

                mViewBannerNormal.setPlaying(true);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        }));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_index;
    }

    /**
     * Like pull-to-refresh, a retry reloads only the banner and the book list; the school-style
     * ticker keeps its earlier data.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        initBanner();
        getQkByOrgId();
    }
}
