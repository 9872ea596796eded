/*
 * Caches the title TextView and the split divider view found in an inflated catalog child row, so
 * callers need not repeat the findViewById calls.
 */
package com.renvenia.style.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.renvenia.style.R;

public class BookCatalogChildViewHolder {

    public TextView mTvTitle;
    public View mSplitView;

    public BookCatalogChildViewHolder(View itemView) {
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mSplitView = itemView.findViewById(R.id.view_split);
    }

}
