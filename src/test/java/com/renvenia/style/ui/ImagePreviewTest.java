/*
 * Robolectric tests of ImagePreviewActivity that check which of its two image views shows the
 * picture, depending on the image's shape. The first test loads an image by URL from the test
 * server. It checks that PhotoView holds a 360 by 160 bitmap while the tiled
 * SubsamplingScaleImageView and the progress bar are gone. The second test writes a tall PNG into
 * a temporary folder, passes its file path as the url extra, and checks that the tiled view is the
 * visible one.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.renvenia.style.R;
import com.renvenia.style.ui.activity.ImagePreviewActivity;

import io.getstream.photoview.PhotoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    /**
     * TemporaryFolder makes a fresh directory before each test and deletes it afterwards, so the
     * PNG written by the tall-image test does not outlive that test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // A normal-sized image shows in the PhotoView (not the tall-image view); back closes the preview.
    @Test
    public void showsImageInPhotoViewAndGoesBack() {
        server();
        ImagePreviewActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("url", server().baseUrl() + "/img/banner1.png"));
        PhotoView photo = activity.findViewById(R.id.photo_view);
        // The wait ends only once a BitmapDrawable of width 360 is set, so the height check below
        // reads that same decoded bitmap.
        waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 360);
        assertEquals(160, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mSubsamplingScaleImageView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mProgressBar).getVisibility());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    // A tall image (height over eight widths) shows in the tiled view, scaled by Utils.getImageScale;
    // decoded as the start command draws the app (native graphics).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tallImageShowsInTiledView() throws IOException {
        File png = folder.newFile("tall.png");
        // 1500 divided by 150 gives a height of ten widths, above the eight-widths threshold, so
        // this image should take the tiled path.
        ImageIO.write(new BufferedImage(150, 1500, BufferedImage.TYPE_INT_RGB), "png", png);
        ImagePreviewActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("url", png.getAbsolutePath()));
        SubsamplingScaleImageView tiled = activity.findViewById(R.id.mSubsamplingScaleImageView);
        waitUntil(tiled::hasImage);
        assertEquals(View.VISIBLE, tiled.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.photo_view).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
