/*
 * Adapter that shows one school-style title per row and adds no click targets of its own.
 */
package com.renvenia.style.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenia.style.R;
import com.renvenia.style.entity.IndexSchoolStyle;

import java.util.List;

/**
 * Binds each school-style title to item_index_school_style.
 */
public class IndexSchoolStyleAdapter extends BaseQuickAdapter<IndexSchoolStyle, BaseViewHolder> {

    public IndexSchoolStyleAdapter(List<IndexSchoolStyle> data) {
        super(R.layout.item_index_school_style, data);
    }

    /**
     * Called for every bound row, recycled ones included, so the title is set each time to replace
     * the previous row's text.
     */
    @Override
    protected void convert(BaseViewHolder helper, IndexSchoolStyle item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
