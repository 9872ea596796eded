/*
 * Hosts three pages in a ViewPager driven by a bottom navigation bar, and sets the status bar text
 * colour for each page. The navigation listener switches pages without animation. While no user
 * model is stored, it refuses the personal tab and opens SMS login instead. pageToIndex and
 * onNewIntent pick a tab from code, and onBackPressed needs two presses within two seconds before
 * it sends the app to the home screen.
 */
package com.renvenia.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.renvenia.baselibrary.HomePagerAdapter;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.ui.fragment.IndexFragment;
import com.renvenia.style.ui.fragment.PersonalFragment;
import com.renvenia.style.ui.fragment.SchoolStyleFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:主页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.nav_view)
    BottomNavigationView mNavigationView;


    // 底部 布局 切换
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = (item) -> {
        // Returning true marks the tapped item as selected; returning false leaves the current
        // item selected.
        switch (item.getItemId()) {
            case R.id.navigation_index:
                mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                mViewPager.setCurrentItem(0, false);
                return true;
            case R.id.navigation_school_style:
                mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                mViewPager.setCurrentItem(1, false);
                return true;
            case R.id.navigation_personal:
                //判断是否已登录
                UserInfo userModel = GlobalConfig.getInstance().getUserModel(); // 判断是否登录
                // When logged out, the listener opens SMS login and returns false, so the bar and
                // pager stay on the previous page.
                if (userModel == null) {
                    //如果userModel 为空，意味着未登录  跳转到登录页面
                    startActivity(new Intent(this, SmsLoginActivity.class));
                } else {
                    // The personal page turns the dark status bar font off; the other two pages
                    // turn it on.
                    mImmersionBar.statusBarDarkFont(false, 0.2f).init();
                    mViewPager.setCurrentItem(2, false);
                    return true;
                }
                return false;
        }
        return false;
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        mNavigationView.setItemIconTintList(null);
        mNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The order of this list fixes the indices 0, 1 and 2 that the listener and pageToIndex
        // use.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new IndexFragment());
        fragments.add(new SchoolStyleFragment());
        fragments.add(new PersonalFragment());

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent delivered to this activity returns it to the first page.
        pageToIndex(0);
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mPreTime;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10,000 ms shows the hint and records that time; a press at 11,500 ms
        // is 1,500 ms later, within 2,000, so the app goes to the home screen.
        if (currentTime - mPreTime > 2000) {
            ToastUtils.showShort("再按一次退出App");
            mPreTime = currentTime;
            return;
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
        super.onBackPressed();
    }

    /**
     * pos 0 and 1 select the first two tabs, and any other value selects the personal tab.
     * setSelectedItemId also runs the navigation listener, so the personal tab's login check
     * applies here too.
     */
    public void pageToIndex(int pos) {
        if (pos == 0) {
            mImmersionBar.statusBarDarkFont(true, 0.2f).init();
            mNavigationView.setSelectedItemId(R.id.navigation_index);
        } else if (pos == 1) {
            mImmersionBar.statusBarDarkFont(true, 0.2f).init();
            mNavigationView.setSelectedItemId(R.id.navigation_school_style);
        } else {
            mImmersionBar.statusBarDarkFont(false, 0.2f).init();
            mNavigationView.setSelectedItemId(R.id.navigation_personal);
        }
        mViewPager.setCurrentItem(pos, false);
    }

}
