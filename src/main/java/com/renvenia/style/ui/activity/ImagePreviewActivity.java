/*
 * Displays one image from the "url" intent extra full screen. Glide first loads it as a bitmap.
 * Ordinary images go into a PhotoView, while very tall or long ones are downloaded as a file and
 * shown through SubsamplingScaleImageView, which decodes tiles instead of one large bitmap. A tap
 * on either view closes the screen, and the back icon is pushed below the status bar.
 */
package com.renvenia.style.ui.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.util.Utils;
import io.getstream.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

public class ImagePreviewActivity extends BaseActivity {
    /**
     * Heights at or above this go to the tiled view.
     */
    private static final int MAX_SIZE = 4096;
    /**
     * Height-to-width ratio above which the tiled view is used.
     */
    private static final int MAX_SCALE = 8;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mSubsamplingScaleImageView)
    SubsamplingScaleImageView mSubsamplingScaleImageView;

    /**
     * One Glide request manager tied to this activity serves both the bitmap load and the file
     * download.
     */
    private RequestManager mRequestManager;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        mRequestManager = Glide.with(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvBack.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        mIvBack.setLayoutParams(layoutParams);
        String url = getIntent().getStringExtra("url");
        // Allows zooming in to ten times on the tiled view.
        mSubsamplingScaleImageView.setMaxScale(10f);
        mIvBack.setOnClickListener(v -> onBackPressed());
        // A tap on either image view finishes the screen; the 1000 ms debounce ignores repeated
        // taps.
        ClickUtils.applyGlobalDebouncing(mPhotoView, 1000, v -> finish());
        ClickUtils.applyGlobalDebouncing(mSubsamplingScaleImageView, 1000, v -> finish());
        mRequestManager.asBitmap().load(url)
                .dontAnimate()
                .dontTransform()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mProgressBar.setVisibility(View.VISIBLE);
                        // The placeholder stays visible until a bitmap arrives, and also after a
                        // failed load.
                        mPhotoView.setImageResource(R.mipmap.banner_replace_icon);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        //图片高度达到4096 或者 高宽比例大于8 使用SubsamplingScaleImageView
                        if (height >= MAX_SIZE || (float) height / width > MAX_SCALE) {
                            mPhotoView.setVisibility(View.GONE);
                            mSubsamplingScaleImageView.setVisibility(View.VISIBLE);
                            // The same url is fetched again, this time as a file, because the
                            // tiled view is given a file path.
                            mRequestManager.asFile().load(url).downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, Transition<? super File> transition) {
                                    // Starts at the scale from Utils.getImageScale, anchored at
                                    // the top-left corner with no rotation.
                                    float scale = Utils.getImageScale(ImagePreviewActivity.this, resource.getAbsolutePath());
                                    mSubsamplingScaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()),
                                            new ImageViewState(scale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                }
                            });
                        } else {
                            mPhotoView.setImageBitmap(resource);
                        }
                        // The spinner hides once the bitmap arrives, which can be before the file
                        // for the tiled view is ready.
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure only the spinner is hidden.
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }
}
