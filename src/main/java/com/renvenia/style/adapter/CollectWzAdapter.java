/*
 * Adapter that shows one row per collected article, filling its title and author and adding no
 * click targets of its own.
 */
package com.renvenia.style.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenia.style.R;
import com.renvenia.style.db.dao.CollectRecord;

import java.util.List;

/**
 * Binds each collected article to item_collect_wz: its title and author.
 */
public class CollectWzAdapter extends BaseQuickAdapter<CollectRecord, BaseViewHolder> {

    public CollectWzAdapter(List<CollectRecord> data) {
        super(R.layout.item_collect_wz, data);
    }

    /**
     * BaseQuickAdapter calls this for every row it binds, recycled ones too, so both texts are set
     * each time to replace the previous row's values.
     */
    @Override
    protected void convert(BaseViewHolder helper, CollectRecord item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_author, item.getArticler());
    }
}
