/*
 * Reads only an image file's header to get its pixel width, then returns the factor that stretches
 * that width to the screen width.
 */
package com.renvenia.style.util;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * 工具类
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 计算图片宽度铺满屏幕宽度所需的缩放比例，读不到图片尺寸时返回 1
     */
    public static float getImageScale(Context context, String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读取图片尺寸，不加载图片
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int imageWidth = options.outWidth;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (imageWidth <= 0 || screenWidth <= 0) {
            return 1f;
        }
        // Example: a 1080 px screen and a 540 px image give 2.0, and a 2160 px image gives 0.5.
        return screenWidth * 1f / imageWidth;
    }
}
