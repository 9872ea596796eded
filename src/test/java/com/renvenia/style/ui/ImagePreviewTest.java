package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.renvenia.style.R;
import com.renvenia.style.ui.activity.ImagePreviewActivity;

import io.getstream.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    // Job 21: a normal-sized image shows in the PhotoView (not the tall-image view); back closes the preview.
    @Test
    public void showsImageInPhotoViewAndGoesBack() {
        server();
        ImagePreviewActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("url", server().baseUrl() + "/img/banner1.png"));
        PhotoView photo = activity.findViewById(R.id.photo_view);
        waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 360);
        assertEquals(160, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mSubsamplingScaleImageView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mProgressBar).getVisibility());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
