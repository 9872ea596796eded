/*
 * Caches the tv_title TextView of an inflated catalog row so adapters can reuse it without another
 * lookup.
 */
package com.renvenia.style.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.renvenia.style.R;

public class BookCatalogViewHolder {

    public TextView mTvTitle;

    public BookCatalogViewHolder(View itemView) {
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

}
