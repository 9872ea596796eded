/*
 * Lists the regions under a parent id taken from the intent and returns the tapped one to the
 * caller. bindView builds mChooseCities and the adapter around it, then calls requestData, which
 * posts the parent id with a fixed serviceId and refills the list when the reply holds any
 * entries. Tapping a row finishes the activity with RESULT_OK and the row's parent id, org id and
 * name. Tapping a row's radio button marks that row as the only selected one.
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
import com.renvenia.style.adapter.ChooseCityAdapter;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.entity.ChooseCity;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * classDesc: 选择区域 <p>
 */

public class ChooseAreaActivity extends BaseActivity {

    /**
     * Filled by ChooseAreaActivity_ViewBinding along with the title views declared below.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ChooseCityAdapter mChooseCityAdapter;
    /**
     * Shared with mChooseCityAdapter, so click positions index straight into it and updates are
     * made in place.
     */
    private List<ChooseCity> mChooseCities;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar text, with 0.2f passed as the library's alpha argument.
        mImmersionBar.statusBarDarkFont(true,0.2f).init();
    }

    @BindView(R.id.c_title_view)
    ConstraintLayout mCTitleView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // Top padding is the status bar height plus 11dp so the title clears the status bar;
        // bottom padding is 11dp.
        mCTitleView.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(11),0,SizeUtils.dp2px(11));
        // Only the presence of the "title" extra is checked; its value is never read.
        if (getIntent().hasExtra("title")) {
            mTvTitle.setText("选择城市");
        }else {
            mTvTitle.setText("选择区域");
        }
        String id = getIntent().getStringExtra("parentId");
        mChooseCities = new ArrayList<>();
        mChooseCityAdapter = new ChooseCityAdapter(mChooseCities);
        mRecyclerView.setAdapter(mChooseCityAdapter);
        // Runs before the request because the reply handler switches mSimpleMultiStateView between
        // its empty and content states.
        initStateView();
        requestData(id);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // The result's "id" is the tapped row's parent id, while its own id travels as "orgId".
        mChooseCityAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ChooseCity chooseCity = mChooseCities.get(position);
            String parentId = chooseCity.getParentId();
            String orgName = chooseCity.getName();
            String orgId = chooseCity.getOrgId();
            Intent intent = new Intent();
            intent.putExtra("id",parentId);
            intent.putExtra("orgId",orgId);
            intent.putExtra("name",orgName);
            setResult(RESULT_OK,intent);
            finish();
        });
        // Single selection: every row's flag is cleared, then the tapped row's flag is set, and
        // all rows are redrawn. With three rows and a tap on the second, the flags end as false,
        // true, false.
        mChooseCityAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.rb_city) {
                for (ChooseCity chooseCity : mChooseCities) {
                    chooseCity.setSelector(false);
                }
                ChooseCity chooseCity = mChooseCities.get(position);
                chooseCity.setSelector(true);
                mChooseCityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the parent id with serviceId fixed to "10003" in the same parameter map.
     */
    private void requestData(String parentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceId","10003");
        params.put("parentId",parentId);
        RetrofitHelper.getInstance().create(ApiService.class)
                .chooseCity(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<List<ChooseCity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ChooseCity>> listBaseResponse) {
                        // An empty reply shows the empty view and leaves the list as it was; a
                        // non-empty reply replaces the rows and shows the content.
                        if (listBaseResponse.getResponseData().size() == 0) {
                            mSimpleMultiStateView.showEmptyView();
                        }else {
                            mChooseCities.clear();
                            mChooseCities.addAll(listBaseResponse.getResponseData());
                            mChooseCityAdapter.notifyDataSetChanged();
                            mSimpleMultiStateView.showContent();
                        }
                    }

                    // Failures do nothing here, so the screen keeps its current state.
                    @Override
                    public void onError(String code, String msg) {

                    }
                }));
    }

    /**
     * Uses the same layout as ChooseCityActivity.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_choose_city;
    }
}
