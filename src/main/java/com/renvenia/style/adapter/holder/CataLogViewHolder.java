/*
 * Holds the title TextView and expand ImageView found in a catalog row, so an adapter can update
 * both without searching the view tree each time.
 */
package com.renvenia.style.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.style.R;

public class CataLogViewHolder {
    public TextView tvTitle;
    public ImageView ivExpand;

    public CataLogViewHolder(View itemView) {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
        ivExpand = (ImageView) itemView.findViewById(R.id.iv_expand);
    }
}
