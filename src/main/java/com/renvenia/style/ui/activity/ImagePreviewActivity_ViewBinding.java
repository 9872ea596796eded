/*
 * Binds ImagePreviewActivity's four view fields from a root view and nulls them in unbind. No
 * click listeners are attached here, since the activity sets its own.
 */
package com.renvenia.style.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renvenia.style.R;
import io.getstream.photoview.PhotoView;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSubsamplingScaleImageView = Utils.findRequiredViewAsType(source, R.id.mSubsamplingScaleImageView, "field 'mSubsamplingScaleImageView'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail at the check above.
    this.target = null;

    target.mPhotoView = null;
    target.mIvBack = null;
    target.mProgressBar = null;
    target.mSubsamplingScaleImageView = null;
  }
}
