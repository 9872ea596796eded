/*
 * Groups a RecyclerView's rows in threes. getItemOffsets reserves a 100px band above each row
 * whose adapter position is divisible by three, and onDraw paints a numbered group title into that
 * band. Both use the same position % 3 test, so spacing and titles line up.
 */
package com.renvenia.style.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mBgPaint;
    private final Paint mTextPaint;


    public TitleItemDecoration() {
        mBgPaint = new Paint();
        mBgPaint.setColor(0xfff0f0f0);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        // The size is converted from 16sp to pixels so titles follow the user's font scale.
        mTextPaint.setTextSize(SizeUtils.sp2px(16));
    }

    /**
     * 每隔3个Item在顶部留出标题空间
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // Positions 0, 3, 6 and so on, the ones onDraw titles, get 100px above and 5px below. A
        // detached view returns -1, and since -1 % 3 is -1, it gets no offset.
        if (pos % 3 == 0) {
            outRect.set(0, 100, 0, 5);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * 每隔3个Item绘制分组标题
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {

            View childItem = parent.getChildAt(i);

            int left = childItem.getWidth() / 2 - 50;
            // The baseline sits 50px above the row's top plus half of 16dp in pixels. With a top
            // of 300 and 16dp at 48px, it is 300 - 50 + 24 = 274, inside the reserved band.
            int top = childItem.getTop() - 50 +  (SizeUtils.dp2px(16) / 2);
            int position = parent.getChildAdapterPosition(childItem);
            if (position % 3 == 0) {
                // Integer division numbers groups from zero: positions 0, 3 and 6 give groups 0, 1
                // and 2.
                String title = "第" + ((position) / 3) + "组";
                c.drawText(title, 0, title.length(), left, top, mTextPaint);
            }


        }
    }
}
