/*
 * Shows a two-image onboarding pager. bindView loads two drawables into a non-autoplaying
 * BGABanner, and this activity acts as the banner's adapter, filling each page through Glide. A
 * page-scroll listener reveals the enter button on the last page and starts its pulsing animation
 * at most once. The AnimatorSet is kept so onDestroy can cancel it. Tapping the button clears the
 * first-launch flag in GlobalConfig and replaces this screen with MainActivity.
 */
package com.renvenia.style.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvenia.baselibrary.banner.BGABanner;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.view.BreatheInterpolator;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity implements BGABanner.Adapter<ImageView, Object>, BGABanner.Delegate<ImageView, Object> {
    @BindView(R.id.bga_banner)
    BGABanner mBGABanner;
    @BindView(R.id.iv_enter_app)
    TextView mIvEnterApp;

    /**
     * Page models, here mipmap resource ids handed to Glide.load; its size decides which page
     * shows the button.
     */
    private List<Object> mDrawableId = new ArrayList<>();
    /**
     * The enter button's pulse, started once and cancelled when the guide is destroyed.
     */
    private AnimatorSet mAnimatorSet;

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // Cleared first so a repeated bindView does not append the pages twice.
        mDrawableId.clear();
        mDrawableId.add(R.mipmap.guide_page1);
        mDrawableId.add(R.mipmap.guide_page2);
        mBGABanner.setAutoPlayAble(false);
        mBGABanner.setAdapter(this);
        mBGABanner.setData(mDrawableId, new ArrayList<>());
        mBGABanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires repeatedly while dragging. position is the index of the leftmost
                // visible page, so with two pages the button shows once position reaches 1.
                if (position == mDrawableId.size() - 1) {
                    mIvEnterApp.setVisibility(View.VISIBLE);
                    // mAnimatorSet doubles as a started flag, so scrolling back and forth never
                    // stacks a second endless animation.
                    if (mAnimatorSet == null) {
                        playAnim(mIvEnterApp);
                    }
                } else {
                    // Only visibility changes here; the animator set started by playAnim keeps
                    // running until onDestroy.
                    mIvEnterApp.setVisibility(View.GONE);
                    mIvEnterApp.clearAnimation();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIvEnterApp.setOnClickListener(v -> {
            // Clears GlobalConfig's first-enter flag before opening MainActivity; finish keeps
            // back navigation from returning to the guide.
            GlobalConfig.getInstance().setFirstEnter(false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });


    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_page;
    }


    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, Object model, int position) {
        // Using a SimpleTarget with dontAnimate sets the drawable directly once it is ready,
        // without a crossfade.
        Glide.with(itemView.getContext())
                .load(model)
                .apply(new RequestOptions().dontAnimate())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        itemView.setImageDrawable(resource);
                    }
                });
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, Object model, int position) {

    }

    /**
     * Scales the view between 100% and 95% on both axes, each 700 ms cycle shaped by
     * BreatheInterpolator and repeated without end, and records the set in mAnimatorSet.
     */
    private void playAnim(View view) {
        //设置动画
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.95f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.95f);
        //设置循环次数，ValueAnimator.INFINITE表示无限循环
        scaleAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        //设置同时执行
        animatorSet.playTogether(scaleAnimatorX, scaleAnimatorY);
        animatorSet.setDuration(700);
        animatorSet.setInterpolator(new BreatheInterpolator());
        animatorSet.start();
        mAnimatorSet = animatorSet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the last page was never reached.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }
}
