/*
 * Renders ArticlerList search results into the shared item_search_result row, but shows each
 * entry's title where the other search adapters show a name.
 */
package com.renvenia.style.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenia.style.R;
import com.renvenia.style.entity.SearchContent;

import java.util.List;

public class SearchZzResultAdapter extends BaseQuickAdapter<SearchContent.ArticlerList, BaseViewHolder> {

    public SearchZzResultAdapter(List<SearchContent.ArticlerList> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContent.ArticlerList item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getTitle());

        // Null and empty ids both count as empty for TextUtils.isEmpty and get 0xff666666. Every
        // other id gets 0xff111111.
        if (TextUtils.isEmpty(item.getId())) {
            tvName.setTextColor(0xff666666);
        } else {
            tvName.setTextColor(0xff111111);
        }
    }


}
