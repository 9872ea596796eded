/*
 * Shows school catalog groups and their articles in an expandable list for a city that comes
 * either from a location fix or from a city picker. bindView starts the fine-location permission
 * flow through the dispatcher. Once permission is held, a single location fix maps the city to a
 * parent id and an org id through GlobalConfig, then calls initData. initData fetches the catalog,
 * pads any group that has no articles with a placeholder, and refreshes the adapter. The location
 * listener, the picker result, pull-to-refresh and retry all reload through initData using the
 * shared mOrgId.
 */
package com.renvenia.style.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.style.R;
import com.renvenia.style.adapter.SchoolStyleAdapter;
import com.renvenia.style.base.BaseFragment;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.ChooseCity;
import com.renvenia.style.entity.JyArticeList;
import com.renvenia.style.entity.SchoolCatalog;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.renvenia.style.ui.activity.ChooseCityActivity;
import com.renvenia.style.ui.activity.SchoolDetailActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 校园风采
 */
public class SchoolStyleFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, OnRefreshListener {

    /**
     * Assigned by SchoolStyleFragment_ViewBinding from the inflated layout and set back to null by
     * its unbind, so these fields are usable only between those two points.
     */
    @BindView(R.id.c_title_view)
    ConstraintLayout mCTitleView;
    @BindView(R.id.tv_location)
    AppCompatTextView mTvLocation;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ex_list)
    ExpandableListView mExList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Org id sent with every catalog request. It starts at this default and is replaced by a
     * matched city or by the picker's "orgId" extra. initData leaves it out of the request map
     * when it is empty.
     */
    private String mOrgId = "100101";
    /**
     * Parent id passed to the city picker. bindView sets a fixed value, which is later replaced by
     * a matched city's parent id or by the picker's "id" extra.
     */
    private String mParentId;

    /**
     * The adapter is built on this list. initData clears and refills this same instance, and
     * onChildClick reads groups from it by the list's group position.
     */
    private List<SchoolCatalog> mSchoolStyleModelList = new ArrayList<>();

    private SchoolStyleAdapter mAdapter;

    private boolean mHasInit;

    /**
     * Created only in initLocation, which runs only once location permission is held, so it can
     * still be null when onDestroy runs.
     */
    private AMapLocationClient locationClient = null;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_school_style;
    }

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        // Top padding is the status bar height plus 13dp so the title row sits below the status
        // bar. Bottom padding is 11dp.
        mCTitleView.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(13), 0, SizeUtils.dp2px(11));

        mParentId = "1001";

        initStateView();

        mTvTitle.setText("校园风采");

        // If permission is already held, this runs setLocationPermission and so starts location
        // immediately. Otherwise it asks the system, and the answer comes back through
        // onRequestPermissionsResult.
        SchoolStyleFragmentPermissionsDispatcher.setLocationPermissionWithPermissionCheck(SchoolStyleFragment.this);

        mExList.setGroupIndicator(null);

        mAdapter = new SchoolStyleAdapter(getContext(), mSchoolStyleModelList);

        mExList.setOnChildClickListener(this);

        mExList.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyData() {
        super.lazyData();
    }

    /**
     * Builds the request map with serviceId 20006 and, when non-empty, mOrgId, then subscribes
     * with a success callback and an error callback.
     */
    private void initData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("serviceId", "20006");
        if (!TextUtils.isEmpty(mOrgId)) {
            map.put("orgId", mOrgId);
        }
        RetrofitHelper
                .getInstance()
                .create(ApiService.class)
                .getSchoolStyleN(map)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<List<SchoolCatalog>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SchoolCatalog>> response) {

                        List<SchoolCatalog> responseData = response.getResponseData();

                        // Cleared before the refill so that repeated loads from refresh, retry or
                        // a city change replace the groups instead of appending to them.
                        mSchoolStyleModelList.clear();

                        mHasInit = true;

                        // Groups without articles get a placeholder child
                        for (int i = 0; i < responseData.size(); i++) {

                            // Example: a group with zero articles gets one article titled with the
                            // no-info text, isPay "0" and no id. The group still shows a row, and
                            // onChildClick turns a tap on that row into a toast because the id is
                            // empty.
                            if (responseData.get(i).getJyArticeList().size() == 0) {

                                JyArticeList placeholder = new JyArticeList();

                                placeholder.setTitle("暂无校园相关信息");

                                placeholder.setIsPay("0");
                                responseData.get(i).getJyArticeList().add(placeholder);
                            }
                        }


                        mSchoolStyleModelList.addAll(responseData);

                        mAdapter.refresh(mExList, mSchoolStyleModelList.size());

                        // Both refresh and load-more are finished, so the indicator stops
                        // whichever gesture started the load. The content view then replaces any
                        // loading or error state.
                        mRefreshLayout.finishRefresh();

                        mRefreshLayout.finishLoadMore();

                        mSimpleMultiStateView.showContent();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Only the refresh indicator is stopped here. The error view is shown, and
                        // onRetry reloads through initData.
                        ToastUtils.showShort(message);
                        mRefreshLayout.finishRefresh();
                        mSimpleMultiStateView.showErrorView();
                    }
                }));

    }

    /**
     * Creates the client on the application context, applies the one-shot options and starts it.
     * The result is delivered to mLocationListener.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        AMapLocationClientOption locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(mLocationListener);
        // 启动定位
        locationClient.startLocation();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client and its listener, which holds this fragment.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setGpsFirst(false);//设置gps不优先
        option.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        option.setInterval(2000);//设置定位间隔为2秒
        // The reverse-geocoded address is needed because the listener reads getCity from the
        // result.
        option.setNeedAddress(true);//设置返回逆地址信息
        option.setOnceLocation(true);//设置单次定位
        option.setOnceLocationLatest(false);//设置不等待wifi刷新
        // This setter is static, so it is not stored on option and is set on the class itself.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        return option;
    }

    /**
     * 定位监听
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Both branches end in initData, so the list loads whether or not a location arrived.
            // A null location keeps the previous mOrgId, which is the 100101 default on first
            // load.
            if (null != location) {
                String city = location.getCity();
                mTvLocation.setText(city);
                // A city known to GlobalConfig replaces both ids and also stores the org id
                // globally. An unknown city only updates the label and keeps the previous ids.
                ChooseCity chooseCity = GlobalConfig.getInstance().getChooseCity(city);
                if (chooseCity != null) {
                    mParentId = chooseCity.getParentId();
                    mOrgId = chooseCity.getOrgId();
                    GlobalConfig.getInstance().setOrgId(mOrgId);
                }
                initData();
            } else {
                ToastUtils.showShort("定位失败");
                mTvLocation.setText("未知位置");
                initData();
            }
        }
    };

    /**
     * Called by the dispatcher when fine location is held, either at once or after the user grants
     * it.
     */
    public void setLocationPermission() {
        initLocation();
    }

    /**
     * Called by the dispatcher after a denial for which no rationale should be shown.
     */
    public void LocationPermissionOnNeverAskAgain() {
        showMissingPermissionDialog();
    }

    /**
     * Called by the dispatcher after a denial for which a rationale can be shown. It shows the
     * same dialog as the never-ask-again case.
     */
    public void LocationPermissionOOnPermissionDenied() {
        showMissingPermissionDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match its request code and route to one of the
        // three callbacks above.
        SchoolStyleFragmentPermissionsDispatcher.onRequestPermissionsResult(SchoolStyleFragment.this, requestCode, grantResults);
    }

    @OnClick({R.id.l_location, R.id.iv_location})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.l_location:
            case R.id.iv_location:
                // Both the location row and its icon open the picker with the current parent id.
                // Request code 1000 ties the answer back to onActivityResult.
                Intent intent = new Intent(mContext, ChooseCityActivity.class);
                intent.putExtra("parentId", mParentId);
                intent.putExtra("title", "选择城市");
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data for request 1000 is applied, so a cancelled picker
        // leaves the city and the list unchanged. The loading view is shown before reloading with
        // the new org id.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == 1000) {
                mParentId = data.getStringExtra("id");
                mOrgId = data.getStringExtra("orgId");
                mTvLocation.setText(data.getStringExtra("name"));
                mSimpleMultiStateView.showLoadingView();
                initData();
            }
        }
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        List<JyArticeList> jyArticeList = mSchoolStyleModelList.get(groupPosition).getJyArticeList();

        // A null or empty article list shows the no-info toast, and returning true marks the click
        // as handled.
        if (jyArticeList == null || jyArticeList.size() == 0) {
            ToastUtils.showShort("暂无校园相关信息");
            return true;
        }

        JyArticeList article = jyArticeList.get(childPosition);

        // Placeholder rows added in initData have no id, so taps on them end here.
        if (TextUtils.isEmpty(article.getId())) {
            ToastUtils.showShort("暂无校园相关信息");
            return true;
        }

        // The detail screen receives the article title, the type "school" and the article id.
        Intent intent = new Intent(mContext, SchoolDetailActivity.class);
        intent.putExtra("title", article.getTitle());
        intent.putExtra("type", "school");
        intent.putExtra("id", article.getId());
        startActivity(intent);
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads with the current mOrgId. The success and error callbacks stop the refresh
        // indicator.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Retry from the error view repeats the same request with the current mOrgId.
        initData();
    }
}
