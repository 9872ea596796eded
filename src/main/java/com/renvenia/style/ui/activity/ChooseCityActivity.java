/*
 * Picks a region from a list fetched by parent id and returns it to the caller, with an optional
 * two-level area mode. bindView builds mChooseCities and its adapter, then requestData posts the
 * parent id and refills the shared list. Without the "isArea" extra, one tap finishes the activity
 * with the row's parent id, org id and name. With that extra, the first tap loads the rows under
 * the tapped org id and the second tap returns, its name being both picked names joined. mIsBack
 * and mAramName carry that state between the two taps.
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
 * classDesc: 选择城市 <p>
 */

public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ChooseCityAdapter mChooseCityAdapter;
    private List<ChooseCity> mChooseCities;
    private String mId;
    /**
     * False until the first area-mode tap has loaded the second level; after that, the next tap
     * returns a result.
     */
    private boolean mIsBack;
    /**
     * Starts empty so that the joined area name begins with the first picked name. Picking "A" and
     * then "B" yields "AB".
     */
    private String mAramName = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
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
        // Only the presence of the "title" extra decides the title text; its value is ignored.
        if (getIntent().hasExtra("title")) {
            mTvTitle.setText("选择城市");
        }else {
            mTvTitle.setText("选择区域");
        }
        // Area mode depends only on the presence of the extra, not on its value.
        boolean isArea  = getIntent().hasExtra("isArea");
        String parentId = getIntent().getStringExtra("parentId");
        mChooseCities = new ArrayList<>();
        mChooseCityAdapter = new ChooseCityAdapter(mChooseCities);
        mRecyclerView.setAdapter(mChooseCityAdapter);
        // Set up before the request because the reply handler switches mSimpleMultiStateView.
        initStateView();
        requestData(parentId);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        mChooseCityAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ChooseCity chooseCity = mChooseCities.get(position);
            String itemParentId = chooseCity.getParentId();
            String orgName = chooseCity.getName();
            String orgId = chooseCity.getOrgId();
            // Appended before the branch below, so the first level's name is already stored when
            // the second tap joins on to it.
            mAramName += orgName;
            // In area mode the first pick loads the next level instead of returning
            if (isArea && !mIsBack) {
                // The tapped row's org id becomes the parent id of the next query, and the reply
                // replaces the rows in place.
                requestData(orgId);
                mIsBack = true;
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("id",itemParentId);
            intent.putExtra("orgId",orgId);
            // In area mode the caller gets the joined names; otherwise it gets only the tapped
            // row's name.
            if(isArea){
                intent.putExtra("name", mAramName);
            }else {
                intent.putExtra("name", orgName);
            }
            setResult(RESULT_OK,intent);
            finish();
        });
        // Single selection: all flags are cleared, then the tapped row's flag is set and every row
        // is redrawn.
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
     * Sends the given parent id with serviceId fixed to "10003"; serves both the first load and
     * the second area level.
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
                        // An empty reply shows the empty view and keeps the previous rows in the
                        // list; otherwise the rows are replaced and the content is shown.
                        if (listBaseResponse.getResponseData().size() == 0) {
                            mSimpleMultiStateView.showEmptyView();
                        }else {
                            mChooseCities.clear();
                            mChooseCities.addAll(listBaseResponse.getResponseData());
                            mChooseCityAdapter.notifyDataSetChanged();
                            mSimpleMultiStateView.showContent();
                        }
                    }

                    // Failures do nothing here, leaving the list and the state view unchanged.
                    @Override
                    public void onError(String code, String msg) {

                    }
                }));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_choose_city;
    }
}
