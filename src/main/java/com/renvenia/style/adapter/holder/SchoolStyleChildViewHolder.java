/*
 * Holds the content TextView and root RelativeLayout of a catalog row, plus a JyArticeList entry
 * and an int position that callers attach through the setters. Code holding only the holder can
 * read back which item and position it was last bound to. Until the setters run, the entry is null
 * and the position is 0.
 */
package com.renvenia.style.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.style.R;
import com.renvenia.style.entity.JyArticeList;

public class SchoolStyleChildViewHolder {
    public TextView tvContent;
    public RelativeLayout rlRoot;
    private JyArticeList mJyArticeList;
    private int position;


    public JyArticeList getJyArticeList() {
        return mJyArticeList;
    }


    public void setJyArticeList(JyArticeList jyArticeList) {
        mJyArticeList = jyArticeList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SchoolStyleChildViewHolder(View itemView) {
        tvContent = (TextView) itemView.findViewById(R.id.tv_catalog_content);
        rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
    }
}
