/*
 * Shows the issues listed under an id taken from the launching intent and lets the user open one.
 * bindView shows the title and wires the list, then calls initData for the first load;
 * pull-to-refresh calls initData again with the same id. On success, initData replaces the
 * contents of mHomeBook, the list the adapter was built with. Tapping a row reads that row's entry
 * from the same list and opens BookCatalogActivity with the entry's id and name and the type "wz".
 */
package com.renvenia.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.style.R;
import com.renvenia.style.adapter.HomeBookAdapter;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.entity.HomeBook;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * classDesc: 书刊目录界面  <p>
 */

public class BooksPeriodsActivity extends BaseActivity {


    /**
     * These view fields are filled by BooksPeriodsActivity_ViewBinding, which looks each one up by
     * the id in its annotation.
     */
    @BindView(R.id.c_title_view)
    ConstraintLayout mCTitleView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Built in bindView around mHomeBook, so it renders whatever that list holds after each
     * notify.
     */
    private HomeBookAdapter mHomeBookAdapter;
    /**
     * The adapter holds this same instance, so the list is changed in place and never reassigned;
     * a new list would leave the adapter showing the old one.
     */
    private List<HomeBook> mHomeBook=new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Switches the status bar to dark text, passing 0.3f as the library's alpha argument,
        // before the bar is applied with init().
        mImmersionBar.statusBarDarkFont(true,0.3f).init();
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        mTvTitle.setText("全部刊期");
        // Pushes the title bar below the status bar: top padding is the status bar height plus
        // 13dp, bottom padding 11dp. With a 72px status bar at density 3, the top padding is 72 +
        // 39 = 111px.
        mCTitleView.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(13),0,SizeUtils.dp2px(11));
        // May be null when the extra is absent; the same value is captured by the refresh
        // listener, so every reload queries the same id.
        String id = getIntent().getStringExtra("id");
        findViewById(R.id.iv_back).setOnClickListener(v->onBackPressed());
        mHomeBookAdapter = new HomeBookAdapter(mHomeBook);
        mRecyclerView.setAdapter(mHomeBookAdapter);
        initData(id);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> initData(id));
        // position indexes mHomeBook directly, which matches the rows because the adapter renders
        // that same list.
        mHomeBookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            HomeBook homeBook = mHomeBook.get(position);
            String qkId = homeBook.getId();
            String qkName = homeBook.getName();
            Intent intent  = new Intent(this,BookCatalogActivity.class);
            intent.putExtra("title",qkName);
            intent.putExtra("type","wz");
            intent.putExtra("id",qkId);
            startActivity(intent);
        });
    }

    /**
     * Used for both the first load and every pull-to-refresh, and each call sends a new request.
     */
    private void initData(String id) {
        // Fetches the issues for this id. doFinally stops the refresh spinner on the main thread
        // whether the request succeeds or fails.
        RetrofitHelper.getInstance().create(ApiService.class)
                .getQkByOrgId(id)
                .compose(new IoMainScheduler<>())
                .doFinally(() -> mRefreshLayout.finishRefresh())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<List<HomeBook>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeBook>> response) {
                        // Clears and refills the shared list, then redraws every row, so a reload
                        // replaces the old issues rather than appending to them.
                        List<HomeBook> books = response.getResponseData();
                        mHomeBook.clear();
                        mHomeBook.addAll(books);
                        mHomeBookAdapter.notifyDataSetChanged();
                    }

                    // Errors change nothing here, so the rows from the last successful load stay
                    // on screen.
                    @Override
                    public void onError(String code, String msg) {

                    }
                }));
    }

    /**
     * Layout resource for this screen, holding the title bar, refresh layout and recycler view
     * that the bindings look up.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_books_periods;
    }

}
