/*
 * Maps t to (1 - cos 2πt) / 2. So 0 gives 0, 0.25 gives 0.5, 0.5 gives 1, and 1 gives 0 again.
 */
package com.renvenia.style.view;

import android.view.animation.Interpolator;

/**
 * 呼吸插值器：每个周期按余弦曲线从 0 平滑升到 1 再回到 0，循环播放时首尾相接没有跳变
 */
public class BreatheInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) ((1 - Math.cos(2 * Math.PI * input)) / 2);
    }
}
